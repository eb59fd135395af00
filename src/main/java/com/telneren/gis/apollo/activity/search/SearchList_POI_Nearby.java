/*
 * Lists POIs around the search info's centre point, using the nearby index and sorting by
 * distance. The whole result comes from one call, so InnerSearch marks the list finished before
 * the first page is built, and scroll paging never fetches more. The title key depends on the
 * nearby type.
 */
package com.telneren.gis.apollo.activity.search;

import android.os.Bundle;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.NearByType;
import com.telneren.gis.search.SRLPOIInfo;

public class SearchList_POI_Nearby extends SearchList_POI {
	/**
	 * Result cap for the single nearby query, far above the base page size because there is no
	 * second page.
	 */
	private static final int NEARBY_SEARCH_COUNT = 5000;

	@Override
	protected SRLPOIInfo DoSearch(String search_text) {
		SRLPOIInfo srl_pinfo = null;
		if (isValidBaseLL() && IsValidPOIMan() && mPOIMan.SetNearbyType(mSearchPOIInfo.getNearbyType())) {
			srl_pinfo = mPOIMan.SearchByNrby(
					mSearchPOIInfo.getCenterLon(), mSearchPOIInfo.getCenterLat()
					, NearByType.getRadius(mSearchPOIInfo.getNearbyType(), true)
					, NearByType.getRadius(mSearchPOIInfo.getNearbyType())
					, 0, NEARBY_SEARCH_COUNT);

			// When the first query gives no usable result, the nearby type is set again and the
			// query reruns with both radii taken from getRadius(type, true), the value first used
			// only as the first radius.
			if((srl_pinfo == null || !srl_pinfo.IsValid() || srl_pinfo.GetItemCount() <= 0) 
					&& mPOIMan.SetNearbyType(mSearchPOIInfo.getNearbyType())){
				srl_pinfo = mPOIMan.SearchByNrby(
						mSearchPOIInfo.getCenterLon(), mSearchPOIInfo.getCenterLat()
						, NearByType.getRadius(mSearchPOIInfo.getNearbyType(), true)
						, NearByType.getRadius(mSearchPOIInfo.getNearbyType(), true)
						, 0, NEARBY_SEARCH_COUNT);
			}
				
		}
		return srl_pinfo;
	}

	@Override
	protected int InnerSearch(String search_text) {
		// Set before the base call, so every later Search returns at its first check.
		mLastSearched = true;
		return super.InnerSearch(search_text);
	}

	@Override
	protected boolean LoadIndexDB() {
		boolean lbRet = false;
		if (IsValidPOIMan()) {
			lbRet = mPOIMan.LoadDB_NrbyIdx(ApolloString.SRDB.getPOIIndex_NRBY());
			if (!lbRet) {
				ApolloUtil.debugLog("SmartSR", "Can't open NrbyIdx File!");
			}
		}
		return lbRet;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setSortByDistance();
        setEnableFilter();
	}

	@Override
	protected void setTitleBarText(String titleText) {
		// Types 1 to 8 each map to their own title key; any other type uses "nearby_all".
		switch(mSearchPOIInfo.getNearbyType()) {
		case 1:
			titleText = "nearby_gasstation";
			break;
		case 2:
			titleText = "nearby_hotel";
			break;
		case 3:
			titleText = "nearby_hospital";
			break;
		case 4:
			titleText = "nearby_restuarant";
			break;
		case 5:
			titleText = "nearby_atm";
			break;
		case 6:
			titleText = "nearby_bank";
			break;
		case 7:
			titleText = "nearby_convenience";
			break;
		case 8:
			titleText = "nearby_repair";
			break;
		default:
			titleText = "nearby_all";
			break;
		}
		super.setTitleBarText(titleText);
	}
}
