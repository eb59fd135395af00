// Stand-in for android.support.constraint.ConstraintLayout (com.android.support.constraint:constraint-layout),
// an AAR. The app uses it only as a container view; the framework RelativeLayout lays out its children.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
    /**
     * Only the inflation constructor; the library also has one taking a Context alone.
     */
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
