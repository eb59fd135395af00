/*
 * Declares the JNI surface of the TalMapRP path-search library and the integer codes its calls
 * take. Native objects cross the boundary as int handles: cost tables, large files, configs,
 * region managers, path finders, search results and link-info lists. Each Create or Load that
 * returns a handle pairs with a Destroy or Free that takes it. Path finder calls accept origin and
 * destination flags and a TMRPFindInfo carrying cost and info-manager handles. Results are read
 * back by index through the SearchResult getters.
 */
package com.telneren.gis.talmaprp;

import android.os.Build;
import android.util.Log;

public class TMRPNative
{
	static
	{
		Log.i("TalMapRP Loading" , "CPU ABI : " + Build.CPU_ABI);
		// Loading happens once, when the class is first initialized. If no libTalMapRP.so matches
		// the ABI logged above, loadLibrary throws UnsatisfiedLinkError and none of the native
		// methods here can run.
		System.loadLibrary("TalMapRP");
	}

	
	//-----------------------------------------------------------------
	//-- Create, Destroy
	//-----------------------------------------------------------------
	
	public static native int 		TMRPJLoadCost(String Path);
	/**
	 * Frees a handle from TMRPJLoadCost. That is the kind of handle TMRPFindInfo.hCost carries
	 * into a search.
	 */
	public static native void 		TMRPJFreeCost(int hCost);
	
	/**
	 * Opens a large file and returns a handle. Its size and address come back from the two getters
	 * below as plain ints, the same form TMRPJRegionManCreateFromBuffer takes for its address and
	 * size.
	 */
	public static native int 		TMRPJCreateLargeFileHandle(String Path);
	public static native void 		TMRPJDestroyLargeFileHandle(int hLargeFile);
	
	public static native int 		TMRPJGetLargeFileHandleSize(int hLargeFile);
	/**
	 * The address is opaque to Java code and is meant only to be passed back into native calls.
	 */
	public static native int 		TMRPJGetLargeFileHandlePtr(int hLargeFile);	  
	
	//-----------------------------------------------------------------
	//-- Config
	//-----------------------------------------------------------------
	
	public static final int TMRP_CONFIG_VAR_0LEVELSEARCHLIMIT		= 0;
	/**
	 * Search limits and penalties come in pairs per level: 0LEVELSEARCHLIMIT (0) goes with this
	 * penalty (1), and 1LEVELSEARCHLIMIT (2) goes with its penalty (3).
	 */
	public static final int TMRP_CONFIG_VAR_0LEVELSEARCHLIMITPENALTY= 1;
	public static final int TMRP_CONFIG_VAR_1LEVELSEARCHLIMIT		= 2;
	public static final int TMRP_CONFIG_VAR_1LEVELSEARCHLIMITPENALTY= 3;
	public static final int TMRP_CONFIG_VAR_0LEVELSEARCHONLYDISTANCE= 4;
	public static final int TMRP_CONFIG_VAR_0LEVELSEARCHONLYPENALTY	= 5;
	public static final int TMRP_CONFIG_VAR_FORCE_USEROADCATE		= 6;
	public static final int TMRP_CONFIG_VAR_FORCE_USENODEATTR		= 7;
	public static final int TMRP_CONFIG_VAR_USE_UNPAVED_ROAD_COST	= 8;
	/**
	 * MAX is 255, not the count of defined indices, which is nine (0 to 8).
	 */
	public static final int TMRP_CONFIG_VAR_MAX						= 255;
	
	/**
	 * Road-category and node-attribute groups reuse the values 1 and 2, so the constant's name,
	 * not its number, tells the two groups apart.
	 */
	public static final int TPF_CFG_ROADCATE_HITTEST = 1;
	public static final int TPF_CFG_ROADCATE_SONLINK = 2;	
	
	public static final int TPF_CFG_NODEATTR_HITTEST = 1;
	public static final int TPF_CFG_NODEATTR_SONNODE = 2;	
	
	/**
	 * Config calls take a handle such as the one TMRPJPathFinderGetConfig returns.
	 */
	public static native int 		TMRPJConfigGetUseUnpaved(int hConfig);	
	
