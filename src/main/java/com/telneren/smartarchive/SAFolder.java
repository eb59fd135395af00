/*
 * Wraps a native folder handle and supports lookups by path, the first child file and folder,
 * child counts, and stepping to the next folder with NextFolder. Each navigation call wraps
 * whatever handle the native side returns, including zero. Callers should check IsValid on the
 * result before using it.
 */
package com.telneren.smartarchive;

public class SAFolder extends SAArchivePath {
	public SAFolder(){
		super();
	}
	
	public SAFolder(long hObject){
		super(hObject);
	}
	
	public void Destroy(){
		SANative.EKSAJFolderDestroy(hObject);		
		Detach();
	}
	
	public SAFile FindFile(String path){
		return new SAFile(SANative.EKSAJFolderFindFile(hObject, path));
	}
	
	public SAFolder FindFolder(String path){
		return new SAFolder(SANative.EKSAJFolderFindFolder(hObject, path));
	}
	
	public SAFile FirstFile(){
		return new SAFile(SANative.EKSAJFolderFirstFile(hObject));
	}
	
	public SAFolder FirstFolder(){
		return new SAFolder(SANative.EKSAJFolderFirstFolder(hObject));
	}
	
	public int GetFileCount(){
		return SANative.EKSAJFolderGetFileCount(hObject);
	}
	
	public int GetFolderCount(){
		return SANative.EKSAJFolderGetFolderCount(hObject);
	}
	
	public SAFolder NextFolder(){
		return new SAFolder(SANative.EKSAJFolderNextFolder(hObject));
	}		
}
