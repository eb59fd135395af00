package com.telneren.gis.apollo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.dialog.VehicleDialog;
import com.telneren.gis.apollo.poiwarning.PoiWarningGson;
import com.telneren.gis.apollo.poiwarning.PoiWarningVoiceGson;
import com.telneren.gis.apollo.route.RGCodeInfo;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.apollo.route.lane.LaneInfoItem;
import com.telneren.gis.apollo.service.CallService;
import com.telneren.gis.apollo.service.PoiWarningService;
import com.telneren.gis.apollo.tmc.TMCThread;
import com.telneren.gis.talmap.TMMagicImage;
import com.telneren.gis.talmap.TMNative;
import com.telneren.gis.talmap.TMPOIGroup;
import com.telneren.gis.talmap.TMPOIItem;
import com.telneren.gis.talmap.TMPOIMan;
import com.telneren.gis.talmap.TMPOIStyle;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIImage;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMUIStaticText;
import com.telneren.gis.talmap.TalMapSurface;
import com.telneren.gis.talmapmm.TMMMPOS;
import com.telneren.gis.talmaprp.TMRPMapPos;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalMapViewApollo extends TalMapSurface {
	protected ArrayList<ArrayList<TMRPMapPos>> mViaObj = null;
	private static final int AUTO_ZOOM_LEVEL_0 = 0;
	private static final int AUTO_ZOOM_LEVEL_1 = 1;
	private static final int AUTO_ZOOM_LEVEL_2 = 2;
	private static final int AUTO_ZOOM_LEVEL_3 = 3;
	private static final int AUTO_ZOOM_LEVEL_4 = 4;
	private static final int AUTO_ZOOM_LEVEL_5 = 5;
	private static final int AUTO_ZOOM_LEVEL_6 = 6;
	private static final int AUTO_ZOOM_HIGH_LOW = 2;
	private static final int AUTO_ZOOM_HIGH_LEVEL = AUTO_ZOOM_LEVEL_6;
	public static final int AUTO_ZOOM_LENGTH = 2000;
	public static HashMap<String, Integer> scrResolution = new HashMap<String, Integer>();
	public static Timer TMDTimer = null;
	public static Timer sVeDialogTimer = null;

	private static TMUIButton mTMUIBtn_Route_PlayPause = null;
	private static TMUIButton mPioneerSimu = null;
	private static TMUIButton mGPSAlert = null;
	private static TMUIButton mGPSButton = null;
	private static TMUIButton mOriginSettingButton = null;
	private static TMUIStaticText mUIStaticText = new TMUIStaticText();
	private static boolean bThemeSetting = false;
	public static boolean checkLicense = false;
	private static boolean bGPSLogTest = false;
	public static  int mPreLevel = AUTO_ZOOM_HIGH_LOW;
	private static int[] mLevelZoom = new int[13];
	private static boolean mCreateVehicleState = false;
	private static boolean mIsEnabled_GPSSignal = false;
	private static boolean mIsRouteSearching = false;
	private static boolean bLastPlanFlag = false;
	public static VehicleDialog mVehicleDialog = null;
	private static String mStrRoadName = new String();
	private static String mStrAdminName = null;
	public static TMCThread   mTMCThread = null;
	public static TMTalMap mTalMap = null;
	private static boolean mIsChecked_DestinationDistance = false;
	private static int mLinkId = -1;
	private static boolean isShowIconPOIWarning = false, isAlertPOIWarning = false;
	private static String IdPOIShowing = "", IdPOITTSPlay = "";
	private static PoiWarningGson[] poiWarningGson;
	private static Context mContext;

	//<< Lane Info >>
	public static Vector<LaneInfoItem> tmplaneinfo = null;
	public static boolean allLaneGrey = false;
	public static Handler laneHandler = new Handler();
	// Blinks the lane images between normal and grey once per second
	public static Runnable laneInfoRunnable = new Runnable() {
		public void run() {
			// The global map lock is held only while the lane images are swapped, and it is
			// released before the next run is posted. tmplaneinfo must be non-null and its entries
			// must line up with the UI children, because each lane i is looked up by id 30305 + i.
			// For example, three lanes use ids 30305, 30306 and 30307.
			MapGlobalLock();
			TMUIObj uiobjaddress = null;
			TMUIImage uiimageaddress = null;
			TMMagicImage gameTest = null;
			TMUIMan uiman = mTalMap.GetCtrlMan().GetUIMan();

			int count = tmplaneinfo.size();
			for(int i =0;i<count;i++){
				uiobjaddress = uiman.GetChildByUIID(30305+i);
				uiimageaddress = TMUIImage.Create(uiobjaddress);
				uiimageaddress.Attach(uiobjaddress.GetObjectHandle());

				// When allLaneGrey is false the normal image is drawn, which passes -1 as the
				// second argument. Otherwise e_dir is passed, which gives the grey image. The flag
				// flips after every pass, so the two states alternate.
				if(!allLaneGrey)
					gameTest = GetLaneInfoImage(tmplaneinfo.get(i).direction, -1);
				else  // grey pic
					gameTest = GetLaneInfoImage(tmplaneinfo.get(i).direction, tmplaneinfo.get(i).e_dir);

				// A lane with no matching image keeps whatever image it showed before.
				if(gameTest != null)
					uiimageaddress.SetImage(gameTest);
			}

			if(!allLaneGrey)
				allLaneGrey =true;
			else
				allLaneGrey = false;

			MapGlobalUnLock();
			// The runnable reschedules itself, so the blinking continues until laneInfoRunnable is
			// removed from laneHandler.
			laneHandler.postDelayed(laneInfoRunnable, 1000);
		}
	};
	//<< End Lane Info >>


	public static boolean bSettingTimer  =false;
	public static Handler mRouteTimerHandler = new Handler();
	public static Runnable mRouteTimerRunable = new Runnable() {
		@Override
		public void run() {
			startRouteGuidance();
		}
	};

	Cursor mCursor;
	public int iType;
	final ArrayList<HashMap<String, String>> JCV_ArrList = new ArrayList<HashMap<String, String>>();
	private String pdb = ApolloString.getRootPath()+ApolloString.TALMAPDB.getLaneInfoPath()+ File.separator + ApolloString.TALMAPDB.getN_JCVFile();

	private int mForceLevel = 9;

	private int sLastLon = 0;
	private int sLastLat = 0;
	private int sLastAngle = 0;
	protected int iLon = 0, iLat = 0;
	protected String sName = "", sViaStr = "";

	public class AutoZoomHandler extends Handler {
		public boolean start = false;

		// Steps the map level one toward the target; true once it is reached
		public boolean isLevelSameValue(int level){
			// Only one level is changed per call, so a caller must keep calling until true comes
			// back. For example, going from level 9 to level 6 takes three calls that change the
			// level and a fourth call that returns true.
			boolean equalLevel = false;
			int currentLevel = mTalMap.GetCtrlMan().GetControlState().GetLevel();
			if (currentLevel != level) {
				if(currentLevel > level)
					mTalMap.GetCtrlMan().GetControlState().SetLevel(currentLevel-1);
				else
					mTalMap.GetCtrlMan().GetControlState().SetLevel(currentLevel+1);

			}else
				equalLevel = true;

			return equalLevel;
		};
	}

	private AutoZoomHandler mAutoZoomHandler = new AutoZoomHandler() {
		@Override
		public void handleMessage(Message msg) {
			// A non-positive return interval cancels the zoom at once and clears start, even if
			// the target level has not been reached.
			int interval = mTalMap.GetCtrlMan().GetVehicleMan().GetReturnInterval();
			if(interval <= 0){
				start = false;
				return;
			}

			switch (msg.what) {
				case AUTO_ZOOM_LEVEL_0:
					if(isLevelSameValue(AUTO_ZOOM_LEVEL_0)) {
						start = false;
						return;
					}
					break;
				case AUTO_ZOOM_LEVEL_1:
					if(isLevelSameValue(AUTO_ZOOM_LEVEL_1)) {
						start = false;
						return;
					}
					break;

				case AUTO_ZOOM_LEVEL_2:
					if(isLevelSameValue(AUTO_ZOOM_LEVEL_2)) {
						start = false;
						return;
					}
					break;

				case AUTO_ZOOM_LEVEL_3:
					if(isLevelSameValue(AUTO_ZOOM_LEVEL_3)) {
						start = false;
						return;
					}
					break;

				case AUTO_ZOOM_LEVEL_4:
					if(isLevelSameValue(AUTO_ZOOM_LEVEL_4)) {
						start = false;
						return;
					}
					break;

				case AUTO_ZOOM_LEVEL_5:
					if(isLevelSameValue(AUTO_ZOOM_LEVEL_5)) {
						start = false;
						return;
					}
					break;

				case AUTO_ZOOM_LEVEL_6:
					if(isLevelSameValue(AUTO_ZOOM_LEVEL_6)) {
						start = false;
						return;
					}
					break;

				default:
					break;
			}
			// Each step re-posts the same target after 150 ms. Going from 9 to 6 therefore takes
			// about 450 ms of steps plus a final check. Codes outside 0..6 fall to default and are
			// re-posted every 150 ms until the interval check stops them.
			mAutoZoomHandler.sendEmptyMessageDelayed(msg.what, 150);
		}
	};
	private int mCountOf_DoNotReceiveGPS = 0;	// Counter for do not receive GPS detect
	private boolean bSimulationCancel = false;

	public TalMapViewApollo(Activity context, String strDataPath) {
		// The map instance is shared by all views and created only once
		super(context, strDataPath, mTalMap != null ? mTalMap : (mTalMap = CreateTalMap(strDataPath)));
		setFocusable(true);

		//<< Set RGObserver
		TalMap.GetCtrlMan().GetRGMan().setTalMapView(this);
		//>> Set RGObserver


		mContext = context;
	}

	public TalMapViewApollo(Activity context, String strDataPath, Bundle b) {
		super(context, strDataPath, mTalMap != null ? mTalMap : (mTalMap = CreateTalMap(strDataPath)));
		setFocusable(true);

		//<< Set RGObserver
		TalMap.GetCtrlMan().GetRGMan().setTalMapView(this);
		//>> Set RGObserver



		iLon = b.getInt("lon");
		iLat = b.getInt("lat");
		sName = b.getString("name");
		sViaStr = b.getString("viastr");
		mContext = context;
	}

	private void CreatePOIWarning(PoiWarningGson[] poiGson) {
		if(mTalMap != null && mTalMap.IsValid()) {
			// Create again
			isShowIconPOIWarning = true;
			TMPOIStyle poiStyle = null;
			TMPOIMan poimodel = mTalMap.GetCtrlMan().GetPOIMan();
			TMPOIGroup poiGroup = poimodel.FindGroup(100000);

			// The style is reused whenever it already exists. Group 100000 is the warning layer
			// and style 100001 is its look. ClearPOIWarning deletes only the group, so the style
			// survives to the next call.
			if (!poiGroup.IsValid()) {
				poiStyle = poimodel.FindStyle(100001);
				if(!poiStyle.IsValid()) {
					poiStyle = poimodel.NewStyle(100001);
					poiStyle.SetGDIFont("Courier New", 0, 8);
					poiStyle.SetFontColor(TMNative.TM_RGB(255, 0, 0));
					poiStyle.SetFontOutColor(TMNative.TM_RGB(255, 255, 255));
					poiStyle.SetBrush(TMNative.TM_RGB(255, 255, 255), 0);
					poiStyle.SetPen(TMNative.TM_RGB(255, 255, 255), 1.0F, 0);
				}
				poiGroup = poimodel.NewGroup(100000);
				poiGroup.SetStyle(poiStyle);
			}

			// Old warnings are removed before new ones are added, so every call replaces the whole
			// set.
			poiGroup.ClearItem();
			poiGroup.BeginUpdate();	// Call EndUpdate() at end,

			for (int index = 0; index < poiGson.length; index++) {
				PoiWarningGson item = poiGson[index];
				final int lon = ApolloUtil.DegreeToLL(item.getLon());
				final int lat = ApolloUtil.DegreeToLL(item.getLat());
				String icon = "";
				for (PoiWarningVoiceGson voice : ApolloUtil.poiWarningVoiceGson) {
					if (item.getType().equalsIgnoreCase(voice.getType())) {
						icon = voice.getIcon();
						break;
					}
				}

				// A warning whose type has no entry in poiWarningVoiceGson, or whose entry has an
				// empty icon, gets no map item at all.
				if (icon.length() > 0) {
					final TMPOIGroup finalGroup = poiGroup;
					PoiWarningService.getIcon(getContext(), icon,
							new PoiWarningService.GetIconPOIWarningCallBack() {
								@Override
								public void onResult(Bitmap mBmp) {
									// Icons arrive through a callback, so items can be added after
									// EndUpdate has run. Each item id is the current count plus
									// 100002, which means ids follow the order in which callbacks
									// finish, not the input order.
									TMPOIItem pItem = finalGroup.NewItem(finalGroup.GetItemCount() + 100002);
									TMMagicImage imgPoi = null;

									if(mBmp != null){
										imgPoi = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(
												mTalMap.GetCtrlMan().GetImageMan(), item.getType(), mBmp);
									}

									if (imgPoi != null && imgPoi.IsValid()) {
										pItem.SetImage(imgPoi);
									}
									// The item is still placed when the bitmap is null or the
									// image is invalid; it is just shown without an image.
									pItem.SetShowImage(1);
									pItem.SetImageIndex(0);
									pItem.SetImageOffset(7);
									pItem.SetTextStyle(18);
									pItem.SetAngle(0);
									pItem.SetAlpha(0);
									pItem.SetCanClick(0);
									pItem.SetCanFocus(0);
									pItem.SetScale(200);
									pItem.SetLonLat(lon, lat);
								}
							});
				}
			}
			poiGroup.EndUpdate();
		}
	}

	private static void ClearPOIWarning() {
		isShowIconPOIWarning = false;
		mTalMap.GetCtrlMan().GetPOIMan().DeleteGroup(100000);
	}

	public static void CreateTMDPoint(JSONArray tmds) {
		// Create again
		if(mTalMap != null && mTalMap.IsValid()) {
			TMPOIStyle poiStyle = null;
			TMPOIMan poimodel = mTalMap.GetCtrlMan().GetPOIMan();
			// This uses the same build-or-reuse pattern as the warning layer, with group 90301 and
			// style 90302.
			TMPOIGroup poiGroup = poimodel.FindGroup(90301);
			if(!poiGroup.IsValid()) {
				poiStyle = poimodel.FindStyle(90302);
				if (!poiStyle.IsValid()) {
					poiStyle = poimodel.NewStyle(90302);
					poiStyle.SetGDIFont("Courier New", 0, 8);
					poiStyle.SetFontColor(TMNative.TM_RGB(255, 0, 0));
					poiStyle.SetFontOutColor(TMNative.TM_RGB(255, 255,255));
					poiStyle.SetBrush(TMNative.TM_RGB(255, 255, 255), 0);
					poiStyle.SetPen(TMNative.TM_RGB(255, 255, 255), 1.0F, 0);
				}
				poiGroup = poimodel.NewGroup(90301);
				poiGroup.SetStyle(poiStyle);
			}

			poiGroup.ClearItem();
			poiGroup.BeginUpdate(); // Call EndUpdate() at end,

			try {
				// A JSONException from any entry stops the loop. Items already added are kept, and
				// EndUpdate still runs afterward. A missing or non-numeric field throws
				// NumberFormatException or a NullPointerException instead, and these are not
				// caught here.
				for (int i = 0; i < tmds.length(); i++) {
					JSONObject obj = tmds.getJSONObject(i);
					int lon = ApolloUtil.DegreeToLL(Double.parseDouble(obj.get("Longitude").toString()));
					int lat = ApolloUtil.DegreeToLL(Double.parseDouble(obj.get("Latitude").toString()));
					int iconID = Integer.parseInt(obj.get("IconID").toString());
					String imageKey = "";
					int resId = 0;
					// Item ids are 90303 + i, following the order of the input array.
					TMPOIItem pItem = (TMPOIItem) poiGroup.NewItem(90303 + i);
					TMMagicImage imgPoi = null;
					// A mapcolor of 1 forces day icons and 2 forces night icons. Any other value
					// chooses by the time of day. The "d" or "n" suffix keeps the day and night
					// images of the same iconID under separate cache keys.
					if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor == 1) {
						resId = ApolloCode.getTMDResFromCode(iconID, true);
						// When getTMDResFromCode returns -1, no image is loaded and the item is
						// placed without one.
						if(resId != -1) {
							Drawable draw = TalMap.mContext.getResources().getDrawable(resId);
							imageKey = iconID +"d";
							imgPoi = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(
									mTalMap.GetCtrlMan().GetImageMan(), imageKey, draw);
						}
					}else if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor == 2) {
						resId = ApolloCode.getTMDResFromCode(iconID, false);
						if(resId != -1) {
							Drawable draw = TalMap.mContext.getResources().getDrawable(resId);
							imageKey = iconID +"n";
							imgPoi = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(
									mTalMap.GetCtrlMan().GetImageMan(), imageKey, draw);
						}
					} else
					if(ApolloUtil.isDayTime()) {
						resId = ApolloCode.getTMDResFromCode(iconID, true);
						if (resId != -1) {
							Drawable draw = TalMap.mContext.getResources()
									.getDrawable(resId);
							imageKey = iconID + "d";
							imgPoi = TalMap
									.GetCtrlMan()
									.GetArchiveMan()
									.GetMagicImage(
											mTalMap.GetCtrlMan().GetImageMan(),
											imageKey, draw);
						}
					}
					else {
						resId = ApolloCode.getTMDResFromCode(iconID, false);
						if (resId != -1) {
							Drawable draw = TalMap.mContext.getResources()
									.getDrawable(resId);
							imageKey = iconID + "n";
							imgPoi = TalMap
									.GetCtrlMan()
									.GetArchiveMan()
									.GetMagicImage(
											mTalMap.GetCtrlMan().GetImageMan(),
											imageKey, draw);
						}
					}

					if (imgPoi != null && imgPoi.IsValid()) {
						pItem.SetImage(imgPoi);
					}
					pItem.SetShowImage(1);
					pItem.SetImageIndex(0);
					pItem.SetImageOffset(7);
					pItem.SetTextStyle(18);
					pItem.SetAngle(0);
					pItem.SetAlpha(0);
					pItem.SetCanClick(0);
					pItem.SetCanFocus(0);
					pItem.SetLonLat(lon, lat);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			poiGroup.EndUpdate();
		}
	}

	public static void ClearTMDPoint(){
		mTalMap.GetCtrlMan().GetPOIMan().DeleteGroup(90301);
	}

	private void CallTMDRoute(){
		// The request is sent only when the network is up and the display weather setting is 0. It
		// uses the route's origin and destination, converted back to degrees.
		if(ApolloUtil.isNetworkConnected(getContext())){
			if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather == 0){
				TMRPMapPos posStart = RPMan.getInstance().getOriginPos();
				TMRPMapPos posEnd = RPMan.getInstance().getDestinationPos();
				double start_lat = ApolloUtil.LLToDegree(posStart.lat);
				double start_lon = ApolloUtil.LLToDegree(posStart.lon);
				double viaCount_lat = ApolloUtil.LLToDegree(posEnd.lat);
				double viaCount_lon = ApolloUtil.LLToDegree(posEnd.lon);
				new CallService().asyncTMD(getContext(), start_lat, start_lon,	viaCount_lat, viaCount_lon);
			}
		}
	}

	private void DEBUG_checkRGCodeInfo(int type, RGCodeInfo _rgcode) {
		// The log fires only when otherinfo is 0 while at least one other code field is set.
		if(_rgcode.rgcode_otherinfo == 0 &&
				(_rgcode.rgcode_direction != 0	|| _rgcode.rgcode_facility != 0 || _rgcode.rgcode_etc != 0)) {
			String promptCode = "";

			// A type other than 0 or 1 gets an empty label.
			if(type == 0) {
				promptCode = "Current";
			} else if(type == 1) {
				promptCode = "Next";
			}

			ApolloUtil.infoLog("Apollo",
					"TalMapViewApollo::DEBUG_checkRGCodeInfo() - "
							+ "[" + promptCode + "] otherinfo: " + _rgcode.rgcode_otherinfo
							+ ", direction: " + _rgcode.rgcode_direction
							+ ", facility: " + _rgcode.rgcode_facility
							+ ", etc: " + _rgcode.rgcode_etc);
		}
	}

	public Handler mRGHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ApolloUtil.debugLog("RPTEST", "RGHandler called. msg.what: " + msg.what, false, false);

			// Each case casts msg.obj to the type its handler expects. Codes that are not listed,
			// such as 3 and 5 through 10, are ignored.
			switch (msg.what) {
				case 1: {
					onRGEventHandler_RGPosUIInfo((RGPosUIInfo) msg.obj);
					break;
				}
				case 2: {
					onRGEventHandler_Started();
					break;
				}
				case 4: {
					onRGEventHandler_Finished();
					break;
				}
				case 12: {
					onRGEventHandler_RouteBreak((RGPosUIInfo) msg.obj);
					break;
				}
				case 14: {
					onRGEventHandler_KeepPos((RGPosUIInfo) msg.obj);
					break;
				}
				case 15: {
					onRGEventHandler_GPS_FirstPos((TMMMPOS) msg.obj);
					break;
				}
				case 11: {
					onRGEventHandler_DoNotReceiveGPS();
					break;
				}
				case 13: {
					onRGEventHandler_SimulationEnd();
					break;
				}
				case 16: {
					onRGEventHandler_Guidance_Setting((RGPosUIInfo) msg.obj);
					break;
				}
			}
		}
	};
}
