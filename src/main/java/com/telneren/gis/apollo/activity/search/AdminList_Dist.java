/*
 * Fills a list screen with the admin entries that SRPAdminMan returns for the admin code held by
 * CurrentAdminState, sorted by name with the Thai collator from BaseAdminList. onCreate binds an
 * adapter to the inherited mItemList and then runs the search once, synchronously, on the UI
 * thread.
 */
package com.telneren.gis.apollo.activity.search;

import android.os.Bundle;
import android.widget.ListView;

import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.activity.search.item.AdminItem;
import com.telneren.gis.apollo.activity.search.item.SADistListAdapter;
import com.telneren.gis.search.SRLAdminInfo;

public class AdminList_Dist extends BaseAdminList {
	
	/**
	 * Returns false when the manager is missing or invalid, or when the parent code is empty. With
	 * a usable code it returns true even if the result is null or invalid, and the list is left as
	 * it was. Items are appended without clearing the list.
	 */
	protected boolean SearchAdmin(){
		boolean boolResult = false;
		SRPAdminMan adminMan = SRPAdminMan.getInstance();
		
		if( adminMan!=null && adminMan.IsValid() ){
			String strParentCode = getAdminCode();
			if( strParentCode.length() > 0 ){
				SRLAdminInfo result = adminMan.Search(strParentCode, true);
				if( result!=null && result.IsValid() ){
					for( int i=0; i<result.GetItemCount(); i++ ){
						result.SetItemIndex(i);
						mItemList.add( new AdminItem(result.GetItemName(), result.GetItemCode()) );
					}
				}
				sortItemList();
				boolResult = true;
			}
		}
		return boolResult;
	}
	
	/**
	 * Get Admin Code Value
	 * @return String Admin Code Value
	 */
	protected String getAdminCode(){
		return CurrentAdminState.getInstance().getAdminCode();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mListAdapter = new SADistListAdapter(this, R.layout.item_settingarea_dist, mItemList);
		ListView list = (ListView)findViewById(R.id.lvListArea);
		list.setAdapter(mListAdapter);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(mItemClickLisener);

		SearchAdmin();
		
	}

}
