package com.telneren.gis.search;

/**
 * POI manager: load the needed databases, set the filters (admin code, Apollo, CDG type, nearby
 * type, sub text), then search. Each search returns a new info object the caller must call
 * Destroy() on.
 */
public class SRLPOIMan extends SRLBaseMan {

	public SRLPOIMan(){};
	
	/** create POI manager*/
	protected int CreateObject(){
		return SmartSearch.POIManCreate();
	}
	
	/** delete POI manager*/
	protected void DestroyObject(int handle){
		SmartSearch.POIManDestroy(handle);
	}
	
	/** load POI CDGN index database*/
	public boolean LoadDB_CDGNIdx(String sDirectory){
		// Every single-argument loader here defaults to English.
		return LoadDB_CDGNIdx(sDirectory, SRLDefinition.LANG_TYPE_ENG);
	}
	
	/** load POI CDGN index database*/
	public boolean LoadDB_CDGNIdx(String sDirectory, int iLanguage){
		return SmartSearch.POIManLoadDBCDGNIdx(GetHandle(), sDirectory, iLanguage);
	}
	
	/** load POI info database*/
	public boolean LoadDB_CdgInfo(String sDirectory){
		return LoadDB_CdgInfo(sDirectory, SRLDefinition.LANG_TYPE_ENG);
	}
	
	/** load POI info database*/
	public boolean LoadDB_CdgInfo(String sDirectory, int iLanguage){
		return SmartSearch.POIManLoadDBCdgInfo(GetHandle(), sDirectory, iLanguage);
	}
	
	/** load POI name index database*/
	public boolean LoadDB_NameIdx(String sDirectory){
		return LoadDB_NameIdx(sDirectory, SRLDefinition.LANG_TYPE_ENG);
	}
	
	/** load POI name index database*/
	public boolean LoadDB_NameIdx(String sDirectory, int iLanguage){
		return SmartSearch.POIManLoadDBNameIdx(GetHandle(), sDirectory, iLanguage);
	}
	
	/** load POI nearby index database*/
	public boolean LoadDB_NrbyIdx(String sDirectory){
		return LoadDB_NrbyIdx(sDirectory, SRLDefinition.LANG_TYPE_ENG);
	}
	
	/** load POI nearby index database*/
	public boolean LoadDB_NrbyIdx(String sDirectory, int iLanguage){
		return SmartSearch.POIManLoadDBNrbyIdx(GetHandle(), sDirectory, iLanguage);
	}
	
	/** load POI info database*/
	public boolean LoadDB_PoiInfo(String sDirectory){
		return LoadDB_PoiInfo(sDirectory, SRLDefinition.LANG_TYPE_ENG);
	}
	
	/** load POI info database*/
	public boolean LoadDB_PoiInfo(String sDirectory, int iLanguage){
		return SmartSearch.POIManLoadDBPoiInfo(GetHandle(), sDirectory, iLanguage);
	}
	
	/** load POI road soi index database*/
	public boolean LoadDB_RoadSoiIdx(String sDirectory){
		return LoadDB_RoadSoiIdx(sDirectory, SRLDefinition.LANG_TYPE_ENG);
	}
	
	/** load POI road soi index database*/
	public boolean LoadDB_RoadSoiIdx(String sDirectory, int iLanguage){
		return SmartSearch.POIManLoadDBRoadSoiIdx(GetHandle(), sDirectory, iLanguage);
	}
	
	/** load POI road soi info database*/
	public boolean LoadDB_RoadSoiInfo(String sDirectory){
		return LoadDB_RoadSoiInfo(sDirectory, SRLDefinition.LANG_TYPE_ENG);
	}
		
	/** load POI road soi info database*/
	public boolean LoadDB_RoadSoiInfo(String sDirectory, int iLanguage){
		return SmartSearch.POIManLoadDBRoadSoiInfo(GetHandle(), sDirectory, iLanguage);
	}

	/** load POI telephone number index database*/
	public boolean LoadDB_TelNIdx(String sDirectory){
		return LoadDB_TelNIdx(sDirectory, SRLDefinition.LANG_TYPE_ENG);
	}
	
	/** load POI telephone number index database*/
	public boolean LoadDB_TelNIdx(String sDirectory, int iLanguage){
		return SmartSearch.POIManLoadDBTelNIdx(GetHandle(), sDirectory, iLanguage);
	}
	
	/** search POI by cdg number start with iOffset i2ReqItem*/
	public SRLCDGInfo SearchByCDGN(String sCDGN){
		// Offset 0 and a count of -1, which are passed to the native side unchanged, like the
		// other short search overloads.
		return SearchByCDGN(sCDGN, 0, -1);
	}
	
