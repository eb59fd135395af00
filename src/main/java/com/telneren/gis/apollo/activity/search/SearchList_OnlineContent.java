/*
 * Shows online recommendation pages in a WebView for the device's last GPS position, and turns
 * point-of-interest links into a POIItem that opens POIDetail_Recommend. A normal start runs
 * getLocation, then fetchPlaces, then NearByRequest, which loads one of two pages with the
 * coordinates as query parameters; links tapped in that page are handled by OnlineWebViewClient. A
 * start by a VIEW intent skips the WebView and goes through schemaCall, which reads the item from
 * the link or asks the server for its coordinates. Both paths may call CallService.asyncTMD, whose
 * answer arrives in onServiceSuccess or onServiceError and opens the detail screen. The static
 * ApolloUtil.OldLat and OldLon hold the last opened point, so the same point is not opened again.
 */
package com.telneren.gis.apollo.activity.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.OptionMenuActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;
import com.telneren.gis.apollo.dialog.CustomizeDialogMessageWithOk;
import com.telneren.gis.apollo.dialog.ProgressDialogConfig;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.service.CallService;
import com.telneren.gis.apollo.service.ConnectServer;
import com.telneren.gis.apollo.service.OnlineLicenseService;
import com.telneren.gis.apollo.service.SyncServiceRunnable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SyncServiceRunnable so that CallService.asyncTMD can report back through
 * onServiceSuccess and onServiceError.
 */
public class SearchList_OnlineContent extends OptionMenuActivity implements SyncServiceRunnable {
	private static final String TAG = "SearchList_OnlineContent";
	
	/**
	 * Holds "longitude" and "latitude" in degrees, filled by getLocation; NearByRequest reads them
	 * back with getString and shows a toast and stops if either is missing.
	 */
	private JSONObject mJSonLocation = null;

	private WebView mWebView = null;



	private boolean mbFirstCreate = true;

	/**
	 * The progress dialog shown last, by getLocation or fetchPlaces; it is dismissed when the page
	 * loads, on a settings result, or in onStop.
	 */
	private ProgressDialogConfig sProgress = null;
	CustomizeDialogMessageWithOk customizeDialogOk=null;
	private LocationManager mLocationManager = null;
	/**
	 * The alert dialog shown last, from WarningNavi or the GPS prompt, kept so onStop can dismiss
	 * it.
	 */
	private AlertDialog aDlg = null;
	/**
	 * Request code for the location settings screen; onActivityResult answers it by running
	 * getLocation again.
	 */
	private static final int REQUEST_GPS = 0;

	private SearchPOIInfo mSearchInfo;
	
