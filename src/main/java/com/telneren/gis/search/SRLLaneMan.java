/*
 * The handle comes from LoadData, not construction: CreateObject returns zero, so a new instance
 * stays invalid until LoadData succeeds.
 */
package com.telneren.gis.search;

public class SRLLaneMan extends SRLBaseMan{

	public SRLLaneMan(){}

	protected int CreateObject(){
		return 0;
	}
	
	protected void DestroyObject(int handle){
		SmartSearch.LaneManDestroy(handle);
	}
	
	public SRLLaneInfo GetLaneInfo(int iEdgeIdx){
		int handle = SmartSearch.LaneManGetItem(GetHandle(), iEdgeIdx);
		// Stays null when the native item handle is zero.
		SRLLaneInfo oInfrom = null;
		if(handle != 0){
			oInfrom = new SRLLaneInfo();
			oInfrom.SetHandle(handle);
		}
		return oInfrom;
	}
	
	public boolean LoadData(String sDirectory){
		int handle = SmartSearch.LaneManCreate(sDirectory);
		if(handle != 0){
			SetHandle(handle);
		}
		return IsValid();
	}
}
