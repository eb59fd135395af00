// Stand-in for android.support.v7.widget.LinearLayoutManager (com.android.support:recyclerview-v7), an AAR.
// The RecyclerView stand-in lays its items out vertically itself and does not scroll.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** The first item is always in view; -1 when there is none. */
    public int findFirstVisibleItemPosition() {
        return getChildCount() > 0 ? 0 : -1;
    }
}
