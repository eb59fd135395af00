/*
 * Wraps a native position-link record, such as those returned by TMRPRegionMan lookups. It exposes
 * the record's road, facility and linked map position, and lets callers set its direction before
 * it is passed as a flag.
 */
package com.telneren.gis.talmaprp;

public class TMRPPosLinkInfo extends TMRPTemplate {
	TMRPPosLinkInfo()
	{
	}
	TMRPPosLinkInfo(int posLinkInfoHandle)
	{
		super(posLinkInfoHandle);
	}
	public void Destroy()
	{
		TMRPNative.TMRPJPosLinkInfoDestroy(hObject);
		Detach();
	}
	public String GetFacilityName()
	{
		return TMRPNative.TMRPJPosLinkInfoGetFacilityName(hObject);
	}
	public TMRPMapPos GetLinkMapPos()
	{
		return TMRPNative.TMRPJPosLinkInfoGetLinkMapPos(hObject);
	}
	public int GetRoadCate()
	{
		return TMRPNative.TMRPJPosLinkInfoGetRoadCate(hObject);
	}
	public String GetRoadName()
	{
		return TMRPNative.TMRPJPosLinkInfoGetRoadName(hObject);
	}
	public boolean IsValidInfo()
	{
		// This differs from the inherited IsValid, which only tests for a nonzero handle: here the
		// native side judges the record.
		return TMRPNative.TMRPJPosLinkInfoIsValid(hObject);
	}
	public void SetDirection(int direction)
	{
		TMRPNative.TMRPJPosLinkInfoSetDirection(hObject, direction);
	}
	public void SetDirectionToBoth()
	{
		TMRPNative.TMRPJPosLinkInfoSetDirectionToBoth(hObject);
	}
}
