/*
 * Map-matching manager variant. Create and Destroy use the Rmas native functions, matching and
 * option cost reuse the generic TMMMJMMan calls with this handle, and SetPathResult hands a path
 * result handle to the Rmas side.
 */
package com.telneren.gis.talmapmm;

public class TMMRmasMan extends TMMMMan
{
	public TMMRmasMan()
	{
	}

	public TMMRmasMan(int hObject)
	{
		super(hObject);
	}
	
	// Override
	public boolean Create()
	{
		Attach(TMMMNative.TMMMJRmasManCreate());
		return IsValid();		
	}
	
	// Override
	public void Destroy()
	{
		TMMMNative.TMMMJRmasManDestroy(hObject);
		Detach();
	}
	
	// Override
	public TMMMPOS GetMapMatching(TMMGPSInfo gps)
	{
		return TMMMNative.TMMMJMManGetMapMatching(hObject, gps);
	}
	
	// Override
	public void SetOptionCost(TMMOptionCost option)
	{
		TMMMNative.TMMMJMManSetOptionCost(hObject, option);
	}
	
	public void SetPathResult(int hPathResult)
	{
		TMMMNative.TMMMJRmasManSetPathResult(hObject, hPathResult);
	}
}
