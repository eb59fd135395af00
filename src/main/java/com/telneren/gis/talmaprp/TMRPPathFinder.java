/*
 * Wraps a native path-finder object whose handle is held in the inherited hObject, and forwards
 * each call to TMRPNative along with that handle. A typical flow calls Create, then reaches the
 * region manager and config. It adds origin and destination flags built from position-link
 * objects, runs SearchPath, then reads the search result and frees it. Destroy releases the native
 * object and zeroes the handle.
 */
package com.telneren.gis.talmaprp;

public class TMRPPathFinder extends TMRPTemplate {
	public TMRPPathFinder()
	{
	}
	public TMRPPathFinder(int handle)
	{
		super(handle);
	}
	public int AddDestinationFlag(TMRPPosLinkInfo posInfo, int flagID)
	{
		return TMRPNative.TMRPJPathFinderAddDestinationFlag(hObject, posInfo.GetObjectHandle(), flagID);
	}
	public int AddOriginFlag(TMRPPosLinkInfo posInfo, int flagID)
	{
		return TMRPNative.TMRPJPathFinderAddOriginFlag(hObject, posInfo.GetObjectHandle(), flagID);
	}
	public void Clear()
	{
		TMRPNative.TMRPJPathFinderClear(hObject);
	}
	public void ClearDestinationFlag()
	{
		TMRPNative.TMRPJPathFinderClearDestinationFlag(hObject);
	}
	public void ClearFlag()
	{
		TMRPNative.TMRPJPathFinderClearFlag(hObject);
	}
	public void ClearOriginFlag()
	{
		TMRPNative.TMRPJPathFinderClearOriginFlag(hObject);
	}
	public boolean Create()
	{
		// The returned handle is attached whatever its value, and success means only that it is
		// nonzero.
		Attach(TMRPNative.TMRPJPathFinderCreate());
		return IsValid();
	}
	public void Destroy()
	{
		// The native destroy must run before Detach, because Detach zeroes hObject and the handle
		// would be lost.
		TMRPNative.TMRPJPathFinderDestroy(hObject);
		Detach();
	}
	public void FreeSearchResult(TMRPSearchResult searchResult)
	{
		TMRPNative.TMRPJPathFinderFreeSearchResult(hObject, searchResult.GetObjectHandle());
	}
	public TMRPConfig GetConfig()
	{
		// Each getter wraps the returned native handle in a fresh Java wrapper that holds only
		// that handle.
		return new TMRPConfig(TMRPNative.TMRPJPathFinderGetConfig(hObject));
	}
	public TMRPRegionMan GetRegionMan()
	{
		return new TMRPRegionMan(TMRPNative.TMRPJPathFinderGetRegionMan(hObject));
	}
	public TMRPSearchResult GetSearchResult()
	{
		return new TMRPSearchResult(TMRPNative.TMRPJPathFinderGetSearchResult(hObject));
	}
	public int SearchPath(TMRPFindInfo findInfo)
	{
		return TMRPNative.TMRPJPathFinderSearchPath(hObject, findInfo);
	}
	
	public boolean SetRGInfoToSearchResult(TMRPSearchResult searchResult, TMRPPatchInfo patchInfo)
	{
		return TMRPNative.TMRPJPathFinderSetRGInfoToSearchResult(hObject, searchResult.GetObjectHandle(), patchInfo);
	}
}
