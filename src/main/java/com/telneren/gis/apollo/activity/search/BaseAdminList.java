/*
 * Base for admin list screens. onCreate creates the shared mItemList; subclasses fill it and bind
 * mListAdapter. Item taps are forwarded to the overridable onListItemClicked, and sortItemList
 * orders items by name with the Thai collator.
 */
package com.telneren.gis.apollo.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.activity.search.item.AdminItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BaseAdminList extends BaseSearchActivity {
	
	/**
	 * Null until onCreate runs, so subclasses must call super.onCreate before building an adapter
	 * on it.
	 */
	protected ArrayList<AdminItem> mItemList = null;
	protected BaseAdapter mListAdapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mItemList = new ArrayList<AdminItem>();
	}
	
	AdapterView.OnItemClickListener mItemClickLisener = new AdapterView.OnItemClickListener(){
		public void onItemClick(AdapterView<?> parent, View v, int position, long id){
			onListItemClicked(parent, v, position, id);
		}
	};
	
	/**
	 * Does nothing here; subclasses override it to react to taps.
	 */
	protected void onListItemClicked(AdapterView<?> parent, View v, int position, long id) {
		return;
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}
	
	/**
	 * Sorting List Item
	 */
	protected void sortItemList() {
		if( mItemList == null ){
			return;
		}
		
		if( mItemList.size() > 0 ){
			// A sort failure is logged and not rethrown.
			try{
				Collections.sort(mItemList, new AlphabetCompare());
			} catch( Exception e ){
				ApolloUtil.errorLog("AdminList_Prov ListSorting Error", "Message: "+e.getMessage());
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Compares the name fields with the single Thai collator shared through BaseSearchActivity.
	 */
	protected static final class AlphabetCompare implements Comparator<AdminItem>{
		Collator collator = null;
		
		AlphabetCompare(){
			collator = BaseSearchActivity.getThaiCollator();
		}
		
		public int compare(AdminItem obj1, AdminItem obj2) {
			return collator.compare(obj1.name, obj2.name);
		}
	}

}
