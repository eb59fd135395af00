/*
 * Shared base for point-of-interest detail screens. onCreate inflates the detail layout, takes the
 * POIItem parcelable from the launching intent, sets soft-key icons and the title, wires the
 * buttons, then has the subclass fill content through SetContentData(true) and logs a selection
 * event. SetContentData, the tracking call and the soft-key handlers all read the item stored by
 * setPOIItem, so it has to be stored before they run. One click listener sends map and minimap
 * taps to the map screen and lets navigation, save and via-point through only when
 * ApolloUtil.mLicense is true. Subclasses override the soft-key handlers, the title and the icons
 * to change behaviour.
 */
package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.miniMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;

abstract public class POIDetail_Base extends BaseSearchActivity 
{
	
	/**
	 * The point shown on this screen; onCreate sets it from the intent, and the content, tracking
	 * and soft-key code read it.
	 */
	protected POIItem mPOIItem;
	/**
	 * Not assigned in this class; subclasses use it after super.SetMiniMap() to place the point
	 * marker.
	 */
	protected miniMap mMiniMap;

	protected void SetTitleBarText(String titleText)
	{
		TextView titleBackName = (TextView)findViewById(R.id.txt_poiinfolist_title);
		
		// set title text
		if (titleText.equals("")) {
			// This branch handles the empty string that onCreate passes. A null title is not
			// allowed, because equals is called on it first.
			titleText = getDlMan().GetRString(this, "poidetail_title"); 
		} 
		titleBackName.setText(titleText); 
		getDlMan().SetTypeFace(titleBackName, Typeface.BOLD);
		
	}
	

	protected DisplayLangMan getDlMan()
	{
		return TalMap.GetCtrlMan().GetDLMan();
	}

	public POIItem getPOIItem() 
	{
		return mPOIItem;
	}
	
	/**
	 * Subclasses build the detail rows here; onCreate calls it with true once the layout and
	 * POIItem are in place.
	 */
	abstract void SetContentData(boolean forceRefresh);
	
	@Override
	protected void onChangeIconLangType(int prevLang, int newLang)
	{
		// Reloads the soft-key icons for the current display language. Map skips the
		// chkVisibleButton check that save, via-point and navi go through. A subclass that
		// replaces one of these icons must do so after calling this method.
		ImageButton imgBtn = (ImageButton)findViewById(R.id.btn_map);
		imgBtn.setBackgroundResource(getDlMan().GetIconResourceId(this, "softkey_icon_map"));
		
		imgBtn = (ImageButton)findViewById(R.id.btn_save);
		imgBtn.setBackgroundResource(getDlMan().GetIconResourceId(this, "softkey_icon_save"));
		ApolloUtil.chkVisibleButton(imgBtn);
				
		imgBtn = (ImageButton)findViewById(R.id.btn_viapoint);
		imgBtn.setBackgroundResource(getDlMan().GetIconResourceId(this, "softkey_icon_viapoint"));
		ApolloUtil.chkVisibleButton(imgBtn);
		
		imgBtn = (ImageButton)findViewById(R.id.btn_navi);
		imgBtn.setBackgroundResource(getDlMan().GetIconResourceId(this, "softkey_icon_navi"));
		ApolloUtil.chkVisibleButton(imgBtn);
		
		super.onChangeIconLangType(prevLang, newLang);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be inflated before the findViewById calls in the icon, title and
		// listener steps below.
		setContentView(R.layout.activity_poidetail);
		
		// The intent must carry a POIItem parcelable extra. It is stored first because
		// SetContentData and the tracking call read it.
		setPOIItem((POIItem) getIntent().getExtras().getParcelable("POIItem"));
	
		// Passes the current language as prevLang and 0 as newLang, which runs the icon refresh
		// once at startup.
		onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);
		
		SetTitleBarText("");
		setOnClickListenerTopButtons();
		
		SetContentData(true);

