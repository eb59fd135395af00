package com.telneren.gis.talmap;

import android.graphics.Rect;

/**
 * Mutable screen rectangle in pixels, left and top inclusive, right and bottom exclusive like
 * android.graphics.Rect. Native code builds and reads it through the four int fields.
 */
public class TMRect {
	/**
	 * Native code reads and writes these fields, so renaming or retyping them breaks it.
	 */
	public int left;
	public int top;
	public int right;
	public int bottom;
	
	public TMRect() { left = 0; top = 0; right = 0; bottom = 0; }
	/**
	 * Copies the values; later changes to rc do not reach this object.
	 */
	public TMRect(Rect rc) { left = rc.left; top = rc.top; right = rc.right; bottom = rc.bottom; }
	
	public void Set(int _left, int _top, int _right, int _bottom) { left = _left; top = _top; right = _right; bottom = _bottom; }
}
