/*
 * Wraps a native archive handle kept in the inherited hObject and passes it to static native calls
 * for opening an archive file, looking up files and folders by path, and reading allocation
 * counts.
 */
package com.telneren.smartarchive;

public class SAArchive extends SATemplate {
	public SAArchive(){
		super();
	}
	
	public SAArchive(long hObject){
		super(hObject);
	}
	
	public void ClearCache(){
		SANative.EKSAJArchiveClearCache(hObject);
	}
	
	public boolean Create(){
		// IsValid then reports success only when the native call returned a nonzero handle.
		Attach(SANative.EKSAJArchiveCreateHandle());
		return IsValid();
	}

	public void Destroy(){
		SANative.EKSAJArchiveDestroy(hObject);
		Detach();
	}

	public SAFile FindFile(String path){
		// The returned handle is wrapped even when it is zero, so callers test IsValid on the
		// result.
		return new SAFile(SANative.EKSAJArchiveFindFile(hObject, path));
	}

	public SAFolder FindFolder(String path){
		return new SAFolder(SANative.EKSAJArchiveFindFolder(hObject, path));
	}

	public int GetAllocFileCount(){
		return SANative.EKSAJArchiveGetAllocFileCount(hObject);
	}

	public int GetAllocFolderCount(){
		return SANative.EKSAJArchiveGetAllocFolderCount(hObject);
	}

	public SAFolder GetRootFolder(){
		return new SAFolder(SANative.EKSAJArchiveGetRootFolder(hObject));
	}

	public boolean OpenArchive(String path){
		return SANative.EKSAJArchiveOpenArchive(hObject, path);
	}
}