	public static native int 		TMRPJConfigGetUseRoadCate(int hConfig, int nRoadCate);
	public static native int 		TMRPJConfigGetUseRoadCateCost(int hConfig, int nRoadCate);	
	
	public static native int 		TMRPJConfigGetUseNodeAttr(int hConfig, int nNodeAttr);
	public static native int 		TMRPJConfigGetUseNodeAttrCost(int hConfig, int nNodeAttr);	
	
	//// VARIABLE
	
	public static native int 		TMRPJConfigGetIntVariable(int hConfig, int nType);	
	
	//// SET
	
	public static native void 		TMRPJConfigSetUseUnpaved(int hConfig, int nUse);
	
	public static native void 		TMRPJConfigSetUseRoadCate(int hConfig, int nRoadCate, int nUse);	
	public static native void 		TMRPJConfigSetUseRoadCateCost(int hConfig, int nRoadCate, int nCost);	
	
	public static native void 		TMRPJConfigSetUseNodeAttr(int hConfig, int nNodeAttr, int nUse);
	public static native void 		TMRPJConfigSetUseNodeAttrCost(int hConfig, int nNodeAttr, int nCost);
	
	/**
	 * nType is one of the TMRP_CONFIG_VAR_* indices above.
	 */
	public static native void 		TMRPJConfigSetIntVariable(int hConfig, int nType, int nValue);
	
	//-----------------------------------------------------------------
	//-- TollGateInfoMan
	//-----------------------------------------------------------------	
	public static native int 		TMRPJTollGateInfoManCreate(String Path, int nSize);
	/**
	 * Releases a handle made by TMRPJTollGateInfoManCreate from a path and size.
	 * TMRPFindInfo.hTollGateInfoMan is the field that carries such a handle into a search.
	 */
	public static native void 		TMRPJTollGateInfoManDestroy(int hTollGateInfoMan);	
	
	//-----------------------------------------------------------------
	//-- TurnInfoMan
	//-----------------------------------------------------------------	
	public static native int 		TMRPJTurnInfoManCreate(String Path, int nSize);
	/**
	 * Releases a TMRPJTurnInfoManCreate handle, the kind TMRPFindInfo.hTurnInfoMan holds.
	 */
	public static native void 		TMRPJTurnInfoManDestroy(int hTurnInfoMan);	
		
	//-----------------------------------------------------------------
	//-- RegionMan
	//-----------------------------------------------------------------
	
	public final static int TPF_ROADCATE_UNKNOWN	= 0x00;

	/**
	 * Road category codes run 0x00 to 0x0C, one value per category. Values such as 0x03 share bits
	 * with 0x01 and 0x02, so the codes are compared for equality, not combined as flags.
	 */
	public final static int TPF_ROADCATE_HIGHWAY 	 = 0x01; // 고속도로
	public final static int TPF_ROADCATE_MOTORWAY 	 = 0x02; // 자동차 전용도로 
	public final static int TPF_ROADCATE_NATIONAL 	 = 0x03; // 국도
	public final static int TPF_ROADCATE_JIBANGDO1 	 = 0x04; // 지방도1
	public final static int TPF_ROADCATE_JIBANGDO2 	 = 0x05; // 지방도2
	public final static int TPF_ROADCATE_MAINROAD1 	 = 0x06; // 도시부간선도로 1
	public final static int TPF_ROADCATE_MAINROAD2 	 = 0x07; // 도시부간선도로 2
	public final static int TPF_ROADCATE_MAINROAD3 	 = 0x08; // 도시부간선도로 3
	public final static int TPF_ROADCATE_ETC1	  	 = 0x09; // 기타1(일반국도 수준)
	public final static int TPF_ROADCATE_ETC2	  	 = 0x0A; // 기타2
	public final static int TPF_ROADCATE_DETAIL	  	 = 0x0B; // 상세 분류 코드
	public final static int TPF_ROADCATE_FERRY   	 = 0x0C; // 훼리			

