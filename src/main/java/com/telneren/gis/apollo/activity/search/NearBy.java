/*
 * Shows a grid of place-category buttons and starts a nearby-place search list for the one the
 * user taps. onCreate fixes a search center: the live map's center when the map exists, else
 * center extras from the launching intent. Each tap, after a GPS fix passes its validity check,
 * packs a center and a category code into a SearchPOIInfo and starts SearchList_POI_Nearby for a
 * result. onResume also starts that list once when the activity was opened from a notification.
 */
package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.service.NotiItem;
import com.telneren.gis.talmap.TMVehiclePosInfo;

public class NearBy extends BaseSearchActivity implements View.OnClickListener {

	/**
	 * Every id here gets this activity as its click listener in onCreate, and onClick maps the
	 * same ids to category codes. A new button needs both an entry here and a case there.
	 */
	final static int BUTTONS[] = {R.id.btn_gasstation, R.id.btn_hotel, R.id.btn_hospital, R.id.btn_restuarant,
		  R.id.btn_atm, R.id.btn_bank, R.id.btn_convenience, R.id.btn_repair, R.id.btn_all };
	
	/**
	 * -1 marks "no center". Centers are used only when both values are above 0. A missing intent
	 * extra (-1), or any coordinate of 0 or below, falls through to the vehicle or GPS position.
	 */
	private int mCenterLon = -1;
	private int mCenterLat = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApolloUtil.GAPageView(mTracker, "NEARBY");
		setContentView(R.layout.activity_nearby);
		
		// Search center: current map center if the map is up, otherwise the one passed in
		if(TalMapViewApollo.mTalMap != null){
			mCenterLon = TalMapViewApollo.getMapCenterLon();
			mCenterLat = TalMapViewApollo.getMapCenterLat();
		}else{		
			mCenterLon = getIntent().getIntExtra("IntentExtraString_CenterLon", -1);
			mCenterLat = getIntent().getIntExtra("IntentExtraString_CenterLat", -1);
		}
		
		// Each id must exist in activity_nearby as an ImageButton, or the cast or the call fails.
		for(int btn_id : BUTTONS)
			((ImageButton)(findViewById(btn_id))).setOnClickListener(this);

		// Each label's text is fetched by key from the display-language manager. The title gets
		// typeface style 1; the nine category labels get style 0.
		DisplayLangMan dlmane = TalMap.GetCtrlMan().GetDLMan();
        
		TextView tvTitle = (TextView)findViewById(R.id.txt_nearby_title);
		tvTitle.setText(dlmane.GetRString(this, "nearby_title"));
		dlmane.SetTypeFace(tvTitle, 1);
		
		TextView tvGasStation = (TextView)findViewById(R.id.txt_gasstation);
		tvGasStation.setText(dlmane.GetRString(this, "nearby_gasstation"));
		dlmane.SetTypeFace(tvGasStation, 0);

		TextView tvHotel = (TextView)findViewById(R.id.txt_hotel);
		tvHotel.setText(dlmane.GetRString(this, "nearby_hotel"));
		dlmane.SetTypeFace(tvHotel, 0);
		
		TextView tvHospital = (TextView)findViewById(R.id.txt_hospital);
		tvHospital.setText(dlmane.GetRString(this, "nearby_hospital"));
		dlmane.SetTypeFace(tvHospital, 0);
		
		TextView tvRestuarant = (TextView)findViewById(R.id.txt_restuarant);
		tvRestuarant.setText(dlmane.GetRString(this, "nearby_restuarant"));
		dlmane.SetTypeFace(tvRestuarant, 0);
		
		TextView tvAtm = (TextView)findViewById(R.id.txt_atm);
		tvAtm.setText(dlmane.GetRString(this, "nearby_atm"));
		dlmane.SetTypeFace(tvAtm, 0);
		
		TextView tvBank = (TextView)findViewById(R.id.txt_bank);
		tvBank.setText(dlmane.GetRString(this, "nearby_bank"));
		dlmane.SetTypeFace(tvBank, 0);
		
		TextView tvConvenience = (TextView)findViewById(R.id.txt_convenience);
		tvConvenience.setText(dlmane.GetRString(this, "nearby_convenience"));
		dlmane.SetTypeFace(tvConvenience, 0);
		
		TextView tvRepair = (TextView)findViewById(R.id.txt_repair);
		tvRepair.setText(dlmane.GetRString(this, "nearby_repair"));
		dlmane.SetTypeFace(tvRepair, 0);
		