	public Intent intent;	
	private Bundle mParams = null;
	private Handler mHandler = null;
	private DisplayLangMan dlMan;
	public Uri uri;
	private POIItem mPOIItem;
	/**
	 * True only while a weather call started by schemaCall is pending; it makes the service
	 * callbacks start the detail screen in a new task and finish this activity.
	 */
	private boolean isLatLonFService = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlineweb);

		
		intent = getIntent();
		// May be null; setTitleBarText checks for null, while NearByRequest dereferences it inside
		// its catch-all.
		mSearchInfo = (SearchPOIInfo) intent.getParcelableExtra("SearchInfo");
		
		// A VIEW start never sets up the WebView, the handler or the location object, so those
		// fields stay null on that path.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			schemaCall();
		}
		else
		{
		mJSonLocation = new JSONObject();

		mHandler = new Handler();
		ApolloUtil.GAPageView(mTracker, "RECOMMEND");

		mWebView = (WebView) findViewById(R.id.wv_onlinecontent);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setSupportZoom(true);
		// Overview mode with a wide viewport shows a page zoomed out to fit the screen width.
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		if (mbFirstCreate)
			getLocation();
		}
	}
	
	/**
	 * Shows a safety notice that cannot be cancelled and has only an OK button; only after OK is
	 * the item recorded as the last opened point and the detail screen opened, with or without a
	 * weather lookup.
	 */
	private void WarningNavi(final POIItem item, final Intent intent)
	{
		ApolloUtil.mPopup = 10;
		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(ApolloUtil.DialogCustomView(this,"w_safety_navi", false, true));
		dialogBuilder.setCustomTitle(ApolloUtil.DialogCustomTitle(this,"title_safety_navi", true));
		dialogBuilder.setPositiveButton(dlMan.GetRString(this, "g_ok"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mPOIItem = item;
				ApolloUtil.OldLat = item.getLat();
				ApolloUtil.OldLon = item.getLon();
				
				// The weather lookup runs only when the network is up and the display weather
				// setting is 0; otherwise the given intent opens the detail screen with no
				// weather.
				if ((ApolloUtil.isNetworkConnected(SearchList_OnlineContent.this))
						&&(TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather==0))	{
					CallService callService = new CallService();
					callService.asyncTMD(SearchList_OnlineContent.this, mPOIItem, SearchList_OnlineContent.this);
				}
				else {
					intent.putExtra("POIItem", mPOIItem);
					startActivity(intent);
				}		
			}
		});
		aDlg = dialogBuilder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		dlMan.SetButtonTypeFace(aDlg.getButton(DialogInterface.BUTTON_POSITIVE), 0);
	}

	private void fetchPlaces() {
		// The progress dialog is skipped if the activity is finishing, but NearByRequest still
		// runs; it checks sProgress for null before dismissing it.
		if (!this.isFinishing()) {
			sProgress = ProgressDialogConfig.show(this,
					getString(R.string.nearby_places), true,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							showToast("No places fetched.");
						}
					});
		}

		NearByRequest();
	}
	
	/**
	 * Builds a POIItem from the query parameters of the link that started the activity. An empty
	 * Lat means the coordinates are fetched from the server by ID and Client. A Lat that is absent
	 * or not a number throws, and the catch at the end logs it.
	 */
	private void schemaCall()
	{
		ApolloUtil.isLicense(this);
		ApolloUtil.setDPI(this);
		OnlineLicenseService.setDeviceDetail(this);
		try{
		uri = intent.getData();
		POIItem item = new POIItem();
		item.setType(0);
		item.setApolloCode(1999999996);
		
		if(uri.getQueryParameter("Lat").equals(""))
		{
			// The location is looked up on the server by the given ID and client
			String uritest = "http://register.navi-portal.example/Activate/proxy.ashx/Location?id="+Uri.encode(uri.getQueryParameter("ID"))+"&Client="+Uri.encode(uri.getQueryParameter("Client"));
			new ConnectServer.Builder(this)
			.setURL(uritest)
			.setProgressDialog(true)
			.setCallBack(new ConnectServer.CallBack() {
				
				@Override
				public void onSuccess(String result) {
					
		    			 try {
		    				 // The reply must be JSON whose Latitude and Longitude are strings in
		    				 // decimal degrees; DegreeToLL turns them into the units POIItem uses
		    				 // for coordinates.
		    				 JSONObject obj = new JSONObject(result);
		    				 POIItem item = new POIItem();
		    					item.setType(0);
		    					item.setApolloCode(1999999996);
		    					
		    					item.setLat(ApolloUtil.DegreeToLL(Double.parseDouble(obj.getString("Latitude"))));
		    					item.setLon(ApolloUtil.DegreeToLL(Double.parseDouble(obj.getString("Longitude"))));
		    					
		    					item.setTelephone(uri.getQueryParameter("TelNum"));
		    					item.setCategory(uri.getQueryParameter("Category"));
		    					item.setDescrip(uri.getQueryParameter("Description"));
		    					item.setName(uri.getQueryParameter("Name"));
		    					item.setLocation(uri.getQueryParameter("RoadName"));
		    					item.setAddress(ApolloUtil.GetAddressName(item.getLon(),item.getLat()));
		    					item.setAdminCode(ApolloUtil.GetAddressCode(item.getLon(),item.getLat()));
		    					item.setAisPhoto(uri.getQueryParameter("ImageURL"));
		    					item.setOnlineClient("");
		    					// Items that are not of POI type open nothing.
		    					if (item.isPOIType()){
		    						// Call service
		    						mPOIItem = item;
		    						ApolloUtil.OldLat = item.getLat();
		    						ApolloUtil.OldLon = item.getLon();

		    						// Set before the weather call so that its callback takes the
		    						// new-task path and finishes this activity.
		    						isLatLonFService = true;
		    						if ((ApolloUtil.isNetworkConnected(SearchList_OnlineContent.this))
		    								&&(TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather==0)) {
		    							final CallService callService = new CallService();
		    							// the answer arrives on the connection's thread; the weather call shows its progress dialog on the UI thread
		    							runOnUiThread(new Runnable() {
		    								@Override
		    								public void run() {
		    									callService.asyncTMD(SearchList_OnlineContent.this, mPOIItem, SearchList_OnlineContent.this);
		    								}
		    							});
		    						}
		    						else {
		    							// Cleared here because no service callback will come on
		    							// this path.
		    							isLatLonFService = false;
		    							intent = new Intent(SearchList_OnlineContent.this, POIDetail_Recommend.class);
		    							intent.putExtra("POIItem", mPOIItem);
		    							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		    					 		startActivity(intent);
		    							finish();
		    						}
		    					}
		    		
			    			} catch (Exception e) {
			    				e.printStackTrace();
			    			}
		    	
		}
		
		@Override
		public void onFailure(String message) {
			// the failure arrives on the connection's thread; the dialog is built on the UI thread
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dlMan = TalMap.GetCtrlMan().GetDLMan();
					customizeDialogOk = new CustomizeDialogMessageWithOk(SearchList_OnlineContent.this);
					customizeDialogOk.setTitle(dlMan.GetRString(SearchList_OnlineContent.this, "g_title_msg_wat"));
					customizeDialogOk.setMessage(dlMan.GetRString(SearchList_OnlineContent.this, "g_msg_msg_wat"));
					customizeDialogOk.show();
				}
			});
		}
		}).build().get();
		
		}
		else
		{
		// Lat and Lon are taken as decimal degrees; a value that is not a number throws
		// NumberFormatException, which the outer catch logs.
		item.setLat(ApolloUtil.DegreeToLL(Double.parseDouble(uri.getQueryParameter("Lat"))));
		item.setLon(ApolloUtil.DegreeToLL(Double.parseDouble(uri.getQueryParameter("Lon"))));
		item.setTelephone(uri.getQueryParameter("TelNum"));
		item.setCategory(uri.getQueryParameter("Category"));
		item.setDescrip(uri.getQueryParameter("Description"));
		item.setName(uri.getQueryParameter("Name"));
		item.setLocation(uri.getQueryParameter("RoadName"));
		item.setAddress(ApolloUtil.GetAddressName(item.getLon(),item.getLat()));
		item.setAdminCode(ApolloUtil.GetAddressCode(item.getLon(),item.getLat()));
		item.setAisPhoto(uri.getQueryParameter("ImageURL"));
		item.setOnlineClient("");
		if (item.isPOIType())
			intent = new Intent(this, POIDetail_Recommend.class);
		
		// Opens only if both latitude and longitude differ from the last opened point, so
		// following the same link twice in a row opens it only once; the new point is stored
		// before the start.
		if ((intent!=null)&&(item.getLat()!=ApolloUtil.OldLat)&&(item.getLon()!=ApolloUtil.OldLon)){
			ApolloUtil.OldLat = item.getLat();
			ApolloUtil.OldLon = item.getLon();
			intent.putExtra("POIItem", item);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}		
		}
		}catch(Exception e){  ApolloUtil.errorLog(TAG,e.toString());	 }
	}


	/**
	 * Collects the page parameters: Language is "th" when the language setting is 0 and "en"
	 * otherwise, areaName comes from an address lookup of the stored position, Lat and Lng are the
	 * stored degree strings, and swtype is "navi" when licensed and "lite" otherwise.
	 */
	public void NearByRequest() {
		try {
			
		mParams = new Bundle();
		mParams.putString("Language",
				(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0) ? "th" : "en");
		
			try {
				mParams.putString(
						"areaName",
						ApolloUtil.GetAddressName(
								ApolloUtil.DegreeToLL(Double.parseDouble(mJSonLocation.getString("longitude"))),
								ApolloUtil.DegreeToLL(Double.parseDouble(mJSonLocation.getString("latitude")))));
				mParams.putString("Lat", mJSonLocation.getString("latitude"));
				mParams.putString("Lng", mJSonLocation.getString("longitude"));
				mParams.putString("swtype", ApolloUtil.mLicense ? "navi" : "lite");

			} catch (JSONException e) {
				showToast("No places fetched.");
				return;
			}

			// Search type 200 loads the partner list page and any other type loads the other page;
			// either runnable first dismisses the progress dialog on the UI thread.
			runOnUiThread( (mSearchInfo.getSearchType()==200) ? 
										new Runnable() {
					
					@Override
					public void run() {
						if (sProgress != null)
							sProgress.dismiss();

						String url = "http://register.navi-portal.example/OnlineContent/PartnerList.html?"
								+ ApolloUtil.encodeUrl(mParams);
						mWebView.loadUrl(url);
						// From here on, every link tapped in the page passes through
						// OnlineWebViewClient.
						mWebView.setWebViewClient(new OnlineWebViewClient());
					}
				} :
				new Runnable() {

					@Override
					public void run() {
						if (sProgress != null)
							sProgress.dismiss();

						String url = "http://register.navi-portal.example/OnlineContent/PrivilegeInfo/frmMain.html?"
								+ ApolloUtil.encodeUrl(mParams);
						mWebView.loadUrl(url);
						mWebView.setWebViewClient(new OnlineWebViewClient());
					}
				});
		} catch (Exception e) {ApolloUtil.errorLog(TAG,e.toString()); }
	}

	/**
	 * Runs on the UI thread so it can show dialogs when called again from onActivityResult. With
	 * GPS on, it takes the last stored coordinate from GPSLastCoordInfo rather than waiting for a
	 * new fix, converts it to degrees and goes on to fetchPlaces. With GPS off, it asks the user
	 * to open the location settings or cancel, and cancel closes the activity.
	 */
	public void getLocation() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sProgress = ProgressDialogConfig.show(
						SearchList_OnlineContent.this,
						getString(R.string.fetching_location), true,
						new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								showToast("No location fetched.");
							}
						});
				if (mLocationManager == null) {
					mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				}
				if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					try {
						sProgress.dismiss();
						mJSonLocation.put("longitude", 	ApolloUtil.LLToDegree(GPSLastCoordInfo.getInstance().getLon()));
						mJSonLocation.put("latitude", 	ApolloUtil.LLToDegree(GPSLastCoordInfo.getInstance().getLat()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					fetchPlaces();
				} else {
					DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SearchList_OnlineContent.this);
					dialogBuilder.setView(ApolloUtil.DialogCustomView(SearchList_OnlineContent.this,"g_check_gps_message", false, true));
					dialogBuilder.setCustomTitle(ApolloUtil.DialogCustomTitle(SearchList_OnlineContent.this,"g_option", true));
					dialogBuilder.setPositiveButton(dlMan.GetRString(SearchList_OnlineContent.this, "g_ok"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The settings screen returns to onActivityResult with REQUEST_GPS,
							// which checks the provider again.
							startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS),REQUEST_GPS);
						}
					});
					dialogBuilder.setNegativeButton(dlMan.GetRString(SearchList_OnlineContent.this, "g_cancel"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
					aDlg = dialogBuilder.create();
					aDlg.setCancelable(false);
					aDlg.show();
					dlMan.SetButtonTypeFace(aDlg.getButton(DialogInterface.BUTTON_POSITIVE),0);
					dlMan.SetButtonTypeFace(aDlg.getButton(DialogInterface.BUTTON_NEGATIVE),0);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code runs the check again, so if GPS is still off the prompt comes back.
		if (requestCode == REQUEST_GPS) {
			if (sProgress != null) {
				sProgress.dismiss();
			}
			getLocation();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the partner list and clears the history while the WebView has history and
		// is not already on that list. Otherwise the activity finishes, and the key is still
		// passed to the superclass.
		if ((mWebView != null) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			if (mWebView.canGoBack() && !mWebView.getUrl().contains("PartnerList.html")) {
				mWebView.loadUrl("http://register.navi-portal.example/OnlineContent/PartnerList.html?"+ApolloUtil.encodeUrl(mParams));
				mWebView.clearHistory();
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Posts through mHandler so it can be called from any thread; mHandler is created only when
	 * onCreate takes the non-VIEW path.
	 */
	public void showToast(final String msg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SearchList_OnlineContent.this, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Handles every navigation itself and returns true each time, so the WebView never opens links
	 * on its own.
	 */
	private class OnlineWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) 
		{
			if (url == null) {
				return true;
			}

			String source = url;
			// The base is the part before '?'; a URL with no '?' leaves the base empty, so it can
			// never match the POIDetail link.
			int queryIndex = source.indexOf('?');
			String base = ""; 
			if (queryIndex > -1) {
				base = source.substring(0, queryIndex);
			}

			if (base.equalsIgnoreCase("HoodDude://POIDetail")) 
			{
				try{
				Uri uri = Uri.parse(url);
				Intent intent;
				POIItem item = new POIItem();
				item.setType(0);
				item.setApolloCode(1999999996);
				
				item.setLat(ApolloUtil.DegreeToLL(Double.parseDouble(uri.getQueryParameter("Lat"))));
				item.setLon(ApolloUtil.DegreeToLL(Double.parseDouble(uri.getQueryParameter("Lon"))));
				item.setTelephone(uri.getQueryParameter("TelNum"));
				item.setCategory(uri.getQueryParameter("Category"));
				item.setDescrip(uri.getQueryParameter("Description"));
				item.setName(uri.getQueryParameter("Name"));
				item.setLocation(uri.getQueryParameter("RoadName"));
				item.setAddress(ApolloUtil.GetAddressName(item.getLon(),item.getLat()));
				item.setAdminCode(ApolloUtil.GetAddressCode(item.getLon(),item.getLat()));
				item.setAisPhoto(uri.getQueryParameter("ImageURL"));
				// Client is read only when "&Client" appears in the URL, that is, when it is not
				// the first parameter.
				if (url.indexOf("&Client")>-1)
					item.setOnlineClient(uri.getQueryParameter("Client"));
				// Each online client has its own Apollo code
				switch(item.getOnlineClient()){
					case ClientType.EVENT:
						item.setApolloCode(1999999960);
						break;
					case ClientType.WONGNAI:
						item.setApolloCode(1999999961);
						break;
					case ClientType.TAT:
						item.setApolloCode(1999999962);
						break;
					case ClientType.AISPRIVILEGE:
						item.setApolloCode(1999999999);
						break;
					default:
						break;
				}
				if (item.isPOIType())
					intent = new Intent(SearchList_OnlineContent.this, POIDetail_Recommend.class);
				else
					intent = null;

				// The same rule as in schemaCall applies: only a point whose latitude and
				// longitude both differ from the last opened one is opened.
				if ((intent!=null)&&(item.getLat()!=ApolloUtil.OldLat)&&(item.getLon()!=ApolloUtil.OldLon)){
					// Uses contains, so any client name that includes either of these two names
					// gets the safety notice first; other clients go straight to the weather
					// check.
					if ((item.getOnlineClient().contains(ClientType.TAT))|| (item.getOnlineClient().contains(ClientType.WONGNAI)))
						WarningNavi(item,intent);
					else{
						mPOIItem = item;
						ApolloUtil.OldLat = item.getLat();
						ApolloUtil.OldLon = item.getLon();
						if ((ApolloUtil.isNetworkConnected(SearchList_OnlineContent.this))
								&&(TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather==0)) {
							CallService callMan = new CallService();
							callMan.asyncTMD(SearchList_OnlineContent.this, mPOIItem, SearchList_OnlineContent.this);
						}
						else {
							intent.putExtra("POIItem", mPOIItem);
							startActivityForResult(intent,1);
						}
					}
				}
				}
				catch(Exception e){  	ApolloUtil.errorLog(TAG,e.toString());	  }
			} 
			else if(url.equalsIgnoreCase("hooddude://reloadlicense")) {
				setResult(RESULT_OK);
				finish();
			}
			else if(url.equalsIgnoreCase("hooddude://cancelpurchase")) {
				setResult(RESULT_CANCELED);
				finish();
			}
			else {
				// Any other URL is loaded in the same WebView, so ordinary page links keep working
				// inside it.
				view.loadUrl(url);
			}
			return true;
		}
	}

	/**
	 * Stores the weather string on mPOIItem and opens the detail screen. The schemaCall path
	 * clears the flag, starts a new task and finishes this activity; every other path starts the
	 * screen for a result and keeps this page under it.
	 */
	@Override
	public void onServiceSuccess(final String swworkingstr) {
		Intent intent = new Intent(SearchList_OnlineContent.this, POIDetail_Recommend.class);
		if (!isLatLonFService)
		{
			mPOIItem.setWeather(swworkingstr);
			intent.putExtra("POIItem", mPOIItem);
			startActivityForResult(intent,1);
		}
		else
		{
			isLatLonFService = false;
			mPOIItem.setWeather(swworkingstr);
			intent.putExtra("POIItem", mPOIItem);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * Does the same as onServiceSuccess, but the item carries no weather.
	 */
	@Override
	public void onServiceError()	{
		Intent intent = new Intent(SearchList_OnlineContent.this, POIDetail_Recommend.class);
		if (!isLatLonFService)
		{
			intent.putExtra("POIItem", mPOIItem);
			startActivityForResult(intent,1);
		}
		else
		{
			isLatLonFService = false;
			intent.putExtra("POIItem", mPOIItem);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();	
		 if (sProgress != null) {
			sProgress.dismiss();
		}
		if (aDlg != null) {
			aDlg.dismiss();
		}
	}
	
	/**
	 * Ignores the given text: search type 100 gets one fixed title, and any other type or a
	 * missing search info gets "Recommend".
	 */
	@Override
	protected void setTitleBarText(String titleText) {
		super.setTitleBarText((mSearchInfo!=null && mSearchInfo.getSearchType()==100) ?
				"AIS Privilege" : "Recommend");
	}
	
	/**
	 * Online client names as they arrive in the Client parameter of a POIDetail link; they drive
	 * the Apollo code switch and the safety notice check.
	 */
	class ClientType{
		public static final String EVENT = "Event";
		public static final String TAT = "OCTAT";
		public static final String WONGNAI = "OCWongnai";
		public static final String AISPRIVILEGE = "AISPrivilege";
	}
}
