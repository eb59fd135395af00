package com.telneren.gis.apollo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.apollo.route.RGSoundMan;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.apollo.route.lane.LaneInfoItem;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImage;
import com.telneren.gis.talmap.TMMapPos;
import com.telneren.gis.talmap.TMMasterControlState;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIButton;
import com.telneren.gis.talmap.TMUIImage;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMVehicleItem;
import com.telneren.gis.talmap.TalMapSurface;
import com.telneren.gis.talmapmm.TMMMPOS;
import com.telneren.gis.talmaprp.TMRPMapPos;
import com.telneren.gis.talmaprp.TMRPSearchResultList;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class TalMapViewApollo extends TalMapSurface {
    private int mCountOf_DoNotReceiveGPS = 0;

    private static boolean mIsEnabled_GPSSignal = false;

    private static boolean mIsRouteSearching = false;

    private static boolean mCreateVehicleState = false;

    public static boolean allLaneGrey = false;
    public static Vector<LaneInfoItem> tmplaneinfo = null;
    public static Handler laneHandler = new Handler();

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

    public static TMTalMap mTalMap = null;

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

    private static boolean bThemeSetting = false;

    private static int[] mLevelZoom = new int[13];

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

    private static final class CostBtns {
        private static TMUIButton shortest = null;
        private static TMUIButton fastest = null;
        private static TMUIButton recommend = null;
    }

    private static boolean mIsChecked_DestinationDistance = false;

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

}
