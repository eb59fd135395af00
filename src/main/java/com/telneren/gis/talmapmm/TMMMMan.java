/*
 * Wraps a native map-matching object behind an int handle. Create obtains the handle, each query
 * and setter forwards it with its arguments to TMMMNative, and Destroy frees it before resetting
 * the handle to 0. Calls made before a successful Create, or after Destroy, pass handle 0 to
 * native code.
 */
package com.telneren.gis.talmapmm;

public class TMMMMan extends TMMMTemplate
{
	public boolean bReady = false;
	
	public TMMMMan()
	{
	}

	public TMMMMan(int hObject)
	{
		super(hObject);
	}
	
	public boolean Create()
	{
		// A 0 handle from native code means creation failed, so IsValid then reports false.
		Attach(TMMMNative.TMMMJMManCreate());
		return IsValid();		
	}
	
	public void Destroy()
	{
		TMMMNative.TMMMJMManDestroy(hObject);
		Detach();
	}

	public boolean IsReady()
	{
		return bReady;
	}
	
	public TMMMPOS GetCurrentPos()
	{
		return TMMMNative.TMMMJMManGetCurrentPos(hObject);
	}
	
	public TMMMPOS GetMapMatching(TMMGPSInfo gps)
	{
		return TMMMNative.TMMMJMManGetMapMatching(hObject, gps);
	}
	
	public int GetMapMatchingEx(TMMGPSInfo gps)
	{
		return TMMMNative.TMMMJMManGetMapMatchingEx(hObject, gps);
	}	
	
	public TMMMRegionMan GetRegionMan()
	{
		return new TMMMRegionMan(TMMMNative.TMMMJMManGetRegionMan(hObject));
	}
	
	public void SetCostValue(int nIdx, double dValue)
	{
		TMMMNative.TMMMJMManSetCostValue(hObject, nIdx, dValue);
	}

	public void SetOptionCost(TMMOptionCost option)
	{
		TMMMNative.TMMMJMManSetOptionCost(hObject, option);
	}

	public void SetPathResultList(int hPathResultList)
	{
		TMMMNative.TMMMJMManSetPathResultList(hObject, hPathResultList);
	}	
}