	/**
	 * Node attribute codes run 0x01 to 0x0C in the same way. They reuse the road category numbers,
	 * so a bare value does not say which set it came from.
	 */
	public final static int TPF_NODEATTR_CROSS			 = 0x01; // 입체교차
	public final static int TPF_NODEATTR_CHANGEATTR 	 = 0x02; // 링크속성변화
	public final static int TPF_NODEATTR_ADDVALUE 		 = 0x03; // Addvalue
	public final static int TPF_NODEATTR_DETAILCROSS     = 0x04; // 상세 입체 교차
	public final static int TPF_NODEATTR_ENDROAD		 = 0x05; // 양방향 Node 에서의 끝점
	public final static int TPF_NODEATTR_UTURN			 = 0x06; // UTURN
	public final static int TPF_NODEATTR_ADJNODE		 = 0x07; // NODEATTR_CROSS  이외의 경우
	public final static int TPF_NODEATTR_NOTDEFIINE1	 = 0x08;    //  아예 TPF_NODEATTR_NOTINPRG, NODE_POLICE, NODE_WALKWAY, NODE_RCSEATCH 포함
	public final static int TPF_NODEATTR_SIGNAL		  	 = 0x09; // 신호등
	public final static int TPF_NODEATTR_FERRY         	 = 0x0A; // 페리정보, 페리 구간 속성을 가지고 있지만, 승하차는 없는곳
	public final static int TPF_NODEATTR_CROSSING		 = 0x0B;
	public final static int TPF_NODEATTR_TOLLGATE		 = 0x0C; // 톨게이트	
	
	public static native int 		TMRPJRegionManGetDataInfo(int hRegionMan, int nType);
	
	public static native boolean 	TMRPJRegionManCreate(int hRegionMan, String sPath, int nRegionSize);
	/**
	 * This variant takes a buffer handle, an int address and a size, which matches what the
	 * large-file handle calls return.
	 */
	public static native boolean 	TMRPJRegionManCreateFromBuffer(int hRegionBuf, int hRegionBufAddr, int nSize);
	
	/**
	 * Three lookups return an int for a position: by one point within distance and angle ranges,
	 * by two points within a distance range, or by a known link id and direction. bCheckHidden is
	 * passed through to the first two.
	 */
	public static native int 		TMRPJRegionManGetPosInfoByMapPosAngle(int hRegionMan, TMRPMapPos mapPos, double dDistanceRange, double dAngleRange, boolean bCheckHidden);
	public static native int 		TMRPJRegionManGetPosInfoByTwoMapPos(int hRegionMan, TMRPMapPos mapPos1, TMRPMapPos mapPos2, double dDistanceRange, boolean bCheckHidden);	
	
	public static native int 		TMRPJRegionManGetPosInfoByInfo(int hRegionMan, TMRPMapPos mapPos, int nLinkID, int nDirection, int nVoid);
	
	public static native int 		TMRPJRegionManGetPosRegionInfoByMapPos(int hRegionMan, TMRPMapPos mapPos);
	public static native int 		TMRPJRegionManGetPosRegionInfoByNodePos(int hRegionMan, TMRPMapPos nodePos);	
	
	/**
	 * Search result getters share one shape: nIdx picks an entry, nType picks the field, and the
	 * two optional ints refine the request. The return type decides whether the result is an int,
	 * a map position or a string.
	 */
	public static native int 		TMRPJSearchResultGetInteger(int hSearchResultMan, int nIdx, int nType, int nOptional1, int nOptional2);
	public static native TMRPMapPos TMRPJSearchResultGetMapPos(int hSearchResultMan, int nIdx, int nType, int nOptional1, int nOptional2);	
	public static native String 	TMRPJSearchResultGetString(int hSearchResultMan, int nIdx, int nType, int nOptional1, int nOptional2);
	
	public static native int 		TMRPJSearchResultListGetInteger(int hSearchResultList, int nIdx, int nType, int nOptional1, int nOptional2);

	
	/**
	 * Returns a path-finder handle that TMRPJPathFinderDestroy releases. Its region manager,
	 * config and search result handles are fetched through the getters below.
	 */
	public static native int 		TMRPJPathFinderCreate();
	public static native void 		TMRPJPathFinderDestroy(int hPathFinder);	
	public static native void 		TMRPJPathFinderClear(int hPathFinder);
	public static native void 		TMRPJPathFinderFreeSearchResult(int hPathFinder, int hSearchResult);
	
