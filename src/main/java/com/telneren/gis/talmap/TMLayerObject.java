/*
 * A single object inside a layer. It adds lifecycle calls, an index, hit and point tests, and
 * shifting by a map offset to the TMLayerBase style calls.
 */
package com.telneren.gis.talmap;

public class TMLayerObject extends TMLayerBase {
	TMLayerObject() {
	}
	public TMLayerObject(long handle) {
		super(handle);
	}
	public TMLayerObject(TMLayerObject obj) {
		super(obj);
	}
	
	/**
	 * Destroy and FreeObject call separate native functions on the same handle.
	 */
	public void Destroy() {
		TMNative.TMJLayerObjectDestroy(hObject);
	}
	public void FreeObject() {
		TMNative.TMJLayerObjectFreeObject(hObject);
	}
	public int GetIndex() {
		return TMNative.TMJLayerObjectGetIndex(hObject);
	}
	/**
	 * HitTest and PtInObject both take integer x, y and return an int from native.
	 */
	public int HitTest(int x, int y) {
		return TMNative.TMJLayerObjectHitTest(hObject, x, y);
	}
	public int PtInObject(int x, int y) {
		return TMNative.TMJLayerObjectPtInObject(hObject, x, y);
	}
	public void SetIndex(int index) {
		TMNative.TMJLayerObjectSetIndex(hObject, index);
	}
	public void SetNewMode(int mode) {
		TMNative.TMJLayerObjectSetNewMode(hObject, mode);
	}
	public void ShiftTo(TMMapPos offset_pos) {
		TMNative.TMJLayerObjectShiftTo(hObject, offset_pos);
	}
}
