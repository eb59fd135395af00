package com.telneren.gis.search;

public class SRLCDGInfo extends SRLBase {
	public SRLCDGInfo(){};
	
	public SRLCDGInfo(int handle){
		super(handle);
	}
	
	/** destroy CDGInfo*/
	protected void DestroyObject(int handle){
		// Frees GetHandle(), the same value Destroy() passes as handle.
		SmartSearch.CDGInfoDestroy(GetHandle());
	}
	
	/** Get item administration code*/
	public String GetItemAdminCode(){
		return SmartSearch.CDGInfoGetItemAdminCode(GetHandle());	
	}
	
	/** Get item Apollo code*/
	public int GetItemApolloCode(){
		return SmartSearch.CDGInfoGetItemApolloCode(GetHandle());	
	}
	
	/** Get item Apollo Id*/
	public int GetItemApolloID(){
		return SmartSearch.CDGInfoGetItemApolloID(GetHandle());	
	}
	
	/** Get item cdgn type*/
	public int GetItemCDGType(){
		return SmartSearch.CDGInfoGetItemCDGType(GetHandle());	
	}
	
	/** Get item count*/
	public int GetItemCount(){	
		return SmartSearch.CDGInfoGetItemCount(GetHandle());	
	}
	
	/** Get item description*/
	public String GetItemDescription(){	
		// The description comes back as bytes and is decoded as Thai text.
		return SRLStringUtil.GetThaiStringFromBytes(SmartSearch.CDGInfoGetItemDescription(GetHandle()));	
	}
	
	/** Get item image link*/
	public int GetItemImgLink(){
		return SmartSearch.CDGInfoGetItemImgLink(GetHandle());	
	}
	
	/** Get item index*/
	public int GetItemIndex(){	
		return SmartSearch.CDGInfoGetItemIndex(GetHandle());	
	}
	
	/** Get item lat*/
	public int GetItemLat(){	
		return SmartSearch.CDGInfoGetItemLat(GetHandle());	
	}
	
	/** Get item lon*/
	public int GetItemLon(){	
		return SmartSearch.CDGInfoGetItemLon(GetHandle());	
	}
	
	/** Get item name*/
	public String GetItemName(int iLanguage){	
		// The raw name holds several language parts; GetNameByLang picks the part for iLanguage.
		String s = SRLStringUtil.GetThaiStringFromBytes(SmartSearch.CDGInfoGetItemName(GetHandle()));
		return SRLStringUtil.GetNameByLang(s, iLanguage);	
	}
	
	/** Get item style*/
	public String GetItemStyPri(){
		return SRLStringUtil.GetThaiStringFromBytes(SmartSearch.CDGInfoGetItemStyPri(GetHandle()));	
	}
	
	/** Get item telephone number*/
	public String GetItemTelNum(){	
		return SmartSearch.CDGInfoGetItemTelNum(GetHandle());	
	}
	
	/** Get item time table*/
	public String GetItemTimeDate(){
		return SRLStringUtil.GetThaiStringFromBytes(SmartSearch.CDGInfoGetItemTimeDate(GetHandle()));	
	}
	
	/**Set item index*/
	public void SetItemIndex(int iIndex){
		SmartSearch.CDGInfoSetItemIndex(GetHandle(), iIndex);	
	}
	
	/** sort by category*/
	public boolean SortByCategory(){
		return SmartSearch.CDGInfoSortByCategory(GetHandle());	
	}
	
	/** sort by distance*/
	public boolean SortByDistance(int iLatitude, int iLongitude){
		return SmartSearch.CDGInfoSortByDistance(GetHandle(), iLatitude, iLongitude);	
	}
	
	/** sort by name*/
	public boolean SortByName(){
		return SmartSearch.CDGInfoSortByName(GetHandle());	
	}
	
	/** sort by province*/
	public boolean SortByProvince(){
		// Sorts by administration name, which is what the native call orders by.
		return SmartSearch.CDGInfoSortByAdminName(GetHandle());
	}
}
