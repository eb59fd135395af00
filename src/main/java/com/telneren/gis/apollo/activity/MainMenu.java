/*
 * Main menu screen of the navigation app. On first launch it sets up notifications and opens a
 * splash screen, and the splash result starts the license flow. It sends search text either to a
 * map position or to a POI text search, routes launches that come from notifications, and opens
 * the feature screens from a button grid and soft keys. Each modal dialog writes a code to
 * ApolloUtil.mPopup when shown and resets it to -1 when answered, so setPopupState can show the
 * same dialog again after the activity is recreated. Once text-to-speech start-up reports back,
 * the event list is fetched from a server, merged into a local table and shown in an EventDialog
 * whose state is saved and restored with the activity. doExitApollo is the shared exit path: it
 * saves configuration, tears down guidance, GPS and map, and kills the process.
 */
package com.telneren.gis.apollo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloConfig;
import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.CtrlMan;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.ITTSInit;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RecycleUtils;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.TalMapCheck;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.search.CategoryList_Step1;
import com.telneren.gis.apollo.activity.search.Coordinates;
import com.telneren.gis.apollo.activity.search.CurrentAdminState;
import com.telneren.gis.apollo.activity.search.NearBy;
import com.telneren.gis.apollo.activity.search.POIDetail;
import com.telneren.gis.apollo.activity.search.Photo;
import com.telneren.gis.apollo.activity.search.RoadSoi_Province;
import com.telneren.gis.apollo.activity.search.SearchList_All_POI;
import com.telneren.gis.apollo.activity.search.SearchList_DB_MyPoint;
import com.telneren.gis.apollo.activity.search.SearchList_DB_Recent;
import com.telneren.gis.apollo.activity.search.SearchList_OnlineContent;
import com.telneren.gis.apollo.activity.search.SettingArea_Province;
import com.telneren.gis.apollo.activity.search.TelephoneNumber;
import com.telneren.gis.apollo.activity.search.item.MyPointDBAdapter;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;
import com.telneren.gis.apollo.activity.tool.Fantasy;
import com.telneren.gis.apollo.db.EventDbHelper;
import com.telneren.gis.apollo.db.EventItem;
import com.telneren.gis.apollo.dialog.EventDialog;
import com.telneren.gis.apollo.dialog.IGDialog;
import com.telneren.gis.apollo.gps.GPSHandler;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.ig.IGMainMenu;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.apollo.service.CallService;
import com.telneren.gis.apollo.service.ConnectServer;
import com.telneren.gis.apollo.service.LocalNotification;
import com.telneren.gis.apollo.service.NotiItem;
import com.telneren.gis.apollo.service.OnlineLicenseService;
import com.telneren.gis.apollo.service.PoiWarningService;
import com.telneren.gis.apollo.service.SyncServiceRunnable;
import com.telneren.gis.apollo.service.UpdateManager;
import com.telneren.gis.apollo.tts.TTSMan;
import com.telneren.gis.talmap.TalMapSurface;
import com.telneren.gis.talmapmm.TMMMPOS;
import com.telneren.gis.talmaprp.TMRPMapPos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ITTSInit to receive text-to-speech start-up results and IEventService for
 * startEventService. It also implements the license callback interface, so OnlineLicenseService
 * can ask this screen to show dialogs, refresh the grid or hide the keyboard.
 */
public class MainMenu extends OptionMenuActivity implements ITTSInit, IEventService, MainMenuLicenseCallBack.LicenseCallBack {
    /**
     * One handler shared by every instance and by the control manager's GPS manager; InfoInit and
     * onResume register it, and getGPSHandler hands it out.
     */
    private static GPSHandler mGPSHandler = new GPSHandler();
    /**
     * Process-wide guard for the static InfoInit: once true, later calls return at once. It stays
     * false when global map info fails to initialise, so a later call tries again.
     */
    private static boolean bInfoInited = false;
    public static String mMobileNumber;

    /**
     * First GPS position, kept statically and read and written only through getGPSFirstPos and
     * setGPSFirstPos; null until something sets it.
     */
    private static TMMMPOS mGPSFirstPos = null;
    /**
     * Set when the user leaves for location settings from the GPS dialog; onResume consumes it to
     * offer the last guidance destination once on return.
     */
    private boolean bLastPopup = false;

    /**
     * Adapter for the function grid. onResume, onActivityResult and the license callback call
     * notifyDataSetChanged on it, so button listeners are rebuilt after the license state changes.
     */
    private GridAdapter mGridAdapter;
    private NotificationManager mNotiMan = null;
    private EditText mEditText = null;
    private TextView mAreaName = null;
    private ImageView mAreaIcon = null;
    /**
     * The alert dialog this screen is showing now; each popup method overwrites it and onStop
     * dismisses it. The code in ApolloUtil.mPopup, not this field, decides what is shown again
     * after recreation.
     */
    private AlertDialog aDlg = null;
    /**
     * Assigned in onChangeIconLangType and used by onChangeVisibleBtn, so onChangeIconLangType
     * must run first.
     */
    private DisplayLangMan mDLMan = null;

    /**
     * Last EventDialog created by showEventDialog; onSaveInstanceState stores its state under
     * EVENT_DIALOG and onRestoreInstanceState feeds that state back to it.
     */
    protected EventDialog dialogToSave;

    /**
     * POI built from a notification in NotifyCall. The weather callbacks below read it, so it must
     * be set before asyncTMD starts.
     */
    private POIItem mPOIItem;
    /**
     * Callbacks for the weather request started from NotifyCall. Both open POIDetail with
     * mPOIItem; the success path first stores the returned weather on it, so a failed request
     * still shows the POI, only without weather.
     */
    SyncServiceRunnable syncServiceRunnable = new SyncServiceRunnable() {
        @Override
        public void onServiceError() {
            Intent intent = new Intent(MainMenu.this, POIDetail.class);
            intent.putExtra("POIItem", mPOIItem);
            startActivity(intent);
        }

        @Override
        public void onServiceSuccess(String weather) {
            mPOIItem.setWeather(weather);
            Intent intent = new Intent(MainMenu.this, POIDetail.class);
            intent.putExtra("POIItem", mPOIItem);
            startActivity(intent);
        }
    };

    /**
     * Deletes depth first, because File.delete fails on a directory that is not empty, so children
     * must go before their directory. The return value is only the result of deleting the given
     * file or directory itself; failures on children are not reported.
     */
    public static boolean DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                DeleteRecursive(child);

