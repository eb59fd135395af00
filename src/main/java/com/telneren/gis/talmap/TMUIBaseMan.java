/*
 * Base UI manager that adds alert handling on top of TMUIObj: circle alerts are created with
 * distance_m, single alerts are deleted by id, and all alerts can be cleared. It also reads and
 * writes integer info variables. Each call is forwarded with the handle, and NewAlertCircle
 * returns the raw native long rather than a wrapper.
 */
package com.telneren.gis.talmap;

public class TMUIBaseMan extends TMUIObj {
	TMUIBaseMan() { super(); }
	TMUIBaseMan(long handle) { super(handle); }
	
	public void ClearAlert()
	{
		TMNative.TMJUIBaseManClearAlert(this.hObject);
	}

	public void DeleteAlert(int id)
	{
		TMNative.TMJUIBaseManDeleteAlert(this.hObject, id);
	}
	
	public int GetDrawObjectRect()
	{
		return TMNative.TMJUIBaseManGetDrawObjectRect(this.hObject);
	}
	
	public int GetInfo(int variable)
	{
		return TMNative.TMJUIBaseManGetInfo(this.hObject, variable);
	}
	
	public long NewAlertCircle(int distance_m)
	{
		return TMNative.TMJUIBaseManNewAlertCircle(this.hObject, distance_m);
	}

	public int SetDrawObjectRect(int object)
	{
		return TMNative.TMJUIBaseManSetDrawObjectRect(this.hObject, object);
	}
	
	public void SetInfo(int variable, int value)
	{
		TMNative.TMJUIBaseManSetInfo(this.hObject, variable, value);
	}
}
