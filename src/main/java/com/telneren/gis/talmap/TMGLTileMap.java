/*
 * Wraps a native tiled map object through the inherited hObject handle, forwarding each getter and
 * setter for blend mode, cache type, tile limit, color and no-image path to one TMNative call.
 */
package com.telneren.gis.talmap;

public class TMGLTileMap extends TMObjectState {
	TMGLTileMap() {
		super();
	}
	
	TMGLTileMap(int handle) {
		super(handle);
	}
	
	public void ClearTiledMapList() {
		TMNative.TMJGLTileMapClearTiledMapList(hObject);
	}
	
	public int GetBlend() {
		return TMNative.TMJGLTileMapGetBlend(hObject);
	}
	
	public int GetCacheType() {
		return TMNative.TMJGLTileMapGetCacheType(hObject);
	}
	
	public int GetID() {
		return TMNative.TMJGLTileMapGetID(hObject);
	}
	
	public int GetMaxTileMap() {
	    return TMNative.TMJGLTileMapGetMaxTileMap(hObject);
	}
	
	public String GetNoImagePath() {
	    return TMNative.TMJGLTileMapGetNoImagePath(hObject);
	}
	
	public void SetBlend(int nMode) {
		TMNative.TMJGLTileMapSetBlend(hObject, nMode);
	}
	
	public void SetCacheType(int nType) {
		TMNative.TMJGLTileMapSetCacheType(hObject, nType);
	}
	
	/**
	 * The four components are passed unchanged; no range is enforced here.
	 */
	public void SetColor(int red, int green, int blue, int alpha) {
		TMNative.TMJGLTileMapSetColor(hObject, red, green, blue, alpha);
	}
	
	public void SetMaxTileMap(int nSize) {
		TMNative.TMJGLTileMapSetMaxTileMap(hObject, nSize);
	}
	
	/**
	 * Returns the native success flag for the new path.
	 */
	public boolean SetNoImagePath(String strPath) {
		return TMNative.TMJGLTileMapSetNoImagePath(hObject, strPath);
	}
}
