package com.telneren.gis.apollo;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.apollo.dialog.VehicleDialog;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.apollo.service.PoiWarningService;
import com.telneren.gis.apollo.tmc.TMCThread;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImageList;
import com.telneren.gis.talmap.TMMapPos;
import com.telneren.gis.talmap.TMMasterControlState;
import com.telneren.gis.talmap.TMObjectBase;
import com.telneren.gis.talmap.TMPOIItem;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMThemeMan;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMUIStaticText;
import com.telneren.gis.talmap.TMVehicleItem;
import com.telneren.gis.talmap.TalMapSurface;
import com.telneren.gis.talmapmm.TMMMPOS;

public class TalMapViewApollo extends TalMapSurface {
    private static TMUIButton mGPSButton = null;
    private static TMUIButton mOriginSettingButton = null;
    private static TMUIButton mGPSAlert = null;
    private static TMUIStaticText mUIStaticText = new TMUIStaticText();
    private static Context mContext;

    public static boolean checkLicense = false;
    public static int mPreLevel = 2;

    public static VehicleDialog mVehicleDialog = null;

    public static TMCThread mTMCThread = null;

    private static String mStrRoadName = new String();
    private static String mStrAdminName = null;


    public static TMTalMap mTalMap = null;
    protected int iLon = 0;
    protected int iLat = 0;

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
}
