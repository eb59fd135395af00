/*
 * Manages routes: NewRoute creates one from a condition pair, FindRoute looks one up by id, and
 * the current route can be read or set. Each route-returning call builds a new TMRouteItem
 * wrapper, even when the native call returns 0.
 */
package com.telneren.gis.talmap;

public class TMRouteMan extends TMBaseMan {
	TMRouteMan() { super(); }
	TMRouteMan(long handle) { super(handle); }
	
	public void Clear()
	{
		TMNative.TMJRouteManClear(this.hObject);
	}

	public void ClearRoute()
	{
		TMNative.TMJRouteManClearRoute(this.hObject);
	}
	
	public TMRouteItem FindRoute(int id)
	{
		long route = TMNative.TMJRouteManFindRoute(this.hObject, id);
		return new TMRouteItem(route);
	}

	public TMRouteItem GetCurrentRoute()
	{
		long route = TMNative.TMJRouteManGetCurrentRoute(this.hObject);
		return new TMRouteItem(route);
	}
	
	public TMRouteItem NewRoute(int condition, int offroad_condition)
	{
		long route = TMNative.TMJRouteManNewRoute(this.hObject, condition, offroad_condition);
		return new TMRouteItem(route);
	}
	
	/**
	 * route must be non-null, because its handle is read before the native call.
	 */
	public void SetCurrentRoute(TMRouteItem route)
	{
		TMNative.TMJRouteManSetCurrentRoute(this.hObject, route.GetObjectHandle());
	}
}
