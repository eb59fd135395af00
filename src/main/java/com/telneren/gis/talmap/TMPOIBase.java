/*
 * Adds style handling and an id to a POI object. Each style result is a new TMPOIStyle built
 * around the handle the native call returns.
 */
package com.telneren.gis.talmap;

public class TMPOIBase extends TMObjectState
{
	TMPOIBase() { super(); }
	TMPOIBase(long objHandle) { super(objHandle); }

	public void ClearStyle() { TMNative.TMJPOIBaseClearStyle(hObject); }
	
	public TMPOIStyle CreatePrivateStyle() { return new TMPOIStyle(TMNative.TMJPOIBaseCreatePrivateStyle(hObject)); }	
	
	public int GetID() { return TMNative.TMJPOIBaseGetID(hObject); }	
    
	public TMPOIStyle GetStyle() { return new TMPOIStyle(TMNative.TMJPOIBaseGetStyle(hObject)); }	
    
	/**
	 * style must be non-null, since only its object handle is read and passed on.
	 */
	public void SetStyle(TMPOIStyle style) { TMNative.TMJPOIBaseSetStyle(hObject, style.GetObjectHandle()); }
}
