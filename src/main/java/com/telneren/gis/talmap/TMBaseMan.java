/*
 * Forwards manager calls to native code, passing the inherited hObject handle to one TMNative
 * function per method and returning its result unchanged.
 */
package com.telneren.gis.talmap;

public class TMBaseMan extends TMObjectBase {
	TMBaseMan() {
		super();
	}
	
	TMBaseMan(long handle) {
		super(handle);
	}
	
	public String ExpandDefaultPath(String strPath) {
	    return TMNative.TMJBaseManExpandDefaultPath(hObject, strPath);
	}
	
	public String GetDefaultPath() {
	    return TMNative.TMJBaseManGetDefaultPath(hObject);
	}
	
	public int GetManMode() {
	    return TMNative.TMJBaseManGetManMode(hObject);
	}
	
	public boolean IsManMode(int nType) {
	    return TMNative.TMJBaseManIsManMode(hObject, nType);
	}
	
	/**
	 * Worker threads in TMAsyncDataMan report each job through this with 1 for data delivered, 0
	 * for no data and -1 for failure.
	 */
	public void SetAsyncData(int errorCode, long hData) {
	    TMNative.TMJBaseManSetAsyncData(hObject, errorCode, hData);
	}
	
	public boolean SetDefaultPath(String strPath) {
	    return TMNative.TMJBaseManSetDefaultPath(hObject, strPath);
	}
	
	public void SetManMode(int nMode) {
	    TMNative.TMJBaseManSetManMode(hObject, nMode);
	}
	
	public boolean ValidCheckAsyncData(long hData) {
	    return TMNative.TMJBaseManValidCheckAsyncData(hObject, hData);
	}
}
