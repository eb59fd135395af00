/*
 * Android map activity that hosts a TalMapViewApollo and keeps process-wide static state that
 * other code reads through static getters and setters: the current and previous map state,
 * orientation, route flag, option point and the shared CtrlMan. onCreate needs initGlobalInfo to
 * have set the CtrlMan first. It reads the "IntentExtraString_CalledFromActivity" extra to choose
 * a start mode: search results are shown on the map and saved to recents, a saved route is loaded
 * later in onResume, and route planning sets the reroute flag. Key handling, a call-state listener
 * that mutes music while ringing, and a time-tick receiver drive the map while it is shown.
 */
package com.telneren.gis.apollo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telneren.gis.apollo.ApolloCode;
import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.CtrlMan;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.activity.search.item.RecentDBAdapter;
import com.telneren.gis.apollo.activity.tool.Fantasy;
import com.telneren.gis.apollo.activity.tool.MyRouteItemSend;
import com.telneren.gis.apollo.gps.GPSMan;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.search.SRLPOIMan;
import com.telneren.gis.talmap.TMVehicleItem;
import com.telneren.gis.talmap.TMVehicleMan;

import java.util.ArrayList;

public class TalMap extends OptionMenuActivity
{
	/**
	 * Map state codes. The search-result codes (11–15) also arrive as the
	 * "IntentExtraString_CalledFromActivity" extra in onCreate, so one value both selects the
	 * start branch and becomes the act state.
	 */
	public static final class eMAP_STATE
	{
		public static final int LAST_CAR_POSITION = 1;
		public static final int LAST_PLANNING_POSITION = 2;
		public static final int ROUTE_PLANNING = 3;
		public static final int ROUTE_PLANNING_SIMULATION = 4;
		public static final int ROUTE_GUIDANCE = 5;
		public static final int HOME = 6;
		public static final int OFFICE = 7;
		public static final int MYROUTE_LOADING = 21;
		
		public static final int SEARCH_RESULT_MAP = 11;
		public static final int SEARCH_RESULT_VIA_POINT = 12;
		public static final int SEARCH_RESULT_NAVI = 13;
		public static final int SEARCH_RESULT_NAVI_VIA = 14;
		public static final int SEARCH_RESULT_MYPOINT_MAP = 15;
	}
	
	/**
	 * View level presets per mode; ROUTE_GUIDANCE and SEARCH share level 2.
	 */
	public static final class eMAP_VIEW_LEVEL 
	{
		public static final int DEFAULT = 5;
		public static final int ROUTE_GUIDANCE = 2;
		public static final int SEARCH = 2;
	}
	
	private class AudioFocusChangeListenerImpl implements AudioManager.OnAudioFocusChangeListener
	{
		@Override
		public void onAudioFocusChange(int focusChange)
		{
		}
	}
	
	/**
	 * Carries the vehicle dialog's search results across a configuration change:
	 * onRetainNonConfigurationInstance fills it and onCreate reads it back through
	 * getLastNonConfigurationInstance. The defaults (index 0, nulls) mean there is nothing to
	 * restore.
	 */
	public class VehicleSearchRetainInfo {
		public int mLastIndex;
		public SRLPOIMan mPOIMan;
		public ArrayList<POIItem> mListItem;
		
		public VehicleSearchRetainInfo() {
			mLastIndex = 0;
			mListItem = null;
			mPOIMan = null;
		}
	}
	
	private TalMapViewApollo talMapView = null;
	private TelephonyManager mTelMan = null;
	private POIItem mPOIItem = null;
	private boolean mHaveToLoadMyRoute = false;
	private Handler mRPHandler = new Handler();
	private BroadcastReceiver mReceiver = null;
	
	/**
	 * Points to the most recently created instance; onCreate overwrites it on each creation.
	 */
	public static Context mContext;
	public static int statusBarHeight;
	
	public static SharedPreferences mPrefs;
	public static SharedPreferences.Editor prefsEditor;
	
	/**
	 * State saved just before a search-result state replaces it; it is restored on Back from
	 * SEARCH_RESULT_VIA_POINT and in onDestroy.
	 */
	public static int mOldTalMapActState;

