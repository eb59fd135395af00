// Stand-in for android.support.v7.widget.LinearLayoutManager (com.android.support:recyclerview-v7), an AAR.
// The RecyclerView stand-in lays its items out vertically itself; this reports what is visible.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /** Adapter position of the first item view inside the visible area, or -1 when none is. */
    public int findFirstVisibleItemPosition() {
        if (mRecyclerView == null) {
            return -1;
        }
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            if (isVisible(mRecyclerView.getChildAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
