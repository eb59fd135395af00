package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;

/**
 * The first step of the road search. The user may search right away or pick a province to narrow
 * the area on the district screen.
 */
public class RoadSoi_Province extends AdminList_Prov {

	protected String mAdminCode = "";
	private TextView mAreaName = null;
	private ImageView mAreaIcon = null;
	private EditText mEditTxt = null;
	

	/**
	 * Scales the area icon bitmap to 35x35 pixels, with filtering, before showing it.
	 */
	public void SetAreaIconResize() {
        Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(TalMap.GetCtrlMan().GetDLMan().GetIconResourceId(this, "softkey_icon_area_normal"))).getBitmap();
        
        //Resize
        Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, 35, 35, true);
        mAreaIcon.setImageBitmap(bitmapResized);
	}
	
	/**
	 * Shows the current admin area's full name and icon when a valid state exists. Otherwise it
	 * blanks the name and hides the icon.
	 */
	public void SetTitleBarText() {
		DisplayLangMan tclm = TalMap.GetCtrlMan().GetDLMan();
		if (CurrentAdminState.getInstance().isValid()) {
			int langType = TalMap.GetCtrlMan().GetTCMan().GetLanguage().language;
			
			mAreaName.setText(CurrentAdminState.getInstance().getFullName());
			mAreaIcon.setVisibility(View.VISIBLE);
		}
		else {
			mAreaName.setText("");
			mAreaIcon.setVisibility(View.GONE);
		}

		tclm.SetTypeFace(mAreaName, 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The layout is set before super.onCreate, so the base class's onCreate works against this
		// layout.
		setContentView(R.layout.roadsoilist);

		super.onCreate(savedInstanceState);
		
		// GA
		ApolloUtil.GAPageView(mTracker, "ROAD");
		
		DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();
		TextView textview = (TextView) findViewById(R.id.txt_roadsoilist_title);
		mAreaName = (TextView) findViewById(R.id.area_name);
		mAreaIcon = (ImageView) findViewById(R.id.area_icon);
		// This needs mAreaName and mAreaIcon assigned just above, or it dereferences null.
		SetTitleBarText();
		
		textview.setText(dlm.GetRString(this, "roadsoi_province_title"));
		dlm.SetTypeFace(textview, 1);

		findViewById(R.id.btnSearch).setBackgroundResource(dlm.GetIconResourceId(this, "softkey_icon_search"));
		findViewById(R.id.btnSearch).setOnClickListener(mClickListener);

		mEditTxt = (EditText) findViewById(R.id.keytext);
		
		mEditTxt.setOnEditorActionListener(mEditorActoinListener);
		ApolloUtil.HDTxtCls(mEditTxt, this);
	}

	TextView.OnEditorActionListener mEditorActoinListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				onSearchButton();
			}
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
	
	@Override
	protected void onListItemClicked(AdapterView<?> parent, View v, int position, long id) {
		// The keyword typed so far is passed on, so the district screen opens with it prefilled.
		TextView txt = (TextView) findViewById(R.id.keytext);
		String searchStr = txt.getText().toString().trim();

		// Save State
		mAdminCode = mItemList.get(position).code;

		Intent intent = new Intent(this, RoadSoi_District.class);
		intent.putExtra("AdminCode", mAdminCode);
		intent.putExtra("SearchStr", searchStr);
		startActivityForResult(intent, 1);
	}

	public void onSearchButton() {

		// get id's : key text
		TextView txt = (TextView) findViewById(R.id.keytext);
		String keyword = txt.getText().toString().trim();
		// An all-blank keyword shows a toast and searches nothing.
		if (keyword.equals(""))
		{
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
		startActivityForResult(intent, 1);
	}
}
