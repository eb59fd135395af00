package com.telneren.gis.search;

/**
 * Wraps a native category search result; the caller must call Destroy() to free it.
 */
public class SRLCategoryInfo extends SRLBase {

	public SRLCategoryInfo(){};
	
	public SRLCategoryInfo(int handle){
		super(handle);
	}
	
	/** destroy category info*/
	protected void DestroyObject(int handle){
		// Frees GetHandle(), the same value Destroy() passes in.
		SmartSearch.CategoryInfoDestroy(GetHandle());
	}
	
	/** get item count*/
	public int GetItemCount(){
		return SmartSearch.CategoryInfoGetItemCount(GetHandle());	
	}
	
	/** get item index*/
	public int GetItemIndex(){	
		return SmartSearch.CategoryInfoGetItemIndex(GetHandle());	
	}
	
	/** get item max code*/
	public int GetItemMaxCode(){	
		return SmartSearch.CategoryInfoGetItemMaxCode(GetHandle());	
	}
	
	/** get item min code*/
	public int GetItemMinCode(){	
		return SmartSearch.CategoryInfoGetItemMinCode(GetHandle());	
	}
	
	/** get item name*/
	public String GetItemName(){	
		// The name comes back as bytes and is decoded as Thai text.
		return SRLStringUtil.GetThaiStringFromBytes(SmartSearch.CategoryInfoGetItemName(GetHandle()));	
	}
	
	/**set item index*/
	public void SetItemIndex(int iIndex){
		SmartSearch.CategoryInfoSetItemIndex(GetHandle(), iIndex);	
	}
	
	/**sort by name*/
	public boolean SortByName(){
		return SmartSearch.CategoryInfoSortByName(GetHandle());	
	}
}
