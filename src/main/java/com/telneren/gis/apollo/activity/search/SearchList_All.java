/*
 * Runs a staged POI search against an SRLPOIMan, turns each returned batch into POIItems, and
 * loads more results as the user scrolls to the bottom of the list. onCreate takes the result cap
 * from the search-count database and reuses a retained manager if there is one. On first creation
 * it starts an AsyncSearchTask, whose background callback loads the database and calls Search, and
 * whose completion callback sorts the list and shows a summary. Search sets the filters and calls
 * InnerSearch, which keeps asking the subclass's DoSearch for batches until the budget is used up
 * or mLastSearched is set. RoadSoi entries are gathered in mListRoadSoi and appended after the
 * regular items, both after the first search and after each page that NextPageSearchTask adds.
 */
package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.ApolloXMLConfig;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.async.AsyncSearchTask;
import com.telneren.gis.apollo.activity.search.async.IAsyncSearchRunnable;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;
import com.telneren.gis.apollo.activity.search.searchcount.SearchCountDBHelper;
import com.telneren.gis.apollo.service.CallService;
import com.telneren.gis.apollo.service.SyncServiceRunnable;
import com.telneren.gis.search.SRLPOIInfo;
import com.telneren.gis.search.SRLPOIMan;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class SearchList_All extends SearchList implements IAsyncSearchRunnable, SyncServiceRunnable
{
	/**
	 * Started once in onCreate; onDestroy cancels it only if it has not finished.
	 */
	protected AsyncSearchTask mFirstSearchTask = null;
	protected NextPageSearchTask mNextPageSearchTask = null;
	// While a next page is searched, InnerSearch collects its items here instead of in mListItem,
	// which the list shows; NextPageSearchTask moves them over on the UI thread.
	private ArrayList<POIItem> mListPage = null;
	
	/**
	 * Offset into the manager's results. Search resets it to 0 for a new non-empty query, and the
	 * name search is only set up while it is 0. It is handed over across configuration changes
	 * together with mPOIMan.
	 */
	protected int mLastIndex = -1;
	
	protected SRLPOIMan	mPOIMan = null;

	/**
	 * Holds the result of LoadDB, so the index and info files are loaded once per instance; a
	 * failed load leaves it false and the next background run tries again.
	 */
	protected boolean mIsDBLoaded = false;
	
	TextView txvTitleSearchInfo;
	
	/**
	 * Whole seconds, because onCreate truncates it; endSearchTime keeps fractions.
	 */
	protected double startSearchTime;
	protected double endSearchTime;
	protected double spendSearchTime;
	
	List<String> generalWordsList;
	/**
	 * Result cap for a search. It is static, so the value onCreate picks from the search-count
	 * database is shared by every instance. InnerSearch starts mSearchRemainCount from it, and the
	 * title shows it as max results.
	 */
	protected static int SEARCH_COUINT = 1000000;
	
	protected SearchPOIInfo mSearchInfo;

	/**
	 * Item count of the previous round while that count was below the cap, or -1 when there is
	 * none; setAIOS_CurStep resets it at each stage change.
	 */
	protected int imsiCnt = -1;
	
	/**
	 * Number of items the running Search may still take. InnerSearch fills it from the cap and
	 * subtracts each batch, and subclasses pass it as the limit of their next query.
	 */
	protected int mSearchRemainCount = 0;
	

	/**
	 * Compares exact coordinates only against mListRoadSoi, so regular items at the same position
	 * are never treated as duplicates.
	 */
	private boolean isDuplicate(int lon, int lat)
	{
		boolean bResult = false;
		for (int i=0; i<mListRoadSoi.size(); i++)
		{
			if (mListRoadSoi.get(i).getLon()==lon && mListRoadSoi.get(i).getLat()==lat)
			{
				bResult = true;
			}
		}
		return bResult;
	}
	
	
	/**
	 * Returns one batch per call, or null when nothing more is found; this default null makes
	 * InnerSearch finish on the first round.
	 */
	protected  SRLPOIInfo DoSearch(String str)
	{
		return null;
	}
	
	protected String GetAddressName(int lon, int lat)
	{
		return GetAddressName(lon, lat, -1);
	}

	/**
	 * Joins the administrative names for the position with ", "; the result is empty when
	 * SRPAdminMan is missing or not valid.
	 */
	protected String GetAddressName(int lon, int lat, int MaxLevel)
	{
	
		String strResult = "";
		SRPAdminMan adminMan = SRPAdminMan.getInstance();
		if (adminMan != null && adminMan.IsValid())
			strResult = adminMan.GetAdminNameByPos(MaxLevel, lon, lat, ", ");

		return strResult;
	}
	
	/**
	 * Same lookup keyed by administrative code instead of position.
	 */
	protected String GetAddressName(String AdminCode)
	{
		String strResult = "";
		SRPAdminMan adminMan = SRPAdminMan.getInstance();
		if (adminMan != null && adminMan.IsValid())
			strResult = adminMan.GetAdminNameByCode(AdminCode, ", ");

		return strResult;
	}
	
	
	/**
	 * Returns the number of items in the last non-empty batch converted during this call, or -1 if
	 * none was converted. An early return on a repeated count passes on the value from the earlier
	 * round.
	 */
	protected int InnerSearch(String str)
	{
		int iCount = -1;
		SRLPOIInfo	poiInfo;
		// Picked once before the loop, so during paging the not-found placeholder also goes to the
		// page list.
		ArrayList<POIItem> listItem = (mListPage != null) ? mListPage : mListItem;

		mSearchRemainCount = SEARCH_COUINT;
		// mLastSearched is also set by onDestroy, so a destroyed activity stops here after its
		// current round.
		while (mSearchRemainCount > 0 && !mLastSearched)
		{
			poiInfo = DoSearch(str);
			if (poiInfo != null)
			{
				// Example: with a cap of 1000000, a round that returns 20 stores 20; a following
				// round that returns 20 again ends the search. Full batches skip this check.
				if (poiInfo.GetItemCount() < SEARCH_COUINT)
				{
					// the same count as the previous round means nothing more is found
					if (poiInfo.GetItemCount() == imsiCnt)
					{
						mSearchRemainCount = 0;
						imsiCnt = -1;
						
						mLastSearched = true;
						// The placeholder is only added when neither list holds anything, so a
						// search that found items earlier ends without it.
						if (mListItem.size() + mListRoadSoi.size() == 0)
						{
							POIItem item = new POIItem();
							item.setNotFound(this);
							listItem.add(item);
						}
						return iCount;
					}
					else
					{
						imsiCnt = poiInfo.GetItemCount();
					}
				}

				
				// Example: 50 left and a batch of 50 moves mLastIndex on by 50, and the remaining
				// count becomes 0, which ends the loop.
				if (poiInfo.GetItemCount() >= mSearchRemainCount)
				{
					mLastIndex += poiInfo.GetItemCount();
				}
				
				// A batch larger than the budget takes the count below zero, which also ends the
				// loop.
				mSearchRemainCount -= poiInfo.GetItemCount();
				
				if (poiInfo.GetItemCount() > 0)
				{
					iCount = 0;
					int iIndex = 0;
					int lon = 0;
					int lat = 0;
					String strAdminName = "";
					POIItem item;
					
					for (iIndex=0; iIndex<poiInfo.GetItemCount(); iIndex++)
					{
						// Selects the entry that the following GetItem getters read, so it must
						// come before them.
						poiInfo.SetItemIndex(iIndex);
						lon = poiInfo.GetItemLon();
						lat = poiInfo.GetItemLat();
						
						String strAdminCode;
						strAdminCode = poiInfo.GetItemAdminCode();
						// Entries without an admin code get their area name by position instead.
						if ("".equals(strAdminCode)) {
							strAdminName = GetAddressName(lon, lat);
						} else {
							strAdminName = GetAddressName(strAdminCode);
						}
						
						
						if (poiInfo.GetItemApolloCode() == Integer.MAX_VALUE)      // RoadSoi entries go to their own list
						{
							// Positions already in mListRoadSoi are skipped, so the same road
							// entry found in a later round or page is listed once.
							if (!isDuplicate(lon, lat))
							{
							    item = new POIItem(lon,
                                        lat,
                                        poiInfo.GetItemApolloID(),
                                        poiInfo.GetItemApolloCode(),
                                        poiInfo.GetItemAdminCode(),
                                        poiInfo.GetItemTelNum(),
                                        poiInfo.GetItemName(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language),
                                        poiInfo.GetItemLocation(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language),
                                        strAdminName,
                                        "",
                                        "",
                                        "",
                                        poiInfo.GetItemTimeDate(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language));
							    
							     mListRoadSoi.add(item);
							}
						}
						else
						{ 
						    item = new POIItem(lon,
                                    lat,
                                    poiInfo.GetItemApolloID(),
                                    poiInfo.GetItemApolloCode(),
                                    poiInfo.GetItemAdminCode(),
                                    poiInfo.GetItemTelNum(),
                                    poiInfo.GetItemName(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language),
                                    poiInfo.GetItemLocation(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language),
                                    strAdminName,
                                    "",
                                    "",
                                    "",
                                    poiInfo.GetItemTimeDate(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language));
						    
						   listItem.add(item);
						}
						iCount++;
					}
					// Called once all entries of a non-empty batch have been copied into POIItems.
					poiInfo.Destroy();
				}
			}
			else
			{
				// A null batch ends the search.
				mLastSearched = true;
				if (mListItem.size() + mListRoadSoi.size() == 0)
				{
					POIItem item = new POIItem();
					item.setNotFound(this);
					listItem.add(item);
				}
			}
		}

		return iCount;
	}

	protected boolean IsValidPOIMan()
	{
		return (mPOIMan != null && mPOIMan.IsValid() == true);
	}
	
	/**
	 * The index files must load before the POI info. The result is false if the manager is invalid
	 * or either step fails.
	 */
	protected boolean LoadDB()
	{
		boolean bResult = false;
		
		if (IsValidPOIMan())
		{
			if (LoadIndexDB())	// load index
			{
				bResult = LoadDB_PoiInfo();
				if (!bResult)
				{
					ApolloUtil.debugLog("SmartSR", "Can't open POIInfo File!");
				}
			}
		}
		
		return bResult;
	}
	
	protected boolean LoadDB_PoiInfo()
	{
		boolean bResult = false;
		if (IsValidPOIMan())
		{
			bResult = mPOIMan.LoadDB_PoiInfo(ApolloString.SRDB.getPOIInfo());
		}
		
		return bResult;
	}
	
	/**
	 * Returns false here, so LoadDB only loads POI info in subclasses that override this.
	 */
	protected boolean LoadIndexDB()
	{
		return false;
	}

	/**
	 * A non-empty string starts a new query: it is stored, the offset is reset and mListItem is
	 * cleared. An empty string continues the stored query, as NextPageSearchTask does. It is
	 * synchronized on the same monitor onDestroy uses to destroy the manager.
	 */
	protected synchronized void Search(String str)
	{
		if( mLastSearched  )
			return;

		if (!"".equals(str)){
			mSearchInfo.setSearchStr(str);
			mLastIndex = 0;
			mListItem.clear();
		}else{
			str = mSearchInfo.getSearchStr();
		}

		if (IsValidPOIMan())
		{
			// The admin and category filters are applied on every call, including next pages.
			mPOIMan.SetAdminCode(CurrentAdminState.getInstance().getAdminCode(), false);
			mPOIMan.SetApolloCode(mSearchInfo.getCatMinCode(), mSearchInfo.getCatMaxCode(), true);
			
			if (mLastIndex == 0)
			{
				mPOIMan.SetNameSearchInfo(str,
						mSearchInfo.getSubText(),
						SEARCH_COUINT);
			}
		}

		    InnerSearch(str);
	}


	/**
	 * Only POI-type rows respond. When there is a network and the weather display setting is 0,
	 * the weather is requested first and onServiceSuccess or onServiceError opens the detail
	 * screen; otherwise it opens at once, with request code 1.
	 */
	@Override
	void ShowActivity_POIDetail(int index)
	{
		mPOIItem = mListItem.get(index);
		if(mPOIItem.isPOIType() )
		{
			if (ApolloUtil.isNetworkConnected(this) && 0 == TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather)
			{
				CallService	service = new CallService();
				service.asyncTMD(this, mPOIItem, this);
			}
			else
			{
				Intent i = new Intent(this, POIDetail.class);
				i.putExtra("POIItem", mPOIItem);
				i.putExtra("SearchString", mSearchString);
				startActivityForResult(i, 1);
			}	
		}
		
	}
	
	protected boolean findItem(int AID)
	{
		return false;
	}
	
	
	/**
	 * Runs onPreExecute, doInBackground and onPostExecute in order, so mListPage exists before the
	 * search writes to it and is merged only after the search ends.
	 */
	private class NextPageSearchTask extends AsyncTask<Integer, Integer, Integer>
	{
		// Size of mListRoadSoi before this page; entries from this index on are new.
		private int mRoadSoiStart = 0;

		@Override
		protected Integer doInBackground(Integer... params) 
		{
			// Runs on a background thread and adds to mListPage; onPostExecute moves the page into
			// mListItem and notifies the adapter on the UI thread.
			Search("");
			// onProgressUpdate only calls the default, so this progress has no visible effect.
			if( isCancelled() == false )
				publishProgress(Integer.valueOf(1)); 

			return 1;
		}

		@Override
		protected void onCancelled()
		{
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			// doInBackground always returns 1, so the merge runs whenever the task completes
			// without being cancelled.
			if (result.intValue() == 1)
			{
				mListItem.addAll(mListPage);
				if (mListRoadSoi.size() > mRoadSoiStart)
				{
					// Only the RoadSoi items found during this page are appended, after the page's
					// regular items.
					mListItem.addAll(mListRoadSoi.subList(mRoadSoiStart, mListRoadSoi.size()));
				}
				mListAdapter.notifyDataSetChanged();
				// Resetting iUpdate lets the next scroll to the bottom request another page, and
				// clearing mListPage makes InnerSearch write to mListItem again.
				iUpdate = 0;
				mListPage = null;
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mRoadSoiStart = mListRoadSoi.size();
			mListPage = new ArrayList<POIItem>();
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
		}
	}
	

/********************************************************************************************************************************
 * 
 * Activity
 * 
 ********************************************************************************************************************************/	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Search and onAsyncSearchInBackground both read the search string and category range from
		// this extra.
		mSearchInfo = getIntent().getParcelableExtra("SearchInfo");			
		super.onCreate(savedInstanceState);
		txvTitleSearchInfo = (TextView) findViewById(R.id.txvTitleSearchInfo);
	
		SearchCountDBHelper dbHelper = new SearchCountDBHelper(this);

		// If the query is one of the stored general words, its stored count becomes the cap;
		// otherwise the cap is 1000000. If the database check fails, the static keeps whatever
		// value it last had.
		if(dbHelper.checkDataBase())
		{
			
			generalWordsList = dbHelper.getGeneralWordsList();
		
			if(generalWordsList.contains(mSearchString))
			{
				SEARCH_COUINT = 	dbHelper.getSearchCount(mSearchString);
			}
			else
			{
			    SEARCH_COUINT = 1000000;
			}
		}
		
		SearchRetainInfo retainInfo = (SearchRetainInfo) getLastNonConfigurationInstance();
		if (retainInfo != null)
		{
			mPOIMan = retainInfo.mPOIMan;
			mLastIndex = retainInfo.mLastIndex;
			
		}

		if (mPOIMan == null)
		{
			mPOIMan = new SRLPOIMan();
		}
		
		// Only a first creation starts a search; a recreated instance keeps its retained manager
		// and offset.
		if (mbFirstCreate)
		{
			startSearchTime = (int) (System.currentTimeMillis() / 1000);

			mFirstSearchTask = new AsyncSearchTask(this, this);
			mFirstSearchTask.execute();
		}

		if (savedInstanceState != null)
		{
			CharSequence text = savedInstanceState.getCharSequence("titleSearchInfo");
			txvTitleSearchInfo.setText(text);
		}

		if (ApolloXMLConfig.UI.ZOOM_INDICATOR == 1)
		{
			txvTitleSearchInfo.setVisibility(View.VISIBLE);
		}
	}


	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putCharSequence("titleSearchInfo", txvTitleSearchInfo.getText());
	}
	
	@Override
	public void onDestroy() 
	{
		// Background tasks are cancelled, and mPOIMan is destroyed under the same lock as Search,
		// so a running search ends after its current round and later ones return at once.
		if (mFirstSearchTask != null && !mFirstSearchTask.isStatusFinished())
		{
			mFirstSearchTask.cancel();
			mFirstSearchTask = null;
		}
		
		if (mNextPageSearchTask != null && AsyncTask.Status.FINISHED != mNextPageSearchTask.getStatus())
		{
			mNextPageSearchTask.cancel(true);
			mNextPageSearchTask = null;
		}
		
		if (mPOIMan != null)
		{
			mLastSearched = true;
			synchronized (this)
			{
				mPOIMan.Destroy();
				mPOIMan = null;
			}
		}
		
		super.onDestroy();
	}

	/**
	 * Hands the manager and offset to the retained object and clears the field, so this instance's
	 * onDestroy does not destroy the manager the new instance will use.
	 */
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		SearchRetainInfo retainInfo = (SearchRetainInfo)super.onRetainNonConfigurationInstance();
		
		if (mPOIMan != null)
		{
			retainInfo.mPOIMan = mPOIMan;
			retainInfo.mLastIndex = mLastIndex;
			
			mPOIMan = null;
		}
		return retainInfo;
	}


