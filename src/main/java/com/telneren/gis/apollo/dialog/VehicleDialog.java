/*
 * Shows the vehicle's current position (coordinates, road name, province and district) in a dimmed
 * panel dialog, with a paged list of nearby places in one of three categories. show() starts an
 * AsyncSearchTask whose background callback loads the search databases once and then runs Search,
 * InnerSearch and DoSearch, which fill mFoundItems. The finishing callback moves the found items
 * into listItem, which PoiListAdapter renders. Scrolling to the bottom starts a NextPageSearchTask
 * that continues from lastIndex until a batch comes back short. Category buttons and Reload swap
 * the buffer and reset the paging state, and route guidance paused by show() in act state 4 is
 * resumed by dismiss().
 */
package com.telneren.gis.apollo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloCode;
import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.NearByType;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.CurrentAdminState;
import com.telneren.gis.apollo.activity.search.SaveMyPoint;
import com.telneren.gis.apollo.activity.search.async.AsyncSearchTask;
import com.telneren.gis.apollo.activity.search.async.IAsyncSearchRunnable;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.activity.tool.Share_Intent_AnotherApp;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.viewholder.PoiViewHolder;
import com.telneren.gis.search.SRLPOIInfo;
import com.telneren.gis.search.SRLPOIMan;
import com.telneren.gis.search.SRLUtility;
import com.telneren.gis.talmap.TMMapRoadInfo;
import com.telneren.gis.talmap.TMMasterControlState;
import com.telneren.gis.talmap.TMPoint;
import com.telneren.gis.talmap.TMVehiclePosInfo;

import java.util.ArrayList;

public class VehicleDialog extends Dialog implements View.OnClickListener ,IAsyncSearchRunnable {

	/**
	 * Vehicle position used for the coordinate text, the -1 "no position" checks and the save and
	 * share actions; SetTextLocation replaces it with the vehicle's latest position.
	 */
	protected TMVehiclePosInfo mPosInfo = null;
	protected AsyncSearchTask mFirstSearchTask = null;
	protected NextPageSearchTask mNextPageSearchTask = null;
	/**
	 * Set once a batch returns fewer than SEARCH_COUNT hits or no result at all; Search then
	 * returns at once and scrolling stops asking for pages.
	 */
	protected boolean mLastSearched = false;
	/**
	 * Caches a successful LoadDB so later searches skip loading; after a failed load, the next
	 * background search tries again.
	 */
	protected boolean mIsDBLoaded = false;
	/**
	 * Paging state shared by the scroll listener and NextPageSearchTask: 0 idle, 1 last row
	 * reached, 2 next page loading.
	 */
	protected int mUpdate = 0;
	/**
	 * Nearby category passed to SetNearbyType: 1 gas, 3 hospital, 9 police, matching the buttons
	 * in onClick.
	 */
	protected int mSearchType = 1;
	protected String mRoadName = "";
	/**
	 * Map rotation read once in the constructor and subtracted from each bearing, so the direction
	 * arrows follow the rotated map.
	 */
	protected double mMapAngle = 0;
	
	protected ListView mListView;
	protected PoiListAdapter mListAdapter;
	/**
	 * Rows the adapter shows; the adapter holds this same list object, so clearing or filling it
	 * followed by notifyDataSetChanged updates the view.
	 */
	public ArrayList<POIItem> listItem;
	// The searches collect their items here, off the UI thread; onAfterAsyncSearch and the
	// next-page task move them into listItem, which the list shows. A category change or a reload
	// swaps in a new buffer, so a search started before it neither shows its items nor moves the
	// paging of the new one.
	private volatile ArrayList<POIItem> mFoundItems = new ArrayList<POIItem>();
	/**
	 * Offset of the next batch in the backend's result sequence; InnerSearch advances it by the
	 * raw hit count, not by the number of rows kept.
	 */
	public int lastIndex;
	/**
	 * Maximum hits asked for in one SearchByNrby call; a batch smaller than this marks the end of
	 * paging.
	 */
	private final int SEARCH_COUNT = 300;

	protected TMMasterControlState mCtrlState;
	private Context mContext = null;

	/**
	 * Records that route guidance was already in state 3 before show() paused it, so dismiss()
	 * does not restart it.
	 */
	private boolean mBeforePause = false;
	private RGMan mRgMan = null;
	/**
	 * Sum of the map-center lon and lat at the last search; Reload searches again only when the
	 * current sum differs.
	 */
	private int mOldLatLon = -1;
	private TMVehiclePosInfo mVPosInfo = null;

	/**
	 * Native search handle, created in onCreate or setOtModeView and destroyed by dismiss and
	 * onBackPressed.
	 */
	public SRLPOIMan poiMan = null;