	/** search POI by cdg number start with iOffset i2ReqItem*/
	public SRLCDGInfo SearchByCDGN(String sCDGN, int iOffset, int i2ReqItem){
		int hInfo = SmartSearch.POIManSearchByCDGN(GetHandle(), sCDGN, iOffset, i2ReqItem);
		return new SRLCDGInfo(hInfo);
	}
	
	/** search POI by name start with iOffset i2ReqItem*/
	public SRLPOIInfo SearchByName(String sName){
		return SearchByName(sName, 0, -1);
	}
	
	/** search POI by name start with iOffset i2ReqItem*/
	public SRLPOIInfo SearchByName(String sName, int iOffset, int i2ReqItem){
		int hInfo = SmartSearch.POIManSearchByName(GetHandle(), sName, iOffset, i2ReqItem);
		return new SRLPOIInfo(hInfo);
	}
	
	/** search POI by nearby start with iOffset i2ReqItem*/
	public SRLPOIInfo SearchByNrby(int i2Distance, int iNrbyType, int iResultMode){
		return SearchByNrby(i2Distance, iNrbyType, iResultMode, 0, -1);
	}
	
	/** search POI by nearby start with iOffset i2ReqItem*/
	public SRLPOIInfo SearchByNrby(int X, int Y, int i2Distance, int iNrbyType){
		return SearchByNrby(X, Y, i2Distance, iNrbyType, 0, -1);
	}
	
	/** search POI by nearby start with iOffset i2ReqItem*/
	public SRLPOIInfo SearchByNrby(int i2Distance, int iNrbyType, int iResultMode, int iOffset, int i2ReqItem){
		int hInfo = SmartSearch.POIManSearchByNrby(GetHandle(), i2Distance, iNrbyType, iResultMode, iOffset, i2ReqItem);
		return new SRLPOIInfo(hInfo);
	}
	
	/** search POI by nearby start with iOffset i2ReqItem*/
	public SRLPOIInfo SearchByNrby(int X, int Y, int i2Distance, int iNrbyType, int iOffset, int i2ReqItem){
		int hInfo = SmartSearch.POIManSearchByNrbyEx(GetHandle(), X, Y, i2Distance, iNrbyType, iOffset, i2ReqItem);
		return new SRLPOIInfo(hInfo);
	}
	
	/** search POI by road soi start with iOffset i2ReqItem*/
	public SRLPOIInfo SearchByRoadSoi(String sRoadSoi){
		return SearchByRoadSoi(sRoadSoi, 0, -1);
	}
	
	/** search POI by road soi start with iOffset i2ReqItem*/
	public SRLPOIInfo SearchByRoadSoi(String sRoadSoi, int iOffset, int i2ReqItem){
		int hInfo = SmartSearch.POIManSearchByRoadSoi(GetHandle(), sRoadSoi, iOffset, i2ReqItem);
		return new SRLPOIInfo(hInfo);
	}
	
	/** search POI by telephone number start with iOffset i2ReqItem*/
	public SRLPOIInfo SearchByTelN(String sTelN){
		return SearchByTelN(sTelN, 0, -1);
	}
	
	/** search POI by telephone number start with iOffset i2ReqItem*/
	public SRLPOIInfo SearchByTelN(String sTelN, int iOffset, int i2ReqItem){
		int hInfo = SmartSearch.POIManSearchByTelN(GetHandle(), sTelN, iOffset, i2ReqItem);
		return new SRLPOIInfo(hInfo);
	}
	
	/** search next by name*/
	public SRLPOIInfo SearchNextByName(){
		int hInfo = SmartSearch.POIManSearchNextByName(GetHandle());
		return new SRLPOIInfo(hInfo);
	}
	
	/** search next by road soi*/
	public SRLPOIInfo SearchNextByRoadSoi(){
		int hInfo = SmartSearch.POIManSearchNextByRoadSoi(GetHandle());
		return new SRLPOIInfo(hInfo);
	}
	
	/** search next by telephone number*/
	public SRLPOIInfo SearchNextByTelN(){
		int hInfo = SmartSearch.POIManSearchNextByTelN(GetHandle());
		return new SRLPOIInfo(hInfo);
	}
	
	/** set administration code*/
	public boolean SetAdminCode(){
		// An empty code with clear set to true.
		return SetAdminCode("", true);
	}

	/** set administration code*/
	public boolean SetAdminCode(String sAdminID){
		return SetAdminCode(sAdminID, true);
	}
	
