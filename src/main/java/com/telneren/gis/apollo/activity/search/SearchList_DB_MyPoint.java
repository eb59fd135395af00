/*
 * Loads saved points from a local database into the search list and opens a detail screen for a
 * chosen point. LoadDB picks an ordering from mSortType, reads every row through MyPointDBAdapter,
 * decrypts each column into a POIItem and adds a not-found placeholder when nothing is read.
 * ShowActivity_POIDetail stores the chosen item in mPOIItem and then either opens
 * POIDetail_MyPoint at once or starts an async weather request whose callback opens it, so
 * mPOIItem must stay set until that callback fires.
 */
package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.database.Cursor;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.MyPointDBAdapter;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.service.CallService;
import com.telneren.gis.apollo.service.SyncServiceRunnable;

public class SearchList_DB_MyPoint extends SearchList_DB implements SyncServiceRunnable{

	protected boolean LoadDB()
	{
		ApolloUtil.GAPageView(mTracker, "POINT");
		
		// fetch all place values from DB
		MyPointDBAdapter mDBAdapter = new MyPointDBAdapter(this);
		
		// An unusable adapter returns false before any query, leaving mListItem as it was.
		if(!mDBAdapter.isValid()) 
			return false;
		String szColumn = "";
		// mSortType chooses the ordering text given to fetchAllValues: 3 sorts by category, 2
		// passes an empty string, and any value outside 1 to 4 sorts by _id, highest first.
		switch(mSortType)
		{
			case 1:
				szColumn = "name";
				break;
			case 2:
				// no explicit ordering
				break;
			case 3:
				szColumn = "category";
				break;
			case 4:
				szColumn = "addr_district";
				break;
			default:
				szColumn = "_id DESC";
				break;
		}
		Cursor curDB = mDBAdapter.fetchAllValues(szColumn);
		if(curDB == null)
			return false;
		
		curDB.moveToFirst();
		// Clearing here stops rows from an earlier load from piling up when LoadDB runs again.
		mListItem.clear();
        while( !curDB.isAfterLast() ) 
        {
        	// Columns 1 to 4 and 12 must decrypt to integer text, or Integer.parseInt throws
        	// NumberFormatException and the load stops; the row's unencrypted _id from column 0
        	// goes last.
        	POIItem poiItem = new POIItem( (Integer.parseInt(ApolloUtil.chkDecryption(curDB.getString(1)))),
   	    			(Integer.parseInt(ApolloUtil.chkDecryption(curDB.getString(2)))),
   	    			(Integer.parseInt(ApolloUtil.chkDecryption(curDB.getString(3)))),
   	    			(Integer.parseInt(ApolloUtil.chkDecryption(curDB.getString(4)))),
   	    			ApolloUtil.chkDecryption(curDB.getString(5)),
   	    			ApolloUtil.chkDecryption(curDB.getString(6)),
   	    			ApolloUtil.chkDecryption(curDB.getString(7)),
   	    			ApolloUtil.chkDecryption(curDB.getString(8)),
   	    			ApolloUtil.chkDecryption(curDB.getString(9)),
   	    			ApolloUtil.chkDecryption(curDB.getString(10)),
   	    			ApolloUtil.chkDecryption(""),
   	    			ApolloUtil.chkDecryption(curDB.getString(11)),
   	    			(Integer.parseInt(ApolloUtil.chkDecryption(curDB.getString(12)))),
   	    			curDB.getInt(0));
        	mListItem.add(poiItem);
        	
        	curDB.moveToNext();
        }
        // With no rows, one not-found entry is added so the list never shows empty.
        if(mListItem.size() == 0)
        {
        	POIItem poiItem = new POIItem();
        	poiItem.setNotFound(this);
        	mListItem.add(poiItem);
        }
        curDB.close();
        mDBAdapter.closeDB();
		mLastSearched = true;
        
		return true;
	}
	
	protected void setTitleBarText(String szText)
	{
		super.setTitleBarText("searchlist_mypoint_title");
	}
	
	void ShowActivity_POIDetail(int nIndex)
    {
		mPOIItem = getPOIItem().get(nIndex);
		if(!mPOIItem.isPOIType())
			return;

		//networking check
		if(ApolloUtil.isNetworkConnected(this) && TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather == 0  ) {
			//날씨서비스 요청
			CallService callService = new CallService();
			// Passing this as the callback target means onServiceSuccess or onServiceError opens
			// the detail screen; this path runs only when online and the display's weather field
			// is 0.
			callService.asyncTMD(this, mPOIItem, this);
		} else {
			Intent intent = new Intent(this, POIDetail_MyPoint.class);
	        intent.putExtra("POIItem", mPOIItem);
	    	startActivityForResult(intent, 1);			
		}
    }

	@Override
	public void onActivityResult(int nRequestCode, int nResultCode, Intent intent)
	{
		// Request code 1 matches the detail launches; a delete item or save item extra clears the
		// now stale rows before the base class handles the result.
		if(nRequestCode == 1 && nResultCode == RESULT_OK
					&& (intent.getExtras().getBoolean("delete item", false) || intent.getExtras().getBoolean("save item", false)))
		{
			mListItem.clear();
		}
		
		super.onActivityResult(nRequestCode, nResultCode, intent);
	}

	@Override
	public void onServiceError() {
		Intent intent = new Intent(this, POIDetail_MyPoint.class);
        intent.putExtra("POIItem", mPOIItem);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onServiceSuccess(String weather) {
		Intent intent = new Intent(this, POIDetail_MyPoint.class);
        // The weather string is stored on the shared mPOIItem before it goes into the intent, so
        // the detail screen receives it.
        mPOIItem.setWeather(weather);
        intent.putExtra("POIItem", mPOIItem);
		startActivityForResult(intent, 1);
	}
	
}