	/**
	 * Uses the panel theme and stores the rotation of the given control state; no road name is
	 * set, so SetTextLocation later looks one up.
	 */
	public VehicleDialog(Context con, TMVehiclePosInfo posInfo,TMMasterControlState  ctrlState) {
		super(con, android.R.style.Theme_Panel);
		mContext = con;
		mPosInfo = posInfo;
		mCtrlState=ctrlState;
		mMapAngle=mCtrlState.GetRotate().z;
	}
	public VehicleDialog(Context con, TMVehiclePosInfo posInfo, String roadName, TMMasterControlState ctrlState) {
		super(con, android.R.style.Theme_Panel);
		mContext = con;
		mPosInfo = posInfo;
		mRoadName = roadName;
		mCtrlState=ctrlState;
		mMapAngle=mCtrlState.GetRotate().z;
	}
	
	/**
	 * Refreshes the location block from the vehicle's latest position: converts it to a display
	 * point, takes the nearest road within 200.0 of it, and fills the labels through the language
	 * manager.
	 */
	private void SetTextLocation(){
		mPosInfo = TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan()
				.GetDefaultVehicle().GetLastPosInfo();
		TMPoint dp = new TMPoint();
		TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState()
				.LLToDP(mPosInfo.Lon, mPosInfo.Lat, 0, dp);
		TMMapRoadInfo rInfo = TalMapViewApollo.mTalMap
				.GetCtrlMan().GetMapMan()
				.GetRoadInfoByNear(dp.x, dp.y, 200.0);
		// If no road lies within range, mRoadName keeps its previous value.
		if (rInfo != null) {
			mRoadName = rInfo.name;
		}
		DisplayLangMan dlMan = TalMap.GetCtrlMan()
				.GetDLMan();
		// The address text is split on commas. For "A,B" the province shows "A" and the district
		// stays empty, since the district needs more than two parts.
		String info = ApolloUtil.GetAddressName(mPosInfo.Lon, mPosInfo.Lat);
		String[] infor = null;
		if(info != null){
			 infor = info.split(",");
		}
		TextView txtTitle = (TextView) findViewById(R.id.vehicle_txt_location_level);
		txtTitle.setText(dlMan.GetRString(getContext(),
				"setting_gps_location"));
		dlMan.SetTypeFace(txtTitle, 1);
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_location);
		txtTitle.setText(String.format("%.6f,%.6f", ApolloUtil.LLToDegree(mPosInfo.Lat),ApolloUtil.LLToDegree(mPosInfo.Lon)));