	public static native int 		TMRPJPathFinderGetSearchResult(int hPathFinder);
	public static native int 		TMRPJPathFinderGetRegionMan(int hPathFinder);
	public static native int 		TMRPJPathFinderGetConfig(int hPathFinder);
	
	public static native int 		TMRPJPathFinderSearchPath(int hPathFinder, TMRPFindInfo FindInfo);	

	/**
	 * Fills info into a search result, with TMRPPatchInfo flags choosing which shape, clipping and
	 * name fields are set. The boolean return reports the outcome.
	 */
	public static native boolean 	TMRPJPathFinderSetRGInfoToSearchResult(int hPathFinder, int hSearchResult, TMRPPatchInfo PatchInfo);
	
	/**
	 * Multi-point search with nPassCount pass points. This variant takes no array, while the one
	 * below receives the points as TMRPDirMapPos[].
	 */
	public static native int 		TMRPJPathFinderHelperMultiSearchPath2(int hPathFinder, TMRPFindInfo FindInfo, TMRPPatchInfo PatchInfo, int nPassCount);
	/**
	 * Each pass point carries its own direction. nPassCount is sent beside the array rather than
	 * derived from its length.
	 */
	public static native int        TMRPJPathFinderHelperMultiSearchPath(int hPathFinder, TMRPFindInfo FindInfo, TMRPPatchInfo PatchInfo, int nPassCount, TMRPDirMapPos[] pPasses);

	public static native void       TMRPJPathFinderHelperFreePathResultList(int hPathFinder);
	
	/**
	 * Origin and destination flags take integer x and y coordinates and return an int. The clear
	 * calls below remove origin flags, destination flags, or all flags.
	 */
	public static native int 		TMRPJPathFinderAddOriginFlag(int hPathFinder, int nX, int nY);
	public static native int 		TMRPJPathFinderAddDestinationFlag(int hPathFinder, int nX, int nY);

	public static native void       TMRPJPathFinderClearOriginFlag(int hPathFinder);
	public static native void       TMRPJPathFinderClearDestinationFlag(int hPathFinder);
	public static native void       TMRPJPathFinderClearFlag(int hPathFinder);
	
	//-----------------------------------------------------------------
	//-- LinkInfo
	//-----------------------------------------------------------------
	
	public static native void       TMRPJPosLinkInfoDestroy(int hPosLinkInfo);
	
	/**
	 * All link-info calls take one position link handle, and IsValid can check that handle before
	 * category, names or position are read.
	 */
	public static native boolean    TMRPJPosLinkInfoIsValid(int hPosLinkInfo);
	
	public static native void       TMRPJPosLinkInfoSetDirectionToBoth(int hPosLinkInfo);
	public static native void       TMRPJPosLinkInfoSetDirection(int hPosLinkInfo, int nDirection);
	
	public static native int 	    TMRPJPosLinkInfoGetRoadCate(int hPosLinkInfo);
	
	public static native String 	TMRPJPosLinkInfoGetRoadName(int hPosLinkInfo);
	public static native String 	TMRPJPosLinkInfoGetFacilityName(int hPosLinkInfo);

	public static native TMRPMapPos TMRPJPosLinkInfoGetLinkMapPos(int hPosLinkInfo);
	
	/**
	 * Clear empties a list, while Destroy releases the list handle itself.
	 */
	public static native int 	    TMRPJPosLinkInfoListCreate();
	public static native void       TMRPJPosLinkInfoListDestroy(int hPosLinkInfoList);
	
	public static native void       TMRPJPosLinkInfoListClear(int hPosLinkInfoList);
	
	/**
	 * Each added link info carries its own direction. GetListCount reports the number of entries.
	 */
	public static native int 	    TMRPJPosLinkInfoListAddPosLinkInfo(int hPosLinkInfoList, int hPosLinkInfo, int nDirection);
	public static native int 	    TMRPJPosLinkInfoListGetListCount(int hPosLinkInfoList);
}