		//Google Analytics Event tracking
		listSelectionEventTracking(getPOIItem());
	}
	
	/*** GoogleAnalytics : Event tracking	 ***/
	protected void listSelectionEventTracking(POIItem poiInfo) {
		// Tracking runs only when the launching intent carries a SearchString extra; otherwise
		// nothing is logged.
		String search_term = getIntent().getStringExtra("SearchString");
		if (search_term != null)
		{
			String search_date          = ApolloUtil.GetDate(); 
			String search_time          = ApolloUtil.GetTimeStamp();
			String poi_lat              = String.valueOf(poiInfo.getLat());
			String poi_lon              = String.valueOf(poiInfo.getLon());
			String poi_name             = poiInfo.getName();
			String poi_apolloID 		= String.valueOf(poiInfo.getApolloID());
			String poi_address 			= ApolloUtil.GetAddressNameTH(poiInfo.getAdminCode());
			String poi_provinceArea     = ApolloUtil.GetAdminName(0, 0, poiInfo.getAdminCode());
			String poi_districtArea  	= ApolloUtil.GetAdminName(0, 1, poiInfo.getAdminCode());
			String poi_roadSoiArea      = ApolloUtil.GetAdminName(0, 2, poiInfo.getAdminCode());
			String poi_apolloCode       = String.valueOf(poiInfo.getApolloCode());
			String poi_category 		= ApolloUtil.GetFullCategoryName(0, poiInfo.getApolloCode());
			String arrCategory[]		= ApolloUtil.GetCategoryName(0, poiInfo.getApolloCode());
			
			// Fixed header that names the fields of eventValue in the same order, joined by " | ".
			// Latitude and longitude share one slot, separated by a comma.
			String eventLabel = "search_date | search_time | search_term | poi_apolloID | poi_name | poi_lat,poi_lon | poi_address | poi_category | poi_apolloCode";
			String eventAction = "list_selection_events";
			String eventValue = search_date+" | "+search_time+" | "+search_term+" | "+poi_apolloID+" | "+poi_name+" | "+poi_lat+","+poi_lon+" | "
							+poi_address+" | "+poi_category+" | "+poi_apolloCode;
			ApolloUtil.GAEvents(mTracker, eventLabel
					                    , eventAction
					                    , eventValue);	
			
			Bundle param = new Bundle();
			param.putString("search_date", search_date);
			param.putString("search_time", search_time);
			param.putString("search_term", search_term);
			param.putString("poi_lat", poi_lat);
			param.putString("poi_lon", poi_lon);
			param.putString("poi_name", poi_name);
			param.putString("poi_apolloID", poi_apolloID);
			param.putString("poi_provinceArea", poi_provinceArea);
			param.putString("poi_districtArea", poi_districtArea);
			param.putString("poi_roadSoiArea", poi_roadSoiArea);
			param.putString("poi_apolloCode", poi_apolloCode);
			// Repeated puts under one key keep only the last category name. An empty array adds no
			// poi_category key, and a null array stores a null value.
			if (arrCategory != null)
				for (int i = 0; i < arrCategory.length; i++)
					param.putString("poi_category", arrCategory[i]);		
			else
				param.putString("poi_category", null);
			
			// Firebase receives the same data as named parameters, but poi_address and the full
			// category name appear only in the GA string.
			mFirebaseAnalytics.logEvent(eventAction, param);
		}
	}
	
	protected void onSoftKeyClicked_Map()
	{
		Intent intent = new Intent(this, TalMap.class);
		
		// reuse the map activity if it is already on top
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Tells the map screen which caller launched it; POIDetail_MyPoint sends 15 under the same
		// key.
		intent.putExtra("IntentExtraString_CalledFromActivity", 11);
		
		intent.putExtra("IntentExtraString_SearchResultLon", mPOIItem.getLon());
		intent.putExtra("IntentExtraString_SearchResultLat", mPOIItem.getLat());
		intent.putExtra("IntentExtraString_SearchResultName", mPOIItem.getName());
		intent.putExtra("POIItem", mPOIItem );
		
		startActivity(intent);
	}
	
	protected void onSoftKeyClicked_Navi()
	{
		super.onSoftKeyClicked_Navi(this, mPOIItem);
	}
	
	protected void onSoftKeyClicked_Save()
	{
		Intent intent = new Intent(this, SaveMyPoint.class);
		intent.putExtra("POIItem", getPOIItem());
		startActivity(intent);
	}
	
	protected void onSoftKeyClicked_ViaPoint()
	{
		super.onSoftKeyClicked_ViaPoint(this, mPOIItem);
	}

	protected void setOnClickListenerTopButtons()
	{
		// Must run after setContentView. mClickListener is already non-null here because field
		// initializers run at construction, before onCreate.
		findViewById(R.id.btn_map).setOnClickListener(mClickListener);
		findViewById(R.id.btn_save).setOnClickListener(mClickListener);
		findViewById(R.id.btn_viapoint).setOnClickListener(mClickListener);
		findViewById(R.id.btn_navi).setOnClickListener(mClickListener);
		findViewById(R.id.c_minimap).setOnClickListener(mClickListener);
	}

	/**
	 * The map button and the minimap both open the map. Navi, save and via-point taps are ignored
	 * unless ApolloUtil.mLicense is true.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_map :
			case R.id.c_minimap :
				onSoftKeyClicked_Map();
				break;
			case R.id.btn_navi :
				if (ApolloUtil.mLicense)
				onSoftKeyClicked_Navi();
				break;
			case R.id.btn_save :
				if (ApolloUtil.mLicense)
				onSoftKeyClicked_Save();
				break;
			case R.id.btn_viapoint :
				if (ApolloUtil.mLicense)
				onSoftKeyClicked_ViaPoint();
				break;
			}
		}
	};

	public void setPOIItem(POIItem poiItem) 
	{
		mPOIItem = poiItem;
	}

}