		txtTitle = (TextView) findViewById(R.id.vehicle_txt_add_lavel);
		txtTitle.setText(dlMan.GetRString(getContext(),
				"poidetail_list_addr"));
		dlMan.SetTypeFace(txtTitle, 0);
		LinearLayout lLayout = (LinearLayout) findViewById(R.id.vehicle_linear_road);
		// Hides the road row when the name is null, empty or one space.
		if(mRoadName == null || mRoadName.equals("") || mRoadName.equals(" ")){
			lLayout.setVisibility(View.GONE);
		}
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_road_lavel);
		txtTitle.setText(dlMan.GetRString(getContext(),
				"settingdisplay_roadname"));
		dlMan.SetTypeFace(txtTitle, 1);
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_road);
		txtTitle.setText(mRoadName);
		dlMan.SetTypeFace(txtTitle, 1);

		txtTitle = (TextView) findViewById(R.id.vehicle_txt_province_lavel);
		txtTitle.setText(dlMan.GetRString(getContext(),
				"settingarea_province_title"));
		dlMan.SetTypeFace(txtTitle, 0);
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_province);
		txtTitle.setText(infor != null && infor.length > 1 ? infor[0] : "");
		dlMan.SetTypeFace(txtTitle, 0);
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_district_lavel);
		txtTitle.setText(dlMan.GetRString(getContext(),
				"settingarea_district_title"));
		dlMan.SetTypeFace(txtTitle, 0);
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_district);
		txtTitle.setText(infor != null && infor.length > 2 ? infor[1] : "");
		dlMan.SetTypeFace(txtTitle, 0);

	}
	/**
	 * Shows the button of the current category as pressed; any type other than 1 or 3 counts as
	 * police. It always ends by refreshing the location text.
	 */
	private void checkButtonPressed() {
		if (mSearchType == 1) {
			((ImageButton) findViewById(R.id.imbVehicleHospital))
					.setPressed(false);
			((ImageButton) findViewById(R.id.imbVehiclePolice))
					.setPressed(false);
			((ImageButton) findViewById(R.id.imbVehicleGas))
					.setPressed(true);
		} else if (mSearchType == 3) {
			((ImageButton) findViewById(R.id.imbVehicleGas))
					.setPressed(false);
			((ImageButton) findViewById(R.id.imbVehiclePolice))
					.setPressed(false);
			((ImageButton) findViewById(R.id.imbVehicleHospital))
					.setPressed(true);
		} else {
			((ImageButton) findViewById(R.id.imbVehicleGas))
					.setPressed(false);
			((ImageButton) findViewById(R.id.imbVehicleHospital))
					.setPressed(false);
			((ImageButton) findViewById(R.id.imbVehiclePolice))
					.setPressed(true);
		}
		SetTextLocation();
	}

	/**
	 * Wires every button to onClick, sets icons from the language manager, and fills the location
	 * block from the position passed in rather than the vehicle's latest one.
	 */
	private void setButton() {
		DisplayLangMan dlMan = TalMap.GetCtrlMan()
		.GetDLMan();
		String info = ApolloUtil.GetAddressName(mPosInfo.Lon, mPosInfo.Lat);
		String[] infor = null;
		if(info != null){
			 infor = info.split(",");
		}
	
		ImageButton imb = (ImageButton) findViewById(R.id.imbVehicleSave);
		imb.setOnClickListener(this);
		int resD=dlMan.GetIconResourceId(getContext(), "softkey_icon_save");
		imb.setBackgroundResource(resD);
		// chkVisibleButton is applied only to the save and send-location buttons.
		ApolloUtil.chkVisibleButton(imb);

		imb = (ImageButton) findViewById(R.id.imbVehicleCancell);
		imb.setOnClickListener(this);
		resD=dlMan.GetIconResourceId(getContext(), "softkey_icon_cancel");
		imb.setBackgroundResource(resD);

		imb = (ImageButton) findViewById(R.id.imbVehicleSendlocation);
		imb.setOnClickListener(this);
		resD=dlMan.GetIconResourceId(getContext(), "softkey_icon_sendlocation");
		imb.setBackgroundResource(resD);
		ApolloUtil.chkVisibleButton(imb);

		imb = (ImageButton) findViewById(R.id.imbVehicleGas);
		imb.setOnClickListener(this);
		resD=dlMan.GetIconResourceId(getContext(), "vehicle_btn_gas");
		imb.setBackgroundResource(resD);


		imb = (ImageButton) findViewById(R.id.imbVehicleHospital);
		imb.setOnClickListener(this);
		resD=dlMan.GetIconResourceId(getContext(), "vehicle_btn_hospital");
		imb.setBackgroundResource(resD);

		imb = (ImageButton) findViewById(R.id.imbVehiclePolice);
		imb.setOnClickListener(this);
		resD=dlMan.GetIconResourceId(getContext(), "vehicle_btn_police");
		imb.setBackgroundResource(resD);
		TextView txtTitle = (TextView) findViewById(R.id.vehicle_txt_location_level);
		txtTitle.setText(dlMan.GetRString(getContext(),
				"setting_gps_location"));
		dlMan.SetTypeFace(txtTitle, 1);
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_location);
		txtTitle.setText(String.format("%.6f,%.6f", ApolloUtil.LLToDegree(mPosInfo.Lat),ApolloUtil.LLToDegree(mPosInfo.Lon)));


		txtTitle = (TextView) findViewById(R.id.vehicle_txt_add_lavel);
		txtTitle.setText(dlMan.GetRString(getContext(),
				"poidetail_list_addr"));
		dlMan.SetTypeFace(txtTitle, 0);
		LinearLayout lLayout = (LinearLayout) findViewById(R.id.vehicle_linear_road);
		if(mRoadName == null || mRoadName.equals("") || mRoadName.equals(" ")){
			lLayout.setVisibility(View.GONE);
		}
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_road_lavel);
		txtTitle.setText(dlMan.GetRString(getContext(),
				"settingdisplay_roadname"));
		dlMan.SetTypeFace(txtTitle, 1);
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_road);
		txtTitle.setText(mRoadName);
		dlMan.SetTypeFace(txtTitle, 1);

		txtTitle = (TextView) findViewById(R.id.vehicle_txt_province_lavel);
		txtTitle.setText(dlMan.GetRString(getContext(),
				"settingarea_province_title"));
		dlMan.SetTypeFace(txtTitle, 0);
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_province);
		txtTitle.setText(infor != null && infor.length > 1 ? infor[0] : "");
		dlMan.SetTypeFace(txtTitle, 0);
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_district_lavel);
		txtTitle.setText(dlMan.GetRString(getContext(),
				"settingarea_district_title"));
		dlMan.SetTypeFace(txtTitle, 0);
		txtTitle = (TextView) findViewById(R.id.vehicle_txt_district);
		txtTitle.setText(infor != null && infor.length > 2 ? infor[1] : "");
		dlMan.SetTypeFace(txtTitle, 0);

	}

	/**
	 * Keeps a POI when the absolute difference of bearings is within 65 degrees of straight ahead.
	 * For example, vehicle 10 and POI 350 give 340, which is accepted; vehicle 0 and POI 90 give
	 * 90, which is rejected only in act states 3, 4 or 5.
	 */
	protected boolean CheckAngle(double vAngle, double oAngle) {
		boolean result = false;

		double diff = Math.abs(oAngle - vAngle);

		// accept POIs roughly ahead; outside act states 3, 4 and 5 every direction passes
		if ((0 <= diff && diff <= 65) || (295 <= diff && diff <= 360)) {
			result = true;
		} else {
			if (TalMap.GetActState() == 5 || TalMap.GetActState() == 3
					|| TalMap.GetActState() == 4) {
				result = false;
			} else {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Returns null for a -1 position, an invalid poiMan or a rejected category. The search runs
	 * around the map center, not the vehicle, starting at lastIndex for up to SEARCH_COUNT hits.
	 */
	protected SRLPOIInfo DoSearch() {
		SRLPOIInfo poiInfo = null;
		if (mPosInfo.Lon == -1 || mPosInfo.Lat == -1) {
			return poiInfo;
		}

		if (poiMan == null || !poiMan.IsValid()) {
			return poiInfo;
		}

		if (poiMan.SetNearbyType(mSearchType)) {
			poiInfo = poiMan.SearchByNrby(
					TalMapViewApollo.getMapCenterLon(),
					TalMapViewApollo.getMapCenterLat(),
					TalMap.isRouted() ? NearByType.getRadius(
							mSearchType, true) : NearByType
							.getRadius(mSearchType), lastIndex,
					SEARCH_COUNT);

			// With no valid result or fewer than 20 hits, the search repeats with the radius from
			// getRadius(type, true), which is the radius the first call already uses when routed.
			if (poiInfo == null || !poiInfo.IsValid()
					|| 20 > poiInfo.GetItemCount()) {
				if (poiMan.SetNearbyType(mSearchType)) {
					poiInfo = poiMan.SearchByNrby(
							TalMapViewApollo.getMapCenterLon(),
							TalMapViewApollo.getMapCenterLat(),
							NearByType.getRadius(mSearchType,
									true), lastIndex, SEARCH_COUNT);
				}
			}

			// Sorting by distance from the map center puts nearer places first within each batch.
			if (poiInfo != null && poiInfo.IsValid()) {
				poiInfo.SortByDistance(
						TalMapViewApollo.getMapCenterLon(),
						TalMapViewApollo.getMapCenterLat());
			}

		}

		return poiInfo;
	}

	/**
	 * Turns one batch from DoSearch into POIItems kept in a local reference to the buffer. It
	 * returns -1 when nothing came back; otherwise the row count, except that a full page of 20
	 * returns 19. Search ignores the return value.
	 */
	protected int InnerSearch() {
		int count = -1;
		ArrayList<POIItem> found = mFoundItems;
		SRLPOIInfo poiInfo = DoSearch();

		if (poiInfo != null) {
			int itemCount = poiInfo.GetItemCount();

			// Paging only advances if no category change or reload swapped the buffer while
			// DoSearch ran.
			if (found == mFoundItems) lastIndex += itemCount;
			if (itemCount > 0) {
				count = 0;
				for (int i = 0; i < itemCount; ++i) {
					poiInfo.SetItemIndex(i);

					// The vehicle position is read again for every hit, so the angle filter uses
					// the newest heading.
					mVPosInfo = TalMapViewApollo.mTalMap
					.GetCtrlMan().GetVehicleMan()
					.GetDefaultVehicle().GetLastPosInfo();

					int lon = poiInfo.GetItemLon();
					int lat = poiInfo.GetItemLat();

					if (CheckAngle(mVPosInfo.Angle, SRLUtility
							.GetAngleFromLine(mVPosInfo.Lon,
									mVPosInfo.Lat, lon, lat))) {

						String address = "";
						String adminCode = poiInfo
								.GetItemAdminCode();
						// Prefers the admin-code address and falls back to a coordinate lookup
						// when the POI has no admin code.
						if (!adminCode.isEmpty()) {
							address = ApolloUtil
									.GetAddressName(adminCode);
						} else {
							address = ApolloUtil.GetAddressName(
									lon, lat);
						}

						POIItem item = new POIItem(lon,
								lat,
								poiInfo.GetItemApolloID(),
								poiInfo.GetItemApolloCode(),
								poiInfo.GetItemAdminCode(),
								poiInfo.GetItemTelNum(),
								poiInfo.GetItemName(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language),
								poiInfo.GetItemLocation(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language),
								address,
								"",
								"",
								"",
								poiInfo.GetItemTimeDate(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language));

						found.add(item);
					} else {
						continue;
					}
					// Stops once this page holds 20 items; the remaining raw hits of this batch are
					// dropped, yet lastIndex has already skipped past them.
					if (count + 1 >= 20) {
						break;
					}

					++count;
				}

				poiInfo.Destroy();
			}

			// Adds a single not-found row only when neither the shown list nor this batch holds
			// anything, so a later empty page adds none.
			if (listItem.size() + found.size() == 0) {
				POIItem item = new POIItem();
				item.setNotFound(getContext());

				found.add(item);
			}

			// For example, 120 hits out of 300 end the paging, while exactly 300 leave it open for
			// another page.
			if (SEARCH_COUNT > itemCount && found == mFoundItems) {
				mLastSearched = true;
			}
		} else if (found == mFoundItems) {
			mLastSearched = true;
		}

		return count;
	}
	/**
	 * Loads the nearby index first and the POI info only after it succeeds; true only when both
	 * load.
	 */
	protected boolean LoadDB() {
		boolean bLoad = false;

		if (poiMan == null || !poiMan.IsValid()) {
			return bLoad;
		}

		if (LoadIndexDB()) {
			bLoad = LoadDB_PoiInfo();
		}

		return bLoad;
	}

	protected boolean LoadDB_PoiInfo() {
		boolean bLoad = false;

		if (poiMan == null || !poiMan.IsValid()) {
			return bLoad;
		}

		bLoad = poiMan.LoadDB_PoiInfo(ApolloString.SRDB.getPOIInfo());

		return bLoad;
	}

	protected boolean LoadIndexDB() {
		boolean bLoad = false;

		if (poiMan == null || !poiMan.IsValid()) {
			return bLoad;
		}

		bLoad = poiMan.LoadDB_NrbyIdx(ApolloString.SRDB.getPOIIndex_NRBY());

		return bLoad;
	}
	/**
	 * Restarts the first-page search when the map center has moved: it swaps in a new buffer so
	 * results still running for the old center are dropped, and resets paging and the list before
	 * starting.
	 */
	public void Reload()
	{
		if(mOldLatLon != (TalMapViewApollo.getMapCenterLon() + TalMapViewApollo.getMapCenterLat())){
			mOldLatLon = TalMapViewApollo.getMapCenterLon() + TalMapViewApollo.getMapCenterLat(); 
			mFoundItems = new ArrayList<POIItem>();
			mLastSearched = false;
			lastIndex = 0;
			listItem.clear();

			mListAdapter.notifyDataSetChanged();

			mFirstSearchTask = null;
			mFirstSearchTask = new AsyncSearchTask(getContext(), this);
			mFirstSearchTask.execute();
			SetTextLocation();
		}
	}
	/**
	 * Synchronized because the first-page task and the next-page task both call it from background
	 * threads and both append to mFoundItems and lastIndex.
	 */
	protected synchronized void Search() {


		if (mLastSearched) {
			return;
		}

		// Admin and category codes are set again before every page, since both tasks share the
		// single poiMan.
		if (poiMan != null && poiMan.IsValid()) {
			poiMan.SetAdminCode(CurrentAdminState.getInstance().getAdminCode(),
					true);
			poiMan.SetApolloCode(0, 0, true);
		}

		InnerSearch();
	}

	/**
	 * Moves what the searches found into listItem. Runs on the UI thread, under the lock Search
	 * holds, so a search never adds to mFoundItems while it is moved.
	 */
	private synchronized void moveFoundItems() {
		listItem.addAll(mFoundItems);
		mFoundItems.clear();
	}

	/**
	 * Called by AsyncSearchTask when the first-page search finishes; it publishes the results and
	 * refreshes the buttons and location text.
	 */
	@Override
	public void onAfterAsyncSearch() {
		moveFoundItems();
		mListAdapter.notifyDataSetChanged();
		checkButtonPressed();
	}

	/**
	 * Background part of AsyncSearchTask: loads the databases on first use, then searches one
	 * page.
	 */
	@Override
	public void onAsyncSearchInBackground() {
		if (!mIsDBLoaded) {
			mIsDBLoaded = LoadDB();
		}
		Search();
	}

	/**
	 * Sets up the dimmed, untitled window and the list. At 120 DPI it locks the hosting activity
	 * to portrait, which onBackPressed undoes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.65f;
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		if (ApolloUtil.mDPI == 120) {
			((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.vehicleitem_customdialog);

		// poiMan and listItem are created here, before show() starts any search that uses them.
		poiMan = new SRLPOIMan();
		listItem = new ArrayList<POIItem>();
		mListAdapter = new PoiListAdapter(
				listItem);
		mListView = (ListView) findViewById(R.id.vehicle_poilist);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(mItemClickLisener);
		mListView.setOnScrollListener(mScrollListener);
		// setButton runs after setContentView because it looks up the views of this layout.
		setButton();

	}

	/**
	 * Reapplies the pressed category button and the location text every time window focus changes.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		checkButtonPressed();
	}

	/**
	 * Inflates the layout again and binds a new adapter and listeners to the existing listItem,
	 * keeping rows already found.
	 */
	public void setOtModeView() {
		setContentView(R.layout.vehicleitem_customdialog);
		setButton();

		mListAdapter = new PoiListAdapter(listItem);
		mListView = (ListView) findViewById(R.id.vehicle_poilist);
		mListView.setOnScrollListener(mScrollListener);
		mListView.setOnItemClickListener(mItemClickLisener);

		if (poiMan == null)
			poiMan = new SRLPOIMan();
		if (listItem == null)
			listItem = new ArrayList<POIItem>();

		mListView.setAdapter(mListAdapter);

		checkButtonPressed();
	}

	/**
	 * Starts the first-page search and records the center sum for Reload. In act state 4 it pauses
	 * route guidance and notes whether guidance was already in state 3.
	 */
	@Override
	public void show() {
		super.show();

		mFirstSearchTask = new AsyncSearchTask(getContext(), this);
		mFirstSearchTask.execute();
		checkButtonPressed();
		mOldLatLon = TalMapViewApollo.getMapCenterLon() + TalMapViewApollo.getMapCenterLat(); 
		
		if (TalMap.GetActState() == 4) {
			mRgMan = TalMap.GetCtrlMan().GetRGMan();
			if (mRgMan != null) {
				if (mRgMan.getRGState() == 3) {
					mBeforePause = true;
				}

				mRgMan.pauseRG();
			}
		}
	}

	/**
	 * Cancels the shared reload timer and frees poiMan. In act state 4 it restarts guidance only
	 * if show() was the one that paused it.
	 */
	@Override
	public void dismiss() {
		if (TalMapViewApollo.sVeDialogTimer != null) {
			TalMapViewApollo.sVeDialogTimer.cancel();
			TalMapViewApollo.sVeDialogTimer = null;
		}
		
		if (poiMan != null && poiMan.IsValid()) {
			poiMan.Destroy();
		}

		if (TalMap.GetActState() == 4) {
			if (mRgMan != null) {
				if (!mBeforePause) {
					mRgMan.startRG();
					TalMapViewApollo.changeImage_Route_PlayPause_Button(true);
				} else {
					mBeforePause = false;
				}
			}
		}

		super.dismiss();
		
	}

	/**
	 * Frees poiMan and, at 120 DPI, gives the activity back full user rotation before closing.
	 */
	@Override
	public void onBackPressed() {

		if (poiMan != null && poiMan.IsValid()) {
			poiMan.Destroy();
		}
		if (ApolloUtil.mDPI == 120) {
			((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
		}

		super.onBackPressed();
	}
	/**
	 * Tapping a real result closes the dialog and moves the map to it; not-found rows are ignored.
	 */
	AdapterView.OnItemClickListener mItemClickLisener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View ivew,
								int position, long id) {
			POIItem item = listItem.get(position);
			if (!item.isNotFoundType()) {
				dismiss();

				// The state to return to is 4 in simulation, 5 when routed and 1 otherwise; the
				// act state becomes 2.
				TalMap.SetPreActState(TalMap.isSimulation() ? 4
						: TalMap.isRouted() ? 5
						: 1);
				TalMap.SetActState(2);

				mCtrlState.SetLLCenter(item.lon, item.lat);

				// The POI marker is drawn only for codes that have an icon name.
				if(ApolloCode.GetIconName(item.apolloCode) != null){ 
					TalMapViewApollo.showSearchPOI(item.lon, item.lat,
							ApolloCode.GetIconName(item.apolloCode),
							item.apolloCode);
				}
				TalMapViewApollo
				.createLastPlanningPositionUI(0, 0, "");
			}
		}
	};


	/**
	 * Pages only after the list comes to rest: onScroll marks that the last row is visible, and
	 * the idle state change then starts one page load.
	 */
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
							 int visibleItemCount, int totalItemCount) {
			if (visibleItemCount != 0) {
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					if (mUpdate == 0) {
						mUpdate = 1;
					}
				}
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// If the last page was already fetched, mUpdate goes back to 0 so a later scroll can
			// check again.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (mUpdate == 1) {
					if (!mLastSearched) {
						mUpdate = 2;

						mNextPageSearchTask = null;
						mNextPageSearchTask = new NextPageSearchTask();
						mNextPageSearchTask.execute(1);
					} else {
						mUpdate = 0;
					}
				}
			}
		}
	};

	/**
	 * Renders POIItem rows with a category icon, address, direction arrow and distance, reusing
	 * recycled views through PoiViewHolder.
	 */
	class PoiListAdapter extends BaseAdapter {
		private PoiViewHolder viewHolder = null;
		private ArrayList<POIItem> arSrc;

		public PoiListAdapter(ArrayList<POIItem> arSrc) {
			this.arSrc = arSrc;
		}

		@Override
		public int getCount() {
			return arSrc.size();
		}

		/**
		 * Maps a bearing in degrees to one of eight 45-degree arrows centered on north. Negative
		 * angles match the sector of angle + 360, so 30 gives NE and -30 gives NW; anything
		 * outside every listed range gets north.
		 */
		public int getDirectionImageID(double dAngle) {

			int resid01 = R.drawable.direction_n;
			int resid02 = R.drawable.direction_e;
			int resid03 = R.drawable.direction_s;
			int resid04 = R.drawable.direction_w;
			int resid05 = R.drawable.direction_ne;
			int resid06 = R.drawable.direction_se;
			int resid07 = R.drawable.direction_sw;
			int resid08 = R.drawable.direction_nw;

			int resID = 0;

			if ((22.5 <= dAngle && dAngle < 67.5)
					|| (-292.5 >= dAngle && dAngle > -337.5))
				resID = resid05;
			else if ((67.5 <= dAngle && dAngle < 112.5)
					|| (-247.5 >= dAngle && dAngle > -292.5))
				resID = resid02;
			else if ((112.5 <= dAngle && dAngle < 157.5)
					|| (-202.5 >= dAngle && dAngle > -247.5))
				resID = resid06;
			else if ((157.5 <= dAngle && dAngle < 202.5)
					|| (-157.5 >= dAngle && dAngle > -202.5))
				resID = resid03;
			else if ((202.5 <= dAngle && dAngle < 247.5)
					|| (-112.5 >= dAngle && dAngle > -157.5))
				resID = resid07;
			else if ((247.5 <= dAngle && dAngle < 292.5)
					|| (-67.5 >= dAngle && dAngle > -112.5))
				resID = resid04;
			else if ((292.5 <= dAngle && dAngle < 337.5)
					|| (-22.5 >= dAngle && dAngle > -67.5))
				resID = resid08;
			else
				resID = resid01;

			return resID;
		}

		@Override
		public POIItem getItem(int position) {
			return arSrc.get(position);
		}

		public String getItemAddress(int position) {
			return arSrc.get(position).address;
		}

		public int getItemApollo(int position) {
			return arSrc.get(position).apolloCode;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public int getItemLat(int position) {
			return arSrc.get(position).lat;
		}

		public int getItemLon(int position) {
			return arSrc.get(position).lon;
		}

		public String getItemName(int position) {
			return arSrc.get(position).name;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_poi,
						null);
				viewHolder = new PoiViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PoiViewHolder) convertView.getTag();
			}

			viewHolder.getPlaceName().setText(getItemName(position));
			viewHolder.getCategoryIcon().setImageResource(
					ApolloCode.GetIconID(getItemApollo(position)));
			viewHolder.getPlaceAddress().setText(getItemAddress(position));


			// Not-found rows and an unknown vehicle position hide the direction and distance
			// group.
			if (mPosInfo.Lon == -1 || mPosInfo.Lat == -1 || isItemTypeNotFound(position)) {
				if (isItemTypeNotFound(position)) {
					viewHolder.getCategoryIcon().setVisibility(View.VISIBLE);
					viewHolder.getPlaceAddress().setVisibility(View.GONE);
				} else {
					// A recycled not-found row gets its address back.
					viewHolder.getPlaceAddress().setVisibility(View.VISIBLE);
				}
				viewHolder.getDirectionViewGroup().setVisibility(View.GONE);

			} else {
				viewHolder.getDirectionViewGroup().setVisibility(View.VISIBLE);
				viewHolder.getCategoryIcon().setVisibility(View.VISIBLE);
				viewHolder.getPlaceAddress().setVisibility(View.VISIBLE);

				mVPosInfo = TalMapViewApollo.mTalMap.GetCtrlMan()
						.GetVehicleMan().GetDefaultVehicle().GetLastPosInfo();

				int lon = TalMapViewApollo.getMapCenterLon();
				int lat = TalMapViewApollo.getMapCenterLat();


				int pLon = getItemLon(position);
				int pLat = getItemLat(position);

				// Bearing from the map center to the POI, relative to the map rotation. A POI due
				// east (90) on a map rotated 90 gets the north arrow.
				double dAngle =  SRLUtility.GetAngleFromLine(lon, lat, pLon, pLat)-mMapAngle;


				int resID = 0;

				resID = getDirectionImageID(dAngle);
				viewHolder.getImageDirection().setImageResource(resID);

				double dDis = SRLUtility.GetDistance(lon, lat, pLon, pLat);

				// Distances of 1000 and above show as kilometers with one decimal, so 1530 gives
				// "1.5km"; shorter ones give whole meters, such as "850m".
				if (dDis >= 1000) {
					viewHolder.getPlaceDistance().setText(
							String.format("%.1fkm", dDis / 1000));

				} else {
					viewHolder.getPlaceDistance().setText(
							String.format("%.0fm", dDis));
				}

			}

			return convertView;
		}

		public boolean isItemTypeNotFound(int position) {
			return arSrc.get(position).isNotFoundType();
		}
	}

	/**
	 * Loads the next page in the background and publishes it on completion. Search's lock keeps it
	 * from interleaving with a running first-page search.
	 */
	private class NextPageSearchTask extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected Integer doInBackground(Integer... params) {
			Search();

			if (!isCancelled()) {
				publishProgress(1);
			}

			return 1;
		}

		@Override
		protected void onCancelled() {

			super.onCancelled();
		}

		/**
		 * Publishes the page and sets mUpdate back to 0, so reaching the bottom again can request
		 * another page.
		 */
		@Override
		protected void onPostExecute(Integer result) {
			if (result == 1) {
				moveFoundItems();
				mListAdapter.notifyDataSetChanged();

				mUpdate = 0;
				checkButtonPressed();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

			super.onProgressUpdate(values);
		}
	}

	/**
	 * Handles the panel buttons: cancel closes, the three category buttons restart the search, and
	 * save and send act only when ApolloUtil.mLicense is set.
	 */
	@Override
	public void onClick(View v) {
		AsyncSearchTask tmp = null;

		switch (v.getId()) {

			case R.id.imbVehicleCancell:
				try {
					dismiss();
				} catch (Exception e) {
					System.out.println("Exception = " + e);
				}
				break;
			case R.id.imbVehicleGas:
				// A new buffer makes any search still running for the old category write into a
				// list that is never shown.
				mFoundItems = new ArrayList<POIItem>();
				mLastSearched = false;
				lastIndex = 0;

				mSearchType = 1;

				listItem.clear();
				mListAdapter.notifyDataSetChanged();


				tmp = new AsyncSearchTask(getContext(), this);
				mFirstSearchTask = tmp;
				mFirstSearchTask.execute();
				checkButtonPressed();
				// Restarts the reload timer that dismiss cancels.
				TalMapViewApollo.SetTimerVehicleReload();
				break;
			case R.id.imbVehicleHospital:
				mFoundItems = new ArrayList<POIItem>();
				mLastSearched = false;
				lastIndex = 0;

				mSearchType = 3;

				listItem.clear();
				mListAdapter.notifyDataSetChanged();


				tmp = new AsyncSearchTask(getContext(), this);
				mFirstSearchTask = tmp;
				mFirstSearchTask.execute();
				checkButtonPressed();
				TalMapViewApollo.SetTimerVehicleReload();
				break;
			case R.id.imbVehiclePolice:
				mFoundItems = new ArrayList<POIItem>();
				mLastSearched = false;
				lastIndex = 0;

				mSearchType = 9;

				listItem.clear();
				mListAdapter.notifyDataSetChanged();

				tmp = new AsyncSearchTask(getContext(), this);
				mFirstSearchTask = tmp;
				mFirstSearchTask.execute();
				checkButtonPressed();
				TalMapViewApollo.SetTimerVehicleReload();
				break;
			case R.id.imbVehicleSave:
				if(ApolloUtil.mLicense){
				try {
					String poi=(!TalMapViewApollo.GetLocation(mPosInfo.Lon, mPosInfo.Lat).equals("null")? TalMapViewApollo.GetLocation(mPosInfo.Lon, mPosInfo.Lat):";");
					String[] pois = poi.split(";");
					
					Intent intent = new Intent(getContext(), SaveMyPoint.class);
					POIItem tempItem = new POIItem(mPosInfo.Lon, mPosInfo.Lat, 0, 0, "", "", pois[0], pois[1], "" , "" , "", "", "");
					intent.putExtra("POIItem", tempItem);
					getContext().startActivity(intent);
				} catch (Exception ex) {
					
					Intent intent = new Intent(getContext(), SaveMyPoint.class);
					POIItem tempItem = new POIItem(mPosInfo.Lon, mPosInfo.Lat, 0, 0, "", "", "", "", "" , "" , "", "", "");
					intent.putExtra("POIItem", tempItem);
					getContext().startActivity(intent);
				}
				}
			
				break;
			// Copies "lat,lon" in degrees with six decimals to the clipboard, then hands that
			// clipboard text to the share helper.
			case R.id.imbVehicleSendlocation:
				if(ApolloUtil.mLicense){
					ClipboardManager ct = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					ct.setText(String.format("%.6f,%.6f", ApolloUtil.LLToDegree(mPosInfo.Lat),ApolloUtil.LLToDegree(mPosInfo.Lon)));
					Share_Intent_AnotherApp.ShareApplication(Share_Intent_AnotherApp.getPackageShareApplication(), ct.getText().toString(), (Activity) mContext);
				}
				break;
		}
	}

}
