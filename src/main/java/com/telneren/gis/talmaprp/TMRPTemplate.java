/*
 * Base class for every wrapper. It keeps the native handle in hObject, where 0 means no object,
 * and logs through android.util.Log under one tag.
 */
package com.telneren.gis.talmaprp;

import android.util.Log;

public class TMRPTemplate {
	public int hObject = 0;
	public static void DebugLog(String log)
	{
		Log.i("TalMapRP", log);
	}
	public static void ErrorLog(String log)
	{
		Log.e("TalMapRP", log);
	}
	TMRPTemplate()
	{
		this.hObject = 0;
	}
	TMRPTemplate(int hObject)
	{
		this.hObject = hObject;
	}
	public void Attach(int hObject)
	{
		this.hObject = hObject;
	}
	public void Attach(TMRPTemplate obj)
	{
		// Copies the other wrapper's handle, so both wrappers then refer to the same native
		// object.
		this.hObject = obj.GetObjectHandle();
	}
	public void Detach()
	{
		this.hObject = 0;
	}
	public int GetObjectHandle()
	{
		return this.hObject;
	}
	/**
	 * Only checks for a nonzero handle and does not query the native side.
	 */
	public boolean IsValid()
	{
		return (this.hObject != 0);
	}
}
