/*
 * Searches POIs by telephone number: it loads the telephone index, each page comes from the
 * manager's next telephone-search step, and the title shows the current admin area's full name.
 */
package com.telneren.gis.apollo.activity.search;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.search.SRLPOIInfo;

public class SearchList_POI_TelNum extends SearchList_POI {
	@Override
	protected SRLPOIInfo DoSearch(String search_text) {
		SRLPOIInfo srl_pinfo = null;
		if (IsValidPOIMan()) {
			srl_pinfo = mPOIMan.SearchNextByTelN();
		}
		return srl_pinfo;
	}
	
	@Override
	protected boolean LoadIndexDB() {
		boolean lbRet = false;
		if (IsValidPOIMan()) {
			lbRet = mPOIMan.LoadDB_TelNIdx(ApolloString.SRDB.getPOIIndex_TELN());
			if (!lbRet) {
				ApolloUtil.debugLog("SmartSR", "Can't open TelNIdx File!");
			}
		}
		return lbRet;
	}

	@Override
	protected void setTitleBarText(String titleText) {
		// The passed title is ignored.
		super.setTitleBarText(CurrentAdminState.getInstance().getFullName());
	}
}
