package com.telneren.gis.apollo.activity.search;

import android.os.Bundle;
import android.widget.ListView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.activity.search.async.AsyncSearchTask;
import com.telneren.gis.apollo.activity.search.async.IAsyncSearchRunnable;
import com.telneren.gis.apollo.activity.search.item.AdminItem;
import com.telneren.gis.apollo.activity.search.item.SAProvListAdapter;
import com.telneren.gis.search.SRLAdminInfo;

public class AdminList_Prov extends BaseAdminList implements IAsyncSearchRunnable {
	
	/**
	 * Fills mItemList with every province and sorts it. Returns false, leaving the list unchanged,
	 * when the manager or the result is not valid.
	 */
	protected boolean SearchAdmin(){
		boolean boolResult = false;
		SRPAdminMan adminMan = SRPAdminMan.getInstance();
		if( adminMan!=null && adminMan.IsValid() ){
			SRLAdminInfo result = adminMan.Search();
			if( result!=null && result.IsValid() ){
				final int nCount = result.GetItemCount();
				ApolloUtil.debugLog(getClass().getSimpleName(), "Province Admin Count : "+nCount);
				for( int i=0; i<nCount; i++ ){
					result.SetItemIndex(i);
					String name = result.GetItemName();
					String adminCode = result.GetItemCode();
					mItemList.add( new AdminItem(name, adminCode) );
					ApolloUtil.debugLog(getClass().getSimpleName(), "Admin Code : "+adminCode);
				}
				sortItemList();
				boolResult = true;
			}
		}
		return boolResult;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mListAdapter = new SAProvListAdapter(this, R.layout.item_settingarea, mItemList);
		ListView list = (ListView)findViewById(R.id.lvListArea);
		list.setAdapter(mListAdapter);
		list.setOnItemClickListener(mItemClickLisener);
		
		// With no valid manager instance, the manager is prepared through AsyncSearchTask, and the list
		// is filled and the adapter told about the new items only in onAfterAsyncSearch.
		if( SRPAdminMan.isValidInstance() ){
			SearchAdmin();
		}else{
			new AsyncSearchTask(this, this).execute();
		}
		
	}


	@Override
	public void onAfterAsyncSearch() {
		// The list is filled here, on the UI thread, after the adapter was attached.
		SearchAdmin();
		mListAdapter.notifyDataSetChanged();
	}


	@Override
	public void onAsyncSearchInBackground() {
		// Runs off the UI thread, so it must not touch views or mItemList; it only prepares the manager.
		SRPAdminMan.getInstance();
	}

	
}
