/*
 * Thin wrapper over a native layer handle: each method forwards hObject to a TMNative call, and
 * the object accessors wrap the returned handle in a TMLayerObject or TMLayerPolygon without
 * checking it. Objects are addressed either by position index or by an int hash.
 */
package com.telneren.gis.talmap;

public class TMLayer extends TMLayerBase {
	TMLayer() {
	}
	TMLayer(long handle) {
		super(handle);
	}

	public void ClearObject() {
		TMNative.TMJLayerClearObject(hObject);
	}
	public boolean DeleteObject(int obj_hash) {
		return TMNative.TMJLayerDeleteObject(hObject, obj_hash);
	}
	public void Destroy() {
		TMNative.TMJLayerDestroy(hObject);
	}
	public TMLayerObject FindObject(int obj_hash) {
		return new TMLayerObject(TMNative.TMJLayerFindObject(hObject, obj_hash));
	}
	public int GetDrawLevel() {
		return TMNative.TMJLayerGetDrawLevel(hObject);
	}
	public int GetIndex() {
		return TMNative.TMJLayerGetIndex(hObject);
	}
	public TMLayerObject GetObject(int index) {
		return new TMLayerObject(TMNative.TMJLayerGetObject(hObject, index));
	}
	public int GetObjectCount() {
		return TMNative.TMJLayerGetObjectCount(hObject);
	}
	/**
	 * type selects the object kind; NewPolygon calls the same native function with its type fixed
	 * and wraps the result as a polygon.
	 */
	public TMLayerObject NewObject(int type, int index) {
		return new TMLayerObject(TMNative.TMJLayerNewObject(hObject, type, index));
	}
	// 0x070C2220 is the polygon object type
	public TMLayerPolygon NewPolygon(int index) {
		return new TMLayerPolygon(TMNative.TMJLayerNewObject(hObject, 0x070C2220, index));
	}
	public void SetDrawLevel(int level) {
		TMNative.TMJLayerSetDrawLevel(hObject, level);
	}
	public void SetIndex(int index) {
		TMNative.TMJLayerSetIndex(hObject, index);
	}

}