	/** set administration code*/
	public boolean SetAdminCode(String sAdminID, boolean bClear){
		return SmartSearch.POIManSetAdminCode(GetHandle(), sAdminID, bClear);
	}
	
	/** set Apollo*/
	public boolean SetApolloCode(){
		// Zero code and ID with clear set to true.
		return SetApolloCode(0, 0, true);
	}

	/** set Apollo*/
	public boolean SetApolloCode(int iApolloCode, int iApolloID){
		return SetApolloCode(iApolloCode, iApolloID, true);
	}
	
	/** set Apollo*/
	public boolean SetApolloCode(int iApolloCode, int iApolloID, boolean bClear){
		return SmartSearch.POIManSetApolloCode(GetHandle(), iApolloCode, iApolloID, bClear);
	}
	
	/** set CDGN type*/
	public boolean SetCDGType(){
		return SetCDGType(0, true);
	}
	
	/** set CDGN type*/
	public boolean SetCDGType(int iType){
		return SetCDGType(iType, true);
	}
	
	/** set CDGN type*/
	public boolean SetCDGType(int iType, boolean bClear){
		return SmartSearch.POIManSetCDGType(GetHandle(), iType, bClear);
	}
	
	/** set name search information*/
	public boolean SetNameSearchInfo(String sName, String sValue, int iWildExpressionMode){
		// The name is passed both as a String and as Thai-encoded bytes; the value is passed only
		// as bytes.
		byte[] bValue = SRLStringUtil.GetThaiBytesFromString(sValue);
		byte[] bName = SRLStringUtil.GetThaiBytesFromString(sName);
		return SmartSearch.POIManSetNameSearchInfo(GetHandle(), sName, bName, bValue, iWildExpressionMode);
	}
	
	/** set nearby type*/
	public boolean SetNearbyType(){
		return SetNearbyType(0, true);
	}
	
	/** set nearby type*/
	public boolean SetNearbyType(int iType){
		return SetNearbyType(iType, true);
	}
	
	/** set nearby type*/
	public boolean SetNearbyType(int iType, boolean bClear){
		return SmartSearch.POIManSetNearbyType(GetHandle(), iType, bClear);
	}

	/** set road SOI search information*/
	public boolean SetRoadSOISearchInfo(String sName, String sValue, int iWildExpressionMode){
		byte[] bValue = SRLStringUtil.GetThaiBytesFromString(sValue);
		byte[] bName = SRLStringUtil.GetThaiBytesFromString(sName);
		return SmartSearch.POIManSetRoadSOISearchInfo(GetHandle(), sName, bName, bValue, iWildExpressionMode);
	}
	
	/** set sub text*/
	public boolean SetSubText(){
		// Passes null text with bBeginWith true.
		return SmartSearch.POIManSetSubText(GetHandle(), null, true);
	}
	
	/** set sub text*/
	public boolean SetSubText(String sText, boolean bBeginWith){
		// The text is passed to the native side as Thai-encoded bytes.
		byte[] bText = SRLStringUtil.GetThaiBytesFromString(sText);
		return SmartSearch.POIManSetSubText(GetHandle(), bText, bBeginWith);
	}
	
	/** set Tel number search info*/
	public boolean SetTelSearchInfo(String sName, String sValue, int iWildExpressionMode){
		byte[] bValue = SRLStringUtil.GetThaiBytesFromString(sValue);
		byte[] bName = SRLStringUtil.GetThaiBytesFromString(sName);
		return SmartSearch.POIManSetTelSearchInfo(GetHandle(), sName, bName, bValue, iWildExpressionMode);
	}
	
	/** The Nearby type is used for searching POIs by area.*/
	public final class NearbyType{
		public static final int ALL 				= 0; 
		public static final int GASSTATION			= 1;
		public static final int HOTEL				= 2; 
		public static final int HOSPITAL			= 3; 
		public static final int RESTAURANT			= 4; 
		public static final int ATM					= 5; 
		public static final int BANK				= 6; 
		public static final int CONVENIENCESTORE	= 7;
		public static final int AUTOSERVICE			= 8;
		public static final int POLICESTATION		= 9;
	}

	/** The CDG guide type is used for searching POI guides.*/
	public final class CDGGuideType{		
		public static final int ALL 			= 0;
		public static final int FOOD			= 1;
		public static final int ACCOMMODATIONS	= 2; 
		public static final int SHOPPING	 	= 3; 
		public static final int ATTRACTIONS		= 4; 
	}
}
