/*
 * Base class for the map-matching wrappers. It stores a native int handle, with 0 meaning none,
 * and provides attach, copy, clear and logging helpers.
 */
package com.telneren.gis.talmapmm;

import android.util.Log;

public class TMMMTemplate
{
	// 0 is null handle	
	public int hObject=0;
	
	TMMMTemplate()
	{
		hObject = 0;
	}
	
	TMMMTemplate(int hTarget)
	{
		hObject = hTarget;
	}
	
	public static void DebugLog(String str)
	{
		Log.i("TalMapMM", str);
	}
	
	public static void ErrorLog(String str)
	{
		Log.e("TalMapMM", str);
	}
	
	public void Attach(int nData)
	{
		hObject = nData;
	}
	
	public void Attach(TMMMTemplate tData)
	{
		// Only the handle is copied, so both wrappers then share one native object.
		hObject = tData.GetObjectHandle();
	}
	
	public void Detach()
	{
		hObject = 0;
	}
	
	public int GetObjectHandle()
	{
		return hObject;
	}
	
	public boolean IsValid()
	{
		if(hObject == 0)
		{
			return false;
		}
		return true;
	}
}
