/*
 * Wraps one native route. Origin, via and destination flags are added by coordinates and id, and
 * links or shapes are added as single points or TMPoint arrays. FindPath takes two criteria and
 * reports success as a boolean, and GetLength, GetTravelTime and GetMapRect read route values.
 * Each method forwards to TMNative with the route's handle. Flag-adding calls wrap the returned
 * handle in a new TMRouteFlag that can then be styled through its inherited drawing setters.
 */
package com.telneren.gis.talmap;

public class TMRouteItem extends TMObjectBase {
	TMRouteItem() { super(); }
	TMRouteItem(long handle) { super(handle); }

	/**
	 * x, y and id go to native code unchanged, and the returned handle is wrapped without a check
	 * for 0, as in AddOrigin and AddVia.
	 */
	public TMRouteFlag AddDestination(int x, int y, int id)
	{
		long flag = TMNative.TMJRouteItemAddDestination(this.hObject, x, y, id);
		return new TMRouteFlag(flag);
	}

	/**
	 * The single-point overload calls a separate native entry, TMJRouteItemAddLink2, rather than
	 * the array form; AddShape is split the same way.
	 */
	public void AddLink(int x, int y)
	{
		TMNative.TMJRouteItemAddLink2(this.hObject, x, y);
	}
	
	/**
	 * The TMPoint array object itself is handed to native code; no null or length check is made
	 * here.
	 */
	public void AddLink(TMPoint[] shape)
	{
		TMNative.TMJRouteItemAddLink(this.hObject, shape);
	}
	
	public TMRouteFlag AddOrigin(int x, int y, int id)
	{
		long flag = TMNative.TMJRouteItemAddOrigin(this.hObject, x, y, id);
		return new TMRouteFlag(flag);
	}	
	
	public void AddShape(int x, int y)
	{
		TMNative.TMJRouteItemAddShape2(this.hObject, x, y);
	}
	
	public void AddShape(TMPoint[] points)
	{
		TMNative.TMJRouteItemAddShape(this.hObject, points);
	}
	
	public TMRouteFlag AddVia(int x, int y, int id)
	{
		long flag = TMNative.TMJRouteItemAddVia(this.hObject, x, y, id);
		return new TMRouteFlag(flag);
	}
	
	public void Clear()
	{
		TMNative.TMJRouteItemClear(this.hObject);
	}

	public void ClearDestinationFlag()
	{
		TMNative.TMJRouteItemClearDestinationFlag(this.hObject);
	}

	public void ClearFlag()
	{
		TMNative.TMJRouteItemClearFlag(this.hObject);
	}

	public void ClearOriginFlag()
	{
		TMNative.TMJRouteItemClearOriginFlag(this.hObject);
	}
	
	public void ClearPath()
	{
		TMNative.TMJRouteItemClearPath(this.hObject);
	}

	public void ClearViaFlag()
	{
		TMNative.TMJRouteItemClearViaFlag(this.hObject);
	}
	
	public boolean FindPath(int criteria, int offroad_criteria)
	{
		return TMNative.TMJRouteItemFindPath(this.hObject, criteria, offroad_criteria);
	}
	
	public void FreeCost(int id)
	{
		TMNative.TMJRouteItemFreeCost(this.hObject, id);
	}
	
	public int GetID()
	{
		return TMNative.TMJRouteItemGetID(this.hObject);
	}

	public TMLayerStyle GetLayerStyle()
	{
		long style = TMNative.TMJRouteItemGetLayerStyle(this.hObject);
		return new TMLayerStyle(style);
	}

	public int GetLength()
	{
		return TMNative.TMJRouteItemGetLength(this.hObject);
	}
	
	public TMLayerStyle GetLinkStyle(int style)
	{
		long linkstyle = TMNative.TMJRouteItemGetLinkStyle(this.hObject, style);
		return new TMLayerStyle(linkstyle);
	}
	
	public TMMapRect GetMapRect()
	{
		return TMNative.TMJRouteItemGetMapRect(this.hObject);
	}
	
	public int GetTravelTime()
	{
		return TMNative.TMJRouteItemGetTravelTime(this.hObject);
	}

	/**
	 * Returns the native long unchanged and unwrapped; path and hash_size are passed as is, just
	 * as in SetSourceInfo.
	 */
	public long LoadCost(String path, int hash_size)
	{
		return TMNative.TMJRouteItemLoadCost(this.hObject, path, hash_size);
	}
	
	public void ReleaseSource()
	{
		TMNative.TMJRouteItemReleaseSource(this.hObject);
	}

	public void SetCurrentItem()
	{
		TMNative.TMJRouteItemSetCurrentItem(this.hObject);
	}
	
	public void SetLayerStyle(TMLayerStyle style)
	{
		TMNative.TMJRouteItemSetLayerStyle(this.hObject, style.GetObjectHandle());
	}
	
	/**
	 * pos and the TMPoint object go to native code unchanged.
	 */
	public void SetLinkPos(int pos, TMPoint ptr)
	{
		TMNative.TMJRouteItemSetLinkPos(this.hObject, pos, ptr);
	}
	
	/**
	 * Both style handles are read before the native call, so a null for either one throws
	 * NullPointerException and neither style is applied.
	 */
	public void SetLinkStyle(TMLayerStyle style_line, TMLayerStyle style_spot)
	{
		TMNative.TMJRouteItemSetLinkStyle(this.hObject, style_line.GetObjectHandle(), style_spot.GetObjectHandle());
	}
	
	public boolean SetSourceInfo(String path, int hash_size)
	{
		return TMNative.TMJRouteItemSetSourceInfo(this.hObject, path, hash_size);
	}
}
