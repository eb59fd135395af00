/*
 * Shared base for the file and folder wrappers that reads the full, parent and own path strings of
 * the native entry whose handle is in hObject.
 */
package com.telneren.smartarchive;

public class SAArchivePath extends SATemplate {
	public SAArchivePath(){
		super();
	}
	
	public SAArchivePath(long hObject){
		super(hObject);
	}		
	
	public String GetFullPath(){
		return SANative.EKSAJArchivePathGetFullPath(hObject);
	}
		
	public String GetParentPath(){
		return SANative.EKSAJArchivePathGetParentPath(hObject);
	}
		
	public String GetPath(){
		return SANative.EKSAJArchivePathGetPath(hObject);
	}
}