	/**
	 * The statics below are shared by every instance and outlive activity recreation within the
	 * process.
	 */
	private static boolean bReroute = false;
	private static int iActState = eMAP_STATE.LAST_CAR_POSITION;
	/**
	 * Read together with iActState, so a simulation still counts after the current state has moved
	 * on (see isSimulation and onKeyDown).
	 */
	private static int iPreActState = eMAP_STATE.LAST_CAR_POSITION;
	private static int iOrientation = Configuration.ORIENTATION_PORTRAIT;
	private static int mActOrientation;
	private static boolean bDBChange = false;
	private static boolean bActInited = false;
	private static boolean bForceNorthUP = false;
	private static boolean mFBState = false;
	private static boolean mResumeUICreate = false;
	private static int iThemeColor = -1;
	private static boolean mIsRouted = false;
	
	public static AudioFocusChangeListenerImpl mAudioFocusChangeListener;
	public static AudioManager mAudioManager;
	
	private static String mOption_Name = "";
	private static int mOption_Lon;
	private static int mOption_Lat;
	private static CtrlMan gCtrlMan = null;

	public static boolean GetActInited()
	{
		return bActInited;
	}

	public static int GetActOrientation()
	{
		return mActOrientation;
	}

	public static int GetActState()
	{
		return iActState;
	}
	
	public static CtrlMan GetCtrlMan()
	{
		return gCtrlMan;
	}

	public static int GetOption_Lat()
	{
		return mOption_Lat;
	}

	public static int GetOption_Lon()
	{
		return mOption_Lon;
	}

	public static String GetOption_Name()
	{
		return mOption_Name;
	}

	public static int GetOrientation()
	{
		return iOrientation;
	}

	public static int GetPreActState()
	{
		return iPreActState;
	}

	public static boolean GetReRoute()
	{
		return bReroute;
	}
	
	public static boolean GetResumeUICreate()
	{
		return mResumeUICreate;
	}

	public static int GetThemeColor()
	{
		return iThemeColor;
	}

