/*
 * Base activity for paged POI search lists. The first search runs in an AsyncSearchTask: its
 * background step loads the search databases once, then calls Search with the stored search
 * string. Later pages run in NextPageSearchTask when the user scrolls to the end and stops.
 * Subclasses supply DoSearch and LoadIndexDB, which choose the index and query. InnerSearch turns
 * each result into a POIItem and sets mLastSearched when a page comes back short or empty. Search,
 * the database load and onDestroy share the activity's monitor. The manager and paging state pass
 * to the next instance through onRetainNonConfigurationInstance.
 */
package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsListView;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.async.AsyncSearchTask;
import com.telneren.gis.apollo.activity.search.async.IAsyncSearchRunnable;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.service.CallService;
import com.telneren.gis.apollo.service.SyncServiceRunnable;
import com.telneren.gis.search.SRLPOIInfo;
import com.telneren.gis.search.SRLPOIMan;

import java.util.ArrayList;

public abstract class SearchList_POI extends SearchList implements IAsyncSearchRunnable, SyncServiceRunnable {
	/**
	 * Page size given to the manager's Set*SearchInfo calls; a page with fewer items than this
	 * marks the list as fully searched.
	 */
	protected static final int SEARCH_COUINT = 20;
	/**
	 * Static, so it is shared by every instance and outlives the activity; the back key sets it to
	 * 1.
	 */
	public static int ch_code = 0;
	/**
	 * Running count of items fetched across pages; zero makes the next Search set up the manager's
	 * search info as a fresh query.
	 */
	protected int mLastIndex = 0;
	protected SRLPOIMan mPOIMan = null;

