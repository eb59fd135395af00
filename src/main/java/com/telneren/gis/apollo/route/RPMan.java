/*
 * Keeps the single route-planning state of the app: an origin, up to three via points and a
 * destination, each shown as a marker on the map. searchRoute turns these points into a multi-leg
 * path search on the native route engine and stores the result list. Other methods read that list
 * to draw the route, fit the map to it, move the current position along it during guidance, and
 * split it into link-ID groups. Re-searches reuse a via list that checkViaPosListsForResearch
 * trims as guidance passes each via. The same RPMan instance owns the memory-mapped region
 * database handle, which is recreated when the configured database path changes.
 */
package com.telneren.gis.apollo.route;

import android.graphics.drawable.Drawable;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.ApolloXMLConfig;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.TalMapObjectID;
import com.telneren.gis.apollo.activity.RouteSearchActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.apollo.poiwarning.SearchResultLinkId;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMLayerMan;
import com.telneren.gis.talmap.TMLayerStyle;
import com.telneren.gis.talmap.TMMagicImage;
import com.telneren.gis.talmap.TMMapRect;
import com.telneren.gis.talmap.TMNative;
import com.telneren.gis.talmap.TMPOIGroup;
import com.telneren.gis.talmap.TMPOIItem;
import com.telneren.gis.talmap.TMPOIMan;
import com.telneren.gis.talmap.TMPOIStyle;
import com.telneren.gis.talmap.TMPoint;
import com.telneren.gis.talmap.TMRouteItem;
import com.telneren.gis.talmap.TMRouteMan;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmapmm.TMMMPOS;
import com.telneren.gis.talmaprp.TMRPConfig;
import com.telneren.gis.talmaprp.TMRPFindInfo;
import com.telneren.gis.talmaprp.TMRPMapPos;
import com.telneren.gis.talmaprp.TMRPNative;
import com.telneren.gis.talmaprp.TMRPPatchInfo;
import com.telneren.gis.talmaprp.TMRPPathFinder;
import com.telneren.gis.talmaprp.TMRPPathFinderHelper;
import com.telneren.gis.talmaprp.TMRPPosLinkInfo;
import com.telneren.gis.talmaprp.TMRPPosLinkInfoList;
import com.telneren.gis.talmaprp.TMRPRegionMan;
import com.telneren.gis.talmaprp.TMRPSearchResult;
import com.telneren.gis.talmaprp.TMRPSearchResultList;
import com.telneren.gis.talmaprp.TMRPTurnInfoMan;

import java.util.ArrayList;

/**
 * Singleton reached through getInstance; drawing and searching lock on the instance so a redraw
 * cannot read the result list while a search replaces it.
 */
public class RPMan {
	/**
	 * Holds the native large-file handle for the region database, with its mapped pointer and
	 * size. searchRoute loads the database from this buffer when pointer and size are both
	 * positive. Otherwise it opens the database by path.
	 */
	public class RPFMMInfo {
		public String file = null;
		
		public int lfh_ptr;
		public int lfh_size;
		public int lfh;
		public RPFMMInfo() {
			init();
		}
		
		/**
		 * Zeroes the numeric handle fields but leaves file as it was.
		 */
		public void init() {
			lfh_ptr = lfh_size = lfh = 0;
		}
	}
	
	/**
	 * Slot indices for the three via points; LIMITED is the slot count and also the capacity hint
	 * for the via lists.
	 */
	public static final class VIA {
		public static final class CURSOR {
			public final static int INVALID	= -1;
			public final static int FIRST	= 0;
			public final static int SECOND	= 1;
			public final static int THIRD	= 2;
			
			public final static int LIMITED = 3;
		}
	}
	
	
	public enum E_COST_TYPE {
		/** 최단시간 */
		FASTEST,
		/** 최단거리 */
		SHORTEST,
		/** 추천도로 */
		RECOMMEND,
		/** 유효하지 않음 */
		INVALID,
	}
	
	/**
	 * INVALID means "not chosen yet": getCostType then derives a type from the guidance setting
	 * and caches it here.
	 */
	private E_COST_TYPE		m_eCostType		= E_COST_TYPE.INVALID;
	
	private static RPMan	mInstance		= null;
	private 	RPFMMInfo	mRPFMMInfo 		= null;
	private TMTalMap   		mTalMap			= null;
		
	/**
	 * Next free via slot, from FIRST (none added) to LIMITED (all three used); addViaPos advances
	 * it and clearViaPosList_2 steps it back.
	 */
	public int	mViaCursor = 0;
	/**
	 * -1 means no index is set; resetRIDX restores that value.
	 */
	private int mRIDX = -1;
	
	private ArrayList<TMRPMapPos>	mViaPosLists		= null;
	private ArrayList<String> mViaRoadNameList = null;
	private ArrayList<TMRPMapPos>	mViaPosListsTemp		= null;
	

	private TMRPMapPos				mOriginPos			= null;
	private TMRPMapPos				mDestinationPos		= null;
	
	private String mDestinationPosName = "";
	private String mOriginPosName = "";
	
	private 	TMRPSearchResultList	mRPSearchResultList = null;
	/**
	 * Filled only by setSearchResultLinkIdList.
	 */
	private ArrayList<SearchResultLinkId> searchResultLinkIdList;
	/**
	 * Snapshot of the via points taken at the last fresh search; a re-search routes through
	 * whatever is left after checkViaPosListsForResearch has dropped the vias already passed.
	 */
	private ArrayList<TMRPMapPos> mViaPosListsForResearch = null;
	/**
	 * Result (leg) index that checkViaPosListsForResearch last matched; -1 means it takes the next
	 * reported index as its start.
	 */
	private int mSearchResultListIdx = -1;
	
	
	/**
	 * Creates the instance on first call; the synchronized modifier keeps two threads from
	 * creating two instances.
	 */
	public static synchronized RPMan getInstance() {
		if( mInstance == null ) {
			mInstance = new RPMan();
		}
		return mInstance;
	}
	
