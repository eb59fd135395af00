/*
 * Declares the static JNI entry points that every wrapper class calls. Each takes the raw handle
 * as a long in its first argument, and lookups return new handles as longs.
 */
package com.telneren.smartarchive;

public class SANative {
	static {
		System.loadLibrary("SmartArchive");
	}

	public static native void EKSAJArchiveClearCache(long hArchive);
	public static native long EKSAJArchiveCreateHandle();
	public static native void EKSAJArchiveDestroy(long hArchive);
	public static native long EKSAJArchiveFindFile(long hArchive, String path);
	public static native long EKSAJArchiveFindFolder(long hArchive, String path);
	public static native int EKSAJArchiveGetAllocFileCount(long hArchive);
	public static native int EKSAJArchiveGetAllocFolderCount(long hArchive);	
	public static native long EKSAJArchiveGetRootFolder(long hArchive);
	public static native boolean EKSAJArchiveOpenArchive(long hArchive, String archiveFile);

	/**
	 * These three accept either a file or a folder handle, since SAArchivePath is the shared base
	 * of SAFile and SAFolder.
	 */
	public static native String EKSAJArchivePathGetFullPath(long hArchivePath);
	public static native String EKSAJArchivePathGetParentPath(long hArchivePath);
	public static native String EKSAJArchivePathGetPath(long hArchivePath);	

	public static native void EKSAJFileDestroy(long hFile);
	public static native byte[] EKSAJFileGetData(long hFile);	
	public static native int EKSAJFileGetDataLength(long hFile);
	public static native int EKSAJFileGetDataPos(long hFile);
	public static native long EKSAJFileNextFile(long hFile);
	public static native boolean EKSAJFileSaveToFile(long hFile, String filePath);

	public static native void EKSAJFolderDestroy(long hFolder);
	public static native long EKSAJFolderFindFile(long hFolder, String path);
	public static native long EKSAJFolderFindFolder(long hFolder, String path);
	public static native long EKSAJFolderFirstFile(long hFolder);
	public static native long EKSAJFolderFirstFolder(long hFolder);
	public static native int EKSAJFolderGetFileCount(long hFolder);
	public static native int EKSAJFolderGetFolderCount(long hFolder);
	public static native long EKSAJFolderNextFolder(long hFolder);
}
