/*
 * Reads item counts and per-branch property values through a lane item handle, which DestroyObject
 * releases natively.
 */
package com.telneren.gis.search;

public class SRLLaneInfo extends SRLBase{
	public SRLLaneInfo(){}

	protected void DestroyObject(int handle){
		SmartSearch.LaneManDestroyItem(GetHandle());
	}
	
	public int GetItemCount(){
		return SmartSearch.LaneManGetItemCount(GetHandle());
	}
	
	public int GetItemValue(int iBranchId, int ipropIndex){
		return SmartSearch.LaneManGetItemValue(GetHandle(), iBranchId, ipropIndex);
	}
}
