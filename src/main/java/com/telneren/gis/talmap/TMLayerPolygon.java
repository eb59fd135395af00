/*
 * Polygon layer object that adds int display modes for area and distance on top of the
 * TMLayerCustomList point list; both setters return the native int result.
 */
package com.telneren.gis.talmap;

public class TMLayerPolygon extends TMLayerCustomList {
	TMLayerPolygon() {
	}
	public TMLayerPolygon(long handle) {
		super(handle);
	}
	/**
	 * Lets a generic TMLayerObject, such as one from NewObject, be used as a polygon.
	 */
	public TMLayerPolygon(TMLayerObject obj) {
		super(obj);
	}
	
	public int GetShowArea() {
		return TMNative.TMJLayerPolygonGetShowArea(hObject);
	}
	public int GetShowDistance() {
		return TMNative.TMJLayerPolygonGetShowDistance(hObject);
	}
	public int SetShowArea(int mode) {
		return TMNative.TMJLayerPolygonSetShowArea(hObject, mode);
	}
	public int SetShowDistance(int mode) {
		return TMNative.TMJLayerPolygonSetShowDistance(hObject, mode);
	}
}
