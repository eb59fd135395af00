/*
 * Builds JSON or query requests for recommendation lists, tag search, navigation posts, promotion
 * click reports, advertiser lookups and weather, and hands each one to ConnectServer with a type
 * string. The private Get, Post and sync helpers use that type to route the reply. Some types go
 * to the SyncServiceRunnable in mServiceCallBack, the weather types feed TMDService, and a failed
 * current-weather call redraws the sky image instead. mContext and mServiceCallBack are shared
 * instance state, so an entry point must set them before the request goes out, and a second
 * request on the same instance replaces the first one's listener. CustomTimerTask drives the
 * periodic weather and advertiser calls from the default vehicle's last position.
 */
package com.telneren.gis.apollo.service;

import android.content.Context;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.talmap.TMVehicleItem;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CallService {
	public Context mContext = null;
	public static int speed;
	/**
	 * Listener for the current request. IGService, LBACallBackStore and the POI form of asyncTMD
	 * set it, and the network callback reads it later, so it must be set before the request
	 * starts.
	 */
	private SyncServiceRunnable mServiceCallBack;

	public CallService() {
	}
	
	/**
	 * Sends a GET with no query suffix, since setParam is never called here. The reply is
	 * forwarded only for the two list types that IGService routes to this method.
	 */
	private void Get (final String type, final String URL ,boolean isShowProgress) {
		new ConnectServer.Builder(mContext)
		.setProgressDialog(isShowProgress)
		.setURL(URL)
		.setCallBack(new ConnectServer.CallBack() {

			@Override
			public void onSuccess(String result) {
				// Runs on an OkHttp worker thread, so the listener is called off the main thread.
				if (type.equalsIgnoreCase("getrecommendlist") || type.equalsIgnoreCase("igsearchtag")){
					mServiceCallBack.onServiceSuccess(result);
				}
			}

			@Override
			public void onFailure(String result) {
				if (type.equalsIgnoreCase("getrecommendlist") || type.equalsIgnoreCase("igsearchtag")){
					mServiceCallBack.onServiceError();
				}
			}
		})
		.build()
		.get();
	}

	/**
	 * param must be a JSONObject, since the cast throws ClassCastException for anything else. It
	 * is sent as a JSON body, and only the igpostnavi type reaches the listener.
	 */
	private void Post (final String type, final String URL, Object param, boolean isShowProgress) {
		new ConnectServer.Builder(mContext)
		.setProgressDialog(isShowProgress)
		.setURL(URL)
		.setParam((JSONObject)param)
		.setCallBack(new ConnectServer.CallBack() {
			@Override
			public void onSuccess(String result) {
				if (type.equalsIgnoreCase("igpostnavi")){
					mServiceCallBack.onServiceSuccess(result);
				}
			}
			@Override
			public void onFailure(String result) {
				if (type.equalsIgnoreCase("igpostnavi")){
					mServiceCallBack.onServiceError();
				}
			}
			})
		.build()
		.post();
	}

	/**
	 * Shared POST path whose type chooses how the reply is handled. weathers and currentweather
	 * pass the raw text to TMDService and notify no listener, weather passes the SetTMDDetail
	 * result to the listener, and LBACallBack forwards the raw text.
	 */
	private void sync(final String type, final JSONObject jobj, final String URL, boolean isShowProgress){
		new ConnectServer.Builder(mContext)
		.setParam(jobj)
		.setProgressDialog(isShowProgress)
		.setURL(URL)
		.setCallBack(new ConnectServer.CallBack() {
			@Override
			public void onSuccess(String Result) {
				if (type.equalsIgnoreCase("weathers")){
					TMDService.SetTMDPOI(Result);
				}else if (type.equalsIgnoreCase("weather")){
					mServiceCallBack.onServiceSuccess(TMDService.SetTMDDetail(mContext,Result));
				}else if (type.equalsIgnoreCase("currentweather")){
					TMDService.SetTMDCW(Result);
				}else if (type.equalsIgnoreCase("LBACallBack")){
					mServiceCallBack.onServiceSuccess(Result);
				}
			}

			@Override
			public void onFailure(String Result) {
				// Only weather and currentweather react to a failure; for other types the listener
				// is never called.
				if (type.equalsIgnoreCase("weather")){
					mServiceCallBack.onServiceError();
				}
				// On a failed current-weather fetch the sky image is chosen from the display
				// setting, and setTMDToolBarImg is then given an empty string.
				if (type.equalsIgnoreCase("currentweather")){
					// map color 1 forces day sky, 2 forces night sky, otherwise follow the clock
					if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor==1||(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor!=2&&ApolloUtil.isDayTime())) {
						TalMapViewApollo.loadSkyImage(true);
					}else {
						TalMapViewApollo.loadSkyImage(false);
					}
					TalMapViewApollo.setTMDToolBarImg("");
				}
			}
		})
		.build()
		.post();
	}

	// =============================RECOMMENT LIST================================//
	public void IGService(Context context, String url, String type, Object param, SyncServiceRunnable callBack) {
		// Stores the context that ConnectServer uses for its progress dialog; the four-argument
		// form keeps whatever context the instance already holds.
		mContext = context;
		IGService(url, type, param, callBack);
	}

	public void IGService(String url, String type, Object param, SyncServiceRunnable callBack) {
		mServiceCallBack = callBack;
		// A switch on a string throws NullPointerException for a null type; an unknown type sends
		// nothing, though the listener has already been replaced.
		switch(type){
		case "igpostnavi":
			Post(type, url, param, true);
			break;
		case "igsearchtag":
		case "getrecommendlist":
			Get(type, url, false);
			break;
		}
	}
	
	// =============================CALL BACK UP================================//
	public void LBACallBackStore(Context context, POIItem item, SyncServiceRunnable callBack){
		// Posts the POI's promotion ID, brand, title and branch name with a progress dialog shown;
		// the listener gets the raw reply through the LBACallBack branch of sync.
		mContext = context;
		mServiceCallBack = callBack;
		JSONObject object = new JSONObject();
		String Url = "";
		try{
			object.put("promoID",item.PromotionID);
			object.put("brand",item.BrandName);
			object.put("promoTitle",item.PromoTitle);
			object.put("branchname",item.BranchName);
			Url = "http://services.example/MobileAdvertisement/Service.svc/rest/adverclick";
		}catch (JSONException e) {
			e.printStackTrace();
		}
		sync("LBACallBack",object,Url,true);	
	}

	
	// =============================TMD AND LBA================================//
	public static class CustomTimerTask extends TimerTask {
		private Context context = null;
		private String type = "";

		public CustomTimerTask(Context applicationContext,String type) {
			this.context = applicationContext;
			this.type = type;
		}
		@Override
		public void run() {
			// Current weather is requested only while the display weather setting is 0 and the
			// network is connected; otherwise the tick does nothing.
			if(type.equalsIgnoreCase("currentweather") && TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather == 0){
				TMVehicleItem vehicle = TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle();
				// Lat and Lon are converted with ApolloUtil.LLToDegree before sending.
				double lat = ApolloUtil.LLToDegree(vehicle.GetLastPosInfo().Lat);
				double lon = ApolloUtil.LLToDegree(vehicle.GetLastPosInfo().Lon);
				if(ApolloUtil.isNetworkConnected(context)){
					CallService mSvr = new CallService();
					mSvr.asyncTMD(context, lat, lon);
				}
			}else if(type.equalsIgnoreCase("Advertisers")){
				TMVehicleItem vehicle = TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle();
				double lat = ApolloUtil.LLToDegree(vehicle.GetLastPosInfo().Lat);
				double lon = ApolloUtil.LLToDegree(vehicle.GetLastPosInfo().Lon);
				// Angle and Speed are passed on unconverted as heading and speed.
				int bearing = vehicle.GetLastPosInfo().Angle;
				int speed = vehicle.GetLastPosInfo().Speed;
				if(ApolloUtil.isNetworkConnected(context)){
					CallService mSvr = new CallService();
					mSvr.asyncLBA(context, lat, lon, bearing, speed);
				}
			}
		}
	}
	
	/**
	 * Posts position, heading and speed under the Advertisers type without a progress dialog, and
	 * does not set mServiceCallBack.
	 */
	public void asyncLBA(Context context, double lat, double lon, int bearing, int speed){
		mContext = context;
		JSONObject object = new JSONObject();
		String Url = "";
		try{
			object.put("lat", lat);
			object.put("lon", lon);
			object.put("heading", bearing);
			object.put("speed", speed);
			Url = "http://services.example/MobileAdvertisement/Service.svc/rest/Advertisers";
		}catch (JSONException e) {
			e.printStackTrace();
		}
		sync("Advertisers",object,Url,false);	
	}
	
	/**
	 * Route form: sends origin and destination only while the display weather setting is 0. The
	 * reply goes to TMDService.SetTMDPOI with no listener, so no callback is needed.
	 */
	public void asyncTMD(Context context, double orgLat, double orgLon, double destLat, double destLon) {
		if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather == 0){
			mContext = context;
			JSONObject object = new JSONObject();
			String Url = "";
			try{
				object.put("orgLat", orgLat);
				object.put("orgLon", orgLon);
				object.put("destLat", destLat);
				object.put("destLon", destLon);
				Url = "http://services.example/WeatherReport/Service.svc/rest/weathers";
			}catch(JSONException e){
				e.printStackTrace();
			}
			sync("weathers",object,Url,false);			
		}
	}

	public void asyncTMD(Context context, double lat, double lon) {
		mContext = context;
		// Passes a null POI, because the six-argument form builds the body from lat and lon alone;
		// a failure falls back to the sky-image branch in sync.
		asyncTMD(null, lat, lon, "http://services.example/WeatherReport/Service.svc/rest/currentweather", "currentweather",false);
	}
	
	
	public void asyncTMD(Context context, POIItem poiItem, SyncServiceRunnable callback) {
		mContext = context;
		// poiItem must be non-null, since its coordinates are read here. The reply passes through
		// TMDService.SetTMDDetail to the listener while a progress dialog is shown.
		mServiceCallBack = callback;
		asyncTMD(poiItem, poiItem.getLatToDegree(), poiItem.getLonToDegree(), "http://services.example/WeatherReport/Service.svc/rest/weather", "weather",true);
	}
	
	/**
	 * Shared body builder for the single-point weather calls: posts only lat and lon under the
	 * given type and URL.
	 */
	public void asyncTMD(final POIItem poiItem, double lat, double lon, String URL, String type, boolean isShowProgress) {
		JSONObject object = new JSONObject();
		try {
			object.put("lat", lat);
			object.put("lon", lon);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		sync(type, object, URL, isShowProgress);
	}
	

}
