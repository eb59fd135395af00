/*
 * Adds native-backed state to a map object. This covers an event mode that can be set, added to,
 * removed from and tested, an update bracket, a modified flag, a tag, attached string data and a
 * callback setter. Every call forwards hObject to TMNative, and no state is kept on the Java side.
 */
package com.telneren.gis.talmap;

public class TMObjectState extends TMObjectBase
{
	TMObjectState() { super(); }
	public TMObjectState(long objHandle) { super(objHandle); }
	public TMObjectState(TMObjectState parent) { super(parent); }

	public void AddEventMode(int eventMode) { TMNative.TMJOSAddEventMode(hObject, eventMode); }
	
	/**
	 * BeginUpdate and EndUpdate are separate native calls, and IsUpdating asks the native side
	 * whether an update is currently open.
	 */
	public void BeginUpdate() {	TMNative.TMJOSBeginUpdate(hObject); }
	
	public void ClearStringData() { TMNative.TMJOSClearStringData(hObject); }
    
	public void DeleteEventMode(int eventMode) { TMNative.TMJOSDeleteEventMode(hObject, eventMode); }
	
	public void EndUpdate() { TMNative.TMJOSEndUpdate(hObject); }

	public int GetEventMode() { return TMNative.TMJOSGetEventMode(hObject); }	
	
	/**
	 * Returns the raw int that SetModified writes, while IsModified gives the native boolean view
	 * of the same flag.
	 */
	public int GetModified() { return TMNative.TMJOSGetModified(hObject); }	
	
	public String GetStringData() { return TMNative.TMJOSGetStringData(hObject); }	
    
	public int GetTag() { return TMNative.TMJOSGetTag(hObject); }	
    
	public boolean IsEventMode(int eventMode) { return TMNative.TMJOSIsEventMode(hObject, eventMode); }
	
	public boolean IsModified() { return TMNative.TMJOSIsModified(hObject); }
	
	public boolean IsUpdating() { return TMNative.TMJOSIsUpdating(hObject); };
	
	/**
	 * arg1 goes straight to native code as a long, so it carries a native-side value rather than a
	 * Java object.
	 */
	public void SetCallBackEvent(long arg1) { TMNative.TMJOSSetCallBackEvent(hObject, arg1); }

	public void SetEventMode(int eventMode) { TMNative.TMJOSSetEventMode(hObject, eventMode); }	

	public void SetModified(int modified) { TMNative.TMJOSSetModified(hObject, modified); }	
	
	public void SetStringData(String stringData) { TMNative.TMJOSSetStringData(hObject, stringData); }     
    
	public void SetTag(int tag) { TMNative.TMJOSSetTag(hObject, tag); }	    
}