	/**
	 * Fetches one more page in the background and appends it on the UI thread; onPreExecute
	 * creates mListPage so InnerSearch writes there rather than into the list the adapter is
	 * showing.
	 */
	private class NextPageSearchTask extends AsyncTask<Integer, Integer, Integer> {
	    @Override
	    protected Integer doInBackground(Integer... params) {
			// An empty key makes Search reuse the stored search string and collect the next page in
			// mListPage instead of clearing the list; onPostExecute adds it to mListItem.
			Search("");
			if( !isCancelled() ) {
				publishProgress(1);
			}
	        return 1;
	    }
	    @Override
	    protected void onProgressUpdate(Integer... progress) {
	        super.onProgressUpdate(progress);
	    }
	    @Override
	    protected void onPostExecute(Integer result) {
	    	// Resetting iUpdate to 0 lets onListScroll arm the next page, and clearing mListPage
	    	// sends later InnerSearch calls back to mListItem.
	    	if( result.intValue() == 1 ) {
				mListItem.addAll(mListPage);
				mListAdapter.notifyDataSetChanged();
				iUpdate = 0;
				mListPage = null;
	    	}
	        super.onPostExecute(result);
	    }
	    @Override
	    protected void onCancelled() {
	        super.onCancelled();
	    }
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        mListPage = new ArrayList<POIItem>();
	    }
	}
	
	/**
	 * Set once both the index and the POI info open; it is checked under the activity's monitor,
	 * so the load runs once per instance unless it fails.
	 */
	protected boolean mIsDBLoaded = false;
	protected AsyncSearchTask mFirstSearchTask = null;
	protected NextPageSearchTask mNextPageSearchTask = null;
	// While a next page is searched, InnerSearch collects its items here instead of in mListItem,
	// which the list shows; NextPageSearchTask moves them over on the UI thread.
	private ArrayList<POIItem> mListPage = null;
	protected SearchPOIInfo mSearchPOIInfo;

	/**
	 * Subclasses run the query against mPOIMan here; a null result is treated by InnerSearch as
	 * the end of the list.
	 */
	protected SRLPOIInfo DoSearch(String search_text) {
		return null;
	}

	protected String GetAddressName(int _lon, int _lat) {
		return GetAddressName(_lon, _lat, -1);
	}
	
	/**
	 * When the admin manager is absent or invalid this gives empty text, so the item is still
	 * built without an address.
	 */
	protected String GetAddressName(int _lon, int _lat, int nApolloCode) {
		SRPAdminMan srp_adminman = SRPAdminMan.getInstance();
		if(srp_adminman != null && srp_adminman.IsValid())
			return srp_adminman.GetAdminNameByPos(nApolloCode, _lon, _lat, ", ");
		else
			return "";
	}

	protected String GetAddressName(String admin_code) {
		SRPAdminMan srp_adipt = SRPAdminMan.getInstance();
		if(srp_adipt != null && srp_adipt.IsValid())
			return srp_adipt.GetAdminNameByCode(admin_code, ", ");
		else
			return "";
	}

	// Returns the number of items added, or -1 when nothing was found.
	protected int InnerSearch(String search_text) {
		SRLPOIInfo srl_pinfo = DoSearch(search_text);
		// Writes into the pending page while NextPageSearchTask is running, otherwise straight
		// into the shown list.
		ArrayList<POIItem> listItem = (mListPage != null) ? mListPage : mListItem;
		int nCurIndex = -1;
		int nLastApolloCode = -1;
		if (srl_pinfo == null) {
			mLastSearched = true;
		} else {
			// mSortType 1 sorts by name, 2 by distance from the last GPS fix, 3 by category and 4
			// by province; any other value keeps the manager's order.
			switch( mSortType )
			{
			case 1:
				srl_pinfo.SortByName();
				break;
			case 2:
				srl_pinfo.SortByDistance(GPSLastCoordInfo.getInstance().getLon(), GPSLastCoordInfo.getInstance().getLat());
				break;
			case 3:
				srl_pinfo.SortByCategory();
				break;
			case 4:
				srl_pinfo.SortByProvince();
			default:
				break;
			}
			int nItemcount = srl_pinfo.GetItemCount();
			// Grows by each page's size, so pages of 20 and then 7 leave it at 27.
			mLastIndex += nItemcount;
			if(nItemcount > 0)
			{
				for (int i = 0; i < nItemcount; i++) {
					srl_pinfo.SetItemIndex(i);
					int _lon = srl_pinfo.GetItemLon();
					int _lat = srl_pinfo.GetItemLat();
					String s_admin_code = srl_pinfo.GetItemAdminCode();
					String temp_addr = "";
					nCurIndex = i + 1;
					// The item's admin code is preferred for the address text; an empty code falls
					// back to a lookup by coordinates.
					if(!"".equals(s_admin_code))
						temp_addr = GetAddressName(s_admin_code);
					else
						temp_addr = GetAddressName(_lon, _lat);
					// nLastApolloCode stays -1 unless an item's code equals Integer.MAX_VALUE.
					// Once set, it stays set for the rest of this call, and those items use their
					// name as sub-text and a province title label.
					if(srl_pinfo.GetItemApolloCode() == Integer.MAX_VALUE)
						nLastApolloCode = srl_pinfo.GetItemApolloCode();
					listItem.add(new POIItem(_lon, _lat, 					// POI coordinate
							srl_pinfo.GetItemApolloID(),				// Apollo Mapping ID
							srl_pinfo.GetItemApolloCode(),				// Apollo Category Code
							srl_pinfo.GetItemAdminCode(),				// Admin code
							srl_pinfo.GetItemTelNum(),					// POI Telephone number
							// POI name(main)
							srl_pinfo.GetItemName(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language),
							// POI Address(sub)
							(nLastApolloCode != -1) ? srl_pinfo.GetItemName(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language) : srl_pinfo.GetItemLocation(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language),
							temp_addr,									// POI Address(text)
							(nLastApolloCode != -1) ? TalMap.GetCtrlMan().GetDLMan().GetRString(this,"roadsoi_province_title") : "",
							"",
							"",
							srl_pinfo.GetItemTimeDate(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language)));
				}
				srl_pinfo.Destroy();
			}
			if (mLastIndex < 0 && nItemcount < 0 && mListItem.size() == 0) {
				POIItem notFound = new POIItem();
				notFound.setNotFound(this);
				listItem.add(notFound);
			}
			// A short page means no more results: with a page size of 20, a page of 7 ends paging,
			// while a full page of 20 lets the next scroll fetch more.
			if(SEARCH_COUINT > nItemcount)
				mLastSearched = true;
		}
		// An empty shown list gets a single not-found row, so a search with no results still shows
		// something.
		if(mListItem.size() == 0) {
			POIItem notFound = new POIItem();
			notFound.setNotFound(this);
			listItem.add(notFound);
		}
		return nCurIndex;
	}

	protected boolean IsValidPOIMan() {
		return mPOIMan != null && mPOIMan.IsValid();
	}
	
	/**
	 * Opens the subclass's index first and the POI info only after it. Returns false if the
	 * manager is invalid or either file fails, and onAsyncSearchInBackground then tries again on
	 * its next run.
	 */
	protected boolean LoadDB() {
		boolean lbRet = false;
		if (IsValidPOIMan()) {
			if (LoadIndexDB()) {
				lbRet = LoadDB_PoiInfo();
				if (!lbRet) {
					ApolloUtil.debugLog("SmartSR", "Can't open POIInfo File!");
				}
			}
		}
		return lbRet;
	}

	protected boolean LoadDB_PoiInfo() {
		boolean lbRet = false;
		lbRet = IsValidPOIMan() && mPOIMan.LoadDB_PoiInfo(ApolloString.SRDB.getPOIInfo());
		return lbRet;
	}

	protected boolean LoadIndexDB() {
		return false;
	}

	@Override
	public void onAfterAsyncSearch() {
		if (mListItem.size() > 0)
			mListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAsyncSearchInBackground() {
		// Loading under the activity's monitor keeps it apart from Search and onDestroy, which
		// hold the same lock.
		synchronized (this) {
			if (!mIsDBLoaded) {
				mIsDBLoaded = LoadDB();
			}
		}
		Search(mSearchPOIInfo.getSearchStr());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so mSearchPOIInfo is set before any base-class setup runs.
		mSearchPOIInfo = getIntent().getParcelableExtra("SearchInfo");
		super.onCreate(savedInstanceState);

		// Used to restore the searched data.		
		SearchRetainInfo data = (SearchRetainInfo) getLastNonConfigurationInstance();
		// Takes over the manager and paging position that the previous instance handed on before a
		// configuration change.
		if (data != null) {
			mPOIMan = data.mPOIMan;
			mLastIndex = data.mLastIndex;
			mLastSearched = data.mLastSearched;
		}
		if(mPOIMan == null)
			mPOIMan = new SRLPOIMan();
		if (mbFirstCreate) {
			mFirstSearchTask = new AsyncSearchTask(this, this);
			mFirstSearchTask.execute();
		}
	}

	@Override
	public void onDestroy() {
		// Both tasks are cancelled before the manager is destroyed below.
		if (mFirstSearchTask != null && !mFirstSearchTask.isStatusFinished()) {
			mFirstSearchTask.cancel();
			mFirstSearchTask = null;
		}
		if (mNextPageSearchTask != null && AsyncTask.Status.FINISHED != mNextPageSearchTask.getStatus()) {				
			mNextPageSearchTask.cancel(true);
			mNextPageSearchTask = null;
		}
		synchronized (this) {
			// Waits for a running Search and stops any later page from touching the manager.
			mLastSearched = true;
			if (mPOIMan != null) {
				mPOIMan.Destroy();
				mPOIMan = null;
			}
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if( KeyEvent.KEYCODE_BACK == keyCode ){
			ch_code = 1;
			finish();
		}
		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Arms paging (iUpdate 1) once the last row is visible; while a page loads iUpdate is 2,
		// which keeps this from arming again.
		if (visibleItemCount != 0 && 
			(firstVisibleItem + visibleItemCount) == totalItemCount &&
			iUpdate == 0) {
			iUpdate = 1;
		}
	}

	@Override
	void onListScrollStageChange(AbsListView view, int scrollState) {
		// scrollState 0 is idle, so a page is fetched only once scrolling stops at the end; a
		// fully searched list just disarms.
		if (scrollState == 0 && iUpdate == 1) {
			if (!mLastSearched) {
				iUpdate = 2;
				mNextPageSearchTask = null;
				mNextPageSearchTask = new NextPageSearchTask();
				mNextPageSearchTask.execute(1);
			}
			else
				iUpdate = 0;
		}
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Handing mPOIMan to the retained object and nulling it here keeps this instance's
		// onDestroy from destroying the manager that the next instance takes over.
		SearchRetainInfo list = (SearchRetainInfo) super.onRetainNonConfigurationInstance();
		if (mPOIMan != null) {
			list.mPOIMan = mPOIMan;
			list.mLastIndex = mLastIndex;
			list.mLastSearched = mLastSearched;
			mPOIMan = null;
		}
		return list;
	}

	@Override
	public void onServiceError() {
		// When the weather call fails, the detail screen still opens, only without weather.
		Intent _intent = new Intent(this, POIDetail.class);
		_intent.putExtra("POIItem", mPOIItem);
		_intent.putExtra("SearchString", mSearchString);
		startActivityForResult(_intent ,1);
	}

	@Override
	public void onServiceSuccess(String weather) {
		Intent _intent = new Intent(this, POIDetail.class);
		mPOIItem.setWeather(weather);
		_intent.putExtra("POIItem", mPOIItem);
		_intent.putExtra("SearchString", mSearchString);
		startActivityForResult(_intent ,1);
	}

	protected synchronized void Search(String search_key) {
		// After the last page, or after onDestroy, nothing is searched; the progress dialog is
		// closed so it does not stay up.
		if (mLastSearched) {
			if( mProDialog != null)
				mProDialog.cancel();
			return;
		}
		// A non-empty key starts a new query: it is stored, the count drops to 0 and the list is
		// cleared. An empty key continues the stored query.
		if(!"".equals(search_key)) {
			mSearchPOIInfo.setSearchStr(search_key);
			mLastIndex = 0;
			mListItem.clear();
		}
		else
			search_key = mSearchPOIInfo.getSearchStr();

		if (IsValidPOIMan()) {
			mPOIMan.SetAdminCode(CurrentAdminState.getInstance().getAdminCode(), true);
			mPOIMan.SetApolloCode(mSearchPOIInfo.getCatMinCode(), mSearchPOIInfo.getCatMaxCode(), true);
			// Search info is set only for the first page, while admin and category codes are
			// applied on every call. Search type 1 is a name search, 2 a road/soi search and 3 a
			// telephone search.
			if (mLastIndex == 0) {
				switch (mSearchPOIInfo.getSearchType()) {
				case 1:
					mPOIMan.SetNameSearchInfo(search_key, mSearchPOIInfo.getSubText(), SEARCH_COUINT);
					break;
				case 2:
					mPOIMan.SetRoadSOISearchInfo(search_key, mSearchPOIInfo.getSubText(), SEARCH_COUINT);
					break;
				case 3:
					mPOIMan.SetTelSearchInfo(search_key, mSearchPOIInfo.getSubText(), SEARCH_COUINT);
					break;
				}
			}
		}
		InnerSearch(search_key);
	}

	@Override
	void ShowActivity_POIDetail(int nIndex) {
		mPOIItem = mListItem.get(nIndex);
		if(mPOIItem.isPOIType())
		{
			// Weather is fetched only with a network and the display's weather setting at 0; the
			// service callbacks then open POIDetail. Otherwise POIDetail opens at once, and
			// non-POI rows such as not-found open nothing.
			if( ApolloUtil.isNetworkConnected(this) && TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather == 0 )
			{
				new CallService().asyncTMD(this, mPOIItem, this);
			}
			else
			{
				Intent _intent = new Intent(this, POIDetail.class);
				_intent.putExtra("POIItem", mPOIItem);
				_intent.putExtra("SearchString", mSearchString);
				startActivityForResult(_intent ,1);
			}
		}
	}
}
