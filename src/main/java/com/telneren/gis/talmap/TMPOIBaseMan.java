/*
 * Manages POI groups and styles in a native manager by id, and also offers hit testing, radius
 * queries and bringing an item to the top. Each lookup or creation returns a fresh wrapper around
 * the returned native handle. So finding the same group twice yields two Java objects.
 */
package com.telneren.gis.talmap;

public class TMPOIBaseMan extends TMObjectBase
{
	TMPOIBaseMan() { super(); }
	TMPOIBaseMan(long objHandle) { super(objHandle); }	
	
	public void ClearGroup() { TMNative.TMJPOIBaseManClearGroup(hObject); }
	
	public void ClearStyle() { TMNative.TMJPOIBaseManClearStyle(hObject); }
	
	public int DeleteGroup(int groupId) { return TMNative.TMJPOIBaseManDeleteGroup(hObject, groupId); }
    
	public void DeleteStyle(int styleId) { TMNative.TMJPOIBaseManDeleteStyle(hObject, styleId); }
    
	/**
	 * A wrapper is built for whatever handle the native side returns, so this method never reports
	 * a missing group as null.
	 */
	public TMPOIGroup FindGroup(int groupId) { return new TMPOIGroup(TMNative.TMJPOIBaseManFindGroup(hObject, groupId)); }	
	
	public TMPOIStyle FindStyle(int styleId) { return new TMPOIStyle(TMNative.TMJPOIBaseManFindStyle(hObject, styleId)); }

	public int GetGroupCount() { return TMNative.TMJPOIBaseManGetGroupCount(hObject); }
	
	/**
	 * Returns a raw long rather than a wrapper, and leaves its interpretation to the caller.
	 */
	public long GetPOIListInRadius(TMMapPos pt, int radius, int groupType) 
	{ return TMNative.TMJPOIBaseManGetPOIListInRadius(hObject, pt, radius, groupType); }	
	
	public int GetStyleCount() { return TMNative.TMJPOIBaseManGetStyleCount(hObject); }	
    
	/**
	 * isEnable is passed straight through. As with FindGroup, the result is always a new TMPOIItem
	 * and never null.
	 */
	public TMPOIItem HitTest(int mouseX, int mouseY, boolean isEnable)
	{ return new TMPOIItem(TMNative.TMJPOIBaseManHitTest(hObject, mouseX, mouseY, isEnable)); }
	
	public TMPOIGroup NewGroup(int group_id) { return new TMPOIGroup(TMNative.TMJPOIBaseManNewGroup(hObject, group_id)); }
	
	public TMPOIStyle NewStyle(int style_id) { return new TMPOIStyle(TMNative.TMJPOIBaseManNewStyle(hObject, style_id)); }
    
	/**
	 * item must be non-null, since its handle is read.
	 */
	public void SetTopItem(TMPOIItem item) { TMNative.TMJPOIBaseManSetTopItem(hObject, item.GetObjectHandle()); }
}