        return fileOrDirectory.delete();
    }

    /**
     * Reads the search box and decides between moving the map to a typed coordinate pair and
     * running a POI text search. strFir and strSec come from splitting the input on a space with
     * ApolloUtil.subStringLeft and subStringRight. firC ends up as the latitude text and secC as
     * the longitude text; bNavi records whether a coordinate pair was recognised.
     */
    private void GoSearch() {
        Log.e("Test", "goSearch from mainmanu");
        boolean bNavi = false;

        EditText edtSearchText = (EditText) findViewById(R.id.edtSearchText);
        String strTemp = edtSearchText.getText().toString().trim();

        String secC = "";
        String firC = "";

        // Input of fewer than two characters after trimming, an empty box included, only shows a
        // toast and opens nothing.
        if (2 > strTemp.length()) {
            ApolloUtil.showToast(this, "search_string_empty");
        } else if ("$&@sl".compareToIgnoreCase(strTemp) == 0) {
            ApolloUtil.viewTextLog();
        } else if ("$&@rl".compareToIgnoreCase(strTemp) == 0) {
            ApolloUtil.resetTextLog();
        } else {
            // The keyboard is hidden before any new screen is opened.
            hideKeyboard();

            String strSec = ApolloUtil.subStringRight(strTemp, " ");
            String strFir = ApolloUtil.subStringLeft(strTemp, " ");
            // Hemisphere form: strFir must contain N and strSec must contain E. When N is not the
            // first character of strFir, subStringLeft cuts each part at its letter. When N comes
            // first, strFir 'N13.7' and strSec 'E100.5' give firC '13.7' and secC '100.5', the
            // text after the first E.
            if (strFir.toUpperCase().contains("N") && strSec.toUpperCase().contains("E")) {
                if (strFir.toUpperCase().indexOf("N") > 0) {
                    secC = ApolloUtil.subStringLeft(strSec.toUpperCase(), "E");
                    firC = ApolloUtil.subStringLeft(strFir.toUpperCase(), "N");
                    bNavi = true;
                } else {
                    secC = strSec.toUpperCase().substring(strSec.toUpperCase().indexOf("E") + 1).trim();
                    firC = strFir.toUpperCase().substring(1).trim();
                    bNavi = true;
                }
            } else if (strTemp.contains(",")) {
                secC = ApolloUtil.subStringRight(strTemp, ",");
                firC = ApolloUtil.subStringLeft(strTemp, ",");

                if (!secC.contains(".") || !firC.contains(".")) {
                    bNavi = false;
                } else {
                    bNavi = true;
                }
            } else if (strSec != null && strSec.contains(".") && strFir != null && strFir.contains(".")) {
                bNavi = true;
                secC = strSec;
                firC = strFir;
            } else {
                bNavi = false;
            }

            // Both coordinate texts must be non-empty; if either is empty, the input is searched
            // as text.
            if (bNavi == true && secC != null && !secC.equals("") && firC != null && !firC.equals("")) {
                Intent intentResultReturn = new Intent(this, TalMap.class);

                try {
                    // secC is longitude and firC is latitude, each converted from degrees by
                    // DegreeToLL. A value that fails to parse throws before the map state is set and
                    // falls through to a text search.
                    TalMap.SetOption_Lon(ApolloUtil.DegreeToLL( Double.parseDouble(secC)));
                    TalMap.SetOption_Lat(ApolloUtil.DegreeToLL( Double.parseDouble(firC)));
                    TalMap.SetActState(6);
                    TalMap.SetOption_Name(strTemp);

                    // SetResumeUICreate(true) is set before the launch only when TalMap reports
                    // itself initialised. The target position itself travels through the static
                    // options set above, not through intent extras.
                    if (TalMap.GetActInited() == true) {
                        TalMap.SetResumeUICreate(true);
                    }

                    // SINGLE_TOP reuses a TalMap already at the top of the stack instead of
                    // stacking a new one.
                    intentResultReturn.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intentResultReturn);
                } catch (NumberFormatException e) {
                    // Text search fallback when a coordinate fails to parse, built the same way as
                    // the non-coordinate branch below.
                    Intent intent = new Intent(this, SearchList_All_POI.class);
                    String strSearchStr = null;

                    // A first part of at most one character is joined with the rest: strFir 'a'
                    // and strSec 'bc' give 'abc'. A longer first part is searched alone, and
                    // strSec travels as the sub text.
                    if (strFir.length() <= 1) {
                        strSearchStr = strFir + strSec;
                    } else {
                        strSearchStr = strFir;
                    }

                    SearchPOIInfo mSearchInfo = new SearchPOIInfo();
                    mSearchInfo.setSearchStr(strSearchStr);
                    mSearchInfo.setSubText(strSec);

                    intent.putExtra("SearchInfo", mSearchInfo);
                    intent.putExtra("SearchString", edtSearchText.getText().toString().trim());
                    startActivity(intent);
                }
            } else {
                // Input that is not coordinates goes to the all-POI list with both the parsed
                // pieces and the whole trimmed text.
                Intent intent = new Intent(this, SearchList_All_POI.class);
                String strSearchStr = null;

                if (strFir.length() <= 1) {
                    strSearchStr = strFir + strSec;
                } else {
                    strSearchStr = strFir;
                }

                SearchPOIInfo mSearchInfo = new SearchPOIInfo();
                mSearchInfo.setSearchStr(strSearchStr);
                mSearchInfo.setSubText(strSec);

                intent.putExtra("SearchInfo", mSearchInfo);
                intent.putExtra("SearchString", edtSearchText.getText().toString().trim());
                startActivity(intent);
            }
        }
    }

    /**
     * Initialises process-wide map control state once per process. Each step has its own try, so a
     * failure is only printed and the later steps still run; only a failed initGlobalInfo stops
     * early and returns false. The shared GPS handler is registered twice, once with true and once
     * with false as the second argument.
     */
    public static boolean InfoInit(Activity act) {
        if (true == bInfoInited) {
            return true;
        }

        if (!TalMap.initGlobalInfo(act)) {
            bInfoInited = false;
            return false;
        }

        try {
            TalMap.GetCtrlMan().GetGPSMan().AddGPSHandler(getGPSHandler(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TalMap.GetCtrlMan().GetGPSMan().AddGPSHandler(getGPSHandler(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TalMap.GetCtrlMan().GetTCMan().LoadPreference(act);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TalMap.GetCtrlMan().GetTermInfoMan().RequestInfo(act);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TalMap.GetCtrlMan().initRGMan(act);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TalMap.GetCtrlMan().GetLaneMan().Create(act);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Instantiate the SRP administrator.
        if (TalMap.GetCtrlMan() != null) {
            // The SRP administrator instance is obtained on a daemon thread, so the caller is not
            // blocked and the thread does not keep the process alive.
            if (TalMap.GetCtrlMan().CheckCtrlMan()) {
                Thread srpAdminThread = new Thread() {
                    @Override
                    public void run() {
                        SRPAdminMan.getInstance();
                    }
                };
                srpAdminThread.setDaemon(true);
                srpAdminThread.start();
            }
        }

        // The flag is set even when the guarded steps above threw, so those steps are not retried
        // on a later call.
        bInfoInited = true;
        return true;
    }

    /**
     * @return the first GPS position
     */
    public static TMMMPOS getGPSFirstPos() {
        return mGPSFirstPos;
    }

    /**
     * Sets the first GPS position.
     *
     * @param pos : Position
     */
    public static void setGPSFirstPos(TMMMPOS pos) {
        mGPSFirstPos = pos;
    }

    /**
     * @return the mGPSHandler
     */
    public static GPSHandler getGPSHandler() {
        return mGPSHandler;
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    private void hideKeyboard() {
        View _view = getCurrentFocus();
        if (null != _view) {
            InputMethodManager _soft_keyboard = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            _soft_keyboard.hideSoftInputFromWindow(_view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True when mypoint.db exists in the current user data directory; TransferLicenseUserData
     * checks it so it does not overwrite user data that is already there.
     */
    public static boolean isNewFileUserData(){
        return ApolloUtil.isFileExists(ApolloString.USERDATA.getAbsoutePath()+"/mypoint.db");
    }

    /**
     * Handles a launch from a local notification. The 'noticall' extra gates it, the NotiItem's
     * app string picks a target, and the notification extras are removed afterwards so the same
     * intent is not dispatched again. An app string matching none of the six cases leaves which at
     * -1: nothing opens, but the extras are still removed.
     */
    private void NotifyCall() {
        Intent i = getIntent();
        if (i.getBooleanExtra("noticall", false) == true) {
            NotiItem n_item = getIntent().getParcelableExtra("notiitem");
            int which = -1;

            switch (n_item.app) {
                case "MapV":
                    which = 0;
                    break;
                case "Category":
                    which = 1;
                    break;
                case "Menu":
                    which = 2;
                    break;
                case "Near":
                    which = 3;
                    break;
                case "Map":
                    which = 4;
                    break;
                case "POI":
                    which = 5;
                    break;
            }

            Intent in;
            // Targets 0 and 4 both open the map with SINGLE_TOP, and only 0 passes 'noticall'.
            // Targets 1 and 3 pass the NotiItem on to the category or nearby screen.
            switch (which) {
                case 0:    //Map view
                    in = new Intent(this, TalMap.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    in.putExtra("noticall", true);
                    TalMap.SetResumeUICreate(true);
                    startActivity(in);
                    break;
                case 1:    //Category
                    in = new Intent(this, CategoryList_Step1.class);
                    in.putExtra("noticall", true);
                    in.putExtra("notiitem", n_item);
                    startActivity(in);
                    break;
                // Menu target: the search box is filled with the notification text in the current
                // language (language 0 selects search_th, any other search_en) and NOTI_MENUCALL
                // is raised. Nothing is searched until the user submits.
                case 2:   //Normal Search
                    if (n_item.search_th.length() > 0) {
                        ApolloUtil.NOTI_MENUCALL = true;
                        mEditText = (EditText) findViewById(R.id.edtSearchText);
                        hideKeyboard();
                        ApolloUtil.HDTxtCls(mEditText, this);
                        mEditText.setOnEditorActionListener(mEditorActionListener);

                        if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0) {
                            mEditText.setText(n_item.search_th);
                        } else {
                            mEditText.setText(n_item.search_en);
                        }
                    }
                    break;
                case 3:    // Nearby
                    in = new Intent(this, NearBy.class);
                    in.putExtra("noticall", true);
                    in.putExtra("notiitem", n_item);
                    startActivity(in);
                    break;
                case 4:  //Map
                    in = new Intent(this, TalMap.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    TalMap.SetResumeUICreate(true);
                    startActivity(in);
                    break;
                // POI target: with a connection and the weather display setting at 0,
                // syncServiceRunnable opens the detail screen once the weather request ends. In
                // every other case it opens at once without weather.
                case 5:    //POI detail
                    mPOIItem = SetPOINotify(n_item);
                    in = new Intent(this, POIDetail.class);
                    if (ApolloUtil.isNetworkConnected(this)) {
                        int useTmd = TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather;
                        if (0 == useTmd) {
                            try {
                                ApolloUtil.NOTI_POICALL = true;
                                CallService callService = new CallService();
                                callService.asyncTMD(this, mPOIItem, syncServiceRunnable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            in.putExtra("POIItem", mPOIItem);
                            startActivity(in);
                        }
                    } else {
                        in.putExtra("POIItem", mPOIItem);
                        startActivity(in);
                    }
                    break;
            }

            // Remove
            getIntent().removeExtra("n_id");
            getIntent().removeExtra("notiitem");
            getIntent().removeExtra("n_type");
            getIntent().removeExtra("noticall");
        }
    }

    /**
     * Turns a notification item into a POIItem: coordinates go through DegreeToLL, and the text
     * fields follow the display language, language 0 choosing the _th fields and any other value
     * the _en fields.
     */
    private POIItem SetPOINotify(NotiItem item) {
        POIItem poi = new POIItem();
        poi.lat = ApolloUtil.DegreeToLL(item.lat);
        poi.lon = ApolloUtil.DegreeToLL(item.lon);

        if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0) {
            poi.location = item.road_th;
            poi.address = item.address_th;
            poi.name = item.name_th;
        } else {
            poi.location = item.road_en;
            poi.address = item.address_en;
            poi.name = item.name_en;
        }

        poi.apolloCode = item.cate_min;

        return poi;
    }

    /**
     * Picks the online license check by whether the license file exists: without it
     * getLoseAISLicenseInfoOnline runs, with it getCheckLicenseInfoOnline.
     */
    private void checkAuthen() {
        if (!ApolloUtil.isFileExists(ApolloString.LICENSE.getLicenseFilePath())) {
            OnlineLicenseService.GetInstance(this).getLoseAISLicenseInfoOnline(true);
        } else {
            OnlineLicenseService.GetInstance(this).getCheckLicenseInfoOnline(true);
        }
    }

    private void checkBuyPopUp() {
        OnlineLicenseService.GetInstance(this).checkBuyPopUp();
    }

    /**
     * Asks the user to enable GPS; popup code 0. OK opens location settings with request 77777 and
     * arms bLastPopup. Cancel offers the saved guidance destination if there is one, and otherwise
     * handles any pending notification launch.
     */
    private void checkGPSPopUp() {
        ApolloUtil.mPopup = 0;
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder gpsAlert = new AlertDialog.Builder(this);
        gpsAlert.setView(ApolloUtil.DialogCustomView(this, "g_check_gps_message", false, true));
        gpsAlert.setCustomTitle(ApolloUtil.DialogCustomTitle(this, "g_option", true));
        gpsAlert.setPositiveButton(mDLMan.GetRString(this, "g_ok"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        bLastPopup = true;
                        ApolloUtil.mPopup = -1;
                        Intent mIng = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        // A cancelled result for 77777 reaches NotifyCall(false) in
                        // onActivityResult, and onResume offers the saved destination through
                        // bLastPopup.
                        startActivityForResult(mIng, 77777);
                    }
                });

        gpsAlert.setNegativeButton(mDLMan.GetRString(this, "g_cancel"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ApolloUtil.mPopup = -1;
                        ArrayList<TMRPMapPos> inputlastPos = ApolloConfig.getInstance().getdestpos();
                        String viaPos = ApolloConfig.getInstance().getViaPos();
                        if (inputlastPos != null) {
                            MainMenu.this.LastGuidancePopUp(inputlastPos, viaPos);
                        } else {
                            NotifyCall(false);
                        }
                    }
                });
        aDlg = gpsAlert.create();
        // Not cancelable, so only a button can close it, and every button resets ApolloUtil.mPopup
        // to -1.
        aDlg.setCancelable(false);
        aDlg.show();
    }

    /**
     * Popup code 6. Both buttons clear the code and run checkAuthen, so the answer only dismisses
     * the message before the license check.
     */
    private void confirmBuyPopUp() {
        ApolloUtil.mPopup = 6;
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder confirmBuy = new AlertDialog.Builder(this);
        confirmBuy.setView(ApolloUtil.DialogCustomView(this, "authen_success_message", false, true));
        confirmBuy.setCustomTitle(ApolloUtil.DialogCustomTitle(this, "g_option", true));
        confirmBuy.setPositiveButton(mDLMan.GetRString(this, "g_ok"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApolloUtil.mPopup = -1;
                        checkAuthen();
                    }
                });

        confirmBuy.setNegativeButton(mDLMan.GetRString(this, "g_cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApolloUtil.mPopup = -1;
                        checkAuthen();
                    }
                });
        aDlg = confirmBuy.create();
        aDlg.setCancelable(false);
        aDlg.show();
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_NEGATIVE), 0);
    }

    /**
     * Popup code 13; either button ends the app through doExitApollo.
     */
    private void crcPopup() {
        ApolloUtil.mPopup = 13;
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder confirmBuy = new AlertDialog.Builder(this);
        confirmBuy.setView(ApolloUtil.DialogCustomView(this, "authen_crc_invalid_message", false, true));
        confirmBuy.setCustomTitle(ApolloUtil.DialogCustomTitle(this, getString(R.string.app_name), false));
        confirmBuy.setPositiveButton(mDLMan.GetRString(this, "g_ok"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApolloUtil.mPopup = -1;
                        doExitApollo();
                    }
                });
        confirmBuy.setNegativeButton(mDLMan.GetRString(this, "g_cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApolloUtil.mPopup = -1;
                        doExitApollo();
                    }
                });
        aDlg = confirmBuy.create();
        aDlg.setCancelable(false);
        aDlg.show();
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_NEGATIVE), 0);
    }

    /**
     * Popup code 8. The raw error is kept in ApolloUtil.mERR before it is formatted into the
     * message, so setPopupState can rebuild the dialog from it; both buttons clear it and exit.
     */
    private void errPopup(String err) {
        ApolloUtil.mPopup = 8;
        ApolloUtil.mERR = err;
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
        err = ApolloUtil.strFormat(this, "authen_error_message", err);
        AlertDialog.Builder confirmBuy = new AlertDialog.Builder(this);
        confirmBuy.setView(ApolloUtil.DialogCustomView(this, err, false, false));
        confirmBuy.setCustomTitle(ApolloUtil.DialogCustomTitle(this, getString(R.string.app_name), false));
        confirmBuy.setPositiveButton(mDLMan.GetRString(this, "g_ok"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApolloUtil.mPopup = -1;
                        ApolloUtil.mERR = null;
                        doExitApollo();
                    }
                });
        confirmBuy.setNegativeButton(mDLMan.GetRString(this, "g_cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApolloUtil.mPopup = -1;
                        ApolloUtil.mERR = null;
                        doExitApollo();
                    }
                });
        aDlg = confirmBuy.create();
        aDlg.setCancelable(false);
        aDlg.show();
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_NEGATIVE), 0);
    }

    /**
     * Popup code 9; its only button, OK, exits the app.
     */
    private void exitAIS() {
        ApolloUtil.mPopup = 9;
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder confirmBuy = new AlertDialog.Builder(this);
        confirmBuy.setView(ApolloUtil.DialogCustomView(this, "authen_aisuser_message", false, true));
        confirmBuy.setCustomTitle(ApolloUtil.DialogCustomTitle(this, getString(R.string.app_name), false));
        confirmBuy.setPositiveButton(mDLMan.GetRString(this, "g_ok"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApolloUtil.mPopup = -1;
                        doExitApollo();
                    }
                });

        aDlg = confirmBuy.create();
        aDlg.setCancelable(false);
        aDlg.show();
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
    }

    /**
     * Exit confirmation shown for the back key; popup code 7. Only OK exits; Cancel just clears
     * the code.
     */
    private void exitApollo() {
        ApolloUtil.mPopup = 7;
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder exitAlert = new AlertDialog.Builder(this);
        exitAlert.setView(ApolloUtil.DialogCustomView(this, "g_exit_massage", false, true));
        exitAlert.setCustomTitle(ApolloUtil.DialogCustomTitle(this, getString(R.string.app_name), false));
        exitAlert.setPositiveButton(mDLMan.GetRString(this, "g_ok"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ApolloUtil.mPopup = -1;
                        doExitApollo();
                    }
                });
        exitAlert.setNegativeButton(mDLMan.GetRString(this, "g_cancel"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ApolloUtil.mPopup = -1;
                    }
                });
        aDlg = exitAlert.create();
        aDlg.setCancelable(false);
        aDlg.show();
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_NEGATIVE), 0);
    }

    /**
     * Popup code 12. The message key is also stored in ApolloUtil.mERR so the dialog can be
     * rebuilt with the same text, and OK clears both.
     */
    private void myPointPopup(String state) {
        ApolloUtil.mPopup = 12;
        ApolloUtil.mERR = state;
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder myPointAlert = new AlertDialog.Builder(this);

        myPointAlert.setView(ApolloUtil.DialogCustomView(this, state, false, true));
        myPointAlert.setCustomTitle(ApolloUtil.DialogCustomTitle(this, getString(R.string.app_name), false));
        myPointAlert.setPositiveButton(mDLMan.GetRString(this, "g_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ApolloUtil.mPopup = -1;
                ApolloUtil.mERR = null;
            }
        });

        aDlg = myPointAlert.create();
        aDlg.setCancelable(false);
        aDlg.show();
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
    }

    /**
     * When online, opens the online content list with search type 100, and its result for request
     * 11114 leads to checkBuyPopUp. Offline, it shows the network dialog instead.
     */
    private void onAISPrivilegeClicked() {
        if (ApolloUtil.isNetworkConnected(this)) {
            SearchPOIInfo mSearchInfo = new SearchPOIInfo();
            mSearchInfo.setSearchType(100);
            Intent intent = new Intent(this, SearchList_OnlineContent.class);
            intent.putExtra("SearchInfo", mSearchInfo);
            startActivityForResult(intent, 11114);
        } else {
            setNetWorkPopUP("g_check_ais_network_message", false, true);
        }
    }

    private void onAreaSoftKeyButtonClicked(View view) {
        startActivity(new Intent(this, SettingArea_Province.class));
    }

    /**
     * The cancel-route soft key is disabled right after the route is cancelled.
     */
    private void onCancelRouteButtonClicked(View view) {
        TalMapViewApollo.cancelRoute();
        findViewById(R.id.imbCancelRoute).setEnabled(false);
    }

    private void onCategoryButtonClicked() {
        startActivity(new Intent(this, CategoryList_Step1.class));
    }

    /**
     * Reapplies language-specific icons to the four soft keys and lets ApolloUtil.chkVisibleButton
     * set the state of each one. It needs mDLMan, which onChangeIconLangType assigns.
     */
    private void onChangeVisibleBtn() {
        ImageButton imbArea = (ImageButton) findViewById(R.id.imbArea);
        imbArea.setBackgroundResource(mDLMan.GetIconResourceId(this, "softkey_icon_area"));
        ApolloUtil.chkVisibleButton(imbArea);

        ImageButton imbOffice = (ImageButton) findViewById(R.id.imbOffice);
        imbOffice.setBackgroundResource(mDLMan.GetIconResourceId(this, "softkey_office"));
        ApolloUtil.chkVisibleButton(imbOffice);

        ImageButton imbCancel = (ImageButton) findViewById(R.id.imbCancelRoute);
        imbCancel.setBackgroundResource(mDLMan.GetIconResourceId(this, "softkey_cancelroute"));
        ApolloUtil.chkVisibleButton(imbCancel);

        ImageButton imbHome = (ImageButton) findViewById(R.id.imbHome);
        imbHome.setBackgroundResource(mDLMan.GetIconResourceId(this, "softkey_home"));
        ApolloUtil.chkVisibleButton(imbHome);
    }

    private void onCoordinatesClicked() {
        startActivity(new Intent(this, Coordinates.class));
    }

    /**
     * Home and office both use setPointDBAdapter; 6 and 7 select which stored point to read and
     * are also the act state TalMap opens with.
     */
    private void onHomeButtonClicked(View view) {
        setPointDBAdapter(6);
    }

    /**
     * Needs a connection. With a stored IG token the IG menu opens directly. Otherwise a login
     * dialog is shown with the screen locked to portrait, and the lock is released when the dialog
     * is dismissed.
     */
    private void onIGClicked() {
        if (ApolloUtil.isNetworkConnected(this)) {
            if (ApolloUtil.IG_TOKEN.length() > 0) {
                startActivity(new Intent(this, IGMainMenu.class));
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                IGDialog igLogIn = new IGDialog(this);
                igLogIn.setLogIn();
                igLogIn.show();
                igLogIn.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        MainMenu.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                    }
                });
            }
        } else {
            setNetWorkPopUP("g_check_network_message", false, true);
        }
    }

    private void onMapSoftKeyButtonClicked(View view) {
        Intent intent = new Intent(this, TalMap.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        TalMap.SetResumeUICreate(true);
        startActivity(intent);
    }

    private void onMyPointButtonClicked() {
        startActivity(new Intent(this, SearchList_DB_MyPoint.class));
    }

    private void onNearbyButtonClicked() {
        startActivity(new Intent(this, NearBy.class));
    }

    private void onOfficeButtonClicked(View view) {
        setPointDBAdapter(7);
    }

    /**
     * Like the privilege path but with search type 200. Before opening, it sets the shake-icon
     * flag in the event table, which the grid reads when it redraws the online content button.
     */
    private void onOnlineContentClicked() {
        if (ApolloUtil.isNetworkConnected(this)) {
            EventDbHelper eventDB = new EventDbHelper(this);
            eventDB.setShakeIcon(true);
            eventDB.close();

            SearchPOIInfo mSearchInfo = new SearchPOIInfo();
            mSearchInfo.setSearchType(200);
            Intent intent = new Intent(this, SearchList_OnlineContent.class);
            intent.putExtra("SearchInfo", mSearchInfo);
            startActivityForResult(intent, 11114);
        } else {
            setNetWorkPopUP("g_check_rec_network_message", false, true);
        }
    }

    private void onPhoneNumberButtonClicked() {
        startActivity(new Intent(this, TelephoneNumber.class));
    }

    private void onPhotoClicked() {
        startActivity(new Intent(this, Photo.class));
    }

    private void onRecentButtonClicked() {
        startActivity(new Intent(this, SearchList_DB_Recent.class));
    }

    /**
     * Runs the license flow after the splash result, or again on return from Wi-Fi settings.
     * Online, checkAuthen runs when setup is not done, a license is held, or the license file
     * exists; otherwise setup starts. Offline, the condition reduces to the license file being
     * missing, whatever mSetup and mLicense hold: then the network dialog appears, else initCheck
     * runs.
     */
    private void onResultInit() {
        if (ApolloUtil.isNetworkConnected(this)) {
            if ((!ApolloUtil.mSetup || ApolloUtil.mLicense) || ApolloUtil.isFileExists(ApolloString.LICENSE.getLicenseFilePath())) {
                checkAuthen();
            } else {
                OnlineLicenseService.GetInstance(this).checkSetUp();
            }
        } else if ((!ApolloUtil.mSetup || ApolloUtil.mLicense) && !ApolloUtil.isFileExists(ApolloString.LICENSE.getLicenseFilePath()) || !ApolloUtil.isFileExists(ApolloString.LICENSE.getLicenseFilePath())) {
            setNetWorkPopUP("g_check_authen_network_message", false, true);
        } else {
            OnlineLicenseService.GetInstance(this).initCheck();
        }
    }

    private void onRoadButtonClicked() {
        startActivity(new Intent(this, RoadSoi_Province.class));
    }

    /**
     * Popup code 14; OK exits. setPopupState has no case for 14, so this dialog is not rebuilt
     * after recreation.
     */
    private void permissionPopup() {
        ApolloUtil.mPopup = 14;
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder confirmBuy = new AlertDialog.Builder(this);
        confirmBuy.setView(ApolloUtil.DialogCustomView(this, "g_check_permission_message", false, true));
        confirmBuy.setCustomTitle(ApolloUtil.DialogCustomTitle(this, getString(R.string.app_name), false));
        confirmBuy.setPositiveButton(mDLMan.GetRString(this, "g_ok"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApolloUtil.mPopup = -1;
                        doExitApollo();
                    }
                });
        aDlg = confirmBuy.create();
        aDlg.setCancelable(false);
        aDlg.show();

        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
    }

    /**
     * Restarts by launching the package's own launch intent with CLEAR_TOP and CLEAR_TASK; the
     * current process is not ended here.
     */
    public static void restartApp(final Activity activity){
        final Intent mIntent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(mIntent);
    }

    /**
     * Popup code 5, used for every "needs a network" message. OK sets ApolloUtil.mInit and opens
     * Wi-Fi settings, so onResume reruns onResultInit when the user returns; Cancel only clears
     * the code. setPopupState maps code 5 to checkSetUp, not to this dialog.
     */
    private void setNetWorkPopUP(String s_message, boolean isTitle, boolean isWarning) {
        ApolloUtil.mPopup = 5;
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder networkAlert = new AlertDialog.Builder(this);
        networkAlert.setView(ApolloUtil.DialogCustomView(this, s_message, isTitle, isWarning));
        networkAlert.setCustomTitle(ApolloUtil.DialogCustomTitle(this, "g_option", true));
        networkAlert.setPositiveButton(mDLMan.GetRString(this, "g_ok"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        ApolloUtil.mPopup = -1;
                        ApolloUtil.mInit = true;
                        Intent mIng = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(mIng);
                    }
                });
        networkAlert.setNegativeButton(mDLMan.GetRString(this, "g_cancel"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        ApolloUtil.mPopup = -1;
                    }
                });

        aDlg = networkAlert.create();
        aDlg.setCancelable(false);
        aDlg.show();
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_NEGATIVE), 0);
    }

    /**
     * Opens the map at the stored home (6) or office (7) point. Columns 1 to 4 and 12 are
     * decrypted and parsed as integers, columns 5 to 11 are decrypted text, an empty decrypted
     * string fills one text slot, and column 0 is the row id. With no row, the matching "no data"
     * message is shown; an adapter that is not valid is only logged.
     */
    private void setPointDBAdapter(int actState) {
        String s_msgNoData = "";
        Cursor cursor = null;

        MyPointDBAdapter myPointDBAdapter = new MyPointDBAdapter(this);
        if (myPointDBAdapter.isValid()) {
            switch (actState) {
                case 6:
                    s_msgNoData = "mainmenu_nohomedb";
                    cursor = myPointDBAdapter.fetchHomeValue();
                    break;
                case 7:
                    s_msgNoData = "mainmenu_noofficedb";
                    cursor = myPointDBAdapter.fetchOfficeValue();
                    break;
            }

            // Only the first row is read, even when several match.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // A stored value that does not parse as an integer throws NumberFormatException
                // out of this method.
                POIItem pointItem = new POIItem(Integer.parseInt(ApolloUtil.chkDecryption(cursor.getString(1))),
                        Integer.parseInt(ApolloUtil.chkDecryption(cursor.getString(2))),
                        Integer.parseInt(ApolloUtil.chkDecryption(cursor.getString(3))),
                        Integer.parseInt(ApolloUtil.chkDecryption(cursor.getString(4))),
                        ApolloUtil.chkDecryption(cursor.getString(5)),
                        ApolloUtil.chkDecryption(cursor.getString(6)),
                        ApolloUtil.chkDecryption(cursor.getString(7)),
                        ApolloUtil.chkDecryption(cursor.getString(8)),
                        ApolloUtil.chkDecryption(cursor.getString(9)),
                        ApolloUtil.chkDecryption(cursor.getString(10)),
                        ApolloUtil.chkDecryption(""),
                        ApolloUtil.chkDecryption(cursor.getString(11)),
                        Integer.parseInt(ApolloUtil.chkDecryption(cursor.getString(12))),
                        cursor.getInt(0));
                cursor.close();
                myPointDBAdapter.closeDB();

                // The point reaches TalMap through its static act state and options, the same way
                // GoSearch passes coordinates.
                Intent intent = new Intent(this, TalMap.class);
                TalMap.SetActState(actState);
                TalMap.SetOption_Lon(pointItem.lon);
                TalMap.SetOption_Lat(pointItem.lat);
                TalMap.SetOption_Name(pointItem.name);

                if (TalMap.GetActInited() == true) {
                    TalMap.SetResumeUICreate(true);
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                cursor.close();
                myPointDBAdapter.closeDB();
                myPointPopup(s_msgNoData);
            }
        } else {
            ApolloUtil.errorLog("MyPoint", "No DB");
        }
    }

    /**
     * Shows again the dialog named by ApolloUtil.mPopup; onCreate calls it after recreation. Code
     * 1 shows only while a saved destination still exists, and codes 4 and 5 both restart setup
     * through checkSetUp. Codes without a case, -1 for no dialog among them, do nothing.
     */
    private void setPopupState() {
        switch (ApolloUtil.mPopup) {
            case 0:
                checkGPSPopUp();
                break;
            case 1:
                ArrayList<TMRPMapPos> inputlastPos = ApolloConfig.getInstance().getdestpos();
                String viaPos = ApolloConfig.getInstance().getViaPos();
                if (inputlastPos != null) {
                    LastGuidancePopUp(inputlastPos, viaPos);
                }
                break;
            case 3:
                checkBuyPopUp();
                break;
            case 4:
            case 5:
                OnlineLicenseService.GetInstance(this).checkSetUp();
                break;
            case 6:
                confirmBuyPopUp();
                break;
            case 7:
                exitApollo();
                break;
            case 8:
                errPopup(ApolloUtil.mERR);
                break;
            case 9:
                exitAIS();
                break;
            case 10:
                timeOutPopup();
                break;
            case 12:
                myPointPopup(ApolloUtil.mERR);
                break;
            case 13:
                crcPopup();
                break;
            case 15:
                showEventDialog();
                break;
            default:
                break;
        }
    }


    /**
     * TTS Setting
     */
    private void showDialogCallingTTSSetting() {
        // Shown when TTS reports the language as unsupported. OK opens TTS settings with request
        // 80000, and that result re-initialises TTS. Cancel goes straight to the event service, so
        // events load with or without speech.
        DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(ApolloUtil.DialogCustomView(this, "al_tts_enginenotfound", false, true));
        alert.setCustomTitle(ApolloUtil.DialogCustomTitle(this, getString(R.string.app_name), false));
        alert.setPositiveButton(dlMan.GetRString(this, "btn_goto_ttsenginesetting"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("com.android.settings.TTS_SETTINGS");
                startActivityForResult(intent, 80000);
            }
        });
        alert.setNegativeButton(dlMan.GetRString(this, "btn_cancel_ttsenginesetting"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startEventService();
            }
        });
        Dialog dialog = alert.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shown when no TTS engine is found. OK opens the store page for the speech engine, falling
     * back to the web page when no app handles the market scheme. Both use request 88888, which
     * re-initialises TTS on return.
     */
    private void showDialogDownloadTTS() {
        DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(ApolloUtil.DialogCustomView(this, "al_tts_notsupport", false, true));
        alert.setCustomTitle(ApolloUtil.DialogCustomTitle(this, getString(R.string.app_name), false));
        alert.setPositiveButton(dlMan.GetRString(this, "btn_confirm_ttsdownload"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.tts")), 88888);
                } catch (ActivityNotFoundException anfe) {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")), 88888);
                }
            }
        });
        alert.setNegativeButton(dlMan.GetRString(this, "btn_cancel_ttsdownload"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startEventService();
            }
        });
        Dialog dialog = alert.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * EventService
     */
    private void showEvent() {
        // Fetches the current event list with a GET, merges it into the Events table on the UI
        // thread, then shows any events still waiting to be displayed. A failed request is
        // ignored.
        new ConnectServer.Builder(this)
                .setURL("http://register.example/recommendservice/Service.svc/rest/NewEvent")
                .setCallBack(new ConnectServer.CallBack() {
                    @Override
                    public void onSuccess(final String response) {
                        MainMenu.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ArrayList<EventItem> eventList = new ArrayList<EventItem>();
                                    // The whole response is parsed before the database is opened,
                                    // so malformed JSON leaves the table untouched.
                                    JSONArray jsonArray = new JSONArray(response);
                                    for (int i = 0; i < jsonArray.length(); ++i) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        eventList.add(new EventItem(jsonObject.getString("EventID"), jsonObject.getString("EventImg")));
                                    }
                                    // Placeholders for the ids to keep, bound as arguments
                                    String eventToDelete = "";
                                    String[] eventIds = new String[eventList.size()];
                                    for (int i = 0; i < eventList.size(); ++i) {
                                        EventItem eventItem = eventList.get(i);
                                        eventToDelete += (i == 0 ? "?" : ",?");
                                        eventIds[i] = String.valueOf(eventItem.getEventId());
                                    }
                                    EventDbHelper eventDB = new EventDbHelper(MainMenu.this);
                                    SQLiteDatabase sqlDB = eventDB.getWritableDatabase();
                                    // Removes rows whose ids are no longer in the server list. For
                                    // ids 3 and 5, the clause is 'EventId NOT IN (?,?)' with the
                                    // arguments '3' and '5'.
                                    sqlDB.delete("Events", "EventId NOT IN (" + eventToDelete + ")", eventIds);
                                    for (int i = 0; i < eventList.size(); ++i) {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("EventId", eventList.get(i).getEventId());
                                        contentValues.put("Img", eventList.get(i).getEventImg());
                                        contentValues.put("Shown", 0);
                                        contentValues.put("Icon", 0);
                                        // With CONFLICT_IGNORE, a row that would break a table
                                        // constraint is skipped rather than replacing the stored
                                        // one, so Shown and Icon are written as 0 only for rows
                                        // actually inserted.
                                        sqlDB.insertWithOnConflict("Events", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
                                    }
                                    // The dialog reads the table just written, through its own
                                    // helper.
                                    showEventDialog();
                                    sqlDB.close();
                                    eventDB.close();
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String responseFailure) {

                    }
                })
                .build()
                .get();
    }

    /**
     * Shows the pending events from the local table, if there are any; popup code 15. The dialog
     * is kept in dialogToSave so its state can be saved. Both the image and the close action clear
     * the code and call setShowAllImg(true); tapping the image also opens online content.
     */
    private void showEventDialog() {
        final EventDbHelper eventDB = new EventDbHelper(MainMenu.this);
        ArrayList<String> showEvent = eventDB.getShowEvent();
        eventDB.close();
        if (showEvent.size() > 0) {
            ApolloUtil.mPopup = 15;
            EventDialog ed = new EventDialog(MainMenu.this);
            dialogToSave = ed;
            ed.setPageSrc(showEvent);
            ed.setOnclickListener(new EventDialog.EventDialogOnclick() {
                @Override
                public void onClickImage() {
                    ApolloUtil.mPopup = -1;
                    Log.e("check click", "click image showEventDialog");
                    eventDB.setShowAllImg(true);
                    eventDB.close();
                    MainMenu.this.onOnlineContentClicked();
                }

                @Override
                public void onCloseImage() {
                    ApolloUtil.mPopup = -1;
                    Log.e("check click", "click close showEventDialog");
                    eventDB.setShowAllImg(true);
                    eventDB.close();
                }
            });
            ed.show();
        }
    }

    /**
     * Posts an ongoing notification that returns to this screen as a launcher start. It first
     * cancels the fixed notification id and any id passed in the 'n_id' extra, which defaults to
     * that same id. doExitApollo cancels the same fixed id.
     */
    private void showNotify() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(getApplicationContext(), MainMenu.class);

        mNotiMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotiMan.cancel(-1583238221);
        mNotiMan.cancel(getIntent().getIntExtra("n_id", -1583238221));

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 134217730);

        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(getString(R.string.apollo_project));
        builder.setContentText("Navigation");
        builder.setOngoing(true);

        Notification notification = null;
        // The white icon and accent colour apply on Lollipop and later. build() needs Jelly Bean,
        // so older versions use getNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.icon_white);
            builder.setColor(0xbfd22b);
        } else {
            builder.setSmallIcon(R.drawable.icon);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        mNotiMan.notify(-1583238221, notification);
    }

    /**
     * Popup code 10. OK only clears the code; Cancel exits the app.
     */
    private void timeOutPopup() {
        ApolloUtil.mPopup = 10;
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder timeOutAlert = new AlertDialog.Builder(this);
        timeOutAlert.setView(ApolloUtil.DialogCustomView(this, "authen_network_invalid_message", false, true));
        timeOutAlert.setCustomTitle(ApolloUtil.DialogCustomTitle(this, getString(R.string.app_name), false));
        timeOutAlert.setPositiveButton(mDLMan.GetRString(this, "g_ok"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        ApolloUtil.mPopup = -1;
                    }
                });

        timeOutAlert.setNegativeButton(mDLMan.GetRString(this, "g_cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        ApolloUtil.mPopup = -1;
                        doExitApollo();
                    }
                });
        aDlg = timeOutAlert.create();
        aDlg.setCancelable(false);
        aDlg.show();
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_NEGATIVE), 0);
    }

    /*******************************************************************************************
     *
     * Public Method
     *
     *******************************************************************************************/

    public void InfoInit(Bundle savedInstanceState) {
        // Records screen density, device details and the map version. The version is the map date,
        // read from a TalMapCheck built on the map root path and turned into a decimal string.
        ApolloUtil.setDPI(this);
        OnlineLicenseService.setDeviceDetail(this);
        ApolloUtil.setMapVersion(this,
                Integer.toString(new TalMapCheck(this, ApolloString.TALMAPDB.getRootPath(),
                        TalMapSurface.CreateTalMap(ApolloString.TALMAPDB.getRootPath())).GetTalMap().GetCtrlMan().GetMapMan().GetMapDate()));
    }

    /**
     * Offers to continue to the saved destination; popup code 1. Both answers call savelastpos. OK
     * opens the map at the first saved position: it is tagged 13 when there is no via string, or
     * 14 when there is one, and then the via string is passed as well.
     */
    public void LastGuidancePopUp(final ArrayList<TMRPMapPos> inputlastPos, final String viaPos) {
        ApolloUtil.mPopup = 1;
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder startGuidance = new AlertDialog.Builder(this);
        startGuidance.setView(ApolloUtil.DialogCustomView(this, "Do you want last destnation position ?", false, false));
        startGuidance.setCustomTitle(ApolloUtil.DialogCustomTitle(this, "g_option", true));
        startGuidance.setPositiveButton(mDLMan.GetRString(this, "g_ok"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        TalMap.SetResumeUICreate(true);
                        ApolloUtil.mPopup = -1;
                        ApolloConfig.getInstance().savelastpos(MainMenu.this);

                        Intent intentMapMove = new Intent(MainMenu.this, TalMap.class);
                        if (viaPos == null || "".equals(viaPos)) {
                            intentMapMove.putExtra("IntentExtraString_CalledFromActivity", 13);
                        } else {
                            intentMapMove.putExtra("IntentExtraString_CalledFromActivity", 14);
                            intentMapMove.putExtra("IntentExtraString_SearchResultVia", viaPos);
                        }
                        intentMapMove.putExtra("IntentExtraString_SearchResultLon", inputlastPos.get(0).lon);
                        intentMapMove.putExtra("IntentExtraString_SearchResultLat", inputlastPos.get(0).lat);

                        intentMapMove.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentMapMove);
                    }
                });
        startGuidance.setNegativeButton(mDLMan.GetRString(this, "g_cancel"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        ApolloUtil.mPopup = -1;
                        ApolloConfig.getInstance().savelastpos(MainMenu.this);
                    }
                });

        aDlg = startGuidance.create();
        aDlg.setCancelable(false);
        aDlg.show();
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
        mDLMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_NEGATIVE), 0);
    }

    /**
     * Records in NOTI_INAPP whether the call comes from inside the app, then dispatches the
     * notification intent. In the in-app case, NOTI_MENUCALL is cleared afterwards.
     */
    public void NotifyCall(boolean isInApp) {
        ApolloUtil.NOTI_INAPP = isInApp;
        if (isInApp) {
            NotifyCall();
            if (!ApolloUtil.NOTI_POICALL) {
                if (ApolloUtil.NOTI_MENUCALL) {
                } else {
                }
            }
            ApolloUtil.NOTI_MENUCALL = false;//Menu State Off
        } else {
            NotifyCall();
        }
    }

    /**
     * When CurrentAdminState is valid, shows the current area's full name with its icon; otherwise
     * blanks the name and hides the icon. Does nothing when the layout has no area name view.
     */
    public void SetTitleBarText() {
        DisplayLangMan mDLMan = TalMap.GetCtrlMan().GetDLMan();

        mAreaIcon = (ImageView) findViewById(R.id.area_icon);
        mAreaName = (TextView) findViewById(R.id.area_name);
        if (mAreaName != null) {
            if (CurrentAdminState.getInstance().isValid()) {
                int langId = TalMap.GetCtrlMan().GetTCMan().GetLanguage().language;
                mAreaName.setText(CurrentAdminState.getInstance().getFullName());
                mAreaIcon.setVisibility(View.VISIBLE);
            } else {
                mAreaName.setText("");
                mAreaIcon.setVisibility(View.GONE);
            }

            mDLMan.SetTypeFace(mAreaName, 1);
        }
    }

    /**
     * Moves license, user data and GPS log files from the old paths to the current ones, deleting
     * each source after copying. The isTranfer flag is written first, so onActivityResult will not
     * run this again even if a copy throws part way. The key and debug log move only together with
     * the license, and only when no license exists at the new path; user data moves only when
     * mypoint.db is missing at the new path.
     */
    public void TransferLicenseUserData() {
        Fantasy.SharedPreferencesManager.putBoolean(this, "isTranfer", true);
        File licenseFile = new File(ApolloString.LICENSE.oldgetLicenseFilePath());
        File userdataFile = new File(ApolloString.USERDATA.oldgetAbsoutePath());
        File gpsLogFile = new File(ApolloString.GPS.oldgetGPSLogPathToWrite());
        try {
            if (licenseFile.exists() && !ApolloUtil.isFileExists(ApolloString.LICENSE.getLicenseFilePath())) {
                File licenseKeyFile = new File(ApolloString.LICENSE.oldgetLicenseKeyPath());
                File debugLogFile = new File(ApolloString.LICENSE.oldgetDebugLogPath());

                MainMenu.this.copyDirectory(licenseFile, new File(ApolloString.LICENSE.getLicenseFilePath()));
                DeleteRecursive(licenseFile);

                if (licenseKeyFile.exists()) {
                    MainMenu.this.copyDirectory(licenseKeyFile, new File(ApolloString.LICENSE.getLicenseKeyPath()));
                    DeleteRecursive(licenseKeyFile);
                }

                if (debugLogFile.exists()) {
                    MainMenu.this.copyDirectory(debugLogFile, new File(ApolloString.LICENSE.getDebugLogPath()));
                    DeleteRecursive(debugLogFile);
                }
            }

            if (userdataFile.exists() && !MainMenu.isNewFileUserData()) {
                MainMenu.this.copyDirectory(userdataFile, new File(ApolloString.USERDATA.getAbsoutePath()));
                DeleteRecursive(userdataFile);
            }

            if (gpsLogFile.exists()) {
                MainMenu.this.copyDirectory(gpsLogFile, new File(ApolloString.GPS.getGPSLogPathToWrite()));
                DeleteRecursive(gpsLogFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a single file or a whole directory tree by recursion. mkdir creates only the last
     * path element, so the target's parent must already exist. An existing target file is
     * overwritten, since FileOutputStream truncates it.
     */
    public void copyDirectory(File sourceLocation, File targetLocation) throws IOException {
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }

            String[] children = sourceLocation.list();
            for (int i = 0; i < children.length; i++) {
                copyDirectory(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
            }
        } else {
            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);

            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            in.close();
            out.close();
        }
    }

    /**
     * Shared exit path. Configuration is saved first. Then, if the control manager exists and
     * passes its check, guidance, route data, GPS and map are torn down. Next the ongoing
     * notification is removed and resetOre and the TTS shutdown run. Last, the task moves to the
     * back, the activity finishes and the process is killed.
     */
    public void doExitApollo() {
        ApolloConfig.getInstance().save(this);

        CtrlMan ctrlman = TalMap.GetCtrlMan();
        if (ctrlman != null){
            if (!ctrlman.CheckCtrlMan()) {
            } else {
                RGMan rgMan = TalMap.GetCtrlMan().GetRGMan();
                rgMan.setMMRegionInfo(0, 0);
                rgMan.stopRG();
                RPMan.getInstance().destroyRPFMMInfo();

                TalMap.GetCtrlMan().GetGPSMan().Destroy();

                if (ctrlman.GetTCMan().GetTalMapView() != null) {
                    ctrlman.GetTCMan().GetTalMapView();
                    ctrlman.GetTCMan().GetTalMapView();
                    TalMapViewApollo.DestroyTalMap(TalMapViewApollo.mTalMap);
                }
            }
        }

        mNotiMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        mNotiMan.cancel(-1583238221);
        ApolloConfig.getInstance().resetOre(this);

        TTSMan.getInstance(this).shutdown();

        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /*******************************************************************************************
     * Override
     *******************************************************************************************/

    TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                GoSearch();
            }
            return true;
        }
    };

    /**
     * Area, office and home act only when a license is held; search, map, cancel route and the
     * option menu work without one.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnSearch:
                    GoSearch();
                    break;
                case R.id.imbArea:
                    if (ApolloUtil.mLicense) {
                        onAreaSoftKeyButtonClicked(view);
                    }
                    break;
                case R.id.imbMap:
                    onMapSoftKeyButtonClicked(view);
                    break;
                case R.id.imbOffice:
                    if (ApolloUtil.mLicense) {
                        onOfficeButtonClicked(view);
                    }
                    break;
                case R.id.imbCancelRoute:
                    onCancelRouteButtonClicked(view);
                    break;
                case R.id.imbHome:
                    if (ApolloUtil.mLicense) {
                        onHomeButtonClicked(view);
                    }
                    break;
                case R.id.imbOptionMenu:
                    openOptionsMenu();
                    break;
            }
        }
    };

    /**
     * Request 0 is the splash screen from onCreate: OK migrates old files once and runs the
     * license flow, cancel exits. 11111 and 11113 lead to confirmBuyPopUp on OK, 11111 to
     * checkBuyPopUp on cancel, and 11114 to checkBuyPopUp on OK. 1182558 exits on OK; on cancel it
     * refreshes the grid and soft keys, releases orientation and runs initCheck. A cancelled 77777
     * handles pending notification launches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if(!Fantasy.SharedPreferencesManager.getBoolean(this, "isTranfer", false)){
                        TransferLicenseUserData();
                    }
                    onResultInit();
                    break;
                case 11111:
                    confirmBuyPopUp();
                    break;
                case 11113:
                    confirmBuyPopUp();
                    break;
                case 11114:
                    checkBuyPopUp();
                    break;
                case 1182558:
                    doExitApollo();
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    ApolloUtil.mPopup = -1;
                    doExitApollo();
                    break;
                case 11111:
                    checkBuyPopUp();
                    break;
                case 77777:
                    NotifyCall(false);
                    break;
                case 1182558:
                    mGridAdapter.notifyDataSetChanged();
                    onChangeVisibleBtn();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                    OnlineLicenseService.GetInstance(this).initCheck();
                    break;
                default:
                    break;
            }
        }

        // Handled whatever the result code. Coming back from TTS settings (80000) or the store
        // (88888) re-initialises TTS. 222 starts the update on Wi-Fi, or otherwise shows the Wi-Fi
        // dialog again with the same code, so the next return lands here once more.
        switch (requestCode) {
            case 80000:
            case 88888:
                TTSMan.getInstance(this).init(this);
                break;
            case 222:
                if(ApolloUtil.isWifiConnect(this)) {
                    new UpdateManager().startUpdate(this);
                }else{
                    new UpdateManager().showDialogWifi(this, 222);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reapplies the language icons to the search and map keys, and assigns mDLMan, which
     * onChangeVisibleBtn relies on.
     */
    @Override
    protected void onChangeIconLangType(int langId, int colorId) {
        super.onChangeIconLangType(langId, colorId);

        mDLMan = TalMap.GetCtrlMan().GetDLMan();

        ImageButton imageButton = (ImageButton) findViewById(R.id.btnSearch);
        imageButton.setBackgroundResource(mDLMan.GetIconResourceId(this, "softkey_icon_search"));
        imageButton = (ImageButton) findViewById(R.id.imbMap);
        imageButton.setBackgroundResource(mDLMan.GetIconResourceId(this, "softkey_map"));

        onChangeVisibleBtn();
    }

    /**
     * On the first start in the process, or when FIRST_SPLASH_SCREEEN is set, it schedules the
     * local notifications, posts the ongoing notification and opens the splash screen for request
     * 0, whose result drives the license flow. A later start from a notification cancels that
     * notification, schedules it again and dispatches it through NotifyCall(true).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApolloUtil.IG_TOKEN = Fantasy.SharedPreferencesManager.getString(this, "igtoken", "");
        boolean bInitedGlobalInfo = true;
        // The flag is cleared here, so later creations in the same process skip the splash unless
        // the control manager is gone.
        if (TalMap.GetCtrlMan() == null || ApolloUtil.FIRST_SPLASH_SCREEEN) {
            bInitedGlobalInfo = false;
            ApolloUtil.FIRST_SPLASH_SCREEEN = false;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);

        InfoInit(savedInstanceState);
        ApolloUtil.GAPageView(mTracker, "MAIN");

        ApolloUtil.initTextLog(this);
        ApolloConfig.getInstance().load(this);
        // The last saved position seeds GPSLastCoordInfo before any GPS fix arrives.
        GPSLastCoordInfo.getInstance().set(ApolloConfig.getInstance().getLastPos_Lon(), ApolloConfig.getInstance().getLastPos_Lat());
        ApolloUtil.mSetup = ApolloConfig.getInstance().getSetup();
        ApolloUtil.isLicense(this);

        if (!bInitedGlobalInfo) {
            LocalNotification.SetUpLongTime(this);
            LocalNotification.SetUpEven(this);
            showNotify();

            startActivityForResult(new Intent(this, Splash.class), 0);
        } else {
            if (getIntent().getBooleanExtra("noticall", false)) {
                int n_type = getIntent().getIntExtra("n_type", 0);

                // Only these two n_type values are handled: each cancels its own notification id
                // and sets up its own schedule again before dispatch.
                if (-1431655774 == n_type) {
                    mNotiMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    mNotiMan.cancel(-1431655774);

                    LocalNotification.SetUpLongTime(this);
                    NotifyCall(true);
                } else if (-1431655775 == n_type) {
                    mNotiMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    mNotiMan.cancel(-1431655775);

                    LocalNotification.SetUpEven(this);
                    NotifyCall(true);
                }
            }
        }

        onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);

        findViewById(R.id.btnSearch).setOnClickListener(mClickListener);
        findViewById(R.id.imbArea).setOnClickListener(mClickListener);
        findViewById(R.id.imbMap).setOnClickListener(mClickListener);
        findViewById(R.id.imbOffice).setOnClickListener(mClickListener);
        findViewById(R.id.imbCancelRoute).setOnClickListener(mClickListener);
        findViewById(R.id.imbHome).setOnClickListener(mClickListener);
        findViewById(R.id.imbOptionMenu).setOnClickListener(mClickListener);

        mGridAdapter = new GridAdapter(this, R.layout.mainmenu_buttonitem);
        final GridView gridContents = (GridView) findViewById(R.id.grlFunctionMenu);
        gridContents.setAdapter(mGridAdapter);

        mEditText = (EditText) findViewById(R.id.edtSearchText);

        ApolloUtil.HDTxtCls(mEditText, MainMenu.this);

        mEditText.setOnEditorActionListener(mEditorActionListener);

        // Rebuilds whatever dialog was open when the previous instance went away, using the code
        // in ApolloUtil.mPopup.
        setPopupState();
        PoiWarningService.setVoiceCondition(getApplicationContext());

        // TTS reports back through onTTSInitSuccess, onTTSEngineNotFound or
        // onTTSLanguageNotSupport, and these lead, directly or through a dialog, to
        // startEventService.
        TTSMan.getInstance(this).init(this);

        hideKeyboard();
    }

    /**
     * Recycles the grid's views and the whole view tree, then asks for a garbage collection.
     */
    @Override
    protected void onDestroy() {
        if (mGridAdapter != null) {
            mGridAdapter.recycle();
        }
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onGPSPopUP() {
        checkGPSPopUp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for exit confirmation instead of finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApollo();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLastGuidancePopUp(ArrayList<TMRPMapPos> inputlastPos, String viaPos) {
        LastGuidancePopUp(inputlastPos, viaPos);
    }

    @Override
    public void onOnlineLicenseGridViewNotifyChange() {
        mGridAdapter.notifyDataSetChanged();
        onChangeVisibleBtn();
    }

    @Override
    public void onOnlineLicenseKeyboardHide() {
        hideKeyboard();
    }

    /**
     * Restores the event dialog together with the rest of the activity state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);
            eventDialogRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * If the saved state holds an event dialog but none exists yet, showEventDialog rebuilds it
     * from the table. When no events remain to show, nothing is created and the saved dialog state
     * is dropped.
     */
    protected void eventDialogRestoreInstanceState(Bundle savedInstanceState) {
        Bundle dialogState = savedInstanceState.getBundle("EVENT_DIALOG");
        if (dialogState != null) {
            if (dialogToSave == null) {
                showEventDialog();
            }
            if (dialogToSave != null) {
                dialogToSave.onRestoreInstanceState(dialogState);
            }
        }
    }

    /**
     * Retries the license flow after Wi-Fi settings and offers the saved destination after
     * location settings. It also refreshes the grid and soft keys for the current license, updates
     * the title, and re-registers GPS when the handler is missing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (ApolloUtil.mInit) {
            ApolloUtil.mInit = false;
            onResultInit();
        }

        ArrayList<TMRPMapPos> inputlastPos = ApolloConfig.getInstance().getdestpos();
        String viaPos = ApolloConfig.getInstance().getViaPos();
        if (inputlastPos != null && bLastPopup) {
            bLastPopup = false;
            LastGuidancePopUp(inputlastPos, viaPos);
        }

        mGridAdapter.notifyDataSetChanged();
        onChangeVisibleBtn();
        SetTitleBarText();

        try {
            CtrlMan mCtrlMan = null;
            if (TalMap.GetCtrlMan() != null) {
                if (TalMap.GetCtrlMan().CheckCtrlMan()) {
                    mCtrlMan = TalMap.GetCtrlMan();
                    if (mCtrlMan != null) {
                        // GPS is created again, with the arguments '', 500 and 0f, only when no
                        // GPS event is registered, so repeated resumes do not add the handler
                        // twice. The handler is added only if Create succeeds.
                        if (!mCtrlMan.GetGPSMan().checkGPSEventAdded()) {
                            if (mCtrlMan.GetGPSMan().Create(this, "", 500, 0f)) {
                                TalMap.GetCtrlMan().GetGPSMan().AddGPSHandler(getGPSHandler(), false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Releases any portrait lock, such as the one set while the IG login dialog is open.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        eventDialogSvaeInstanceState(outState);
    }

    /**
     * Saves only when this instance has created an event dialog.
     */
    protected void eventDialogSvaeInstanceState(Bundle outState) {
        if (dialogToSave != null) {
            outState.putBundle("EVENT_DIALOG", dialogToSave.onSaveInstanceState());
        }
    }

    /**
     * Dismisses the current alert dialog when the activity stops. On API 17 and later, where
     * isDestroyed exists, this happens only while the activity is not destroyed. The popup code
     * stays set, so setPopupState can show the dialog again later.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (aDlg != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed()) {
                    aDlg.dismiss();
                }
            } else {
                aDlg.dismiss();
            }
        }
    }

    /**
     * No engine found leads to the download dialog.
     */
    @Override
    public void onTTSEngineNotFound() {
        showDialogDownloadTTS();
    }

    /**
     * Successful TTS start-up goes straight on to loading events.
     */
    @Override
    public void onTTSInitSuccess() {
        startEventService();
    }

    /**
     * Unsupported language leads to the TTS settings dialog.
     */
    @Override
    public void onTTSLanguageNotSupport() {
        showDialogCallingTTSSetting();
    }

    /**
     * Entry point for loading events. It runs after TTS start-up and from the cancel buttons of
     * the TTS dialogs.
     */
    @Override
    public void startEventService() {
        showEvent();
    }

    /**
     * Grid adapter for the main menu function buttons.
     */
    class GridAdapter extends BaseAdapter {
        private LayoutInflater Inflater = null;
        /**
         * The language manager is fetched when the adapter is built, so TalMap.GetCtrlMan() must
         * be non-null by then.
         */
        private DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();
        /**
         * Weak references to every view handed out, kept for recycle(); getView adds one on each
         * call, reused views included.
         */
        private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();

        /**
         * Icon keys in grid order. Position matters, because getOnClickListener and getView both
         * switch on it.
         */
        private String[] button = {"btn_mypoint", "btn_nearby", "btn_category", "btn_recent",
                "btn_onlinecontent", "btn_road", "btn_coordinates", "btn_photo"};

        private int layout = -1;

        public GridAdapter(Context context, int layout) {
            Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.layout = layout;
        }

        /**
         * Position 4 always opens online content. Positions 0 to 3 and 5 to 7 open their screens
         * only while ApolloUtil.mLicense is set; otherwise null is returned and the button has no
         * click action.
         */
        private View.OnClickListener getOnClickListener(int position) {
            if (position == 4) {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOnlineContentClicked();
                    }
                };
            } else {
                if (ApolloUtil.mLicense) {
                    switch (position) {
                        case 0:
                            return new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onMyPointButtonClicked();
                                }
                            };
                        case 1:
                            return new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onNearbyButtonClicked();
                                }
                            };
                        case 2:
                            return new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onCategoryButtonClicked();
                                }
                            };
                        case 3:
                            return new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onRecentButtonClicked();
                                }
                            };
                        case 5:
                            return new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onRoadButtonClicked();
                                }
                            };
                        case 6:
                            return new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onCoordinatesClicked();
                                }
                            };
                        case 7:
                            return new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onPhotoClicked();
                                }
                            };
                        case 8:
                            return new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onIGClicked();
                                }
                            };
                        default:
                            return null;
                    }
                }
            }

            return null;
        }

        @Override
        public int getCount() {
            return button.length;
        }

        @Override
        public Object getItem(int position) {
            return button[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Animation animShake;
            if (convertView == null) {
                convertView = Inflater.inflate(layout, parent, false);
            }

            ImageButton btn = (ImageButton) convertView.findViewById(R.id.main_menu_button);
            btn.setBackgroundResource(dlman.GetIconResourceId(MainMenu.this, button[position]));
            btn.setOnClickListener(getOnClickListener(position));

            ApolloUtil.chkVisibleButton(btn);

            // chkVisibleButton runs first, and position 4 is then enabled again, so online content
            // stays usable whatever that check decided.
            if (position == 4 || position == 11) {
                btn.setEnabled(true);
            }

            // When the event table's shake flag is set, the online content button gets the
            // '_alert' variant of its icon and a shake animation. Otherwise it gets the normal
            // icon and no animation, which also clears an animation left on a reused view.
            if (position == 4) {
                EventDbHelper eventDbHelper = new EventDbHelper(MainMenu.this);
                if (eventDbHelper.isShakeIcon()) {
                    animShake = AnimationUtils.loadAnimation(MainMenu.this, R.anim.shake);
                    btn.setBackgroundResource(dlman.GetIconResourceId(MainMenu.this, button[position] + "_alert"));
                    btn.setAnimation(animShake);
                } else {
                    btn.setBackgroundResource(dlman.GetIconResourceId(MainMenu.this, button[position]));
                    btn.setAnimation(null);
                }
                eventDbHelper.close();
            }

            mRecycleList.add(new WeakReference<View>(convertView));

            return convertView;
        }

        /**
         * Recycles every view still reachable through the weak references; onDestroy calls it.
         */
        public void recycle() {
            for (WeakReference<View> viewRef : mRecycleList) {
                RecycleUtils.recursiveRecycle(viewRef.get());
            }
        }
    }

}