	private RPMan() {
		initialize();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	public int getRIDX() {
		return mRIDX;
	}
	
	public void resetRIDX() {
		mRIDX = -1;
	}
	
	public void setRIDX(int ridx) {
		mRIDX = ridx;
	}
	
	
	/**
	 * Refreshes the handle before returning it, so the result is null when the region database
	 * cannot be opened.
	 */
	public RPFMMInfo getRPFMMInfo() {
		createRPFMMInfo();
		return mRPFMMInfo;
	}
	
	
	/**
	 * Gives origin and destination zero coordinates, which hasOriginPos and hasDestinationPos
	 * treat as unset.
	 */
	private void initialize() {
		mViaCursor = VIA.CURSOR.FIRST;
		mOriginPos = new TMRPMapPos();
		mDestinationPos = new TMRPMapPos();
		mViaPosLists = new ArrayList<TMRPMapPos>(VIA.CURSOR.LIMITED);
		mViaRoadNameList = new ArrayList<String>(VIA.CURSOR.LIMITED);
		mViaPosListsTemp = new ArrayList<TMRPMapPos>(VIA.CURSOR.LIMITED);
		
	}

	/**
	 * Releases the native handle only when one was obtained, then drops the holder so the next
	 * createRPFMMInfo builds a new one.
	 */
	public void destroyRPFMMInfo() {
		if( mRPFMMInfo != null ) {
			if( mRPFMMInfo.lfh != 0 ) {
				TMRPNative.TMRPJDestroyLargeFileHandle(mRPFMMInfo.lfh);
			}
			mRPFMMInfo.init();
		}
		mRPFMMInfo = null;
	}
	
	public void setTalMap( TMTalMap _TalMap ) {
		mTalMap = _TalMap;
	}
	
	public boolean isValidTalMap() {
		return mTalMap != null;
	}
	
	/**
	 * Shows or moves the route marker whose item ID is iImage. The shared style and the route POI
	 * group are created on first use and reused after that. The item is built with its icon only
	 * when absent. Later calls only update its coordinates, so the icon chosen at creation stays
	 * for the life of the item.
	 */
	private void createPOI(int lon, int lat, int iImage, String strImageTitle)
	{
		if(isValidTalMap()) {
			TMCtrlMan	pCtrlMan = mTalMap.GetCtrlMan();
			TMPOIMan	pPOIMan = pCtrlMan.GetPOIMan();
			
			int GPS_POI_ID			= TalMapObjectID.ID_RP_POI_STYLE_ITEM_GROUP;
			int ROUTE_POIGROUP_ID	= TalMapObjectID.ID_RP_POI_GROUP;
			
			TMPOIStyle	pPOIStyle = pPOIMan.FindStyle(GPS_POI_ID);
			if(!pPOIStyle.IsValid())
			{
				pPOIStyle = pPOIMan.NewStyle(GPS_POI_ID);
				pPOIStyle.SetGDIFont("Courier New", 0, 8);
				pPOIStyle.SetFontColor(TMNative.TM_RGB(0, 0, 0));
				pPOIStyle.SetFontOutColor(TMNative.TM_RGB(255, 255, 255));
				pPOIStyle.SetBrush(TMNative.TM_RGB(100, 255, 255), 0);
				pPOIStyle.SetPen(TMNative.TM_RGB(0, 0, 0), 1.0f, 0);
			}
			
			TMPOIGroup	pPOIGroup = pPOIMan.FindGroup(ROUTE_POIGROUP_ID);
			if(!pPOIGroup.IsValid())
			{
				pPOIGroup = pPOIMan.NewGroup(ROUTE_POIGROUP_ID);
				pPOIGroup.SetStyle(pPOIStyle);
			}
			
			TMPOIItem	pPOIItem = pPOIGroup.FindItem(iImage);
			// Every path through this method ends in EndUpdate, so the item's changes are applied
			// as one batch.
			pPOIItem.BeginUpdate();
			if(!pPOIItem.IsValid())
			{
				Drawable drawable = null;
				int iDrawImg = 0;
				
				// 30202: 출발, 30203~30205: 경유 1~3, 30206: 도착
				switch(iImage)
				{
				case TalMapObjectID.ID_RP_POI_ITEM_ORIGIN:
					iDrawImg = R.drawable.point_start;
					break;
				case TalMapObjectID.ID_RP_POI_ITEM_VIA_1:
					iDrawImg = R.drawable.point_point1;
					break;
				case TalMapObjectID.ID_RP_POI_ITEM_VIA_2:
					iDrawImg = R.drawable.point_point2;
					break;
				case TalMapObjectID.ID_RP_POI_ITEM_VIA_3:
					iDrawImg = R.drawable.point_point3;
					break;
				case TalMapObjectID.ID_RP_POI_ITEM_DESTINATION:
					iDrawImg = R.drawable.point_destination;
					break;
				default:
					break;
				}
				
				drawable = TalMap.mContext.getResources().getDrawable(iDrawImg);
				
				ArchiveMan pArchiveMan = TalMap.GetCtrlMan().GetArchiveMan();
				// The image is looked up under the title plus "Flag", so each marker kind gets its
				// own image entry.
				TMMagicImage pDotIcon = pArchiveMan.GetMagicImage(pCtrlMan.GetImageMan(), strImageTitle+"Flag", drawable);
				
				pPOIItem = pPOIGroup.NewItem(iImage);
				// Without an icon the item is still created and positioned, just without an image.
				if(pDotIcon != null)
				{
					pPOIItem.SetImage(pDotIcon);
					pPOIItem.SetShowImage(1);
					pPOIItem.SetImageIndex(0);
					pPOIItem.SetImageOffset(7);
					
				}
				pPOIItem.SetTextStyle(18);
				pPOIItem.SetAngle(0);
				pPOIItem.SetAlpha(0);
			}
			pPOIItem.SetLonLat(lon, lat);
			pPOIItem.EndUpdate();
		}
	}
	
	/**
	 * Removes one marker from the route group; does nothing when the map is unset or the group was
	 * never created.
	 */
	private void destroyPOI( int _ItemId )
	{
		if(isValidTalMap()) {
			TMCtrlMan      pCtrlMan = mTalMap.GetCtrlMan();
	        TMPOIMan           pPOIMan = pCtrlMan.GetPOIMan();
	        
	        int ROUTE_POIGROUP_ID	= TalMapObjectID.ID_RP_POI_GROUP;
	        
	        TMPOIGroup		pPOIGroup = pPOIMan.FindGroup(ROUTE_POIGROUP_ID);
	        if( pPOIGroup.IsValid() ) {
	        	pPOIGroup.BeginUpdate();
	        	pPOIGroup.DeleteItem( _ItemId );
	        	pPOIGroup.EndUpdate();
	        }
	        
		}
	}
	
	// Route Line Pen-1 (Drawing Route)
	public TMLayerStyle createLayerStyle_line()
	{
		TMLayerStyle	pPointLineStyle = null;
		int iRouteLineStyleIndex = TalMapObjectID.ID_RP_LAYER_STYLE_LINE;
		if( isValidTalMap() ) {
			TMCtrlMan		pCtrlMan = mTalMap.GetCtrlMan();
			TMLayerMan		pLayerMan = pCtrlMan.GetLayerMan();
			pPointLineStyle = pLayerMan.FindStyle(iRouteLineStyleIndex);
			if(!pPointLineStyle.IsValid())
			{
				pPointLineStyle = pLayerMan.NewStyle(iRouteLineStyleIndex);
				ArchiveMan	pArchiveMan = TalMap.GetCtrlMan().GetArchiveMan();
				Drawable decodedDrawable = TalMap.mContext.getResources().getDrawable( R.drawable.map_arrow_route );
				
				TMMagicImage	pIcon = pArchiveMan.GetMagicImage(pCtrlMan.GetImageMan(), "RP_PEN1", decodedDrawable);
				if(pIcon != null)
				{
					pPointLineStyle.SetPenImage(pIcon);
					pPointLineStyle.SetShowImage(1);
				}
				else
				{
					pPointLineStyle.SetPen(TMNative.TM_RGBA(179, 0, 253, 180), 11.0f, 0);
				}
				
			}
		}
		return pPointLineStyle;
	}
	
	
	// Route Line Pen-2 (Drawing Route)
	public TMLayerStyle createLayerStyle_line_Before()
	{
		TMLayerStyle	pPointLineStyle = null;
		int iRouteLineStyleIndex = TalMapObjectID.ID_RP_LAYER_STYLE_LINE1;
		if( isValidTalMap() ) {
			TMCtrlMan		pCtrlMan = mTalMap.GetCtrlMan();
			TMLayerMan		pLayerMan = pCtrlMan.GetLayerMan();
			pPointLineStyle = pLayerMan.FindStyle(iRouteLineStyleIndex);
			if(!pPointLineStyle.IsValid())
			{
				pPointLineStyle = pLayerMan.NewStyle(iRouteLineStyleIndex);
				ArchiveMan	pArchiveMan = TalMap.GetCtrlMan().GetArchiveMan();
				Drawable decodedDrawable = TalMap.mContext.getResources().getDrawable( R.drawable.map_road_dot );
                
				TMMagicImage	pIcon = pArchiveMan.GetMagicImage(pCtrlMan.GetImageMan(), "RP_PEN2", decodedDrawable);
				if(pIcon!=null)
				{
					pPointLineStyle.SetPenImage(pIcon);
					pPointLineStyle.SetShowImage(1);
				}
				else
				{
					pPointLineStyle.SetPen(TMNative.TM_RGBA(0, 0, 255, 180), 11.0f, 0);
				}
			}
		}
		return pPointLineStyle;
	}
	
	public void setOriginPos(int lon, int lat)
	{
		// 존재하는 PT를 Clear 한다.
		clearOriginPos();
		addOriginPos(lon, lat);
	}
	
	/**
	 * Delegates to the coordinate overload.
	 */
	public void setOriginPos(OriginPosInfo pos) {
		setOriginPos(pos.getLon(), pos.getLat());
	}
	
	/* 경로 탐색을 위한 시작 경유 종료 지점 설정 API */	
	private void addOriginPos(int lon, int lat)
	{
		mOriginPos.lat = lat;
		mOriginPos.lon = lon;
		createPOI(lon, lat, TalMapObjectID.ID_RP_POI_ITEM_ORIGIN, "Origin");
		// The place name is looked up again on every set and kept for getOriginPosName.
		mOriginPosName = SRPAdminMan.getInstance().GetAdminNameByPos(
				2, 
				lon, 
				lat
				);
	}
	
	/*
	 * Destination Position Set
	 */
	public void setDestinationPos(int lon, int lat)
	{
		// Clear-then-add, as setOriginPos does, so at most one destination marker exists.
		clearDestinationPos();
		addDestinationPos(lon, lat);
	}
	
	/*
	 * Destination Position Add
	 */
	private void addDestinationPos(int lon, int lat)
	{
		mDestinationPos.lon = lon;
		mDestinationPos.lat = lat;
		createPOI(lon, lat, TalMapObjectID.ID_RP_POI_ITEM_DESTINATION, "Destination");
		mDestinationPosName = SRPAdminMan.getInstance().GetAdminNameByPos(
				2, 
				lon, 
				lat
				);
	}
	
	/**
	 * Adds a via point in the next free slot and draws its numbered marker. It returns false once
	 * all three slots are taken. With isReSearch true the position list is left alone and only the
	 * marker is drawn. The cursor still advances, so the call must match a point already in the
	 * list.
	 */
	public boolean addViaPos( int lon, int lat, boolean isReSearch ) {
		boolean isAddedViaPos = false;
		
		// Via 경로를 세팅한다.
		if( -1 < mViaCursor && mViaCursor < VIA.CURSOR.LIMITED ) {
			if( !isReSearch ) {
				mViaPosLists.add(new TMRPMapPos(lon, lat));
			}
			
			switch(mViaCursor){
				case VIA.CURSOR.FIRST:
					createPOI(lon, lat, TalMapObjectID.ID_RP_POI_ITEM_VIA_1, "Via 1");
					break;
				case VIA.CURSOR.SECOND:
					createPOI(lon, lat, TalMapObjectID.ID_RP_POI_ITEM_VIA_2, "Via 2");
					break;
				case VIA.CURSOR.THIRD:
					createPOI(lon, lat, TalMapObjectID.ID_RP_POI_ITEM_VIA_3, "Via 3");
					break;
				default:
					break;
			}
				
			mViaCursor++;
			isAddedViaPos = true;
		}
		
		return isAddedViaPos;
	}
	
	/**
	 * Exact coordinate match against the stored via points; a point one unit off is not a
	 * duplicate.
	 */
	public boolean isSameViaPos(int Lon, int Lat)
	{
		boolean	IsSamePOS = false;
		
		for (int i=0; i<getViaPosList().size();++i)
		{
			TMRPMapPos temp = getViaPosList().get(i);
			if( temp.lon == Lon && temp.lat == Lat )
			{
				IsSamePOS = true;
				break;
			}
		}
		
		
		return IsSamePOS;
	}
	
	// add 아닌 replace
	public boolean replaceLastViaPos( int lon, int lat ) {
		boolean returnValue = false;
		if( mViaCursor > VIA.CURSOR.THIRD ) { 
			mViaPosLists.get( VIA.CURSOR.THIRD ).lon = lon;
			mViaPosLists.get( VIA.CURSOR.THIRD ).lat = lat;
			// The marker is deleted first because createPOI only moves an existing item and would
			// keep its old state.
			destroyPOI(TalMapObjectID.ID_RP_POI_ITEM_VIA_3);
			createPOI(lon, lat, TalMapObjectID.ID_RP_POI_ITEM_VIA_3, "Via 3");
			returnValue = true;
		}
		return returnValue;
	}
	
	
	
	/*
	 * 경유지 모두 삭제
	 */
	public void clearViaPosList() {
		// Resets the cursor to FIRST together with the list, so the next addViaPos fills slot 1
		// again.
		mViaPosLists.clear();
		mViaCursor = VIA.CURSOR.FIRST;
		destroyPOI(TalMapObjectID.ID_RP_POI_ITEM_VIA_1);
		destroyPOI(TalMapObjectID.ID_RP_POI_ITEM_VIA_2);
		destroyPOI(TalMapObjectID.ID_RP_POI_ITEM_VIA_3);
	}
	
	
	/**
	 * Road names are filled by setViaRoadName after a search; clearing them makes hasViaPos false.
	 */
	public void clearViaRoadNameList()
	{
		mViaRoadNameList.clear();
	}
	
	private void removeViaRoadName(int index)
	{
		if( index < mViaRoadNameList.size() ) {
			mViaRoadNameList.remove(index);
		}
	}
	
	/**
	 * Removes only the most recently added via, in slot mViaCursor - 1. Example: with two vias the
	 * cursor is 2, slot 1 is removed and the cursor becomes 1. With the cursor at 0 nothing
	 * happens.
	 */
	public void clearViaPosList_2()
	{
		switch(mViaCursor-1){
			case VIA.CURSOR.FIRST:
				mViaPosLists.remove(VIA.CURSOR.FIRST);
				// The road name is removed only when the road name list has an entry at that
				// index, which it lacks before any search.
				removeViaRoadName(VIA.CURSOR.FIRST);
				destroyPOI(TalMapObjectID.ID_RP_POI_ITEM_VIA_1);
				mViaCursor = VIA.CURSOR.FIRST;
				System.out.println("===========mViaCursor 1 =========" + (mViaCursor));
				break;
			case VIA.CURSOR.SECOND:
				mViaPosLists.remove(VIA.CURSOR.SECOND);
				removeViaRoadName(VIA.CURSOR.SECOND);
				destroyPOI(TalMapObjectID.ID_RP_POI_ITEM_VIA_2);
				mViaCursor = VIA.CURSOR.SECOND;
				System.out.println("===========mViaCursor 2 =========" + (mViaCursor));
				break;
			case VIA.CURSOR.THIRD:
				mViaPosLists.remove(VIA.CURSOR.THIRD);
				removeViaRoadName(VIA.CURSOR.THIRD);
				destroyPOI(TalMapObjectID.ID_RP_POI_ITEM_VIA_3);
				mViaCursor = VIA.CURSOR.THIRD;
				System.out.println("===========mViaCursor 3 =========" + (mViaCursor));
				break;
			default:
				break;
		}
		
	}
	

	/*
	 * 출발 도착 경유지 모두 삭제
	 */
	private void clearAllPos()
	{
		// Leaves the search result and the drawn route alone; clear() removes those too.
		clearOriginPos();
		clearViaPosList();
		clearViaRoadNameList();
		clearDestinationPos();
	}

	
	/*
	 * Origin 초기화
	 */
	private void clearOriginPos()
	{
		mOriginPos.lon = 0;
		mOriginPos.lat = 0;
		destroyPOI(TalMapObjectID.ID_RP_POI_ITEM_ORIGIN);
	}
	
	
	/*
	 * Destination 초기화
	 */
	private void clearDestinationPos()
	{
		mDestinationPos.lon = 0;
		mDestinationPos.lat = 0;
		destroyPOI(TalMapObjectID.ID_RP_POI_ITEM_DESTINATION);
	}
	
	/**
	 * Releases the native result list before dropping the reference.
	 */
	private void clearRPSearchResultList() {
		if(mRPSearchResultList != null) {
			TMRPPathFinderHelper.FreePathResultList(mRPSearchResultList);
			mRPSearchResultList = null;
		}
	}
	
	public TMRPSearchResultList getRPSearchResultList() {
		return mRPSearchResultList;
	}
	
	public boolean isValidSearchResultList() {
		return mRPSearchResultList != null && mRPSearchResultList.IsValid();
	}
	
	/**
	 * A coordinate of zero or below counts as unset, which matches the zeros written by the clear
	 * methods.
	 */
	public boolean hasOriginPos() {
		return mOriginPos.lon > 0 && mOriginPos.lat > 0;
	}
	
	public boolean hasDestinationPos() {
		return mDestinationPos.lat > 0 && mDestinationPos.lon > 0;
	}
	
	/**
	 * True only after a search has filled road names, not just after vias were added.
	 */
	public boolean hasViaPos() {
		return mViaPosLists.size() > 0 && mViaRoadNameList.size() > 0;
	}
	
	
	
	public boolean canSearchRoute() {
		return hasOriginPos() && hasDestinationPos();
	}
	
	/**
	 * Full reset: markers, points, road names, the search result, the re-search state and the
	 * route drawn on the map.
	 */
	public void clear() {
		clearAllPos();
		clearRPSearchResultList();
		mSearchResultListIdx = -1;
		mViaPosListsForResearch = null;
		if( isValidTalMap() ) {
			mTalMap.GetCtrlMan().GetRouteMan().ClearRoute();
		}
	}
	
	
	public String getDestinationPosName()
	{
		return mDestinationPosName;
	}
	
	public String getOriginPosName()
	{
		return mOriginPosName;
	}
	
	/* 탐색 후 값을 받아오는 기능 API */
	public TMRPMapPos getOriginPos() {
		return mOriginPos;
	}
	
	
	public TMRPMapPos getDestinationPos() {
		return mDestinationPos;
	}
	
	
	public ArrayList<TMRPMapPos> getViaPosList() {
		return mViaPosLists;
	}
	
	public ArrayList<TMRPMapPos> getViaPosListTemp() {
		return mViaPosListsTemp;
	}
	
	/**
	 * Returns a fixed placeholder text for an index with no road name.
	 */
	public String getViaRoadNameList(int idx)
	{
		String roadname = "Road Name - EMPTY";
		if(idx>=0 && idx<mViaRoadNameList.size())
		{
			roadname  = mViaRoadNameList.get(idx);
		}
		return roadname;
	}
	
	
	/**
	 * Deletes every item ID from VIA_1 to VIA_3, so it depends on those IDs forming one
	 * consecutive range. The via position list and cursor are left unchanged.
	 */
	public void destroyPOIViaPoint()
	{
		if(isValidTalMap())
		{
			TMCtrlMan	pCtrlMan = mTalMap.GetCtrlMan();
			TMPOIMan	pPOIMan = pCtrlMan.GetPOIMan();
			int ROUTE_POIGROUP_ID	= TalMapObjectID.ID_RP_POI_GROUP;
			TMPOIGroup	pPOIGroup = pPOIMan.FindGroup(ROUTE_POIGROUP_ID);
			for(int iImage = TalMapObjectID.ID_RP_POI_ITEM_VIA_1; iImage <= TalMapObjectID.ID_RP_POI_ITEM_VIA_3; iImage++)
			{
				if(pPOIGroup.IsValid())
				{
					pPOIGroup.BeginUpdate();
					pPOIGroup.DeleteItem(iImage);
					pPOIGroup.EndUpdate();
				}
			}
		}
	}
	
	/**
	 * RP 탐색 결과를 맵에 그려주는 기능 API 
	 * @param isFirst 경로 전체가 보이도록 지도 영역을 맞출지 여부
	 */
	public boolean drawRPResultOnMap(boolean isFirst) {
		boolean result = false;
		synchronized( this ) {
			if( isValidSearchResultList() && isValidTalMap() ) {
				TMCtrlMan pCtrlMan = mTalMap.GetCtrlMan();
				
				TMRouteMan pRouteMan = pCtrlMan.GetRouteMan();
				TMLayerMan pLayerMan = pCtrlMan.GetLayerMan();
				
				int RouteID= TalMapObjectID.ID_CURRENT_ROUTE;
				
				// Clearing all layer styles drops the cached line styles too, so the two create
				// calls below rebuild them.
				pLayerMan.ClearStyle();
				pRouteMan.ClearRoute();
				TMRouteItem	pRouteItem =
				pRouteMan.NewRoute(0, RouteID);
	
				TMLayerStyle	pLineStyle		= createLayerStyle_line();
				TMLayerStyle	pLineStyle_Before = createLayerStyle_line_Before();
				pRouteItem.SetLinkStyle(pLineStyle, pLineStyle_Before);
				
				// Legs are appended in result order, so the links of the route item follow the
				// whole trip from origin to destination.
				for( int i = 0; i < mRPSearchResultList.NumResult(); i++ ) {
					TMRPSearchResult Result = mRPSearchResultList.Result(i);
					
					if( Result.IsValid() ) {
						int nItem = Result.PathInfo_NumItem();
						// (1) 포인트 리스트들을 설정한다.
						for( int j = 0; j < nItem; j++ ) {
							int nVertexCount;
							nVertexCount = Result.PathInfo_List_Link_LinkShape_NumVertex(j);
							// Links without shape vertices are skipped.
							if( nVertexCount > 0 ) {
								pRouteItem.AddLink(Result.PathInfo_List_Link_LinkShape_Vertex(j), nVertexCount);
							}	
						} // end for
					}
				}
				
				if( isFirst ) {
					TMMapRect mapRect = getMapRectFromSearchResultList();
					if( mapRect != null ) {
						mTalMap.GetCtrlMan().GetControlState().SetMapRectLevel( mapRect, 0 );
					}
				}
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * These four fields carry state between calls of drawRPPlayResultOnMap, so that method can
	 * turn a per-leg item index into one running link index along the whole drawn route.
	 */
	private int mLinkIndex = -1;
	private int mLastIidx = -1;
	private int mLastRidx = -1;
	private int mLastNcount = -1;
	
	/**
	 *  RP 탐색 중에 GPS 좌표를 받을때 마다 경로 위의 현재 위치를 갱신한다. 
	 */
	public void drawRPPlayResultOnMap(TMMMPOS pos, RGPosUIInfo posUIInfo) {
		TMPoint pt = new TMPoint();
		pt.x = pos.lon;
		pt.y = pos.lat;
		
		if (mLastRidx != pos.ridx) {
			if(mLastNcount != -1) {
				mLinkIndex += (mLastNcount - (mLastIidx+1));
			}
			
			mLastIidx = -1;
			mLastNcount = -1;
		}
		
		if (mLastIidx != pos.iidx) {
			if(pos.ridx == 0 && mLastIidx == -1) {
				mLinkIndex = pos.iidx - 1;
			} else {
				mLinkIndex = mLastIidx == -1 ? (mLinkIndex + pos.iidx) : (mLinkIndex + (pos.iidx - mLastIidx));
			}
			
			mLastRidx = pos.ridx;
			mLastIidx = pos.iidx;
			mLastNcount = posUIInfo.curiid_count;
		}
		
		TMRouteMan pRouteMan = mTalMap.GetCtrlMan().GetRouteMan();
		TMRouteItem pRouteItem = pRouteMan.FindRoute(TalMapObjectID.ID_CURRENT_ROUTE); // defRouteID
		if( pRouteItem != null && pRouteItem.IsValid() ) {
			
			// Negative indices are not passed to SetLinkPos.
			if (mLinkIndex >= 0) {
				pRouteItem.SetLinkPos(mLinkIndex,pt);
			}
		}
	}
	
	
	/**
	 * RP Res 안에 있는 List좌표를 보고 Rect 를 구해온다.
	 * @return TMMapRect 크기
	 */
	
	
	public TMMapRect getMapRectFromSearchResultList() {
		if( isValidSearchResultList() ) {
			boolean isFirst = false;
			int WLon = 0;
			int ELon = 0;
			int NLat = 0;
			int SLat = 0;
			TMRPMapPos vertex ;
			for( int i = 0; i < mRPSearchResultList.NumResult(); i++ ) {
				TMRPSearchResult Result = mRPSearchResultList.Result(i);
				if( Result.IsValid() ) {
					int nTemp =  Result.PathInfo_NumItem();
					
					// Node 좌표로 박스 구하기
					for( int j = 0; j < nTemp; j++ ) {
						vertex = Result.PathInfo_List_Node_NodePos(j);
						// The first node sets all four edges, so the box doesn't start at the zero
						// origin.
						if( !isFirst ) {
							WLon = ELon = vertex.lon;
							NLat = SLat = vertex.lat;
							isFirst = true;
						} else {
							WLon = ( WLon > vertex.lon ) ? vertex.lon : WLon;
							ELon = ( ELon < vertex.lon ) ? vertex.lon : ELon;
							NLat = ( NLat < vertex.lat ) ? vertex.lat : NLat;
							SLat = ( SLat > vertex.lat ) ? vertex.lat : SLat;
						}
					}
				}
			}
			
			if( WLon != 0 && ELon != 0 && NLat != 0 && SLat != 0 ) {
				return new TMMapRect( WLon, ELon, NLat, SLat );
			}
		}
		return null;
	}
	
	/**
	 * Returns true at once for items whose other-info code is 0. For other codes it walks summary
	 * entries from iSummaryIdx while their end path index is at most j, and returns false when one
	 * ends exactly at j. Outside summary mode a match also moves iSummaryIdx forward, so later
	 * calls start from there.
	 */
	protected boolean CheckOtherInfo(TMRPSearchResult Result, int j, boolean isSummary)
	{
		// Summary 의 끝 pathidx 와 일치하는 항목은 Skip 한다.
		int[] aOtherInfo = {0, 1};
		int otherinfo = Result.PathInfo_List_RGCode_OtherInfo(j);
		Result.PathInfo_List_RGCode_Level(j);

		if(otherinfo == 0) return true;

		for(int n = 0; n < RGMan.RG_SKIP_OTHERINFO.length; n++ ) {
			if (otherinfo == aOtherInfo[n]) {
				int cntSummary = Result.Summary_NumItem();
				for(int i=iSummaryIdx; i<cntSummary && Result.Summary_List_EdPathIdx(i) <= j; i++) {
					if( Result.Summary_List_EdPathIdx(i) == j ){
						if(!isSummary) iSummaryIdx = i;
						return false;
					}
				}
				return true;
			}
		}

		return false;
	}

	/**
	 * Search position in the summary list, carried between CheckOtherInfo calls.
	 */
	private int iSummaryIdx = 0;

	/**
	 *  ReSearch 시 ViaPos 리스트를 하나씩 삭제하기 위해 사용하는 기준 인덱스를 초기화 한다.
	 */
	public void resetViaPosListsForResearch() {
		mSearchResultListIdx = -1;
	}
	
	/**
	 *  addViaPos 를 통해 입력받은 ViaPos 리스트를 ReSearch 의 경우 하나씩 삭제하기 위해
	 *  적절한 때에  mViaPosListsForResearch 에 있는 정보를 삭제한다.
	 */
	public void checkViaPosListsForResearch( RGPosUIInfo posUIInfo ) {
		if( posUIInfo == null ) {
			return;
		}
		
		int ridx = posUIInfo.mmpos.ridx;
		if( -1 == mSearchResultListIdx ) {
			mSearchResultListIdx = ridx;
		} 
		// The early return means one call drops at most one via.
		if(	mSearchResultListIdx < ridx ) {
			if( mViaPosListsForResearch != null && mViaPosListsForResearch.size() > 0 ) {
				mViaPosListsForResearch.remove(0);
				mSearchResultListIdx = ridx;
				return;
			}
		}
		
		int curiid_count = posUIInfo.curiid_count;
		// Reaching the last item of the current result, iidx - 1 equals the count, also drops the
		// front via once; the following ridx change then drops none.
		int iidx = posUIInfo.mmpos.iidx - 1;
		if( curiid_count > 0 && curiid_count == iidx && mSearchResultListIdx == ridx ) {
			if( mViaPosListsForResearch != null && mViaPosListsForResearch.size() > 0 ) {
				mViaPosListsForResearch.remove(0);
				mSearchResultListIdx = ridx + 1;
			}
		}
	}
	
	/**
	 *  경로 재탐색을 위한 XML 과 E_COST_TYPE 설정한다.
	 */
	public void setCostType( E_COST_TYPE costType ) {
		m_eCostType = costType;
		
		// routecomputing 0: 최단시간, 1: 최단거리, 2: 추천도로
		if( costType == E_COST_TYPE.FASTEST ) {
			TalMap.GetCtrlMan().GetTCMan().GetGuidance().routecomputing = 0;
		} else if( costType == E_COST_TYPE.SHORTEST ) {
			TalMap.GetCtrlMan().GetTCMan().GetGuidance().routecomputing = 1;
		} else {
			TalMap.GetCtrlMan().GetTCMan().GetGuidance().routecomputing = 2;
		} 
	}
	
	/**
	 *  경로 재탐색을 위해 전역변수로 설정되어 있는 E_COST_TYPE 을 반환한다. 
	 */
	public E_COST_TYPE getCostType() {
		// Only the first call after a fresh start reads the setting; from then on the cached type
		// is returned until setCostType changes it.
		if( m_eCostType == E_COST_TYPE.INVALID ) {
			if( TalMap.GetCtrlMan().GetTCMan().GetGuidance().routecomputing == 0 ) {
				m_eCostType = E_COST_TYPE.FASTEST;
			} else if( TalMap.GetCtrlMan().GetTCMan().GetGuidance().routecomputing == 1 ) {
				m_eCostType = E_COST_TYPE.SHORTEST;
			} else {
				m_eCostType = E_COST_TYPE.RECOMMEND;
			} 
		}
		
		return m_eCostType;
	}
	
	/**
	 * For each of the first three valid legs, stores the road name of that leg's last summary
	 * entry at the leg's position in the road name list. Legs without summary entries add nothing.
	 */
	private void setViaRoadName() {	
		if( isValidSearchResultList() ) {
			for( int i = 0; i < mRPSearchResultList.NumResult(); i++ ) {
				TMRPSearchResult result = mRPSearchResultList.Result(i);
				if( result.IsValid() ) {
					if(i<3)
					{
					int nTemp = result.Summary_NumItem();
						if(nTemp>0){
							mViaRoadNameList.add(i, result.Summary_List_RoadName(nTemp-1));
					   }
					}
				}
			}		
		}
	}
	
	/**
	 * Text written by writeLog, which appends a dump of every path item to it.
	 */
	String log = "";
	private void writeLog() {
		for( int i = 0; i < mRPSearchResultList.NumResult(); i++ ) {
			TMRPSearchResult Result = mRPSearchResultList.Result(i);
			
			log += "\n\r";
			log += "+++++++++++++++++++++++++++++++++++++++++++++++++";
			log += "\n\r";
			log += "=================================================";
			for( int j = 0; j < Result.PathInfo_NumItem(); j++ ) {

				log += "\n\r";
				log += "PathInfo_List_Link_LinkLength = ";
				log += Result.PathInfo_List_Link_LinkLength(j);
				log += "\n\r";
				
				log += "PathInfo_List_RGCode_OrgLinkID = ";
				log += Result.PathInfo_List_RGCode_OrgLinkID(j);
				log += "\n\r";
				log += "PathInfo_List_Node_NodeID = ";
				log += Result.PathInfo_List_Node_NodeID(j);
				log += "\n\r";
				log += "PathInfo_List_Link_TLinkID = ";
				log += Result.PathInfo_List_Link_TLinkID(j);
				log += "\n\r";
				log += "PathInfo_List_Link_LinkID = ";
				log += Result.PathInfo_List_Link_LinkID(j);
				log += "\n\r";
				log += "PathInfo_List_RGCode_OtherInfo = ";
				log += Result.PathInfo_List_RGCode_OtherInfo(j);
				log += "\n\r";
				log += "Summary_List_RGCode_OrgLinkID = ";
				log += Result.Summary_List_RGCode_OrgLinkID(j);
				
				log += "\n\r";
				log += "=================================================";
			}
		}
	}
	
	
	/**
	 * Runs the whole route search while holding the instance lock. The previous result is always
	 * freed first, so a failed search leaves no result. The numbers sent to mHandler rise from 5
	 * to 90 as the steps go on. The return value is true only when a valid result list was stored
	 * and the via road names were filled.
	 */
	public boolean searchRoute(RouteSearchActivity.RouteSearchThread mHandler, boolean isResearch)
	{
		boolean	bRet = false;
		
		synchronized( this ) {
			// Makes sure the mapped region database matches the current path before it is used
			// below.
			createRPFMMInfo();
			clearRPSearchResultList();
			
			if( mHandler != null ) {
				mHandler.sendMessage( 2, 5 );
			}
			
			System.currentTimeMillis();
			
			if( canSearchRoute() ) 
			{
				TMRPPathFinder    pPathFinder = new TMRPPathFinder();
				
				if(pPathFinder.Create()) 
				{
					TMRPRegionMan	pRegionMan = pPathFinder.GetRegionMan();
					if( mHandler != null ) {
						mHandler.sendMessage(2, 10);
					}
					
					boolean	isLoadRegionDB = false;	// Region Man 로딩 성공 여부
					
					if( mRPFMMInfo != null && mRPFMMInfo.lfh_size > 0 && mRPFMMInfo.lfh_ptr > 0 ) {
						// apk 내부 MMR File 이 정상적으로 생성 된 경우 buffer 를 이용해 MMR 데이터를 로딩한다.
						isLoadRegionDB	= pRegionMan.CreateFromBuffer(mRPFMMInfo.lfh_ptr, mRPFMMInfo.lfh_size);
					} else {
						// apk 내부 MMR File 생성 실패시 파일명을 이용해 MMR 데이터를 로딩한다.
						isLoadRegionDB	= pRegionMan.Create(ApolloString.TALMAPRP.getRegionDBPath(), 0);
					}
					
					TMRPConfig		pConfig = pPathFinder.GetConfig();
					
					int tollcharge = TalMap.GetCtrlMan().GetTCMan().GetGuidance().tollcharge;
					// With tollcharge 0 the attribute is set to 2, otherwise to 0.
					pConfig.SetUseNodeAttr( 12, tollcharge == 0 ? 2 : 0 );
					pConfig.SetUseNodeAttrCost( 12, 10000 );
					
					pConfig.SetIntVariable( 6, 0 );
					pConfig.SetIntVariable( 7, 0 );
					
					if( mHandler != null ) {
						mHandler.sendMessage(2, 15);
					}
					
					if(isLoadRegionDB) 
					{
						/********************************************************************
						 ** 
						 ** [STEP-1] 시작 좌표, 경유 좌표 및 목적지 좌표를 등록 (Start)
						 ********************************************************************/
						
						TMRPPosLinkInfoList	pPointInfoList = new TMRPPosLinkInfoList();
						pPointInfoList.Create();
						
						if( mHandler != null ) {
							mHandler.sendMessage(2, 20);
						}
						/*********************************
						 ** 
						 ** (A) 출발 좌표 등록
						 *********************************/
						
						TMRPPosLinkInfo	pPinInfo = pRegionMan.GetPosRegionInfoByMapPos( mOriginPos );
						if( pPinInfo.IsValidInfo() ) 
						{
							// Point list slots: 0 is the origin, 1 up to the via count are the
							// vias, and the next slot is the destination.
							pPointInfoList.AddPosLinkInfo( 0, pPinInfo ); // 0: Origin
						} 
						else 
						{
							ApolloUtil.debugLog(getClass().getSimpleName(), "Invalid PosLinkInfo.");
						}		
						
						// Each position info is destroyed right after use; a new one is fetched
						// for every point.
						pPinInfo.Destroy();
		
						/*********************************
						 ** 
						 ** (B) 경유 좌표 등록
						 *********************************/

						int nIndex = 1;
						if( mHandler != null ) {
							mHandler.sendMessage(2, 25);
						}
						
						// A re-search routes only through the vias still left in the re-search
						// list. A fresh search routes through every stored via and takes a new
						// snapshot for later re-searches.
						if( isResearch ) {
							if( mViaPosListsForResearch != null ) {
								ApolloUtil.debugLog("RPVIATEST", "RPMan::searchRoute(); ReSearch; mViaPosListsForResearch.size(): " + mViaPosListsForResearch.size());
								
								for (int i=0; i<mViaPosListsForResearch.size();i++)
								{
									ApolloUtil.debugLog("RPVIATEST", "RPMan::searchRoute(); via pos["+i+"]: " + mViaPosListsForResearch.get(i).lon + "," + mViaPosListsForResearch.get(i).lat);
									pPinInfo = pRegionMan.GetPosRegionInfoByMapPos( mViaPosListsForResearch.get(i) );
									if( pPinInfo.IsValidInfo() ) 
									{
										pPinInfo.SetDirection( ApolloXMLConfig.ROUTE.RP_ViaPosition_Flag);
										pPointInfoList.AddPosLinkInfo( nIndex, pPinInfo ); // nIndex=1~3: VIA
									} 
									else 
									{
										ApolloUtil.debugLog(getClass().getSimpleName(), "Invalid PosLinkInfo.");
									}
									
									pPinInfo.Destroy();
									// 유효하지 않은 좌표도 인덱스를 차지한다.
									nIndex++;
								}
							}
						} else {
							mViaPosListsForResearch = new ArrayList<TMRPMapPos>();
							for (int i=0; i<mViaPosLists.size();i++)
							{
								// A copy of each via is looked up, so the stored position objects
								// are not handed to the region manager.
								pPinInfo = pRegionMan.GetPosRegionInfoByMapPos(new TMRPMapPos(mViaPosLists.get(i).lon, mViaPosLists.get(i).lat));
								if( pPinInfo.IsValidInfo() ) 
								{
									pPinInfo.SetDirection( ApolloXMLConfig.ROUTE.RP_ViaPosition_Flag );
									pPointInfoList.AddPosLinkInfo( nIndex, pPinInfo ); // nIndex=1~3: VIA
								} 
								else 
								{
									ApolloUtil.debugLog(getClass().getSimpleName(), "Invalid PosLinkInfo.");
								}
								
								pPinInfo.Destroy();
								
								// The snapshot holds the same objects as mViaPosLists, so
								// replaceLastViaPos also changes the snapshot's third entry.
								mViaPosListsForResearch.add( mViaPosLists.get(i) );	// for re search
								if( mViaPosLists.get(i) != null ) nIndex++;
							}
						}					
						
					
						/*********************************
						 ** 
						 ** (C) 도착 좌표 등록
						 *********************************/
						
						if( mHandler != null ) {
							mHandler.sendMessage(2, 30);
						}
						pPinInfo = pRegionMan.GetPosRegionInfoByMapPos( mDestinationPos );
						if( pPinInfo.IsValidInfo() ) 
						{
							// The destination is registered for both directions, while each via
							// uses the configured via direction flag.
							pPinInfo.SetDirectionToBoth();
							pPointInfoList.AddPosLinkInfo( nIndex, pPinInfo ); // nIndex: DESTINATION
						} 
						else 
						{
							ApolloUtil.debugLog(getClass().getSimpleName(), "Invalid PosLinkInfo.");
						}
						
						pPinInfo.Destroy();
										
						/********************************************************************
						 ** 
						 ** [STEP-1] 시작 좌표, 경유 좌표 및 목적지 좌표를 등록 (End)
						 ********************************************************************/
						if( mHandler != null ) {
							mHandler.sendMessage(2, 35);
						}

						TMRPFindInfo	pFindInfo = new TMRPFindInfo();
						pFindInfo.hCost = TMRPPathFinderHelper.LoadCost(ApolloString.TALMAPRP.getCostFilePath());
						// Without a cost handle no search runs and bRet stays false, though the
						// turn info manager is still created and destroyed.
						if(pFindInfo.hCost == 0) 
						{
							ApolloUtil.errorLog(getClass().getSimpleName(), "Can't Load Cost File");					
						}
						
						TMRPTurnInfoMan	pTurnInfoMan = new TMRPTurnInfoMan();
						if( !pTurnInfoMan.Create(ApolloString.TALMAPRP.getTurnInfoFilePath(), 0) )
						{
							ApolloUtil.errorLog(getClass().getSimpleName(), "Can't create turntable info");
						}
						pFindInfo.hTurnInfoMan = pTurnInfoMan.GetObjectHandle();
						
						/*********************************
						 ** 
						 ** (A) 탐색을 진행한다.
						 *********************************/
						if (pFindInfo.hCost != 0) {
							if( mHandler != null ) {
								mHandler.sendMessage(2, 40);
							}
							
							TMRPPatchInfo PatchInfo = new TMRPPatchInfo();
							// Both patch flags are set to 1 before the call.
							PatchInfo.SetShape = 1;
							PatchInfo.ClippingLink = 1;
							
							/*
							 * 경로 탐색을 진행한다.
						     */
							mRPSearchResultList = 
								TMRPPathFinderHelper.MultiSearchPath2
								(	pPathFinder, pFindInfo, PatchInfo, pPointInfoList
								);
							if( mHandler != null ) {
								mHandler.sendMessage(2, 70);
							}
							
							TMRPPathFinderHelper.FreeCost(pFindInfo.hCost);
							pPointInfoList.Destroy();
							if( mHandler != null ) {
								mHandler.sendMessage(2, 75);
							}
							
							// An invalid list is freed at once, so a non-null mRPSearchResultList
							// is valid after a search.
							if (!mRPSearchResultList.IsValid()) 
							{
								clearRPSearchResultList();	
								ApolloUtil.errorLog(getClass().getSimpleName(), "Can't search route path.");
							}
							else
							{
							setViaRoadName();
							if( mHandler != null ) {
								mHandler.sendMessage(2, 80);
							}
							bRet = true;		// 경로 탐색 성공
							}
						}					
						// The turn table is released after the search, as the cost is.
						pTurnInfoMan.Destroy(pFindInfo.hTurnInfoMan);
						
					} 
					else 
					{
						ApolloUtil.errorLog(getClass().getSimpleName(), "Can't load db.");
					}
				} 
				else 
				{
					ApolloUtil.errorLog(getClass().getSimpleName(), "Can't create PathFinder.");
				}
				
				if( mHandler != null ) {
					mHandler.sendMessage(2, 85);
				}
				
				// The path finder is destroyed whether or not Create succeeded.
				pPathFinder.Destroy();
			} else {
				
				ApolloUtil.errorLog(getClass().getSimpleName(), "Origin or destination pos is invalid.");
			}
			
			if( mHandler != null ) {
				mHandler.sendMessage(2, 90);
			}
		}
		
		return bRet;
	}
	
	/**
	 * Reuses the current handle while the region database path is unchanged; a path change
	 * releases it and maps the new file. On failure the holder is destroyed, so a non-null
	 * mRPFMMInfo always has its file set.
	 */
	private void createRPFMMInfo() {
		// ROUTE 경로 설정이 바뀔 경우 mRPFMMInfo 삭제
		if( mRPFMMInfo != null && !mRPFMMInfo.file.equals( ApolloString.TALMAPRP.getRegionDBPath() ) ) {
			destroyRPFMMInfo();
		}
		
		// ROUTE 경로를 처음에 설정해 mRPFMMInfo 가 Null 일 경우 생성해준다.
		if( mRPFMMInfo == null ) {
			mRPFMMInfo   = new RPFMMInfo();
					
			mRPFMMInfo.lfh = TMRPNative.TMRPJCreateLargeFileHandle(ApolloString.TALMAPRP.getRegionDBPath());
			if(mRPFMMInfo.lfh != 0) {
				mRPFMMInfo.lfh_size = TMRPNative.TMRPJGetLargeFileHandleSize(mRPFMMInfo.lfh);
				mRPFMMInfo.lfh_ptr = TMRPNative.TMRPJGetLargeFileHandlePtr(mRPFMMInfo.lfh);
				
				mRPFMMInfo.file = ApolloString.TALMAPRP.getRegionDBPath();
			} else {
				ApolloUtil.errorLog(getClass().getSimpleName(), "Fail to TMRPJCreateLargeFileHandle(), path: " + 
						ApolloString.TALMAPRP.getRegionDBPath()
						);
				destroyRPFMMInfo();
			}
		}
	}
	
	/**
	 * Collects original link IDs and the summed link length of one stretch of the current result,
	 * which must exist. With linkID -1 the stretch starts at the first item. Otherwise it starts
	 * just after the item with that ID. It ends with the first item whose other-info code is
	 * neither 0 nor 150, and that item is included. Zero IDs are left out of the list, but their
	 * lengths still count. The ridx argument is not read.
	 */
	public SearchResultLinkId getLinkIDList(int linkID, int ridx) {
		SearchResultLinkId searchResultLinkId = new SearchResultLinkId();
		ArrayList<String> linkIdList = new ArrayList<String>();
		
		TMRPSearchResultList RPSearchResultList = getRPSearchResultList();
		
		boolean isNext = false;
		boolean isComplete = false;
		int linkLength = 0;
		
		// isComplete stops both loops, so a stretch may run across legs but never past its first
		// end item.
		for( int i = 0; i < RPSearchResultList.NumResult() && !isComplete; i++ ) 
		{
			TMRPSearchResult Result = RPSearchResultList.Result(i);
			for( int j = 0; j < Result.PathInfo_NumItem() && !isComplete; j++ ) 
			{
				int otherInfo = Result.PathInfo_List_RGCode_OtherInfo(j);
				int orgLinkId = Result.PathInfo_List_RGCode_OrgLinkID(j);
				
				if( linkID == -1 ) {
					if( otherInfo == 0 || otherInfo == 150 ) {
						int orgLinkIdTemp = Result.PathInfo_List_RGCode_OrgLinkID(j);
						if(orgLinkIdTemp != 0) {
							linkIdList.add( String.valueOf(orgLinkIdTemp) );
						}
						linkLength += Result.PathInfo_List_Link_LinkLength(j);
					} else {
						int orgLinkIdTemp = Result.PathInfo_List_RGCode_OrgLinkID(j);
						if(orgLinkIdTemp != 0) {
							linkIdList.add( String.valueOf(orgLinkIdTemp) );
						}
						linkLength += Result.PathInfo_List_Link_LinkLength(j);
						
						isComplete = true;
					}
					// In the -1 case the ID comparison below is skipped.
					continue;
				}
		    		
				// 기준 링크 자신은 포함하지 않고 다음 링크부터 모은다.
				if( linkID == orgLinkId ) {
					isNext = true;
					continue;
				}
		    		
				if( isNext ) {
					if( otherInfo == 0 || otherInfo == 150 ) {
						int orgLinkIdTemp = Result.PathInfo_List_RGCode_OrgLinkID(j);
						if(orgLinkIdTemp != 0) {
							linkIdList.add( String.valueOf(orgLinkIdTemp) );
						}
						linkLength += Result.PathInfo_List_Link_LinkLength(j);
					} else {
						int orgLinkIdTemp = Result.PathInfo_List_RGCode_OrgLinkID(j);
						if(orgLinkIdTemp != 0) {
							linkIdList.add( String.valueOf(orgLinkIdTemp) );
						}
						linkLength += Result.PathInfo_List_Link_LinkLength(j);
						
						isComplete = true;
					}
				}
			}
		}
		
		searchResultLinkId.setLinkIdList(linkIdList);
		searchResultLinkId.setLinkLength(linkLength);
		
		return searchResultLinkId;
	}
	
	public ArrayList<SearchResultLinkId> getSearchResultLinkIdList() {
		return searchResultLinkIdList;
	}


	/**
	 * Splits the whole result into stretches in the same way as getLinkIDList and stores one entry
	 * per stretch. Example: codes 0, 0, 7, 0 give one entry for the first three items; the fourth
	 * item has no end item after it and is not stored. Nothing changes when there is no result
	 * list.
	 */
	public void setSearchResultLinkIdList() {
		TMRPSearchResultList RPSearchResultList = getRPSearchResultList();
		if(RPSearchResultList != null) {
			if(searchResultLinkIdList != null) {
				searchResultLinkIdList.clear();
				searchResultLinkIdList = null;
			}
			searchResultLinkIdList = new ArrayList<SearchResultLinkId>();
			
			ArrayList<String> linkIdList = new ArrayList<String>();
			int linkLength = 0;
			
			for( int i = 0; i < RPSearchResultList.NumResult(); i++ ) 
			{
				TMRPSearchResult Result = RPSearchResultList.Result(i);
				
				for( int j = 0; j < Result.PathInfo_NumItem(); j++ ) 
				{
					int otherInfo = Result.PathInfo_List_RGCode_OtherInfo(j);
					
					if( otherInfo == 0 || otherInfo == 150 ) {
						int orgLinkIdTemp = Result.PathInfo_List_RGCode_OrgLinkID(j);
						if(orgLinkIdTemp != 0) {
							linkIdList.add( String.valueOf(orgLinkIdTemp) );
						}
						linkLength += Result.PathInfo_List_Link_LinkLength(j);
					} else {
						int orgLinkIdTemp = Result.PathInfo_List_RGCode_OrgLinkID(j);
						if(orgLinkIdTemp != 0) {
							linkIdList.add( String.valueOf(orgLinkIdTemp) );
						}
						linkLength += Result.PathInfo_List_Link_LinkLength(j);
						
						searchResultLinkIdList.add(new SearchResultLinkId(linkIdList, linkLength));
						// The same list object goes on collecting after each entry is built; the
						// linkLength counter starts again at 0.
						linkIdList.clear();
						linkLength = 0;
					}
				}
			}
		}
	}
}
