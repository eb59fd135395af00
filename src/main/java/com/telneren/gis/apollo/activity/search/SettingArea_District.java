/*
 * Lets the user pick a district within the current admin area. The admin manager's search for the
 * current code fills mItemList with names and codes, which are sorted into a single-choice list.
 * Picking a row stores that district in CurrentAdminState and closes with RESULT_OK. The All
 * button closes with RESULT_OK and leaves the state unchanged. When the admin manager is not
 * ready, an AsyncSearchTask gets it in the background, and the list is filled afterwards on the UI
 * thread.
 */
package com.telneren.gis.apollo.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.async.AsyncSearchTask;
import com.telneren.gis.apollo.activity.search.async.IAsyncSearchRunnable;
import com.telneren.gis.apollo.activity.search.item.AdminItem;
import com.telneren.gis.apollo.activity.search.item.SADistListAdapter;
import com.telneren.gis.search.SRLAdminInfo;

public class SettingArea_District extends BaseAdminList implements IAsyncSearchRunnable {
	private void finishActivity() {
		setResult(RESULT_OK, null);
		finish();
	}

	/**
	 * Returns false when there is no valid manager or the current admin code is empty. Otherwise
	 * the list is sorted and true is returned, even when the search found nothing.
	 */
	private boolean searchAdminName() {

		SRPAdminMan srp_adminman = SRPAdminMan.getInstance();
		boolean bLoad = false;

		if(srp_adminman != null && srp_adminman.IsValid())
		{		
			String admin_code = CurrentAdminState.getInstance().getAdminCode();
			// An empty code means no area is chosen, so nothing is searched and the list stays
			// empty.
			if(admin_code.length() > 0)
			{
				SRLAdminInfo srl_ainfo = srp_adminman.Search(admin_code, true);
				if(srl_ainfo != null && srl_ainfo.IsValid())
				{
					int nListCount = srl_ainfo.GetItemCount();
					for(int i = 0; i < nListCount; i++)
					{
						srl_ainfo.SetItemIndex(i);
						mItemList.add(new AdminItem(srl_ainfo.GetItemName(), srl_ainfo.GetItemCode()));
					}
				}
				sortItemList();
				bLoad = true;
			}
		}
		return bLoad;
	}

	private void setButton() {
		findViewById(R.id.imbSettingAreaAll).setOnClickListener(mClickListener);
	}

	private void setListView() {

		mListAdapter = new SADistListAdapter(this, R.layout.item_settingarea_dist, mItemList);
		ListView lvList = (ListView) findViewById(R.id.lvListArea);
		lvList.setAdapter(mListAdapter);
		lvList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);			
		lvList.setOnItemClickListener(mItemClickLisener);				
	}

	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ListView lvList = (ListView) findViewById(R.id.lvListArea);
			switch( v.getId() ) {
			case R.id.imbSettingAreaAll: 	// All
				finishActivity();
				break;
			}
		}
	};

	@Override
	public void onAfterAsyncSearch() {
		searchAdminName();
		mListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAsyncSearchInBackground() {
		// Runs off the UI thread, so it only prepares the manager; the item list is filled on the
		// UI thread in onAfterAsyncSearch.
		SRPAdminMan.getInstance();
	}

	@Override
	protected void onChangeIconLangType(int languageType, int vehicleType) {
		DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();
		ImageButton allSoftKey = (ImageButton)findViewById(R.id.imbSettingAreaAll);
		allSoftKey.setBackgroundResource(dlm.GetIconResourceId(this, "softkey_icon_all"));
		super.onChangeIconLangType(languageType, vehicleType);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so its views already exist when the base setup
		// runs.
		setContentView(R.layout.activity_settingarea);
		super.onCreate(savedInstanceState);

		onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);		
		setButton();
		setListView();

		// With a valid admin manager the search runs at once on the UI thread; otherwise it runs
		// on the UI thread after an AsyncSearchTask completes, which then refreshes the adapter.
		if(SRPAdminMan.isValidInstance())
			searchAdminName();
		else
			new AsyncSearchTask(this, this).execute();
	}

	@Override
	protected void onListItemClicked(AdapterView<?> parent, View view, int position, long id) {		
		// Both the code and the name come from the clicked row, which is then returned to the
		// caller through finishActivity.
		CurrentAdminState.getInstance().setDistrict(mItemList.get(position).code, mItemList.get(position).name);
		finishActivity();
	}

	@Override
	protected void setTitleBarText(String titleText) {
		super.setTitleBarText("settingarea_district_title");
	}
}