	/**
	 * Builds the CtrlMan once. Returns true only on the call that creates it and passes
	 * CheckCtrlMan. Any later call returns false without changing anything, including after a
	 * failed check, because the CtrlMan stays set.
	 */
	public static boolean initGlobalInfo(Activity activity) {
		if(GetCtrlMan() == null) {
			SetCtrlMan(new CtrlMan());
			if (GetCtrlMan().CheckCtrlMan()) {
				GPSMan gpsMan = GetCtrlMan().GetGPSMan();
				if (null != gpsMan) {
					gpsMan.Create(activity, "", 500, 0);
	
				}
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean isRouted()
	{
		return mIsRouted;
	}
	
	/**
	 * True when either the current or the previous state is simulation.
	 */
	public static boolean isSimulation()
	{
		return (TalMap.eMAP_STATE.ROUTE_PLANNING_SIMULATION == iPreActState)
				|| (TalMap.eMAP_STATE.ROUTE_PLANNING_SIMULATION == iActState);
	}
	
	/**
	 * Each position string is "first|second" and is split on a literal pipe, which is escaped
	 * because split takes a regex. For example, "1270000|375000" gives setOriginPos(1270000,
	 * 375000). The origin needs exactly two fields of at least 5 characters each. Via points and
	 * the destination need at least two fields, and extra fields are ignored. A non-numeric field
	 * throws NumberFormatException.
	 */
	private void setLoadMyRoute(MyRouteItemSend info) {
		if (!info.getOrgPosList().isEmpty()) {
			String splitarray[] = info.getOrgPosList().split("\\|");
			if (splitarray.length == 2 && splitarray[0].length() >= 5 && splitarray[1].length() >= 5)
				RPMan.getInstance().setOriginPos(Integer.parseInt(splitarray[0]), Integer.parseInt(splitarray[1]));
		}
		
		if (!info.getArViaPosList().isEmpty()) {
			int viaArrSize = info.getArViaPosList().size();
			
			for (int i = 0; i < viaArrSize; i++) {
				String splitarray[] = info.getArViaPosList().get(i).split("\\|");
				// Via points are added in list order.
				if (splitarray.length >= 2)
					RPMan.getInstance().addViaPos(Integer.parseInt(splitarray[0]), Integer.parseInt(splitarray[1]), false);
			}
		}

		if (!info.getDstPosList().isEmpty()) {
			String splitarray[] = info.getDstPosList().split("\\|");
			if (splitarray.length >= 2)
				RPMan.getInstance().setDestinationPos(Integer.parseInt(splitarray[0]), Integer.parseInt(splitarray[1]));
		}
	}

	/**
	 * Sets the UI scale as screen height (portrait) or width (landscape) over 1980, times 100; for
	 * example, H=1920 gives about 96.97. Font scale reduces to dpi/213 up to 320 dpi and to
	 * dpi/480 above it, so 320 dpi gives about 1.50 and 480 dpi gives 1.0.
	 */
	private void setResolution() {
		TalMapViewApollo.scrResolution = Fantasy.WindownManager.getResolutionDPI(this);
		TalMapViewApollo.UISize.UI_SCALE = (((TalMapViewApollo.scrResolution.get(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "H" : "W") - 1980f) / 1980f) + 1.0f) * 100.0f;
		
		if (TalMapViewApollo.scrResolution.get("dpi") <= 320)
			TalMapViewApollo.UISize.FONT_SCALE = (TalMapViewApollo.scrResolution.get("dpi") - 213f) / 213f + 1.0f;
		else if (TalMapViewApollo.scrResolution.get("dpi") > 320)
			TalMapViewApollo.UISize.FONT_SCALE = (TalMapViewApollo.scrResolution.get("dpi") - 480f) / 480f + 1.0f;
	}

	public static void setRouteStatus(boolean bStatus)
	{
		mIsRouted = bStatus;
	}
	
	/**
	 * Does nothing until the shared map exists. LAST_CAR_POSITION sets the interval to 180.
	 * ROUTE_PLANNING first moves the default vehicle to the route origin and then sets the
	 * interval to 10. Any other state leaves the interval unchanged.
	 */
	public static void setVehicleReturnInterval(int iState)
	{
		if (TalMapViewApollo.mTalMap == null)
			return;
		
		TMVehicleMan vehicleMan = TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan();
		TMVehicleItem vehicle = vehicleMan.GetDefaultVehicle();
		
		if (eMAP_STATE.LAST_CAR_POSITION == iState)
		{
			vehicleMan.SetReturnInterval(180);
		}
		else if (eMAP_STATE.ROUTE_PLANNING == iState)
		{
			// the vehicle returns to the route origin
			vehicle.SetPosInfo(RPMan.getInstance().getOriginPos().lon, RPMan.getInstance().getOriginPos().lat, 0, 0, "");
			vehicleMan.SetReturnInterval(10);
		}
	}
	
	public static void SetActInited(boolean bInited)
	{
		bActInited = bInited;
	}

	public static void SetActOrientation(int iOrientation)
	{
		mActOrientation = iOrientation;
	}

	/**
	 * Every state change made here also updates the vehicle return interval.
	 */
	public static synchronized void SetActState(int iState)
	{
		iActState = iState;
		setVehicleReturnInterval(iActState);
	}
	
	/**
	 * Also marks whether onResume should rebuild the UI through OnStateChange.
	 */
	public static void SetActState(int iState, boolean bResume)
	{
		SetActState(iState);
		SetResumeUICreate(bResume);
	}

	public static void SetCtrlMan(CtrlMan ctrl)
	{
		gCtrlMan = ctrl;
	}

	public static void SetDBChange(boolean bChange)
	{
		bDBChange = bChange;
	}

	public static void SetOption_Lat(int lat)
	{
		mOption_Lat = lat;
	}

	public static void SetOption_Lon(int lon)
	{
		mOption_Lon = lon;
	}

	public static void SetOption_Name(String name)
	{
		mOption_Name = name;
	}

	public static void SetOrientation(int iOption)
	{
		iOrientation = iOption;
	}

	public static void SetPreActState(int iState)
	{
		iPreActState = iState;
	}

	public static void SetReRoute(boolean bReRoute)
	{
		bReroute = bReRoute;
	}

	public static void SetResumeUICreate(boolean bResume)
	{
		mResumeUICreate = bResume;
	}
	
	public static void SetThemeColor(int iThemeColor)
	{
		TalMap.iThemeColor = iThemeColor;
	}
	
	/**
	 * Request 1 finishes this activity when the result carries ActivityFinishFlag 1. Request 3
	 * draws the route-planning result when it completed, optionally fitting the map rect to it.
	 */
	@Override
	protected void onActivityResult ( int requestCode, int resultCode, Intent data )
	{
		if(resultCode == Activity.RESULT_OK)
		{
			switch(requestCode)
			{
			case 1:
				{
					int iRet = data.getIntExtra("ActivityFinishFlag", -1);
					if(iRet == 1)
						finish();
				}
				break;
			case 3:
				{
					boolean bSuccess = data.getBooleanExtra(RouteSearchActivity.EXTRA_STR_COMPLETE_RP, false);
					
					if (bSuccess) {
						boolean bRet = RPMan.getInstance().drawRPResultOnMap(data.getBooleanExtra(RouteSearchActivity.EXTRA_STR_DO_SETMAPRECT, false));
						ApolloUtil.debugLog("RPTEST", "Draw on Map: " + (bRet ? "succeeded" : "failed"));
					}
				}
				break;
			}
		}
		
		// Runs for every result, cancelled ones included, rebinding the view to the current shared
		// map.
		talMapView.SetTalMap(TalMapViewApollo.mTalMap);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
		// Acts only on a real orientation change, re-laying out the vehicle dialog if it is
		// showing.
		if (mActOrientation != newConfig.orientation)
		{
			mActOrientation = newConfig.orientation;
			
			if (null != TalMapViewApollo.mVehicleDialog && TalMapViewApollo.mVehicleDialog.isShowing())
			{
				TalMapViewApollo.mVehicleDialog.setOtModeView();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Runs before any TalMapViewApollo is constructed, so the scale values are already set
		// when the view is built.
		setResolution();
		
		mContext = this;
		
		mPrefs = getPreferences(MODE_PRIVATE);
		prefsEditor = mPrefs.edit();
		
		// The status bar height is the gap between the top of the visible frame and the top of the
		// content view, taken as an absolute value.
		Rect r = new Rect();
	    Window window = getWindow();
	    window.getDecorView().getWindowVisibleDisplayFrame(r);
	    statusBarHeight = Math.abs(r.top - window.findViewById(Window.ID_ANDROID_CONTENT).getTop());
		
		ApolloUtil.textlog("Map Activity is created...");
		
		VehicleSearchRetainInfo info =(VehicleSearchRetainInfo)getLastNonConfigurationInstance();
		// Restores only when both retained info and a dialog exist; the list is replaced only when
		// one was retained.
		if (null != info && null != TalMapViewApollo.mVehicleDialog) {
			TalMapViewApollo.mVehicleDialog.poiMan = info.mPOIMan;
			TalMapViewApollo.mVehicleDialog.lastIndex = info.mLastIndex;
			if (null != info.mListItem)
				TalMapViewApollo.mVehicleDialog.listItem = info.mListItem;
		}
		
		int nActivityType = getIntent().getIntExtra("IntentExtraString_CalledFromActivity", -1);
		ApolloUtil.debugLog("TalMap::onCreate", "nActivityType: " + nActivityType);
		// Dereferences GetCtrlMan(), so initGlobalInfo must already have run.
		SetOrientation(GetCtrlMan().GetTCMan().GetDisplay().orientation);
		
		mTelMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Registered here and removed in onDestroy.
		mTelMan.listen(mCallListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mAudioFocusChangeListener = new AudioFocusChangeListenerImpl();
		
		if(eMAP_STATE.SEARCH_RESULT_MAP == nActivityType ||
				eMAP_STATE.SEARCH_RESULT_VIA_POINT == nActivityType ||
				eMAP_STATE.SEARCH_RESULT_NAVI == nActivityType ||
				eMAP_STATE.SEARCH_RESULT_NAVI_VIA == nActivityType ||
				eMAP_STATE.SEARCH_RESULT_MYPOINT_MAP == nActivityType) {
			// Assumes the intent carries extras in these modes.
			mPOIItem = getIntent().getExtras().getParcelable("POIItem");
			// Saves the prior state before SetActState replaces it.
			mOldTalMapActState = GetActState();
			SetActState(nActivityType);
			Bundle bundle = null;
			
			// Missing coordinates default to -1.
			int nLon = getIntent().getIntExtra("IntentExtraString_SearchResultLon", -1);
			int nLat = getIntent().getIntExtra("IntentExtraString_SearchResultLat", -1);
			
			boolean bNewCreate = false;
			
			String name = "";
			if(eMAP_STATE.SEARCH_RESULT_MAP == nActivityType || eMAP_STATE.SEARCH_RESULT_MYPOINT_MAP == nActivityType)
			{
				name = getIntent().getStringExtra("IntentExtraString_SearchResultName");
			}
			
			String viaStr = "";
			if(eMAP_STATE.SEARCH_RESULT_NAVI_VIA == nActivityType) 
			{
				viaStr = getIntent().getStringExtra("IntentExtraString_SearchResultVia");
			}
			
			if(talMapView == null) {
				bundle = new Bundle();
				bundle.putInt("lon", nLon);
				bundle.putInt("lat", nLat);
				bundle.putString("name", name);
				bundle.putString("viastr", viaStr);
				// True when a shared map already existed before this view is built. In that case
				// the result is shown through the static calls further below; otherwise the bundle
				// hands the point to the constructor.
				bNewCreate = (TalMapViewApollo.mTalMap != null);
				talMapView = new TalMapViewApollo(this, ApolloString.TALMAPDB.getRootPath(), bundle);
			   	if ( mPOIItem != null && eMAP_STATE.SEARCH_RESULT_MAP == nActivityType && ApolloCode.GetIconName(mPOIItem.apolloCode) != null ) {
					TalMapViewApollo.showSearchPOI(nLon, nLat, ApolloCode.GetIconName(mPOIItem.apolloCode), mPOIItem.apolloCode);
			   	}
				setContentView(talMapView);
			}
			
			if(talMapView != null)
			{
				// Saved on a worker thread. Missing coordinates (-1, -1) are non-zero, so they
				// still pass this check.
				if ( nLon != 0 && nLat != 0 && mPOIItem != null )
				{
					new Thread ()
					{
						@Override
						public void run()
						{
							saveToRecent();
						}
					}.start();
				}
				
				// The static calls below rely on the pre-existing shared map.
				if(bNewCreate == true)
				{
					SetResumeUICreate(true);
					
					if(eMAP_STATE.SEARCH_RESULT_MAP == nActivityType && mPOIItem != null &&  ApolloCode.GetIconName(mPOIItem.apolloCode) != null)
					{
						
						TalMapViewApollo.showSearchPOI(nLon, nLat, ApolloCode.GetIconName(mPOIItem.apolloCode), mPOIItem.apolloCode);
					}

					TalMapViewApollo.ShowSearchResult(nLon, nLat, name);

					SetOrientation(0);
					talMapView.SetTalMapViewLL(nLon, nLat);
				}
			}
		} else if(eMAP_STATE.MYROUTE_LOADING == nActivityType) {
			// The actual loading waits until onResume.
			mHaveToLoadMyRoute = true;
		} else if (eMAP_STATE.ROUTE_PLANNING == nActivityType) {
			// ROUTE_PLANNING also moves the vehicle to the route origin through
			// setVehicleReturnInterval.
			SetReRoute(true);
			SetActState(nActivityType);
		} else if (eMAP_STATE.LAST_CAR_POSITION != nActivityType) {
			ApolloUtil.debugLog("TalMap::onCreate", "GetActState(): " + GetActState());
		}
		
		mActOrientation = getResources().getConfiguration().orientation;
		
		// Non-search starts get a view without a bundle.
		if(talMapView == null) {
			talMapView = new TalMapViewApollo(this, ApolloString.TALMAPDB.getRootPath());
			setContentView(talMapView);
		}
		
		if(talMapView != null)
		{
			// The guidance and TC managers are pointed at this view and are re-pointed on each
			// creation.
			GetCtrlMan().GetRGMan().setTalMapView(talMapView);
			GetCtrlMan().GetTCMan().setTalMapView(talMapView);
		}
		
		// Registered once per instance and unregistered in onDestroy.
		if(mReceiver == null) setBroadcastReceiver();
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy ()
	{
		// When leaving a search-result map with no origin set, or after a route was made, the
		// state saved in onCreate comes back.
		if ((eMAP_STATE.SEARCH_RESULT_MAP == GetActState() 
				|| eMAP_STATE.SEARCH_RESULT_MYPOINT_MAP == GetActState())
				&& (!RPMan.getInstance().hasOriginPos()
						|| this.isRouted()))
		{
			SetActState(mOldTalMapActState);
		}
		
		super.onDestroy();
		
		unregisterReceiver(mReceiver);
		mTelMan.listen(mCallListener, PhoneStateListener.LISTEN_NONE);
	}

	/**
	 * Volume keys adjust the system stream and are consumed in every state. The Search key is
	 * swallowed unless the state is LAST_CAR_POSITION. Back outside planning and simulation is
	 * handled per state: cases that break stop the route timer and fall to super.onKeyDown, while
	 * cases that return true keep this activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
    	case KeyEvent.KEYCODE_VOLUME_UP:
    		mAudioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    		return true;
    	case KeyEvent.KEYCODE_VOLUME_DOWN:
    		mAudioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    		return true;
    	}
		
		int iActState = GetActState();
	
		if ((eMAP_STATE.LAST_CAR_POSITION != iActState) && (KeyEvent.KEYCODE_SEARCH == keyCode))
		{
			return true;
		}
		
		if (eMAP_STATE.ROUTE_PLANNING != iActState
				&& eMAP_STATE.ROUTE_PLANNING_SIMULATION != iActState
				&& eMAP_STATE.ROUTE_PLANNING_SIMULATION != GetPreActState())
		{
			if(KeyEvent.KEYCODE_BACK == keyCode)
			{
				switch(iActState)
				{
				case eMAP_STATE.SEARCH_RESULT_VIA_POINT:
					// Restores the pre-search state, then falls into the menu closing below.
					SetActState(mOldTalMapActState);
					// fall through
				case eMAP_STATE.LAST_CAR_POSITION:
					TalMapViewApollo.closePointMenus();
					break;
				case eMAP_STATE.LAST_PLANNING_POSITION:
					talMapView.changeActStateFromSub();
					TalMapViewApollo.destorySearchPOI();
					return true;
				case eMAP_STATE.ROUTE_GUIDANCE:
					// SINGLE_TOP plus CLEAR_TOP brings an existing MainMenu forward and finishes
					// the activities stacked above it.
					Intent mainActivityIntent = new Intent(this, MainMenu.class);
					mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(mainActivityIntent);
					return true;
				case eMAP_STATE.HOME:
				case eMAP_STATE.OFFICE:
					TalMapViewApollo.closePointMenus();
					SetActState(eMAP_STATE.LAST_CAR_POSITION, true);
					
					break;
				case eMAP_STATE.SEARCH_RESULT_MAP:
				case eMAP_STATE.SEARCH_RESULT_MYPOINT_MAP:
					TalMapViewApollo.closePointMenus();
					TalMapViewApollo.destoryAISPOI();
					TalMapViewApollo.destorySearchPOI();
					SetResumeUICreate(true);
					break;
				default:
					// Any other state, for example SEARCH_RESULT_NAVI, resets to the last car
					// position and consumes Back.
					SetActState(eMAP_STATE.LAST_CAR_POSITION, true);
					return true;
				}
				
				talMapView.stopRouteTimer();
			}
		}
		else if ((KeyEvent.KEYCODE_BACK == keyCode && (eMAP_STATE.ROUTE_PLANNING_SIMULATION == iActState || eMAP_STATE.ROUTE_PLANNING_SIMULATION == GetPreActState()))
				|| KeyEvent.KEYCODE_MENU == keyCode)
		{
			final RGMan rgMan = GetCtrlMan().GetRGMan();
			
			// beforPause is set when getRGState() returns 3 before the pause, so Cancel will not
			// restart guidance.
			if(rgMan.getRGState() == 3)
				beforPause = true; 
			rgMan.pauseRG();
			
			AlertDialog.Builder cancelSimulAlert = new AlertDialog.Builder(this);
			DisplayLangMan dlMan = GetCtrlMan().GetDLMan();
			View titleView = ApolloUtil.DialogCustomTitle(this, getString(R.string.app_name), false);
			View subView = ApolloUtil.DialogCustomView(this, "g_simulate_this_cancel", false, true);
			cancelSimulAlert.setView(subView).setCustomTitle(titleView); 
			
			cancelSimulAlert.setPositiveButton(dlMan.GetRString(this, "g_ok")
					, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// OK drops the simulation marker and switches to real guidance.
							SetPreActState(eMAP_STATE.LAST_CAR_POSITION);
							talMapView.startRouteGuidanceAfterSimulation();
						}
					});
			cancelSimulAlert.setNegativeButton(dlMan.GetRString(this, "g_cancel"), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Cancel restarts guidance unless it was flagged; otherwise it only clears the
					// flag.
					if(beforPause != true){
					rgMan.startRG();
					TalMapViewApollo.changeImage_Route_PlayPause_Button(true);
					} else {
						beforPause = false;
					}
					TalMapViewApollo.showVehicle(true, true);
				}
			});

			AlertDialog alert = cancelSimulAlert.create();
			// Not cancelable, so guidance stays paused until a button is chosen.
			alert.setCancelable(false);
			alert.show();
			
			// getButton returns the buttons only once the dialog has been created, hence this runs
			// after show().
			dlMan.SetButtonTypeFace(alert.getButton(DialogInterface.BUTTON_POSITIVE), 0);
			dlMan.SetButtonTypeFace(alert.getButton(DialogInterface.BUTTON_NEGATIVE), 0);
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause()
	{
		// Display and other preferences are saved each time the activity pauses.
		GetCtrlMan().GetTCMan().SavePreference(this);
		super.onPause();
	}

	/**
	 * Item ids 0, 1, 3 and 4 must exist in the inherited menu, or findItem returns null. Item 1 is
	 * always disabled and items 3 and 4 are always enabled; item 0 is enabled only in
	 * LAST_CAR_POSITION.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		menu.findItem(1).setEnabled(false);
		menu.findItem(4).setEnabled(true);
		menu.findItem(0).setEnabled(true);
		
		if (GetActState() != eMAP_STATE.LAST_CAR_POSITION)
		{
			menu.findItem(3).setEnabled(true);
			menu.findItem(0).setEnabled(false);
		}
		else
		{
			menu.findItem(3).setEnabled(true);
			menu.findItem(0).setEnabled(true);
		}

		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Verifies the license on every resume.
		ApolloUtil.isLicense(this);
		
		if (!TalMapViewApollo.checkLicense) {
			talMapView.isCheckLicense();
		}
		
		// Reapplies every display setting from TCMan once the activity is marked initialized.
		if (TalMap.GetActInited())
		{
			TalMapViewApollo.changeLanguage(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language);
			TalMapViewApollo.changeCarImage(TalMap.GetCtrlMan().GetTCMan().GetDisplay().caricon);
			TalMapViewApollo.changeOrientation(TalMap.GetOrientation());
			TalMapViewApollo.changeDisplay(TalMap.GetCtrlMan().GetTCMan().GetDisplay().display);
			TalMapViewApollo.changeShowScale(TalMap.GetCtrlMan().GetTCMan().GetDisplay().scale);
			TalMapViewApollo.changeFontSize(TalMap.GetCtrlMan().GetTCMan().GetDisplay().fontsize);
			TalMapViewApollo.setVisibleMyPoint(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mypoint);
			TalMapViewApollo.changePOINameVisible(TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiname);
			if (TalMap.GetCtrlMan().GetTCMan().isVisbleMyPoint())
			{
				TalMapViewApollo.showMyPointFromDB(this);
			}

			if (TalMap.GetActInited() && TalMap.GetResumeUICreate())
			{
				// Rebuilds the UI once when the flag is set, then clears the flag.
				talMapView.OnStateChange(null, 9, 0, 0);
				SetResumeUICreate(false);
			}
		}
		
		// Seeds RPMan from the saved route, then opens route search 100 ms later on the main
		// thread. The flag is cleared so this happens once per creation.
		if (mHaveToLoadMyRoute) {
			setLoadMyRoute((MyRouteItemSend) getIntent().getExtras().getParcelable("IntentExtraString_MyRouteInfo"));
			mRPHandler.postDelayed(new Runnable() {
					public void run() { talMapView.startRouteSearchActivity(); }
			}, 100);
			mHaveToLoadMyRoute = false;
		}
		
		if (getIntent().getBooleanExtra("noticall", false)) {
			// The extra is removed so later resumes of the same intent do not show the dialog
			// again.
			getIntent().removeExtra("noticall");
			talMapView.ShowVD();
		}
		
		talMapView.SetTalMap(TalMapViewApollo.mTalMap);
	}
	
	/**
	 * The list is kept only when it is non-empty. The POI manager is handed over and nulled in the
	 * dialog, so only the next instance holds it.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		VehicleSearchRetainInfo info = new VehicleSearchRetainInfo();
		
		if(TalMapViewApollo.mVehicleDialog != null && TalMapViewApollo.mVehicleDialog.listItem.size() > 0)
		{
			info.mListItem = TalMapViewApollo.mVehicleDialog.listItem;
		}
		
		if(TalMapViewApollo.mVehicleDialog != null && TalMapViewApollo.mVehicleDialog.poiMan != null)
		{
			info.mPOIMan = TalMapViewApollo.mVehicleDialog.poiMan;
			info.mLastIndex = TalMapViewApollo.mVehicleDialog.lastIndex;
			TalMapViewApollo.mVehicleDialog.poiMan = null;
		}
		
		return info;
	}

	/**
	 * Shared between showing the cancel-simulation dialog and its Cancel button.
	 */
	public static boolean beforPause;
	
	/**
	 * Mutes the music stream while ringing and unmutes it when idle. Off-hook returns early, so
	 * the mute lasts through the call until it goes idle.
	 */
	PhoneStateListener mCallListener = new PhoneStateListener()
	{
		@Override
		public void onCallStateChanged(int state, String incomingNumber)
		{
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			
			boolean systemMute = false;
			switch (state)
			{
			case TelephonyManager.CALL_STATE_RINGING:
				systemMute = true;
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				systemMute = false;
				break;
			default:
				return;
			}
			
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, systemMute);
		}
	};
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * One second after the user leaves, a running simulation is paused and the play button is
	 * updated, but only if the inherited background check reports the app is in the background.
	 */
	@Override
	protected void onUserLeaveHint()
	{
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				final RGMan rgMan = GetCtrlMan().GetRGMan();
				
				if(isApplicationBackground() && rgMan.getRGType() == RGMan.RGTYPE.eSIMULATION) {
					rgMan.pauseRG();
					TalMapViewApollo.changeImage_Route_PlayPause_Button(false);
				}
			}
		}, 1000);
		
		super.onUserLeaveHint();
	}
	
	/**
	 * Deletes any existing row for the item before inserting, so it appears once as the newest
	 * entry. Returns false when the database is not valid or the insert returns -1.
	 */
	public boolean saveToRecent()
	{
		boolean bSuccess = true;
		long result = -1;
		RecentDBAdapter recentAdapter = new RecentDBAdapter(this);
		if(recentAdapter.isValid())
		{
			recentAdapter.deleteRow(mPOIItem);
			result = recentAdapter.insertRow(mPOIItem);
			recentAdapter.closeDB();
		}
		if(-1 == result)
		{
			bSuccess = false;
		}
		return bSuccess;
	}
	
	/**
	 * ACTION_TIME_TICK is a per-minute system broadcast, received only through a receiver
	 * registered in code. The theme is checked only once both the view and the shared map exist.
	 */
	public void setBroadcastReceiver()
	{
		if(mReceiver == null) {
			mReceiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					String action = intent.getAction();
					
					if (action.equals(Intent.ACTION_TIME_TICK)) {
						if (null != talMapView && null != TalMapViewApollo.mTalMap)
							TalMapViewApollo.autoCheckTheme();
					}
				}
			};
			
			IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction(Intent.ACTION_TIME_TICK);
			registerReceiver(mReceiver, intentFilter);
		}
	}
}
