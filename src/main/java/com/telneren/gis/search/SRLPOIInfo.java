package com.telneren.gis.search;

public class SRLPOIInfo extends SRLBase {
	public SRLPOIInfo(){};
	
	public SRLPOIInfo(int handle){
		super(handle);
	}
	
	/** destroy POI object info*/
	protected void DestroyObject(int handle){
		// Frees GetHandle(), the same value Destroy() passes in.
		SmartSearch.POIInfoDestroy(GetHandle());
	}
	
	/** Get item administration code*/
	public String GetItemAdminCode(){
		return SmartSearch.POIInfoGetItemAdminCode(GetHandle());	
	}
	
	/** Get item Apollo code*/
	public int GetItemApolloCode(){
		return SmartSearch.POIInfoGetItemApolloCode(GetHandle());	
	}
	
	/** Get item Apollo Id*/
	public int GetItemApolloID(){
		return SmartSearch.POIInfoGetItemApolloID(GetHandle());	
	}
	
	/** Get item count*/
	public int GetItemCount(){	
		return SmartSearch.POIInfoGetItemCount(GetHandle());	
	}
	
	/** Get item index*/
	public int GetItemIndex(){	
		return SmartSearch.POIInfoGetItemIndex(GetHandle());	
	}
	
	/** Get item lat*/
	public int GetItemLat(){	
		return SmartSearch.POIInfoGetItemLat(GetHandle());	
	}
	
	/** Get item location*/
	public String GetItemLocation(int iLanguage){	
		// The raw location holds several language parts; the part for iLanguage is returned.
		String s = SRLStringUtil.GetThaiStringFromBytes(SmartSearch.POIInfoGetItemLocation(GetHandle()));
		return SRLStringUtil.GetNameByLang(s, iLanguage);	
	}
	
	/** Get item lon*/
	public int GetItemLon(){	
		return SmartSearch.POIInfoGetItemLon(GetHandle());	
	}
	
	/** Get item name*/
	public String GetItemName(int iLanguage){
		String sName = SRLStringUtil.GetThaiStringFromBytes(SmartSearch.POIInfoGetItemName(GetHandle()));
		return SRLStringUtil.GetNameByLang(sName, iLanguage);	
	}
	
	/** Get item telephone number*/
	public String GetItemTelNum(){
		return SmartSearch.POIInfoGetItemTelNum(GetHandle());	
	}
	
	/** Get item time table*/
	public String GetItemTimeDate(int iLanguage){
		String s = SRLStringUtil.GetThaiStringFromBytes(SmartSearch.POIInfoGetItemTimeDate(GetHandle()));	
		return SRLStringUtil.GetNameByLang(s, iLanguage, true);
	}
	
	/**Set item index*/
	public void SetItemIndex(int iIndex){
		SmartSearch.POIInfoSetItemIndex(GetHandle(), iIndex);	
	}
	
	/** sort by category*/
	public boolean SortByCategory(){
		return SmartSearch.POIInfoSortByCategory(GetHandle());	
	}
	
	/** sort by distance*/
	public boolean SortByDistance(int iLatitude, int iLongitude){
		return SmartSearch.POIInfoSortByDistance(GetHandle(), iLatitude, iLongitude);	
	}
	
	/** sort by name*/
	public boolean SortByName(){
		return SmartSearch.POIInfoSortByName(GetHandle());	
	}
	
	/** sort by province*/
	public boolean SortByProvince(){
		// Sorts by administration name, which is what the native call orders by.
		return SmartSearch.POIInfoSortByAdminName(GetHandle());	
	}
}
