/*
 * Map-matching manager variant. Create and Destroy use the Tvas native functions, matching and
 * option cost reuse the generic TMMMJMMan calls with this handle, and SetPathResult hands a path
 * result handle to the Tvas side.
 */
package com.telneren.gis.talmapmm;

public class TMMTvasMan extends TMMMMan
{
	public TMMTvasMan()
	{
	}

	public TMMTvasMan(int hObject)
	{
		super(hObject);
	}
	
	// Override
	public boolean Create()
	{
		Attach(TMMMNative.TMMMJTvasManCreate());
		return IsValid();		
	}
	
	// Override
	public void Destroy()
	{
		TMMMNative.TMMMJTvasManDestroy(hObject);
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
		TMMMNative.TMMMJTvasManSetPathResult(hObject, hPathResult);
	}
}