		TextView tvAll  = (TextView)findViewById(R.id.txt_all);
		tvAll.setText(dlmane.GetRString(this, "nearby_all"));
		dlmane.SetTypeFace(tvAll, 0);
		
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}
	
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// The notification flag is removed from the activity's own intent before the list starts,
		// so a later onResume, such as when returning from the list, does not reopen it. This path
		// uses the vehicle or last GPS position rather than the stored center, and takes the
		// category from the notification item's cate_max.
		if(getIntent().getBooleanExtra("noticall", false))
		{
			getIntent().removeExtra("noticall");
			NotiItem item = getIntent().getParcelableExtra("notiitem");
			
			Intent intent = new Intent(this, SearchList_POI_Nearby.class);
			SearchPOIInfo info = new SearchPOIInfo();
			int lat = 0;
			if(TalMapViewApollo.mTalMap != null)
			{
				TMVehiclePosInfo vInfo = TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().GetLastPosInfo();
				info.setCenterLon(vInfo.Lon);
				lat = vInfo.Lat;
			}
			else
			{
				info.setCenterLon(TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLon());
				lat = TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLat();
			}
			info.setCenterLat(lat);
			info.setNearbyType(item.cate_max);
			
			intent.putExtra("SearchInfo", info);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onClick(View v) {
		
		// Without a time-valid GPS fix no search starts, whatever the stored center; only a toast
		// is shown.
		if(GPSLastCoordInfo.getInstance().isValidTime())
		{
			Intent intent = new Intent(this, SearchList_POI_Nearby.class);
			SearchPOIInfo info = new SearchPOIInfo();
			
			// Prefer the stored map center, then the vehicle position, then the last GPS fix
			int lat = 0;
			if(mCenterLon > 0 && mCenterLat > 0){
				info.setCenterLon(mCenterLon);
				lat = mCenterLat;
			}			
			else if(TalMapViewApollo.mTalMap != null)
			{
				TMVehiclePosInfo vInfo = TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().GetLastPosInfo();
				info.setCenterLon(vInfo.Lon);
				lat = vInfo.Lat;
			}
			else
			{
				info.setCenterLon(TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLon());
				lat = TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLat();
			}
			info.setCenterLat(lat);
			
			// Button to code: all 0, gas station 1, hotel 2, hospital 3, restaurant 4, ATM 5, bank
			// 6, convenience 7, repair 8. An id with no case leaves setNearbyType uncalled.
			int id = v.getId();
			switch (id)
			{
				case R.id.btn_all:
					info.setNearbyType(0);
					break;
				case R.id.btn_atm:
					info.setNearbyType(5);
					break;
				case R.id.btn_bank:
					info.setNearbyType(6);
					break;
				case R.id.btn_convenience:
					info.setNearbyType(7);
					break;
				case R.id.btn_gasstation:
					info.setNearbyType(1);
					break;
				case R.id.btn_hospital:
					info.setNearbyType(3);
					break;
				case R.id.btn_hotel:
					info.setNearbyType(2);
					break;
				case R.id.btn_repair:
					info.setNearbyType(8);
					break;
				case R.id.btn_restuarant:
					info.setNearbyType(4);
					break;
			}
			
			// The list is started with request code 1.
			intent.putExtra("SearchInfo", info);
			startActivityForResult(intent, 1);
		}
		else
		{
			ApolloUtil.showToast(this, "g_gps_unavailable");
		}
	}
	
	// Reopens the nearby list, reusing an existing instance instead of stacking a new one
	private void ReStack(){
		// Same center choice as onClick, but no category is set, so the type stays at whatever
		// SearchPOIInfo starts with.
		if(GPSLastCoordInfo.getInstance().isValidTime()){
			Intent intent = new Intent(this, SearchList_POI_Nearby.class);
			SearchPOIInfo info = new SearchPOIInfo();
			
			int lat = 0;
			if(mCenterLon > 0 && mCenterLat > 0){
				info.setCenterLon(mCenterLon);
				lat = mCenterLat;
			}
			else if(TalMapViewApollo.mTalMap != null){
				TMVehiclePosInfo vInfo = TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().GetLastPosInfo();
				info.setCenterLon(vInfo.Lon);
				lat = vInfo.Lat;
			} else{
				info.setCenterLon(TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLon());
				lat = TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLat();
			}
			info.setCenterLat(lat);
			
		// With CLEAR_TOP and SINGLE_TOP, if a SearchList_POI_Nearby is already in the task, the
		// activities above it are finished and it receives this intent through onNewIntent instead
		// of a new instance being created.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				intent.putExtra("SearchInfo", info);
				startActivityForResult(intent, 1);
		}
		else
		{
			ApolloUtil.showToast(this, "g_gps_unavailable");
		}
	}

}
