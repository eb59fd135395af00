/*
 * Controls a thematic map: map data and style are loaded from paths, and layer visibility is read
 * and set per group_index. Mesh capacity and the cache are handled through native calls on the
 * manager's handle. Path-loading calls return the native boolean unchanged.
 */
package com.telneren.gis.talmap;

public class TMThemeMapMan extends TMBaseMan {
	TMThemeMapMan() { super(); }
	TMThemeMapMan(int handle) { super(handle); }
	
	public void ClearCache()
	{
		TMNative.TMJThemeMapManClearCache(this.hObject);
	}

	public int GetLayerVisible(int group_index)
	{
		return TMNative.TMJThemeMapManGetLayerVisible(this.hObject, group_index);
	}
	
	public int GetMeshCapacity()
	{
		return TMNative.TMJThemeMapManGetMeshCapacity(this.hObject);
	}
	
	/**
	 * Returns a TMMapTextInfo object produced by the native call rather than wrapping a handle.
	 */
	public TMMapTextInfo GetSelectedItem()
	{
		return TMNative.TMJThemeMapManGetSelectedItem(this.hObject);
	}
	
	/**
	 * value is handed to native code together with the handle, and the boolean result is returned
	 * unchanged.
	 */
	public boolean GetSelectedMeshItem(TMValue value)
	{
		return TMNative.TMJThemeMapManGetSelectedMeshItem(this.hObject, value);
	}
	
	public void SetLayerVisible(int group_index, int vaule)
	{
		TMNative.TMJThemeMapManSetLayerVisible(this.hObject, group_index, vaule);
	}

	public boolean SetMapData(String path, int flag)
	{
		return TMNative.TMJThemeMapManSetMapData(this.hObject, path, flag);
	}
	
	public boolean SetMapStyle(String path)
	{
		return TMNative.TMJThemeMapManSetMapStyle(this.hObject, path);
	}
	
	public void SetMeshCapacity(int capacity)
	{
		TMNative.TMJThemeMapManSetMeshCapacity(this.hObject, capacity);
	}
}
