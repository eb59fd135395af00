/*
 * Reads fields of a native search result by four integer codes: category, field, list index and
 * sub-index. Category 0 holds the search ID and totals, 10 the path item list, 20 the summary
 * list, 30 toll fares, and 40 origin and destination positions. Each list category also has a
 * NumItem accessor that reads field 10 with index 0. Every public accessor goes through one of
 * three typed lookups, which pass hObject and the codes to TMRPNative.
 */
package com.telneren.gis.talmaprp;

public class TMRPSearchResult extends TMRPTemplate {
	TMRPSearchResult()
	{
	}
	TMRPSearchResult(int searchResultHandle)
	{
		super(searchResultHandle);
	}
	// Native lookup by category, field, list index and sub-index
	protected int GetInteger(int item1, int item2, int item3, int item4)
	{
		return TMRPNative.TMRPJSearchResultGetInteger(hObject, item1, item2, item3, item4);
	}
	protected TMRPMapPos GetMapPos(int item1, int item2, int item3, int item4)
	{
		return TMRPNative.TMRPJSearchResultGetMapPos(hObject, item1, item2, item3, item4);
	}
	protected String GetString(int item1, int item2, int item3, int item4)
	{
		return TMRPNative.TMRPJSearchResultGetString(hObject, item1, item2, item3, item4);
	}
	/**
	 * For example, PathInfo_List_Direction(3) calls GetInteger(10, 30, 3, 0), which reads field 30
	 * of path item 3.
	 */
	public int PathInfo_List_Direction(int index)
	{
		return GetInteger(10, 30, index, 0);
	}
	public int PathInfo_List_Link_LinkCate(int index)
	{
		return GetInteger(10, 65, index, 0);
	}
	public int PathInfo_List_Link_LinkFacility(int index)
	{
		return GetInteger(10, 64, index, 0);
	}
	public int PathInfo_List_Link_LinkID(int index)
	{
		return GetInteger(10, 62, index, 0);
	}
	public int PathInfo_List_Link_LinkLength(int index)
	{
		return GetInteger(10, 60, index, 0);
	}
	/**
	 * The vertex count and the vertex value both take only the path item index, with the sub-index
	 * fixed at 0.
	 */
	public int PathInfo_List_Link_LinkShape_NumVertex(int index)
	{
		return GetInteger(10, 70, index, 0);
	}
	public int PathInfo_List_Link_LinkShape_Vertex(int index)
	{
		return GetInteger(10, 71, index, 0);
	}
	public String PathInfo_List_Link_LongName(int index)
	{
		return GetString(10, 69, index, 0);
	}
	public String PathInfo_List_Link_MiddleName(int index)
	{
		return GetString(10, 68, index, 0);
	}
	public int PathInfo_List_Link_RoadCate(int index)
	{
		return GetInteger(10, 63, index, 0);
	}
	public String PathInfo_List_Link_RoadName(int index)
	{
		return GetString(10, 66, index, 0);
	}
	public String PathInfo_List_Link_ShortName(int index)
	{
		return GetString(10, 67, index, 0);
	}
	public int PathInfo_List_Link_TLinkID(int index)
	{
		return GetInteger(10, 61, index, 0);
	}
	public int PathInfo_List_Node_NodeAttr(int index)
	{
		return GetInteger(10, 52, index, 0);
	}
	public int PathInfo_List_Node_NodeID(int index)
	{
		return GetInteger(10, 51, index, 0);
	}
	public String PathInfo_List_Node_NodeName(int index)
	{
		return GetString(10, 53, index, 0);
	}
	/**
	 * This is the only path-list field read through the map-position lookup.
	 */
	public TMRPMapPos PathInfo_List_Node_NodePos(int index)
	{
		return GetMapPos(10, 50, index, 0);
	}
	/**
	 * Route-guidance code fields 40 to 45 in the path list mirror fields 20 to 25 in the summary
	 * list.
	 */
	public int PathInfo_List_RGCode_Direction(int index)
	{
		return GetInteger(10, 40, index, 0);
	}
	public int PathInfo_List_RGCode_ETC(int index)
	{
		return GetInteger(10, 42, index, 0);
	}
	public int PathInfo_List_RGCode_Facility(int index)
	{
		return GetInteger(10, 41, index, 0);
	}
	public int PathInfo_List_RGCode_Level(int index)
	{
		return GetInteger(10, 44, index, 0);
	}
	public int PathInfo_List_RGCode_OrgLinkID(int index)
	{
		return GetInteger(10, 45, index, 0);
	}
	public int PathInfo_List_RGCode_OtherInfo(int index)
	{
		return GetInteger(10, 43, index, 0);
	}
	public int PathInfo_List_Toll_ID(int index)
	{
		return GetInteger(10, 80, index, 0);
	}
	public int PathInfo_List_Toll_Type(int index)
	{
		return GetInteger(10, 81, index, 0);
	}
	public int PathInfo_List_TravelTime(int index)
	{
		return GetInteger(10, 20, index, 0);
	}
	/**
	 * Item count for the path list, read with index 0.
	 */
	public int PathInfo_NumItem()
	{
		return GetInteger(10, 10, 0, 0);
	}
	/**
	 * The third code picks the end (10 for origin, 20 for destination), and the field picks
	 * flagged (10) or result (20) positions. For example, PosInfo_Result_OriginPos reads (40, 20,
	 * 10, 0).
	 */
	public TMRPMapPos PosInfo_Flag_DestinationPos()
	{
		return GetMapPos(40, 10, 20, 0);
	}
	public TMRPMapPos PosInfo_Flag_OriginPos()
	{
		return GetMapPos(40, 10, 10, 0);
	}
	public TMRPMapPos PosInfo_Result_DestinationPos()
	{
		return GetMapPos(40, 20, 20, 0);
	}
	public TMRPMapPos PosInfo_Result_OriginPos()
	{
		return GetMapPos(40, 20, 10, 0);
	}
	/**
	 * The top-level values SearchID, TotalLength and TotalTravelTime use category 0 with index 0.
	 */
	public int SearchID()
	{
		return GetInteger(0, 10, 0, 0);
	}
	public int Summary_List_Distance(int index)
	{
		return GetInteger(20, 50, index, 0);
	}
	public TMRPMapPos Summary_List_EdNodePos(int index)
	{
		return GetMapPos(20, 30, index, 0);
	}
	/**
	 * The start and end path indexes (fields 60 and 70) are returned as plain ints with no range
	 * check here.
	 */
	public int Summary_List_EdPathIdx(int index)
	{
		return GetInteger(20, 70, index, 0);
	}
	public String Summary_List_FacilName(int index)
	{
		return GetString(20, 80, index, 0);
	}
	public int Summary_List_RGCode_Direction(int index)
	{
		return GetInteger(20, 20, index, 0);
	}
	public int Summary_List_RGCode_ETC(int index)
	{
		return GetInteger(20, 22, index, 0);
	}
	public int Summary_List_RGCode_Facility(int index)
	{
		return GetInteger(20, 21, index, 0);
	}
	public int Summary_List_RGCode_Level(int index)
	{
		return GetInteger(20, 24, index, 0);
	}
	public int Summary_List_RGCode_OrgLinkID(int index)
	{
		return GetInteger(20, 25, index, 0);
	}
	public int Summary_List_RGCode_OtherInfo(int index)
	{
		return GetInteger(20, 23, index, 0);
	}
	public String Summary_List_RoadName(int index)
	{
		return GetString(20, 90, index, 0);
	}
	public int Summary_List_SACnt(int index)
	{
		return GetInteger(20, 100, index, 0);
	}
	/**
	 * This accessor uses the fourth code. SAName(2, 1) calls GetString(20, 110, 2, 1), while
	 * Summary_List_SACnt reads field 100 for the same summary item.
	 */
	public String Summary_List_SAName(int index, int subIndex)
	{
		return GetString(20, 110, index, subIndex);
	}
	public int Summary_List_StPathIdx(int index)
	{
		return GetInteger(20, 60, index, 0);
	}
	public int Summary_List_Time(int index)
	{
		return GetInteger(20, 40, index, 0);
	}
	/**
	 * Item count for the summary list, read as field 10 with index 0.
	 */
	public int Summary_NumItem()
	{
		return GetInteger(20, 10, 0, 0);
	}
	/**
	 * Start and end IDs (fields 20 and 30) sit beside start and end indexes (fields 40 and 50) in
	 * the toll fare list.
	 */
	public int TollFare_List_EndID(int index)
	{
		return GetInteger(30, 30, index, 0);
	}
	public int TollFare_List_EndIdx(int index)
	{
		return GetInteger(30, 50, index, 0);
	}
	/**
	 * The fare also takes a sub-index and reads (30, 70, index, subIndex).
	 */
	public int TollFare_List_Fare(int index, int subIndex)
	{
		return GetInteger(30, 70, index, subIndex);
	}
	public int TollFare_List_StartID(int index)
	{
		return GetInteger(30, 20, index, 0);
	}
	public int TollFare_List_StartIdx(int index)
	{
		return GetInteger(30, 40, index, 0);
	}
	public int TollFare_List_Type(int index)
	{
		return GetInteger(30, 60, index, 0);
	}
	/**
	 * Item count for the toll fare list.
	 */
	public int TollFare_NumItem()
	{
		return GetInteger(30, 10, 0, 0);
	}
	public int TotalLength()
	{
		return GetInteger(0, 20, 0, 0);
	}
	public int TotalTravelTime()
	{
		return GetInteger(0, 30, 0, 0);
	}
}
