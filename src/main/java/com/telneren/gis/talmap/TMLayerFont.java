/*
 * Builds a font definition from brushes, pens and point shapes added through the native handle,
 * each add returning an int; GetID and the perspective mode read and write native state.
 */
package com.telneren.gis.talmap;

public class TMLayerFont extends TMObjectBase {
	TMLayerFont() {
	}
	TMLayerFont(long handle) {
		super(handle);
	}

	public int AddBrush(int padding, int mode) {
		return TMNative.TMJLayerFontAddBrush(hObject, padding, mode);
	}
	public int AddPen(int padding, float size, int mode) {
		return TMNative.TMJLayerFontAddPen(hObject, padding, size, mode);
	}
	/**
	 * Points are given as integer TMPoint pairs, and return_padding is forwarded as given.
	 */
	public int AddShape(int return_padding, TMPoint[] points) {
		return TMNative.TMJLayerFontAddShape(hObject, return_padding, points);
	}
	public void Clear() {
		TMNative.TMJLayerFontClear(hObject);
	}
	public int GetID() {
		return TMNative.TMJLayerFontGetID(hObject);
	}
	public int GetPerspective() {
		return TMNative.TMJLayerFontGetPerspective(hObject);
	}
	public void SetPerspective(int mode) {
		TMNative.TMJLayerFontSetPerspective(hObject, mode);
	}
}
