// Stand-in for android.support.v4.view.ViewPager (com.android.support:support-core-ui), an AAR.
// Shows the adapter's page for the current item (built by the adapter into this FrameLayout), moves
// one page on a horizontal swipe, and reports page changes to the listeners.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private PagerAdapter mAdapter;
    private int mCurItem;
    private Object mCurObject;
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    /**
     * A null adapter throws in populate here, whereas the library's ViewPager accepts null and
     * clears its pages.
     */
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        populate(0);
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    /**
     * smoothScroll is ignored: the page swaps at once, where the library animates the move when it
     * is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && mCurObject != null) {
            return;
        }
        populate(item);
        for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
            listener.onPageSelected(item);
            listener.onPageScrolled(item, 0f, 0);
        }
    }

    private void destroyCurrent() {
        if (mCurObject != null) {
            mAdapter.destroyItem(this, mCurItem, mCurObject);
            mCurObject = null;
        }
    }

    private void populate(int item) {
        destroyCurrent();
        mCurItem = item;
        if (mAdapter.getCount() > 0) {
            mCurObject = mAdapter.instantiateItem(this, item);
        }
    }

    private void dispatchScrollState(int state) {
        for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                if (!mDragging && dx > mTouchSlop && dx * 0.5f > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    dispatchScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    float dx = ev.getX() - mDownX;
                    dispatchScrollState(SCROLL_STATE_SETTLING);
                    // Any drag past the slop turns one page toward the swipe; the library may
                    // settle back on the same page after a short, slow drag.
                    setCurrentItem(dx < 0 ? mCurItem + 1 : mCurItem - 1, true);
                    dispatchScrollState(SCROLL_STATE_IDLE);
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    dispatchScrollState(SCROLL_STATE_IDLE);
                }
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
