/*
 * Forwards map-data management to a native manager through hObject, covering data loading, cache
 * control, tile layers, traffic commands and nearest-feature lookups. The tile layer methods wrap
 * each returned native handle in a fresh TMGLTileMap. So two calls for the same order return
 * distinct Java objects.
 */
package com.telneren.gis.talmap;

public class TMMapMan extends TMBaseMan 
{
	TMMapMan() { super(); }
	TMMapMan(int objHandle) { super(objHandle); }
	
	public TMGLTileMap AppendTileLayer(int mapSet, int subMapSet, String path)
	{
		TMGLTileMap map = new TMGLTileMap();
		// The map is built with its no-argument constructor, and the handle returned by the native
		// append is then attached to it.
		map.Attach(TMNative.TMJMapManAppendTileLayer(hObject, mapSet, subMapSet, path));
		
		return map;
	}
	
	public void ClearCache() { TMNative.TMJMapManClearCache(hObject); }
	
	public void ClearCachePath() { TMNative.TMJMapManClearCachePath(hObject); }
	
	public void ClearTileLayer() { TMNative.TMJMapManClearTileLayer(hObject); }
	
	public void DeleteTileLayer(int order) { TMNative.TMJMapManDeleteTileLayer(hObject, order); }
	
	public int GetMapDate() { return TMNative.TMJMapManGetMapDate(hObject); }
	
	public int GetMeshCapacity() { return TMNative.TMJMapManGetMeshCapacity(hObject); }	
	
	/**
	 * Returns the TMMapRoadInfo built by the native call, which carries two type codes, a distance
	 * and a name.
	 */
	public TMMapRoadInfo GetRoadInfoByNear(int mapSet, int subMapSet, double radius) { return TMNative.TMJMapManGetRoadInfoByNear(hObject, mapSet, subMapSet, radius); }	
	
	public int GetShowLandMarkSymbol() { return TMNative.TMJMapManGetShowLandMarkSymbol(hObject); }	

	public TMMapTextInfo GetTextInfoByNear(int mapSet, int subMapSet, double radius) { return TMNative.TMJMapManGetTextInfoByNear(hObject, mapSet, subMapSet, radius); }	

	public TMGLTileMap GetTileLayer(int order)
	{
		TMGLTileMap map = new TMGLTileMap();
		// The native handle for the given order is attached to a new wrapper on every call; the
		// wrapper is not cached.
		map.Attach(TMNative.TMJMapManGetTileLayer(hObject, order));
		
		return map;
	}
	
	public int GetVersion() { return TMNative.TMJMapManGetVersion(hObject); }
	
	/**
	 * Returns the native boolean result, so a rejected path shows up only as false.
	 */
	public boolean SetCachePath(String cachePath) { return TMNative.TMJMapManSetCachePath(hObject, cachePath); }	
		
	public boolean SetMapData(String path, int loadMode) { return TMNative.TMJMapManSetMapData(hObject, path, loadMode); }	
	
	public int SetMeshCapacity(int meshCapacity) { return TMNative.TMJMapManSetMeshCapacity(hObject, meshCapacity); }	
	
	public int SetShowLandMarkSymbol(int show) { return TMNative.TMJMapManSetShowLandMarkSymbol(hObject, show); }	
	
	/**
	 * Reads image.hObject, so image must be non-null. Only the raw handle is passed, and the
	 * image's own ownership flag is not changed.
	 */
	public boolean SetSkyImage(TMMagicImage image, int width) { return TMNative.TMJMapManSetSkyImage(hObject, image.hObject, width); }	
	
	/**
	 * Differs from TrafficInfoCommand2 only in taking param1 as a String; both pass command and
	 * the other params through unchanged and return the native int.
	 */
	public int TrafficInfoCommand(int command, String param1, int param2, byte param3)
	{ return TMNative.TMJMapManTrafficInfoCommand(hObject, command, param1, param2, param3); }
	
	public int TrafficInfoCommand2(int command, int param1, int param2, byte param3)
	{ return TMNative.TMJMapManTrafficInfoCommand2(hObject, command, param1, param2, param3); }		
}
