/*
 * Wraps a native POI group, adding item creation, lookup, deletion, counting and hit testing keyed
 * by poiId, plus a link back to its manager. Every item or manager result is a new wrapper around
 * the returned handle.
 */
package com.telneren.gis.talmap;

public class TMPOIGroup extends TMPOIBase
{
	TMPOIGroup() { super(); }
	TMPOIGroup(long objHandle) { super(objHandle); }

	public void ClearItem() { TMNative.TMJPOIGroupClearItem(hObject); }
	
	public int DeleteItem(int poiId) { return TMNative.TMJPOIGroupDeleteItem(hObject, poiId); }	
	
	public TMPOIItem FindItem(int poiId) { return new TMPOIItem(TMNative.TMJPOIGroupFindItem(hObject, poiId)); }
	
	public int GetItemCount() { return TMNative.TMJPOIGroupGetItemCount(hObject); }
	
	/**
	 * Returns a new TMPOIBaseMan around the owning manager's handle, separate from any manager
	 * wrapper that already exists.
	 */
	public TMPOIBaseMan GetMan() { return new TMPOIBaseMan(TMNative.TMJPOIGroupGetMan(hObject)); }	

	public TMPOIItem HitTest(int mouseX, int mouseY, boolean isEnable) 
	{ return new TMPOIItem(TMNative.TMJPOIGroupHitTest(hObject, mouseX, mouseY, isEnable)); }	

	public TMPOIItem NewItem(int poiId) { return new TMPOIItem(TMNative.TMJPOIGroupNewItem(hObject, poiId)); }
}
