package com.telneren.gis.apollo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.NearBy;
import com.telneren.gis.apollo.activity.search.SaveMyPoint;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.activity.tool.RouteInformation;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.apollo.poiwarning.PoiWarningGson;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImageList;
import com.telneren.gis.talmap.TMMapPos;
import com.telneren.gis.talmap.TMMapRoadInfo;
import com.telneren.gis.talmap.TMMapTextInfo;
import com.telneren.gis.talmap.TMObjectBase;
import com.telneren.gis.talmap.TMPoint;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMUIStaticText;
import com.telneren.gis.talmap.TMVehicleMan;
import com.telneren.gis.talmap.TalMapSurface;

/**
 * Map view for the navigation screen. Most state is static, so it is shared by every instance and
 * lives for the whole process. Handlers keep this state and the on-screen UI objects in step.
 */
public class TalMapViewApollo extends TalMapSurface
{
	private static TMUIButton mTMUIBtn_Route_PlayPause = null;
	private static TMUIStaticText mUIStaticText = new TMUIStaticText();
	private static boolean bGPSLogTest = false;
	public static int mPreLevel = 2;
	private static boolean mIsEnabled_GPSSignal = false;
	private static boolean mIsRouteSearching = false;
	private static String mStrRoadName = new String();
	private static String mStrAdminName = null;
	public static TMTalMap mTalMap = null;	
	private static int mLinkId = -1;
	private static boolean isAlertPOIWarning = false;
	private static PoiWarningGson[] poiWarningGson;
	private static String IdPOIShowing = "";	
	private static String IdPOITTSPlay = "";
	public static boolean bSettingTimer = false;
	/**
	 * The route timer posts mRouteTimerRunable on this handler. It is cancelled through
	 * removeRouteTimer, which also clears bSettingTimer, so the flag and the pending callback must
	 * always be changed together.
	 */
	public static Handler mRouteTimerHandler = new Handler();
    public static Runnable mRouteTimerRunable = new Runnable(){
        @Override
        public void run() {
        	startRouteGuidance();
        }
    };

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
	
	public int iType;
	protected int iLon = 0;
	protected int iLat = 0;
	protected String sName = "";
	protected String sViaStr = "";	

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
	
	private static final class CostBtns
    {
        private static TMUIButton shortest;
        private static TMUIButton recommend;
        private static TMUIButton fastest;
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
	
}
