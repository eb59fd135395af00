/*
 * Holds the raw native handle shared by every wrapper, with zero meaning no object. Attach and
 * Detach only set the field. Releasing the handle is left to each subclass's Destroy, which calls
 * its native destroy before Detach.
 */
package com.telneren.smartarchive;

import android.util.Log;

public class SATemplate {
	public long hObject = 0;
	public static void DebugLog(String log){
		Log.i("SmartArchive", log);
	}
	
	public static void ErrorLog(String log){
		Log.e("SmartArchive", log);
	}	

	public SATemplate(){
		hObject = 0;
	}
	
	public SATemplate(long handle){
		hObject = handle;
	}	
	
	public void Attach(long handle){
		hObject = handle;
	}

	public void Attach(SATemplate object){
		hObject = object.GetObjectHandle();
	}

	public void Detach(){
		hObject = 0;
	}

	public long GetObjectHandle() {		
		return hObject;
	}

	public boolean IsValid(){		
		if(hObject != 0)
			return true;

		return false;
	}
}
