/*
 * Circle layer object with a map-position center and an integer radius, both held natively; the
 * point-list operations come from TMLayerCustomList.
 */
package com.telneren.gis.talmap;

public class TMLayerCircle extends TMLayerCustomList {
	TMLayerCircle() {
	}
	public TMLayerCircle(long handle) {
		super(handle);
	}
	/**
	 * Re-wraps an existing TMLayerObject, such as one from NewObject, as a circle.
	 */
	public TMLayerCircle(TMLayerObject obj) {
		super(obj);
	}
	
	public TMMapPos GetCenter() {
		return TMNative.TMJLayerCircleGetCenter(hObject);
	}
	public int GetRadius() {
		return TMNative.TMJLayerCircleGetRadius(hObject);
	}
	public void SetCenter(TMMapPos center) {
		TMNative.TMJLayerCircleSetCenter(hObject, center);
	}
	public void SetRadius(int radius) {
		TMNative.TMJLayerCircleSetRadius(hObject, radius);
	}
}
