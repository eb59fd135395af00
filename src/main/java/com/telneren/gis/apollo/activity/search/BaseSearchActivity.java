/*
 * Base for search screens: it supplies a lazily built Thai collator, disables option-menu items 1,
 * 3 and 4, and starts TalMap for navigation or for a via point. Each of the four soft-key methods
 * starts TalMap and then finishes with RESULT_OK and ActivityFinishFlag 1. onActivityResult, on
 * request code 1, passes that same result on and finishes, so a chain of search screens opened
 * with request code 1 closes back to the screen that started them. The POIItem navigation method
 * also logs the chosen destination to Google Analytics and Firebase.
 */
package com.telneren.gis.apollo.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.activity.OptionMenuActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Locale;

/**
 * This is Base class for Apollo Search Activity
 *
 */
public class BaseSearchActivity extends OptionMenuActivity {
	
	/**
	 * Static, so it is shared by every instance; getThaiCollator builds it on first use and keeps
	 * it afterwards.
	 */
	protected static RuleBasedCollator mCollator_Thai = null;
	
	/**
	 * get Collator for Thai language
	 * @return RuleBasedCollator instance for Thai
	 */
	protected static RuleBasedCollator getThaiCollator(){
		if( mCollator_Thai == null ){
			mCollator_Thai = (RuleBasedCollator)Collator.getInstance( new Locale("th", "TH", "") );
		}
		return mCollator_Thai;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch( requestCode ){
		case 1:
			if( resultCode == RESULT_OK ){
				// Gives -1 when the extra is missing, and that value, like any value other than 1,
				// leaves this activity open.
				final int nResult = data.getIntExtra("ActivityFinishFlag", -1);
				if(nResult == 1) {
					// Forwards the same flag so that the screen which started this one finishes
					// too, if it handles request code 1 the same way.
					Intent resultIntent = new Intent();
					resultIntent.putExtra("ActivityFinishFlag", 1);
					setResult(RESULT_OK, resultIntent);
					finish();
				}
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	/*
	 *  (non-Javadoc)
	 * @see com.telneren.gis.apollo.activity.OptionMenuActivity#onPrepareOptionsMenu(android.view.Menu)
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		// These three items are disabled on every preparation of the menu, before
		// OptionMenuActivity prepares the rest.
		menu.findItem(1).setEnabled(false);
		menu.findItem(3).setEnabled(false);
		menu.findItem(4).setEnabled(false);
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * Execute navigation with set destination point at POI lon, lat
	 * @param context
	 * @param lon is destination Longitude
	 * @param lat is destination Latitude
	 */
	public void onSoftKeyClicked_Navi( Context context, int lon, int lat ){
		
		// Every soft-key path sets this static TalMap flag to true before starting TalMap.
		TalMap.SetResumeUICreate( true );
		
		Intent intent = new Intent( context, TalMap.class );

		// 13 is sent under this key for navigation, and the via-point methods send 12 instead; the
		// other extras match.
		intent.putExtra("IntentExtraString_CalledFromActivity", 13);
		intent.putExtra("IntentExtraString_SearchResultLon", lon);
		intent.putExtra("IntentExtraString_SearchResultLat", lat);
		// FLAG_ACTIVITY_SINGLE_TOP reuses a TalMap that is already on top of the task, and that
		// instance receives the intent in onNewIntent instead of being created again.
		intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
		startActivity(intent);
		
		// The result is set after TalMap is started, and flag 1 lets each caller's
		// onActivityResult close as well.
		Intent resultIntent = new Intent();
		resultIntent.putExtra("ActivityFinishFlag", 1);
		setResult(RESULT_OK, resultIntent);
		finish();
			
	}
	
	/**
	 * Execute navigation with set destination point at POI lon, lat
	 * @param context
	 * @param poiItem POI Item object
	 */
	public void onSoftKeyClicked_Navi( Context context, POIItem poiItem ){
		
		TalMap.SetResumeUICreate( true );
		
		Intent intent = new Intent( context, TalMap.class );

		intent.putExtra("IntentExtraString_CalledFromActivity", 13);
		intent.putExtra("IntentExtraString_SearchResultLon", poiItem.lon);
		intent.putExtra("IntentExtraString_SearchResultLat", poiItem.lat);
		// Unlike the int overload, the whole item is sent with the intent along with its lon and
		// lat.
		intent.putExtra("POIItem", poiItem);
		intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
		startActivity(intent);
		//Event Tracking
		searchNaviEventTracking(poiItem);
		
		Intent resultIntent = new Intent();
		resultIntent.putExtra("ActivityFinishFlag", 1);
		setResult(RESULT_OK, resultIntent);
		finish();
			
	}
	
	/**
	 * Execute make via point navigation with set via point at POI lon, lat
	 * @param context
	 * @param lon
	 * @param lat
	 */
	public void onSoftKeyClicked_ViaPoint( Context context, int lon, int lat ){
		
		TalMap.SetResumeUICreate( true );
		
		Intent intent = new Intent( context, TalMap.class );
		
		intent.putExtra("IntentExtraString_CalledFromActivity", 12);
		intent.putExtra("IntentExtraString_SearchResultLon", lon);
		intent.putExtra("IntentExtraString_SearchResultLat", lat);
		intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
		startActivity(intent);

		Intent resultIntent = new Intent();
		resultIntent.putExtra("ActivityFinishFlag", 1);
		setResult(RESULT_OK, resultIntent);
		finish();
			
	}
	
	/**
	 * Execute make via point navigation with set via point at POI lon, lat
	 * @param context
	 * @param poiItem 
	 */
	public void onSoftKeyClicked_ViaPoint( Context context, POIItem poiItem ){
		
		TalMap.SetResumeUICreate( true );
		
		Intent intent = new Intent( context, TalMap.class );
		
		intent.putExtra("IntentExtraString_CalledFromActivity", 12);
		intent.putExtra("IntentExtraString_SearchResultLon", poiItem.lon);
		intent.putExtra("IntentExtraString_SearchResultLat", poiItem.lat);
		intent.putExtra("POIItem", poiItem);
		intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
		startActivity(intent);

		Intent resultIntent = new Intent();
		resultIntent.putExtra("ActivityFinishFlag", 1);
		setResult(RESULT_OK, resultIntent);
		finish();
			
	}
	
	//Event Tracking
	protected void searchNaviEventTracking(POIItem bookmarkItem){
		    
			// Nothing is logged unless the intent that started this activity carries a
			// SearchString extra.
			String searchItem = getIntent().getStringExtra("SearchString");
		
		    if(searchItem != null) {
		    	
		        String naviDate = ApolloUtil.GetDate();
		        String naviTime = ApolloUtil.GetTimeStamp();
		        String naviCmd = "SEARCH_RESULT_NAVI";
		        
		        String startLat  = String.valueOf(ApolloUtil.getCurrentLat());
		        String startLon  = String.valueOf(ApolloUtil.getCurrentLon());
		        // The start admin code comes from getCursorAdminCode, while the start address and
		        // area names use getCurrentAdminCode.
		        String startAdminCode  = ApolloUtil.getCursorAdminCode();
		        String startAddressName = ApolloUtil.GetAddressNameTH(ApolloUtil.getCurrentAdminCode());
		        // Second arguments 0, 1 and 2 give the names stored as the province, district and
		        // road/soi areas.
		        String startProvinceArea = ApolloUtil.GetAdminName(0, 0, ApolloUtil.getCurrentAdminCode());
		        String startDistrictArea = ApolloUtil.GetAdminName(0, 1, ApolloUtil.getCurrentAdminCode());
		        String startRoadSoiArea = ApolloUtil.GetAdminName(0, 2, ApolloUtil.getCurrentAdminCode());
		        
		        
		        String desLat  = String.valueOf(bookmarkItem.getLat());
		        String desLon  = String.valueOf(bookmarkItem.getLon());
		        
		        String desName  = bookmarkItem.getName();
		        String desApolloID  = String.valueOf(bookmarkItem.getApolloID());
		        String desAddressName  = ApolloUtil.GetAddressNameTH(bookmarkItem.getAdminCode());
		        String desProvinceArea  = ApolloUtil.GetAdminName(0, 0, bookmarkItem.getAdminCode());
		        String desDistrictArea  = ApolloUtil.GetAdminName(0, 1, bookmarkItem.getAdminCode());
		        String desRoadSoiArea  = ApolloUtil.GetAdminName(0, 2, bookmarkItem.getAdminCode());
		        String desApolloCode  = String.valueOf(bookmarkItem.getApolloCode());
		        String desFullCategoryName  = ApolloUtil.GetFullCategoryName(0, bookmarkItem.getApolloCode());
		        String desCategoryName[]  = ApolloUtil.GetCategoryName(0, bookmarkItem.getApolloCode());	        
		        
		        //Google Analytics
		        ApolloUtil.GAEvents(mTracker, "poi_navi_date | poi_navi_time | poi_navi_type | poi_start_adminCode | poi_start_lat,poi_start_lon | poi_start_address "
		                + "| poi_des_lat,poi_des_lon | poi_des_name | poi_des_apolloID | poi_des_address | poi_des_category | poi_des_apolloCode", "navigation_events", 
		                naviDate +" | "+ naviTime +" | "+ naviCmd +" | "+ startAdminCode +" | "+ startLat +","+ startLon +" | "+ startAddressName 
		                +" | "+ desLat +","+ desLon +" | "+ desName +" | "+ desApolloID +" | "+ desAddressName +" | "+ desFullCategoryName +" | "+ desApolloCode);
		    	
		        //Firebase
		        Bundle params = new Bundle();
		        // Firebase gets the search term and the area names, but not the address names sent
		        // to Google Analytics.
		        params.putString("search_term", searchItem);
		        params.putString("poi_navi_date", naviDate);
		        params.putString("poi_navi_time", naviTime);
		        params.putString("poi_navi_type", naviCmd);
		        params.putString("poi_start_lat", startLat);
		        params.putString("poi_start_lon", startLon);
		        params.putString("poi_start_adminCode", startAdminCode);
		        params.putString("poi_start_provinceArea", startProvinceArea);
		        params.putString("poi_start_districtArea", startDistrictArea);
		        params.putString("poi_start_roadSoiArea", startRoadSoiArea);
		        
		        params.putString("poi_des_lat", desLat);
		        params.putString("poi_des_lon", desLon);
		        params.putString("poi_des_name", desName);
		        params.putString("poi_des_apolloID", desApolloID);
		        params.putString("poi_des_provinceArea", desProvinceArea);
		        params.putString("poi_des_districtArea", desDistrictArea);
		        params.putString("poi_des_roadSoiArea", desRoadSoiArea);
		        
		        params.putString("poi_des_apolloCode", desApolloCode);
		        // Each pass writes the same key, so only the last name stays: an array {"A","B"}
		        // logs "B". An empty array adds no category key, and a null array stores the key
		        // with a null value.
		        if (desCategoryName != null) {
			        for (int i=0; i< desCategoryName.length; i++) {			        
				        params.putString("poi_des_category", desCategoryName[i]);
				        }
			    }else {
			    	params.putString("poi_des_category", null);
			    }
		        
		        
		        mFirebaseAnalytics.logEvent("navigation_events", params);
		    }//if searchItem != null
	}
}
