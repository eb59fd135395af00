package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;

/**
 * The second step of the road search. It lists districts under the province code it receives and
 * runs the road search scoped to the chosen district.
 */
public class RoadSoi_District extends AdminList_Dist {

	protected String mAdminCode = "";
	private EditText mEditTxt = null;

	@Override
	protected String getAdminCode() {
		Intent intent = getIntent();
		return intent.getStringExtra("AdminCode");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class's onCreate works against this
		// layout.
		setContentView(R.layout.roadsoilist);
		super.onCreate(savedInstanceState);
		DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();
		TextView textview = (TextView) findViewById(R.id.txt_roadsoilist_title);
		textview.setText(dlm.GetRString(this, "roadsoi_province_title"));
		dlm.SetTypeFace(textview, 1);
		
		// Prefill the keyword passed from the province list
		Intent intent = getIntent();
		// The province screen always sends a trimmed string here. A missing extra would be null
		// and throw on length().
		String searchStr = intent.getStringExtra("SearchStr");
		if (searchStr.length() > 0) {
			TextView search = (TextView) findViewById(R.id.keytext);
			search.setText(searchStr);
		}
		
		findViewById(R.id.btnSearch).setBackgroundResource(dlm.GetIconResourceId(this, "softkey_icon_search"));
		findViewById(R.id.btnSearch).setOnClickListener(mClickListener);

		mEditTxt = (EditText) findViewById(R.id.keytext);
		
		mEditTxt.setOnEditorActionListener(mEditorActoinListener);
		ApolloUtil.HDTxtCls(mEditTxt, this);

		// Starts as the province code and is replaced when a district row is tapped.
		mAdminCode = getAdminCode();
	}
	
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btnSearch:
					onSearchButton();
					break;
			}
		}
	};

	TextView.OnEditorActionListener mEditorActoinListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				onSearchButton();
			}
			// Returning true consumes every editor action, not only search and Enter.
			return true;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			onSearchButton();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onListItemClicked(AdapterView<?> parent, View v, int position, long id) {
		// Save State
		mAdminCode = mItemList.get(position).code;
	}

	public void onSearchButton() {

		// get id's : key text
		TextView txt = (TextView) findViewById(R.id.keytext);
		String keyword = txt.getText().toString().trim();
		// An all-blank keyword shows a toast and searches nothing.
		if (keyword.equals("")) {
			ApolloUtil.showToast(this, "roadsoi_no_road_name");
			return;
		}

		// set data to intent
		String subText = ApolloUtil.subStringRight(keyword, " ");
		String searchStr = ApolloUtil.subStringLeft(keyword, " ");

		Intent intent = new Intent(this, SearchList_POI_RoadSoi.class);
		SearchPOIInfo searchPOIInfo = new SearchPOIInfo();

		searchPOIInfo.setAdminManOwner(false);
		searchPOIInfo.setSearchStr(searchStr);
		searchPOIInfo.setSubText(subText);
		searchPOIInfo.setAdminCode(mAdminCode);
		searchPOIInfo.setSearchType(2);

		intent.putExtra("SearchInfo", searchPOIInfo);
		
		// Request code 1, the same code the province screen uses.
		startActivityForResult(intent, 1);
	}
}
