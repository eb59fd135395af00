/*
 * Map surface that shares a single static TMTalMap among all instances and shows one marker on it.
 * The constructor passes InitTalMap's result to the superclass, so the native map is created only
 * the first time, with that call's license string. OnCreate checks the license, sets map data,
 * loads two fonts, applies a theme via loadTheme and sets control-state defaults. SetCenter and
 * the two ShowPOI methods place the view and a single marker, accepting the coordinate pair in
 * either order. loadTheme reads the display settings from TalMap's control manager and keeps the
 * last map colour in the static iThemeColor so it can skip reloading the same theme.
 */
package com.telneren.gis.apollo.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telneren.gis.apollo.ApolloCode;
import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.ToolConfigMan;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.talmap.TMCtrlMan;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImage;
import com.telneren.gis.talmap.TMMasterControlState;
import com.telneren.gis.talmap.TMNative;
import com.telneren.gis.talmap.TMPOIGroup;
import com.telneren.gis.talmap.TMPOIItem;
import com.telneren.gis.talmap.TMPOIMan;
import com.telneren.gis.talmap.TMPOIStyle;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TMThemeMan;
import com.telneren.gis.talmap.TalMapSurface;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class miniMap extends TalMapSurface {
    public static TMTalMap mTalMap = null;
    /**
     * Starts at -1, so the first loadTheme call differs from any non-negative mapcolor setting and
     * loads a theme.
     */
    private static int iThemeColor = -1;

    /**
     * InitTalMap runs before the superclass constructor; once mTalMap exists, later license
     * strings are not used to create a map.
     */
    public miniMap(Activity activity, String strLicense) {
        super(activity, strLicense, InitTalMap(strLicense));
    }

    // Creates the shared TalMap instance on first use
    private static TMTalMap InitTalMap(String strLicense) {
        if (mTalMap == null)
            mTalMap = TalMapSurface.CreateTalMap(strLicense);
        return mTalMap;
    }

    public static int getThemeColor() {
        return iThemeColor;
    }

    public static void setThemeColor(int newtheme) {
        iThemeColor = newtheme;
    }

    /**
     * If setting map data fails the method returns early, so fonts, theme and control-state
     * defaults are left unset.
     */
    @Override
    public void OnCreate(TMTalMap map) {
        super.OnCreate(map);
        //Check for maptools license
        isCheckLicense();

        TMCtrlMan pTCMan = mTalMap.GetCtrlMan();
        new ToolConfigMan();
        if (!pTCMan.GetMapMan().SetMapData(
                ApolloString.TALMAPDB.getMapDataPath(), 0)) {
            ApolloUtil
                    .errorLog("Apollo", "TalMapViewApollo::OnCreate() - failed to set MapData");
            return;
        }

        // Set Theme
        TMThemeMan pThemeMan = pTCMan.GetThemeMan();

        pThemeMan.SetIconScale(100);
        pThemeMan.SetBaseFontSize(1);
        // Index 0 takes the regular font and index 1 the bold font; a failed load is only logged
        // and setup continues.
        if (!pThemeMan.LoadDefaultFreeTypeFont("Font/Thai/DroidSans.ttf", 0, false)) {
            ApolloUtil.errorLog("Apollo",
                    "TalMapViewApollo::OnCreate() - Can't load default font");
        }

        if (!pThemeMan.LoadDefaultFreeTypeFont(
                "Font/Thai/DroidSans-Bold.ttf", 1, false)) {
            ApolloUtil.errorLog("Apollo",
                    "TalMapViewApollo::OnCreate() - Can't load default font");
        }

        loadTheme(true);

        // Control-state defaults are applied after the theme; SetCenter sets level 3 again every
        // time it moves the centre.
        TMMasterControlState mcs = pTCMan.GetControlState();
        mcs.SetLevel(3);
        mcs.SetDefaultLonLatRate(0.9715);
        mcs.SetDilationDrawTopMargin(100);
        mcs.SetTextMatrixCellSize(2);
    }

    /**
     * The larger value is always passed first, e.g. SetCenter(50, 200) calls SetLLCenter(200, 50),
     * so callers may pass either order as long as longitude is the larger number.
     */
    public void SetCenter(int ilon, int ilat) {
        TMMasterControlState mcs = mTalMap.GetCtrlMan().GetControlState();

        if (ilon > ilat)
            mcs.SetLLCenter(ilon, ilat);
        else mcs.SetLLCenter(ilat, ilon);
        mcs.SetLevel(3);
    }

    /**
     * Language 0 sets value 2 and language 1 sets value 1 for map setting 300; any other language
     * leaves the map setting unchanged.
     */
    public void SetLanguage() {
        if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0)
            mTalMap.GetCtrlMan().GetMapMan()
                    .SetValue(300, 2, 0);
        else if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 1)
            mTalMap.GetCtrlMan().GetMapMan()
                    .SetValue(300, 1, 0);
    }

    /**
     * Creates the POI style and group lazily on first use and reuses them afterwards; ClearItem
     * drops any earlier marker, so only the newest point is shown.
     */
    public void ShowPOI(int ilon, int ilat, Context context, int pointType) {
        ArchiveMan amm = TalMap.GetCtrlMan().GetArchiveMan();
        TMImageMan imgMan = mTalMap.GetCtrlMan().GetImageMan();
        TMPOIMan m_poiMan = mTalMap.GetCtrlMan().GetPOIMan();
        TMPOIGroup poiGroup = m_poiMan
                .FindGroup(70351);
        if (!poiGroup.IsValid()) {
            // The style is looked up separately, so an existing style is reused even when the
            // group must be created.
            TMPOIStyle style = m_poiMan
                    .FindStyle(70352);
            if (!style.IsValid()) {
                style = m_poiMan
                        .NewStyle(70352);
                style.SetGDIFont("Courier New",
                        0, 20);
                style.SetFontColor(TMNative.TM_RGB(255, 0, 0));
                style.SetFontOutColor(TMNative.TM_RGB(255, 255, 255));
                style.SetBrush(TMNative.TM_RGB(255, 255, 255),
                        0);
                style.SetPen(TMNative.TM_RGB(255, 255, 255),
                        1.0F,
                        0);
            }

            poiGroup = m_poiMan
                    .NewGroup(70351);
            poiGroup.SetStyle(style);
            poiGroup.SetVisibleLevel(13, 0);
            poiGroup.SetVisibleLevel(12, 0);
            poiGroup.SetVisibleLevel(11, 0);
            poiGroup.SetVisibleLevel(10, 0);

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

        poiGroup.ClearItem();
        // The new item is added and configured between BeginUpdate and EndUpdate, after the old
        // items are cleared.
        poiGroup.BeginUpdate();
        TMPOIItem item = poiGroup.NewItem(241);

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                ApolloCode.GetPOIIcon(pointType));

        // The image is requested under the name "point" plus the type, e.g. type 5 gives "point5";
        // if it is null or invalid the item gets no image.
        TMMagicImage img = amm.GetMagicImage(imgMan, "point"
                + String.valueOf(pointType), bm);
        if (img != null) {
            if (img.IsValid())
                item.SetImage(img);
        }

        item.SetShowImage(1);
        item.SetImageIndex(0);
        item.SetImageOffset(7);
        item.SetTextStyle(18);
        item.SetAngle(0);
        item.SetAlpha(0);
        item.SetCanClick(0);
        item.SetCanFocus(0);
        // The same larger-value-first rule as SetCenter decides which argument becomes longitude.
        if (ilon > ilat)
            item.SetLonLat(ilon, ilat);
        else item.SetLonLat(ilat, ilon);

        poiGroup.EndUpdate();
    }

    /**
     * Same as ShowPOI except for the icon source, ApolloCode.GetIconByType; it uses the same group
     * id and image name, so each method replaces the other's marker.
     */
    public void ShowPOIByPointType(int ilon, int ilat, Context context, int pointType) {
        ArchiveMan amm = TalMap.GetCtrlMan().GetArchiveMan();
        TMImageMan imgMan = mTalMap.GetCtrlMan().GetImageMan();
        TMPOIMan m_poiMan = mTalMap.GetCtrlMan().GetPOIMan();
        TMPOIGroup poiGroup = m_poiMan
                .FindGroup(70351);
        if (!poiGroup.IsValid()) {
            TMPOIStyle style = m_poiMan
                    .FindStyle(70352);
            if (!style.IsValid()) {
                style = m_poiMan
                        .NewStyle(70352);
                style.SetGDIFont("Courier New",
                        0, 20);
                style.SetFontColor(TMNative.TM_RGB(255, 0, 0));
                style.SetFontOutColor(TMNative.TM_RGB(255, 255, 255));
                style.SetBrush(TMNative.TM_RGB(255, 255, 255),
                        0);
                style.SetPen(TMNative.TM_RGB(255, 255, 255),
                        1.0F,
                        0);
            }

            poiGroup = m_poiMan
                    .NewGroup(70351);
            poiGroup.SetStyle(style);
            poiGroup.SetVisibleLevel(13, 0);
            poiGroup.SetVisibleLevel(12, 0);
            poiGroup.SetVisibleLevel(11, 0);
            poiGroup.SetVisibleLevel(10, 0);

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

        poiGroup.ClearItem();
        poiGroup.BeginUpdate();
        TMPOIItem item = poiGroup.NewItem(241);

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                ApolloCode.GetIconByType(pointType, true));

        TMMagicImage img = amm.GetMagicImage(imgMan, "point"
                + String.valueOf(pointType), bm);
        if (img != null) {
            if (img.IsValid())
                item.SetImage(img);
        }

        item.SetShowImage(1);
        item.SetImageIndex(0);
        item.SetImageOffset(7);
        item.SetTextStyle(18);
        item.SetAngle(0);
        item.SetAlpha(0);
        item.SetCanClick(0);
        item.SetCanFocus(0);
        if (ilon > ilat)
            item.SetLonLat(ilon, ilat);
        else item.SetLonLat(ilat, ilon);

        poiGroup.EndUpdate();
    }

    /**
     * With ApolloUtil.mLicense set, the check runs first with the device serial and falls back to
     * the second call only if that returns false; without it, only the second call runs.
     */
    public void isCheckLicense() {
        int mapversion = mTalMap.GetCtrlMan().GetMapMan().GetVersion();
        String talversion = mTalMap.GetVersion();
        if (ApolloUtil.mLicense == true) {
            if (TalMapLC(913293847, getContext(), ApolloString.LICENSE.getLicenseFilePath(), ApolloUtil.getDeviceSerial(), "", Integer.toString(mapversion), talversion) == false)
                TalMapLC(913293848, getContext(), ApolloString.LICENSE.getLicenseFilePath(), "", "0", Integer.toString(mapversion), talversion);
        } else {
            TalMapLC(913293848, getContext(), ApolloString.LICENSE.getLicenseFilePath(), "", "0", Integer.toString(mapversion), talversion);
        }
    }

    /**
     * The language is applied on every call, even when the theme is then skipped.
     */
    public void loadTheme(boolean updateOnly) {
        if (mTalMap == null)
            return;
        TMCtrlMan pTCMan = mTalMap.GetCtrlMan();
        if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0)
            mTalMap.GetCtrlMan().GetMapMan()
                    .SetValue(300, 2, 0);
        else if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 1)
            mTalMap.GetCtrlMan().GetMapMan()
                    .SetValue(300, 1, 0);

        // A changed mapcolor is stored and the theme is reloaded; an unchanged non-zero value
        // returns early, while an unchanged 0 goes on so the hour is checked again on each call.
        if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor != miniMap.getThemeColor()) {
            miniMap.setThemeColor(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor);
        } else if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor != 0) {
            return;
        }

        // mapcolor 1 loads getMapThemePath(false), 2 loads getMapThemePath(true), and any other
        // value chooses by the hour.
        if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor == 1) {
            if (pTCMan.GetThemeMan().LoadTheme(
                    ApolloString.TALMAPDB.getMapThemePath(false)))
                return;
        } else if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor == 2) {
            if (mTalMap.GetCtrlMan().GetThemeMan()
                    .LoadTheme(ApolloString.TALMAPDB.getMapThemePath(true)))
                return;
        } else {
            // Automatic: day theme from 06 to 17, night theme otherwise
            Calendar cal = Calendar.getInstance();
            Date currentLocalTime = cal.getTime();
            DateFormat date = new SimpleDateFormat("HH");
            // "HH" gives 0 to 23, so 17:59 (hour 17) still uses getMapThemePath(false) and 18:00
            // switches to getMapThemePath(true).
            int hour = Integer.parseInt(date.format(currentLocalTime));
            if (hour <= 17 && hour >= 6) {
                if (pTCMan.GetThemeMan().LoadTheme(
                        ApolloString.TALMAPDB.getMapThemePath(false)))
                    return;
            } else {
                if (pTCMan.GetThemeMan().LoadTheme(
                        ApolloString.TALMAPDB.getMapThemePath(true)))
                    return;
            }
        }
        // Reached only when the chosen LoadTheme call returned false.
        ApolloUtil.errorLog("TalMapViewApollo::loadTheme()",
                "Can't load theme");
    }
}
