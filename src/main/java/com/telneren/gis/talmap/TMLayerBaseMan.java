/*
 * Manages the layers, fonts and styles of a native layer manager through one handle. Layers are
 * addressed by layer_index, objects within a layer by layer_index plus obj_hash, fonts by
 * font_index and styles by style_index. Find, Get and New methods wrap the returned native handle
 * in the matching Java type without checking it, so any check is left to the caller. Short
 * overloads of NewCircle, NewPolygon and NewStyle pass -1 for the omitted hash or index.
 */
package com.telneren.gis.talmap;

public class TMLayerBaseMan extends TMObjectBase {
	TMLayerBaseMan() {
	}
	TMLayerBaseMan(long handle) {
		super(handle);
	}
	
	public void ClearFont() {
		TMNative.TMJLayerBaseManClearFont(hObject);
	}
	public void ClearLayer() {
		TMNative.TMJLayerBaseManClearLayer(hObject);
	}
	public void ClearStyle() {
		TMNative.TMJLayerBaseManClearStyle(hObject);
	}
	public void DeleteFont(int font_index) {
		TMNative.TMJLayerBaseManDeleteFont(hObject, font_index);
	}
	public boolean DeleteLayer(int layer_index) {
		return TMNative.TMJLayerBaseManDeleteLayer(hObject, layer_index);
	}
	public boolean DeleteObject(int layer_index, int obj_hash) {
		return TMNative.TMJLayerBaseManDeleteObject(hObject, layer_index, obj_hash);
	}
	public void DeleteStyle(int style_index) {
		TMNative.TMJLayerBaseManDeleteStyle(hObject, style_index);
	}
	public TMLayerFont FindFont(int font_index) {
		return new TMLayerFont(TMNative.TMJLayerBaseManFindFont(hObject, font_index));
	}
	public TMLayer FindLayer(int layer_index) {
		return new TMLayer(TMNative.TMJLayerBaseManFindLayer(hObject, layer_index));
	}
	public TMLayerObject FindObject(int layer_index, int obj_hash) {
		return new TMLayerObject(TMNative.TMJLayerBaseManFindObject(hObject, layer_index, obj_hash));
	}
	public TMLayerStyle FindStyle(int style_index) {
		return new TMLayerStyle(TMNative.TMJLayerBaseManFindStyle(hObject, style_index));
	}
	public int GetFontCount() {
		return TMNative.TMJLayerBaseManGetFontCount(hObject);
	}
	public TMLayer GetLayer(int layer_index) {
		return new TMLayer(TMNative.TMJLayerBaseManGetLayer(hObject, layer_index));
	}
	public int GetLayerCount() {
		return TMNative.TMJLayerBaseManGetLayerCount(hObject);
	}
	public int GetStateMode() {
		return TMNative.TMJLayerBaseManGetStateMode(hObject);
	}
	public int GetStyleCount() {
		return TMNative.TMJLayerBaseManGetStyleCount(hObject);
	}
	/**
	 * Returns a raw long from native rather than a wrapped object; allobj is forwarded unchanged
	 * with the screen coordinates.
	 */
	public long HitTest(int screen_x, int screen_y, boolean allobj) {
		return TMNative.TMJLayerBaseManHitTest(hObject, screen_x, screen_y, allobj);
	}

	/**
	 * Delegates with obj_hash -1; how -1 is treated is decided on the native side.
	 */
	public TMLayerCircle NewCircle(int layer_index) {
		return NewCircle(layer_index, -1);
	}
	// 0x070C2260 is the circle object type
	public TMLayerCircle NewCircle(int layer_index, int obj_hash) {
		// Same native NewObject call as the generic NewObject, with the type fixed and the handle
		// wrapped as a TMLayerCircle.
		return new TMLayerCircle(TMNative.TMJLayerBaseManNewObject(hObject, layer_index, 0x070C2260, obj_hash));
	}
	public TMLayerFont NewFont(int font_index) {
		return new TMLayerFont(TMNative.TMJLayerBaseManNewFont(hObject, font_index));
	}
	public TMLayer NewLayer(int layer_index) {
		return new TMLayer(TMNative.TMJLayerBaseManNewLayer(hObject, layer_index));
	}
	/**
	 * Generic creator: the handle is wrapped as a base TMLayerObject whatever type is requested,
	 * and NewCircle and NewPolygon are built on the same native call.
	 */
	public TMLayerObject NewObject(int layer_index, int type, int obj_hash) {
		return new TMLayerObject(TMNative.TMJLayerBaseManNewObject(hObject, layer_index, type, obj_hash));
	}
	public TMLayerPolygon NewPolygon(int layer_index) {
		return NewPolygon(layer_index, -1);
	}
	// 0x070C2220 is the polygon object type
	public TMLayerPolygon NewPolygon(int layer_index, int obj_hash) {
		return new TMLayerPolygon(TMNative.TMJLayerBaseManNewObject(hObject, layer_index, 0x070C2220, obj_hash));
	}
	public TMLayerStyle NewStyle() {
		return NewStyle(-1);
	}
	public TMLayerStyle NewStyle(int style_index) {
		return new TMLayerStyle(TMNative.TMJLayerBaseManNewStyle(hObject, style_index));
	}
	/**
	 * mode is a plain int passed through; GetStateMode reads it back from native.
	 */
	public void SetStateMode(int mode) {
		TMNative.TMJLayerBaseManSetStateMode(hObject, mode);
	}
}
