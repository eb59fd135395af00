package com.telneren.gis.apollo;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.apollo.route.RGCodeUtil;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImage;
import com.telneren.gis.talmap.TMNative;
import com.telneren.gis.talmap.TMPOIGroup;
import com.telneren.gis.talmap.TMPOIItem;
import com.telneren.gis.talmap.TMPOIMan;
import com.telneren.gis.talmap.TMPOIStyle;
import com.telneren.gis.talmap.TMSize;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMUIMan;
import com.telneren.gis.talmap.TMUIObj;
import com.telneren.gis.talmap.TMValue;
import com.telneren.gis.talmap.TalMapSurface;
import java.util.HashMap;
import java.util.Random;

/**
 * Map surface helper whose static methods lay out route-guidance overlays, POI groups and toolbar
 * images on the shared mTalMap; every static method except setVisibleMyPoint and showLBAPoint
 * dereferences mTalMap without a null check, so it must be set first.
 */
public class TalMapViewApollo extends TalMapSurface {
    // 화면 해상도
    public static HashMap<String, Integer> scrResolution = new HashMap<>();
    public static TMTalMap mTalMap = null;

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
}
