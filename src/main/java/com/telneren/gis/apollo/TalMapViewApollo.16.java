package com.telneren.gis.apollo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.RouteSearchActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.dialog.VehicleDialog;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.poiwarning.PoiWarningGson;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RGSoundCode;
import com.telneren.gis.apollo.route.RGSoundMan;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.apollo.service.CallService;
import com.telneren.gis.talmap.TMControlState;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMMapPos;
import com.telneren.gis.talmap.TMMasterControlState;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMVehicleItem;
import com.telneren.gis.talmap.TMVehiclePosInfo;
import com.telneren.gis.talmap.TalMapSurface;
import com.telneren.gis.talmaprp.TMRPMapPos;
import com.telneren.gis.talmaprp.TMRPSearchResultList;
import java.util.ArrayList;
import java.util.Timer;

public class TalMapViewApollo extends TalMapSurface {
    public static Timer TMDTimer = null;

    public static boolean checkLicense = false;
    public static int mPreLevel = 2;

    private static boolean bLastPlanFlag = false;

    public static VehicleDialog mVehicleDialog = null;
    public static TMTalMap mTalMap = null;

    private int sLastLon;
    private int sLastLat;

    private static int mLinkId = -1;
    private static boolean isAlertPOIWarning = false;
    private static String IdPOIShowing = "";
    private static String IdPOITTSPlay = "";
    private static PoiWarningGson[] poiWarningGson;

    protected ArrayList<ArrayList<TMRPMapPos>> mViaObj;
    private boolean bSimulationCancel;

    /**
     * The start flag is public state for whoever drives the stepping. isLevelSameValue never reads
     * it.
     */
    public class AutoZoomHandler extends Handler {
        public boolean start = false;

        // Steps the map level one unit toward the target; returns true once it is reached.
        public boolean isLevelSameValue(int level) {
            // Each call moves the level by exactly one step, so a caller must keep calling until
            // this returns true. For example, going from level 5 to target 2 takes three false
            // returns, then a true.
            if (TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().GetLevel() != level) {
                if (TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().GetLevel() > level) {
                    TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().SetLevel(TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().GetLevel() - 1);
                } else {
                    TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().SetLevel(TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().GetLevel() + 1);
                }
                return false;
            }
            return true;
        }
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
}
