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

import android.content.res.Resources;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImageList;
import com.telneren.gis.talmap.TMMapRoadInfo;
import com.telneren.gis.talmap.TMMapTextInfo;
import com.telneren.gis.talmap.TMMasterControlState;
import com.telneren.gis.talmap.TMPoint;
import com.telneren.gis.talmap.TMSize;
import com.telneren.gis.apollo.activity.search.item.MyPointDBAdapter;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import java.util.TimerTask;
import android.content.res.Configuration;
import com.telneren.gis.talmaprp.TMRPSearchResultList;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import com.telneren.gis.apollo.route.RGSoundCode;
import com.telneren.gis.apollo.tts.TTSMan;
import com.telneren.gis.search.SRLUtility;
import com.telneren.gis.talmap.TMControlState;
import com.telneren.gis.talmap.TMMapPos;
import com.telneren.gis.talmap.TMPOIStyleBase;
import com.telneren.gis.talmap.TMThemeMan;
import com.telneren.gis.talmap.TMVector;
import com.telneren.gis.talmap.TMVehicleItem;
import com.telneren.gis.talmap.TMVehicleMan;
import java.util.Date;
import com.telneren.gis.talmap.TMVehiclePosInfo;
import com.telneren.gis.talmap.TMUIPanel;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.route.RGCodeUtil;
import java.text.DecimalFormat;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.route.RGSoundMan;
import com.telneren.gis.talmap.TMObjectBase;
import android.content.Intent;
import com.telneren.gis.apollo.activity.search.NearBy;
import com.telneren.gis.apollo.activity.search.SaveMyPoint;
import com.telneren.gis.apollo.activity.tool.RouteInformation;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.talmap.TMValue;
import java.util.Random;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import com.telneren.gis.talmap.TMGPSNMEAReader;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.telneren.gis.apollo.activity.RouteSearchActivity;
import com.telneren.gis.apollo.activity.search.item.IMGItem;

/**
 * Map surface that positions every overlay control for the current orientation and activity state.
 * All sizes come from UISize, and controls are found by numeric UI id.
 */
/**
 * Map view for the navigation screen. Most state is static, so it is shared by every instance and
 * lives for the whole process. Handlers keep this state and the on-screen UI objects in step.
 */
/**
 * Map surface for the app; POI warnings, road name and route-guidance panel state are static, so
 * they are shared by every instance of this view.
 */
/**
 * Map surface helper whose static methods lay out route-guidance overlays, POI groups and toolbar
 * images on the shared mTalMap; every static method except setVisibleMyPoint and showLBAPoint
 * dereferences mTalMap without a null check, so it must be set first.
 */
/**
 * Map surface for the Apollo app. Almost all state is static, so every instance shares one map
 * handle, caption cache and zoom table.
 */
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
	/**
	 * Read with the key "dpi" while laying out the panel; that entry must exist before layout, or
	 * unboxing the null throws.
	 */
    // 화면 해상도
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
	/**
	 * All static methods here dereference this map without a null check, so it must be set before
	 * any of them is called.
	 */
	public static TMTalMap mTalMap = null;
	private static boolean mIsChecked_DestinationDistance = false;
	/**
	 * -1 is the starting value, so the first link seen always counts as a change.
	 */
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
			TMMagicImage laneImage = null;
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
					laneImage = GetLaneInfoImage(tmplaneinfo.get(i).direction, -1);
				else  // grey pic
					laneImage = GetLaneInfoImage(tmplaneinfo.get(i).direction, tmplaneinfo.get(i).e_dir);

				// A lane with no matching image keeps whatever image it showed before.
				if(laneImage != null)
					uiimageaddress.SetImage(laneImage);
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
	/**
	 * The route timer posts mRouteTimerRunable on this handler. It is cancelled through
	 * removeRouteTimer, which also clears bSettingTimer, so the flag and the pending callback must
	 * always be changed together.
	 */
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
	// Path of the junction view (JCV) database
	private String pdb = ApolloString.getRootPath()+ApolloString.TALMAPDB.getLaneInfoPath()+ File.separator + ApolloString.TALMAPDB.getN_JCVFile();

	private int mForceLevel = 9;

	private int sLastLon = 0;
	private int sLastLat = 0;
	private int sLastAngle = 0;
	protected int iLon = 0, iLat = 0;
	protected String sName = "", sViaStr = "";

    /**
     * The start flag is public state for whoever drives the stepping. isLevelSameValue never reads
     * it.
     */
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
			TMPOIGroup poiGroup = poimodel.FindGroup(TalMapObjectID.ID_POIWARNING_POIGROUP);

			// The style is reused whenever it already exists. Group 100000 is the warning layer
			// and style 100001 is its look. ClearPOIWarning deletes only the group, so the style
			// survives to the next call.
			if (!poiGroup.IsValid()) {
				poiStyle = poimodel.FindStyle(TalMapObjectID.ID_POIWARNING_POIGROUPSTYLE);
				if(!poiStyle.IsValid()) {
					poiStyle = poimodel.NewStyle(TalMapObjectID.ID_POIWARNING_POIGROUPSTYLE);
					poiStyle.SetGDIFont("Courier New", 0, 8);
					poiStyle.SetFontColor(TMNative.TM_RGB(255, 0, 0));
					poiStyle.SetFontOutColor(TMNative.TM_RGB(255, 255, 255));
					poiStyle.SetBrush(TMNative.TM_RGB(255, 255, 255), 0);
					poiStyle.SetPen(TMNative.TM_RGB(255, 255, 255), 1.0F, 0);
				}
				poiGroup = poimodel.NewGroup(TalMapObjectID.ID_POIWARNING_POIGROUP);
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
									TMPOIItem pItem = finalGroup.NewItem(finalGroup.GetItemCount() + TalMapObjectID.ID_POIWARNING_POIITEM);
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
		mTalMap.GetCtrlMan().GetPOIMan().DeleteGroup(TalMapObjectID.ID_POIWARNING_POIGROUP);
	}

	public static void CreateTMDPoint(JSONArray tmds) {
		// Create again
		if(mTalMap != null && mTalMap.IsValid()) {
			TMPOIStyle poiStyle = null;
			TMPOIMan poimodel = mTalMap.GetCtrlMan().GetPOIMan();
			// This uses the same build-or-reuse pattern as the warning layer, with group 90301 and
			// style 90302.
			TMPOIGroup poiGroup = poimodel.FindGroup(TalMapObjectID.ID_TMD_POIGROUP);
			if(!poiGroup.IsValid()) {
				poiStyle = poimodel.FindStyle(TalMapObjectID.ID_TMD_POIGROUPSTYLE);
				if (!poiStyle.IsValid()) {
					poiStyle = poimodel.NewStyle(TalMapObjectID.ID_TMD_POIGROUPSTYLE);
					poiStyle.SetGDIFont("Courier New", 0, 8);
					poiStyle.SetFontColor(TMNative.TM_RGB(255, 0, 0));
					poiStyle.SetFontOutColor(TMNative.TM_RGB(255, 255,255));
					poiStyle.SetBrush(TMNative.TM_RGB(255, 255, 255), 0);
					poiStyle.SetPen(TMNative.TM_RGB(255, 255, 255), 1.0F, 0);
				}
				poiGroup = poimodel.NewGroup(TalMapObjectID.ID_TMD_POIGROUP);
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
					TMPOIItem pItem = poiGroup.NewItem(TalMapObjectID.ID_TMD_POIITEM + i);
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
		mTalMap.GetCtrlMan().GetPOIMan().DeleteGroup(TalMapObjectID.ID_TMD_POIGROUP);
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

	// iLaneState: -1 = grey (lane not used), 1..3 = highlighted direction, otherwise plain image
	public static TMMagicImage GetLaneInfoImage(int iLaneType, int iLaneState)
	{
		ArchiveMan	pArchiveMan	= TalMap.GetCtrlMan().GetArchiveMan();
		TMImageMan	pImageMan	= mTalMap.GetCtrlMan().GetImageMan();
		int			iResID;
		
		switch( iLaneType )
		{
		case 1:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_turnleft_grey;
			else
				iResID = R.drawable.map_lane_direction_turnleft;
			break;
		case 2:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_leftstraignt_grey;
			else if( iLaneState == 1 )
				iResID = R.drawable.map_lane_direction_leftstraignt_l;
			else if( iLaneState == 2 )
				iResID = R.drawable.map_lane_direction_leftstraignt_s;
			else
				iResID = R.drawable.map_lane_direction_leftstraignt;
			break;
		case 3:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_grey;
			else
				iResID = R.drawable.map_lane_direction;
			break;
		case 4:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_rightstraignt_grey;
			else if( iLaneState == 1 )
				iResID = R.drawable.map_lane_direction_rightstraignt_s;
			else if( iLaneState == 2 )
				iResID = R.drawable.map_lane_direction_rightstraignt_r;
			else
				iResID = R.drawable.map_lane_direction_rightstraignt;
			break;
		case 5:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_turnright_grey;
			else
				iResID = R.drawable.map_lane_direction_turnright;
			break;
		case 6:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_uturn_grey;
			else
				iResID = R.drawable.map_lane_direction_uturn;
			break;
		case 7:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_uturnright_grey;
			else if( iLaneState == 1 )
				iResID = R.drawable.map_lane_direction_uturnright_r;
			else if( iLaneState == 2 )
				iResID = R.drawable.map_lane_direction_uturnright_u;
			else
				iResID = R.drawable.map_lane_direction_uturnright;
			break;
		case 8:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_rightleft_grey;
			else if( iLaneState == 1 )
				iResID = R.drawable.map_lane_direction_rightleft_l;
			else if( iLaneState == 2 )
				iResID = R.drawable.map_lane_direction_rightleft_r;
			else
				iResID = R.drawable.map_lane_direction_rightleft;
			break;
		case 9:
			if( iLaneState == -1 )
				iResID = R.drawable.map_lane_direction_rightstraightleft_grey;
			else if( iLaneState == 1 )
				iResID = R.drawable.map_lane_direction_rightstraightleft_l;
			else if( iLaneState == 2 )
				iResID = R.drawable.map_lane_direction_rightstraightleft_s;
			else if( iLaneState == 3 )
				iResID = R.drawable.map_lane_direction_rightstraightleft_r;
			else
				iResID = R.drawable.map_lane_direction_rightstraightleft;
			break;
		default:
			// Unknown lane types yield null, so callers must handle a missing image.
			return null;
		}
		
		Resources	pResources	= TalMap.mContext.getResources();
		Drawable	pDrawable	= pResources.getDrawable(iResID);
		// The drawable's toString() is the key passed to the archive, so the image is looked up
		// under that string.
		return pArchiveMan.GetMagicImage(pImageMan, pDrawable.toString(), pDrawable);
	}

	/**
	 * Returns "text;road" for the map text and road nearest the given coordinate, searched within
	 * 200.0 of the converted point. A missing entry appears as the string "null" in its half, e.g.
	 * "null;Main St".
	 */
	public static String GetLocation(int iLon, int iLat)
	{
		TMPoint pt = new TMPoint();
		// Longitude/latitude are converted into the point first, because the near-lookups take
		// that converted position.
		mTalMap.GetCtrlMan().GetControlState().LLToDP(iLon, iLat, 0, pt);
		TMMapTextInfo	pTextInfo	= mTalMap.GetCtrlMan().GetMapMan().GetTextInfoByNear(pt.x, pt.y, 200.0);
		TMMapRoadInfo	pRoadInfo	= mTalMap.GetCtrlMan().GetMapMan().GetRoadInfoByNear(pt.x, pt.y, 200.0);
		if( pRoadInfo != null && pRoadInfo.name != null )
		{
			String strRoadName = pRoadInfo.name;
		}
		return (pTextInfo != null ? pTextInfo.name : null) + ";" + (pRoadInfo != null ? pRoadInfo.name : null);
	}

	public static TMCThread GetTMCThread()
	{
		return mTMCThread;
	}

	/**
	 * Returns the name of the nearest road within 200.0, or an empty string when none is found or
	 * it has no name.
	 */
	public static String Get_RoadName(int iLon, int iLat)
	{
		TMPoint pt = new TMPoint();
		mTalMap.GetCtrlMan().GetControlState().LLToDP(iLon, iLat, 0, pt);
		TMMapRoadInfo pRoadInfo = mTalMap.GetCtrlMan().GetMapMan().GetRoadInfoByNear(pt.x, pt.y, 200.0);
		return pRoadInfo != null && pRoadInfo.name != null ? pRoadInfo.name : "";
	}

	/**
	 * Shows or hides the point menu: background 10011 plus six buttons 10012..10017 arranged
	 * around the screen centre. Each child is skipped when IsValid() is false, so a missing id is
	 * ignored.
	 */
	private static void LastPlanningPosition_PointMenu(boolean bVisible, boolean bWithAnimation)
	{
		TMCtrlMan				pCtrlMan				= mTalMap.GetCtrlMan();
		TMMasterControlState	pMasterControlState		= pCtrlMan.GetControlState();
		ArchiveMan				pArchiveMan				= TalMap.GetCtrlMan().GetArchiveMan();
		TMImageMan				pImageMan				= mTalMap.GetCtrlMan().GetImageMan();
		TMUIMan					pUIMan					= pCtrlMan.GetUIMan();
		TMSize	ussDP = pCtrlMan.GetControlState().GetSizeDP();
		
		// Centre position for a sub-button: screen centre minus half a button. Hidden buttons
		// collapse to here and shown buttons fly out from here. Example: 800 wide with a 100 wide
		// button gives 400 - 50 = 350.
		int iHalfWidth = pMasterControlState.GetSizeDP().cx/2 - UISize.BTN_SUB_POINTMENU.getWidth()/2;
		int iHalfHeight = pMasterControlState.GetSizeDP().cy/2 - UISize.BTN_SUB_POINTMENU.getHeight()/2;
	    
		//check hide show
		if( bVisible == false )
		{
			// Animated hide sets the background invisible at once but only moves the six buttons
			// back to the centre; they are not made invisible in this branch.
			if( bWithAnimation == true ) 
			{
				TMUIObj	I = pUIMan.GetChildByUIID(10011);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10012);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
				I = pUIMan.GetChildByUIID(10013);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
				I = pUIMan.GetChildByUIID(10014);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
				I = pUIMan.GetChildByUIID(10015);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
				I = pUIMan.GetChildByUIID(10016);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
				I = pUIMan.GetChildByUIID(10017);
				if( I.IsValid() ) { I.MoveTo(iHalfWidth, iHalfHeight, 0, 6, 0); }
			}
			else
			{
				TMUIObj	I = pUIMan.GetChildByUIID(10011);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10012);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10013);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10014);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10015);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10016);
				if( I.IsValid() ) { I.SetVisible(0); }
				I = pUIMan.GetChildByUIID(10017);
				if( I.IsValid() ) { I.SetVisible(0); }
			}
			
			// Requests a redraw after hiding; without it the change may not appear until the next
			// update.
			pCtrlMan.NeedUpdate(4, null);

			return;
		}
		//-------------------------------- Initalize Button -------------------------------------//
		{
			TMUIObj	I = pUIMan.GetChildByUIID(10011);
			
			if( I.IsValid() ) {
				int h = UISize.IMG_POINTMENU_BG.getHeight();
				int w = UISize.IMG_POINTMENU_BG.getWidth();
				
				// Centres the background; e.g. screen height 480 with background height 300 gives
				// top 90.
				int top = (ussDP.cy-h)/2;
				int left = (ussDP.cx-w)/2;
					
				I.SetBound(left, top, w, h);
				I.SetVisible(1);
			}
		}
				
		// start point button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10012);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				// Start button sits in the upper-left slot: one and a half button widths left of
				// centre, a quarter of the background height above centre.
				int left = ussDP.cx/2 - (int)(w*1.5);
				int top	= ussDP.cy/2 - UISize.IMG_POINTMENU_BG.getHeight()/4 - h/2;
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = "BTN_POINTMENU_START_TH";
				else 
					uiButton = "BTN_POINTMENU_START";
				
				// The caption doubles as a cache key: images are only reloaded and the size reset
				// when the wanted caption (language or back-state dependent) differs from the one
				// already set, compared case-insensitively.
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_start_th));		
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_start));		
					}
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
				
				// A button already on screen starts its move from its target slot, so re-showing
				// does not jump; a hidden one starts at the menu centre (iHalfWidth, iHalfHeight)
				// and animates outward.
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				// The move to the final slot is issued in both cases; for an already visible
				// button it starts at the target, so nothing visibly moves.
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		// via point button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10013);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				// Via button is horizontally centred, 1.75 button heights above the centre.
				int left = ussDP.cx/2 - w/2;
				int top	= ussDP.cy/2 - (int)(h*1.75);
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = "BTN_POINTMENU_VIA_TH";
				else 
					uiButton = "BTN_POINTMENU_VIA";
				
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_viapoint_th));		
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_viapoint));		
					}
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
				
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		// destination button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10014);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				// Destination button is in the upper-right slot, starting half a button right of
				// centre.
				int left = ussDP.cx/2 + w/2;
				int top	= ussDP.cy/2 - UISize.IMG_POINTMENU_BG.getHeight()/4 - h/2;
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = "BTN_POINTMENU_DESTINATION_TH";
				else 
					uiButton = "BTN_POINTMENU_DESTINATION";
				
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_destination_th));		
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_destination));		
					}
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
				
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		// my point button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10015);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				int left = ussDP.cx/2 + w/2;
				// My point button is in the lower-right slot, a quarter of the background height
				// below centre.
				int top	= ussDP.cy/2 + UISize.IMG_POINTMENU_BG.getHeight()/4 - h/2;
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = "BTN_POINTMENU_MYPOINT_TH";
				else 
					uiButton = "BTN_POINTMENU_MYPOINT";
				
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_mypoint_th));		
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_mypoint));		
					}
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
				
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		// nearby button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10016);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				int left = ussDP.cx/2 - w/2;
				// Nearby button is horizontally centred, its top 0.75 button heights below centre.
				int top	= ussDP.cy/2 + (int)(h*0.75);
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = "ID_BTN_POINTMENU_NEARBY_TH";
				else 
					uiButton = "ID_BTN_POINTMENU_NEARBY";
				
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_nearby_th));		
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_nearby));		
					}
					
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
					
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		// back / back to car button
		{
			TMUIObj	pBtn = pUIMan.GetChildByUIID(10017);
			
			if( pBtn.IsValid() )
			{
				int h = UISize.BTN_SUB_POINTMENU.getHeight();
				int w = UISize.BTN_SUB_POINTMENU.getWidth();
				// Back button is in the lower-left slot, mirroring the start button vertically.
				int left = ussDP.cx/2 - (int)(w*1.5);
				int top	= ussDP.cy/2 + UISize.IMG_POINTMENU_BG.getHeight()/4 - h/2;
				
				TMUIButton pBtnuse = TMUIButton.Create_2(pBtn);
				pBtnuse.Attach(pBtn.GetObjectHandle());
				
				String	uiButton = null;
				if(isLangType_Thai())
					uiButton = getChkActState()?"BTN_POINTMENU_BACK_TH":"BTN_POINTMENU_BACKTOCAR_TH";
				else 
					uiButton = getChkActState()?"BTN_POINTMENU_BACK":"BTN_POINTMENU_BACKTOCAR";
				
				if( uiButton.equalsIgnoreCase(pBtn.GetCaption()) == false )
				{			
					TMMagicImageList pImageList = null;
					if(isLangType_Thai()){
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(getChkActState()?R.drawable.map_pointmenu_back_th : R.drawable.map_pointmenu_backcar_th));
					}else{
						pImageList = pArchiveMan.GetMagicImageListDrawable(pImageMan, uiButton, 2, TalMap.mContext.getResources().getDrawable(getChkActState()?R.drawable.map_pointmenu_back : R.drawable.map_pointmenu_backcar));
					}
					if(pImageList!=null){					
						pBtnuse.SetImageList(pImageList);
					}
					pBtn.SetCaption(uiButton);
					pBtn.SetWidth(w);
					pBtn.SetHeight(h);				
				}
				
				if( pBtn.GetVisible() != 0 )
				{
					pBtn.SetLeft(left);
					pBtn.SetTop(top);
				}
				else
				{
					pBtn.SetLeft(iHalfWidth);
					pBtn.SetTop(iHalfHeight);
				}
				
				pBtn.MoveTo(left, top, 0, 6, 0);
				pBtn.SetVisible(1);
			}
		}
		
		// Redraw request after all buttons are placed, matching the hide path.
		pCtrlMan.NeedUpdate(4, null);
	}




	public static void SetTMCThread(TMCThread mTMCThread) {
		TalMapViewApollo.mTMCThread = mTMCThread;
	}

	private static boolean LoadDBToList(Context context, ArrayList<POIItem> arGS0122Lt)
    {
        MyPointDBAdapter db = new MyPointDBAdapter(context);

        String strWhere = "";
        Cursor cur = db.fetchAllValues(strWhere);

        cur.moveToFirst();
        while (cur.isAfterLast() == false)
        {

            // Columns 1 to 4 and 12 are parsed as int after chkDecryption, so a non-numeric value
            // throws NumberFormatException and ends the load with the cursor and DB left open.
            // Column 0 is read raw as the row id.
            POIItem item = new POIItem(
                    Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(1))),
                    Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(2))),
                    Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(3))),
                    Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(4))),
                    ApolloUtil.chkDecryption(cur.getString(5)),
                    ApolloUtil.chkDecryption(cur.getString(6)),
                    ApolloUtil.chkDecryption(cur.getString(7)),
                    ApolloUtil.chkDecryption(cur.getString(8)),
                    ApolloUtil.chkDecryption(cur.getString(9)),
                    ApolloUtil.chkDecryption(cur.getString(10)),
                    ApolloUtil.chkDecryption(""),
                    ApolloUtil.chkDecryption(cur.getString(11)),
					Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(12))),
					cur.getInt(0));
            // Rows are appended to the caller's list, never cleared first, so calling twice
            // duplicates entries.
            arGS0122Lt.add(item);
            cur.moveToNext();
        }

        cur.close();
        db.closeDB();
        // Always returns true; failures surface only as exceptions.
        return true;
    }




	public static void MapGlobalLock()
	{
		// Lock and unlock both do nothing while mTalMap is null, so a pair split across map
		// creation leaves the mutex unbalanced.
		if (mTalMap != null) mTalMap.GlobalMutexLock();

	}

	public static void MapGlobalUnLock()
	{
		if (mTalMap != null) mTalMap.GlobalMutexUnLock();
	}

	public static void SetAlpha_ZoomButton(int nAlpha)
	{
		// Assumes mTalMap is set and every listed UI id exists; either missing throws
		// NullPointerException.
		TMUIMan pUIMan = mTalMap.GetCtrlMan().GetUIMan();
		pUIMan.GetChildByUIID(30005).SetAlpha(nAlpha);
		pUIMan.GetChildByUIID(10004).SetAlpha(nAlpha);
		pUIMan.GetChildByUIID(10005).SetAlpha(nAlpha);
		pUIMan.GetChildByUIID(10007).SetAlpha(nAlpha);

		// Alpha 0 hides the buttons and registers a 5000 ms timer event with id 100001.
		if (nAlpha == 0)
		{
			mTalMap.Register_TimerEvent(5000, 0, 100001);
		}
	}

	public static void SetRouteTimer()
	{
		// Only when bSettingTimer is true. Removing first means repeated calls restart the 10 s
		// countdown instead of queuing extra runs.
		if(bSettingTimer == true)
		{
			mRouteTimerHandler.removeCallbacks(mRouteTimerRunable);
			mRouteTimerHandler.postDelayed(mRouteTimerRunable, 10 * 1000);
		}
	}

    public static void SetTimerVehicleReload() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mVehicleDialog != null) {
                            mVehicleDialog.Reload();
                        }
                    }
                });
            }
        };
        // Cancel the previous Timer so only one 30 s reload cycle runs; the first reload comes 30
        // s after scheduling.
        if (sVeDialogTimer != null) {
            sVeDialogTimer.cancel();
            sVeDialogTimer = null;
        }
        sVeDialogTimer = new Timer();
        sVeDialogTimer.scheduleAtFixedRate(timerTask, 30000, 30000);
    }

    /**
     * Private holder for the three cost-choice buttons. The fields are static, so every map view
     * shares one recommend, shortest and fastest button.
     */
	private final static class CostBtns {
		private static TMUIButton recommend;
		private static TMUIButton fastest;
		private static TMUIButton shortest;
	}

	/**
	 * Repositions, shows and hides the map overlays for the current orientation and activity
	 * state. The map global lock is held from just before the centre change until the final
	 * NeedUpdate(4) request. scrResolution must hold a "dpi" entry before guidance or normal
	 * layout runs, or unboxing the missing Integer throws a NullPointerException.
	 */
	public static void SetUI_OnMap(int gotoLat, int gotoLon, String strName)
	{
		TMCtrlMan       cm = mTalMap.GetCtrlMan();
		TMMasterControlState stt = cm.GetControlState();
		TMUIMan		ui = cm.GetUIMan();

		ArchiveMan	am = TalMap.GetCtrlMan().GetArchiveMan();
		TMImageMan	im =  mTalMap.GetCtrlMan().GetImageMan();

		// Every bound below is computed in this size's units, so the UISize values must be in the
		// same units.
		TMSize		size = stt.GetSizeDP();
		int actOrient = TalMap.GetActOrientation();

		// Taken before the centre change so that it and all the bound changes happen under one
		// lock.
		MapGlobalLock();
		// Zero in either coordinate means "keep the current centre"; the map only re-centres when
		// both are non-zero.
		if(gotoLat != 0 && gotoLon != 0)
		{
			mTalMap.GetCtrlMan().GetControlState().SetLLCenter(gotoLat, gotoLon);
		}

		// UI_ZOOM_IN
		TMUIObj o = ui.GetChildByUIID(10004);

		// If the zoom-in control does not exist yet, createUI_Map builds the map controls; the
		// lookups after this then find them.
		if(o.IsValid())
		{
			int w, h;
			h = UISize.BTN_ZOOM.getHeight();
			w = UISize.BTN_ZOOM.getWidth();

			// Right edge, leaving room for the zoom scale column: x = screen width - button width
			// - scale width.
			int x = size.cx - w - UISize.ZOOMSCALE_LEVEL.getWidth();
			// Portrait starts below the menu button height plus 10; landscape starts 5 from the
			// top.
			int y = (actOrient == Configuration.ORIENTATION_PORTRAIT)
					? (UISize.BTN_MENU.getHeight() + 10 ) : 5;

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}
		else createUI_Map();

		// UI_ZOOM_OUT
		o = ui.GetChildByUIID(10007);
		if(o.IsValid())
		{
			int w, h;
			h = UISize.BTN_ZOOM.getHeight();
			w = UISize.BTN_ZOOM.getWidth();

			int x = size.cx - w - UISize.ZOOMSCALE_LEVEL.getWidth();
			// One zoom-button height below zoom-in, so the two stack with no gap.
			int y = (actOrient == Configuration.ORIENTATION_PORTRAIT)
					? (UISize.BTN_MENU.getHeight() + UISize.BTN_ZOOM.getHeight() + 10 )
					: (UISize.BTN_ZOOM.getHeight() + 5);

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// BTN MY LOCATION
		o = ui.GetChildByUIID(10005);
		if(o.IsValid())
		{
			int w, h;
			h = UISize.BTN_ZOOM.getHeight();
			w = UISize.BTN_ZOOM.getWidth();

			int x = size.cx - w - UISize.ZOOMSCALE_LEVEL.getWidth();
			// Two button heights down, under zoom-out.
			int y = (actOrient == Configuration.ORIENTATION_PORTRAIT)
					? (UISize.BTN_MENU.getHeight() + (UISize.BTN_ZOOM.getHeight() * 2) + 10 )
					: ((UISize.BTN_ZOOM.getHeight() * 2) + 5);

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// UI ZOOM LEVEL
		o = ui.GetChildByUIID(30005);
		if(o.IsValid())
		{
			int w, h;
			h = UISize.ZOOMSCALE_LEVEL.getHeight();
			w = UISize.ZOOMSCALE_LEVEL.getWidth();

			// Zoom level sits flush with the right edge, beside the zoom buttons.
			int x = size.cx - w;
			int y = (actOrient == Configuration.ORIENTATION_PORTRAIT)
					? (UISize.BTN_MENU.getHeight() + 10 ) : 5;

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// ZOOM SCALE
		o = ui.GetChildByUIID(30006);
		if(o.IsValid())
		{
			int level = mTalMap.GetCtrlMan().GetControlState().GetLevel();

			int x = 0;
			// Multiplication runs before each division, so rounding only happens at the /13 step.
			// For a button height of 130 at level 5: 130*3 = 390, /13 = 30, *5 = 150, +4 = 154.
			// Reordering the expression changes the result under integer division.
			int y = UISize.BTN_ZOOM.getHeight() * 3 / 13 * level + 4;
			// Height is taken from the width, so the marker is square.
			int h = UISize.ZOOMSCALE_LEVEL.getWidth();
			int w = UISize.ZOOMSCALE_LEVEL.getWidth();

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// UI_ZOOM_INDICATOR
		o = ui.GetChildByUIID(30010);
		if (o.IsValid())
		{
			int x, y, w, h;
			h = UISize.BTN_ZOOM.getHeight();
			w = UISize.BTN_ZOOM.getWidth();
			// One more button width to the left of the zoom column, level with the my-location
			// button.
			x = size.cx - UISize.BTN_ZOOM.getWidth() - UISize.ZOOMSCALE_LEVEL.getWidth() - w;
			y = (actOrient == Configuration.ORIENTATION_PORTRAIT)
					? (UISize.BTN_MENU.getHeight() + (UISize.BTN_ZOOM.getHeight() * 2) + 10 ) : ((UISize.BTN_ZOOM.getHeight() * 2) + 5);

			o.SetBound(x, y, w, h);
			// Visibility follows the config value rather than a fixed 1.
			o.SetVisible(ApolloXMLConfig.UI.ZOOM_INDICATOR);
		}

		// RIGHT CLICK BTN_MODELTYPE
		o = ui.GetChildByUIID(30011);
		if(o.IsValid())
		{
			int x, y, w, h;
			h = UISize.BTN_ZOOM.getHeight();
			w = UISize.BTN_ZOOM.getWidth();
			x = 0;
			y = 0;

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// GPS Signal
		o = ui.GetChildByUIID(10001);
		if (o.IsValid())
		{
			// The button wrapper is attached to the existing object's handle; it does not create a
			// new control.
			TMUIButton b = TMUIButton.Create_2(ui);
			b.Attach(o.GetObjectHandle());

			Drawable d;
			String s;
			if (isEnabledGPSSignal())
			{
				d = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps);
				s = "BTN_GPS";
			}
			else
			{
				d = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps_nosignal);
				s = "BTN_NOSIGNAL_GPS";
			}

			// The image list is only rebuilt when the wanted image name differs from the current
			// one. Repeated layouts with the same GPS state then reuse the loaded images.
			if (b.GetName().equalsIgnoreCase(s) == false)
			{
				TMMagicImageList li = am.GetMagicImageListDrawable(im, s, 2, d);
				if (li != null) b.SetImageList(li);
				o.SetName(s);
			}

			// UIButton_GPS
			int w = UISize.BTN_GPS.getWidth();
			int h = UISize.BTN_GPS.getHeight();
			// Placed left of the zoom column with a 5 gap, one row below the menu height.
			int x = size.cx - UISize.BTN_ZOOM.getWidth() - UISize.ZOOMSCALE_LEVEL.getWidth() - w - 5;
			int y = UISize.BTN_MENU.getHeight() + 10;
			b.SetBound(x, y, w, h);

			// The GPS button shows only while log playback or the test flag is on, and the
			// activity state is 1 or 5. Otherwise it is hidden even though its bounds were set.
			if ((ApolloXMLConfig.ROUTE.GPSLog_PLAY == 1 || bGPSLogTest)
					&& (TalMap.GetActState() == 1
					|| TalMap.GetActState() == 5))
			{
				o.SetVisible(1);
			}
			else o.SetVisible(0);
		}

		// UI_NOSTRA_IMAGE
		o = ui.GetChildByUIID(30009);
		if(o.IsValid())
		{
			int w = UISize.IMG_NOSTRA.getWidth();
			int h = UISize.IMG_NOSTRA.getHeight();
			int x = 10;
			// Anchored above the bottom menu bar with a 10 margin.
			int y = size.cy - (UISize.BTN_MENU.getHeight() + h + 10);
			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// BACK TO CAR
		o = ui.GetChildByUIID(10008);
		if(o.IsValid())
		{
			int w, h;
			h = UISize.BTN_BACKTOCAR.getHeight();
			w = UISize.BTN_BACKTOCAR.getWidth();

			int x = 10;
			// Stacked above the image at 30009 with a further 10 gap, so its height must be known
			// first.
			int y = size.cy - (UISize.BTN_MENU.getHeight() + UISize.IMG_NOSTRA.getHeight() + h + 20);

			o.SetBound(x, y, w, h);
		}

		// UI_BTN_MAP_LAYERS
		o =	ui.GetChildByUIID(10006);
		if(o.IsValid())
		{
			int w, h, x, y;

			h = UISize.BTN_MENU.getHeight();
			w = (int)Math.ceil(UISize.BTN_MENU.getWidth());

			x = 0;
			// Bottom-left corner, one menu height tall.
			y = size.cy - h;

			o.SetBound(x, y, w, h);
			o.SetVisible(1);
		}

		// UI_NO_SIGNAL_POINTER_AREA
		o = ui.GetChildByUIID(100012);
		if(o.IsValid())
		{
			TMUIButton b = TMUIButton.Create_2(ui);
			b.Attach(o.GetObjectHandle());
			Drawable d = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps_nosignal);

			// Reuses the same drawable as the no-signal GPS button, but under its own image name.
			TMMagicImageList li = am.GetMagicImageListDrawable(im, "IMG_NOSIGNAL_GPS_ALERT", 2, d);
			if (li != null) b.SetImageList(li);

			// UIButton_GPS
			int w = UISize.BTN_GPS.getWidth();
			int h = UISize.BTN_GPS.getHeight();
			int x = size.cx - UISize.BTN_ZOOM.getWidth() - UISize.ZOOMSCALE_LEVEL.getWidth() - w - 5;
			int y = UISize.BTN_MENU.getHeight() + 10;
			b.SetBound(x, y, w, h);

			// Shown only while the satellite status flag is false.
			if(!ApolloConst.GPS_SATELLITE_STATUS) o.SetVisible(1);
			else o.SetVisible(0);
		}

		// The simulation controls stay laid out while in state 4, and also right after leaving it
		// (previous state 4).
		if(TalMap.GetActState() == 4 ||
				TalMap.GetPreActState() == 4)
		{
			// simulation play/pause button
			o = ui.GetChildByUIID(30124);
			if(o.IsValid())
			{
				int w, h, x, y;
				int space = 5;

				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = space;
					// Portrait stacks these controls down the left side, below the turn and
					// next-turn panels; each step adds one button height plus 5.
					y = UISize.ROUTE_TURN_BG.getHeight() + UISize.ROUTE_NEXT_TURN_BG.getHeight() + space * 3;
				}
				else
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					// Landscape puts the four controls in a bottom row around the horizontal
					// centre, at offsets -2w, -w, 0 and +w.
					x = size.cx / 2 - w * 2;
					y = size.cy - space - UISize.BTN_MENU.getHeight() - h;
				}

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// simulation speed control button
			o = ui.GetChildByUIID(30125);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = 5;
					y = UISize.ROUTE_TURN_BG.getHeight() + UISize.ROUTE_NEXT_TURN_BG.getHeight() + UISize.BTN_SIMULATION_UI.getHeight() + 20;
				}
				else
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = size.cx / 2 - w;
					y = size.cy - 5 - UISize.BTN_MENU.getHeight() - h;
				}

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_CAR_BUTTON
			o = ui.GetChildByUIID(30126);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = 5;
					y = UISize.ROUTE_TURN_BG.getHeight() + UISize.ROUTE_NEXT_TURN_BG.getHeight() + UISize.BTN_SIMULATION_UI.getHeight() * 2 + 25;
				}
				else
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = size.cx / 2;
					y = size.cy - 5 - UISize.BTN_MENU.getHeight() - h;
				}

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_BTN_GUIDANCE
			o = ui.GetChildByUIID(30127);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = 5;
					y = UISize.ROUTE_TURN_BG.getHeight() + UISize.ROUTE_NEXT_TURN_BG.getHeight() + UISize.BTN_SIMULATION_UI.getHeight() * 3 + 30;
				}
				else
				{
					h = UISize.BTN_SIMULATION_UI.getHeight();
					w = UISize.BTN_SIMULATION_UI.getWidth();
					x = size.cx / 2 + w;
					y = size.cy - 5 - UISize.BTN_MENU.getHeight() - h;
				}

				o.SetBound(x, y, w, h);
				// Guidance appears only once state 4 has been left; during state 4 itself it stays
				// hidden.
				if(TalMap.GetActState() != 4) o.SetVisible(1);
				else 						  o.SetVisible(0);
			}

			// The layers button is disabled while simulation controls are present and re-enabled
			// at 415.
			ui.GetChildByUIID(10006).SetEnabled(0);
		}
		else
		{
			// simulation play/pause button
			o = ui.GetChildByUIID(30124);
			if(o.IsValid())
			{
				o.SetVisible(0);
				// When simulation ends, the play/pause and speed images are reset along with
				// hiding the controls.
				changeImage_Route_PlayPause_Button(false);
			}


			// simulation speed control button
			o = ui.GetChildByUIID(30125);
			if(o.IsValid())
			{
				o.SetVisible(0);
				changeImage_Route_SpeedControl_Button(o, true);
			}


			// UI_CAR_BUTTON
			o = ui.GetChildByUIID(30126);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_GUIDANCE
			o = ui.GetChildByUIID(30127);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			ui.GetChildByUIID(10006).SetEnabled(1);
		}



		// Guidance layout applies to states 5 and 4, and to the state right after 4.
		if(TalMap.GetActState() == 5 ||
				TalMap.GetActState() == 4 ||
				TalMap.GetPreActState() == 4) //Route Guidance
		{
			// UI TOP BACKGROUND
			o = ui.GetChildByUIID(30101);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.ROUTE_TURN_BG.getHeight();
				w = UISize.ROUTE_TURN_BG.getWidth();
				x = 5;
				y = 5;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_ROUTE_TURN_DIR
			o = ui.GetChildByUIID(30102);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.ROUTE_TURN_DIR.getHeight();
				w = UISize.ROUTE_TURN_DIR.getWidth();
				// The arrow offset is a fixed fraction of the background, so it scales with the
				// panel size.
				x = (int)(UISize.ROUTE_TURN_BG.getWidth() * 0.13);
				y = (int)(UISize.ROUTE_TURN_BG.getHeight() * 0.10);
				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// ROUTE_TURN_DIR_TEXT
			o = ui.GetChildByUIID(30103);
			if(o.IsValid())
			{
				int w, h, x, y;
				// The text band is the bottom 29.4% of the panel. For a height of 170: 170*0.706 =
				// 120.02 is truncated to 120, so h = 50. Then y = (int)(120.02 + (49.98 - 50)/2) =
				// 120.
				h = UISize.ROUTE_TURN_BG.getHeight() - (int)(UISize.ROUTE_TURN_BG.getHeight() * 0.706);
				w = UISize.ROUTE_TURN_BG.getWidth();
				x = (UISize.ROUTE_TURN_BG.getWidth() - w) / 2;
				y = (int)(UISize.ROUTE_TURN_BG.getHeight() * 0.706 + (UISize.ROUTE_TURN_BG.getHeight() * 0.294 - h) / 2.0);
				o.SetBound(x, y, w, h);
				int textSize = 0;

				// Above 320 dpi the computed size is halved; with h = 50 that gives 25, or 12 when
				// halved.
				if(scrResolution.get("dpi") <= 320)
				{	textSize = (int)((float)h * 0.5);	}
				else if(scrResolution.get("dpi") > 320)
				{	textSize = (int)((float)h * 0.5) / 2;	}

				o.SetFont(
						textSize, 			// size of text
						1, 					// bold = 1 or italic = 2
						"DroidSans",		// font type
						0);					// is blur text

				o.SetVisible(1);
			}


			// UI NEXT TURN BACKGROUND
			o = ui.GetChildByUIID(30111);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.ROUTE_NEXT_TURN_BG.getHeight();
				w = UISize.ROUTE_NEXT_TURN_BG.getWidth();
				x = 5;
				y = 5 + UISize.ROUTE_TURN_BG.getHeight() + 5;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_ROUTE_NEXT_TURN_DIR
			o = ui.GetChildByUIID(30112);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.ROUTE_NEXT_TURN_DIR.getHeight();
				w = UISize.ROUTE_NEXT_TURN_DIR.getWidth();
				x = (int)(UISize.ROUTE_NEXT_TURN_BG.getWidth() * 0.12);
				y = (int)(UISize.ROUTE_NEXT_TURN_BG.getHeight() * 0.095);
				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// ROUTE_NEXT_TURN_DIR_TEXT
			o = ui.GetChildByUIID(30113);
			if(o.IsValid())
			{
				int w, h, x, y;
				// Same scheme as the turn text, with a 67.8% / 32.2% split.
				h = UISize.ROUTE_NEXT_TURN_BG.getHeight() - (int)(UISize.ROUTE_NEXT_TURN_BG.getHeight() * 0.678);
				w = UISize.ROUTE_NEXT_TURN_BG.getWidth();
				x = (UISize.ROUTE_NEXT_TURN_BG.getWidth() - w) / 2;
				y = (int)(UISize.ROUTE_NEXT_TURN_BG.getHeight() * 0.678 + (UISize.ROUTE_NEXT_TURN_BG.getHeight() * 0.322 - h) / 2.0);
				o.SetBound(x, y, w, h);

				int textSize = 0;

				if(scrResolution.get("dpi") <= 320) 	{
					textSize = (int)((float)h * 0.463);	}
				else if(scrResolution.get("dpi") > 320)
				{	textSize = (int)((float)h * 0.463) / 2;	}

				o.SetFont(
						textSize, 			// size of text
						1, 					// bold = 1 or italic = 2
						"DroidSans",		// font type
						0);					// is blur text

				o.SetVisible(1);
			}

			// UI_NEXT_ROAD_NAME_TEXT_BOUND
			o = ui.GetChildByUIID(30121);
			if(o.IsValid())
			{
				int w, h, x, y;
				w = UISize.NEXT_ROAD_NAME_BOUND.getWidth();
				h = UISize.NEXT_ROAD_NAME_BOUND.getHeight();
				x = UISize.ROUTE_TURN_BG.getWidth() + 15;
				y = 5;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_NEXT_ROAD_NAME_TEXT
			o = ui.GetChildByUIID(30122);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.NEXT_ROAD_NAME_TXT.getHeight();
				// The road-name width is whatever remains between the left bounds block and a
				// right bounds block, minus 10. In landscape it also gives up the zoom button and
				// scale column widths.
				w = size.cx - (UISize.ROUTE_TURN_BG.getWidth() + 15 + UISize.NEXT_ROAD_NAME_BOUND.getWidth()) - UISize.NEXT_ROAD_NAME_BOUND.getWidth() - 10 - (((actOrient == Configuration.ORIENTATION_PORTRAIT)) ? 0 : (UISize.BTN_ZOOM.getWidth() + UISize.ZOOMSCALE_LEVEL.getWidth()));
				x = UISize.ROUTE_TURN_BG.getWidth() + 15 + UISize.NEXT_ROAD_NAME_BOUND.getWidth();
				y = 5;

				// Stored before the right bound and the mask are positioned, because both read
				// this width to find their x.
				UISize.NEXT_ROAD_NAME_TXT.setWidth(w);

				int textSize = 0;

				if(scrResolution.get("dpi") <= 320) 	{
					// Text size follows the bounds image height, not this control's height.
					textSize =  (int)((float)UISize.NEXT_ROAD_NAME_BOUND.getHeight() * 0.4);
				}
				else if(scrResolution.get("dpi") > 320)
				{	textSize = (int)((float)UISize.NEXT_ROAD_NAME_BOUND.getHeight() * 0.4) / 2;	}


				o.SetBound(x, y, w, h);
				o.SetFont(
						textSize, 			// size of text
						1, 					// bold = 1 or italic = 2
						"DroidSans",		// font type
						0);					// is blur text

				o.SetShowCaption(1);
				o.SetVisible(1);
			}



			// UI_NEXT_ROAD_NAME_TEXT_BOUND_RIGHT
			o = ui.GetChildByUIID(30123);
			if(o.IsValid())
			{
				int w, h, x, y;
				w = UISize.NEXT_ROAD_NAME_BOUND.getWidth();
				h = UISize.NEXT_ROAD_NAME_BOUND.getHeight();
				x = UISize.ROUTE_TURN_BG.getWidth() + 15 + UISize.NEXT_ROAD_NAME_BOUND.getWidth() + UISize.NEXT_ROAD_NAME_TXT.getWidth();
				y = 5;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_NEXT_ROAD_NAME_TEXT_MASK_THAI
			o = ui.GetChildByUIID(301288);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.IMG_TMD.getHeight();
				// The width is also taken from the height, so the mask is square.
				w = UISize.IMG_TMD.getHeight();
				// Right-aligned inside the end of the road-name text area.
				x = UISize.ROUTE_TURN_BG.getWidth() + 15 + UISize.NEXT_ROAD_NAME_BOUND.getWidth() + UISize.NEXT_ROAD_NAME_TXT.getWidth() - w;
				y = 5;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}


			// UI_NFO_3D_IMAGE
			o = ui.GetChildByUIID(3010101);
			if(o.IsValid())
			{
				int w, h, x, y;
				// Side length is 100 plus 4 per UI_SCALE point. With UI_SCALE 50: 100 + 200 = 300,
				// and SetScale gets (300/400)*100 = 75.
				h = 100 + (int)(400.0f * UISize.UI_SCALE / 100.0f);
				w =  100 +(int)(400.0f * UISize.UI_SCALE / 100.0f);
				x = (actOrient == Configuration.ORIENTATION_PORTRAIT) ? (0) : (UISize.ROUTE_NEXT_TURN_BG.getWidth() + 5);
				// Bottom edge rests on the menu bar; portrait is at the left edge, landscape sits
				// right of the next-turn panel.
				y = size.cy - UISize.BTN_MENU.getHeight() - h;

				o.SetBound(x, y, w, h);
				o.SetScale((int)((w/400.0f) * 100));
				o.SetAnchor(3);
				o.SetVisible(1);
			}

			displayLaneinfoPosition();
			setRouteGuidance_TimeLapsMax(true);
			RGInfoDisplayUI.setIsValid(true);

			changeAxis(true);
		}
		else //Normal
		{
			// bottom bar beside the menu button
			o = ui.GetChildByUIID(20013);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_MENU.getHeight();
				x = UISize.BTN_MENU.getWidth() - 10;
				y = size.cy - UISize.BTN_MENU.getHeight();
				w = size.cx - x;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_TEXT_GO_TO_NAME
			o = ui.GetChildByUIID(20001);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_MENU.getHeight();
				// The text starts at x = 20 and spans the screen width less (menu width - 30).
				w = size.cx - (UISize.BTN_MENU.getWidth() - 30);
				x = 20;
				y = 0;

				int textSize = 0;

				if(scrResolution.get("dpi") <= 320) 	{
					textSize =  (int)((float)UISize.BTN_MENU.getHeight() * 0.4);
				}
				else if(scrResolution.get("dpi") > 320)
				{
					textSize = (int)((float)UISize.BTN_MENU.getHeight() * 0.4) / 2;
				}


				o.SetBound(x, y, w, h);
				o.SetFont(
						textSize, 			// size of text
						1, 					// bold = 1 or italic = 2
						"DroidSans",		// font type
						1);					// is blur text

				o.SetVisible(1);
			}

			// Guidance info is marked invalid before its controls are hidden.
			RGInfoDisplayUI.setIsValid(false);

			// UI TOP BACKGROUND
			o = ui.GetChildByUIID(30101);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_ROUTE_TURN_DIR
			o = ui.GetChildByUIID(30102);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// ROUTE_TURN_DIR_TEXT
			o = ui.GetChildByUIID(30103);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}


			// UI NEXT TURN BACKGROUND
			o = ui.GetChildByUIID(30111);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_ROUTE_NEXT_TURN_DIR
			o = ui.GetChildByUIID(30112);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// ROUTE_NEXT_TURN_DIR_TEXT
			o = ui.GetChildByUIID(30113);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}



			// UI_NEXT_ROAD_NAME_TEXT_BOUND
			o = ui.GetChildByUIID(30121);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_NEXT_ROAD_NAME_TEXT
			o = ui.GetChildByUIID(30122);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}



			// UI_NEXT_ROAD_NAME_TEXT_BOUND_RIGHT
			o = ui.GetChildByUIID(30123);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_NEXT_ROAD_NAME_TEXT_MASK_THAI
			o = ui.GetChildByUIID(301288);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_NFO_3D_IMAGE
			o = ui.GetChildByUIID(3010101);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			setRouteGuidance_TimeLapsMax(false);
			setRouteGuidance_TimeLapsMini(false);
			display_RouteGuidance_laneinfo(null,false);

			cm.NeedUpdate(2, null);
			changeAxis(true);
		}


		if(TalMap.GetActState() == 3)
		{
			// route planning result bar
			o =	ui.GetChildByUIID(30141);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_MENU.getHeight();
				w = size.cx;

				x = 0;
				y = size.cy - h;

				// width of each result text
				int textW = (size.cx / 3) - 6 - UISize.IMG_RP_RESULT.getWidth() - 6 - 6;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);


				// UI_IMG_RP_RESULT_DOT
				o = ui.GetChildByUIID(30142);
				w = UISize.IMG_RP_RESULT.getWidth();
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6;
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);

				// UI_TEXT_RP_RESULT_DIST
				o = ui.GetChildByUIID(30145);
				w = textW;
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6 + UISize.IMG_RP_RESULT.getWidth() + 6;
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);

				// UI_IMG_RP_RESULT_DOT
				o = ui.GetChildByUIID(30143);
				w = UISize.IMG_RP_RESULT.getWidth();
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6 + (size.cx / 3);
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);

				// UI_TEXT_RP_RESULT_TIME
				o = ui.GetChildByUIID(30146);
				// Time is narrowed by a third and arrival widened by the same amount. With textW
				// 252: time is 168, arrival is 336, and the third dot and arrival text shift left
				// by 84.
				w = textW - (textW / 3);
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6 + (size.cx / 3) + UISize.IMG_RP_RESULT.getWidth() + 6;
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);

				// UI_IMG_RP_RESULT_DOT
				o = ui.GetChildByUIID(30144);
				w = UISize.IMG_RP_RESULT.getWidth();
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6 + (2 * (size.cx / 3)) - (textW / 3);
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);

				// UI_TEXT_RP_RESULT_ARR.
				o = ui.GetChildByUIID(30147);
				w = textW + (textW / 3);
				h = UISize.IMG_RP_RESULT.getHeight();
				x = 6 + (2 * (size.cx / 3)) + UISize.IMG_RP_RESULT.getWidth() + 6 - (textW / 3);
				y = (UISize.BTN_MENU.getHeight() - UISize.IMG_RP_RESULT.getHeight()) / 2;

				o.SetBound(x, y, w, h);
				o.SetVisible(1);


				if(RPMan.getInstance().isValidSearchResultList())
				{
					TMRPSearchResultList TRList = RPMan.getInstance().getRPSearchResultList();
					if(TRList.IsValid())
					{
						ui.GetChildByUIID(30145).SetCaption(
								(TRList.TotalLength() / 1000) + " km");

						ui.GetChildByUIID(30146).SetCaption(ApolloUtil.secToHHMM(TRList.TotalTravelTime()));

						// 12-hour English clock. The arrival time is now plus the travel seconds
						// converted to milliseconds.
						Format formatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
						String dateArr = formatter.format(System.currentTimeMillis()
								+ TRList.TotalTravelTime() * 1000);
						ui.GetChildByUIID(30147).SetCaption(dateArr);
					}
				}
			}

			// UI_BTN_RP_RESULT_COST
			o = ui.GetChildByUIID(30148);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_RP_RESULT_COST.getHeight();
				w = size.cx;

				x = 0;
				y = size.cy - UISize.BTN_MENU.getHeight() - h - (actOrient == Configuration.ORIENTATION_PORTRAIT ?
																	(UISize.BTN_RP_RESULT.getHeight() / 2) : 5);

				// Height stretches from y down to the top of the menu bar, not just the cost
				// button height.
				o.SetBound(x, y, w, size.cy - y - UISize.BTN_MENU.getHeight());
				o.SetVisible(1);
			}

			// UI_IMG_RP_RESULT_TMP
			o = ui.GetChildByUIID(30153);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = 3;
					// "* +4" is plain multiplication by 4: four result buttons plus 20.
					w = (UISize.BTN_RP_RESULT.getWidth() * +4) + 20;
					x = (size.cx - w) / 2;
					y = size.cy - UISize.BTN_MENU.getHeight() - UISize.BTN_RP_RESULT_COST.getHeight() - 3;
				}
				else
				{
					h = UISize.BTN_RP_RESULT_COST.getHeight() - 20;
					w = 3;
					// In landscape this divider sits between the three cost buttons and the four
					// result buttons, all centred as one row.
					x = (size.cx - (UISize.BTN_RP_RESULT_COST.getWidth() * 3 +
							UISize.BTN_RP_RESULT.getWidth() * 4)) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 3);
					y = size.cy - UISize.BTN_MENU.getHeight() - h -
							((UISize.BTN_RP_RESULT_COST.getHeight() - h) / 2);
				}

				o.SetBound(x, y, w, h);
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT_COST_FASTEST
			o = ui.GetChildByUIID(30149);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_RP_RESULT_COST.getHeight();
				w = UISize.BTN_RP_RESULT_COST.getWidth();
				// The three cost buttons are centred as a group. In landscape the group also
				// includes the four result buttons on the same row.
				x = (size.cx - (UISize.BTN_RP_RESULT_COST.getWidth() * 3 +
						(actOrient == Configuration.ORIENTATION_PORTRAIT ? 0 :
								UISize.BTN_RP_RESULT.getWidth() * +4))) / 2;
				y = size.cy - UISize.BTN_MENU.getHeight() - h;

				TMUIButton b = TMUIButton.Create_2(ui);
				b.Attach(o.GetObjectHandle());

				b.SetBound(x, y, w, h);

				Drawable d;
				String s;

				if(isLangType_Thai())
				{
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_fastest_th);
					s = "BTN_FASTEST_TH";
				}
				else
				{
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_fastest);
					s = "BTN_FASTEST";
				}

				if (!b.GetName().equalsIgnoreCase(s))
				{
					TMMagicImageList li = am.GetMagicImageListDrawable(im, s, 2, d);
					if (li != null) b.SetImageList(li);
					b.SetName(s);
				}
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT_COST_SHORTEST
			o = ui.GetChildByUIID(30150);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_RP_RESULT_COST.getHeight();
				w = UISize.BTN_RP_RESULT_COST.getWidth();
				x = (size.cx - (UISize.BTN_RP_RESULT_COST.getWidth() * 3 +
						(actOrient == Configuration.ORIENTATION_PORTRAIT ? 0 :
								UISize.BTN_RP_RESULT.getWidth() * +4))) / 2 + UISize.BTN_RP_RESULT_COST.getWidth();
				y = size.cy - UISize.BTN_MENU.getHeight() - h;

				TMUIButton b = TMUIButton.Create_2(ui);
				b.Attach(o.GetObjectHandle());

				b.SetBound(x, y, w, h);

				Drawable d;
				String s;

				if(isLangType_Thai())
				{
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_shortest_th);
					s = "BTN_SHORTEST_TH";
				}
				else
				{
					d =  TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_shortest);
					s = "BTN_SHORTEST";
				}

				if (!b.GetName().equalsIgnoreCase(s))
				{
					TMMagicImageList li = am.GetMagicImageListDrawable(im, s, 2, d);
					if (li != null) b.SetImageList(li);
					b.SetName(s);
				}
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT_COST_RECOMMEND
			o = ui.GetChildByUIID(30151);
			if(o.IsValid())
			{
				int w, h, x, y;
				h = UISize.BTN_RP_RESULT_COST.getHeight();
				w = UISize.BTN_RP_RESULT_COST.getWidth();
				x = (size.cx - (UISize.BTN_RP_RESULT_COST.getWidth() * 3 +
						(actOrient == Configuration.ORIENTATION_PORTRAIT ? 0 :
								UISize.BTN_RP_RESULT.getWidth() * +4))) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 2);
				y = size.cy - UISize.BTN_MENU.getHeight() - h;

				TMUIButton b = TMUIButton.Create_2(ui);
				b.Attach(o.GetObjectHandle());

				b.SetBound(x, y, w, h);

				Drawable d;
				String s;

				if(isLangType_Thai())
				{
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_recommend_th);
					s = "BTN_RECOMMEND_TH";
				}
				else
				{
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_recommend);
					s = "BTN_RECOMMEND";
				}
				if (!b.GetName().equalsIgnoreCase(s))
				{
					TMMagicImageList li = am.GetMagicImageListDrawable(im, s, 2, d);
					if (li != null) b.SetImageList(li);
					b.SetName(s);
				}
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30155);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_RP_RESULT.getHeight();
					w = UISize.BTN_RP_RESULT.getWidth();
					// In portrait the four result buttons are centred on their own row above the
					// cost buttons. y is the bottom edge, so SetBound uses y - h.
					x = (size.cx - (w * 4)) / 2;
					y = size.cy - UISize.BTN_MENU.getHeight() - 5 - UISize.BTN_RP_RESULT_COST.getHeight();
				}
				else
				{
					h = UISize.BTN_RP_RESULT.getHeight();
					w = UISize.BTN_RP_RESULT.getWidth();
					x = (size.cx - ((w * 4) + (UISize.BTN_RP_RESULT_COST.getWidth() * 3))) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 3);
					y = size.cy - UISize.BTN_MENU.getHeight() - 5;
				}

				o.SetBound(x, y - h, w, h);
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30154);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_RP_RESULT.getHeight();
					w = UISize.BTN_RP_RESULT.getWidth();
					x = (size.cx - (w * 4)) / 2 + w;
					y = size.cy - UISize.BTN_MENU.getHeight() - 5 - UISize.BTN_RP_RESULT_COST.getHeight();
				}
				else
				{
					h = UISize.BTN_RP_RESULT.getHeight();
					w = UISize.BTN_RP_RESULT.getWidth();
					x = (size.cx - ((w * 4) + (UISize.BTN_RP_RESULT_COST.getWidth() * 3))) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 3) + w;
					y = size.cy - UISize.BTN_MENU.getHeight() - 5;
				}

				o.SetBound(x, y - h, w, h);
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30156);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					w = UISize.BTN_RP_RESULT.getWidth();
					h = UISize.BTN_RP_RESULT.getHeight();
					x = (size.cx - (w * 4)) / 2 + (w * 2);
					y = size.cy - UISize.BTN_MENU.getHeight() - 5 - UISize.BTN_RP_RESULT_COST.getHeight();
				}
				else
				{
					w = UISize.BTN_RP_RESULT.getWidth();
					h = UISize.BTN_RP_RESULT.getHeight();
					x = (size.cx - ((w * 4) + (UISize.BTN_RP_RESULT_COST.getWidth() * 3))) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 3) + w * 2;
					y = size.cy - UISize.BTN_MENU.getHeight() - 5;
				}

				o.SetBound(x, y - h, w, h);
				o.SetVisible(1);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30157);
			if(o.IsValid())
			{
				int w, h, x, y;
				if(actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					w = UISize.BTN_RP_RESULT.getWidth();
					h = UISize.BTN_RP_RESULT.getHeight();
					x = (size.cx - (w * 4)) / 2 + (w * 3);
					y = size.cy - UISize.BTN_MENU.getHeight() - 5 - UISize.BTN_RP_RESULT_COST.getHeight();
				}
				else
				{
					w = UISize.BTN_RP_RESULT.getWidth();
					h = UISize.BTN_RP_RESULT.getHeight();
					x = (size.cx - ((w * 4) + (UISize.BTN_RP_RESULT_COST.getWidth() * 3))) / 2 + (UISize.BTN_RP_RESULT_COST.getWidth() * 3) + w * 3;
					y = size.cy - UISize.BTN_MENU.getHeight() - 5;
				}

				o.SetBound(x, y - h, w, h);
				o.SetVisible(1);
			}

			// Exactly one cost button is marked selected: index 1 with auto-change off; the other
			// two get index 0 with auto-change on. The CostBtns fields must already be assigned,
			// or these calls throw.
			if(RPMan.E_COST_TYPE.FASTEST == RPMan.getInstance().getCostType())
			{
				CostBtns.fastest.SetImageAutoChange(0);
				CostBtns.shortest.SetImageAutoChange(1);
				CostBtns.recommend.SetImageAutoChange(1);

				CostBtns.fastest.SetItemIndex(1);
				CostBtns.shortest.SetItemIndex(0);
				CostBtns.recommend.SetItemIndex(0);
			}
			else if(RPMan.E_COST_TYPE.SHORTEST == RPMan.getInstance().getCostType())
			{
				CostBtns.fastest.SetImageAutoChange(1);
				CostBtns.shortest.SetImageAutoChange(0);
				CostBtns.recommend.SetImageAutoChange(1);
				CostBtns.fastest.SetItemIndex(0);
				CostBtns.shortest.SetItemIndex(1);
				CostBtns.recommend.SetItemIndex(0);
			}
			else if(RPMan.E_COST_TYPE.RECOMMEND == RPMan.getInstance().getCostType())
			{
				CostBtns.fastest.SetImageAutoChange(1);
				CostBtns.shortest.SetImageAutoChange(1);
				CostBtns.recommend.SetImageAutoChange(0);
				CostBtns.fastest.SetItemIndex(0);
				CostBtns.shortest.SetItemIndex(0);
				CostBtns.recommend.SetItemIndex(1);
			}
			// The layers button is hidden while route planning results are shown.
			ui.GetChildByUIID(10006).SetVisible(0);
		}
		else
		{
			// route planning result bar
			o =	ui.GetChildByUIID(30141);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT_COST
			o = ui.GetChildByUIID(30148);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT_COST_RECOMMEND
			o = ui.GetChildByUIID(30151);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT_COST_FASTEST
			o = ui.GetChildByUIID(30149);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT_COST_SHORTEST
			o = ui.GetChildByUIID(30150);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_IMG_RP_RESULT_TMP
			o = ui.GetChildByUIID(30153);
			if(o.IsValid())
			{
				// The temporary image also has its image display turned off, not just its
				// visibility.
				TMUIImage i = TMUIImage.Create(ui);
				i.Attach(o.GetObjectHandle());

				i.SetShowImage(0);
				i.SetVisible(0);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30154);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30155);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30156);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			// UI_BTN_RP_RESULT.
			o = ui.GetChildByUIID(30157);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}
		}

		// Only states 2, 6, 7, 11, 12 and 15 show the centre marker and point menu; every other
		// state hides them.
		if(TalMap.GetActState() != 2 &&
				TalMap.GetActState() != 6 &&
				TalMap.GetActState() != 7 &&
				TalMap.GetActState() != 11 &&
				TalMap.GetActState() != 15 &&
				TalMap.GetActState() != 12)
		{
			// POINTMENU
			o = ui.GetChildByUIID(10010);
			if(o.IsValid())
			{
				o.SetVisible(0);
				TMUIButton b = TMUIButton.Create_2(mTalMap.GetCtrlMan().GetUIMan());
				b.Attach(o.GetObjectHandle());
				// The caption is used as a shown/hidden marker; the layout at 1323 reads it back
				// to decide whether to reopen the menu.
				b.SetCaption("pointmenu_hidden");
			}

			// UI CENTER
			o = ui.GetChildByUIID(30004);
			if(o.IsValid())
			{
				o.SetVisible(0);
			}

			LastPlanningPosition_PointMenu(false, false);
			displayBackToCar(false);
		}
		else
		{
			changeAxis(false);
			if(TalMap.GetActState() == 6 || TalMap.GetActState() == 7)
			{
				// States 6 and 7 always reset the zoom level to 2.
				stt.SetLevel(2);
			}

			// UI CENTER
			o = ui.GetChildByUIID( 30004);
			if(o.IsValid())
			{
				int x, y, w, h;
				h = UISize.IMG_CENTER.getHeight();
				w = UISize.IMG_CENTER.getWidth();
				x = (size.cx /2) - (w /2);
				y = (size.cy /2) - (h /2);
				o.SetBound(x, y, w, h);

				o.SetVisible(1);
			}

			// Right after simulation (previous state 4) the point menu and back-to-car controls
			// are left as they are.
			if(TalMap.GetPreActState() != 4)
			{
				// POINTMENU
				int w, h, x, y;

				String imgName;
				Drawable d;
				TMMagicImageList li;
				if (actOrient == Configuration.ORIENTATION_PORTRAIT)
				{
					h = UISize.BTN_POINTMENU.getHeight();
					w = UISize.BTN_POINTMENU.getWidth();
					y = (stt.GetSizeDP().cy / 2) - (UISize.BTN_POINTMENU.getHeight() / 2);
					x = 0;
					imgName = "BTN_POINTMENU";
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu);
				}
				else
				{
					// The landscape image is the rotated variant, so width and height are swapped.
					h = UISize.BTN_POINTMENU.getWidth();
					w = UISize.BTN_POINTMENU.getHeight();
					x = (stt.GetSizeDP().cx) - w - UISize.BTN_ZOOM.getWidth() - 20;
					y = 0;
					imgName = "BTN_POINTMENU_HORI";
					d = TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_hori);
				}

				li = am.GetMagicImageListDrawable(im, imgName, 2, d);

				o = ui.GetChildByUIID(10010);
				int curPointMenuVisible = 0;
				if(o.IsValid())
				{
					TMUIButton b = TMUIButton.Create_2(ui);
					b.Attach(o.GetObjectHandle());

					if (li != null) b.SetImageList(li);
					b.SetBound(x, y, w, h);

					// The button is made visible only when checkLicense is set; otherwise its
					// visibility is left unchanged.
					if(checkLicense) b.SetVisible(1);
					if("pointmenu_shown".equals(b.GetCaption()) ) curPointMenuVisible = 1;
				}

				// State 12 never reopens the menu, even if its caption says it was shown.
				if((TalMap.GetActState() != 12) && curPointMenuVisible == 1)
				{
					LastPlanningPosition_PointMenu(true, true);
				}
				else if(TalMap.GetActState() == 6 || TalMap.GetActState() == 7)
				{
					hidePointMenus();
				}
				else
				{
					LastPlanningPosition_PointMenu(false, false);
				}

				// BACK TO CAR
				if(   TalMap.GetActState() == 6
						|| TalMap.GetActState() == 7
						|| TalMap.GetActState() == 11
						|| TalMap.GetActState() == 15
						|| TalMap.GetActState() == 12)
				{
					displayBackToCar(false);
				}
				else
				{
					displayBackToCar(true);
				}
			}
		}

		if(TalMap.GetActState() == 1)
		{
			setRouteGuidance_TimeLapsMini(true);
			displayBackToCar(false);

		}

		// Update request issued while the lock is still held.
		cm.NeedUpdate(4, null);

		MapGlobalUnLock();

		// Runs after the unlock.
		TalMapViewApollo.changeShowScale(TalMap.GetCtrlMan().GetTCMan().GetDisplay().scale);
	}

	public static void SetZoomScalePoint(Context context) {
		TMUIMan uiMan = mTalMap.GetCtrlMan().GetUIMan();
		int level = mTalMap.GetCtrlMan().GetControlState().GetLevel();
		TMUIObj levelText = uiMan.GetChildByUIID(30011);
		if (levelText.IsValid()) {
			levelText.SetCaption(String.valueOf(level));
			levelText.Update();
		}
		TMUIObj zoomPoint = uiMan.GetChildByUIID(30006);
		if (zoomPoint.IsValid()) {
			int orientation = context.getResources().getConfiguration().orientation;
			// move the zoom marker along the zoom bar by level
			zoomPoint.SetTop(UISize.BTN_ZOOM.getHeight() * 3 / 13 * level + 4);
			zoomPoint.Update();
		}
		changeDisplay(TalMap.GetCtrlMan().GetTCMan().GetDisplay().display);
	}

	public static String changeCarMode() {
		if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().display==0)
			return "TOP";
		return "PER";
	}

	public static void changeDisplay(int on) {

		TMControlState cstate = mTalMap.GetCtrlMan().GetControlState();
		TMVector rot = cstate.GetRotate();

		int i = cstate.GetLevel();
		// The level from the control state indexes mLevelZoom directly, so it must lie between 0
		// and 12 or the lookup throws.
		double level = mLevelZoom[i];

		// Keeps the stored width and height in step with the activity orientation before the top
		// margin is derived from "H"; both keys must already be present or the unboxing throws.
		if (TalMap.GetActOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			if (scrResolution.get("H") < scrResolution.get("W")) {
				switchScr();
			}
		} else {
			if (scrResolution.get("H") > scrResolution.get("W")) {
				switchScr();
			}
		}

		// Display 0 is the flat top view, matching "TOP" in changeCarMode, so any tilt is cleared.
		if (on == 0) {
			if (on == 0) {
				if (rot.x != 0)
					rot.x = 0;
			}
		} else {
			if(i< 6) {
				double maxAngle = 78;

				// The tilt is scaled between mLevelZoom[0] and mLevelZoom[6]: at level 0 minMax is
				// 0 and the map tilts the full 78 degrees, approaching level 6 it tilts toward 0,
				// and from level 6 on it stays flat.
				double max = mLevelZoom[6] - mLevelZoom[0];
				// If both end levels share the same zoom value the span is zero, the division is
				// skipped and the rotation is left as it was.
				if(max!=0) {
					double min = level - mLevelZoom[0];
					double minMax = min / max;
					double anti_minMax = 1 - minMax;
					if(anti_minMax<=1){
						// Reserves 11% of the screen height as a top margin while tilted, for
						// example 176 pixels on a 1600-pixel-high screen.
						cstate.SetDilationDrawTopMargin((int) ( scrResolution.get("H") * 0.11));
						// The tilt is negative about the x axis, so a larger minMax means a
						// flatter view.
						rot.x = -(float)((1 - minMax) * maxAngle + 0);
					}
				}
			} else {
				rot.x = 0;
			}
		}

		cstate.SetRotate(rot);
	}

	public static void changeShowScale(int on) {
		TMUIMan ui = mTalMap.GetCtrlMan().GetUIMan();
		if (on == 0 && TalMap.GetActOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			ui.SetShowScale(6);
		} else {
			ui.SetShowScale(0);
		}
	}

	public static void changeAxis(boolean isKaruta) {
		TMCtrlMan ctrl = mTalMap.GetCtrlMan();
		boolean is2DMode = true;
		if (isKaruta && 1 == ctrl.GetVehicleMan().GetHeadingUpMode())
			is2DMode = false;
		TMVector rot = ctrl.GetControlState().GetTranslate();
		// Only heading-up mode with isKaruta set shifts the map down by 0.4 units; every other
		// case centres it at 0.
		rot.y = is2DMode ? 0.0F : -0.4F;
		ctrl.GetControlState().SetTranslate(rot);
		ctrl.GetUIMan().Update();
	}

	public static void changeLanguage(int lang) {
		// The label language stays as it is under a Korean locale.
		if(ApolloString.isKoreanLoc())
			return;
		int value = mTalMap.GetCtrlMan().GetMapMan().GetValue(300, 0);
		if (lang == 0) {
			mTalMap.GetCtrlMan().GetMapMan().SetValue(300,2,0);
		} else if (lang == 1) {
			mTalMap.GetCtrlMan().GetMapMan().SetValue(300,1,0);
		}
		// The road name is refreshed only when the requested language differs from the value read
		// before it was set.
		if (value != lang) {
			TalMapViewApollo.changeAdminName(true);
		}
	}

	public static void changeAdminName(boolean isRoadName) {
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		TMControlState state = ctrlMan.GetControlState();
		ctrlMan.GetUIMan();
		TMMapPos center = state.GetLLCenter();
		if (isRoadName) {
			showNearRoadName(center.lon, center.lat);
		} else {
			SRPAdminMan adminMan = SRPAdminMan.getInstance();
			if (adminMan != null && adminMan.IsValid()) {
				String adminName = adminMan.GetAdminNameByPos(-1, center.lon, center.lat, ", ");
				if (adminName != null) {
					setAdminName(adminName);
				}
			}
		}
	}

	public static void changeCarImage(int carType) {
		TMVehicleItem vehicle = mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle();
		TMPOIStyleBase style = vehicle.GetPOIStyle();
		Drawable srcDrawable;
		String imgName;
		if (carType == 0) {
			if (getCarMode() == 1) {
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car1_p);
				imgName = "CAR1_P";
			} else {
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car1_t);
				imgName = "CAR1_T";
			}
		} else if (getCarMode() == 1) {
			srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car2_p);
			imgName = "CAR2_P";
		} else {
			srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car2_t);
			imgName = "CAR2_T";
		}
		// The car image is loaded as a list of 36 frames; the style keeps its old image if loading
		// returns null.
		TMMagicImageList carImgList = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImageListDrawable(
				mTalMap.GetCtrlMan().GetImageMan(), imgName, 36, srcDrawable);
		if (carImgList != null) {
			style.SetImage(255, carImgList);
		}
		vehicle.SetPOIStyle(style);
		vehicle.GetDestStyle().SetPen(TMNative.TM_RGB(51, 153, 255), 2.0F, 1);
	}

	public static void changeOrientation(int orientation) {
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		TMVehicleMan vehicleMan = ctrlMan.GetVehicleMan();
		// Orientation 1 selects heading-up mode and any other value selects north-up.
		vehicleMan.SetHeadingUpMode(1 == orientation ? 1 : 0);
		ctrlMan.GetUIMan().Update();
	}

	public static void changeFontSize(int size) {
		TMThemeMan man = mTalMap.GetCtrlMan().GetThemeMan();
		int ptSize;

		switch (size) {
			case 0:
				ptSize = ApolloUtil.GetMapFontSize(0);
				break;
			case 1:
				ptSize = ApolloUtil.GetMapFontSize(1);
				break;
			case 2:
				ptSize = ApolloUtil.GetMapFontSize(2);
				break;

			default:
				// Unknown sizes fall back to 9 points, or 10 when the language type is Thai.
				ptSize = 9;
				if(isLangType_Thai())
					ptSize++;
				break;
		}
		man.SetBaseFontSize(ptSize);
	}

	public static void changeImage_Route_PlayPause_Button(boolean isPlay) {
		if (mTMUIBtn_Route_PlayPause != null && mTMUIBtn_Route_PlayPause.IsValid()) {
			String imgName;
			Drawable srcDrawable;
			if (isPlay) {
				imgName = "BTN_SIMULATION_PAUSE";
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_pause);
			} else {
				imgName = "BTN_SIMULATION_PLAY";
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_play);
			}
			TMMagicImageList bigButtonImgList = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImageListDrawable(
					mTalMap.GetCtrlMan().GetImageMan(), imgName, 2, srcDrawable);
			if (bigButtonImgList != null) {
				mTMUIBtn_Route_PlayPause.SetImageList(bigButtonImgList);
				mTMUIBtn_Route_PlayPause.SetCaption(isPlay ? "pause" : "play");
				mTMUIBtn_Route_PlayPause.Update();
			}
		}
	}

	/**
	 *  Search result
	 */
	public static boolean ShowSearchResult(int lon, int lat, String name) {
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		ctrlMan.GetUIMan();
		TMMasterControlState state = ctrlMan.GetControlState();
		// Position sync is turned off first so the vehicle does not pull the map back from the
		// search result.
		ctrlMan.GetVehicleMan().SetPosSyncMode(0);

		// A zero longitude or latitude is taken as no position, so the map keeps its current
		// centre but still zooms to level 2.
		if ( lon != 0  && lat != 0 ) {
			state.SetLLCenter(lon,lat);
		}
		state.SetLevel(2);
		return true;
	}

	/**
	 * TmcThread
	 */
	public static void StartTMCThread() {
		// Any running TMC thread is told to stop before a new one starts, so at most one is
		// referenced at a time; the old thread is not joined and may still be finishing.
		if (mTMCThread != null) {
			mTMCThread.setRunning(false);
			mTMCThread = null;
		}
		mTMCThread = new TMCThread(mTalMap);
		// As a daemon thread it does not keep the process alive on exit.
		mTMCThread.setDaemon(true);
		mTMCThread.start();

	}

	public static void StopTMCThread() {
		if (mTMCThread != null) {
			mTMCThread.setRunning(false);
			mTMCThread = null;
		}
		// Traffic info is cleared even when no thread was running.
		mTalMap.GetCtrlMan().GetMapMan().TrafficInfoCommand(-1,"",0,(byte)0);
	}

	public static void StopTMDService() {
		if (TMDTimer != null) {
			// The timer is cancelled only when licensed; otherwise it stays set.
			if(ApolloUtil.mLicense) {
				TMDTimer.cancel();
				TMDTimer.purge();
				TMDTimer = null;
			}
		}
	}

	private void alertSoundPOIWarinig(RGPosUIInfo mStartingPoint) {

		boolean isCheckedPOIWarning = false;

		// Alert Sound & display
		for(int j=0; j< ApolloUtil.poiWarningMaxVoiceCondition; j++) {
			for (PoiWarningVoiceGson voiceGson : ApolloUtil.poiWarningVoiceGson) {
				if (!isCheckedPOIWarning) {
					// A voice type with fewer conditions than the current index is skipped at that
					// index.
					if(j < voiceGson.getVoice().size()) {
						for (PoiWarningGson poiGson : poiWarningGson) {
							if (!isCheckedPOIWarning) {
								if (voiceGson.getType().equalsIgnoreCase(poiGson.getType())) {
									int posX = mStartingPoint.mmpos.lon;
									int posY = mStartingPoint.mmpos.lat;
									int targetLon = ApolloUtil.DegreeToLL(poiGson.getLon());
									int targetLat = ApolloUtil.DegreeToLL(poiGson.getLat());
									double distanceToTarget = SRLUtility.GetDistance(posX, posY, targetLon, targetLat);
									double angleToTarget = SRLUtility.GetAngleFromLine(posX, posY, targetLon, targetLat);

									// Only POIs in the travel direction are considered, and a POI
									// counts only when its distance lies inside the voice
									// condition's begin and end, both inclusive.
									if (CheckAngle(mStartingPoint.mmpos.angle, angleToTarget)) {
										PoiWarningVoiceGson.Voice voice = voiceGson.getVoice().get(j);
										if (distanceToTarget >= voice.getBegin() && distanceToTarget <= voice.getEnd()) {
											isCheckedPOIWarning = true;
											// Speech and caption are skipped while another sound
											// plays, but the icon below may still change.
											if (!TalMap.GetCtrlMan().GetSoundMan().isSoundPlay()) {
												// The same POI is not announced twice in a row; this
												// break leaves only the POI loop and also skips the
												// icon update for this pass.
												if ((IdPOITTSPlay.equalsIgnoreCase(poiGson.getID()))) {
													break;
												}
												IdPOITTSPlay = poiGson.getID();
												String mess = "";

												// display
												if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0) {
													mess = mStartingPoint.nextroadname + ", " + voice.getTextTH() + poiGson.getNameTH();
												} else {
													mess = mStartingPoint.nextroadname + ", " + voice.getTextEN() + poiGson.getNameEN();
												}
												RGInfoDisplayUI.txtNextRoadName.SetCaption(mess);
												RGInfoDisplayUI.txtNextRoadName.SetSlide(25);

												// tts
												if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().audio_language == 0) {
													TTSMan.getInstance(getContext()).setLocale(new Locale("th")).speak(voice.getTTSTH() + poiGson.getTTSTH());
												} else {
													TTSMan.getInstance(getContext()).setLocale(Locale.US).speak(voice.getTTSEN() + poiGson.getTTSEN());
												}
											}
											// The icon is swapped only when the displayed POI
											// changes, avoiding reloads on every position update.
											if ((!IdPOIShowing.equalsIgnoreCase(poiGson.getID()))) {
												IdPOIShowing = poiGson.getID();
												// image
												Drawable drawable = TalMap.mContext.getResources().getDrawable(ApolloCode.getIconTimeLapsMax(voice.getIcon()));
												TMMagicImage img = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(),
														voice.getIcon(), drawable);
												if (img != null) {
													RGInfoDisplayUI.imgTimeLaps_Max.SetImage(img);
												}
												isAlertPOIWarning = true;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// When no POI is in range any more, the plain road name and default icon return and the
		// played and shown IDs are reset, so the same POI can warn again later.
		if(!isCheckedPOIWarning && isAlertPOIWarning) {
			RGInfoDisplayUI.txtNextRoadName.SetCaption(" " + mStartingPoint.nextroadname );
			RGInfoDisplayUI.txtNextRoadName.SetSlide(25);
			clearTimeLapIcon();
		}
	}

	private void clearTimeLapIcon() {
		Drawable p = TalMap.mContext.getResources().getDrawable(R.drawable.map_timelaps_max);
		TMMagicImage image = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(), "BTN_TIMELAPS_MAX", p);
		if (image != null) {
			RGInfoDisplayUI.imgTimeLaps_Max.SetImage(image);
		}
		isAlertPOIWarning = false;
		IdPOITTSPlay = "";
		IdPOIShowing = "";
	}

	public static void autoCheckTheme() {
		if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor==0) {
			Date now = new Date(System.currentTimeMillis());
			SimpleDateFormat simpleDateformat = new SimpleDateFormat("HH");
			String strNow = simpleDateformat.format(now);
			boolean check = true;
			// Hours 06 through 17 count as day; every other hour counts as night.
			if (Integer.parseInt(strNow) <= 17 && Integer.parseInt(strNow) >= 6) {
				check = true;
			} else {
				check = false;
			}
			// bThemeSetting is true while the dark theme is loaded
			if (bThemeSetting == check) {
				loadTheme(false);
				setTMDToolBarImg();
			}
		}
	}

	private void calculateRoute() {
		TalMap.setRouteStatus(true);
		// The via-point prompt appears only when via points exist and the activity state is not
		// 14; otherwise the search starts at once.
		if(TalMap.GetActState()!=14 && RPMan.getInstance().hasViaPos()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			DisplayLangMan displayLangMan =  TalMap.GetCtrlMan().GetDLMan();
			View customTitle = ApolloUtil.DialogCustomTitle((Activity) getContext(), getContext().getString(R.string.app_name), false);
			View customLayout = ApolloUtil.DialogCustomView((Activity) getContext() , "g_include_via_point", false, true);
			dialog.setView(customLayout);
			dialog.setCustomTitle(customTitle);
			dialog.setPositiveButton(displayLangMan.GetRString(getContext(),
					"g_ok"),new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					startRouteSearchActivity();
				}
			});
			dialog.setNegativeButton(displayLangMan.GetRString(getContext(),
					"g_cancel"),new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					//Cancel deleted pos via point and roadName
					RPMan.getInstance().clearViaPosList();
					RPMan.getInstance().clearViaRoadNameList();
					startRouteSearchActivity();
				}
			});
			AlertDialog alert = dialog.create();
			alert.show();
			//*** Set Font button for dialog ***
			Button btnYes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
			displayLangMan.SetButtonTypeFace(btnYes, 0);
			Button btnNo = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
			displayLangMan.SetButtonTypeFace(btnNo, 0);
		}else{
			startRouteSearchActivity();
		}
	}

	public static void cancelRoute() {
		mIsChecked_DestinationDistance = false;
		RGSoundCode.mIsChecked_DestinationDistance = false;
		removeRouteTimer();
		TMCtrlMan TalMapCtrlMan = mTalMap.GetCtrlMan();
		// Integer.MIN_VALUE for both coordinates marks the destination as unset.
		TMMapPos DestPos = new TMMapPos(Integer.MIN_VALUE, Integer.MIN_VALUE);
		TalMapCtrlMan.GetVehicleMan().GetDefaultVehicle().SetDestPos(DestPos);

		if(RPMan.getInstance().isValidSearchResultList()) {
			// Guidance is paused and given 100 ms before its path list is reset, then restarted
			// after sound stops, so it never runs on a cleared route.
			TalMap.GetCtrlMan().GetRGMan().pauseRG();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			TalMap.GetCtrlMan().GetRGMan().setPathResultList(0);
			RPMan.getInstance().clear();
			TalMap.GetCtrlMan().GetSoundMan().StopThread();
			TalMap.GetCtrlMan().GetRGMan().startRG();
		}else{
			RPMan.getInstance().clear();
		}

		ClearTMDPoint();
		ClearPOIWarning();

		// The POI warning state is reset so a later route starts with no warnings shown or played.
		isAlertPOIWarning = false;
		IdPOITTSPlay = "";
		IdPOIShowing = "";
		mLinkId = -1;
		poiWarningGson = null;

		TalMap.SetActState(1, true);
		StopTMDService();
		RPMan.getInstance().resetRIDX();
		TalMap.setRouteStatus(false);
		RGInfoDisplayUI.imgTMD.SetVisible(0);
		RGInfoDisplayUI.imgTMD.SetCaption("");
		RGInfoDisplayUI.imgJCV.SetShowImage(0);
		createLastCarPositionUI(null, 0, 0);
	}

	public static void changePOINameVisible(int on) {
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		int visible = 0;
		// Mode 0 gives visibility value 7 and any other mode gives 13.
		if (on == 0) {
			visible = 7;
		} else {
			visible = 13;
		}
		ctrlMan.GetMapMan().SetVisible(visible);

	}

	private static void changeImage_Route_SpeedControl_Button(TMUIObj button, boolean reset) {
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		TMUIButton btn = TMUIButton.Create_2(ctrlMan.GetUIMan());
		btn.Attach(button.GetObjectHandle());
		if (!btn.IsValid()) return;
		TMImageMan imgMan = ctrlMan.GetImageMan();
		ArchiveMan archiveMan = TalMap.GetCtrlMan().GetArchiveMan();
		// The tag holds the current speed 1 to 3; each press moves to the next speed and wraps
		// from 3 back to 1, and reset forces 1.
		int touchid = btn.GetTag() + 1;

		if (touchid > 3) touchid = 1;
		if (reset)
			touchid = 1;
		String imgName;
		Drawable srcDrawable;

		switch (touchid) {
			case 2:
				imgName = "BTN_SIMULATION_SPEED_2X";
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_speed2x);
				break;
			case 3:
				imgName = "BTN_SIMULATION_SPEED_3X";
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_speed3x);
				break;
			default:
				imgName = "BTN_SIMULATION_SPEED_1X";
				srcDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_speed1x);
				break;
		}

		TMMagicImageList bigButtonImgList = archiveMan.GetMagicImageListDrawable(
				imgMan, imgName, 2, srcDrawable);

		// The guidance speed is zero-based, so 1x maps to 0; speed and tag change even when the
		// image cannot be loaded.
		TalMap.GetCtrlMan().GetRGMan().setSimulationSpeed(touchid-1);
		btn.SetTag(touchid);

		if (bigButtonImgList != null) btn.SetImageList(bigButtonImgList);
	}

	public static void closePointMenus() {
		TMCtrlMan ctrlman = TalMapViewApollo.mTalMap.GetCtrlMan();
		TMUIMan uiman = ctrlman.GetUIMan();

		// 10010: UI id of the point menu button
		TMUIObj obj = uiman.GetChildByUIID(10010);
		if (obj == null || !obj.IsValid())
			return;

		// The new button wrapper is attached to the handle of the existing object, and validity is
		// checked only after attaching.
		TMUIButton rbutton = TMUIButton.Create_2(ctrlman.GetUIMan());
		rbutton.Attach(obj.GetObjectHandle());
		if (!rbutton.IsValid())
			return;

		String name = rbutton.GetCaption();
		// The button caption stores the menu state, so hiding happens only when it reads
		// "pointmenu_shown", and a second call does nothing.
		if ("pointmenu_shown".equals(name)) { // hide point menu
			rbutton.SetCaption("pointmenu_hidden");
			LastPlanningPosition_PointMenu(false, false);
		}
	}

	// ///////////////////////////////////////////////////////////////
	public static void createLastCarPositionUI(View v, int lng, int lat) {
		ApolloUtil.infoLog("Apollo", "TalMapViewApollo::createLastCarPositionUI() - called createLastCarPositionUI()");

		int lastlon = 0;
		int lastlat = 0;

		// no valid position given: read the vehicle's last position
		if (lng <= 0 || lat <= 0) {
			TMVehiclePosInfo info = TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().GetLastPosInfo();
			lastlon = info.Lon;
			lastlat = info.Lat;
		}

		// When no vehicle exists yet, it is created first and its last position is read again,
		// replacing any values read above.
		if (!getIsCreateVehicleState()) {
			createVehicle();

			TMVehiclePosInfo info = TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().GetLastPosInfo();
			lastlon = info.Lon;
			lastlat = info.Lat;
		}

		TMCtrlMan ctrlman = TalMapViewApollo.mTalMap.GetCtrlMan();
		TMUIMan uiman = ctrlman.GetUIMan();

		// create last position
		uiman.BeginUpdate();
		ctrlman.GetVehicleMan().GetDefaultVehicle().SetShowImage(1);

		SetUI_OnMap(lng, lat, "");
		TalMapViewApollo.showVehicle(true, true);
		uiman.EndUpdate();
		ctrlman.NeedUpdate(4, null);
	}

	public static void createLastPlanningPositionUI(int lng, int lat, String name) {
		TMCtrlMan ctrlman = TalMapViewApollo.mTalMap.GetCtrlMan();
		TMUIMan uiman = ctrlman.GetUIMan();
		ctrlman.GetVehicleMan().GetDefaultVehicle().SetShowImage(1);

		// create last position
		uiman.BeginUpdate();
		SetUI_OnMap(lng, lat, name);
		uiman.EndUpdate();
		uiman.Update();
	}

	// //////////////////////////////////////////////////////////////
	public static void createRPSimulationUI(int lng, int lat) {
		TMUIMan uiman = mTalMap.GetCtrlMan().GetUIMan();

		// create last position
		uiman.BeginUpdate();
		SetUI_OnMap(lng, lat, "");
		TalMapViewApollo.showVehicle(true, true);
		uiman.EndUpdate();
		uiman.Update();

		// show route length and travel time
		if (RPMan.getInstance().isValidSearchResultList()) {
			TMRPSearchResultList pSearchResult = RPMan.getInstance().getRPSearchResultList();

			if (pSearchResult.IsValid()) {
				displayRGInfo_SADT(0, 0, pSearchResult.TotalLength(), pSearchResult.TotalTravelTime());
			}
		}
	}

	// //////////////////////////////////////////////////////////////
	public static void createRouteGuidanceUI(int lng, int lat) {
		TMUIMan uiman = mTalMap.GetCtrlMan().GetUIMan();

		uiman.BeginUpdate();
		SetUI_OnMap(lng, lat, "");
		TalMapViewApollo.showVehicle(true, true);
		uiman.EndUpdate();
		uiman.Update();
	}

	public static void createRoutePlanningUI() {
		TMUIMan uiman = mTalMap.GetCtrlMan().GetUIMan();

		uiman.BeginUpdate();
		// Route planning uses 0, 0 for the position.
		SetUI_OnMap(0, 0, "");
		uiman.EndUpdate();
		uiman.Update();

		// The flag is set before SetRouteTimer runs.
		bSettingTimer = true;
		SetRouteTimer();
	}

	
	public static void createUI_Map(){
		ArchiveMan mArchiveMan;
		TMImageMan mImageMan;
		TMCtrlMan mTMCtrlMan;
		TMUIMan mTMUIMan;
		TMUIObj  TMObj;
		TMUIButton mTMUIBtn;
		TMUIImage mTMUIImg;
		TMUIStaticText mTMText;
		TMUIPanel mPanel;
		
		int fontSize;

		// # Init #
		mArchiveMan = TalMap.GetCtrlMan().GetArchiveMan();
		mImageMan = mTalMap.GetCtrlMan().GetImageMan();
		mTMCtrlMan = mTalMap.GetCtrlMan();
		mTMUIMan = mTMCtrlMan.GetUIMan();
		
		// Everything built below is created while this lock is held; the matching unlock comes at
		// the end of the zoom-in branch, after the final NeedUpdate request.
		MapGlobalLock();
		
		/////////////////////
		// ZOOM_IN
		// The remaining UI is only built when the zoom-in button does not exist yet.
		TMObj = mTMUIMan.GetChildByUIID(10004);
		// Each block looks up its UI id first and only creates the widget if no valid child with
		// that id exists, so calling this again does not add duplicate widgets.
		if(!TMObj.IsValid()){
			// Every element is registered under a fixed numeric UI id. Other elements find their
			// parents through GetChildByUIID, so ids must stay unique and a parent must be created
			// before its children.
			mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
			mTMUIBtn.SetParent(mTMUIMan);
			mTMUIBtn.SetCanFocus(1);
			mTMUIBtn.SetCanClick(1);
			mTMUIBtn.SetCaption("ZOOM_IN");
			mTMUIBtn.SetUIID(10004);
			mTMUIBtn.SetAnchor(6);
			mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
			mTMUIBtn.AddEventMode(131092);
			
			Drawable zoomInImg = TalMap.mContext.getResources().getDrawable(R.drawable.map_zoomin);
			
			// The zoom-in drawable holds three frames side by side, matching the frame count of 3
			// passed below, so one button is a third of its width. For example, a 180 px strip
			// gives a 60 px button.
			UISize.BTN_ZOOM.setWidth(zoomInImg.getMinimumWidth()/3);
			UISize.BTN_ZOOM.setHeight(zoomInImg.getMinimumHeight());
			
			// If no image list comes back, the button keeps its caption and red back colour
			// instead of images.
			TMMagicImageList zoomInMagimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_ZOOMIN", 3, zoomInImg);
			if(zoomInMagimg != null){
				mTMUIBtn.SetImageList(zoomInMagimg);
			}
			
			TMObj.SetVisible(0);
			
			///////////////////
			// ZOOM_OUT
			TMObj = mTMUIMan.GetChildByUIID(10005);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetCaption("ZOOM_OUT");
				mTMUIBtn.SetUIID(10005);
				mTMUIBtn.SetAnchor(6);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_zoomout);
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_ZOOMOUT", 3, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Map View Button
			TMObj = mTMUIMan.GetChildByUIID(10007);
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10007);
				mTMUIBtn.SetAnchor(6);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);
				
				Drawable img = null;
				String key = "";
				// Display mode 0 picks the 2D artwork and any other value picks the 3D artwork.
				// Both strips have two frames.
				if( TalMap.GetCtrlMan().GetTCMan().GetDisplay().display == 0 ){
					img = TalMap.mContext.getResources().getDrawable(R.drawable.map_view_2d);
					key = "BTN_VIEW_2D";
				}else{
					img = TalMap.mContext.getResources().getDrawable(R.drawable.map_view_3d);
					key = "BTN_VIEW_3D";
				}
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, key, 2, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			


			///////////////////
			// Zooom Scale Level
			TMObj = mTMUIMan.GetChildByUIID(30005);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanFocus(0);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetUIID(30005);
				mTMUIImg.SetAnchor(6);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_zoom_scale_level);
				UISize.ZOOMSCALE_LEVEL.setWidth(img.getMinimumWidth());
				UISize.ZOOMSCALE_LEVEL.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ZOOM_SCALE_LEVEL", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Zooom Scale Point
			TMObj = mTMUIMan.GetChildByUIID(30006);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanFocus(0);
				mTMUIImg.SetCanClick(0);
				// This replaces the parent set two lines above. The scale point is drawn relative
				// to the scale level image (30005), so that image must be built first.
				mTMUIImg.SetParent(mTMUIMan.GetChildByUIID(30005));
				mTMUIImg.SetUIID(30006);
				mTMUIImg.SetAnchor(6);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_zoom_scale_point);
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ZOOM_SCALE_POINT", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// GPS
			TMObj = mTMUIMan.GetChildByUIID(10001);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				// The GPS button starts with the name "init". Only its size is recorded here; no
				// image list is attached in this method.
				mTMUIBtn.SetName("init");
				mTMUIBtn.SetUIID(10001);
				mTMUIBtn.SetAnchor(6);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);

				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps);
				UISize.BTN_GPS.setWidth(img.getMinimumWidth()/2);
				UISize.BTN_GPS.setHeight(img.getMinimumHeight());

				// The GPS, GPS alert, simulation play/pause and cost buttons are kept in static
				// fields so later state changes can reach them without another id lookup.
				mGPSButton = mTMUIBtn;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Nostra
			TMObj = mTMUIMan.GetChildByUIID(30009);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanFocus(0);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetUIID(30009);
				// Anchor 9 is shared by this logo and the menu button; most other map controls use
				// 6 or 3.
				mTMUIImg.SetAnchor(9);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_nostra);
				UISize.IMG_NOSTRA.setWidth(img.getMinimumWidth());
				UISize.IMG_NOSTRA.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "NOSTRA_LOGO", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// GPS Alert
			TMObj = mTMUIMan.GetChildByUIID(100012);
			// 100012 and 100011 are six-digit ids, separate from the 10001x point-menu items.
			// Changing a digit here would collide with or break lookups by those ids.
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				// The alert can take focus but not clicks, unlike the other buttons here.
				mTMUIBtn.SetCanClick(0);
				mTMUIBtn.SetUIID(100012);
				mTMUIBtn.SetAnchor(6);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);

				mGPSAlert = mTMUIBtn;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Pioneer Simulation
			TMObj = mTMUIMan.GetChildByUIID(100011);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(100011);
				mTMUIBtn.SetAnchor(6);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);

				mPioneerSimu = mTMUIBtn;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// RouteInfo Panel
			TMObj = mTMUIMan.GetChildByUIID(20013);
			if(!TMObj.IsValid()){
				mPanel = TMUIPanel.Create(mTMUIMan);
				mPanel.SetParent(mTMUIMan);
				mPanel.SetCanFocus(0);
				mPanel.SetCanClick(0);
				mPanel.SetUIID(20013);
				// The same dark blue at alpha 50 is used for the route info panel, the
				// next-road-name text and the speed panel, so they look alike.
				mPanel.SetBackColor(TMNative.TM_RGB(0, 20, 65));
				mPanel.SetAnchor(13);
				mPanel.SetAlpha(50);
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// guidance 
			TMObj = mTMUIMan.GetChildByUIID(20001);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanFocus(1);
				mTMText.SetCanClick(1);
				// The guidance text sits inside the route info panel (20013), so that panel has to
				// be created first.
				mTMText.SetParent(mTMUIMan.GetChildByUIID(20013));
				mTMText.SetUIID(20001);
				mTMText.SetAnchor(13);
				mTMText.SetFontColor( TMNative.TM_RGB(237, 237, 237) );
				mTMText.SetTextAlign(1);
				mTMText.SetTextVAlign(2);
				mTMText.SetSlide(25);
				
				// Admin-name text is filled only when text guidance is set to 1 in the display
				// settings.
				if( TalMap.GetCtrlMan().GetTCMan().GetDisplay().textguidance == 1 )
				{
					changeAdminName(false);
				}
				
				TMObj.SetVisible(0);
			}
			
			/////////////////////////////
			// Menu
			TMObj = mTMUIMan.GetChildByUIID(10006);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetCaption("MENU");
				mTMUIBtn.SetUIID(10006);
				mTMUIBtn.SetAnchor(9);
				mTMUIBtn.SetBackColor( TMNative.TM_RGB(255, 0, 0) );
				mTMUIBtn.AddEventMode(131092);

				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_menu);
				UISize.BTN_MENU.setWidth(img.getMinimumWidth()/2);
				UISize.BTN_MENU.setHeight(img.getMinimumHeight());
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_MENU", 2, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			/////////////////////////////
			// BackToCar
			TMObj = mTMUIMan.GetChildByUIID(10008);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetCaption("BACK_TO_CAR");
				mTMUIBtn.SetUIID(10008);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);

				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.btn_current_location);
				UISize.BTN_BACKTOCAR.setWidth(img.getMinimumWidth()/2);
				UISize.BTN_BACKTOCAR.setHeight(img.getMinimumHeight());
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_BACKTOCAR", 2, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			
			///////////////////
			// Simulation
			TMObj = mTMUIMan.GetChildByUIID(30124);
			// The drawable is read before the button exists because only its size is recorded. The
			// play/pause button gets a caption and no image list.
			if(!TMObj.IsValid()){
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_play);
				UISize.BTN_SIMULATION_UI.setWidth(img.getMinimumWidth()/2);
				UISize.BTN_SIMULATION_UI.setHeight(img.getMinimumHeight());
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30124);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				// The caption "play" is the starting state of the play/pause toggle that
				// mRoute_PlayPause points to.
				mTMUIBtn.SetCaption("play");
				
				mTMUIBtn_Route_PlayPause = mTMUIBtn;
				
				// The simulation controls hide themselves directly, rather than through the
				// looked-up object, and stay hidden until a simulation starts.
				mTMUIBtn.SetVisible(0);
			}
			
			///////////////////
			// Speed1
			TMObj = mTMUIMan.GetChildByUIID(30125);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetUIID(30125);
				mTMUIBtn.SetAnchor(3);
				// The speed button holds its state in the hidden caption "speed1x" rather than
				// showing it.
				mTMUIBtn.SetCaption("speed1x");
				mTMUIBtn.SetShowCaption(0);
				mTMUIBtn.AddEventMode(131092);
				
				mTMUIBtn.SetVisible(0);
			}
			
			///////////////////
			// Simulation Cancel
			TMObj = mTMUIMan.GetChildByUIID(30126);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetUIID(30126);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);

				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_cancel);
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_SIMULATION_CANCEL", 2, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				mTMUIBtn.SetVisible(0);
			}
			
			///////////////////
			// Backtocar
			TMObj = mTMUIMan.GetChildByUIID(30127);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetUIID(30127);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_simulator_backtocar);
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_SIMULATION_BACKTOCAR", 2, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				mTMUIBtn.SetVisible(0);
			}
			
			

			///////////////////
			// TurnBg
			TMObj = mTMUIMan.GetChildByUIID(30101);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanClick(1);
				mTMUIImg.SetUIID(30101);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_turn_bg);
				UISize.ROUTE_TURN_BG.setWidth(img.getMinimumWidth());
				UISize.ROUTE_TURN_BG.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROUTE_TURN_BG", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				// RGInfoDisplayUI keeps direct references to the route-guidance widgets. They are
				// updated through those references, not by id.
				RGInfoDisplayUI.imgTurnDirectionBg = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			
			///////////////////
			// TurnDir
			TMObj = mTMUIMan.GetChildByUIID(30102);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetUIID(30102);
				// The turn direction image and the turn distance text are children of the turn
				// background (30101). Creating them before it would leave them without a valid
				// parent.
				mTMUIImg.SetParent(mTMUIMan.GetChildByUIID(30101));
				mTMUIImg.SetAnchor(3);
				
				// The start-point image is used only to size the direction slot; the real turn
				// image is set later through RGInfoDisplayUI.
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_t_startpoint);
				UISize.ROUTE_TURN_DIR.setWidth(img.getMinimumWidth());
				UISize.ROUTE_TURN_DIR.setHeight(img.getMinimumHeight());
				
				RGInfoDisplayUI.imgTurnDirection = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// TurnDistance
			TMObj = mTMUIMan.GetChildByUIID(30103);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("");
				mTMText.SetUIID(30103);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30101));
				mTMText.SetAnchor(3);
				mTMText.SetFontColor(TMNative.TM_RGB(58, 45, 1));
				mTMText.SetTextAlign(2);
				mTMText.SetTextVAlign(2);
				RGInfoDisplayUI.txtTurnDistance = mTMText;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// NextTurnBg
			TMObj = mTMUIMan.GetChildByUIID(30111);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetUIID(30111);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_nextturn_bg);
				UISize.ROUTE_NEXT_TURN_BG.setWidth(img.getMinimumWidth());
				UISize.ROUTE_NEXT_TURN_BG.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROUTE_NEXTTURN", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				RGInfoDisplayUI.imgNextTurnDirectionBg = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			
			///////////////////
			// NextTurnDir
			TMObj = mTMUIMan.GetChildByUIID(30112);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				// The next-turn direction image and distance text are children of the next-turn
				// background (30111).
				mTMUIImg.SetParent(mTMUIMan.GetChildByUIID(30111));
				mTMUIImg.SetUIID(30112);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_nt_startpoint);
				UISize.ROUTE_NEXT_TURN_DIR.setWidth(img.getMinimumWidth());
				UISize.ROUTE_NEXT_TURN_DIR.setHeight(img.getMinimumHeight());
				
				RGInfoDisplayUI.imgNextTurnDirection = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// NextTurnDistance
			TMObj = mTMUIMan.GetChildByUIID(30113);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("");
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30111));
				mTMText.SetUIID(30113);
				mTMText.SetAnchor(3);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetTextAlign(2);
				mTMText.SetTextVAlign(2);
				RGInfoDisplayUI.txtNextTurnDistance = mTMText;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// LeftImg
			TMObj = mTMUIMan.GetChildByUIID(30121);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetUIID(30121);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_road_name_box_left);
				UISize.NEXT_ROAD_NAME_BOUND.setWidth(img.getMinimumWidth());
				UISize.NEXT_ROAD_NAME_BOUND.setHeight(img.getMinimumHeight());
				// The road name text takes its height from the left box image, so text and end
				// caps line up.
				UISize.NEXT_ROAD_NAME_TXT.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROAD_NAME_BOX_LEFT", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				RGInfoDisplayUI.imgNextRoadName_Left = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Txt
			TMObj = mTMUIMan.GetChildByUIID(30122);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetParent(mTMUIMan);
				mTMText.SetAlpha(50);
				mTMText.SetSlide(25);
				mTMText.SetCanClick(0);
				mTMText.SetBackColor(TMNative.TM_RGB(0, 20, 65));
				mTMText.SetFontColor(TMNative.TM_RGB(237, 237, 237));
				mTMText.SetTextAlign(1);
				mTMText.SetTextVAlign(2);
				mTMText.SetUIID(30122);
				mTMText.SetAnchor(3);
				
				RGInfoDisplayUI.txtNextRoadName = mTMText;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Right Img
			TMObj = mTMUIMan.GetChildByUIID(30123);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetUIID(30123);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_road_name_box_right);
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROAD_NAME_BOX_RIGHT", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				RGInfoDisplayUI.imgNextRoadName_Right = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// TMD Image
			TMObj = mTMUIMan.GetChildByUIID(301288);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetCaption("");
				mTMUIImg.SetUIID(301288);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_id_1001);
				UISize.IMG_TMD.setWidth(img.getMinimumWidth());
				UISize.IMG_TMD.setHeight(img.getMinimumHeight());
				
				RGInfoDisplayUI.imgTMD = mTMUIImg;
				// Both calls act on the object found by the lookup, not on the new image held in
				// mTMUIImg.
				TMObj.SetShowCaption(0);
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Route Result Panel
			TMObj = mTMUIMan.GetChildByUIID(30141);
			if(!TMObj.IsValid()){
				mPanel = TMUIPanel.Create(mTMUIMan);
				mPanel.SetParent(mTMUIMan);
				mPanel.SetUIID(30141);
				mPanel.SetAnchor(13);
				mPanel.SetBackColor(TMNative.TM_RGB(0, 20, 65));
				
				//distance
				TMUIImage img = TMUIImage.Create(mTMUIMan);
				img.SetParent(mPanel);
				img.SetUIID(30142);
				img.SetAnchor(15);
				
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_icon_distance);
				UISize.IMG_RP_RESULT.setWidth(drawable.getMinimumWidth());
				UISize.IMG_RP_RESULT.setHeight(drawable.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROUTE_ICON_DISTANCE", drawable);
				if(magimg != null){
					img.SetImage(magimg);
				}
				//clock
				img = TMUIImage.Create(mTMUIMan);
				img.SetParent(mPanel);
				img.SetUIID(30143);
				img.SetAnchor(15);
				
				drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_icon_timeleft);
				
				magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROUTE_ICON_TIMELEFT", drawable);
				if(magimg != null){
					img.SetImage(magimg);
				}
				
				//ETA
				img = TMUIImage.Create(mTMUIMan);
				img.SetParent(mPanel);
				img.SetUIID(30144);
				img.SetAnchor(15);
				
				drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_icon_eta);

				magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_ROUTE_ICON_ETA", drawable);
				if(magimg != null){
					img.SetImage(magimg);
				}
				
				// Above 320 dpi the font size is halved. For example, a 100 px distance icon gives
				// (int)(100 × 0.318) = 31 at 320 dpi or below, and 31 / 2 = 15 above 320 dpi. This
				// needs a "dpi" entry in scrResolution.
				if(scrResolution.get("dpi") <= 320){
					fontSize = (int)((float)(UISize.IMG_RP_RESULT.getHeight()) * 0.318);
				}else if(scrResolution.get("dpi") > 320){
					fontSize = (int)((float)(UISize.IMG_RP_RESULT.getHeight()) * 0.318) / 2;
				}else{
					fontSize = 0;
				}
				
				//distance
				TMUIStaticText text = TMUIStaticText.Create_2(mTMUIMan);
				text.SetParent(mPanel);
				text.SetUIID(30145);
				text.SetAnchor(15);
				text.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				// All three result texts share the size worked out from the distance icon height,
				// set in the branch above.
				text.SetFont(fontSize, 1, "DroidSans", 0);
				
				//Timeleft
				text = TMUIStaticText.Create_2(mTMUIMan);
				text.SetParent(mPanel);
				text.SetUIID(30146);
				text.SetAnchor(15);
				text.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				text.SetFont(fontSize, 1, "DroidSans", 0);
				
				//ETA
				text = TMUIStaticText.Create_2(mTMUIMan);
				text.SetParent(mPanel);
				text.SetUIID(30147);
				text.SetAnchor(15);
				text.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				text.SetFont(fontSize, 1, "DroidSans", 0);
				
				TMObj.SetVisible(0);
			}else{
				// fontSize must be assigned on this path as well, because Java requires a definite
				// value before any later use.
				fontSize = 0;
			}

			///////////////////
			// Select Cost Panel
			TMObj = mTMUIMan.GetChildByUIID(30148);
			if(!TMObj.IsValid()){
				mPanel = TMUIPanel.Create(mTMUIMan);
				mPanel.SetAlpha(50);
				mPanel.SetCanFocus(1);
				mPanel.SetCanClick(1);
				mPanel.SetParent(mTMUIMan);
				mPanel.SetUIID(30148);
				mPanel.SetBackColor( TMNative.TM_RGB(12, 27, 63));
				
				TMObj.SetVisible(0);
			}
			
			TMObj = mTMUIMan.GetChildByUIID(30153);
			if(!TMObj.IsValid()){
				mPanel = TMUIPanel.Create(mTMUIMan);
				mPanel.SetCanFocus(0);
				mPanel.SetCanClick(0);
				mPanel.SetParent(mTMUIMan);
				mPanel.SetUIID(30153);
				mPanel.SetAnchor(3);
				mPanel.SetBackColor( TMNative.TM_RGB(255, 255, 255));
				
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Route fastest Button
			TMObj = mTMUIMan.GetChildByUIID(30149);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				// The cost buttons start with the name "init". They get no SetParent call here,
				// unlike most other buttons.
				mTMUIBtn.SetName("init");
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30149);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_cost_fastest);
				
				// The fastest cost image is two frames wide, so half its width is the button
				// width. The shortest and recommend buttons reuse this size and get no image here.
				UISize.BTN_RP_RESULT_COST.setWidth(drawable.getMinimumWidth()/2);
				UISize.BTN_RP_RESULT_COST.setHeight(drawable.getMinimumHeight());
				CostBtns.fastest = mTMUIBtn;
				
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Route shortest Button
			TMObj = mTMUIMan.GetChildByUIID(30150);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetName("init");
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30150);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				CostBtns.shortest = mTMUIBtn;
				
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Route recommend Button
			TMObj = mTMUIMan.GetChildByUIID(30151);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetName("init");
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30151);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				CostBtns.recommend = mTMUIBtn;
				
				TMObj.SetVisible(0);
			}
			//////////////////////////////
			// Route Navigate Button
			TMObj = mTMUIMan.GetChildByUIID(30155);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30155);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_route_navigate);
				
				UISize.BTN_RP_RESULT.setWidth(drawable.getMinimumWidth()/2);
				UISize.BTN_RP_RESULT.setHeight(drawable.getMinimumHeight());
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_NAVIGATE", 2, drawable);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Simulate Button
			TMObj = mTMUIMan.GetChildByUIID(30154);

			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30154);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_route_simulate);
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_SIMULATION", 2, drawable);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Route Info Button
			TMObj = mTMUIMan.GetChildByUIID(30156);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30156);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_route_info);
				
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_ROUTE_INFO", 2, drawable);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			//////////////////////////////
			// Cancel button Button
			TMObj = mTMUIMan.GetChildByUIID(30157);
			
			if(!TMObj.IsValid()){
				mTMUIBtn = TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(30157);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_route_cancel);
				
				// The key string is used exactly as written to look up archived images; it must
				// match the key used when the images were stored.
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "BTN_ROUTE_CALCEL", 2, drawable);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// PointMenu
			TMObj = mTMUIMan.GetChildByUIID(10010);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetShowCaption(0);
				// The point menu tracks its open state in the hidden caption, which starts as
				// "pointmenu_hidden".
				mTMUIBtn.SetCaption("pointmenu_hidden");
				mTMUIBtn.SetUIID(10010);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu);
				UISize.BTN_POINTMENU.setWidth(drawable.getMinimumWidth()/2);
				UISize.BTN_POINTMENU.setHeight(drawable.getMinimumHeight());
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Center Image
			TMObj = mTMUIMan.GetChildByUIID(30004);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetUIID(30004);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_target);
				UISize.IMG_CENTER.setWidth(img.getMinimumWidth());
				UISize.IMG_CENTER.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "SUB_IMG", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// PointMenuBg
			TMObj = mTMUIMan.GetChildByUIID(10011);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetUIID(10011);
				mTMUIImg.SetAnchor(3);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_bg);
				UISize.IMG_POINTMENU_BG.setWidth(img.getMinimumWidth());
				UISize.IMG_POINTMENU_BG.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "IMG_POINTMENU_BG", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Sub PointMenu
			TMObj = mTMUIMan.GetChildByUIID(10012);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10012);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_pointmenu_start);
				UISize.BTN_SUB_POINTMENU.setWidth(drawable.getMinimumWidth()/2);
				UISize.BTN_SUB_POINTMENU.setHeight(drawable.getMinimumHeight());
				TMObj.SetVisible(0);
			}

			///////////////////
			// pointmenu_item_1
			TMObj = mTMUIMan.GetChildByUIID(10013);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10013);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				TMObj.SetVisible(0);
			}

			///////////////////
			// pointmenu_item_2
			TMObj = mTMUIMan.GetChildByUIID(10014);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10014);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				TMObj.SetVisible(0);
			}

			///////////////////
			// pointmenu_item_3
			TMObj = mTMUIMan.GetChildByUIID(10015);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10015);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				TMObj.SetVisible(0);
			}

			///////////////////
			// pointmenu_item_4
			TMObj = mTMUIMan.GetChildByUIID(10016);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10016);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				TMObj.SetVisible(0);
			}

			///////////////////
			// pointmenu_item_5
			TMObj = mTMUIMan.GetChildByUIID(10017);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetParent(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetUIID(10017);
				mTMUIBtn.SetAnchor(3);
				mTMUIBtn.AddEventMode(131092);
				
				TMObj.SetVisible(0);
			}
			
			////////////////////
			// TimeLaps Mini
			TMObj = mTMUIMan.GetChildByUIID(30008);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanClick(1);
				mTMUIImg.SetUIID(30008);
				mTMUIImg.SetAnchor(12);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_timelaps_mini);
				UISize.TIMELAPS_MINI.setWidth(img.getMinimumWidth());
				UISize.TIMELAPS_MINI.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_TIMELAPS_MINI", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				RGInfoDisplayUI.imgTimeLaps_Mini = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			////////////////////
			// TimeLaps Max
			TMObj = mTMUIMan.GetChildByUIID(30007);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetCanClick(1);
				mTMUIImg.SetUIID(30007);
				mTMUIImg.SetAnchor(12);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_timelaps_max);
				UISize.TIMELAPS_MAX.setWidth(img.getMinimumWidth());
				UISize.TIMELAPS_MAX.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_TIMELAPS_MAX", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				RGInfoDisplayUI.imgTimeLaps_Max = mTMUIImg;
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Compass
			TMObj = mTMUIMan.GetChildByUIID(30002);
			if(!TMObj.IsValid()){
				mTMUIBtn =  TMUIButton.Create_2(mTMUIMan);
				mTMUIBtn.SetCanFocus(1);
				mTMUIBtn.SetCanClick(1);
				mTMUIBtn.SetShowImage(1);
				mTMUIBtn.SetClipping(0);
				// The compass and the speed warning are children of the mini time-lapse image
				// (30008), so that image must exist before them.
				mTMUIBtn.SetParent(mTMUIMan.GetChildByUIID(30008));
				mTMUIBtn.SetUIID(30002);
				mTMUIBtn.SetAnchor(12);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_north);
				UISize.IMG_NORTH.setWidth(img.getMinimumWidth());
				UISize.IMG_NORTH.setHeight(img.getMinimumHeight());
				
				// A frame count of 1 means the compass uses its whole drawable as a single frame.
				TMMagicImageList magimg = mArchiveMan.GetMagicImageListDrawable(mImageMan, "ARROW_NORTH", 1, img);
				if(magimg != null){
					mTMUIBtn.SetImageList(magimg);
				}
				
				RGInfoDisplayUI.btnCompass = mTMUIBtn;
				// The compass is the only element here that is made visible right away. Everything
				// else starts hidden.
				TMObj.SetVisible(1);
			}

			///////////////////
			// Speed Warning
			TMObj = mTMUIMan.GetChildByUIID(30003);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetCanClick(0);
				mTMUIImg.SetParent(mTMUIMan.GetChildByUIID(30008));
				mTMUIImg.SetUIID(30003);
				mTMUIImg.SetAnchor(12);
				
				Drawable img = TalMap.mContext.getResources().getDrawable(R.drawable.map_timelaps_warning);
				UISize.IMG_SPEEDWARNING.setWidth(img.getMinimumWidth());
				UISize.IMG_SPEEDWARNING.setHeight(img.getMinimumHeight());
				
				TMMagicImage magimg = mArchiveMan.GetMagicImage(mImageMan, "BTN_TIMELAPS_WARNING", img);
				if(magimg != null){
					mTMUIImg.SetImage(magimg);
				}
				
				TMObj.SetVisible(0);
			}
			
			///////////////////
			// Speed Value
			TMObj = mTMUIMan.GetChildByUIID(20002);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				// The speed, distance, time and arrival texts are all children of the large
				// time-lapse image (30007). None of them calls SetVisible, so they follow the
				// visibility of that parent.
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetUIID(20002);
				mTMText.SetAnchor(12);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				RGInfoDisplayUI.txtSpeed = mTMText;
			}
			
			///////////////////
			// Speed Unit
			TMObj = mTMUIMan.GetChildByUIID(20003);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetUIID(20003);
				mTMText.SetAnchor(12);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				// The unit captions "km/h", "m", "hr." and "am" are only starting values. The
				// distance and arrival units are kept in RGInfoDisplayUI so they can change.
				mTMText.SetCaption("km/h");
			}
			
			///////////////////
			// Distance Label
			TMObj = mTMUIMan.GetChildByUIID(20006);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("Distance");
				mTMText.SetTextVAlign(2);
				mTMText.SetUIID(20006);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				mTMText.SetFontColor(TMNative.TM_RGB(105, 126, 53));
			}
			
			///////////////////
			// Distance
			TMObj = mTMUIMan.GetChildByUIID(20004);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetUIID(20004);
				mTMText.SetTextVAlign(4);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				RGInfoDisplayUI.txtDistance = mTMText;
			}
			
			///////////////////
			// Distance Unit
			TMObj = mTMUIMan.GetChildByUIID(20005);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("m");
				mTMText.SetUIID(20005);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				RGInfoDisplayUI.txtDistanceUnit = mTMText;
			}
			
			///////////////////
			// Time Label
			TMObj = mTMUIMan.GetChildByUIID(20009);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("Time");
				mTMText.SetUIID(20009);
				mTMText.SetTextAlign(1);
				mTMText.SetFontColor(TMNative.TM_RGB(166, 205, 215));
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
			}
			
			///////////////////
			// Time
			TMObj = mTMUIMan.GetChildByUIID(20007);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetUIID(20007);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				RGInfoDisplayUI.txtTime = mTMText;
			}
			
			///////////////////
			// Time Unit
			TMObj = mTMUIMan.GetChildByUIID(20008);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("hr.");
				mTMText.SetUIID(20008);
				mTMText.SetTextVAlign(4);
				mTMText.SetTextAlign(1);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				mTMText.SetFontColor(TMNative.TM_RGB(166, 205, 215));
			}
			
			///////////////////
			// TimeToArrive Label
			TMObj = mTMUIMan.GetChildByUIID(20012);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("Time to Arrive");
				mTMText.SetTextAlign(1);
				mTMText.SetFontColor(TMNative.TM_RGB(166, 205, 215));
				mTMText.SetUIID(20012);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
			}
			
			///////////////////
			// TimeToArrive TIME
			TMObj = mTMUIMan.GetChildByUIID(20010);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetUIID(20010);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				RGInfoDisplayUI.txtTimeToArrive = mTMText;
			}
			
			///////////////////
			// TimeToArrive Unit
			TMObj = mTMUIMan.GetChildByUIID(20011);
			if(!TMObj.IsValid()){
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetCanClick(0);
				mTMText.SetCaption("am");
				mTMText.SetTextVAlign(4);
				mTMText.SetTextAlign(1);
				mTMText.SetUIID(20011);
				mTMText.SetParent(mTMUIMan.GetChildByUIID(30007));
				mTMText.SetAnchor(12);
				mTMText.SetFontColor(TMNative.TM_RGB(166, 205, 215));
				RGInfoDisplayUI.txtTimeToArriveUnit = mTMText;
			}
			
			
			////////////////////////////
			// Speed Panel
			TMObj = mTMUIMan.GetChildByUIID(30010);
			if(!TMObj.IsValid()){
				mPanel = TMUIPanel.Create(mTMUIMan);
				mPanel.SetParent(mTMUIMan);
				mPanel.SetCanFocus(0);
				mPanel.SetCanClick(0);
				mPanel.SetUIID(30010);
				mPanel.SetBackColor(TMNative.TM_RGB(0, 20, 65));
				mPanel.SetAnchor(13);
				mPanel.SetAlpha(50);
				
				TMObj.SetVisible(0);
				
				// The size works the same way as the route result font, but uses 0.4 × the zoom
				// button height. For example, a 90 px button gives 36, or 18 above 320 dpi.
				// BTN_ZOOM is set at the top of this method.
				if(scrResolution.get("dpi") <= 320){
					fontSize = (int)((float)(UISize.BTN_ZOOM.getHeight()) * 0.4);
				}else if(scrResolution.get("dpi") > 320){
					fontSize = (int)((float)(UISize.BTN_ZOOM.getHeight()) * 0.4) / 2;
				}
				
				// The speed text is created only together with its panel (30010) and uses the
				// fontSize worked out just above.
				mTMText =  TMUIStaticText.Create_2(mTMUIMan);
				mTMText.SetParent(mPanel);
				mTMText.SetUIID(30011);
				mTMText.SetAnchor(3);
				mTMText.SetFontColor(TMNative.TM_RGB(255, 255, 255));
				mTMText.SetFont(fontSize, 1, "DroidSans", 0);
			}
			
			/////////////////////
			// JCV image
			TMObj = mTMUIMan.GetChildByUIID(3010101);
			if(!TMObj.IsValid()){
				mTMUIImg =  TMUIImage.Create(mTMUIMan);
				mTMUIImg.SetParent(mTMUIMan);
				mTMUIImg.SetUIID(3010101);
				mTMUIImg.SetAnchor(3);
				mTMUIImg.SetCaption("");
				RGInfoDisplayUI.imgJCV = mTMUIImg;
				TMObj.SetVisible(0);
			}
		
			//////////////////
			// LaneBg
			
			Drawable drawable2 = TalMap.mContext.getResources().getDrawable(R.drawable.map_lane_bg);
			UISize.IMG_LANE_BG.setHeight(drawable2.getMinimumHeight());
			UISize.IMG_LANE_BG.setWidth(drawable2.getMinimumWidth());
			
			//LaneDir
			Drawable drawable4 = TalMap.mContext.getResources().getDrawable(R.drawable.map_lane_direction);
			UISize.IMG_LANE_DIR.setHeight(drawable4.getMinimumHeight());
			UISize.IMG_LANE_DIR.setWidth(drawable4.getMinimumWidth());
			
			//LaneDiv
			Drawable drawable5 = TalMap.mContext.getResources().getDrawable(R.drawable.map_lane_divide);
			UISize.IMG_LANE_DIV.setHeight(drawable5.getMinimumHeight());
			UISize.IMG_LANE_DIV.setWidth(drawable5.getMinimumWidth());
			
			
			// This asks the control manager to refresh once, after all widgets and sizes exist, so
			// layout sees the whole set at once.
			mTMCtrlMan.NeedUpdate(4, null);
			
			MapGlobalUnLock();
		}
	}

	/**
	 * Builds the vehicle marker from the car icon setting and car mode, places it at the start
	 * position, and adds a track log vehicle when GPS log tracking is on.
	 */
	protected static void createVehicle() 
	{		
		// 자동차 아이템 생성
		TMVehicleMan vehicleMan = mTalMap.GetCtrlMan().GetVehicleMan();
		
		vehicleMan.SetPosSyncMode(1);
		vehicleMan.SetReturnInterval(180);
		
		// Everything below assumes mTalMap has been set; it is used without a null check.
		TMVehicleItem vehicle = vehicleMan.NewVehicle(100);

		TMPOIStyleBase vehicleStyle = vehicle.GetPOIStyle();

		Drawable tempVehicleDrawable = null;
		String tempVehicleImageName = null; 

		if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().caricon == 0) 
		{ 
			if(getCarMode() == 1) 
			{
				tempVehicleDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car1_p);
				tempVehicleImageName = "CAR1_P";
			}
			else {
				tempVehicleDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car1_t);
				tempVehicleImageName = "CAR1_T";
			}
		}
		else 
		{	
			if(getCarMode() == 1) 
			{
				tempVehicleDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car2_p);
				tempVehicleImageName = "CAR2_P";
			}
			else {
				tempVehicleDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_car2_t);	
				tempVehicleImageName = "CAR2_T";
			}
		}
		
		// The image list is applied only if it loads; otherwise the vehicle keeps the default
		// style image.
		TMMagicImageList magicList = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImageListDrawable(mTalMap.GetCtrlMan().GetImageMan(), tempVehicleImageName, 36, tempVehicleDrawable);

		if(magicList != null)
		{
			vehicleStyle.SetImage(255, magicList);
		}

		vehicle.SetPOIStyle(vehicleStyle);
		vehicle.SetImageType(1);
		vehicle.SetDefault();
		vehicle.GetDestStyle().SetPen(TMNative.TM_RGB(51, 153, 255), 2, 1);
		
		int gpsLon = 0;
		int gpsLat = 0;
		int gpsAngle = 0;
		// Korean locale starts from the stored map position with angle 0; other locales start from
		// the last GPS fix.
		if(ApolloString.isKoreanLoc() == true){
			gpsLon = ApolloUtil.mMapPosLon;
			gpsLat = ApolloUtil.mMapPosLat;
		}
		else
		{		
			gpsLon = GPSLastCoordInfo.getInstance().getLon();
			gpsLat = GPSLastCoordInfo.getInstance().getLat();
			gpsAngle = GPSLastCoordInfo.getInstance().getAngle();
		}
		vehicle.SetPosInfo(gpsLon, gpsLat, gpsAngle, 0, "");

		if(ApolloXMLConfig.ROUTE.GPSLog_Tracking == 1)
		{
			TMVehicleItem trackLog = vehicleMan.NewVehicle(2);
			trackLog.SetTrackLogInfo(1, 0);
			trackLog.SetTrackLogImageType(1);
			
			TMPOIStyleBase trackLogStyle = trackLog.GetTrackLogStyle();
			
			Drawable tempDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps_arrow);
			TMMagicImage magicImage = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(), "TRACKLOG2", tempDrawable);
			
			if(magicImage != null && magicImage.IsValid())
			{
				trackLogStyle.SetImage(255, magicImage);
				
				trackLogStyle.SetVisibleCtrl(255, 0);
				trackLogStyle.SetVisibleCtrl(0, 1);
				trackLogStyle.SetVisibleCtrl(1, 1);
				trackLogStyle.SetVisibleCtrl(2, 1);
				trackLogStyle.SetVisibleCtrl(3, 1);
				trackLogStyle.SetVisibleCtrl(4, 1);
			}
		}
		
		isCreateVehicleState(true); // 자동차 생성 처리
	}

	public static void destoryAISPOI()
	{	
		if(mTalMap != null && mTalMap.IsValid())
		{
			TMPOIMan poiMan = mTalMap.GetCtrlMan().GetPOIMan();
			TMPOIGroup poiGroup = poiMan.FindGroup(80301);
			// FindGroup is expected to return an object whose IsValid() is false when the group is
			// missing, rather than null.
			if(poiGroup.IsValid())
			{
				poiGroup.ClearItem(); // AIS POI 삭제
			}
		}
	}
	
	public static void destoryNearRoadName()
	{
		TMUIObj tmUI = mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(20001);
		// The shared static text wrapper is pointed at UI 20001 before its caption is cleared.
		mUIStaticText.Attach(tmUI.hObject);
		mStrAdminName = null;
		mStrRoadName = null;
		mUIStaticText.SetCaption("");
	}
	
	public static void destorySearchPOI(){ //검색 POI 지우기
		
		if(mTalMap != null && mTalMap.IsValid()){
			TMPOIMan poiMan = mTalMap.GetCtrlMan().GetPOIMan();
			TMPOIGroup poiGroup = poiMan.FindGroup(70321);
			if(poiGroup.IsValid()){
				poiGroup.ClearItem();
			}
		}
	}
	
	
	// 돌아가기 표시/삭제
	private static void displayBackToCar(Boolean visible){

		TMUIObj uiObjBackToCar =mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10008);

		TMUIButton uiBtnBackToCar = null;
		
		// The null test comes after IsValid() has already been called, so a null object would fail
		// before reaching it.
		if(!uiObjBackToCar.IsValid() || uiObjBackToCar == null ||!uiObjBackToCar.IsValid()){
			return;
		}

		uiBtnBackToCar= TMUIButton.Create_2(mTalMap.GetCtrlMan().GetUIMan());

		if(!uiBtnBackToCar.IsValid()){
			return;
		}

		uiObjBackToCar.SetVisible( visible ? 1 : 0);
	}

	// 레인정보 레이아웃 위치설정
	private static void displayLaneinfoPosition(){
		
		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		TMUIMan uiMan = ctrlMan.GetUIMan();
		int orientation = TalMap.GetActOrientation();
		TMMasterControlState controlState = ctrlMan.GetControlState();
		
		TMUIObj tmObjLeft = uiMan.GetChildByUIID(30301);
		TMUIObj tmObjRight = uiMan.GetChildByUIID(30303);
		TMUIObj tmObjMiddle = uiMan.GetChildByUIID(30302);
		
		int marginLeftByTutn = 10;
		int marginRightByTutn = 5;
		int titleBarHeight = 10;
		
		// Layout goes ahead when the left lane object is valid or visible; it returns only when
		// both checks fail.
		if(!(tmObjLeft.IsValid() || tmObjLeft.GetVisible() == 1))
			return;
		
		int portraitMarginLeft = UISize.BTN_MENU.getHeight() + titleBarHeight;
		
		int middlePosX = 0;
		int leftChangePosX = UISize.ROUTE_TURN_BG.getWidth() + marginLeftByTutn;
		int rightChangePosX = UISize.ROUTE_TURN_BG.getWidth() + marginLeftByTutn + marginLeftByTutn;
		int halfControlSize = 0;
		int totalGuidePositionSize =tmObjLeft.GetWidth() + tmObjMiddle.GetWidth() + tmObjRight.GetWidth();
		int warningPanelSize = UISize.ROUTE_NEXT_TURN_BG.getWidth()+ marginRightByTutn + marginRightByTutn + 8;
		
		tmObjLeft.SetTop(portraitMarginLeft);
		tmObjRight.SetTop(portraitMarginLeft);
		tmObjMiddle.SetTop(portraitMarginLeft);
		
		final int control_width = controlState.GetSizeDP().cx - warningPanelSize;
		
		if (orientation == 1) {
			// Centres the lane group in the width left after the warning panel, with the start
			// offset depending on orientation, e.g. width 300 and offset 100 gives (300-99)/2+99 =
			// 199.
			middlePosX = (control_width - (leftChangePosX-1)) / 2 + (leftChangePosX-1);
		} else {
			middlePosX = (control_width - (rightChangePosX-1)) / 2 + (rightChangePosX-1);
		}

		halfControlSize = middlePosX - (totalGuidePositionSize / 2);

		tmObjLeft.SetLeft(halfControlSize);
		// The three lane parts are laid out left to right from halfControlSize, each starting
		// where the previous one ends.
		tmObjMiddle.SetLeft(halfControlSize+tmObjLeft.GetWidth());
		tmObjRight.SetLeft(tmObjMiddle.GetLeft()+tmObjMiddle.GetWidth());

	}

	/**
	 * Refreshes guidance text, turn panels, lane info, the speed warning and road name from one
	 * position update.
	 */
	private void displayRGInfo(RGPosUIInfo rgPosUIInfo)
	{
		if(RGInfoDisplayUI.isValid())
		{
			// Index 0 is read only after num_rgcodeinfo >= 1 is checked, so an empty guidance list
			// never touches the array here.
			if(rgPosUIInfo.num_rgcodeinfo >= 1)
			{
				RGInfoDisplayUI.txtNextRoadName.SetVisible(1);

				// The caption is stored with a leading space, so the comparison adds the same
				// space; dropping it on either side would make every update look like a change.
				if((" " + rgPosUIInfo.nextroadname).equals(RGInfoDisplayUI.txtNextRoadName.GetCaption()) == false)
				{
					// While a POI alert is showing, the next road name caption and its side images
					// are left as they are so the alert is not overwritten.
					if(isAlertPOIWarning == false){
						RGInfoDisplayUI.imgNextRoadName_Left.SetVisible(1);
						RGInfoDisplayUI.imgNextRoadName_Right.SetVisible(1);
						RGInfoDisplayUI.txtNextRoadName.SetCaption(" " + rgPosUIInfo.nextroadname);
					}
				}

				showFirstTurnInfo(rgPosUIInfo);
					
				// 지도 이미지 표출
				String mapimagepath = ApolloString.IMAGE.getRootPath() + "/MapImage.bin";
				File mapImage = new File(mapimagepath);
				if(mapImage.exists()) {
					show_JCV(rgPosUIInfo);
				}
				
			}
			else
			{
				RGInfoDisplayUI.imgNextRoadName_Left.SetVisible(0);
				RGInfoDisplayUI.txtNextRoadName.SetVisible(0);
				RGInfoDisplayUI.imgNextRoadName_Right.SetVisible(0);
				
				RGInfoDisplayUI.imgTurnDirectionBg.SetShowImage(0);

				RGInfoDisplayUI.imgJCV.SetShowImage(0);
				RGInfoDisplayUI.imgTurnDirection.SetShowImage(0);
				RGInfoDisplayUI.imgTurnDirection.SetCaption("");
				RGInfoDisplayUI.txtTurnDistance.SetCaption("");
			}

			RGCodeInfo rgCodeInfo;
			if(rgPosUIInfo.num_rgcodeinfo >= 1)
			{
				if(rgPosUIInfo.rgcodeinfo[0].rgcode_otherinfo != 151)
				{
					// Index 1 is read only when at least two entries exist; the left side of the
					// && guards the array access.
					if(rgPosUIInfo.num_rgcodeinfo >= 2 && rgPosUIInfo.rgcodeinfo[1].rgcode_otherinfo != 150)
					{
						showNextTurnInfo(rgPosUIInfo, 1, rgPosUIInfo.rgcodeinfo[1].link_linklength);
					}
					else
					{
						// With exactly three entries and code 150 at index 1, the next turn panel
						// uses slot 2 with the distance taken from index 1.
						if(rgPosUIInfo.num_rgcodeinfo == 3 && rgPosUIInfo.rgcodeinfo[1].rgcode_otherinfo == 150)
						{
							rgCodeInfo = rgPosUIInfo.rgcodeinfo[1];
							showNextTurnInfo(rgPosUIInfo,2,rgCodeInfo.link_linklength);
						}
						else
						{
							// 2번째 회전 정보가 없어 다음 회전 정보가 안 보이게 처리함
							hideNextTurnInfo();
						
						}
					}
				}
				else
				{
					// A first entry with code 151 never shows index 1 as its own next turn; only
					// the three-entry, code-150 case shows anything.
					if(rgPosUIInfo.num_rgcodeinfo == 3 && rgPosUIInfo.rgcodeinfo[1].rgcode_otherinfo == 150)
					{
						rgCodeInfo = rgPosUIInfo.rgcodeinfo[1];
						showNextTurnInfo(rgPosUIInfo,2, rgCodeInfo.link_linklength);
						
					}
					else
					{
						// 두번째 회전 정보가 없는 경우 다음 회전 정보가 안 보이게 처리함
						hideNextTurnInfo();
					
					}
				}
	     	}

			else
			{
				// This branch runs when num_rgcodeinfo is below 1, so the == 3 test is always
				// false here and the panel is always hidden.
				if(rgPosUIInfo.num_rgcodeinfo == 3 && rgPosUIInfo.rgcodeinfo[1].rgcode_otherinfo == 150)
				{
					rgCodeInfo = rgPosUIInfo.rgcodeinfo[1];
					showNextTurnInfo(rgPosUIInfo,2,rgCodeInfo.link_linklength);
					
				}
				else
				{
					// 회전 정보가 없어 회전 정보가 안 보이게 처리함
					hideNextTurnInfo();
				
				}
			}
		}

		// 도착정보 표출
		displayRGInfo_SADT(rgPosUIInfo.mmpos.speed, rgPosUIInfo.mmpos.angle, rgPosUIInfo.total_dist, rgPosUIInfo.total_time);
		
		// 주행 차로 정보 표출
		if(rgPosUIInfo.laneitems!=null){
			display_RouteGuidance_laneinfo(rgPosUIInfo.laneitems, true);
		}
		else{
			display_RouteGuidance_laneinfo(null, false);
		}
		
		if(RGInfoDisplayUI.isValid())
		{
			// 경고 설정이 0이고 속도가 110 이상이면 표시
			if(TalMap.GetCtrlMan().GetTCMan().GetGuidance().warning == 0 && rgPosUIInfo.mmpos.speed >= 110)
			{
				mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(30003).SetVisible(1);
			}
			else
			{
				mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(30003).SetVisible(0);
			}
		}

		// UI 일괄 업데이트
		mTalMap.GetCtrlMan().GetUIMan().EndUpdate();
		
		// 현재 도로명 표출
		if(rgPosUIInfo != null && rgPosUIInfo.mmpos != null)
			setRoadName(rgPosUIInfo.mmpos.roadname != null ? rgPosUIInfo.mmpos.roadname : "");
		
		// POI 경고 설정
		setPOIWarning(rgPosUIInfo);
	}

	// 속도, 나침반, 남은 거리, 남은 시간, 도착 시간 출력
	private static void displayRGInfo_SADT(int inSpeed, int inCurrentAngle, int inDist, int inRestTime)
	{

		int dist = 0;
		int remainTime = 0;
		boolean hasKilometer = false;
	
		String strDist;
		String strKm;
		String strRemainTime;
		String strPM; 
		String strArriveTime;

		
		// Negative distance or time is clamped to 0 so the captions and the arrival time never go
		// below the current moment.
		if (inDist < 0)
			dist = 0;
		else
			dist = inDist;
		
		if (inRestTime < 0)
			remainTime = 0;
		else
			remainTime = inRestTime;
		
		if (dist >= 1000)
			hasKilometer = true;
		
		// remainTime is in seconds; with 3600 the arrival time is one hour from now. The product
		// is computed in int before widening to long.
		long time = System.currentTimeMillis () + (remainTime * 1000);

		// 남은거리
		if(hasKilometer)
		{
			// Distances of 1000 m and above are shown in km with at most one decimal, e.g. 12345 m
			// gives "12.3" and 2000 m gives "2".
			DecimalFormat df = new DecimalFormat("####.#");
			strDist = df.format((double)dist / 1000.0);
		}
		else strDist = Integer.toString(dist);
		
		strKm = hasKilometer ? "km." : "m.";
		strRemainTime = ApolloUtil.secToHHMM(remainTime);
		
		// An English locale forces an "AM"/"PM" marker, which is matched without regard to case to
		// pick the lowercase unit caption.
		String strAmPm = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(time);
		
		strPM = strAmPm.matches("(?i).*am.*") ? "am." : "pm.";
		strArriveTime = new SimpleDateFormat("hh:mm", Locale.ENGLISH).format(time);

		if(RGInfoDisplayUI.txtSpeed != null && RGInfoDisplayUI.txtSpeed.IsValid())
		{
			// While a route search result exists, the speed field shows the remaining distance
			// instead, except when it sits inside UI 30007.
			if(TalMap.GetCtrlMan().GetRouteMan().isValidSearchResultList() == true && RGInfoDisplayUI.txtSpeed.GetParent().GetUIID() != 30007)
				RGInfoDisplayUI.txtSpeed.SetCaption(strDist);
			else
				RGInfoDisplayUI.txtSpeed.SetCaption(Integer.toString(inSpeed)); // 속도 표시
		}
		
		if(RGInfoDisplayUI.btnCompass != null && RGInfoDisplayUI.btnCompass.IsValid())
		{
			int orientation = TalMap.GetCtrlMan().GetTCMan().GetDisplay().orientation;
			// Orientation 0 keeps the compass fixed at 360; otherwise it turns against the
			// heading, e.g. a heading of 90 gives 270.
			if(orientation == 0)
				RGInfoDisplayUI.btnCompass.SetAngle(360);
			else
			{
				RGInfoDisplayUI.btnCompass.SetAngle(360 - inCurrentAngle);          // 나침반 설정
			}
		}
		
		if(RGInfoDisplayUI.txtDistance != null && RGInfoDisplayUI.txtDistance.IsValid())
			RGInfoDisplayUI.txtDistance.SetCaption(strDist);                    		// 남은거리 설정
		if(RGInfoDisplayUI.txtDistanceUnit != null && RGInfoDisplayUI.txtDistanceUnit.IsValid())
			RGInfoDisplayUI.txtDistanceUnit.SetCaption(strKm);                  		// 단위 설정
		if(RGInfoDisplayUI.txtTime != null && RGInfoDisplayUI.txtTime.IsValid())
			RGInfoDisplayUI.txtTime.SetCaption(strRemainTime);                  		// 남은 시간 설정
		if(RGInfoDisplayUI.txtTimeToArrive != null && RGInfoDisplayUI.txtTimeToArrive.IsValid())
			RGInfoDisplayUI.txtTimeToArrive.SetCaption(strArriveTime);          		// 도착시간 설정
		if(RGInfoDisplayUI.txtTimeToArriveUnit != null && RGInfoDisplayUI.txtTimeToArriveUnit.IsValid())
			RGInfoDisplayUI.txtTimeToArriveUnit.SetCaption(strPM);              	 	// am, pm 설정
	}
	
	
	// 지도에 표출되는 이미지
	private void displayRGTurnInfoOnMap(RGPosUIInfo rgPosUIInfo, boolean isDisplay)
	{
		TMPOIMan poiMan = mTalMap.GetCtrlMan().GetPOIMan();
		TMImageMan imageMan = mTalMap.GetCtrlMan().GetImageMan();
		ArchiveMan archiveMan = TalMap.GetCtrlMan().GetArchiveMan();
		
		TMPOIGroup poiGroup = poiMan.FindGroup(30261);
		if(poiGroup.IsValid() == false)
		{
			poiGroup = poiMan.NewGroup(30261);
		}
		
		// Hiding is skipped in activity states 4 and 5, so the on-map turn images stay as they
		// were there.
		if(isDisplay == false) 		// 회전 정보를 숨기도록 함
		{
			if(TalMap.GetActState() != 4 &&
				TalMap.GetActState() != 5 &&
				poiGroup.IsValid() == true)
			{
				poiGroup.BeginUpdate();
				poiGroup.SetShowImage(0);
				poiGroup.SetVisible(0);
				poiGroup.EndUpdate();
			}
			
			return;
		}
		else						// 회전 정보를 보이도록 함
		{
			if(rgPosUIInfo == null || rgPosUIInfo.rgcodeinfo == null)
			{
				return;
			}
			
			TMPOIStyle poiStyle = null;
			
			// The style is created once and bound to the group; on that first call the group is
			// not switched to visible here.
			if(poiMan.FindStyle(30262).IsValid() == false)
			{
				poiStyle = poiMan.NewStyle(30262);
				poiStyle.SetGDIFont("Courier New", 0, 8); 
				poiStyle.SetFontColor(TMNative.TM_RGB(0, 0, 0));
				poiStyle.SetFontOutColor(TMNative.TM_RGB(255, 255, 255));
				poiStyle.SetBrush(TMNative.TM_RGB(100, 255, 255), 0);
				poiStyle.SetPen(TMNative.TM_RGB(0, 0, 0), 1, 0);
				
		        poiGroup.SetStyle(poiStyle);
			}
			else
			{
		        poiGroup.SetShowImage(1);
		        poiGroup.SetVisible(1);
			}
			
			boolean isTurn1Valid = (rgPosUIInfo.num_rgcodeinfo >= 1);
			boolean isTurn2Valid = (rgPosUIInfo.num_rgcodeinfo >= 2);
			
			int code = 0;
			
			
			// Korean locale keys the turn image by the direction code, other locales by the
			// other-info code.
			if(RGCodeUtil.isLocaleTypeKorean()) // 국내
			{
				code = rgPosUIInfo.rgcodeinfo[0].rgcode_direction;
			}
			else // 국외
			{
				code = rgPosUIInfo.rgcodeinfo[0].rgcode_otherinfo;
			}

		    poiGroup.BeginUpdate();
		
		    // > 회전배경 이미지 세팅
			TMPOIItem poiItem_BG = poiGroup.FindItem(30263);
			if(poiItem_BG.IsValid() == false)
			{
				poiItem_BG = poiGroup.NewItem(30263);
				poiItem_BG.SetImageIndex(0);
				poiItem_BG.SetImageOffset(7);
				poiItem_BG.SetTextStyle(18);
				poiItem_BG.SetAngle(0);
				poiItem_BG.SetAlpha(0);
				poiItem_BG.SetSyncAngle(0);
				
				Drawable tempDrawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_turninfo_bg); 
				TMMagicImageList magicList = archiveMan.GetMagicImageListDrawable(imageMan, "BG_TURN_IMG_ONMAP", 2, tempDrawable);
				if(magicList != null)
					poiItem_BG.SetImage(magicList);
				
				poiItem_BG.SetAnimation(500);
			}

			// > 화살표 이미지 세팅
			TMPOIItem poiItem = poiGroup.FindItem(30264);
			if(poiItem.IsValid() == false)
			{
				poiItem = poiGroup.NewItem(30264);
				poiItem.SetImageIndex(0);
				poiItem.SetImageOffset(7);
				poiItem.SetTextStyle(18);
				poiItem.SetAngle(0);
				poiItem.SetAlpha(0);
				poiItem.SetSyncAngle(0);
				poiItem.SetCaption("");
				poiItem.SetShowCaption(0);
			}
			
			// 회전 정보가 2개 미만이면 이미지를 모두 숨김
			if(isTurn1Valid == false || isTurn2Valid == false)
			{
				poiItem.SetShowImage(0);
				poiItem.SetVisible(0);
				poiItem_BG.SetShowImage(0);
				poiItem_BG.SetVisible(0);
			}
			else
			{
				int lon = rgPosUIInfo.rgcodeinfo[0].node_nodepos.lon;
        		int lat = rgPosUIInfo.rgcodeinfo[0].node_nodepos.lat;
        		
        		poiItem_BG.SetLonLat(lon, lat);
        		poiItem_BG.SetShowImage(1);
				poiItem_BG.SetVisible(1);
				
				if(RGCodeUtil.haveToDisplayTurnImgOnMap(code) == true)
				{
					poiItem.SetLonLat(lon, lat);
					
					int resIdDrawable = RGCodeUtil.getTurnImgPathOnMapFromCode(code);
					String imgPath 	  = RGCodeUtil.getTurnImgNameOnMapFromCode(code);
					
					// The caption holds the name of the image already loaded, so the image is
					// fetched again only when the turn image changes.
					if(imgPath.equals(poiItem.GetCaption()) == false)
					{
						TMMagicImage magicImage = archiveMan.GetMagicImage(imageMan, imgPath, TalMap.mContext.getResources().getDrawable(resIdDrawable));
						if(magicImage == null || magicImage.IsValid() == false)
						{
							// 회전 이미지를 얻지 못하면 표출하지 않음
							poiItem.SetShowImage(0);
							poiItem.SetVisible(0);
							poiItem_BG.SetShowImage(0);
							poiItem_BG.SetVisible(0);
							
							// EndUpdate must run before this early return, otherwise the group is
							// left inside BeginUpdate.
							poiGroup.EndUpdate();
							return;
						}
						else
						{
							poiItem.SetImage(magicImage);
							poiItem.SetCaption(imgPath);
						}
					}
					
					poiItem.SetShowImage(1);
					poiItem.SetVisible(1);
				}
				else // 회전 안내 이미지가 없으면 표출하지 않음
				{
					poiItem.SetShowImage(0);
					poiItem.SetVisible(0);
					poiItem_BG.SetShowImage(0);
					poiItem_BG.SetVisible(0);
				}
			}

		    poiGroup.EndUpdate();
		}
	}

        private void initRGInfoUI() {
            if (RGInfoDisplayUI.isValid()) {
                RGInfoDisplayUI.txtNextRoadName.SetCaption("");

                RGInfoDisplayUI.imgJCV.SetShowImage(0);

                RGInfoDisplayUI.imgTurnDirectionBg.SetShowImage(0);
                RGInfoDisplayUI.imgTurnDirection.SetShowImage(0);
                RGInfoDisplayUI.imgTurnDirection.SetCaption("");

                RGInfoDisplayUI.txtTurnDistance.SetCaption("");

                RGInfoDisplayUI.imgNextTurnDirectionBg.SetShowImage(0);
                RGInfoDisplayUI.imgNextTurnDirection.SetShowImage(0);
                RGInfoDisplayUI.imgNextTurnDirection.SetCaption("");

                RGInfoDisplayUI.txtNextTurnDistance.SetCaption("");

                RGInfoDisplayUI.txtSpeed.SetCaption("");
                RGInfoDisplayUI.txtDistance.SetCaption("");
                RGInfoDisplayUI.txtDistanceUnit.SetCaption("");

                RGInfoDisplayUI.txtTime.SetCaption("");
                RGInfoDisplayUI.txtTimeToArrive.SetCaption("");
                RGInfoDisplayUI.txtTimeToArriveUnit.SetCaption("");
            }
        }



        /**
         * Shows the lane guidance strip under the menu button, or hides it when _isShow is false
         * or the list is null. A list equal to the one already shown is ignored.
         */
        private static void display_RouteGuidance_laneinfo(Vector<LaneInfoItem> _laneInfoItem, boolean _isShow) {
            final TMCtrlMan CtrlMan = mTalMap.GetCtrlMan();
            final TMMasterControlState MC = CtrlMan.GetControlState();
            final TMUIMan UIMan = CtrlMan.GetUIMan();
            final TMImageMan ImageMan = CtrlMan.GetImageMan();
            final ArchiveMan AM = TalMap.GetCtrlMan().GetArchiveMan();
            final int ActOrientation = TalMap.GetActOrientation();


            if (_isShow && _laneInfoItem != null) {
                TMUIObj uiObj;

                // same lanes as already shown: nothing to redraw
                if (_laneInfoItem.equals(tmplaneinfo)) {
                    return;
                }
                // Any pending lane runnable is cancelled before the strip is rebuilt, and a new
                // one is posted once the rebuild is done.
                laneHandler.removeCallbacks(laneInfoRunnable);


                // A clone is kept so that later changes to the caller's vector do not make the
                // equals check above match or miss by accident.
                tmplaneinfo=(Vector<LaneInfoItem>)_laneInfoItem.clone();
                final int iLaneInfoLength = _laneInfoItem.size();
                // Total strip width is left cap + one direction icon per lane + a divider between
                // each pair + right cap. Example: caps 20, icons 40, divider 4, three lanes give
                // 20 + 120 + 8 + 20 = 168.
                int laneInfoWidth = UISize.IMG_LANE_BG.getWidth() + (UISize.IMG_LANE_DIR.getWidth() * iLaneInfoLength) + UISize.IMG_LANE_DIV.getWidth()* (iLaneInfoLength - 1) + UISize.IMG_LANE_BG.getWidth();
                int laneInfoHeight = UISize.IMG_LANE_BG.getHeight();
                final int startLeft;

                int xPos = 0;

                // centre of the free space between the turn panel and the next-turn panel
                if (ActOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    xPos = UISize.ROUTE_TURN_BG.getWidth()+10;
                    // The strip is centred between the right edge of the turn panel (xPos - 1) and
                    // the left edge of the next-turn panel, which sits at screen width minus its
                    // own width and an 18dp margin. Example: xPos 210, width 800, next panel 200
                    // gives 209 + (582 - 209) / 2 = 395.
                    startLeft = (xPos - 1) + ((MC.GetSizeDP().cx - UISize.ROUTE_NEXT_TURN_BG.getWidth() - 5 - 5 - 8)
                                              - (xPos - 1))
                                             / 2;
                }
                else {
                    xPos = UISize.ROUTE_TURN_BG.getWidth()+20;
                    startLeft = (xPos - 1) + ((MC.GetSizeDP().cx - UISize.ROUTE_NEXT_TURN_BG.getWidth() - 5 - 5 - 8)
                    - (xPos - 1)) /2;

                }

                // startLeft is the centre point, so the strip starts half its full width to the
                // left of it.
                int left = startLeft - laneInfoWidth/2;
                int top = UISize.BTN_MENU.getHeight() + 10;
                // From here on laneInfoWidth is only the centre part, the full width minus both
                // end caps.
                laneInfoWidth = laneInfoWidth - UISize.IMG_LANE_BG.getWidth()*2;
                laneInfoHeight = UISize.IMG_LANE_BG.getHeight();

                uiObj = UIMan.GetChildByUIID(30301); //create LeftLaneBg
                if (!uiObj.IsValid()) {
                    TMUIImage image = TMUIImage.Create(UIMan);
                    image.SetBound(left, top, UISize.IMG_LANE_BG.getWidth(), laneInfoHeight);
                    image.SetUIID(30301);
                    image.SetAnchor(3);
                    TMMagicImage mi = AM.GetMagicImage(ImageMan, "LANE_LEFT", TalMap.mContext.getResources().getDrawable(R.drawable.map_lane_left));
                    if (mi != null) {
                        image.SetImage(mi);
                    }
                }
                else {
                    uiObj.SetBound(left, top, UISize.IMG_LANE_BG.getWidth(), laneInfoHeight);
                    uiObj.SetVisible(1);
                }
                left += UISize.IMG_LANE_BG.getWidth(); //create CenterBg
                uiObj = UIMan.GetChildByUIID(30302);

                if (!uiObj.IsValid()) {

                    TMUIImage image = TMUIImage.Create(UIMan);
                    image.SetParent(UIMan);
                    image.SetBound(left, top, laneInfoWidth, laneInfoHeight);
                    image.SetUIID(30302);
                    image.SetAnchor(3);
                    TMMagicImage mi = AM.GetMagicImage(ImageMan, "LANE_BG", TalMap.mContext.getResources().getDrawable(R.drawable.map_lane_bg));
                    if (mi != null) {
                        image.SetImage(mi);
                    }
                    image.SetStretch(1);

                }else {
                    // Lane icons and dividers are children of the centre image, so they are
                    // cleared here before being created again for the new lane list.
                    uiObj.DeleteChildAll();
                    uiObj.SetBound(left, top, laneInfoWidth, laneInfoHeight);
                    uiObj.SetVisible(1);

                }

                // Icon i sits at i icon widths plus i divider widths inside the centre image,
                // centred vertically in the background height.
                for ( int i=0; i < iLaneInfoLength; i++) {
                    TMUIImage imgLaneInfo = TMUIImage.Create(UIMan);
                    // Each lane icon gets its own UIID starting at 30305. Every divider shares
                    // UIID 30304.
                    imgLaneInfo.SetUIID(30305 + i);
                    imgLaneInfo.SetParent(UIMan.GetChildByUIID(30302));
                    imgLaneInfo.SetBound(((UISize.IMG_LANE_DIR.getWidth() ) * i  + (UISize.IMG_LANE_DIV.getWidth() ) * i), (UISize.IMG_LANE_BG.getHeight() - UISize.IMG_LANE_DIR.getHeight()) / 2,
                                       UISize.IMG_LANE_DIR.getWidth(), UISize.IMG_LANE_DIR.getHeight());
                    imgLaneInfo.SetAnchor(12);
                    int direction = _laneInfoItem.get(i).direction;
                    int e_dir = _laneInfoItem.get(i).e_dir;
                    TMMagicImage mi = GetLaneInfoImage(direction,e_dir);

                    if (mi != null) {
                        imgLaneInfo.SetImage(mi);
                    }

                    imgLaneInfo.SetVisible(1);
                    imgLaneInfo.SetShowImage(1);
                    // There is no divider after the last lane, so n lanes get n - 1 dividers.
                    if(i+1 != iLaneInfoLength){
                    TMUIImage imgLaneDivide = TMUIImage.Create(UIMan); //create LaneDevide
                    imgLaneDivide.SetUIID(30304);
                    imgLaneDivide.SetParent(UIMan.GetChildByUIID(30302));
                    // A divider starts right after icon i, at (i + 1) icon widths plus i divider
                    // widths.
                    imgLaneDivide.SetBound(UISize.IMG_LANE_DIR.getWidth()*(i+1) + (UISize.IMG_LANE_DIV.getWidth())*i, (UISize.IMG_LANE_BG.getHeight() - UISize.IMG_LANE_DIR.getHeight())/2,
                                  UISize.IMG_LANE_DIV.getWidth(), UISize.IMG_LANE_DIV.getHeight());
                    imgLaneDivide.SetAnchor(3);
                    mi = AM.GetMagicImage(ImageMan, "LANE_DIVIDE", TalMap.mContext.getResources().getDrawable(R.drawable.map_lane_divide));
                    if (mi !=  null) {
                        imgLaneDivide.SetImage(mi);
                    }
                    imgLaneDivide.SetVisible(1);
                    }

                }
                // The right cap starts one pixel early and overlaps the centre part.
                left += laneInfoWidth -1;
                laneInfoWidth = UISize.IMG_LANE_BG.getWidth();

                uiObj = UIMan.GetChildByUIID(30303); //create RightLaneBg
                if (!uiObj.IsValid()) {
                    TMUIImage image = TMUIImage.Create(UIMan);
                    image.SetBound(left, top, UISize.IMG_LANE_BG.getWidth(), laneInfoHeight);
                    image.SetUIID(30303);
                    image.SetAnchor(3);
                    TMMagicImage mi = AM.GetMagicImage(ImageMan, "LANE_RIGHT", TalMap.mContext.getResources().getDrawable(R.drawable.map_lane_right));
                    if (mi != null) {
                        image.SetImage(mi);
                    }
                }
                else {
                    uiObj.SetBound(left, top, UISize.IMG_LANE_BG.getWidth(), laneInfoHeight);
                    uiObj.SetVisible(1);

                }
                // The lane runnable fires one second after each new lane set is shown.
                laneHandler.postDelayed(laneInfoRunnable, 1000L);

            }
            else {

                // Hiding only makes the three lane objects invisible so they can be reused on the
                // next show. The remembered lanes are cleared so the next show always redraws.
                TMUIObj uiObjLeftLaneBG = UIMan.GetChildByUIID(30301);
                if (uiObjLeftLaneBG.IsValid()) {
                    uiObjLeftLaneBG.SetVisible(0);
                }

                TMUIObj uiObjCenterLaneBg = UIMan.GetChildByUIID(30302);
                if (uiObjCenterLaneBg.IsValid()) {
                    uiObjCenterLaneBg.SetVisible(0);
                }

                TMUIObj uiObjRightLaneBg = UIMan.GetChildByUIID(30303);
                if (uiObjRightLaneBg.IsValid()) {
                    uiObjRightLaneBg.SetVisible(0);
                }
                tmplaneinfo = null;
                allLaneGrey = false;
                laneHandler.removeCallbacks(laneInfoRunnable);
            }

        }


        private void hideNextTurnInfo() {
            if (RGInfoDisplayUI.imgNextTurnDirectionBg != null && RGInfoDisplayUI.imgNextTurnDirectionBg.IsValid()) {
                RGInfoDisplayUI.imgNextTurnDirectionBg.SetShowImage(0);
            }
            if (RGInfoDisplayUI.imgNextTurnDirection != null && RGInfoDisplayUI.imgNextTurnDirection.IsValid()) {
                RGInfoDisplayUI.imgNextTurnDirection.SetShowImage(0);
            }
            if (RGInfoDisplayUI.txtNextTurnDistance != null && RGInfoDisplayUI.txtNextTurnDistance.IsValid()) {
                RGInfoDisplayUI.txtNextTurnDistance.SetCaption("");
            }
        }

    /**
     *   Destination Reached Callback
     */
    private synchronized boolean doVicinityOfDestination(RGPosUIInfo uiInfo) {
        // Always returns false. The arrival sound, route cancel and toast are side effects only.
        if (null == uiInfo || null == uiInfo.mmpos) {
            return false;
        }

        ApolloUtil.debugLog("RPTEST", "doVicinityOfDestination", true, false);
        ApolloUtil.debugLog("RPTEST", "        Remain Length: " + uiInfo.total_dist, false, false);
        ApolloUtil.debugLog("RPTEST", "        lon: " + uiInfo.mmpos.lon, false, false);
        ApolloUtil.debugLog("RPTEST", "        lat: " + uiInfo.mmpos.lat, false, true);

        // Destination is only treated as reached when all of these hold: no more than 400 remains,
        // the current position is within 20 of the destination, and the first guidance code
        // carries the other-info value 151.
        if (400 >= uiInfo.total_dist && isDestinationIn(uiInfo.mmpos.lon, uiInfo.mmpos.lat, 20, uiInfo) && 1 <= uiInfo.num_rgcodeinfo && 151 == uiInfo.rgcodeinfo[0].rgcode_otherinfo) {
            final RGSoundMan SM = new RGSoundMan();
            final RGSoundMan.RGSoundItem SI = SM.NewSoundItem();

            SI.AddSound(ApolloString.getRootPath() + ApolloString.VOICE.getPath() + "/1.wav");
            SI.AddSound(ApolloString.VOICE.getRootPath() + "A17.wav");

            SM.AddSoundItem(SI);
            SM.StartThread();

            // The arrival sound is queued on its own thread before the route is cancelled.
            cancelRoute();
            ApolloUtil.showToast(getContext(), "toast_finish_rg");
        }

        return false;
    }

    private static boolean isDestinationIn(int iCurrentLon, int iCurrentLat, int iLimitedRange, RGPosUIInfo uiInfo) {
        // This is a one-shot check. Once the vicinity has been detected, the flag stays set and
        // later calls return false.
        if (!mIsChecked_DestinationDistance) {
            if (RPMan.getInstance().isValidSearchResultList()) {
                final TMRPMapPos destinationMapPos = RPMan.getInstance().getDestinationPos();
                if (RPMan.getInstance().hasDestinationPos()) {
                    final double CALLED_DISTANCE = ApolloUtil.getRealDistance(iCurrentLon, iCurrentLat, destinationMapPos.lon, destinationMapPos.lat);

                    // rgcodeinfo[0] is read without checking num_rgcodeinfo. The caller in
                    // doVicinityOfDestination evaluates this only when its own conditions have
                    // already passed.
                    if (iLimitedRange >= CALLED_DISTANCE && 151 == uiInfo.rgcodeinfo[0].rgcode_otherinfo) {
                        ApolloUtil.infoLog("Apollo", "TalMapViewApollo::isDestinationIn() - Enter the car into the vicinity fo destination. (" + CALLED_DISTANCE + ").");
                        mIsChecked_DestinationDistance = true;

                        return true;
                    }
                }
            }
        }

        return false;
    }

    private void onRGEventHandler_Finished() {
        ApolloUtil.infoLog("Apollo", "TalMapViewApollo::onRGEventHandler_Finished - called onRGEventHandler_Finished()");

        //Reset vehicle obj
        showVehicle(false, false);
        initRGInfoUI();

        // In act state 5 the summary of the searched route is shown again and the vehicle is
        // restored after the guidance panel is cleared.
        if (5 == TalMap.GetActState()) {
            if (RPMan.getInstance().isValidSearchResultList()) {
                TMRPSearchResultList searchList = RPMan.getInstance().getRPSearchResultList();
                if (searchList.IsValid()) {
                    displayRGInfo_SADT(0, 0, searchList.TotalLength(), searchList.TotalTravelTime());
                    showVehicle(true, true);
                }
            }
        }

        displayRGTurnInfoOnMap(null, false);

        TalMap.GetCtrlMan().GetSoundMan().StopThread();
        setIsEnabledGPSSignal(false);
    }

    private void onRGEventHandler_GPS_FirstPos(TMMMPOS firstPos) {
        final TMVehicleItem VI = mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle();

        // The image is switched on only when it is not already shown.
        if (1 != VI.GetShowImage()) {
            VI.SetShowImage(1);
        }

        VI.SetPosInfo(firstPos.lon, firstPos.lat, firstPos.angle, firstPos.speed, "");

        GPSLastCoordInfo.getInstance().set(firstPos.lon, firstPos.lat, firstPos.regionid, firstPos.linkid, firstPos.direction, firstPos.angle);

        setIsEnabledGPSSignal(true);

        // The first fix is consumed here, so the stored one is cleared.
        MainMenu.setGPSFirstPos(null);
    }

    private void onRGEventHandler_DoNotReceiveGPS() {
        // Counts missed GPS updates. This counter is never reset here.
        mCountOf_DoNotReceiveGPS++;

        setIsEnabledGPSSignal(false);
    }

    public static boolean isEnabledGPSSignal() {
        return mIsEnabled_GPSSignal;
    }

    public static int getCarMode() {
        return TalMap.GetCtrlMan().GetTCMan().GetDisplay().display;
    }

    public static void loadSkyImage(boolean bSkyDay) {
        final TMCtrlMan CtrlMan = mTalMap.GetCtrlMan();

        TMMagicImage SkyImage;
        if (bSkyDay) {
            final Drawable imgSky = TalMap.mContext.getResources().getDrawable(ApolloCode.getTMDSkyResFromCode(1001, true));
            SkyImage = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(), "1001SkyDay", imgSky);
        } else {
            final Drawable imgSky = TalMap.mContext.getResources().getDrawable(ApolloCode.getTMDSkyResFromCode(1001, false));
            SkyImage = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(), "1001SkyNight", imgSky);
        }

        if (SkyImage != null) {
            int skysize = ApolloXMLConfig.UI.SkyLine_Size;
            CtrlMan.GetMapMan().SetSkyImage(SkyImage, skysize);
        }
    }

    private static boolean isLangType_Thai() {
        return TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0;
    }

    // People can choose between day/night mode.
    public static void loadTheme(boolean bDefaultTheme) {
        if (mTalMap == null) {
            return;
        }

        final TMCtrlMan CtrlMan = mTalMap.GetCtrlMan();
        // The theme is reloaded when the configured map colour differs from the active one. When
        // they are equal, it is reloaded only in automatic mode (0) so that the time of day can
        // switch it.
        if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor != TalMap.GetThemeColor()) {
            TalMap.SetThemeColor(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor);
        } else if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor != 0) {
            return;
        }

        switch (TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor) {
            default: {
                long mTime = System.currentTimeMillis();
                // Automatic mode uses the local hour: from 18 to 23 and from 0 to 5 it shows
                // night, from 6 to 17 it shows day.
                SimpleDateFormat dateForm = new SimpleDateFormat("HH");
                String curTime = dateForm.format(new Date(mTime));
                int mCurTime = Integer.parseInt(curTime);


                if (mCurTime > 17 || mCurTime < 6) {
                    loadSkyImage(false);

                    // Load NIGHT theme by default
                    if (!CtrlMan.GetThemeMan().LoadTheme(ApolloString.TALMAPDB.getMapThemePath(true))) {
                        ApolloUtil.errorLog("TalMapViewApollo::loadTheme()", "Can't load theme");
                        return;
                    }
                    bThemeSetting = true;
                } else {
                    loadSkyImage(true);
                    // Load DAY theme by default
                    if (!CtrlMan.GetThemeMan().LoadTheme(ApolloString.TALMAPDB.getMapThemePath(false))) {
                        ApolloUtil.errorLog("TalMapViewApollo::loadTheme()", "Can't load theme");
                        return;
                    }

                    bThemeSetting = false;
                }

                break;
            }

            case 1: {
                loadSkyImage(true);
                if (!CtrlMan.GetThemeMan().LoadTheme(ApolloString.TALMAPDB.getMapThemePath(false))) {
                    ApolloUtil.errorLog("TalMapViewApollo::loadTheme()", "Can't load theme");
                    return;
                }
                bThemeSetting = false;
                break;
            }

            case 2: {
                loadSkyImage(false);
                if (!mTalMap.GetCtrlMan().GetThemeMan().LoadTheme(ApolloString.TALMAPDB.getMapThemePath(true))) {
                    ApolloUtil.errorLog("TalMapViewApollo::loadTheme()", "Can't load theme");
                    return;
                }
                bThemeSetting = true;
                break;
            }
        }

        if (bDefaultTheme) {
            int iSavedLevel = CtrlMan.GetControlState().GetLevel();
            double iSavedZoom = CtrlMan.GetControlState().GetZoom();

            // Stepping through levels 0 to 12 records each one's zoom into mLevelZoom. The zoom is
            // cast to int and its fraction is dropped. Level and zoom are then restored to what
            // the user had.
            for(int i = 0; i < 13; i++) {
                CtrlMan.GetControlState().SetLevel(i);
                mLevelZoom[i] = (int)CtrlMan.GetControlState().GetZoom();
            }

            mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10004).SetEnabled(1);
            mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10005).SetEnabled(1);

            CtrlMan.GetControlState().SetLevel(iSavedLevel);
            CtrlMan.GetControlState().SetZoom(iSavedZoom);
        }
    }

    public static boolean getChkActState() {
        // True only in act states 11 and 15.
        return (TalMap.GetActState() == 11 || TalMap.GetActState() == 15);
    }

    private static void hidePointMenus() {
        final TMUIMan UIMAN = mTalMap.GetCtrlMan().GetUIMan();
        final TMUIObj MENU = UIMAN.GetChildByUIID(10010);

        // Passing the menu to its click handler is how it gets closed.
        if (MENU.IsValid()) {
            onUIClick_PointMenu(MENU);
        }
    }

    // Caption holds two names, the second in parentheses; pick the one matching the UI language.
    private static String getMyPointCaption(String caption) {
        String firstName = "";
        // Null or empty input returns the empty string.
        if (caption != null && !caption.isEmpty()) {
            int openCount = 0;
            for (int i = 0; i < caption.length(); i++) {
                if ('(' == caption.charAt(i)) {
                    openCount++;
                }
            }
            if (openCount <= 0) {
                return caption;
            }

            // The split uses the middle '(' (openCount / 2 + 1). Example: "A(x) (B)" has two, so
            // the split is at the second: the first name is "A(x) " and the other is "B". The last
            // character of the caption is assumed to be the closing ')'.
            final int splitCount = openCount / 2 + 1;
            int pos = 0;
            for (int i = 0; i < splitCount; i++) {
                pos = caption.indexOf("(", pos) + 1;
            }
            pos--;
            firstName = caption.substring(0, pos);
            // An empty first name, as in "(B)", falls back to the whole caption.
            if (firstName == null || firstName.isEmpty()) {
                return caption;
            }
            pos++;
            caption = caption.substring(pos, caption.length() - 1);
            // A first name containing Latin letters is treated as the English name. The other name
            // is returned when the language does not match.
            if (ApolloUtil.isIncludeAlpha(firstName) ? !TalMap.GetCtrlMan().GetTCMan().isEngLang()
                    : TalMap.GetCtrlMan().GetTCMan().isEngLang()) {
                return caption;
            }
        }
        return firstName;
    }

    private void initRPSetCost_Buttons() {
        if (CostBtns.fastest != null && CostBtns.fastest.IsValid()) {
            CostBtns.fastest.SetItemIndex(0);
        }
        // SetImageAutoChange is called outside the null checks, so every cost button must already
        // exist before this runs.
        CostBtns.fastest.SetImageAutoChange(1);

        if (CostBtns.shortest != null && CostBtns.shortest.IsValid()) {
            CostBtns.shortest.SetItemIndex(0);
        }
        CostBtns.shortest.SetImageAutoChange(1);

        if (CostBtns.recommend != null && CostBtns.recommend.IsValid()) {
            CostBtns.recommend.SetItemIndex(0);
        }
        CostBtns.recommend.SetImageAutoChange(1);
    }

    public static boolean isRouteSearching() {
        return mIsRouteSearching;
    }

    public static void isCreateVehicleState(boolean bCreateVehicleState) {
        mCreateVehicleState = bCreateVehicleState;
    }

    /**
     * Returns -1 when no valid map exists. The same applies to getMapCenterLat.
     */
    public static int getMapCenterLon() {
        final TMMapPos llCenterMapPos = getMapLLCenter();

        if(llCenterMapPos != null) {
            return llCenterMapPos.lon;
        }
        return -1;
    }

    public static int getMapCenterLat() {
        final TMMapPos llCenterMapPos = getMapLLCenter();

        if(llCenterMapPos != null) {
            return llCenterMapPos.lat;
        }
        return -1;
    }

    public static TMMapPos getMapLLCenter() {
        if(mTalMap != null && mTalMap.IsValid()) {
            return mTalMap.GetCtrlMan().GetControlState().GetLLCenter();
        }
        return null;
    }

    public static boolean getIsCreateVehicleState() {
        return mCreateVehicleState;
    }

    /**
     * Admin name updates are skipped in states 2, 6, 7, 11 and 15.
     */
    private void onStateChange_CenterLonLat(TMObjectBase sender, int paramInt1, int paramInt2, int paramInt3) {
        switch (TalMap.GetActState()) {
            case 2:
            case 11:
            case 15:
                break;
            case 6:
            case 7:
                break;
            default:
                changeAdminName(false);
                break;
        }

        TMVehicleMan aMan = mTalMap.GetCtrlMan().GetVehicleMan();

        // Plan for last time
        if (aMan.GetReturnInterval() < 0 && TalMap.GetActState() == 5) {
            bLastPlanFlag = true;
        }

        if (TalMap.GetActState() == 2 && aMan.GetReturnInterval() > 0) {
            changeActStateFromSub();
        }

        // The resume UI is rebuilt once, only in state 11 or 15, and the flag is then cleared so
        // this does not repeat.
        if (TalMap.GetResumeUICreate() == true) {
            if (TalMap.GetActState() == 11 || TalMap.GetActState() == 15) {
                OnStateChange(null, 9, 0, 0);
                TalMap.SetResumeUICreate(false);
            }
        }
    }

    private void onRGEventHandler_Started() {
        ApolloUtil.infoLog("Apollo", "TalMapViewApollo::onRGEventHandler_Started - called onRGEventHandler_Started()");

        showVehicle(true, true);

        // set GPS Signal OFF before receive Satellite info
        setIsEnabledGPSSignal(false);

        // After a cancelled simulation the guidance UI is rebuilt with the vehicle placed at the
        // route origin and the flag is cleared so this runs once.
        if (bSimulationCancel) {
            TMRPSearchResultList resultList = RPMan.getInstance().getRPSearchResultList();

            createRouteGuidanceUI(0, 0);
            mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().SetPosInfo(RPMan.getInstance().getOriginPos().lon, RPMan.getInstance().getOriginPos().lat, 0, 0, "");
            RPMan.getInstance().drawRPResultOnMap(false);
            displayRGInfo_SADT(0, 0, resultList.TotalLength(), resultList.TotalTravelTime());
            bSimulationCancel = false;
        }
    }

    private void onRGEventHandler_SimulationEnd() {
        TalMap.SetPreActState(1);
        changeActStateFromSub();
        //Reset viapos list
        RPMan.getInstance().clearViaPosList();
        // Via points are restored from the temporary list, skipping entries whose lon or lat is
        // -1.
        for (TMRPMapPos v : RPMan.getInstance().getViaPosListTemp()) {
            if ((v.lon != -1) && (v.lat != -1)) {
                RPMan.getInstance().addViaPos(v.lon, v.lat, false);
            }
        }

        if (startRouteGuidanceAfterSimulation() == false) {
            ApolloUtil.showToast(getContext(), "toast_exit_rg");
        }
        RPMan.getInstance().resetRIDX();

        // State 3 is set before creating the planning UI so mPreLevel records the current zoom
        // level for that state.
        TalMap.SetActState(3);

        if (TalMap.GetActState() == 3) {
            mPreLevel = mTalMap.GetCtrlMan().GetControlState().GetLevel();
        }
        createRoutePlanningUI();
        clearTimeLapIcon();

    }

    /**
     * A route break clears queued sounds and POI warning state and resets the link id, then
     * researches from the last GPS coordinate.
     */
    private void onRGEventHandler_RouteBreak(RGPosUIInfo rgUIInfo) {
        ApolloUtil.debugLog("RPVIATEST", "onRGEventHandler_RouteBreak()");

        RPMan.getInstance().resetViaPosListsForResearch();

        TalMap.GetCtrlMan().GetSoundMan().ClearItems();

        // Reset POI Info loaded
        isAlertPOIWarning = false;
        IdPOITTSPlay = "";
        IdPOIShowing = "";

        //clear linkid
        mLinkId = -1;
        poiWarningGson = null;

        //Set research start point and calculation start interface
        RPMan.getInstance().setOriginPos(GPSLastCoordInfo.getInstance().getPosInfo());
        startRouteSearchActivity(true);
    }

    /**
     * Handles position updates while guidance keeps running; returns early during route search, in
     * states 3 and 11 to 15, and in state 2 unless the previous state was 4.
     */
    private void onRGEventHandler_KeepPos(RGPosUIInfo rgUIInfo) {

        if (isRouteSearching() == true) {
            return;
        }

        if (TalMap.GetPreActState() != 4 && TalMap.GetActState() == 2) {
            return;
        }

        switch (TalMap.GetActState()) {
            case 3:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return;
            default:
                break;
        }

        if (rgUIInfo == null || rgUIInfo.mmpos == null) {
            return;
        }

        ApolloUtil.debugLog("Apollo", "TalMapViewApollo::onRGEventHandler_KeepPos() - "
                + "Lon: " + rgUIInfo.mmpos.lon
                + ", Lat: " + rgUIInfo.mmpos.lat);

        // Set when the position was not passed on to onRGEventHandler_RGPosUIInfo
        boolean bCheckGPSSignal = false;

        if (isRouteSearching() == true) {
            bCheckGPSSignal = true;
        } else if ((rgUIInfo.mmpos.lon != 0) && (rgUIInfo.mmpos.lat != 0)) {
            onRGEventHandler_RGPosUIInfo(rgUIInfo);
        } else {
            // With no usable coordinate only the speed caption is refreshed.
            if (TalMapViewApollo.RGInfoDisplayUI.txtSpeed != null
                    && TalMapViewApollo.RGInfoDisplayUI.txtSpeed.IsValid()) {
                TalMapViewApollo.RGInfoDisplayUI.txtSpeed.SetCaption(Integer.toString(rgUIInfo.mmpos.speed));
            }
            bCheckGPSSignal = true;
        }

        if (bCheckGPSSignal && 4 != TalMap.GetActState()) {
            // The signal counts as valid only with a non-zero type, positive time and non-zero
            // coordinates; otherwise the signal indicator is turned off.
            if (rgUIInfo.mmpos.type != 0
                    && rgUIInfo.mmpos.time > 0
                    && rgUIInfo.mmpos.lon != 0
                    && rgUIInfo.mmpos.lat != 0) {
                if (rgUIInfo.location != null) {
                    TMVehicleItem aVehicle = mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle();
                    TMVehiclePosInfo posInfo = aVehicle.GetLastPosInfo();
                    // The vehicle moves only when both longitude and latitude differ from its last
                    // position.
                    if ((rgUIInfo.mmpos.lon != posInfo.Lon) && (rgUIInfo.mmpos.lat != posInfo.Lat)) {
                        if (aVehicle.GetShowImage() != 1) {
                            aVehicle.SetShowImage(1);
                        }
                        aVehicle.SetPosInfo(
                                rgUIInfo.mmpos.lon, rgUIInfo.mmpos.lat,
                                rgUIInfo.mmpos.angle,
                                rgUIInfo.mmpos.speed,
                                "");
                    }
                    updateGPSButtonsState(true);
                } else {
                    updateGPSButtonsState(false);
                }
                // Valid GPS Signal
                setIsEnabledGPSSignal(true);
                mCountOf_DoNotReceiveGPS = 0;
            } else {
                setIsEnabledGPSSignal(false);
            }
        }

        updateGPSSatellitStatus(ApolloConst.GPS_SATELLITE_STATUS);
    }

    private void onRGEventHandler_RGPosUIInfo(RGPosUIInfo rgUIInfo) {
        if (rgUIInfo.mmpos == null) {
            return;
        }

        // A zero longitude or latitude counts as no position; onRGEventHandler_KeepPos routes such
        // updates to its GPS signal check instead.
        if (rgUIInfo.mmpos.lon == 0 || rgUIInfo.mmpos.lat == 0) {
            return;
        }

        if (isRouteSearching() == true) {
            return;
        }

        TMVehicleMan vehicleMan = null;
        TMVehicleItem aVehicle = null;
        TMVehicleItem bVehicle = null;

        switch (TalMap.GetActState()) {
            case 3:
            case 6:
            case 7:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return;
            default:
                break;
        }

        // In state 4 the position is kept only in sLastLon/sLastLat/sLastAngle and
        // GPSLastCoordInfo is left untouched, so a later research starts from the last real
        // coordinate.
        if (4 != TalMap.GetActState()) {
            GPSLastCoordInfo.getInstance().set(rgUIInfo.mmpos.lon, rgUIInfo.mmpos.lat, rgUIInfo.mmpos.regionid,
                    rgUIInfo.mmpos.linkid, rgUIInfo.mmpos.direction, rgUIInfo.mmpos.angle);
        } else {
            sLastLon = rgUIInfo.mmpos.lon;
            sLastLat = rgUIInfo.mmpos.lat;
            sLastAngle = rgUIInfo.mmpos.angle;
        }

        vehicleMan = mTalMap.GetCtrlMan().GetVehicleMan();
        aVehicle = vehicleMan.GetDefaultVehicle();

        if (aVehicle.GetShowImage() != 1) {
            aVehicle.SetShowImage(1);
        }

        if (4 != TalMap.GetActState()) {

            int iVal = aVehicle.SetPosInfo(rgUIInfo.mmpos.lon,
                    rgUIInfo.mmpos.lat,
                    rgUIInfo.mmpos.angle,
                    rgUIInfo.mmpos.speed,
                    "");

            ApolloUtil.debugLog("RPTEST", String.format("Lon[%d],Lat[%d],Angle[%d], Speed[%d], iVal[%d]",
                    rgUIInfo.mmpos.lon, rgUIInfo.mmpos.lat, rgUIInfo.mmpos.angle, rgUIInfo.mmpos.speed, iVal),
                    false, false);
        } else {
            // In state 4 the vehicle moves only while the play/pause button caption reads "pause",
            // i.e. while playback is running.
            if (mTMUIBtn_Route_PlayPause != null
                    && mTMUIBtn_Route_PlayPause.IsValid()
                    && mTMUIBtn_Route_PlayPause.GetCaption().equalsIgnoreCase("pause")) {
                int iVal = aVehicle.SetPosInfo(rgUIInfo.mmpos.lon,
                        rgUIInfo.mmpos.lat,
                        rgUIInfo.mmpos.angle,
                        rgUIInfo.mmpos.speed,
                        "");

                ApolloUtil.debugLog("RPTEST",
                        String.format("Lon[%d],Lat[%d],Angle[%d], Speed[%d], iVal[%d]",
                                rgUIInfo.mmpos.lon, rgUIInfo.mmpos.lat, rgUIInfo.mmpos.angle, rgUIInfo.mmpos.speed, iVal),
                        false, false);
            }
        }

        RPMan.getInstance().checkViaPosListsForResearch(rgUIInfo);

        // Trajectory Tracking Playback
        if (ApolloXMLConfig.ROUTE.GPSLog_Tracking == 1) {
            if (rgUIInfo.gpspos != null) {
                // Vehicle 2 shows the raw GPS track alongside the map-matched vehicle when
                // tracking playback is enabled.
                bVehicle = vehicleMan.GetVehicle(2);
                if (bVehicle != null && bVehicle.IsValid()) {
                    bVehicle.SetPosInfo(rgUIInfo.gpspos.lon,
                            rgUIInfo.gpspos.lat,
                            rgUIInfo.gpsangle,
                            rgUIInfo.gpsspeed,
                            "");
                }
            }

        }

        RPMan.getInstance().drawRPPlayResultOnMap(rgUIInfo.mmpos, rgUIInfo);

        // A valid position resets the missed-GPS counter.
        mCountOf_DoNotReceiveGPS = 0;

        // Process for real-time route guidance
        if (4 != TalMap.GetActState()) {
            if (rgUIInfo.mmpos.type != 0 && rgUIInfo.location != null) {
                updateGPSButtonsState(true);
            } else {
                updateGPSButtonsState(false);
            }
        }

        updateGPSSatellitStatus(ApolloConst.GPS_SATELLITE_STATUS);

        {
            TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();

            if (TalMap.GetActState() != 2) {
                // Below mForceLevel (9) a heading mismatch changes orientation and axis; at or
                // above it only the axis is changed.
                if ((ctrlMan.GetControlState().GetLevel() < mForceLevel)
                        && (vehicleMan.GetHeadingUpMode() != TalMap.GetCtrlMan().GetTCMan().GetDisplay().orientation)) {
                    changeOrientation(TalMap.GetCtrlMan().GetTCMan().GetDisplay().orientation);
                    changeAxis(true);
                } else if (vehicleMan.GetHeadingUpMode() != TalMap.GetCtrlMan().GetTCMan().GetDisplay().orientation) {
                    changeAxis(true);
                }
            }
        }

        // Guidance info is drawn in every state except 2, and in state 2 only when the previous
        // state was 5 or 4.
        if (((TalMap.GetActState() != 2)
                || TalMap.GetPreActState() == 5)
                || (TalMap.GetPreActState() == 4)) {
            displayRGInfo(rgUIInfo);

            displayRGTurnInfoOnMap(rgUIInfo, true);
            if (vehicleMan.GetReturnInterval() > 0) {

                int level = mTalMap.GetCtrlMan().GetControlState().GetLevel();

                // Auto-zoom only fires when the guidance setting autozoom is 0, there is at least
                // one rgcodeinfo entry (so rgcodeinfo[0] is safe to read), and no zoom is already
                // running; display == 1 selects this table, display == 0 the one below.
                if (TalMap.GetCtrlMan().GetTCMan().GetGuidance().autozoom == 0
                        && (rgUIInfo.num_rgcodeinfo > 0)
                        && (mAutoZoomHandler.start == false)
                        && TalMap.GetCtrlMan().GetTCMan().GetDisplay().display == 1) {
                    // Speeds above 60 use the else branch below; 30 to 60 and under 30 each map
                    // link length to a target level, e.g. speed 45 with a 700 m link gives level
                    // 3, speed 20 with a 150 m link gives level 1.
                    if (rgUIInfo.mmpos.speed <= 60) {
                        // Check speed range: 30 ~ 60km/h
                        if ((rgUIInfo.mmpos.speed <= 60) && (rgUIInfo.mmpos.speed >= 30)) {
                            if ((rgUIInfo.rgcodeinfo[0].link_linklength >= 1000) && (level != 4)) {
                                // start is set before the message is sent so later position
                                // updates skip auto-zoom until the handler clears it; each branch
                                // also requires the current level to differ from the target, so no
                                // message is sent when already there.
                                mAutoZoomHandler.start = true;
                                mAutoZoomHandler.sendEmptyMessage(4);
                            } else if ((rgUIInfo.rgcodeinfo[0].link_linklength >= 500)
                                    && (rgUIInfo.rgcodeinfo[0].link_linklength < 1000) && (level != 3)) {
                                mAutoZoomHandler.start = true;
                                mAutoZoomHandler.sendEmptyMessage(3);
                            } else if ((rgUIInfo.rgcodeinfo[0].link_linklength >= 200)
                                    && (rgUIInfo.rgcodeinfo[0].link_linklength < 500) && (level != 1)) {
                                mAutoZoomHandler.start = true;
                                mAutoZoomHandler.sendEmptyMessage(1);
                            } else if ((rgUIInfo.rgcodeinfo[0].link_linklength < 200) && (level != 0)) {
                                mAutoZoomHandler.start = true;
                                mAutoZoomHandler.sendEmptyMessage(0);
                            }
                        } // Check speed range: 0 ~ 30km/h
                        else if (rgUIInfo.mmpos.speed < 30) {
                            if ((rgUIInfo.rgcodeinfo[0].link_linklength >= 500) && (level != 3)) {
                                mAutoZoomHandler.start = true;
                                mAutoZoomHandler.sendEmptyMessage(3);
                            } else if ((rgUIInfo.rgcodeinfo[0].link_linklength >= 200)
                                    && (rgUIInfo.rgcodeinfo[0].link_linklength < 500) && (level != 2)) {
                                mAutoZoomHandler.start = true;
                                mAutoZoomHandler.sendEmptyMessage(2);
                            } else if ((rgUIInfo.rgcodeinfo[0].link_linklength >= 100)
                                    && (rgUIInfo.rgcodeinfo[0].link_linklength < 200) && (level != 1)) {
                                mAutoZoomHandler.start = true;
                                mAutoZoomHandler.sendEmptyMessage(1);
                            } else if ((rgUIInfo.rgcodeinfo[0].link_linklength < 100) && (level != 0)) {
                                mAutoZoomHandler.start = true;
                                mAutoZoomHandler.sendEmptyMessage(0);
                            }
                        }
                    } // Check speed range： > 60km/h
                    else {
                        // At over 60 km/h links from 500 m up to 2000 m share target level 3, and
                        // every link under 500 m targets level 1, so level 0 and 2 are never
                        // chosen here.
                        if ((rgUIInfo.rgcodeinfo[0].link_linklength >= 2000) && (level != 4)) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(4);
                        } else if (((rgUIInfo.rgcodeinfo[0].link_linklength >= 1000)
                                && (rgUIInfo.rgcodeinfo[0].link_linklength < 2000)
                                && (level != 3))
                                || ((rgUIInfo.rgcodeinfo[0].link_linklength >= 500)
                                && (rgUIInfo.rgcodeinfo[0].link_linklength < 1000)
                                && (level != 3))) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(3);
                        } else if (((rgUIInfo.rgcodeinfo[0].link_linklength >= 200)
                                && (rgUIInfo.rgcodeinfo[0].link_linklength < 500) && (level != 1))
                                || ((rgUIInfo.rgcodeinfo[0].link_linklength < 200) && (level != 1))) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(1);
                        }
                    }
                }

                // Table for display == 0: over 60 km/h a 700 m link targets level 2, whereas the
                // display == 1 table above targets level 3 for the same link.
                if (TalMap.GetCtrlMan().GetTCMan().GetGuidance().autozoom == 0
                        && (rgUIInfo.num_rgcodeinfo > 0)
                        && (mAutoZoomHandler.start == false)
                        && TalMap.GetCtrlMan().GetTCMan().GetDisplay().display == 0) {
                    // Check speed range：> 60km/h
                    if (rgUIInfo.mmpos.speed > 60) {
                        if ((rgUIInfo.rgcodeinfo[0].link_linklength >= 2000) && (level != 4)) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(4);
                        } else if (((rgUIInfo.rgcodeinfo[0].link_linklength >= 1000)
                                && (rgUIInfo.rgcodeinfo[0].link_linklength < 2000)
                                && (level != 3))) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(3);
                        } else if (((rgUIInfo.rgcodeinfo[0].link_linklength >= 500) && (rgUIInfo.rgcodeinfo[0].link_linklength < 1000)
                                && (level != 2))) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(2);
                        } else if (((rgUIInfo.rgcodeinfo[0].link_linklength < 500) && (level != 1))) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(1);
                        }
                    } // Check speed range: 30 ~ 60km/h
                    else if (rgUIInfo.mmpos.speed <= 60 && rgUIInfo.mmpos.speed >= 30) {
                        if ((rgUIInfo.rgcodeinfo[0].link_linklength >= 2000) && (level != 4)) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(4);
                        } else if (((rgUIInfo.rgcodeinfo[0].link_linklength >= 1000)
                                && (rgUIInfo.rgcodeinfo[0].link_linklength < 2000)
                                && (level != 3))
                                || ((rgUIInfo.rgcodeinfo[0].link_linklength >= 500)
                                && (rgUIInfo.rgcodeinfo[0].link_linklength < 1000)
                                && (level != 3))) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(3);
                        } else if ((rgUIInfo.rgcodeinfo[0].link_linklength >= 200)
                                && (rgUIInfo.rgcodeinfo[0].link_linklength < 500) && (level != 2)) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(2);
                        } else if ((rgUIInfo.rgcodeinfo[0].link_linklength < 200) && (level != 1)) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(1);
                        }
                    } // Check speed range: 0 ~ 30km/h
                    else if (rgUIInfo.mmpos.speed < 30) {
                        // Under 30 km/h every link shorter than 200 m targets level 1; level 0 is
                        // never requested by this table.
                        if ((rgUIInfo.rgcodeinfo[0].link_linklength >= 1000) && (level != 4)) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(4);
                        } else if (((rgUIInfo.rgcodeinfo[0].link_linklength >= 500)
                                && (rgUIInfo.rgcodeinfo[0].link_linklength < 1000)
                                && (level != 3))) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(3);
                        } else if (((rgUIInfo.rgcodeinfo[0].link_linklength >= 200)
                                && (rgUIInfo.rgcodeinfo[0].link_linklength < 500) && (level != 2))) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(2);
                        } else if (((rgUIInfo.rgcodeinfo[0].link_linklength >= 100)
                                && (rgUIInfo.rgcodeinfo[0].link_linklength < 200) && (level != 1))
                                || ((rgUIInfo.rgcodeinfo[0].link_linklength < 100)
                                && (level != 1))) {
                            mAutoZoomHandler.start = true;
                            mAutoZoomHandler.sendEmptyMessage(1);
                        }
                    }
                }
            }

            // Destination proximity is checked only in state 5, after the position and zoom
            // updates above.
            if (5 == TalMap.GetActState()) {
                doVicinityOfDestination(rgUIInfo);
            }
        }
    }

    /**
     * Clears research via points and queued sounds before restarting route search with the new
     * settings.
     */
    private void onRGEventHandler_Guidance_Setting(RGPosUIInfo rgUIInfo) {
        // Reset the configuration of plan

        RPMan.getInstance().resetViaPosListsForResearch();
        TalMap.GetCtrlMan().GetSoundMan().ClearItems();

        startRouteSearchActivity(true);
    }

	/**
	 * Rebuilds the screen UI for the current activity state whenever the window size changes. The
	 * first call after TalMap.SetActInited(false) also applies every display setting once.
	 */
	private void onStateChange_WindowSize(final TMObjectBase sender , final int nWidth, final int nHeight, final int nMapScale)
	{
		switch (TalMap.GetActState())
		{
			case 1:
				createLastCarPositionUI(this, 0, 0);
				break;
			case 2:
			case 11:
			case 15:
				createLastPlanningPositionUI(0, 0, "");
				break;
			case 3:
				// The re-route flag is cleared before the search starts. A later size change then
				// builds the planning UI instead of searching again.
				if (TalMap.GetReRoute())
				{
					TalMap.SetReRoute(false);
					startRouteSearchActivity();
				}
				else
				{
					createRoutePlanningUI();
				}
				break;
			case 4:
				createRPSimulationUI(0, 0);
				break;
			case 5:
				createRouteGuidanceUI(0, 0);
				break;
			case 6:
			case 7:
				createLastPlanningPositionUI(TalMap.GetOption_Lon(), TalMap.GetOption_Lat(), TalMap.GetOption_Name());
				// Cases 6 and 7 draw the marker from the option name but show the result with
				// sName. The two names may differ.
				ShowSearchResult(TalMap.GetOption_Lon(), TalMap.GetOption_Lat(), sName);
				break;
			case 12:				
				createLastPlanningPositionUI(iLon, iLat, "");
				// A via point is added only when it is not already in the via list. Repeated size
				// changes in state 12 would otherwise add the same point again.
				if(!RPMan.getInstance().isSameViaPos(iLon, iLat)){
					onUIClick_PointMenu_Via(iLon, iLat);
				}
				break;
			case 13:
				onUIClick_PointMenu_Destination(iLon, iLat);
				break;
			case 14:
				createLastViaRounting(iLon, iLat, sViaStr);
				break;
			default:
				break;
		}

		// One-time setup. It runs after the state UI above has been built and sets the init flag
		// at the end, so later size changes skip it.
		if (false == TalMap.GetActInited())
		{
			changeLanguage(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language);
			changeCarImage(TalMap.GetCtrlMan().GetTCMan().GetDisplay().caricon);
			changeOrientation(TalMap.GetOrientation());
			changeDisplay(TalMap.GetCtrlMan().GetTCMan().GetDisplay().display);
			changeShowScale(TalMap.GetCtrlMan().GetTCMan().GetDisplay().scale);
			changeFontSize(TalMap.GetCtrlMan().GetTCMan().GetDisplay().fontsize);
			setVisibleMyPoint(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mypoint);
			changePOINameVisible(TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiname);
			SetZoomScalePoint(getContext());
			TalMap.SetActInited(true);
			// The search result is shown only when both coordinates are non-zero. A zero
			// coordinate means no position was handed over.
			if (0 != iLon && 0 != iLat)
			{
				if ((11 == TalMap.GetActState()) ||
				    (15 == TalMap.GetActState()) ||
				    (12 == TalMap.GetActState()))
				{
					ShowSearchResult(iLon, iLat, sName);
				}
			}
		}
		
		displayRGTurnInfoOnMap(null, false);
		
		// The scale is repositioned on every density except 120 dpi, where the default position is
		// kept.
		if(ApolloUtil.mDPI != 120 ){
			setScalePosition();
		}
	}

	/**
	 * Toggles the status text between road name and admin name. The tag records what is shown:
	 * magnitude 1 means the admin name, -2 the road name, and a negative value marks a user
	 * toggle. When the name to switch to is null, empty or a single space, the caption and tag
	 * stay unchanged.
	 */
	private void onUIClick_AdminText(TMUIObj obj)
	{
		mUIStaticText.Attach(obj.hObject);
		if (Math.abs(mUIStaticText.GetTag()) == 1)
		{
			if (mStrRoadName != null && mStrRoadName.length() > 0 && false == mStrRoadName.equals(" "))
			{
				mUIStaticText.SetCaption(mStrRoadName);
				mUIStaticText.SetSlideEvent(5000);
				mUIStaticText.SetTag(-2);
			}
			else
			{
				return;
			}
		}
		else
		{
			if (mStrAdminName != null && mStrAdminName.length() > 0 && false == mStrAdminName.equals(" "))
			{
				mUIStaticText.SetCaption(mStrAdminName);
				mUIStaticText.SetSlideEvent(5000);
				mUIStaticText.SetTag(-1);
			}
			else
			{
				return;
			}
		}
					
	}

	/**
	 * Flips between orientation 0 and heading-up (1). Returning to 0 resets the compass needle to
	 * 360 degrees, which points north.
	 */
	private void onUIClick_ComPass()
	{
		TMCtrlMan ctrlman = TalMapViewApollo.mTalMap.GetCtrlMan();
		int nHeadingUp;
		if (0 == TalMap.GetCtrlMan().GetTCMan().GetDisplay().orientation)
		{
			nHeadingUp = 1;
			TalMap.GetCtrlMan().GetTCMan().GetDisplay().orientation = nHeadingUp;
		}
		else
		{
			nHeadingUp = 0;
			TalMap.GetCtrlMan().GetTCMan().GetDisplay().orientation = nHeadingUp;
			RGInfoDisplayUI.btnCompass.SetAngle(360);
		}
		ctrlman.GetVehicleMan().SetHeadingUpMode(nHeadingUp);
		ctrlman.GetUIMan().Update();
	}

	private void onUIClick_GPSButton()
	{
		if (ApolloXMLConfig.ROUTE.GPSLog_PLAY == 1 || bGPSLogTest)
		{
			testGPSLog();
		}
		return;
	}

	private void onUIClick_MenuButton()
	{
		// The main menu is blocked while route simulation (state 4) is running or has just been
		// left.
		if (TalMap.GetActState()== 4 || TalMap.GetPreActState() == 4)
			return;
		Intent intent = new Intent(getContext(), MainMenu.class);
		// SINGLE_TOP together with CLEAR_TOP reuses an existing MainMenu and drops the activities
		// above it, instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getContext().startActivity(intent);
	}

	private void onUIClick_PioneerSimulation()
	{
		TMMapPos tLatlon = TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().GetLLCenter();		
		onUIClick_PointMenu_Destination(tLatlon.lon, tLatlon.lat);
		onUIClick_Simulate();
	}

	/**
	 * The button caption stores the menu's visibility. It is "pointmenu_hidden" or
	 * "pointmenu_shown", and any other caption is treated as shown, so the menu gets hidden.
	 */
	private static void onUIClick_PointMenu(TMUIObj obj)
	{
		if (null != obj && obj.IsValid())
		{
			TMUIButton mTMUIBtn_PointMenu = TMUIButton.Create_2(TalMapViewApollo.mTalMap.GetCtrlMan().GetUIMan());
			mTMUIBtn_PointMenu.Attach(obj.GetObjectHandle());
			if (false == mTMUIBtn_PointMenu.IsValid())
				return;
			if ("pointmenu_hidden".equals(mTMUIBtn_PointMenu.GetCaption()))
			{
				mTMUIBtn_PointMenu.SetCaption("pointmenu_shown");
				LastPlanningPosition_PointMenu(true, true);
			}
			else
			{
				mTMUIBtn_PointMenu.SetCaption("pointmenu_hidden");
				LastPlanningPosition_PointMenu(false, true);
			}
		}
	}

	private void onUIClick_PointMenu_MyPoint(int lon, int lat)
	{
		// Search radius, in display units around the tapped point, used for the nearest text label
		// and road.
		int scale = 200;
		Intent intent = new Intent(getContext(), SaveMyPoint.class);
		TMPoint pt = new TMPoint();
		TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().LLToDP(lon, lat, 0, pt);
		TMMapTextInfo textInfo = TalMapViewApollo.mTalMap.GetCtrlMan().GetMapMan().GetTextInfoByNear(pt.x, pt.y, (double)scale);
		TMMapRoadInfo roadInfo = TalMapViewApollo.mTalMap.GetCtrlMan().GetMapMan().GetRoadInfoByNear(pt.x, pt.y, (double)scale);
		String address = new String();
		if( null != roadInfo){
			if( roadInfo.name != null ){
				address = roadInfo.name;
			}
		}
		POIItem poi = null ;
		String poiName = "";
		if (null != textInfo)
		{
			if (null != textInfo.name && textInfo.name.length() > 0)
			{
				poiName = textInfo.name;			
			}
		}
		// The nearest road name becomes the address. When nothing is found, the address and name
		// stay empty strings rather than null.
		poi = new POIItem(lon, lat, 0, 0, "", "", poiName, address, "", "", "", "", "");
		intent.putExtra("POIItem", poi);
		getContext().startActivity(intent);
	}

	private void onUIClick_PointMenu_Nearby()
	{
		Intent intent = new Intent(getContext(),  NearBy.class );
		intent.putExtra("IntentExtraString_CenterLon", getMapCenterLon());
		intent.putExtra("IntentExtraString_CenterLat", getMapCenterLat());
		((Activity) getContext()).startActivityForResult(intent , 1  );
	}

	private void onUIClick_PointMenu_Start(int lon, int lat)
	{
		TalMapViewApollo.mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().SetPosInfo(lon, lat, 0, 0, "");
		// If a route already exists, the user is asked whether to recalculate it from the new
		// start (type 1). Otherwise only the origin is stored.
		if(RPMan.getInstance().isValidSearchResultList()){
			reCalculateRoute(1);
		}else{
			createLastCarPositionUI(null, 0, 0);
			RPMan.getInstance().setOriginPos(lon, lat);
			hidePointMenus();
		}
		
	}

	private void onUIClick_RPSetCost_Fastest() {

		displayRGTurnInfoOnMap(null, false);
		
		// These handlers do nothing when the cost type is already selected, so tapping the active
		// button does not start a new search.
		if (RPMan.E_COST_TYPE.FASTEST != RPMan.getInstance().getCostType()) {
			initRPSetCost_Buttons();

			CostBtns.fastest.SetImageAutoChange(0);
			CostBtns.fastest.SetItemIndex(1);

			RPMan.getInstance().setCostType(RPMan.E_COST_TYPE.FASTEST);
			startRouteSearchActivity();
			
			SetRouteTimer();
			
		}
	}

	private void onUIClick_RPSetCost_Recommend() {

		displayRGTurnInfoOnMap(null, false);
		
		if (RPMan.E_COST_TYPE.RECOMMEND != RPMan.getInstance().getCostType()) {
			initRPSetCost_Buttons();

			CostBtns.recommend.SetImageAutoChange(0);
			CostBtns.recommend.SetItemIndex(1);

			RPMan.getInstance().setCostType(RPMan.E_COST_TYPE.RECOMMEND);
			startRouteSearchActivity();
			
			SetRouteTimer();
		}
	}

	private void onUIClick_RPSetCost_Shortest() {

		displayRGTurnInfoOnMap(null, false);
		
		if (RPMan.E_COST_TYPE.SHORTEST != RPMan.getInstance().getCostType()) {
			initRPSetCost_Buttons();

			CostBtns.shortest.SetImageAutoChange(0);
			CostBtns.shortest.SetItemIndex(1);

			RPMan.getInstance().setCostType(RPMan.E_COST_TYPE.SHORTEST);
			startRouteSearchActivity();
			
			SetRouteTimer();
		}
	}

	private void onUIClick_RPSimulation_PlayPause()
	{
		if(null != mTMUIBtn_Route_PlayPause && mTMUIBtn_Route_PlayPause.IsValid() )
		{
			// The caption "play" means the button currently offers play. In that case playback
			// resumes or starts; otherwise it pauses.
			boolean IsPlaying = mTMUIBtn_Route_PlayPause.GetCaption().equalsIgnoreCase("play");
			RGMan rgMan = TalMap.GetCtrlMan().GetRGMan();
			if( IsPlaying ){
				// A simulation that was paused (RG state 3) resumes where it stopped. Any other
				// case starts a fresh simulation over the current search result list.
				if( 3 == rgMan.getRGState()&& rgMan.getRGType()==RGMan.RGTYPE.eSIMULATION ){					
					rgMan.startRG();
				}else{
					rgMan.startRGBySimulation();
					rgMan.setPathResultList(RPMan.getInstance().getRPSearchResultList().GetObjectHandle());
				}
			}
			else
				rgMan.pauseRG();
			changeImage_Route_PlayPause_Button(IsPlaying);
		}
	}

	private void onUIClick_RPSimulation_SpeedControl(TMUIObj obj)
	{
		changeImage_Route_SpeedControl_Button(obj, false);
	}

	private void onUIClick_RouteInfo()
	{
		// The route timer is cancelled before leaving for route information, so guidance does not
		// start in the background.
		removeRouteTimer();
		Intent intent = new Intent(getContext(), RouteInformation.class);
		getContext().startActivity(intent);
	}

	private void onUIClick_Simulate()
	{
		// Clears all POI warning state before simulating, so warnings from a previous run are not
		// reused or skipped as already played.
		isAlertPOIWarning = false;
		IdPOITTSPlay = "";
		IdPOIShowing = "";
		mLinkId = -1;
		poiWarningGson = null;
		displayRGTurnInfoOnMap(null, false);
		doSimulation();
	}

	private void onUIClick_SpeedDn_RGByGPS()
	{
		TalMap.GetCtrlMan().GetRGMan().downGPSLogSpeed(200);
	}

	private void onUIClick_SpeedUp_RGByGPS()
	{
		TalMap.GetCtrlMan().GetRGMan().upGPSLogSpeed(200);
	}

	private static void onUIClick_TimeLapsMax_Image()
	{
		if (null == RGInfoDisplayUI.imgTimeLaps_Max
		 || false == RGInfoDisplayUI.imgTimeLaps_Max.IsValid())
			return;
		if (RGInfoDisplayUI.imgTimeLaps_Max.GetVisible() != 0)
			setRouteGuidance_TimeLapsMini(true);
	}

	private void onUIClick_TimeLapsMini_Image()
	{
		// The mini time panel expands only during route guidance (state 5) or simulation (state
		// 4).
		if ((5 != TalMap.GetActState())
		 && (4 != TalMap.GetActState()))
			return;
		
		if (null == RGInfoDisplayUI.imgTimeLaps_Mini
		 || false == RGInfoDisplayUI.imgTimeLaps_Mini.IsValid())
			return;		
		
		if (RGInfoDisplayUI.imgTimeLaps_Mini.GetVisible() != 0)
			setRouteGuidance_TimeLapsMax(true);
	}

	private void onUIClick_ViewButton(TMUIObj obj)
	{		
		TMImageMan tMImageMan =  TalMapViewApollo.mTalMap.GetCtrlMan().GetImageMan ();
		ArchiveMan mArchiveMan = TalMap.GetCtrlMan().GetArchiveMan();
		
		// Toggles display mode 0 and 1. The TMD image is shown only in mode 0 while routed.
		if (1 == TalMap.GetCtrlMan().GetTCMan().GetDisplay().display)
		{
			TalMap.GetCtrlMan().GetTCMan().GetDisplay().display = 0;
			if(TalMap.isRouted()){
				RGInfoDisplayUI.imgTMD.SetVisible(1);
			}
		}
		else
		{
			TalMap.GetCtrlMan().GetTCMan().GetDisplay().display = 1;					
			if(TalMap.isRouted()){
				RGInfoDisplayUI.imgTMD.SetVisible(0);
			}
		}
		
		if(obj.IsValid() ){
			TMUIButton mTMUIBtn_View = TMUIButton.Create_2(obj);
			mTMUIBtn_View.Attach(obj.GetObjectHandle());
			int nWidth  = UISize.BTN_ZOOM.getWidth();
			int nHeight = UISize.BTN_ZOOM.getHeight();
			Drawable drawable = null;
			String cImageId = "";
			if( TalMap.GetCtrlMan().GetTCMan().GetDisplay().display == 0 ){
				drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_view_2d);
				cImageId = "BTN_VIEW_2D";
			}else{
				drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_view_3d);
				cImageId = "BTN_VIEW_3D";
			}		
			
			TMMagicImageList tMMagicImageList = mArchiveMan.GetMagicImageListDrawable(tMImageMan, cImageId,
					  nWidth, nHeight, drawable);
			if( null != tMMagicImageList ){
				mTMUIBtn_View.SetImageList(tMMagicImageList);
			}				
		}
		
		changeDisplay(TalMap.GetCtrlMan().GetTCMan().GetDisplay().display);
		changeCarImage(TalMap.GetCtrlMan().GetTCMan().GetDisplay().caricon);
		SetAlpha_ZoomButton(0);
	}

	private void onUIClick_ZoomInButton(TMUIObj obj)
	{
		TMCtrlMan ctrlman = TalMapViewApollo.mTalMap.GetCtrlMan();
		TMVehicleMan carman = ctrlman.GetVehicleMan();
		// Zooming in lowers the level number. Range limits are left to SetLevel.
		ctrlman.GetControlState().SetLevel(ctrlman.GetControlState().GetLevel() - 1);

		if (TalMap.GetActState() == 3)
		{
			// In planning state 3 the level is remembered in mPreLevel, so it can be restored
			// later.
			mPreLevel = ctrlman.GetControlState().GetLevel();
		}
		// Outside state 1 the vehicle return timer is restarted after a manual zoom.
		if (TalMap.GetActState() != 1)
		{
			carman.SetReturnTimer();
		}

		SetRouteTimer();
		SetAlpha_ZoomButton(0);
	}

	private void onUIClick_ZoomOutButton(TMUIObj obj)
	{
		TMCtrlMan ctrlman = TalMapViewApollo.mTalMap.GetCtrlMan();
		TMVehicleMan carman = ctrlman.GetVehicleMan();
		ctrlman.GetControlState().SetLevel(ctrlman.GetControlState().GetLevel() + 1);

		if (TalMap.GetActState() == 3)
		{
			mPreLevel = ctrlman.GetControlState().GetLevel();
		}
		if (TalMap.GetActState() != 1)
		{
			carman.SetReturnTimer();
		}

		SetRouteTimer();
		SetAlpha_ZoomButton(0);
	}

	/**
	 * iType 1 changes the start point and 2 adds a via point; both ask for confirmation first.
	 * iType 3 changes the destination at once without a dialog. The value is stored in a field so
	 * the cancel listener can read it.
	 */
	private void reCalculateRoute(final int iType)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		DisplayLangMan dllm = TalMap.GetCtrlMan().GetDLMan();
		View title = ApolloUtil.DialogCustomTitle((Activity) getContext(), getContext().getString(R.string.app_name), false);
		DialogInterface.OnClickListener okListener = null;
		View layout = null;
		String buttonText ="";
		this.iType = iType;
		
		if( iType == 3 ){			
			reCalRP_ChangeDestination();
			return;
		}
		else if(iType == 2){			
		   layout = ApolloUtil.DialogCustomView((Activity) getContext(), "g_add_via_point", false, true);
		   buttonText = dllm.GetRString(getContext(), "g_ok");		 
		   okListener = new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					reCalRP_AddViaPoint();
				}
			};
		   builder.setPositiveButton(buttonText, okListener);
		}
		else if(iType == 1){			
		   layout = ApolloUtil.DialogCustomView((Activity) getContext(), "g_change_start_point", false, true);	
		   buttonText = dllm.GetRString(getContext(), "g_ok");		 
		   okListener = new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					reCalRP_ChangeStartPoint();
				}
			};			
		   builder.setPositiveButton(buttonText, okListener);
		}
		
		builder.setView(layout)
				.setCustomTitle(title);
		// On cancel the view returns to the car. For a via point, the via list is cleared and the
		// route is searched again.
		builder.setNegativeButton(dllm.GetRString(getContext(), "g_cancel"), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				 onUIClick_PointMenu_BackToCar();
				 
				 if(TalMapViewApollo.this.iType == 2){
					 RPMan.getInstance().clearViaPosList_2();	
					 startRouteSearchActivity();
				 }
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		// Typefaces are set after show(), because the dialog buttons are only available once the
		// dialog has been shown.
		dllm.SetButtonTypeFace(alertDialog.getButton(AlertDialog.BUTTON_POSITIVE), 0);
		dllm.SetButtonTypeFace(alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE), 0);
	}
    
	/**
	 * Cancels any pending guidance start and clears the flag, so the timer can be set again.
	 */
	private static void removeRouteTimer()
	{
		mRouteTimerHandler.removeCallbacks(mRouteTimerRunable);	
		bSettingTimer = false;
	}

	/**
	 * Updates the status text with the admin name only in state 2, when there is no valid route,
	 * or when text guidance is on. An unchanged name is ignored.
	 */
	public static void setAdminName(String adminName)
	{
		TMUIObj staticText = TalMapViewApollo.mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(20001);
		mUIStaticText.Attach(staticText.hObject);
		if (TalMap.GetActState() == 2 || !RPMan.getInstance().isValidSearchResultList() || TalMap.GetCtrlMan().GetTCMan().GetDisplay().textguidance == 1)
		{
			if (null == mStrAdminName || false == mStrAdminName.equals(adminName))
			{
				mStrAdminName = adminName;

				// The caption is overwritten only when it is not showing the road name after a
				// user toggle (tag -2). The tag is then reset to 1.
				if (mUIStaticText.GetTag() >= 0 || Math.abs(mUIStaticText.GetTag()) == 1)
				{
					mUIStaticText.SetCaption(adminName);
					mUIStaticText.SetSlideEvent(5000);
					mUIStaticText.SetTag(1);
				}
			}
		}
	}

	/**
	 * Synchronized because GPS and route-search callbacks may set these flags from other threads.
	 */
	public static synchronized void setIsEnabledGPSSignal(boolean isEnabled)
	{
		mIsEnabled_GPSSignal = isEnabled;
	}

	public static synchronized void setIsRouteSearching(boolean isRouteSearching)
	{
		mIsRouteSearching = isRouteSearching;
	}	

	private void setPOIWarning(final RGPosUIInfo rgPosUIInfo) {

		// Nothing is fetched or shown unless the route manager holds a valid search result list.
		if (!RPMan.getInstance().isValidSearchResultList()) {
			return;
		}

		if ((rgPosUIInfo != null)) {
			// Only element 0 of rgcodeinfo is compared, so a non-null but empty array would throw
			// here.
			if ((rgPosUIInfo.rgcodeinfo != null)
					&& (mLinkId != rgPosUIInfo.rgcodeinfo[0].link_linkid)) {
				// A new link id means the old warnings no longer apply, so they are cleared before
				// the new request.
				ClearPOIWarning();

				// The link id is stored before the request returns, so repeated updates on the
				// same link take the redisplay branch instead of requesting again.
				mLinkId = rgPosUIInfo.rgcodeinfo[0].link_linkid;

				final String linkId = rgPosUIInfo.lsLinkId;
				final TMMMPOS mmPos = rgPosUIInfo.mmpos;

				// An empty lsLinkId sends no request, yet mLinkId is already updated, so nothing
				// is fetched again until the link id changes.
				if (linkId.length() > 0) {
					// The position goes out in degrees, converted from the map-matched lat/lon.
					PoiWarningService.getPOIWarning(getContext(),
							linkId, ApolloUtil.LLToDegree(mmPos.lat),
							ApolloUtil.LLToDegree(mmPos.lon),
							new PoiWarningService.GetPoiWarningCallBack() {

								// The callback may run off the UI thread; the cast assumes the
								// view's context is an Activity.
								@Override
								public void onResult(final PoiWarningGson[] gson) {

									// the result is applied on the UI thread
									((Activity) getContext())
											.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// The shared result is replaced only on the UI
													// thread, which is also where the redisplay branch
													// reads it.
													poiWarningGson = gson;
													// The rgPosUIInfo captured at request time is shown,
													// not any newer position that came in meanwhile.
													showPOIWarning(rgPosUIInfo);
												}
											});
								}
							});
				}
			} else if (rgPosUIInfo.rgcodeinfo != null
					&& mLinkId == rgPosUIInfo.rgcodeinfo[0].link_linkid
					&& poiWarningGson != null) {
				// Same link with results already held: the cached warnings are shown again without
				// a new request.
				showPOIWarning(rgPosUIInfo);
			}
		}
	}

	/**
	 * Updates the road name caption; mTalMap must be set before this is called.
	 */
	public static void setRoadName(String strRoadName) {

		TMUIObj uiObjStaticText = mTalMap.GetCtrlMan().GetUIMan()
				.GetChildByUIID(20001);

		// The control is attached before the early returns, so it is bound even when the caption
		// is left unchanged.
		mUIStaticText.Attach(uiObjStaticText.hObject);

		if (TalMap.GetActState() == 2) {
			return;
		}

		// Null, empty and single-space names are ignored, so the last valid name stays on screen.
		if ((strRoadName == null) || (strRoadName.length() <= 0)
				|| strRoadName.equals(" ")) {
			return;
		}

		// The same name again is skipped, which avoids restarting the slide effect.
		if ((mStrRoadName != null) && mStrRoadName.equals(strRoadName)) {
			return;
		}

		mStrRoadName = strRoadName;

		// The caption changes only when the tag is non-negative or -2; any other negative tag
		// blocks updates, yet the name was already stored above.
		if ((mUIStaticText.GetTag() >= 0)
				|| (Math.abs(mUIStaticText.GetTag()) == 2)) {

			mUIStaticText.SetCaption(strRoadName);
			mUIStaticText
					.SetSlideEvent(5000);
			// The tag is set to 2 after a caption update, so later updates stay allowed.
			mUIStaticText.SetTag(2);
		}
	}

	/**
	 * Hides the large route-guidance panel, or shows it and lays out its children when bDisplay is
	 * true.
	 */
	private static void setRouteGuidance_TimeLapsMax(boolean bDisplay)
	{

		TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();
		TMUIMan uiMan = ctrlMan.GetUIMan();

		TMSize ctrlSize = ctrlMan.GetControlState().GetSizeDP();
		int activityOriention = TalMap.GetActOrientation();

		int height = 0;
		int width = 0;
		int left = 0;
		int top = 0;

		int fontsize = 0;

		int objId = -1;

		TMUIObj uiObj = uiMan.GetChildByUIID(30007);
		// Hiding needs only the panel itself; the children are hidden with their parent and are
		// not laid out.
		if (uiObj.IsValid() && (!bDisplay))
		{
			uiObj.SetVisible(0);
			return;
		}

		// The mini panel is hidden so it is never visible together with the large one.
		if ((RGInfoDisplayUI.imgTimeLaps_Mini != null)
				&& RGInfoDisplayUI.imgTimeLaps_Mini.IsValid()) {
			RGInfoDisplayUI.imgTimeLaps_Mini.SetVisible(0);
		}

		set_RouteGuidance_TimeLap_AdminName_Bound(true);

		// Set the value of time laps max
		if (uiObj.IsValid()) {
			height = UISize.TIMELAPS_MAX.getHeight();
			width = UISize.TIMELAPS_MAX.getWidth();

			// The panel sits in the bottom-right corner of the control, using sizes in dp.
			left = (ctrlSize.cx - width);
			top = ctrlSize.cy - height;
			// When the orientation value is 1, the panel is raised by the menu button height so
			// the two do not overlap.
			if (activityOriention == 1) {
				top -= UISize.BTN_MENU.getHeight();
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetCanClick(1);
			uiObj.SetVisible(1);
		}

		// Set the value of north_image
		objId = 30002;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = UISize.IMG_NORTH.getHeight();
			width = UISize.IMG_NORTH.getWidth();
			// Child positions are fractions of the panel size, relative to the parent panel. For a
			// 200x100 panel, left = 103 - width/2 and top = 37 - height/2, so the image is centred
			// on that point.
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.515);
			left -= width / 2;
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.375);
			top -= height / 2;

			uiObj.SetParent(uiMan
					.GetChildByUIID(30007));

			uiObj.SetBound(left, top, width, height);
		}

		// Set the value of speedwarning
		objId = 30003;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = UISize.IMG_SPEEDWARNING.getHeight();
			width = UISize.IMG_SPEEDWARNING.getWidth();
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.877);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.037);

			uiObj.SetParent(uiMan
					.GetChildByUIID(30007));

			uiObj.SetBound(left, top, width, height);
			// The speed warning is placed but kept hidden until it is shown elsewhere.
			uiObj.SetVisible(0);
		}

		// set time
		objId = 20002;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			// Height is the gap between two fractions of the panel height. For height 100:
			// (int)(28.1 - 16.5) = 11.
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.281) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.165));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.93) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.66));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.66);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.165);

			// Above 320 dpi the font size is halved, so an 11-unit field gets 5 instead of 10.
			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.95);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.95) / 2;
			}

			uiObj.SetParent(uiMan
					.GetChildByUIID(30007));

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		// set speed unit
		objId = 20003;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.357) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.281));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.879) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.71));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.71);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.281);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.72);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.72) / 2;
			}

			uiObj.SetParent(uiMan
					.GetChildByUIID(30007));

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
			uiObj.SetCaption("km/h");
		}

		objId = 20006;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.608) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.517));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.854) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.605));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.605);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.517);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.452);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.452) / 2;
			}

			// The objects from 20006 onward have no SetParent call here, so their bounds keep
			// whatever parent they already had.
			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20004;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.803) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.564));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.92) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.539));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.539);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.564);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.47);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.47) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20005;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.89) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.803));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.817) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.642));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.642);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.803);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.734);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.734) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20009;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.619) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.545));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.482) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.032));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.032);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.545);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.76);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.76) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20007;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.731) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.62));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.349) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.064));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.064);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.62);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.79);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.79) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20008;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.731) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.611));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.467) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.349));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.349);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.611);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.48);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.48) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20012;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.84) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.77));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.5) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.032));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.032);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.77);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.791);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.791) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20010;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.956) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.836));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.349) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.064));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.064);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.836);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.72);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.72) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		objId = 20011;
		uiObj = uiMan.GetChildByUIID(objId);
		if (uiObj.IsValid()) {
			height = (int) ((((float) UISize.TIMELAPS_MAX.getHeight()) * 0.956) - (((float) UISize.TIMELAPS_MAX
					.getHeight()) * 0.836));
			width = (int) ((((float) UISize.TIMELAPS_MAX.getWidth()) * 0.5) - (((float) UISize.TIMELAPS_MAX
					.getWidth()) * 0.349));
			left = (int) (((float) UISize.TIMELAPS_MAX.getWidth()) * 0.349);
			top = (int) (((float) UISize.TIMELAPS_MAX.getHeight()) * 0.836);

			if (scrResolution.get("dpi") <= 320) {
				fontsize = (int) (((float) height) * 0.48);
			} else if (scrResolution.get("dpi") > 320) {
				fontsize = (int) (((float) height) * 0.48) / 2;
			}

			uiObj.SetBound(left, top, width, height);
			uiObj.SetFont(fontsize, 1, "DroidSans", 0);
		}

		// Layout changes take effect only after the control manager is asked to update.
		ctrlMan.NeedUpdate(3, null);
	}

    private static void setRouteGuidance_TimeLapsMini(boolean toolBarClick) {
        TMUIObj uiObj;
        double f1;
        double f2;
        int width;
        int height;

        TMTalMap map = TalMapViewApollo.mTalMap;

        TMCtrlMan mCtrlMan = map.GetCtrlMan();
        TMUIMan mUIMan = mCtrlMan.GetUIMan();

        TMSize mCtrlSize = mCtrlMan.GetControlState().GetSizeDP();

        final int screenOrientation = TalMap.GetActOrientation();

        // 타임랩스미니화면
        uiObj = mUIMan.GetChildByUIID(30008);

        // When the mini time-lapse panel already exists and the call did not come from a toolbar
        // click, the panel is hidden and no layout is done; only a toolbar click reaches the
        // layout below.
        if (uiObj.IsValid() && toolBarClick == false) {
            uiObj.SetVisible(0);
            return;
        }
        if (RGInfoDisplayUI.imgTimeLaps_Max != null && RGInfoDisplayUI.imgTimeLaps_Max.IsValid())
            RGInfoDisplayUI.imgTimeLaps_Max.SetVisible(0);

        // Admin-name bounds are computed for the mini panel (false), so their landscape widths
        // reserve TIMELAPS_MINI rather than TIMELAPS_MAX.
        set_RouteGuidance_TimeLap_AdminName_Bound(false);

        if (uiObj.IsValid()) {

            width = UISize.TIMELAPS_MINI.getWidth();
            height = UISize.TIMELAPS_MINI.getHeight();

            // In portrait the panel sits above the bottom menu button row, so its top is raised by
            // BTN_MENU height; in landscape it sits flush with the bottom-right corner.
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT)
                uiObj.SetBound(mCtrlSize.cx - width,
                        mCtrlSize.cy - height - UISize.BTN_MENU.getHeight(),
                        width, height);
            else
                uiObj.SetBound(mCtrlSize.cx - width,
                        mCtrlSize.cy - height,
                        width, height);

            uiObj.SetCanClick(1);
            uiObj.SetVisible(1);
        }

        // 북쪽이미지
        uiObj = mUIMan.GetChildByUIID(30002);
        if (uiObj.IsValid()) {
            // The north image is centred on a point 43.6% across and 25% down the mini panel; e.g.
            // a 200x160 panel with a 40x40 image gives left 87-20=67, top 40-20=20.
            f1 = UISize.TIMELAPS_MINI.getWidth();
            f1 *= 0.436;

            f2 = UISize.TIMELAPS_MINI.getHeight();
            f2 *= 0.25;
            width = UISize.IMG_NORTH.getWidth();
            height = UISize.IMG_NORTH.getHeight();

            // Coordinates are relative to the mini panel because it becomes the parent, so
            // SetParent has to stay on the same object that was just bounded above.
            uiObj.SetParent(mUIMan.GetChildByUIID(30008));
            uiObj.SetBound((int) f1 - width / 2, (int) f2 - height / 2, UISize.IMG_NORTH.getWidth(), UISize.IMG_NORTH.getHeight());
        }

        // 과속경고이미지
        uiObj = mUIMan.GetChildByUIID(30003);
        if (uiObj.IsValid()) {
            // Unlike the north image, the speed-warning image is anchored by its top-left corner
            // at 71% / 25% of the panel, not centred, and it starts hidden.
            f1 = UISize.TIMELAPS_MINI.getWidth();
            f1 *= 0.71;

            f2 = UISize.TIMELAPS_MINI.getHeight();
            f2 *= 0.25;

            width = UISize.IMG_SPEEDWARNING.getWidth();
            height = UISize.IMG_SPEEDWARNING.getHeight();

            uiObj.SetParent(mUIMan.GetChildByUIID(30008));
            uiObj.SetBound((int) f1, (int) f2, UISize.IMG_SPEEDWARNING.getWidth(), UISize.IMG_SPEEDWARNING.getHeight());
            uiObj.SetVisible(0);
        }

        TMUIObj uistattxt8, uistattxt9;

        // Both branches lay out the same two text boxes; they differ only in the font factor of
        // the distance text (0.65 vs 0.95) and the unit caption ("km." vs "km/h").
        if (TalMap.GetCtrlMan().GetRouteMan().isValidSearchResultList()) {
            // 남은 거리 Text
            uistattxt8 = mUIMan.GetChildByUIID(20002);
            if (uistattxt8.IsValid()) {
                // Text box height is the band between 49.5% and 71% of the panel height, width the
                // band between 20.3% and 81% of the width; e.g. a 200x160 panel gives 121x34 at
                // (40,79).
                f1 = UISize.TIMELAPS_MINI.getHeight();
                f1 *= 0.71;
                f1 -= UISize.TIMELAPS_MINI.getHeight() * 0.495;

                f2 = UISize.TIMELAPS_MINI.getWidth();
                f2 *= 0.81;
                f2 -= UISize.TIMELAPS_MINI.getWidth() * 0.203;

                width = (int) f2;
                height = (int) f1;

                // 남은거리 좌표설정
                int text_left = (int) (UISize.TIMELAPS_MINI.getWidth() * 0.203);
                int text_top = (int) (UISize.TIMELAPS_MINI.getHeight() * 0.495);

                //  남은거리 글꼴 사이즈변경
                int txt_font_size_var = 0;
                // scrResolution must hold a "dpi" entry before this runs; a missing key unboxes
                // null and throws. Above 320 dpi the font size is halved, e.g. height 34 gives 22
                // at or below 320 and 11 above.
                if (scrResolution.get("dpi") <= 320) {
                    double f4 = height * 0.65;
                    txt_font_size_var = (int) f4;
                } else if (scrResolution.get("dpi") > 320) {
                    double f4 = height * 0.65;
                    txt_font_size_var = (int) f4 / 2;
                }

                uistattxt8.SetParent(mUIMan.GetChildByUIID(30008));
                uistattxt8.SetBound(text_left, text_top, width, height);
                uistattxt8.SetFont(txt_font_size_var, 1, "DroidSans", 0);
            }

            // 단위 Text
            uistattxt9 = mUIMan.GetChildByUIID(20003);
            if (uistattxt9.IsValid()) {
                // Unit text occupies the band from 71% to 84.5% of the panel height and from 32.5%
                // to 69% of the width, directly below the distance text.
                f1 = UISize.TIMELAPS_MINI.getHeight();
                f1 *= 0.845;
                f1 -= UISize.TIMELAPS_MINI.getHeight() * 0.71;

                f2 = UISize.TIMELAPS_MINI.getWidth();
                f2 *= 0.69;
                f2 -= UISize.TIMELAPS_MINI.getWidth() * 0.325;

                width = (int) f2;
                height = (int) f1;

                // 단위 좌표설정
                int text_left = (int) (UISize.TIMELAPS_MINI.getWidth() * 0.325);
                int text_top = (int) (UISize.TIMELAPS_MINI.getHeight() * 0.71);

                //  단위 글꼴 사이즈변경
                int txt_font_size_var = 0;
                if (scrResolution.get("dpi") <= 320) {
                    double f4 = height * 0.72;
                    txt_font_size_var = (int) f4;
                } else if (scrResolution.get("dpi") > 320) {
                    double f4 = height * 0.72;
                    txt_font_size_var = (int) f4 / 2;
                }

                uistattxt9.SetParent(mUIMan.GetChildByUIID(30008));
                uistattxt9.SetBound(text_left, text_top, width, height);
                uistattxt9.SetFont(txt_font_size_var, 1, "DroidSans", 0);
                uistattxt9.SetCaption("km.");
            }
        } else {
            // 남은 거리 Text
            uistattxt8 = mUIMan.GetChildByUIID(20002);
            if (uistattxt8.IsValid()) {
                f1 = UISize.TIMELAPS_MINI.getHeight();
                f1 *= 0.71;
                f1 -= UISize.TIMELAPS_MINI.getHeight() * 0.495;

                f2 = UISize.TIMELAPS_MINI.getWidth();
                f2 *= 0.81;
                f2 -= UISize.TIMELAPS_MINI.getWidth() * 0.203;

                width = (int) f2;
                height = (int) f1;

                // 남은거리 좌표설정
                int text_left = (int) (UISize.TIMELAPS_MINI.getWidth() * 0.203);
                int text_top = (int) (UISize.TIMELAPS_MINI.getHeight() * 0.495);

                //  남은거리 글꼴 사이즈변경
                int txt_font_size_var = 0;
                if (scrResolution.get("dpi") <= 320) {
                    double f4 = height * 0.95;
                    txt_font_size_var = (int) f4;
                } else if (scrResolution.get("dpi") > 320) {
                    double f4 = height * 0.95;
                    txt_font_size_var = (int) f4 / 2;
                }

                uistattxt8.SetParent(mUIMan.GetChildByUIID(30008));
                uistattxt8.SetBound(text_left, text_top, width, height);
                uistattxt8.SetFont(txt_font_size_var, 1, "DroidSans", 0);
            }

            // 단위 Text
            uistattxt9 = mUIMan.GetChildByUIID(20003);
            if (uistattxt9.IsValid()) {
                f1 = UISize.TIMELAPS_MINI.getHeight();
                f1 *= 0.845;
                f1 -= UISize.TIMELAPS_MINI.getHeight() * 0.71;

                f2 = UISize.TIMELAPS_MINI.getWidth();
                f2 *= 0.69;
                f2 -= UISize.TIMELAPS_MINI.getWidth() * 0.325;

                width = (int) f2;
                height = (int) f1;

                // 단위 좌표설정
                int text_left = (int) (UISize.TIMELAPS_MINI.getWidth() * 0.325);
                int text_top = (int) (UISize.TIMELAPS_MINI.getHeight() * 0.71);

                //  단위 글꼴 사이즈변경
                int txt_font_size_var = 0;
                if (scrResolution.get("dpi") <= 320) {
                    double f4 = height * 0.72;
                    txt_font_size_var = (int) f4;
                } else if (scrResolution.get("dpi") > 320) {
                    double f4 = height * 0.72;
                    txt_font_size_var = (int) f4 / 2;
                }

                uistattxt9.SetParent(mUIMan.GetChildByUIID(30008));
                uistattxt9.SetBound(text_left, text_top, width, height);
                uistattxt9.SetFont(txt_font_size_var, 1, "DroidSans", 0);
                uistattxt9.SetCaption("km/h");
            }
        }

        // One redraw request is issued after all children are repositioned, instead of one per
        // object.
        mCtrlMan.NeedUpdate(4, null);
    }

    /**
     * Reserves vertical room for the map scale equal to five zoom-button heights, keeping it clear
     * of the zoom button stack.
     */
    private static void setScalePosition() {
        final TMUIMan mUIMan = mTalMap.GetCtrlMan().GetUIMan();

        TMValue value = new TMValue();
        value.i1 = 0;
        value.i2 = UISize.BTN_ZOOM.getHeight() * 5;
        mUIMan.SetValue(135659520, 5000, value);
    }

    /**
     * Only View.VISIBLE shows the current-position group; any other value, including INVISIBLE and
     * GONE, hides it. Does nothing if the map or group is not yet valid.
     */
    public static void setVisibleMyPoint(int visible) {
        // 현재위치
        if (mTalMap != null && mTalMap.IsValid()){
            final int group_cur_pos_id = 70311;
            TMPOIMan mPOIMan = mTalMap.GetCtrlMan().GetPOIMan();

            TMPOIGroup myposgroup = mPOIMan.FindGroup(group_cur_pos_id);
            if (myposgroup.IsValid()) {
                if (visible == View.VISIBLE) {
                    myposgroup.SetVisible(1);
                } else {
                    myposgroup.SetVisible(0);
                }
            }
        }
    }

    /**
     * Re-applies the TMD image from the caption already stored on imgTMD, which lets it be
     * refreshed after a day/night change without knowing the code again.
     */
    public static void setTMDToolBarImg() {
        if (RGInfoDisplayUI.imgTMD != null && RGInfoDisplayUI.imgTMD.GetCaption() != null
                && !RGInfoDisplayUI.imgTMD.GetCaption().isEmpty()) {
            setTMDToolBarImg(RGInfoDisplayUI.imgTMD.GetCaption());
        }
    }

    public static void setTMDToolBarImg(String txt) {
        TMMagicImage image = null;
        int tmdinfo = 0;

        // txt must be a decimal integer string; anything else makes Integer.valueOf throw. An
        // empty string leaves image null and hides imgTMD.
        if (!txt.isEmpty()) {
            tmdinfo = Integer.valueOf(txt);
            if (ApolloCode.getTMDResFromCode(tmdinfo, true) > 0) {
                // mapcolor 1 forces the day image and 2 the night image; any other value follows
                // the clock. The cache key gets a "day" or "night" suffix so both variants can be
                // held for one code.
                if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor == 1) {
                    image = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(), txt + "day",
                            TalMap.mContext.getResources().getDrawable(ApolloCode.getTMDResFromCode(tmdinfo, true)));
                } else if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor == 2) {
                    image = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(), txt + "night",
                            TalMap.mContext.getResources().getDrawable(ApolloCode.getTMDResFromCode(tmdinfo, false)));
                } else {
                    if (ApolloUtil.isDayTime()) {
                        image = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(), txt + "day",
                                TalMap.mContext.getResources().getDrawable(ApolloCode.getTMDResFromCode(tmdinfo, true)));
                    } else {
                        image = TalMap.GetCtrlMan().GetArchiveMan().GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(), txt + "night",
                                TalMap.mContext.getResources().getDrawable(ApolloCode.getTMDResFromCode(tmdinfo, false)));
                    }
                }
            }
        }

        if (image != null) {
            // imgTMD is dereferenced here before the null checks below, so it must already exist
            // whenever an image was built.
            RGInfoDisplayUI.imgTMD.SetImage(image);
            RGInfoDisplayUI.imgTMD.SetCaption(txt);
            // display 1 keeps the TMD image hidden even when one was found.
            if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().display != 1) {
                if (RGInfoDisplayUI.imgTMD != null) {
                    RGInfoDisplayUI.imgTMD.SetVisible(1);
                }
            } else if (RGInfoDisplayUI.imgTMD != null) {
                RGInfoDisplayUI.imgTMD.SetVisible(0);
            }
        } else {
            if (RGInfoDisplayUI.imgTMD == null)
                return;

            RGInfoDisplayUI.imgTMD.SetVisible(0);
        }
    }

    private static void set_RouteGuidance_TimeLap_AdminName_Bound(boolean toolBarClick) {
        TMCtrlMan mCtrlMan = mTalMap.GetCtrlMan();
        TMUIMan mUIMan = mCtrlMan.GetUIMan();
        TMSize mCtrlSize = mCtrlMan.GetControlState().GetSizeDP();

        final int screenOrientation = TalMap.GetActOrientation();

        // 스토리이름텍스트
        TMUIObj uistatic = mUIMan.GetChildByUIID(20013);
        if (uistatic.IsValid()) {
            int width;
            int height;
            int top;
            int left;

            // Both branches share top and left; only the landscape width differs, reserving the
            // max panel on a toolbar click and the mini panel otherwise. Portrait never reserves
            // room because the panel sits above the menu row.
            if (toolBarClick == true) {
                top = mCtrlSize.cy - UISize.BTN_MENU.getHeight();
                // The text starts 10 units left of the menu button edge, so it slightly overlaps
                // it.
                left = UISize.BTN_MENU.getWidth() - 10;

                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    width = mCtrlSize.cx - left;
                } else {
                    width = mCtrlSize.cx - left - UISize.TIMELAPS_MAX.getWidth();
                }
            } else {
                top = mCtrlSize.cy - UISize.BTN_MENU.getHeight();
                left = UISize.BTN_MENU.getWidth() - 10;

                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    width = mCtrlSize.cx - left;
                } else {
                    width = mCtrlSize.cx - left - UISize.TIMELAPS_MINI.getWidth();
                }
            }
            height = UISize.BTN_MENU.getHeight();

            uistatic.SetBound(left, top, width, height);
            uistatic.SetVisible(1);
        }

        uistatic = mUIMan.GetChildByUIID(20001);
        if (uistatic.IsValid()) {
            int width;
            int height;
            int top;
            int left;

            if (toolBarClick == true) {
                top = 0;
                left = 20;

                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    width = mCtrlSize.cx;
                    // Subtracts (menu width - 30), matching the landscape formula below; writing
                    // it as cx - width - 30 would change the result by 60.
                    width -= UISize.BTN_MENU.getWidth() - 30;
                } else {
                    width = mCtrlSize.cx - (UISize.BTN_MENU.getWidth() - 30) - UISize.TIMELAPS_MAX.getWidth();
                }
            } else {
                top = 0;
                left = 20;

                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    width = mCtrlSize.cx;
                    width -= UISize.BTN_MENU.getWidth() - 30;
                } else {
                    width = mCtrlSize.cx - (UISize.BTN_MENU.getWidth() - 30) - UISize.TIMELAPS_MINI.getWidth();
                }
            }
            height = UISize.BTN_MENU.getHeight();

            uistatic.SetBound(left, top, width, height);
            uistatic.SetVisible(1);
        }

        mCtrlMan.NeedUpdate(3, null);
    }

    private void showFirstTurnInfo(RGPosUIInfo info) {
        TMImageMan mImageMan = mTalMap.GetCtrlMan().GetImageMan();
        ArchiveMan mArchiveMan = TalMap.GetCtrlMan().GetArchiveMan();

        int IsExistImg = 0;
        // String.valueOf never returns null, so the null test below never fires; the resource id
        // stored as text doubles as the image cache key and caption.
        final String ext_img = String.valueOf(RGCodeUtil.getTurnImgPathFromCode(info.rgcodeinfo[0].rgcode_otherinfo));
        TMMagicImage image = null;

        if (ext_img != null && !ext_img.isEmpty()) {
            // Skips reloading when the same turn image is already shown, but still counts it as
            // present.
            if (!ext_img.equals(RGInfoDisplayUI.imgTurnDirection.GetCaption())) {
                image = mArchiveMan.GetMagicImage(mImageMan, ext_img, TalMap.mContext.getResources().getDrawable(Integer.valueOf(ext_img)));
                if (image != null && image.IsValid()) {
                    RGInfoDisplayUI.imgTurnDirection.SetImage(image);
                    RGInfoDisplayUI.imgTurnDirection.SetCaption(ext_img);
                    IsExistImg = 1;
                }
            }
            else
                IsExistImg = 1;
        }

        // Background and arrow visibility are only written when they differ, keeping both in step
        // with IsExistImg.
        if (IsExistImg != RGInfoDisplayUI.imgTurnDirectionBg.GetShowImage())
            RGInfoDisplayUI.imgTurnDirectionBg.SetShowImage(IsExistImg);

        if (IsExistImg != RGInfoDisplayUI.imgTurnDirection.GetShowImage())
            RGInfoDisplayUI.imgTurnDirection.SetShowImage(IsExistImg);

        DEBUG_checkRGCodeInfo(0, info.rgcodeinfo[0]);

        if (1 == IsExistImg) {
            final int remainDist = info.rgcodeinfo[0].link_linklength;

            // Distances of 1000 m or more are shown in km with one decimal, e.g. 1550 becomes "1.6
            // km"; shorter ones stay in whole metres.
            if (remainDist >= 1000) {
                RGInfoDisplayUI.txtTurnDistance.SetCaption(String.format("%.1f", remainDist / 1000.0) + " km");
            } else {
                RGInfoDisplayUI.txtTurnDistance.SetCaption(remainDist + " m");
            }
        } else {
            RGInfoDisplayUI.txtTurnDistance.SetCaption("");
        }
    }

    public static void showLBAPoint(Context context, TMMagicImage image, int lon, int lat, String text_title, boolean LbaDelyn) {
        if (null == mTalMap || false == mTalMap.IsValid())
            return;

        final int group_destination_id = 70351;

        TMPOIMan poiman = mTalMap.GetCtrlMan().GetPOIMan();

        TMPOIGroup mygroup = poiman.FindGroup(group_destination_id);

        // The destination group and its style are built once and then reused; the style is looked
        // up first so an existing one is not replaced.
        if (false == mygroup.IsValid()) {
            TMPOIStyle mystyle = poiman.FindStyle(70352);
            if (mystyle.IsValid() == false) {
                mystyle = poiman.NewStyle(70352);
                mystyle.SetGDIFont("Courier New", 0, 20);// 글자 크기 설정
                mystyle.SetFontColor(TMNative.TM_RGB(255, 0, 0));// 글자색상 설정
                mystyle.SetFontOutColor(TMNative.TM_RGB(255, 255, 255)); // 글자 외곽 색상 설정
                mystyle.SetBrush(TMNative.TM_RGB(255, 255, 255), 0);// 배경색상 설정
                mystyle.SetPen(TMNative.TM_RGB(255, 255, 255), 1.0f, 0);// 외곽선 설정
            }
            mygroup = poiman.NewGroup(group_destination_id);
            mygroup.SetStyle(mystyle);

            // Levels 10 to 13 hide the group; levels 0 to 4 and 5 to 9 get different style
            // visibility modes.
            mygroup.SetVisibleLevel(13, 0);
            mygroup.SetVisibleLevel(12, 0);
            mygroup.SetVisibleLevel(11, 0);
            mygroup.SetVisibleLevel(10, 0);

            mystyle.SetVisibleCtrl(9, 2);
            mystyle.SetVisibleCtrl(8, 2);
            mystyle.SetVisibleCtrl(7, 2);
            mystyle.SetVisibleCtrl(6, 2);
            mystyle.SetVisibleCtrl(5, 2);
            mystyle.SetVisibleCtrl(4, 3);
            mystyle.SetVisibleCtrl(3, 3);
            mystyle.SetVisibleCtrl(2, 3);
            mystyle.SetVisibleCtrl(1, 3);
            mystyle.SetVisibleCtrl(0, 3);
        }

        // The group is still created when LBA is not running, but no item is added.
        if(ApolloUtil.LBARunning == false)
            return;

        if(LbaDelyn){
            mygroup.ClearItem();
        }

        // Item id is a random even number from 2 to 100, so two calls without clearing can collide
        // on the same id.
        Random rnd = new Random();
        int rndNum = rnd.nextInt(50) + 1;

        // Item setup is wrapped in BeginUpdate/EndUpdate so the group is refreshed once after all
        // properties are set.
        mygroup.BeginUpdate();

        TMPOIItem item = mygroup.NewItem(rndNum * 2);
        if (image != null && image.IsValid())
            item.SetImage(image);
        item.SetShowImage(1);
        item.SetCaption(text_title);
        item.SetImageIndex(0);
        item.SetImageOffset(7);
        item.SetTextStyle(18);
        item.SetAngle(0);
        item.SetAlpha(0);
        item.SetCanClick(0);
        item.SetCanFocus(0);
        item.SetLonLat(lon, lat);

        mygroup.EndUpdate();
    }

// Search POI result display member functions

	public static void showSearchPOI(int lon, int lat, String strName, int nTypeCode)
	{
		if (mTalMap == null || !mTalMap.IsValid())
			return;
		
	    TMPOIMan man = mTalMap.GetCtrlMan().GetPOIMan();

	    TMPOIGroup grp = man.FindGroup(70321);
	    if(!grp.IsValid())
	    {
	    	grp = man.NewGroup(70321);
	    	// Levels 8 to 13 are set to 0 when the group is created.
	    	grp.SetVisibleLevel(13, 0);
	    	grp.SetVisibleLevel(12, 0);
	    	grp.SetVisibleLevel(11, 0);
	    	grp.SetVisibleLevel(10, 0);
	    	grp.SetVisibleLevel(9, 0);
	    	grp.SetVisibleLevel(8, 0);
	    }

		grp.ClearItem();
		grp.BeginUpdate();
		
		TMPOIItem poi = grp.NewItem(70322);

		Drawable drawable = TalMap.mContext.getResources().getDrawable(ApolloCode.GetIconID(nTypeCode));
		TMMagicImage image = TalMap.GetCtrlMan().GetArchiveMan().
			GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(),
				strName, drawable);

		if(image != null && image.IsValid())
			poi.SetImage(image);
		
		poi.SetShowImage(1);
		poi.SetImageIndex(0);
		poi.SetImageOffset(4);
		poi.SetAngle(0);
		poi.SetAlpha(0);
		poi.SetLonLat(lon, lat);
	
		grp.EndUpdate();
	}

	public static void showVehicle(boolean bShow, boolean bAutoMove)
	{
		TMVehicleMan man = mTalMap.GetCtrlMan().GetVehicleMan();
		TMVehicleItem item = man.GetDefaultVehicle();
		if(item.IsValid())
		{
			man.SetPosSyncMode(bAutoMove?1:0);
			man.SetShowImage(bShow?1:0);
			item.SetShowImage(bShow?1:0);
		}
	}
	
	/**
	 * Reloads the saved points into group 70311, replacing any items already there.
	 */
	public static void showMyPointFromDB(Context context)
	{
		if (mTalMap != null && mTalMap.IsValid()) {
			// 즐겨찾기 가져오기
			ArrayList<POIItem> myPointList = new ArrayList<POIItem>();
			LoadDBToList(context, myPointList);
			
			TMPOIMan man = mTalMap.GetCtrlMan().GetPOIMan();
			TMPOIGroup grp = man.FindGroup(70311);
			if (!grp.IsValid()) 
			{
				// The style is created once and shared. Visibility is set on the style for levels
				// 0 to 9 and on the group for levels 10 to 13.
				TMPOIStyle style = man.FindStyle(70313);
				if (!style.IsValid())
				{
					style = man.NewStyle(70313);
					style.SetGDIFont("Courier New", 0, 13);
					int nColor = TMNative.TM_RGB(255, 255, 255);
					style.SetFontColor(nColor);
					style.SetFontOutColor(nColor);

					nColor = TMNative.TM_RGB(1, 140, 255);
					style.SetBrush(nColor, 0);

					nColor = TMNative.TM_RGB(255, 255, 255);
					style.SetPen(nColor, 1.0F, 0);
				}

				grp = man.NewGroup(70311);
				grp.SetStyle(style);
				grp.SetVisibleLevel(13, 0);
				grp.SetVisibleLevel(12, 0);
				grp.SetVisibleLevel(11, 0);
				grp.SetVisibleLevel(10, 0);
				style.SetVisibleCtrl(9, 2);
				style.SetVisibleCtrl(8, 2);
				style.SetVisibleCtrl(7, 2);
				style.SetVisibleCtrl(6, 2);
				style.SetVisibleCtrl(5, 2);
				style.SetVisibleCtrl(4, 3);
				style.SetVisibleCtrl(3, 3);
				style.SetVisibleCtrl(2, 3);
				style.SetVisibleCtrl(1, 3);
				style.SetVisibleCtrl(0, 3);
			}

			grp.ClearItem();
			grp.BeginUpdate();

			for (int i = 0; i < myPointList.size(); i++) {
				POIItem poi = myPointList.get(i);
				// A negative imglink becomes -1.
				TMPOIItem mypoint = grp.NewItem(poi.imglink >= 0 ? poi.imglink : -1);
				
				switch (poi.mypointtype) {
				default:
					Bitmap bitmap = BitmapFactory.decodeResource(
							context.getResources(),
							ApolloCode.GetIconByType(poi.mypointtype, false));
					TMMagicImage image = TalMap.GetCtrlMan()
							.GetArchiveMan()
							.GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(),
									"point" + String.valueOf(poi.mypointtype),
									bitmap);
					if (image != null && image.IsValid())
						mypoint.SetImage(image);

					mypoint.SetShowImage(1);
					mypoint.SetCaption(getMyPointCaption(poi.name));
					mypoint.SetImageIndex(0);
					mypoint.SetImageOffset(7);
					mypoint.SetTextStyle(18);
					mypoint.SetAngle(0);
					mypoint.SetAlpha(0);
					mypoint.SetCanClick(0);
					mypoint.SetCanFocus(0);
					mypoint.SetLonLat(poi.lon, poi.lat);

					break;
				}
			}
			
			grp.EndUpdate();
			
			myPointList.clear();
		}
	}

	public static void showNearRoadName(int x, int y)
	{
		String strRoad = "";
		String strAdmin = "";

		TMPoint pos = new TMPoint();
		mTalMap.GetCtrlMan().GetControlState().LLToDP(x,y,0,pos);
		TMMapRoadInfo mapRoadInfo = mTalMap.GetCtrlMan().GetMapMan().
			GetRoadInfoByNear(pos.x, pos.y, 200.0);

		// An empty road name sends the update below into the admin-name branch instead of the
		// road-name branch.
		strRoad = (mapRoadInfo!=(TMMapRoadInfo)(null))?(mapRoadInfo.name):(new String(""));

		SRPAdminMan adminMan = SRPAdminMan.getInstance(); 
		if( adminMan!= null && adminMan.IsValid())
		{
			strAdmin = adminMan.GetAdminNameByPos(-1, x, y, ", ");
		}
		int nUIID = 20001;
		TMUIObj pMonitor = mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(nUIID);

		mUIStaticText.Attach(pMonitor.hObject);

		// A single space counts as no road name, so the admin area name is shown instead.
		if((strRoad != null && strRoad.length() > 0) && !strRoad.equals(" "))
		{
			// Returns early while the road is unchanged, so the slide animation is not restarted
			// on every position update. The admin name is not refreshed in that case either.
			if(mStrRoadName != null && mStrRoadName.equals(strRoad))
				return;

			mStrRoadName = strRoad;
			if((strAdmin != null)&&(mStrAdminName == null || !mStrAdminName.equals(strAdmin)))
				mStrAdminName = strAdmin;
			
			mUIStaticText.SetCaption(mStrRoadName);
			mUIStaticText.SetSlideEvent(5000);
			// Tag 2 marks the caption as a road name and tag 1 marks it as an admin name.
			mUIStaticText.SetTag(2);
		}
		else
		{
			if(strAdmin == null)
				return;
			
			// An admin caption is only reissued when the area changes. mStrAdminName is also
			// updated by the road branch, so crossing from a named road into its own area shows
			// nothing new.
			if(mStrAdminName != null && mStrAdminName.equals(strAdmin))
				return;

			mStrAdminName = strAdmin;
			mUIStaticText.SetCaption(strAdmin);
			mUIStaticText.SetSlideEvent(5000);
			mUIStaticText.SetTag(1);
		}
	}

	private void showNextTurnInfo(RGPosUIInfo info, int index, int nDistance)
	{
		ArchiveMan archiveMan = TalMap.GetCtrlMan().GetArchiveMan();
		int nImgID = RGCodeUtil.getNextTurnImgPathFromCode(info.rgcodeinfo[index].rgcode_otherinfo);
		int nShow;

		if (nImgID > 0)
		{
			// The caption keeps the id of the image already shown
			if (!String.valueOf(nImgID).equals(RGInfoDisplayUI.imgNextTurnDirection.GetCaption()))
			{
				TMMagicImage image = null;
				Drawable drawable = TalMap.mContext.getResources().getDrawable(nImgID);
				if (nImgID > 0)
					image = archiveMan.GetMagicImage(mTalMap.GetCtrlMan().GetImageMan(),
							String.valueOf(nImgID), drawable);

				if (image == null || !image.IsValid())
					nShow = 0;
				else
				{
					RGInfoDisplayUI.imgNextTurnDirection.SetImage(image);
					RGInfoDisplayUI.imgNextTurnDirection.SetCaption(String.valueOf(nImgID));
					nShow = 1;
				}
			}
			else
				nShow = 1;
		}
		else
			nShow = 0;

		// The show flags are written only when they differ, so a repeated update does not touch
		// either image.
		if (nShow != RGInfoDisplayUI.imgNextTurnDirectionBg.GetShowImage())
			RGInfoDisplayUI.imgNextTurnDirectionBg.SetShowImage(nShow);
		if (nShow != RGInfoDisplayUI.imgNextTurnDirection.GetShowImage())
			RGInfoDisplayUI.imgNextTurnDirection.SetShowImage(nShow);

		DEBUG_checkRGCodeInfo(index, info.rgcodeinfo[index]);

		String strDistance;
		if (1 == nShow)
		{
			// For example, 1250 m is shown as "1.3 km" and 999 m as "999 m". When no turn image is
			// shown, the distance text is cleared.
			if (nDistance >= 1000)
				strDistance = String.format("%.1f", nDistance / 1000.0) + " km";
			else
				strDistance = nDistance + " m";
		}
		else
			strDistance = "";

		RGInfoDisplayUI.txtNextTurnDistance.SetCaption(strDistance);
	}

	private void showPOIWarning(RGPosUIInfo info)
	{
		// The warning icons are created only while isShowIconPOIWarning is false, and only once
		// the warning data has been loaded.
		if (!isShowIconPOIWarning && poiWarningGson != null)
			CreatePOIWarning(poiWarningGson);

		if (poiWarningGson != null)
			alertSoundPOIWarinig(info);
	}

	/**
	 * Shows the junction view image for the current link and the next link, but only when the
	 * current link is at most 1100 long.
	 */
	private void show_JCV(RGPosUIInfo info)
	{
		try {
			int link_linkid = info.rgcodeinfo[0].link_linkid;
			int link_nextlinkid = info.rgcodeinfo[0].link_nextlinkid;
			int link_linklength = info.rgcodeinfo[0].link_linklength;
			int nShow = 1;

			// The database is opened and closed on every call. If an exception is thrown, neither
			// the cursor nor the database is closed.
			SQLiteDatabase database = SQLiteDatabase.openDatabase(pdb, null, SQLiteDatabase.OPEN_READONLY);
			mCursor = database.rawQuery("SELECT * FROM LII WHERE ARC1 = " + link_linkid + " AND  ARC2 = "
					+ link_nextlinkid, null);

			JCV_ArrList.clear();
			String strImgName = "";
			String strImgDir = "";

			// When several rows match, the image name comes from the last row. The directory is
			// always Day_T, even when the name comes from the DAY_E column.
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ARC1", mCursor.getString(mCursor.getColumnIndex("ARC1")));
				map.put("ARC2", mCursor.getString(mCursor.getColumnIndex("ARC2")));
				map.put("DAY_T", mCursor.getString(mCursor.getColumnIndex("DAY_T")));
				map.put("DAY_E", mCursor.getString(mCursor.getColumnIndex("DAY_E")));
				JCV_ArrList.add(map);

				// Language 0 takes the DAY_T column and any other language takes DAY_E.
				strImgName = TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0
						? mCursor.getString(mCursor.getColumnIndex("DAY_T"))
						: mCursor.getString(mCursor.getColumnIndex("DAY_E"));
				strImgDir = "Day_T";
				mCursor.moveToNext();
			}

			// The image is hidden first, so it stays hidden when no row matches or the link is too
			// long.
			RGInfoDisplayUI.imgJCV.SetShowImage(0);
			if (JCV_ArrList.size() > 0 && link_linklength <= 1100) {
				RGInfoDisplayUI.imgJCV.SetShowImage(1);
				TMImageMan imageMan = mTalMap.GetCtrlMan().GetImageMan();
				ArchiveMan archiveMan = TalMap.GetCtrlMan().GetArchiveMan();
				String strImgPath = ApolloString.getRootPath() + "/AISGUIDE/db/Image/JCV/" + strImgDir + "/" + strImgName + ".png";

				if (strImgPath != null && !strImgPath.isEmpty()) {
					// The full path is kept as the caption, so an image already on screen is not
					// loaded again.
					if (!strImgPath.equals(RGInfoDisplayUI.imgJCV.GetCaption())) {
						TMMagicImage image = archiveMan.GetMagicImage_JCV(imageMan, strImgPath, strImgPath,
								archiveMan.GetArchiveMapImagePath2(strImgPath));
						if (image != null && image.IsValid()) {
							RGInfoDisplayUI.imgJCV.SetImage(image);
							RGInfoDisplayUI.imgJCV.SetCaption(strImgPath);
						} else {
							nShow = 0;
						}
					}
				} else {
					nShow = 0;
				}

				if (nShow != RGInfoDisplayUI.imgJCV.GetShowImage())
					RGInfoDisplayUI.imgJCV.SetShowImage(nShow);

				DEBUG_checkRGCodeInfo(0, info.rgcodeinfo[0]);
			}

			mCursor.close();
			database.close();
		} catch (Exception e) {
			System.out.println("===============================================");
			System.out.println("Error = " + e);
			System.out.println("===============================================");
		}
	}

	/**
	 * Enters guidance state 5, then restores the zoom and level saved in mPreLevel before starting
	 * route guidance.
	 */
	public static void startRouteGuidance() {
		removeRouteTimer();
		
		TalMap.SetActState(5);
		createRouteGuidanceUI(0, 0);
		
		// mPreLevel must be between 0 and 12 to index mLevelZoom.
		mTalMap.GetCtrlMan().GetControlState().SetZoom(mLevelZoom[mPreLevel]);
		mTalMap.GetCtrlMan().GetControlState().SetLevel(mPreLevel);

		if (RPMan.getInstance().isValidSearchResultList()) {
			TMRPSearchResultList searchResultList = RPMan.getInstance()
					.getRPSearchResultList();

			if (searchResultList.IsValid()) {
				displayRGInfo_SADT(0, 0, searchResultList.TotalLength(),
						searchResultList.TotalTravelTime());

				showVehicle(true, true);

				RGMan rgMan = TalMap.GetCtrlMan().GetRGMan();
				rgMan.setPathResultList(searchResultList.GetObjectHandle());
				rgMan.setLaneMan(TalMap.GetCtrlMan().GetLaneMan());

				// With a GPS signal and no pending reroute, the default start is used. Otherwise
				// the reroute flag is cleared and the plain start is used.
				if (TalMapViewApollo.isEnabledGPSSignal() && !TalMap.GetReRoute())
					rgMan.startRGDefault();
				else {
					if(TalMap.GetReRoute())
						TalMap.SetReRoute(false);
					rgMan.startRG();
				}

			}
		}

		bSettingTimer = false;
	}

	/**
	 * Swaps the "H" and "W" entries, for example 800x480 becomes 480x800. Both keys must already
	 * be present or the unboxing throws.
	 */
	public static void switchScr()
	{
		int nHeight = scrResolution.get("H").intValue();
		scrResolution.put("H", scrResolution.get("W"));
		scrResolution.put("W", nHeight);
	}
	
	/**
	 * Adds two red speed buttons (10051 up, 10052 down) if they are missing, then replays the NMEA
	 * log as the guidance position source. Null or empty paths are ignored.
	 */
	private void startRGByGPSLog(final String strLogPath)
	{
		if(strLogPath == null || strLogPath.length() <= 0)
			return;

		TMUIMan uiMan = mTalMap.GetCtrlMan().GetUIMan();
		TMImageMan imageMan = mTalMap.GetCtrlMan().GetImageMan();
		ArchiveMan archiveMan = TalMap.GetCtrlMan().GetArchiveMan();

		final int nOffsetValue = 10;

		uiMan.BeginUpdate();

		TMUIObj pUIBtn10051 = uiMan.GetChildByUIID(10051);

		if (!pUIBtn10051.IsValid())
		{
			TMUIButton zoomin = TMUIButton.Create_2(uiMan);

			zoomin.SetParent(uiMan);
			zoomin.SetCanFocus(1);
			zoomin.SetCanClick(1);
			zoomin.SetCaption("SPEEDUP_RGBYGPS");
			zoomin.SetUIID(10051);
			// The second button sits one button height below the first, and both are inset by
			// nOffsetValue.
			zoomin.SetBound(nOffsetValue,
					nOffsetValue,
					UISize.BTN_ZOOM.getWidth(),
					UISize.BTN_ZOOM.getHeight());
			zoomin.SetAnchor(3);
			zoomin.SetBackColor(TMNative.TM_RGB(255,0,0));

			TMMagicImageList imagelistin = archiveMan.GetMagicImageListDrawable(imageMan,
				"BTN_SPEEDUP_RGBYGPS",
				3,
				TalMap.mContext.getResources().getDrawable(R.drawable.map_zoomin));

			if( imagelistin!=(TMMagicImageList)null)
				zoomin.SetImageList(imagelistin);

			zoomin.AddEventMode(131092);
		}

		TMUIObj pUIBtn10052 = uiMan.GetChildByUIID(10052);

		if (!pUIBtn10052.IsValid())
		{
			TMUIButton zoomout = TMUIButton.Create_2(uiMan);

			zoomout.SetParent(uiMan);
			zoomout.SetCanFocus(1);
			zoomout.SetCanClick(1);
			zoomout.SetCaption("SPEEDDN_RGBYGPS");
			zoomout.SetUIID(10052);
			zoomout.SetBound(nOffsetValue,
					UISize.BTN_ZOOM.getHeight()+nOffsetValue,
					UISize.BTN_ZOOM.getWidth(),
					UISize.BTN_ZOOM.getHeight());
				
			zoomout.SetAnchor(3);
			zoomout.SetBackColor(TMNative.TM_RGB(255,0,0));
				
			TMMagicImageList imagelistout = archiveMan.GetMagicImageListDrawable(imageMan,
					"BTN_SPEEDDN_RGBYGPS",
					3,
					TalMap.mContext.getResources().getDrawable(R.drawable.map_zoomout));

			if( imagelistout!=(TMMagicImageList)null)
				zoomout.SetImageList(imagelistout);

			zoomout.AddEventMode(131092);
		}

		uiMan.EndUpdate();
		uiMan.Update();

		RGMan rgMan = TalMap.GetCtrlMan().GetRGMan();

		// Any running guidance is stopped before the log reader takes over.
		rgMan.stopRG();

		TMGPSNMEAReader gpsNMEAReader = new TMGPSNMEAReader();
		gpsNMEAReader.Open(strLogPath);

		rgMan.startRGByGPSLog(gpsNMEAReader);

	}

	/**
	 * Lists the sample GPS folder. Entries not ending in .txt are treated as subfolders and opened
	 * in a second list.
	 */
	private void testGPSLog()
	{
		File gpslogRoot = new File(ApolloString.TALMAPDB.getSampleGPSPath());
		final String[] files = gpslogRoot.list();
		final String filepath = gpslogRoot.getPath();

		AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
		builder.setItems(files, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A top-level .log file is treated as a folder, while in the second list both .txt
				// and .log start playback.
				if(!files[which].endsWith(".txt")) 
				{
					File cityRoot = new File(ApolloString.TALMAPDB.getSampleGPSPath() + "/" + files[which]);
					final String[] filesecond = new String[cityRoot.list().length+1];
					final String[] filessecondChild = cityRoot.list();
					final String cityFilePath = cityRoot.getPath();

					// Index 0 of the second list is "..". Choosing it, or any other non-log entry,
					// calls onUIClick_GPSButton.
					filesecond[0] = "..";
					int i=0;
					for (String name : filessecondChild) {
						// Names are shifted by one to make room for "..". The folder is listed
						// twice, so the array size can differ from the content if the folder
						// changes between the two calls.
						filesecond[++i] = name;
					}
					
					AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
					builder.setItems(filesecond, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(filesecond[which].endsWith(".txt") || filesecond[which].endsWith(".log")) {
								startRGByGPSLog(cityFilePath + "/" + filesecond[which]);
							} else {
								onUIClick_GPSButton();
							}
						}
			        });
					 
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					startRGByGPSLog(filepath+"/"+files[which]);
				}
			}
        });

		AlertDialog alert = builder.create();
		alert.show();
  }

    private void updateGPSButtonsState(boolean isConnectGPS) {
        ArchiveMan pArchiveMan = TalMap.GetCtrlMan().GetArchiveMan();
        TMImageMan pImageMan = mTalMap.GetCtrlMan().GetImageMan();

        if(mGPSButton != null && mGPSButton.IsValid()) {
            String strName = mGPSButton.GetName();

            if(isConnectGPS) {
                // The button name records which image is loaded, so the image is swapped only when
                // the connection state actually changes and repeated calls cost nothing.
                if(!strName.equals("ON")) {
                    Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps);

                    // The image list is built at half the drawable's width and full height, so the
                    // drawable holds two frames side by side. A 96x48 drawable gives 48x48 frames.
                    TMMagicImageList magicImage = pArchiveMan.GetMagicImageListDrawable(pImageMan, "BTN_GPS", drawable.getMinimumWidth() / 2, drawable.getMinimumHeight(), drawable);

                    mGPSButton.SetImageList(magicImage);
                    mGPSButton.Update();
                    mGPSButton.SetName("ON");
                }
                // The origin-setting button is shown only while a GPS connection exists and hidden
                // otherwise; updateGPSSatellitStatus sets it the other way round, so whichever of
                // the two runs last decides its visibility.
                if(mOriginSettingButton != null && mOriginSettingButton.IsValid()) {
                    if(mOriginSettingButton.GetVisible() != 1) {
                        mOriginSettingButton.SetVisible(1);
                        mOriginSettingButton.Update();
                    }
                }
            } else {
                if(!strName.equals("OFF")) {
                    Drawable drawable = TalMap.mContext.getResources().getDrawable(R.drawable.map_gps_nosignal);

                    TMMagicImageList magicImage = pArchiveMan.GetMagicImageListDrawable(pImageMan, "BTN_NOSIGNAL_GPS", drawable.getMinimumWidth() / 2, drawable.getMinimumHeight(), drawable);

                    mGPSButton.SetImageList(magicImage);
                    mGPSButton.Update();
                    mGPSButton.SetName("OFF");
                }

                if(mOriginSettingButton != null && mOriginSettingButton.IsValid()) {
                    if(mOriginSettingButton.GetVisible() != 0) {
                        mOriginSettingButton.SetVisible(0);
                        mOriginSettingButton.Update();
                    }
                }
            }
        }
    }

    private void updateGPSSatellitStatus(boolean enableSatellite) {
        if(enableSatellite) {
            // mGPSAlert is used without a null check, so this must not be called before the alert
            // button has been created.
            mGPSAlert.SetVisible(0);
            mGPSAlert.Update();

            if(mOriginSettingButton != null && mOriginSettingButton.IsValid()) {
                if(mOriginSettingButton.GetVisible() != 0) {
                    mOriginSettingButton.SetVisible(0);
                    mOriginSettingButton.Update();
                }
            }
        } else {
            mGPSAlert.SetVisible(1);
            mGPSAlert.Update();

            if(mOriginSettingButton != null && mOriginSettingButton.IsValid()) {
                if (mOriginSettingButton.GetVisible() != 1) {
                    mOriginSettingButton.SetVisible(1);
                    mOriginSettingButton.Update();
                }
            }
        }
    }

    /**
     * Returns true when two headings differ by at most 80 degrees either way. The gap is taken
     * without wrapping, so the 280..360 band catches the wrap at north: 350 and 10 give a gap of
     * 340, which counts as within 80. Inputs are assumed to lie in 0..360; a gap over 360 always
     * returns false.
     */
    protected boolean CheckAngle(double dAngle1, double dAngle2){
        boolean bReturn = false;
        double dGap = Math.abs(dAngle2 - dAngle1 );

        if(dGap >= 0.0d && dGap <= 80.0d) {
            bReturn = true;
        } else if(dGap >= 280.0d && dGap <= 360.0d) {
            bReturn = true;
        }

        return bReturn;
    }

    @Override
    public void OnCreate(TMTalMap pTalMap) {
        super.OnCreate(pTalMap);

        // The license flag is cleared before isCheckLicense runs, so a failed check leaves it
        // false. It gates the TMC thread, the point menu and route planning.
        checkLicense = false;

        isCheckLicense();

        if(ApolloString.isKoreanLoc()) {
            onCreate_KR();
        } else {
            TMCtrlMan pCtrlMan = pTalMap.GetCtrlMan();

            // Without map data nothing below can work, so creation stops here and no vehicle, UI
            // or TMC thread is set up.
            if (!pCtrlMan.GetMapMan().SetMapData(ApolloString.TALMAPDB.getMapDataPath(), 0)) {
                ApolloUtil.errorLog("Apollo", "TalMapViewApollo::OnCreate() - failed to set MapData");
                return;
            }
            pCtrlMan.SetValue(-1728053247, 1, ApolloUtil.mVALUE);

            ApolloUtil.infoLog("Apollo", "TalMapViewApollo::OnCreate() - complete to set MapData. (" + ApolloString.TALMAPDB.getMapDataPath() + ")");

            TMThemeMan pThemeMan = pCtrlMan.GetThemeMan();
            pThemeMan.SetIconScale(ApolloUtil.GetIconScale());

            // Slot 0 takes the regular face and slot 1 the bold face. A missing font is logged but
            // does not stop creation.
            if (!pThemeMan.LoadDefaultFreeTypeFont("Font/Thai/DroidSans.ttf", 0, false)) {
                ApolloUtil.errorLog("Apollo", "TalMapViewApollo::OnCreate() - Can't load default font");
            }
            if (!pThemeMan.LoadDefaultFreeTypeFont("Font/Thai/DroidSans-Bold.ttf", 1, false)) {
                ApolloUtil.errorLog("Apollo", "TalMapViewApollo::OnCreate() - Can't load default font");
            }

            loadTheme(true);

            {
                TMMasterControlState pControlState = pCtrlMan.GetControlState();

                int Lon = 0;
                int Lat = 0;
                // States 6 and 7 open the map at a position passed in as options; any other state
                // resumes at the last saved position.
                if(TalMap.GetActState() == 6 || TalMap.GetActState() == 7 ) {
                    Lon = TalMap.GetOption_Lon();
                    Lat = TalMap.GetOption_Lat();
                } else {
                    Lon = ApolloConfig.getInstance().getLastPos_Lon();
                    Lat = ApolloConfig.getInstance().getLastPos_Lat();
                }
                pControlState.SetLLCenter(Lon, Lat);
                pControlState.SetLevel(5);
                pControlState.SetDefaultLonLatRate(0.9715d);
                pControlState.SetTextMatrixCellSize(2);
            }

            {
                TMUIMan pUIMan = pCtrlMan.GetUIMan();
                pUIMan.SetInfo(1, 20);
                pUIMan.SetInfo(2, 15);
            }

            // In states 6 and 7 no vehicle is created; otherwise the vehicle is created first, so
            // the first GPS fix, or the no-signal state when there is none, is applied to an
            // existing vehicle.
            if(TalMap.GetActState() == 6 || TalMap.GetActState() == 7 ){
                isCreateVehicleState(false);
            } else {
                createVehicle();
                TMMMPOS gpsFirstPos = MainMenu.getGPSFirstPos();
                if(gpsFirstPos != null) {
                    onRGEventHandler_GPS_FirstPos(gpsFirstPos);
                } else {
                    setIsEnabledGPSSignal(false);
                }
            }
            showMyPointFromDB(getContext());

            RPMan.getInstance().setTalMap(pTalMap);

            createUI_Map();

            displayRGTurnInfoOnMap(null, false);

            // The TMC thread is started only when traffic display is 0 and the license check
            // passed. The null check keeps it to a single instance for the life of the class,
            // because the field is static and outlives this view. It runs as a daemon so it cannot
            // keep the process alive.
            if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().traffic == 0){
                if(checkLicense){
                    if(mTMCThread == null) {
                        mTMCThread = new TMCThread(pTalMap);
                        mTMCThread.setDaemon(true);
                        mTMCThread.start();
                    }
                }
            }
        }
    }

    @Override
    public void OnPOI_Click(TMPOIItem pPOIItem, int x, int y, int button) {
    }

    @Override
    public void OnPOI_DblClick(TMPOIItem pPOIItem, int x, int y, int button) {

    }

    @Override
    public void OnPOI_MouseDown(TMPOIItem pPOIItem, int x, int y, int button) {

    }

    @Override
    public void OnPOI_MouseUp(TMPOIItem pPOIItem, int x, int y, int button) {

    }

    @Override
    public void OnPOI_UIClick(TMPOIItem pPOIItem, int x, int y, int button, TMUIObj pUIObject) {
    }

    @Override
    public void OnPOI_UIDblClick(TMPOIItem pPOIItem, int x, int y, int button, TMUIObj pUIObject) {
    }

    @Override
    public void OnMouseDown(TMObjectBase pObject, int x, int y, int state) {
        // These are the states in which a nearby road name is shown. The name is removed when the
        // press starts and shown again on release at the new map center.
        switch(TalMap.GetActState()) {
            case 2:
            case 6:
            case 7:
            case 11:
            case 15:
                destoryNearRoadName();
            break;
        }
    }

    @Override
    public void OnMouseUp(TMObjectBase pObject, int x, int y, int state) {


        switch(TalMap.GetActState()){
            case 2:
            case 6:
            case 7:
            case 11:
            case 15: {
                TMMapPos pos = mTalMap.GetCtrlMan().GetControlState().GetLLCenter();
                showNearRoadName(pos.lon, pos.lat);
                }
                break;
            // A release in states 1, 4 or 5 switches to state 2 and records the prior state so it
            // can be restored later.
            case 1:
            case 4:
            case 5:
                TalMap.SetPreActState(TalMap.GetActState());
                TalMap.SetActState(2);
                createLastPlanningPositionUI(0, 0, "");
            break;
            case 3:
                SetRouteTimer();
            break;
        }
    }

    @Override
    public void OnStateChange(TMObjectBase pObject, int nType, int all, int none) {
        switch (nType) {
            case 9:
                onStateChange_WindowSize(pObject, nType, all, none);
                break;
            case 2:
                SetZoomScalePoint(getContext());
                // Level 0 and level 12 are the two ends of the zoom range. At each end the button
                // that would go past the limit is disabled and the other one is re-enabled;
                // between the ends both are enabled. 10004 is zoom in and 10005 is zoom out.
                if (all == 0) {
                    if(mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10005).GetEnabled() == 0) {
                        mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10005).SetEnabled(1);
                    }
                    mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10004).SetEnabled(0);
                } else if (all == 12) {
                    if (mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10004).GetEnabled() == 0) {
                        mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10004).SetEnabled(1);
                    }
                    mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10005).SetEnabled(0);
                } else {
                    mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10004).SetEnabled(1);
                    mTalMap.GetCtrlMan().GetUIMan().GetChildByUIID(10005).SetEnabled(1);
                }
                ApolloUtil.debugLog("OnStateChange", "Level Change : " + all);
                break;
            case 5:
                onStateChange_CenterLonLat(pObject, nType, all, none);
                break;
        }
    }

    @Override
    public void OnPOI_Create(TMPOIItem pPOIItem) {

    }

    @Override
    public void OnPOI_Destroy(TMPOIItem pPOIItem) {

    }

    @Override
    public void OnPOI_Modified(TMPOIItem pPOIItem, int nEventID) {

    }

    @Override
    public void OnPOI_MouseHover(TMPOIItem pPOIItem) {
    }

    @Override
    public void OnPOI_MouseLeave(TMPOIItem pPOIItem) {
    }

    @Override
    public void OnUI_Create(TMUIObj pUIObject) {
    }

    @Override
    public void OnUI_Destroy(TMUIObj pUIObject) {
    }

    @Override
    public void OnUI_Click(TMUIObj pUIObject, int x, int y, int nClick) {
        // The center is read once, before the switch, so the point-menu actions all use the
        // position shown when the click arrived.
        TMMapPos pos = mTalMap.GetCtrlMan().GetControlState().GetLLCenter();
        switch(pUIObject.GetUIID()){
            case 10001: onUIClick_GPSButton(); break;
            case 10004: onUIClick_ZoomInButton(pUIObject); break;
            case 10005: onUIClick_ZoomOutButton(pUIObject); break;
            case 10006: onUIClick_MenuButton(); break;
            case 10007: onUIClick_ViewButton(pUIObject); break;
            case 10008: onUIClick_PointMenu_BackToCar(); break;
            case 10010:
                if(checkLicense){
                    onUIClick_PointMenu(pUIObject);
                }
                break;

            case 10012: onUIClick_PointMenu_Start(pos.lon, pos.lat); break;
            case 10013: onUIClick_PointMenu_Via(pos.lon, pos.lat); break;
            case 10014: PoiWarningService.setVoiceCondition(getContext()); onUIClick_PointMenu_Destination(pos.lon, pos.lat); break;
            case 10015: onUIClick_PointMenu_MyPoint(pos.lon, pos.lat); break;
            case 10016: onUIClick_PointMenu_Nearby(); break;
            case 10017: onUIClick_PointMenu_BackToCar(); break;

            case 10051: onUIClick_SpeedUp_RGByGPS(); break;
            case 10052: onUIClick_SpeedDn_RGByGPS(); break;


            case 30002: onUIClick_ComPass(); break;

            case 30008: onUIClick_TimeLapsMini_Image(); break;
            case 30007: onUIClick_TimeLapsMax_Image(); break;
            case 20001: onUIClick_AdminText(pUIObject); break;
            // Route planning opens only with a valid license, a valid search result and a state
            // other than 4. mPreLevel keeps the zoom level from before planning so it can be
            // restored afterwards.
            case 30101: if(checkLicense){
                            if(RPMan.getInstance().isValidSearchResultList() && TalMap.GetActState() != 4) {
                                TalMap.SetActState(3);
                                // SetActState may refuse the change, so the level is saved only if
                                // state 3 actually took effect.
                                if(TalMap.GetActState() == 3) {
                                    mPreLevel = mTalMap.GetCtrlMan().GetControlState().GetLevel();
                                }
                                createRoutePlanningUI();
                            }
                        }
                        break;
            case 30127: onUIClick_PointMenu_BackToCar(); break;
            case 30124: onUIClick_RPSimulation_PlayPause(); break;
            case 30125: onUIClick_RPSimulation_SpeedControl(pUIObject); break;
            case 30126: onUIClick_RPSimulation_Cancel(); break;
            case 30150: onUIClick_RPSetCost_Shortest(); break;
            case 30149: onUIClick_RPSetCost_Fastest(); break;
            case 30151: onUIClick_RPSetCost_Recommend(); break;

            case 30155: onUIClick_Navigate(); break;
            case 30156: onUIClick_RouteInfo(); break;
            case 30157: onUIClick_Route_Cancel(); break;
            case 30154:onUIClick_Simulate(); break;
            case 100011:onUIClick_PioneerSimulation(); break;
        }
    }

    @Override
    public void OnUI_Move(TMUIObj object, int nEvent) {
        // Event 1 on button 10017 collapses the point menu when button 10010's caption marks it as
        // hidden. Each child is checked for validity, because any of them may be absent. The
        // redraw is requested once, after all of them are hidden.
        if(nEvent == 1) {
            if(object != null && object.IsValid()) {
                if( 10017 == object.GetUIID() ) {
                    TMUIMan pUIMan = mTalMap.GetCtrlMan().GetUIMan();
                    {
                        TMUIObj objTag = pUIMan.GetChildByUIID( 10010 );
                        TMUIButton objBtnTag = null;
                        // A button wrapper is attached to the handle of object 10010 so its
                        // caption can be read.
                        objBtnTag = TMUIButton.Create_2(pUIMan);
                        objBtnTag.Attach(objTag.GetObjectHandle());
                        if( objBtnTag.IsValid() ) {
                            if("pointmenu_hidden".equals(objBtnTag.GetCaption())) {
                                TMUIObj pUIObject = pUIMan.GetChildByUIID(10011);
                                if(pUIObject.IsValid()){
                                    pUIObject.SetVisible(0);
                                }
                                pUIObject = pUIMan.GetChildByUIID(10012);
                                if(pUIObject.IsValid()){
                                    pUIObject.SetVisible(0);
                                }
                                pUIObject = pUIMan.GetChildByUIID(10013);
                                if(pUIObject.IsValid()){
                                    pUIObject.SetVisible(0);
                                }
                                pUIObject = pUIMan.GetChildByUIID(10014);
                                if(pUIObject.IsValid()){
                                    pUIObject.SetVisible(0);
                                }
                                pUIObject = pUIMan.GetChildByUIID(10015);
                                if(pUIObject.IsValid()){
                                    pUIObject.SetVisible(0);
                                }
                                pUIObject = pUIMan.GetChildByUIID(10016);
                                if(pUIObject.IsValid()){
                                    pUIObject.SetVisible(0);
                                }
                                pUIObject = pUIMan.GetChildByUIID(10017);
                                if(pUIObject.IsValid()){
                                    pUIObject.SetVisible(0);
                                }
                                mTalMap.GetCtrlMan().NeedUpdate(2, null);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void OnUI_MouseDown(TMUIObj pUIObject, int x, int y, int nButton) {
    }

    @Override
    public void OnUI_MouseMove(TMUIObj pUIObject, int x, int y, int nButton) {
    }

    @Override
    public void OnUI_MousePress(TMUIObj pUIObject, int x, int y, int nButton) {
        // Pressing the speed-control button sets simulation speed 3, and tag 4 records that change
        // on the button.
        if(pUIObject.GetUIID() == 30125) {
            TalMap.GetCtrlMan().GetRGMan().setSimulationSpeed(3);
            pUIObject.SetTag(4);
        }
    }

    @Override
    public void OnUI_MouseUp(TMUIObj pUIObject, int x, int y, int nButton) {
    }

    @Override
    public void OnUI_MouseHover(TMUIObj pUIObject) {

    }

    @Override
    public void OnUI_MouseLeave(TMUIObj pUIObject) {
    }

    @Override
    public void OnUI_DblClick(TMUIObj pUIObject, int x, int y, int nButton) {

    }

    public void OnUI_Object(TMUIObj pUIObject, int nEvent, int all, int none, int lParam, int wParam) {
        if(pUIObject.GetUIID() == 20001){
            if(nEvent == 1) {
                // The shared static text wrapper is re-attached to this object's handle on each
                // event, because one wrapper serves whichever object raised the event.
                mUIStaticText.Attach(pUIObject.hObject);
                String strAdminName = mStrAdminName;
                int nStateCheck = TalMap.GetActState();
                boolean bStateCheck = true;
                // Tag 2 means the road name is shown, tag 1 the admin name
                int nTag = 2;
                switch(nStateCheck){
                    case 2:
                    case 6:
                    case 7:
                    case 11:
                    case 15:
                        // In the road-name states listed above, the label always falls through to
                        // the tag-driven branch below.
                        bStateCheck = false;
                        break;
                }


                // With text guidance 0 outside those states, the label shows the road name when
                // there is one and the admin name otherwise. In the other case it toggles: a label
                // last showing the admin name (tag 1) moves to the road name if one exists, and
                // any other label goes back to the admin name. Empty and single-space road names
                // count as absent.
                if(TalMap.GetCtrlMan().GetTCMan().GetDisplay().textguidance == 0 && bStateCheck){
                    if(mStrRoadName != null && mStrRoadName.length() > 0 && !mStrRoadName.equals(" ")){
                        nTag = 2;
                        strAdminName = mStrRoadName;
                    } else {
                        nTag = 1;
                    }
                }else{
                    if(mUIStaticText.GetTag() == 1){
                        if(mStrRoadName != null && mStrRoadName.length() > 0 && !mStrRoadName.equals(" ")){
                            nTag = 2;
                            strAdminName = mStrRoadName;
                        } else{
                            nTag = 1;
                        }
                    } else{
                        nTag = 1;
                    }
                }
                mUIStaticText.SetCaption(strAdminName);
                mUIStaticText.SetTag(nTag);
                // The slide event fires again after 5000 ms, which keeps the label alternating.
                mUIStaticText.SetSlideEvent(5000);
            }
        }
    }

    @Override
    public boolean OnTimerEvent(TMObjectBase pObject, int nEventID){
        boolean bHandle = false;

        // Timer 100001 fades the zoom buttons to alpha 50. It returns false, so the event is still
        // not counted as handled.
        if(nEventID == 100001){
            SetAlpha_ZoomButton(50);
        }
        return bHandle;
    }

    @Override
    public void OnVehicleItem_Click(TMVehicleItem item, int x, int y, int flags) {
        int actState = TalMap.GetActState();
        // Clicks on the vehicle are ignored during route planning (state 3). Only the default
        // vehicle opens the dialog, and the next road name is passed to it only when the turn-info
        // UI has one.
        if(actState != 3) {
            if( item != null && item.IsValid()) {
                if( item.GetObjectHandle() == mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().GetObjectHandle()) {
                    showVehicle(true, true);

                    if(RGInfoDisplayUI.isValid() && RGInfoDisplayUI.txtNextRoadName != null) {
                        mVehicleDialog = new VehicleDialog(getContext(), item.GetLastPosInfo(), RGInfoDisplayUI.txtNextRoadName.GetCaption(), mTalMap.GetCtrlMan().GetControlState());
                    } else {
                        mVehicleDialog = new VehicleDialog(getContext(), item.GetLastPosInfo(), mTalMap.GetCtrlMan().GetControlState());
                    }
                    mVehicleDialog.show();

                    // The vehicle reload timer runs only outside simulation.
                    if(!TalMap.isSimulation()) {
                        SetTimerVehicleReload();
                    }
                }
            }
        }
        // The base handler runs for every click, including ignored ones.
        super.OnVehicleItem_Click(item, x, y, flags);
    }


    public void SetTalMapViewLL(int nLon, int nLat){
       iLon = nLon;
       iLat = nLat;
    }

    /**
     * Both int arrays start at -1 in each slot, meaning nothing has been filled in yet.
     */
    public static class RoutefirstUI {

        public int[] otherinfo = {-1, -1};
        public String roadName;
        public int[] linkLenghth = {-1, -1};
    }

    public void ShowVD() {
        final TMVehicleItem item = mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle();
        // The handle is checked against a second GetDefaultVehicle call. This way the dialog only
        // opens while the same default vehicle is still current.
        if (item == null || !item.IsValid() || item.GetObjectHandle() != mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().GetObjectHandle()) {
            return;
        }
        showVehicle(true, true);
        // The next road name is passed only when the guidance UI exists and has that field.
        // Otherwise the dialog is built without a road name.
        if (RGInfoDisplayUI.isValid() && RGInfoDisplayUI.txtNextRoadName != null) {
            mVehicleDialog = new VehicleDialog(getContext(), item.GetLastPosInfo(), RGInfoDisplayUI.txtNextRoadName.GetCaption(), mTalMap.GetCtrlMan().GetControlState());
        } else {
            mVehicleDialog = new VehicleDialog(getContext(), item.GetLastPosInfo(), mTalMap.GetCtrlMan().GetControlState());
        }
        mVehicleDialog.show();
    }

    public void StartTMDService() {
        if (ApolloUtil.mLicense) {
            int currentWeather = TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather;
            // The weather task is scheduled only while the display weather setting is 0 and a
            // license flag is set. Otherwise nothing is scheduled and any existing timer is left
            // alone.
            if (currentWeather == 0) {
                CallService.CustomTimerTask myTimerTask = new CallService.CustomTimerTask(getContext(), "currentweather");
                if (TMDTimer == null) {
                    TMDTimer = new Timer();
                    // The timer is created once and kept in a static field, so repeated calls
                    // reuse it instead of stacking tasks. The first run is immediate, then every
                    // 900000 ms, which is 15 minutes.
                    TMDTimer.scheduleAtFixedRate(myTimerTask, 0, 900000);
                }
            }
        }
    }

    public void changeActStateFromSub() {
        // The act state is restored first, so the UI builders below see the previous state. The
        // plan flag is then cleared, so a later return does not replay the last plan.
        TalMap.SetActState(TalMap.GetPreActState());
        bLastPlanFlag = false;
        if (TalMap.GetPreActState() == 1) {
            createLastCarPositionUI(null, 0, 0);
        } else if (TalMap.GetPreActState() == 5) {
            // A stored last position with either coordinate at 0 counts as unset, and guidance is
            // not rebuilt.
            if (ApolloConfig.getInstance().getLastPos_Lon() != 0 && ApolloConfig.getInstance().getLastPos_Lat() != 0) {
                createRouteGuidanceUI(ApolloConfig.getInstance().getLastPos_Lon(),
                        ApolloConfig.getInstance().getLastPos_Lat());
            }
        } else if (TalMap.GetPreActState() == 4) {
            // sLastLon and sLastLat are instance fields. The simulation UI is rebuilt from
            // whatever they last held.
            createRPSimulationUI(sLastLon, sLastLat);
        }
    }

    public void createLastViaRounting(int desStLon, int desStLat, String viaStrs) {
        // A null or empty via string does nothing, not even setting the destination.
        if (viaStrs != null && !"".equals(viaStrs)) {
            mViaObj = ApolloConfig.getInstance().getViaPosList(viaStrs);

            if (mViaObj == null) {
                return;
            }

            int viaSize = mViaObj.size();

            // Via points are added in list order, inner lists first. Only after all of them is the
            // destination set, because setting the destination starts the route calculation.
            for (int i = 0; i < viaSize; i++) {
                int viaSubSize = mViaObj.get(i).size();
                for (int j = 0; j < viaSubSize; j++) {
                    onUIClick_PointMenu_Via(mViaObj.get(i).get(j).lon, mViaObj.get(i).get(j).lat);
                }

            }
            onUIClick_PointMenu_Destination(desStLon, desStLat);
        }
    }

    public void doSimulation() {
        // The route timer is removed before the dialog is shown, and it is not restarted if the
        // user cancels.
        removeRouteTimer();

        AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
        DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();
        View titleView = ApolloUtil.DialogCustomTitle((Activity) getContext(), getContext().getString(R.string.app_name), false);
        View contentView = ApolloUtil.DialogCustomView((Activity) getContext(), "g_simulate_this_route", false, true);

        dlg.setView(contentView).setCustomTitle(titleView);

        dlg.setPositiveButton(dlm.GetRString(getContext(), "g_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The act state is set to 4 before the simulation UI is built, so that UI is
                // created in simulation state. The saved level is applied afterwards.
                TalMap.SetActState(4);
                createRPSimulationUI(0, 0);
                mTalMap.GetCtrlMan().GetControlState().SetLevel(mPreLevel);
                showVehicle(true, true);
                onUIClick_RPSimulation_PlayPause();
                // The temp via list is cleared and refilled from the current via list. It then
                // holds a snapshot of the route's via points at the start of the simulation.
                RPMan.getInstance().getViaPosListTemp().clear();
                for (TMRPMapPos viaPos : RPMan.getInstance().getViaPosList()) {
                    RPMan.getInstance().getViaPosListTemp().add(viaPos);
                }
            }
        });

        dlg.setNegativeButton(dlm.GetRString(getContext(), "g_cancel"), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        AlertDialog simulationDlg = dlg.create();
        simulationDlg.show();
        // The button typefaces are set after show(), because getButton returns the buttons only
        // once the dialog has been created and shown.
        dlm.SetButtonTypeFace(simulationDlg.getButton(DialogInterface.BUTTON_POSITIVE), Typeface.NORMAL);
        dlm.SetButtonTypeFace(simulationDlg.getButton(DialogInterface.BUTTON_NEGATIVE), Typeface.NORMAL);
    }

    public void isCheckLicense() {
        int mapVersion = mTalMap.GetCtrlMan().GetMapMan().GetVersion();
        String talmapId = mTalMap.GetVersion();
        // The first license call runs only if ApolloUtil.mLicense is set, because &&
        // short-circuits. When the check fails, the second call is made with an empty serial and
        // "0".
        boolean bResult = ApolloUtil.mLicense && TalMapLC(913293847, getContext(), ApolloString.LICENSE.getLicenseFilePath(), ApolloUtil.getDeviceSerial(), "", Integer.toString(mapVersion), talmapId);

        if (bResult) {
            checkLicense = true;
        } else {
            TalMapLC(913293848, getContext(), ApolloString.LICENSE.getLicenseFilePath(), "", "0", Integer.toString(mapVersion), talmapId);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The display is reapplied only for landscape or portrait, using the stored display
        // setting as the level.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            int newLevel = TalMap.GetCtrlMan().GetTCMan().GetDisplay().display;
            changeDisplay(newLevel);
        }
    }

    public void onCreate_KR() {
        TMCtrlMan ctrlMan = mTalMap.GetCtrlMan();

        if (!TalMapLC(1, getContext(), "",
                "LICENSE_KEY_PLACEHOLDER", "TALMAP0000_APOLLO",
                Integer.toString(ctrlMan.GetMapMan().GetVersion()),
                mTalMap.GetVersion())) {
            ApolloUtil.errorLog("Apollo", "TalMapViewApollo::onCreate_KR() - failed to set License");
        }

        // Without map data, setup stops here. The theme, control state, vehicle and RPMan are then
        // left unset.
        if (!ctrlMan.GetMapMan().SetMapData(ApolloString.TALMAPDB.getMapDataPath(), 0)) {
            ApolloUtil.errorLog("Apollo", "TalMapViewApollo::onCreate_KR() - failed to set MapData");
            return;
        } else {
            ApolloUtil.infoLog("Apollo", "TalMapViewApollo::onCreate_KR() - complete to set MapData. (" + ApolloString.TALMAPDB.getMapDataPath() + ")");
        }

        // A font that fails to load is only logged, and setup continues.
        if (!ctrlMan.GetThemeMan().LoadDefaultFreeTypeFont("Font/Korean/DroidSansFallback.ttf", 0, false)) {
            ApolloUtil.errorLog("Apollo", "TalMapViewApollo::onCreate_KR() - Can't load default font");
        }

        TalMapViewApollo.loadTheme(true);

        TMMasterControlState controlState = ctrlMan.GetControlState();
        // The initial center and level are set before the vehicle is created, so the vehicle
        // appears on an already positioned map.
        controlState.SetLLCenter(45744012, 13502864);
        controlState.SetLevel(5);
        controlState.SetDefaultLonLatRate(0.9715);
        TalMapViewApollo.createVehicle();

        RPMan.getInstance().setTalMap(mTalMap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                TMControlState talMapControlState = mTalMap.GetCtrlMan().GetControlState();
                TMMapPos talMapCenterPos = talMapControlState.GetLLCenter();

                // The D-pad pans the center by a fixed 100 coordinate units per press, whatever
                // the zoom level. For example, pressing right from lon 1000 gives 1001100 only if
                // the center was 1001000. The base handler still receives every key.
                int moveOffset = 100;
                int lon = talMapCenterPos.lon;
                int lat = talMapCenterPos.lat;
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    lon -= moveOffset;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    lon += moveOffset;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    lat += moveOffset;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    lat -= moveOffset;
                }
                talMapControlState.SetLLCenter(lon, lat);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret;
        // The action value is read but not used. Handling is left to the surface.
        event.getAction();
        ret = super.onTouchEvent(event);
        return ret;
    }

    public void onUIClick_Navigate() {
        // Starting navigation resets all POI warning state, so warnings from an earlier route are
        // not carried over.
        isAlertPOIWarning = false;
        IdPOITTSPlay = "";
        IdPOIShowing = "";
        mLinkId = -1;
        poiWarningGson = null;

        displayRGTurnInfoOnMap(null, false);
        startRouteGuidance();
    }

    public void onUIClick_PointMenu_BackToCar() {

        setIsRouteSearching(false);

        // The act-state numbers follow the TalMap state codes used throughout this class. State 1
        // returns to the main menu, 2 goes back to the previous state, and 11 or 15 closes the
        // hosting activity.
        switch (TalMap.GetActState()) {
            case 1: {
                Intent mp = new Intent(getContext(), MainMenu.class);
                mp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getContext().startActivity(mp);
                break;
            }
            case 2:
                changeActStateFromSub();
                break;
            case 11:
            case 15:
                closePointMenus();
                destorySearchPOI();
                ((Activity) getContext()).finish();
                break;
            case 12: {
                // State 12 returns to the saved old state and then reports state change 9.
                TalMap.SetActState(TalMap.mOldTalMapActState);
                OnStateChange(null, 9, 0, 0);
                break;
            }
            default:
                TalMap.SetActState(1);
                createLastCarPositionUI(null, 0, 0);
                break;
        }

        // The route timer is removed after every branch, including the one that finishes the
        // activity.
        removeRouteTimer();
    }

    public void onUIClick_PointMenu_Destination(int lon, int lat) {

        // This is ignored while a route search is running, so two searches do not overlap.
        if (isRouteSearching()) {
            return;
        }

        displayRGTurnInfoOnMap(null, false);

        TMVehiclePosInfo vInfo = mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().GetLastPosInfo();

        if (isEnabledGPSSignal() && GPSLastCoordInfo.getInstance().getLon() == vInfo.Lon || GPSLastCoordInfo.getInstance().getLat() == vInfo.Lat) {
            mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().SetPosInfo(GPSLastCoordInfo.getInstance().getLon(), GPSLastCoordInfo.getInstance().getLat(), GPSLastCoordInfo.getInstance().getAngle(), 0, "");
            RPMan.getInstance().setOriginPos(GPSLastCoordInfo.getInstance().getPosInfo());
            System.out.println("==================Destination 1 ================");
        } else {
            System.out.println("==================Destination 2 ================");
            // 종전 차량이 존재하는지 확인 한다. 할당이 안되어 있으면 START OF THE TRIP으로 설정 한다.
            TMVehiclePosInfo vi = mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().GetLastPosInfo();

            // A last position with a 0 coordinate is treated as having no vehicle yet. The vehicle
            // is then created and the origin taken from the last GPS fix.
            if (vi.Lon == 0 || vi.Lat == 0) {
                createVehicle();
                RPMan.getInstance().setOriginPos(GPSLastCoordInfo.getInstance().getLon(), GPSLastCoordInfo.getInstance().getLat());
            } else {
                RPMan.getInstance().setOriginPos(vi.Lon, vi.Lat);
            }
        }

        mTalMap.GetCtrlMan().GetVehicleMan().GetDefaultVehicle().SetDestPos(new TMMapPos(lon, lat));

        // With an existing route, guidance is paused, queued sounds are cleared, and the route is
        // recalculated with mode 3. Otherwise this becomes a fresh search.
        if (RPMan.getInstance().isValidSearchResultList()) {
            TalMap.GetCtrlMan().GetRGMan().pauseRG();
            // For states 13 and 14 the map is recentred on the new destination.
            if (TalMap.GetActState() == 13 ||
                    TalMap.GetActState() == 14) {
                mTalMap.GetCtrlMan().GetControlState().SetLLCenter(lon, lat);
            }
            TalMap.GetCtrlMan().GetSoundMan().ClearItems();

            reCalculateRoute(3);
        } else {
            RPMan.getInstance().setDestinationPos(lon, lat);
            calculateRoute();
        }

        // The route and weather service calls run only with a network connection.
        if (ApolloUtil.isNetworkConnected(getContext())) {
            CallTMDRoute();
            StartTMDService();
        }
    }

    public void onUIClick_PointMenu_Via(final int lon, final int lat) {
        destoryNearRoadName();

        // addViaPos returns false when no more via points can be added. The dialog then offers to
        // replace the last via point, or to go back to the car.
        if (!RPMan.getInstance().addViaPos(lon, lat, false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();
            View titleView = ApolloUtil.DialogCustomTitle((Activity) getContext(), getContext().getString(R.string.app_name), false);
            View contentView = ApolloUtil.DialogCustomView((Activity) getContext(), "g_set_only_3via_points", false, true);

            builder.setView(contentView).setCustomTitle(titleView);

            builder.setPositiveButton(dlm.GetRString(getContext(), "g_ok"), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {
                    replaceLastViaPos();
                }

            });

            builder.setNegativeButton(dlm.GetRString(getContext(), "g_cancel"), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {
                    onUIClick_PointMenu_BackToCar();
                }

            });
            AlertDialog exitDlg = builder.create();
            exitDlg.show();
            dlm.SetButtonTypeFace(exitDlg.getButton(DialogInterface.BUTTON_POSITIVE), Typeface.NORMAL);
            dlm.SetButtonTypeFace(exitDlg.getButton(DialogInterface.BUTTON_NEGATIVE), Typeface.NORMAL);
            System.out.println("=============1===========");
        } else {
            System.out.println("=============2===========");
            if (RPMan.getInstance().isValidSearchResultList()) {
                TalMap.GetCtrlMan().GetRGMan().pauseRG();
                TalMap.GetCtrlMan().GetSoundMan().ClearItems();

                // Adding a via point to an existing route recalculates it with mode 2.
                reCalculateRoute(2);
                System.out.println("=============3===========");
            } else {
                TMUIMan uiMan = mTalMap.GetCtrlMan().GetUIMan();
                TMUIObj pointMenuNorthUI = uiMan.GetChildByUIID(10010);
                TMUIButton btnHiddenPointMenu = TMUIButton.Create_2(uiMan);
                btnHiddenPointMenu.Attach(pointMenuNorthUI.GetObjectHandle());

                if (btnHiddenPointMenu.IsValid()) {
                    // In state 12, when the hidden point-menu button is already showing, the menus
                    // are left as they are.
                    if (TalMap.GetActState() == 12 && "pointmenu_hidden".equals(btnHiddenPointMenu.GetCaption())) {
                        return;
                    }
                }
                hidePointMenus();
                System.out.println("=============4===========");
            }
        }
    }

    public void onUIClick_RPSimulation_Cancel() {
        final RGMan rgman = TalMap.GetCtrlMan().GetRGMan();
        final int rpState = rgman.getRGState();

        // Recording whether guidance was already paused decides, on cancel, whether guidance is
        // resumed or the flag is simply cleared.
        if (rpState == 3) {
            TalMap.beforPause = true;
        }

        rgman.pauseRG();


        AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
        DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();
        View titleView = ApolloUtil.DialogCustomTitle((Activity) getContext(), getContext().getString(R.string.app_name), false);
        View contentView = ApolloUtil.DialogCustomView((Activity) getContext(), "g_simulate_this_cancel", false, true);

        dlg.setView(contentView).setCustomTitle(titleView);

        dlg.setPositiveButton(dlm.GetRString(getContext(), "g_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                onRGEventHandler_SimulationEnd();
            }
        });

        dlg.setNegativeButton(dlm.GetRString(getContext(), "g_cancel"), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                if (!TalMap.beforPause) {
                    rgman.startRG();
                    changeImage_Route_PlayPause_Button(true);
                } else {
                    TalMap.beforPause = false;
                }
            }
        });

        AlertDialog simulationDlg = dlg.create();
        // The dialog is not cancelable, so one of the two buttons must run. Otherwise the paused
        // guidance would never be resumed.
        simulationDlg.setCancelable(false);
        simulationDlg.show();
        dlm.SetButtonTypeFace(simulationDlg.getButton(DialogInterface.BUTTON_POSITIVE), Typeface.NORMAL);
        dlm.SetButtonTypeFace(simulationDlg.getButton(DialogInterface.BUTTON_NEGATIVE), Typeface.NORMAL);
    }

    public void onUIClick_Route_Cancel() {
        cancelRoute();
    }

    public void reCalRP_AddViaPoint() {
        if (RPMan.getInstance().isValidSearchResultList()) {
            // The via lists are reset and the origin is moved to the GPS fix only with an existing
            // route and a GPS signal. The search screen opens in every case.
            if (isEnabledGPSSignal()) {
                if (TalMap.GetActState() == 5) {
                    TalMap.SetReRoute(true);
                }

                RPMan.getInstance().resetViaPosListsForResearch();
                TalMap.GetCtrlMan().GetSoundMan().ClearItems();
                RPMan.getInstance().setOriginPos(GPSLastCoordInfo.getInstance().getPosInfo());
            }
        }

        startRouteSearchActivity();
    }

    public void reCalRP_ChangeDestination() {
        TMMapPos position = mTalMap.GetCtrlMan().GetControlState().GetLLCenter();
        RPMan.getInstance().setDestinationPos(position.lon, position.lat);
        calculateRoute();

        // After the destination changes, the old service points and POI warnings are cleared
        // before the new route is requested.
        ClearTMDPoint();
        ClearPOIWarning();
        isAlertPOIWarning = false;
        IdPOITTSPlay = "";
        IdPOIShowing = "";
        CallTMDRoute();
    }

    public void reCalRP_ChangeStartPoint() {
        TMMapPos centerPos = mTalMap.GetCtrlMan().GetControlState().GetLLCenter();
        RPMan.getInstance().setOriginPos(centerPos.lon, centerPos.lat);

        calculateRoute();
        ClearTMDPoint();
        ClearPOIWarning();
        isAlertPOIWarning = false;
        IdPOITTSPlay = "";
        IdPOIShowing = "";
        CallTMDRoute();
    }

    public void replaceLastViaPos() {
        TMMapPos centerPos = mTalMap.GetCtrlMan().GetControlState().GetLLCenter();
        RPMan.getInstance().replaceLastViaPos(centerPos.lon, centerPos.lat);

        // After the replacement, the search screen opens only if the route can be searched.
        // Otherwise the point menus are just hidden.
        if (RPMan.getInstance().canSearchRoute()) {
            startRouteSearchActivity();
        } else {
            hidePointMenus();
        }
    }

    public boolean startRouteGuidanceAfterSimulation() {
        boolean startRG = false;
        bSimulationCancel = true;
        RGSoundCode.mIsChecked_DestinationDistance = false;

        // Guidance is stopped and map matching reset before a route or default guidance is
        // started. This way the simulation state does not leak into real guidance.
        TalMap.GetCtrlMan().GetRGMan().stopRG();
        TalMap.GetCtrlMan().ReSetMM(true);

        TMRPSearchResultList rpResult = RPMan.getInstance().getRPSearchResultList();
        // A valid search result enters guidance state 5. Otherwise the class falls back to
        // planning state 3 with default guidance.
        if (rpResult.IsValid()) {
            TalMap.SetActState(5);
            initRGInfoUI();
            TalMap.GetCtrlMan().GetRGMan().startRGBySearchResult(rpResult.GetObjectHandle());

            startRG = true;
        } else {
            TalMap.SetActState(3);
            createRoutePlanningUI();
            TalMap.GetCtrlMan().GetRGMan().startRGDefault();
        }

        return startRG;
    }

    public void startRouteSearchActivity() {
        startRouteSearchActivity(false);
    }

    public void startRouteSearchActivity(boolean bResearch) {

        if (isRouteSearching()) {
            ApolloUtil.errorLog("Route", "startRouteSearchActivity(); It is route searching.....");
            return;
        }

        if (bResearch) {
            // RGSoundMan 객체를 얻는다.
            RGSoundMan soundMan = TalMap.GetCtrlMan().GetSoundMan();

            // RGSoundMan 객체에 저장된 모든 객체들은 삭제한다.
            soundMan.ClearItems();

            // The research prompt is queued only while the voice guidance setting is 0.
            if (TalMap.GetCtrlMan().GetTCMan().GetAudio().voiceguidance == 0) {
                // Sound 객체 NEW
                RGSoundMan.RGSoundItem Sound = soundMan.NewSoundItem();

                Sound.AddSound(ApolloString.getRootPath() + ApolloString.VOICE.getPath() + "/1.wav");
                Sound.AddSound(ApolloString.VOICE.getRootPath() + "A25.wav");

                // RGSoundMan 객체에 사운드 객체를 추가
                soundMan.AddSoundItem(Sound);

                soundMan.StartThread();
            }
        }

        Intent itn = new Intent(getContext(), RouteSearchActivity.class);
        itn.putExtra(RouteSearchActivity.EXTRA_STR_RESEARCH, bResearch);
        ((Activity) getContext()).startActivityForResult(itn, 3);
    }

    public void stopRouteTimer() {
        removeRouteTimer();
    }

    /**
     * 길안내 관련
     */
    public static final class E_RECALRP_TYPE {
        public static final int CHANGE_START_POINT = 1;
        public static final int ADD_VIA_POINT = 2;
        public static final int CHANGE_DESTINATION = 3;
    }


    /**
     * Process-wide layout values shared by every instance; each IMGItem is created once when the
     * class loads and is meant to be filled in, not replaced.
     */
    public static class UISize {
        /**
         * The three scale factors are plain floats that default to 0 until set, so any size
         * multiplied by them before then comes out as 0.
         */
        public static float FONT_SCALE;
        public static float  MAP_FONT_SIZE;
        public static float  UI_SCALE;

        public static IMGItem BTN_ZOOM = new IMGItem();
        public static IMGItem ZOOMSCALE_LEVEL = new IMGItem();
        
        public static IMGItem BTN_MENU = new IMGItem();                 // 메뉴버튼
    

        public static IMGItem ROUTE_TURN_BG = new IMGItem();            // 1. 회전방향 아이콘 배경
        public static IMGItem ROUTE_TURN_DIR = new IMGItem();            // 1. 회전방향 아이콘
        public static IMGItem ROUTE_NEXT_TURN_BG = new IMGItem();            // 1. 다음 회전방향 아이콘 배경
        public static IMGItem ROUTE_NEXT_TURN_DIR = new IMGItem();            // 1. 다음 회전방향 아이콘
        public static IMGItem NEXT_ROAD_NAME_BOUND = new IMGItem();     // 2. 다음 도로 이름 바운드
        public static IMGItem NEXT_ROAD_NAME_TXT = new IMGItem();       // 3. 다음 도로 이름

        public static IMGItem IMG_TMD = new IMGItem();                  // 4. TMD 아이콘
        public static IMGItem IMG_RP_RESULT = new IMGItem();

        public static IMGItem BTN_RP_RESULT_COST = new IMGItem();       // 5. Cost 버튼
        public static IMGItem BTN_RP_RESULT = new IMGItem();

        public static IMGItem BTN_SIMULATION_UI = new IMGItem();        // 6. 시뮬레이션 UI 버튼

        public static IMGItem TIMELAPS_MAX = new IMGItem();
        public static IMGItem TIMELAPS_MINI = new IMGItem();

        public static IMGItem IMG_NORTH = new IMGItem();                // 7. 북아이콘
        public static IMGItem IMG_SPEEDWARNING = new IMGItem();
        public static IMGItem BTN_POINTMENU = new IMGItem();
        public static IMGItem IMG_POINTMENU_BG = new IMGItem();

        public static IMGItem BTN_GPS = new IMGItem();
        public static IMGItem IMG_NOSTRA = new IMGItem();               // 10. NOSTRA 아이콘
        public static IMGItem IMG_GPS_ALERT = new IMGItem();            // 10. GPS 수신 경고 아이콘
        public static IMGItem BTN_SUB_POINTMENU = new IMGItem();        // 맵 포인트  POINT MENU

        public static IMGItem IMG_CENTER = new IMGItem();
        public static IMGItem IMG_LANE_BG = new IMGItem();
        public static IMGItem IMG_LANE_DIV = new IMGItem();
        public static IMGItem IMG_LANE_DIR = new IMGItem();
        
        public static IMGItem BTN_BACKTOCAR = new IMGItem();            // 5. Back To Car버튼

    }


    /**
     * Static handles to the route-guidance widgets, shared across every map view; the Next* fields
     * mirror the current-turn fields for the turn that follows.
     */
    public static class RGInfoDisplayUI {
        /**
         * Starts false and changes only through setIsValid; the widget fields below stay null
         * until assigned, so callers test isValid() before touching them.
         */
        public static boolean mIsValid = false;

        public static TMUIImage imgTurnDirectionBg = null;      // 1. 자차 회전 방향
        public static TMUIImage imgTurnDirection = null;        // 1. 회전 방향 아이콘
        public static TMUIImage imgNextTurnDirectionBg = null;      // 1. 자차 회전 방향
        public static TMUIImage imgNextTurnDirection = null;        // 1. 회전 방향 아이콘
        public static TMUIStaticText txtTurnDistance = null;    // 1. 회전 지점 까지의 거리
        public static TMUIStaticText txtNextTurnDistance = null;    // 1. 회전 지점 까지의 거리
        public static TMUIButton btnCompass = null;

        public static TMUIStaticText txtNextRoadName = null;   // 2. 다음 도로 이름
        public static TMUIImage imgNextRoadName_Left = null;    // 2. 다음 도로 이름 좌측
        public static TMUIImage imgNextRoadName_Right = null;   // 2. 다음 도로 이름 우측
        
        public static TMUIImage imgTMD = null;                  // 3. TMD 아이콘

        public static TMUIStaticText txtTimeToArrive = null;    // 4. 도착 시간
        public static TMUIStaticText txtTimeToArriveUnit = null;    // 4. 도착 시간 단위
        public static TMUIStaticText txtDistance = null;        // 5. 남은 거리
        public static TMUIStaticText txtDistanceUnit = null;    // 5. 남은 거리 단위
        public static TMUIStaticText txtTime = null;

        public static TMUIStaticText txtSpeed = null;

        public static TMUIImage imgJCV = null;
        public static TMUIImage imgTimeLaps_Mini = null;            // Simulation 배속 미니
        public static TMUIImage imgTimeLaps_Max = null;             // Simulation 배속 큰
        
        public static boolean isValid() {
            return mIsValid;
        }

        /**
         * Synchronized while isValid() and the field itself are not, so this lock orders writers
         * only; readers of the non-volatile mIsValid get no visibility guarantee from it.
         */
        public static synchronized void setIsValid(boolean isValid) {
            mIsValid = isValid;
        }
    }
}
