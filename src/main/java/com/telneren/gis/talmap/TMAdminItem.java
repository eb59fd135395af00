/*
 * A Java view of a native administrative-area item. It asks for codes, names, the centre position
 * and point containment, and can move to the centre, each time by forwarding hObject to TMNative.
 */
package com.telneren.gis.talmap;

public class TMAdminItem extends TMTemplate
{
	TMAdminItem()
	{
		super();
	}
	
	TMAdminItem(long hObject)
	{
		super(hObject);
	}
	
	public void Destroy()
	{
		// Releases the native item from the item itself; TMAdminMan.DestroyAdminItem does the same
		// from the manager side, given the item's handle.
		TMNative.TMAJAdminItemDestroy(hObject);
	}
	
	public String GetAdminCode()
	{
		return TMNative.TMAJAdminItemGetAdminCode(hObject);
	}
	
	public String GetAdminName(String cCode, int nLanguage)
	{
		return TMNative.TMAJAdminItemGetAdminName(hObject, cCode, nLanguage);
	}
	
	/**
	 * nMethod is passed unchanged and selects how the native side computes the centre.
	 */
	public TMMapPos GetCenterPos(int nMethod)
	{
		return TMNative.TMAJAdminItemGetCenterPos(hObject, nMethod);
	}
	
	public String GetName(int nLanguage)
	{
		return TMNative.TMAJAdminItemGetName(hObject, nLanguage);
	}
	
	public void GotoCenter(int nZoom)
	{
		TMNative.TMAJAdminItemGotoCenter(hObject, nZoom);
	}
	
	public boolean InAdmin(int nTX, int nTY)
	{
		return TMNative.TMAJAdminItemInAdmin(hObject, nTX, nTY);
	}
}
