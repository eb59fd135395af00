/*
 * Searches roads and sois by drawing each page from the manager's next road/soi step. In place of
 * the POI info file it loads its own road/soi info file alongside the road/soi index.
 */
package com.telneren.gis.apollo.activity.search;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.search.SRLPOIInfo;

public class SearchList_POI_RoadSoi extends SearchList_POI {
	@Override
	protected SRLPOIInfo DoSearch(String search_text) {
		SRLPOIInfo srl_pinfo = null;
		if (IsValidPOIMan()) {
			// A non-empty admin code from the search info replaces, on every page, the current
			// area's code that Search has just set.
			if(!"".equals(mSearchPOIInfo.getAdminCode()))
				mPOIMan.SetAdminCode(mSearchPOIInfo.getAdminCode());
			srl_pinfo = mPOIMan.SearchNextByRoadSoi();
		}
		return srl_pinfo;
	}

	@Override
	protected boolean LoadDB_PoiInfo() {
		return IsValidPOIMan() && mPOIMan.LoadDB_RoadSoiInfo(ApolloString.SRDB.getRoadSoiInfo());
	}

	@Override
	protected boolean LoadIndexDB() {
		boolean lbRet = false;
		if (IsValidPOIMan()) {
			lbRet = mPOIMan.LoadDB_RoadSoiIdx(ApolloString.SRDB.getPOIIndex_ROADSOI());
			if (!lbRet) {
				ApolloUtil.debugLog("SmartSR", "Can't open RoadSoiIdx File!");
			}
		}
		return lbRet;
	}
}
