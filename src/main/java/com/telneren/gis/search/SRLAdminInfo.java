package com.telneren.gis.search;

public class SRLAdminInfo extends SRLBase {
	public SRLAdminInfo(){};
	
	public SRLAdminInfo(int handle){
		super(handle);
	}
	
	/** destroy AdminInfo */
	protected void DestroyObject(int handle){
		// Frees the handle from GetHandle() rather than the handle argument; Destroy() passes the
		// same value, so both refer to one native object.
		SmartSearch.AdminInfoDestroy(GetHandle());
	}
	
	/** Get item administration code*/
	public String GetItemCode(){
		return SmartSearch.AdminInfoGetItemCode(GetHandle());	
	}
	
	/** Get item count*/
	public int GetItemCount(){	
		return SmartSearch.AdminInfoGetItemCount(GetHandle());	
	}
	
	/** Get item index*/
	public int GetItemIndex(){	
		return SmartSearch.AdminInfoGetItemIndex(GetHandle());	
	}
	
	/** Get item administration name*/
	public String GetItemName(){
		// A null from the native side becomes an empty string, so callers never see null here,
		// unlike GetItemCode().
		String sRet = SmartSearch.AdminInfoGetItemName(GetHandle());
		if(sRet == null) return "";
		return sRet;	
	}
	
	/**Set item index*/
	public void SetItemIndex(int iIndex){
		SmartSearch.AdminInfoSetItemIndex(GetHandle(), iIndex);	
	}
}
