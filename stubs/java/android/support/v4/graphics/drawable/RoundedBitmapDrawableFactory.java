// Stand-in for android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory (com.android.support:support-compat), an AAR.
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

public final class RoundedBitmapDrawableFactory {
    private RoundedBitmapDrawableFactory() {
    }

    /**
     * Always builds this base class, where the library picks an API-level subclass.
     */
    public static RoundedBitmapDrawable create(Resources res, Bitmap bitmap) {
        return new RoundedBitmapDrawable(res, bitmap);
    }
}
