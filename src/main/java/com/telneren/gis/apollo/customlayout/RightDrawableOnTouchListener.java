/*
 * Turns a tap on a TextView's right compound drawable into a call to the subclass's
 * onDrawableTouch. The constructor captures that drawable once. onTouch checks ACTION_DOWN events
 * against the drawable's area, widened by fuzz pixels on each side.
 */
package com.telneren.gis.apollo.customlayout;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public abstract class RightDrawableOnTouchListener  implements View.OnTouchListener {
    
    Drawable drawable;
    private int fuzz = 10;

    /**
     * @param view text view whose right compound drawable is watched
     */
    public RightDrawableOnTouchListener(TextView view) {
        super();
        final Drawable[] drawables = view.getCompoundDrawables();
        // Index 2 is the right drawable. If none is set, drawable stays null and onTouch never
        // calls back.
        if (drawables != null && drawables.length == 4)
            this.drawable = drawables[2];
    }
    

	public abstract boolean onDrawableTouch(final MotionEvent event);


    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            final Rect bounds = drawable.getBounds();
            // Example: view width 200, drawable width 40, paddingRight 8, fuzz 10 gives x from 150
            // to 202. y runs from paddingTop-10 to height-paddingBottom+10.
            if (x >= (v.getWidth() - bounds.width() - fuzz) && x <= (v.getWidth() - v.getPaddingRight() + fuzz)
                    && y >= (v.getPaddingTop() - fuzz) && y <= ((v.getHeight() - v.getPaddingBottom()) + fuzz)) {
                return onDrawableTouch(event);
            }
        }
        // Other actions, a missing drawable or a touch outside the area return false, so the view
        // handles the touch as usual.
        return false;
    }
}
