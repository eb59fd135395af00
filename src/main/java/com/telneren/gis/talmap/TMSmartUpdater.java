/*
 * Builds native update information from two code buffers with MakeUpdateInfo, then reads
 * environment values and per-entry fields through two protected lookup helpers keyed by category,
 * index and field codes. The only state is the inherited hObject: MakeUpdateInfo sets it and
 * DeleteUpdateInfo clears it. While it is 0, every getter returns -1 or "" without calling native
 * code. DecompressFile works on paths alone and does not use the handle.
 */
package com.telneren.gis.talmap;

public class TMSmartUpdater extends TMTemplate {
	public int DecompressFile(String srcpath, String despath)
	{
		return TMNative.TMJSUDecompressFile(srcpath, despath);
	}
	
	/**
	 * Detach runs after the native delete and sets the handle to 0, so later getters return -1 or
	 * "" instead of passing the old handle to native code.
	 */
	public void DeleteUpdateInfo()
	{
		TMNative.TMJSUDeleteUpdateInfo(this.hObject);
		this.Detach();
	}
	
	/**
	 * -1 stands for "no handle", so a caller cannot tell it apart from a native result of -1.
	 */
	protected int GetInteger(int category, int index, int what)
	{
		if (IsValid() == false) return -1;
		
		return TMNative.TMJSUGetInteger(hObject, category, index, what);
	}
	
	public int GetBinSize(int index)
	{
		return GetInteger(100, index, 4);
	}
	
	public int GetCRC(int index)
	{
		return GetInteger(100, index, 2);
	}
	
	public String GetDestinationPath(int index)
	{
		return GetString(100, index, 1);
	}
	
	public String GetEnvironment_ServerRoot()
	{
		return GetString(1, 0, 0);
	}
	
	public String GetEnvironment_Version()
	{
		return GetString(2, 0, 0);
	}
	
	public String GetFileVerstion(int index)
	{
		return GetString(100, index, 4);
	}
	
	public int GetForce(int index)
	{
		return GetInteger(100, index, 3);
	}
	
	public String GetObjectPath(int index)
	{
		return GetString(100, index, 3);
	}
	
	public String GetRemark(int index)
	{
		return GetString(100, index, 5);
	}
	
	public String GetSourcePath(int index)
	{
		return GetString(100, index, 2);
	}
	
	/**
	 * Returns "" rather than null when no handle is attached.
	 */
	protected String GetString(int category, int index, int what)
	{
		if (IsValid() == false) return "";
		
		return TMNative.TMJSUGetString(hObject, category, index, what);
	}
	
	/**
	 * Uses the same category code as the per-entry getters, with index 0 and field 0. The
	 * per-entry getters use field codes 1 to 4 for integers and 1 to 5 for strings.
	 */
	public int GetUpdateCount()
	{
		return GetInteger(100, 0, 0);
	}
	
	public int GetUpdateType(int index)
	{
		return GetInteger(100, index, 1);
	}
	
	/**
	 * Attach overwrites any handle already held without calling DeleteUpdateInfo first. The result
	 * is true exactly when the native call returned a nonzero handle.
	 */
	public boolean MakeUpdateInfo(byte[] oldcode, byte[] newcode, String pre_updateno)
	{
		this.Attach(TMNative.TMJSUMakeUpdateInfo(oldcode, newcode, pre_updateno));
		return IsValid();
	}
}
