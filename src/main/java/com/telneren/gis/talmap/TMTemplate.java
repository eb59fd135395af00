/*
 * Base holder for a native object handle, where 0 means no object and IsValid tests for a nonzero
 * value. Attach and Detach replace or clear the handle without calling native code. The copy
 * constructor and Attach(TMTemplate) copy only the handle, so both wrappers then refer to one
 * native object. The static log helpers forward to TMNative.
 */
package com.telneren.gis.talmap;

public class TMTemplate {
	public long hObject = 0;

	TMTemplate() { 
		hObject = 0;
	}
	TMTemplate(long handle) { this.hObject = handle; }
	public TMTemplate(TMTemplate clone) {
		this.hObject = clone.GetObjectHandle();
	}
	
	public static void DebugLog(String str) { TMNative.DebugLog(str); }
	public static void DebugLog(String tag, String str) { TMNative.DebugLog(tag, str); }
	public static void ErrorLog(String str) { TMNative.ErrorLog(str); }
	public static void ErrorLog(String tag, String str) { TMNative.ErrorLog(tag, str); }
	public static void TraceLog(String str) { TMNative.TraceLog(str); }
	public static void TraceLog(String tag, String str) { TMNative.TraceLog(tag, str); }
	
	public void Attach(long handle) { this.hObject = handle; }
	public void Attach(TMTemplate clone) { this.hObject = clone.GetObjectHandle(); }
	public void Detach() { this.hObject = 0; }
	public long GetObjectHandle() { return this.hObject; }
	public boolean IsValid() { return (this.hObject != 0); }
}
