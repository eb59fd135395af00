/*
 * Holds the layout of one map UI object: its object ID, left, top, width, height, dpi,
 * orientation, and the two flags mVisible and mCte. Values are set only in the constructor and
 * read through getters; no method changes them afterwards.
 */
package com.telneren.gis.apollo;

public class TalMapUIItem {

    private int mTalMapObjID;
    private int mLeft;
    private int mTop;
    private int mWidth;
    private int mHeight;
    private int mDpi;
    private int mOrient;
    private boolean mVisible;
    private boolean mCte;

    /**
     * Arguments l, t, w and h map to left, top, width and height, in that order.
     */
    public TalMapUIItem(    int talMapObjID, int l, int t, int w, int h, int dpi, int orient,
                            boolean visible, boolean cte) {
        mTalMapObjID = talMapObjID;
        mLeft = l;
        mTop = t;
        mWidth = w;
        mHeight = h;
        mDpi = dpi;
        mOrient = orient;
        mVisible = visible;
        mCte = cte;
    }

    public int getmDpi() {
        return mDpi;
    }

    public int getmHeight() {
        return mHeight;
    }

    public int getmLeft() {
        return mLeft;
    }

    public int getmOrient() {
        return mOrient;
    }

    public int getmTalMapObjID() {
        return mTalMapObjID;
    }

    public int getmTop() {
        return mTop;
    }

    public int getmWidth() {
        return mWidth;
    }

    public boolean ismCte() {
        return mCte;
    }

    public boolean ismVisible() {
        return mVisible;
    }	
}
