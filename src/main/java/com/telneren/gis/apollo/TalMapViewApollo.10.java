package com.telneren.gis.apollo;
import android.os.Handler;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.poiwarning.PoiWarningGson;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMObjectBase;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMVehicleItem;
import com.telneren.gis.talmap.TMVehicleMan;
import com.telneren.gis.talmap.TMVehiclePosInfo;
import com.telneren.gis.talmap.TalMapSurface;
import com.telneren.gis.talmaprp.TMRPMapPos;
import com.telneren.gis.talmaprp.TMRPSearchResultList;

public class TalMapViewApollo extends TalMapSurface {

    private int mForceLevel = 9;

    private static TMUIButton mTMUIBtn_Route_PlayPause = null;

    public static int mPreLevel = 2;

    private static boolean bLastPlanFlag = false;

    public static TMTalMap mTalMap = null;

    private static int mLinkId = -1;

    private static boolean isAlertPOIWarning = false;//Previous POI was alerted

    private static String IdPOIShowing = "";
    private static String IdPOITTSPlay = "";
    private static PoiWarningGson[] poiWarningGson;

    private boolean bSimulationCancel = false;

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

    private int sLastLon = 0;
    private int sLastLat = 0;
    private int sLastAngle = 0;
    private int mCountOf_DoNotReceiveGPS = 0;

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

    public class AutoZoomHandler extends Handler {

        public boolean start = false;

        // Moves the map level one step towards the target; true once it is reached
        public boolean isLevelSameValue(int gtl) {
            int cl = mTalMap.GetCtrlMan().GetControlState().GetLevel();

            if (cl == gtl) {
                return true;
            }

            if (cl > gtl) {
                mTalMap.GetCtrlMan().GetControlState().SetLevel(cl - 1);
            } else {
                mTalMap.GetCtrlMan().GetControlState().SetLevel(cl + 1);
            }

            return false;
        }
    }

}
