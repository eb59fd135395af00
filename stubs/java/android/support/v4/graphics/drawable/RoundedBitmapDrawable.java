// Stand-in for android.support.v4.graphics.drawable.RoundedBitmapDrawable (com.android.support:support-compat),
// an AAR. Written from the app's use (IGDetail's round profile picture): the bitmap, scaled to the
// drawable's bounds, fills a rectangle whose corners are rounded by the radius given.
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public class RoundedBitmapDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final int mWidth;
    private final int mHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix mScale = new Matrix();
    private final RectF mArea = new RectF();
    private float mCornerRadius;

    RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        mBitmap = bitmap;
        int density = res == null ? DisplayMetrics.DENSITY_DEFAULT : res.getDisplayMetrics().densityDpi;
        mWidth = bitmap == null ? -1 : bitmap.getScaledWidth(density);
        mHeight = bitmap == null ? -1 : bitmap.getScaledHeight(density);
        if (bitmap != null) {
            mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        mScale.setScale(bounds.width() / (float) mBitmap.getWidth(), bounds.height() / (float) mBitmap.getHeight());
        mScale.postTranslate(bounds.left, bounds.top);
        mPaint.getShader().setLocalMatrix(mScale);
        mArea.set(bounds);
        canvas.drawRoundRect(mArea, mCornerRadius, mCornerRadius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    /**
     * Always translucent here; the support library's version reports opaque when the bitmap has no
     * alpha, the paint is at full alpha and the corner radius is zero.
     */
    @Override
    public int getOpacity() {
        // the rounded corners leave the bounds partly uncovered
        return PixelFormat.TRANSLUCENT;
    }
}
