/*
 * Wraps a native category manager: the no-argument constructor creates one through SRLBaseMan's
 * Create, LoadDB fills it from a directory, and Search returns a SRLCategoryInfo holding the
 * native result handle.
 */
package com.telneren.gis.search;

public class SRLCategoryMan extends SRLBaseMan {
	
	public SRLCategoryMan(){};
	
	public SRLCategoryMan(int handle){
		super(handle);
	}
	
	
	/**
	 * super(handle) only stores the handle; SetHandle stores it again with the caller's flag, so
	 * Destroy can leave a shared manager unreleased.
	 */
	public SRLCategoryMan(int handle, boolean bAutoDeleteManager){
		super(handle);
		SetHandle(handle, bAutoDeleteManager);
	}
	
	/** create category manager*/
	protected int CreateObject(){
		return SmartSearch.CategoryManCreate();
	}
	
	/** destroy category manager*/
	protected void DestroyObject(int handle){
		SmartSearch.CategoryManDestroy(handle);
	}

	/** get category name*/
	public String GetCategoryName(int iCode){
		return GetCategoryName(iCode, 2);
	}
	
	/** get category name*/
	public String GetCategoryName(int iCode, int iLanguage){
		// The native call returns bytes, which are decoded through
		// SRLStringUtil.GetThaiStringFromBytes.
		return SRLStringUtil.GetThaiStringFromBytes(SmartSearch.CategoryManGetCategoryName(GetHandle(), iCode, iLanguage));
	}
	
	/** load category database*/
	public boolean LoadDB(String sDirectory){
		return LoadDB(sDirectory, SRLDefinition.LANG_TYPE_ENG);
	}
	
	/** load category database*/
	public boolean LoadDB(String sDirectory, int iLanguage){
		return SmartSearch.CategoryManLoadDB(GetHandle(), sDirectory, iLanguage);
	}
	
	/** search category*/
	public SRLCategoryInfo Search(){
		// Passes zero for both code bounds and an empty keyword.
		return Search(0, 0, "");
	}
	
	/** search category*/
	public SRLCategoryInfo Search(int iMinCode, int iMaxCode, String sKeyword){
		int hInfo = SmartSearch.CategoryManSearch(GetHandle(), iMinCode, iMaxCode, sKeyword);
		return new SRLCategoryInfo(hInfo);
	}
}
