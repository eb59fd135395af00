/*
 * A native list of position-link entries, filled through Create and AddPosLinkInfo and consumed by
 * TMRPPathFinderHelper.MultiSearchPath2.
 */
package com.telneren.gis.talmaprp;

public class TMRPPosLinkInfoList extends TMRPTemplate {
	public TMRPPosLinkInfoList()
	{
	}
	public TMRPPosLinkInfoList(int posLinkInfoListHandle)
	{
		super(posLinkInfoListHandle);
	}
	public int AddPosLinkInfo(int index, TMRPPosLinkInfo posLinkInfo)
	{
		// Only the entry's handle is passed; the index and the returned int go through unchecked.
		return TMRPNative.TMRPJPosLinkInfoListAddPosLinkInfo(hObject, index, posLinkInfo.GetObjectHandle());
	}
	public void Clear()
	{
		TMRPNative.TMRPJPosLinkInfoListClear(hObject);
	}
	public boolean Create()
	{
		// Create succeeds when the native call returns a nonzero handle.
		Attach(TMRPNative.TMRPJPosLinkInfoListCreate());
		return IsValid();
	}
	public void Destroy()
	{
		TMRPNative.TMRPJPosLinkInfoListDestroy(hObject);
		Detach();
	}
	public int GetListCount()
	{
		return TMRPNative.TMRPJPosLinkInfoListGetListCount(hObject);
	}
}
