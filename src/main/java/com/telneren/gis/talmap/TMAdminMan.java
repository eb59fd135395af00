/*
 * Manages administrative-area data through TMNative using this manager's hObject. LoadAdmin
 * attaches the database at dbPath; lookups return items wrapped as TMAdminItem, or info lists as
 * TMStrValue arrays.
 */
package com.telneren.gis.talmap;

public class TMAdminMan extends TMBaseMan
{
	TMAdminMan()
	{
		super();
	}
	
	TMAdminMan(long hObject)
	{
		super(hObject);
	}
	
	public void DestroyAdminItem(TMAdminItem cAdminItem)
	{
		// Passes the item's raw handle, read through GetObjectHandle, rather than the Java
		// wrapper.
		TMNative.TMAJAdminManDestroyAdminItem(hObject, cAdminItem.GetObjectHandle());
	}
	
	public TMStrValue[] GetAdminInfoList(String cCode, int nLanguage)
	{
		return TMNative.TMAJAdminManGetAdminInfoList(hObject, cCode, nLanguage);
	}
	
	public TMAdminItem GetAdminItem(int nClass, int nIdx)
	{
		// Each lookup wraps the returned handle in a new TMAdminItem without checking it.
		return new TMAdminItem(TMNative.TMAJAdminManGetAdminItem(hObject, nClass, nIdx));
	}
	
	public TMAdminItem GetAdminItemByCode(String cCode)
	{
		return new TMAdminItem(TMNative.TMAJAdminManGetAdminItemByCode(hObject, cCode));
	}
	
	public boolean LoadAdmin(String dbPath)
	{
		return TMNative.TMAJAdminManLoadAdmin(hObject, dbPath);
	}
}