/********************************************************************************************************************************
 * 
 * List
 * 
 ********************************************************************************************************************************/	
	@Override
	void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Marks a page request once the last row is visible; the page starts only when scrolling
		// stops.
		if (visibleItemCount != 0 && (firstVisibleItem + visibleItemCount == totalItemCount) )
		{
			if( iUpdate == 0 )
				iUpdate = 1;
		}		
	}

	@Override
	void onListScrollStageChange(AbsListView view, int scrollState)
	{
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			if ( iUpdate == 1 )
			{
				if( mLastSearched == false )
				{
					// State 2 blocks further page tasks until onPostExecute resets it to 0.
					iUpdate = 2;
					mNextPageSearchTask = null;
					mNextPageSearchTask = new NextPageSearchTask();
					mNextPageSearchTask.execute(1);
				}
				else
				{
					iUpdate = 0;
				}
			}
		}
	}
	
	
	/**
	 * 0 means idle, 1 means the bottom was reached, and 2 means a page task is running.
	 */
	protected int iUpdate = 0;
	
	
	/**
	 * Sorts both lists by distance from the base position, or shows a toast if there is none, then
	 * appends every RoadSoi item after the regular ones. A sorting error is printed and the merge
	 * still happens.
	 */
	protected void initialSort()
	{
		try
		{
			if (mListItem.size() > 0)
			{
				if( isValidBaseLL() )
				{
					Collections.sort(mListItem, new DistCompare(GetBaseLon(), GetBaseLat()));
				}
				else
				{
					ApolloUtil.showToast(this, "g_gps_unavailable");
				}
			}
			if (mListRoadSoi.size() > 0)
			{
				if( isValidBaseLL() )
				{
					Collections.sort(mListRoadSoi, new DistCompare(GetBaseLon(), GetBaseLat()));
				}
				else
				{
					ApolloUtil.showToast(this, "g_gps_unavailable");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (mListRoadSoi.size() > 0)
		{
			mListItem.addAll(mListRoadSoi);
		}
		mListAdapter.notifyDataSetChanged();
		
	}
	
	

	/**
	 * Runs on AsyncSearchTask's background thread. Being synchronized on the same monitor as
	 * Search, it keeps the loading and the first search together under one lock.
	 */
	public synchronized void onAsyncSearchInBackground()
	{
		if( !mIsDBLoaded )
			mIsDBLoaded = LoadDB();
	
		Search(mSearchInfo.getSearchStr());

	}
	
	public void onAfterAsyncSearch()
	{
		initialSort();
		
		int size = 0;
		// If the first item's type is -9999 the shown count is 0; otherwise it counts every item,
		// RoadSoi ones included.
		if ( mListItem.get(0).getType() != -9999)
		{
		  size = mListItem.size();
		}
		
		endSearchTime = System.currentTimeMillis() / 1000.0;
		
		// Example: a start of 100 seconds (truncated) and an end of 102.4 give 2.4 seconds.
		spendSearchTime = endSearchTime - startSearchTime;

		// Locale.US grouping makes 1000000 appear as 1,000,000.
		setTitleSearchInfo(String.valueOf(NumberFormat.getNumberInstance(Locale.US).format(size)),
				String.valueOf(NumberFormat.getNumberInstance(Locale.US).format(SEARCH_COUINT)),
				String.valueOf(NumberFormat.getNumberInstance(Locale.US).format(spendSearchTime)));
	}
	
	protected void setTitleSearchInfo(String arg1, String arg2, String arg3)
	{
		// Example: " 25 results, 1,000,000 max results (2.4 seconds)".
		if( txvTitleSearchInfo != null )
			txvTitleSearchInfo.setText(" "+ arg1 + " results, " + arg2 + " max results" + " (" + arg3 + " seconds)");
	}
	

	/**
	 * Sort type 2 and any unknown value sort by distance; sorting errors are printed and the
	 * adapter is refreshed anyway.
	 */
	public void sortItem(int sortType)
	{
		if (mListItem.size() > 0)
		{
			try
			{
				switch (sortType)
				{
				case 1:
					sortListItemsByAlphabet();
					break;
				case 3:
					sortListItemsByCategory();
					break;
				case 4:
					sortListItemsByProvince();
					break;
				case 2:
				default:
					sortListItemsByDistance();
					break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			mListAdapter.notifyDataSetChanged();
		}
		
	}


	/**
	 * A failed weather request still opens the detail screen, without weather.
	 */
	public void onServiceError()
	{
		Intent i = new Intent(this, POIDetail.class);
		i.putExtra("POIItem", mPOIItem);
		i.putExtra("SearchString", mSearchString);
		startActivityForResult(i, 1);
	}

	public void onServiceSuccess(String weatherInfo)
	{
		Intent i = new Intent(this, POIDetail.class);
		mPOIItem.setWeather(weatherInfo);
		i.putExtra("POIItem", mPOIItem);
		i.putExtra("SearchString", mSearchString);
		startActivityForResult(i, 1);
	}
}
