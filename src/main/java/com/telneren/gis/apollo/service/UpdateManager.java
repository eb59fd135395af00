/*
 * Runs the map-data update flow: it asks a version service whether the device's map version is
 * current, picks storage for the data, downloads it with SmartUpdate behind a two-bar progress
 * dialog, and then copies the downloaded files into the map folder with size and CRC checks.
 * Control goes from Run (splash) or check into callCheckUpdate, then through the update dialogs
 * and checkStorage to startUpdate. From there, SmartUpdate and the copy thread post coded messages
 * to mUpdateHandler, which drives showProgressBar. Most state is static, including the current
 * activity, the progress dialog, the download and the counters, so every instance shares one
 * update in progress. The pending-update flag and the temporary download folder are kept in shared
 * preferences between runs.
 */
package com.telneren.gis.apollo.service;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.CtrlMan;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.Splash;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.tool.Fantasy;
import com.telneren.gis.apollo.activity.tool.Tool;
import com.telneren.gis.apollo.db.SmartUpdate;
import com.telneren.gis.apollo.dialog.MapUpdateDialog;
import com.telneren.gis.apollo.dialog.ProgressDialogMulti;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmap.TMSmartUpdater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.zip.CRC32;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances own only view fields. Run, check and callCheckUpdate write the static mAct and isTool
 * through this, so the last caller's activity is the one that every later dialog and handler
 * message uses.
 */
public class UpdateManager {
    private String TAG = getClass().getSimpleName();
    public static final String REQ_UPDATE_STATUS = "updatestatus";
    public static final String REQ_UPDATE = "update";
    private static String mHOST = "http://versions.example";
    public static final int APP_UPDATE = 1;
    /**
     * Besides being a checkUpdate result, the same number is passed as the request code to
     * showDialogWifi.
     */
    public static final int MAP_UPDATE = 222;
    public static final int ALL_UPDATE = 3;
    public static final int PENDING_UPDATE = 5;
    public static final int ALL_UPTODATE = 4;
    private int mUpdateStatus = -1;

    /**
     * Built once during class initialisation from mHOST, which is declared above it and so already
     * has its value. callCheckUpdate appends "/" and the package name.
     */
    public static final String CHECKVERSION_URL = mHOST + "/AISRegister/Service.svc/rest/GetVersions";

    public static final int REQ_APPUPDATE = 500;
    public static final int FIRST_MAP_DOWNLOAD_COMPLETE = 600;
    /**
     * Map filled by Splash.getStorageDirectories in Run, with keys "ex" and "in". CheckSDCardPre
     * reads it, so it must be filled before that call.
     */
    private static HashMap<String, String> StoragePath;
    public static final int CHECK_WIFI = 999;
    /**
     * A single slot for the dialog shown most recently. Several button handlers dismiss through
     * it, so they act on whichever dialog was assigned last.
     */
    private static AlertDialog aDlg = null;

    private static SmartUpdate mSmartDownload = null;
    private static ProgressDialogMulti mDialogM = null;
    /**
     * mProgressPos and mDownMax drive the primary bar. The per-file pair below drives the
     * secondary bar in bytes of the current file.
     */
    private static long mProgressPos = 0L;
    private static long mDownMax = 0L;
    private static long mProgressPosFile = 0L;
    private static long mDownMaxFile = 0L;
    /**
     * mNumAllFile is the total number of files. mNumFileDownloading counts the files handled so
     * far and feeds both the primary bar and the "n/total" label.
     */
    private static int mNumAllFile = 0;
    private static int mNumFileDownloading = 0;
    private static String mFileName = "";

    /**
     * An empty value means no storage root has been chosen. It is never reset, so a root chosen by
     * an earlier Run call stays in effect.
     */
    private static String mRootPath = "";
    /**
     * Cleared by the error messages and set again by message -100. The -200 completion message is
     * handled only while this is true.
     */
    private static boolean mNetwork = true;

    private static String mapUpdateDetail;
    static Activity mAct;
    static Dialog mapUpdateDialog;
    private Button btnLater;
    private ImageButton btnUpdate;
    private TextView txvTopic;
    private TextView txvDetail;
    private TextView txvTitle;

    /**
     * Static and shared, so the mode set by the last check or Run call decides how the callbacks
     * and dialogs behave.
     */
    private static boolean isTool = false;

    public UpdateManager() {
    }

    /**
     * Splash entry point. When isSplash is true and isTool is false, map data is treated as
     * absent: a storage root is chosen, the download starts if a network is connected, and
     * otherwise the user is asked for Wi-Fi. In every other case map data is treated as present
     * and the splash closes at once.
     */
    public void Run(boolean isSplash, boolean isTool, Activity instance) {
        ApolloUtil.lockScreenRotation(instance);
        this.mAct = instance;
        // The static field is always reset to false here. The isTool parameter is used only in the
        // condition below.
        this.isTool = false;
        if (isSplash && !isTool) {
            ApolloUtil.noMapData = true;
            StoragePath = Splash.getStorageDirectories();
            // When the probe file can be written to the "ex" path, external storage is tried first
            // and internal second. Otherwise only internal storage is tried.
            if (CheckSDCardPre()) {
                // Free space must be above 2450 as reported by getAvailableMemorySize. For
                // example, if "ex" reports 2000 and "in" reports 3000, the first test fails and
                // "in" becomes the root. If neither passes, mRootPath keeps its previous value.
                if (ApolloUtil.getAvailableMemorySize(StoragePath.get("ex")) > 2450L) {
                    mRootPath = StoragePath.get("ex");
                } else if (ApolloUtil.getAvailableMemorySize(StoragePath.get("in")) > 2450L) {
                    mRootPath = StoragePath.get("in");
                }
            } else {
                if (ApolloUtil.getAvailableMemorySize(StoragePath.get("in")) > 2450L) {
                    mRootPath = StoragePath.get("in");
                }
            }
            // With no root chosen, the storage dialog appears. Because noMapData was just set to
            // true, its OK button exits the app.
            if (!mRootPath.equals("")) {
                if (ApolloUtil.isNetworkConnected(instance)) {
                    startUpdate(instance);
                    return;
                } else {
                    showDialogWifi(instance, 222);
                }
            } else {
                showDialogStorageEnoughFistDownload(mAct);
            }
        } else {
            ApolloUtil.noMapData = false;
            CloseSplashScreen(instance);
        }
    }

    /**
     * Entry point for screens other than the splash. It records the tool mode and queries the
     * server only when a network is connected. Without a network, only a Tool activity in tool
     * mode gets the Wi-Fi prompt; any other caller gets nothing.
     */
    public void check(Activity activity, boolean isTool) {
        ApolloUtil.lockScreenRotation(activity);
        this.isTool = isTool;
        if (ApolloUtil.isNetworkConnected(activity)) {
            callCheckUpdate(activity);
        } else {
            if (isTool && activity instanceof Tool) {
                showDialogWifi(activity, 222);
            }
        }
    }

    /**
     * Sends the version request with a 10 timeout and a progress dialog. On success it stores the
     * current and new versions in ApolloUtil, lets checkUpdate classify them, and then branches on
     * the result by mode. Tool mode shows dialogs; splash mode sets dataIsUpToDate and closes the
     * splash.
     */
    public void callCheckUpdate(final Activity act) {
        ApolloUtil.lockScreenRotation(act);
        this.mAct = act;
        // A one-element array, so the anonymous callback can write the result into a final local.
        // It stays -1 when parsing fails or a key is missing, and that value leads to the error
        // dialog below.
        final int rVal[] = {-1};
        new ConnectServer.Builder(act)
                .setConnectTimeout(10)
                .setProgressDialog(true)
                .setURL(CHECKVERSION_URL + "/" + act.getPackageName())
                .setCallBack(new ConnectServer.CallBack() {

                    @Override
                    public void onFailure(String result) {
                        // In tool mode the error dialog leaves the screen as it is. In splash mode
                        // its OK button also closes the splash.
                        if (isTool) {
                            ShowDialogChkUpdateError(act, false);
                        } else {
                            ShowDialogChkUpdateError(act, true);
                        }
                        Log.e(TAG, "onFailure: Map update connection fail. (" + result + ")");
                    }

                    @Override
                    public void onSuccess(String result) {
                        result = new String(result);
                        JSONObject mGetJson = null;
                        try {
                            // A body that is not JSON leaves mGetJson null. In splash mode the
                            // splash is then closed here, and because rVal is still -1 the error
                            // dialog below is also shown.
                            mGetJson = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mGetJson != null) {
                            try {
                                // The installed map version is read from the device. The app
                                // version is a fixed string, and the two new versions come from
                                // the response. A missing key throws a JSONException, which leaves
                                // rVal at -1.
                                ApolloUtil.MapVersion = ApolloUtil.getMapVersion(act);
                                ApolloUtil.AppVersion = "4.6.2";
                                ApolloUtil.newMapVersion = mGetJson.getString("MapVersion");
                                ApolloUtil.newAppVersion = mGetJson.getString("AppVersion");
                                checkUpdate(rVal);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (!isTool) {
                                CloseSplashScreen(act);
                            }
                        }
                        // Tool mode: an outdated map gets the update dialog, posted with
                        // runOnUiThread because it must be shown on the UI thread.
                        if (isTool) {
                            if (rVal[0] > 0) {
                                if (rVal[0] == MAP_UPDATE) { // อัพเดทเฉพาะ map อย่างเดียว
                                    ApolloUtil.dataIsUpToDate = false;
                                    act.runOnUiThread(new Runnable() {
                                        public void run() {
                                            showMapUpdateDialog(act);
                                        }
                                    });
                                } else if (rVal[0] == ALL_UPTODATE) { // เป็นปัจจุบัน
                                    ApolloUtil.dataIsUpToDate = true;
                                    // Up to date on a screen that is not a Tool: rotation is
                                    // unlocked and no dialog is shown. Only a Tool activity gets
                                    // the up-to-date dialog.
                                    if (!(act instanceof Tool)) {
                                        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                                        return;
                                    }
                                    act.runOnUiThread(new Runnable() {
                                        public void run() {
                                            showMapUpdateDialog(act);
                                        }
                                    });
                                } else {
                                    ShowDialogChkUpdateError(act, false);
                                }
                            } else {
                                ShowDialogChkUpdateError(act, false);
                            }
                        } else {
                            // Splash mode: both results close the splash and differ only in the
                            // dataIsUpToDate flag they leave behind.
                            if (rVal[0] > 0) {
                                if (rVal[0] == MAP_UPDATE) { // อัพเดทเฉพาะ map อย่างเดียว
                                    ApolloUtil.dataIsUpToDate = false;
                                    CloseSplashScreen(act);
                                } else if (rVal[0] == ALL_UPTODATE) { // เป็นปัจจุบัน
                                    ApolloUtil.dataIsUpToDate = true;
                                    CloseSplashScreen(act);
                                } else {
                                    Log.e(TAG, "onSuccess: Map update state invalid.");
                                    ShowDialogChkUpdateError(act, true);
                                }
                            } else {
                                Log.e(TAG, "onSuccess: Map update state invalid.");
                                ShowDialogChkUpdateError(act, true);
                            }
                        }
                    }
                })
                .build()
                .get();

    }

    /**
     * The error dialog is built inside runOnUiThread so it can be called from the server callback.
     * It is not cancelable, so only OK dismisses it.
     */
    private void ShowDialogChkUpdateError(final Activity act, final boolean isSplash) {
        act.runOnUiThread(new Runnable() {
            public void run() {
                DisplayLangMan GetDLMan = TalMap.GetCtrlMan().GetDLMan();
                AlertDialog.Builder ConnectionErrorDialog = new AlertDialog.Builder(act);
                ConnectionErrorDialog.setView(ApolloUtil.DialogCustomView(act, "t_dia_er", false, true));
                ConnectionErrorDialog.setCustomTitle(ApolloUtil.DialogCustomTitle(act, "g_option", true));

                ConnectionErrorDialog.setPositiveButton(GetDLMan.GetRString(act, "g_ok"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (isSplash) {
                            CloseSplashScreen(act);
                        }
                    }
                });

                AlertDialog DisconnectDlg = ConnectionErrorDialog.create();
                DisconnectDlg.setCancelable(false);
                DisconnectDlg.show();

                // The typeface is applied after show(), because AlertDialog buttons are created
                // when the dialog is shown.
                GetDLMan.SetButtonTypeFace(DisconnectDlg.getButton(DialogInterface.BUTTON_POSITIVE), 0);
            }
        });
    }

    /**
     * Does nothing for activities other than Splash, so callers can use it from any screen. For
     * Splash it returns RESULT_OK and finishes.
     */
    private void CloseSplashScreen(Activity act) {
        if (act instanceof Splash) {
            act.setResult(Activity.RESULT_OK);
            act.finish();
        }
    }

    /**
     * Asks the user to confirm before downloading. OK dismisses the dialog and calls startUpdate,
     * and Cancel only dismisses it.
     */
    private void ShowDialogConfirmMapUpdate(final Activity mainActivity) {
        AlertDialog.Builder finishDialog = new AlertDialog.Builder(mainActivity);
        finishDialog.setView(ApolloUtil.DialogCustomView(mainActivity, "mu_con", false, true));
        finishDialog.setCustomTitle(ApolloUtil.DialogCustomTitle(mainActivity, "mu_con_title", true));
        finishDialog.setPositiveButton(new DisplayLangMan().GetRString(mainActivity, "g_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Dismisses through the shared aDlg, which is this dialog only while no other
                // dialog has been stored there since.
                aDlg.dismiss();
                startUpdate(mainActivity);

            }
        });
        finishDialog.setNegativeButton(new DisplayLangMan().GetRString(mainActivity, "g_cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                aDlg.dismiss();
            }
        });
        aDlg = finishDialog.create();
        aDlg.setCancelable(false);
        aDlg.show();
        new DisplayLangMan().SetButtonTypeFace(aDlg.getButton(DialogInterface.BUTTON_POSITIVE), 0);
        new DisplayLangMan().SetButtonTypeFace(aDlg.getButton(DialogInterface.BUTTON_NEGATIVE), 0);
    }

    /**
     * Needs Wi-Fi in particular (isWifiConnect), not just any network. Without Wi-Fi it shows the
     * Wi-Fi dialog instead. A first download writes straight into a new folder tree under
     * mRootPath, while a later update goes to the PATH_UPDATE folder and is copied into place
     * after it completes.
     */
    public void startUpdate(Activity act) {
        ApolloUtil.lockScreenRotation(act);
        // A fresh progress dialog is made on each call. Both bars run from 0 to 100, and the
        // handler always uses the newest one through the static field.
        mDialogM = new ProgressDialogMulti(act);
        mDialogM.setTitle("Downloading...");
        mDialogM.setMax1(100);
        mDialogM.setMax2(100);
        mDialogM.setCancelable(false);
        if (ApolloUtil.isWifiConnect(act)) {
            if (ApolloUtil.noMapData) {
                makeDir();
                // remoteXMLFileCheck also sets ApolloUtil's map position fields as a side effect.
                mSmartDownload = new SmartUpdate(act, mRootPath + ApolloString.SMARTUPDATE.getRootPath(), mRootPath + ApolloString.SMARTUPDATE.getLocalXMLFile(), remoteXMLFileCheck());
            } else {
                createFolderTemp(act);
                // Depends on checkStorage having stored PATH_UPDATE first. createFolderTemp above
                // creates that folder when it is missing.
                mSmartDownload = new SmartUpdate(act, getPathUpdate(act), getPathUpdate(act) + "/AISMAP.xml", "https://mapdata.example/FullDB/AISMAP.xml");
            }
            // The handler is attached before start(), so the download's first messages have
            // somewhere to go.
            mSmartDownload.setEventHandle(mUpdateHandler);
            mSmartDownload.start();
        } else {
            showDialogWifi(act, 222);
        }
    }

    /**
     * Creates each subfolder of the first-download layout under the chosen root.
     */
    private void makeDir() {
        ApolloUtil.makeDir(mRootPath + ApolloString.SMARTUPDATE.getRootFont());
        ApolloUtil.makeDir(mRootPath + ApolloString.SMARTUPDATE.getRootImage());
        ApolloUtil.makeDir(mRootPath + ApolloString.SMARTUPDATE.getRootMapData());
        ApolloUtil.makeDir(mRootPath + ApolloString.SMARTUPDATE.getRootRPData());
        ApolloUtil.makeDir(mRootPath + ApolloString.SMARTUPDATE.getRootSRData());
        ApolloUtil.makeDir(mRootPath + ApolloString.SMARTUPDATE.getRootVoice());
        ApolloUtil.makeDir(mRootPath + ApolloString.SMARTUPDATE.getRootLog());
    }

    /**
     * Returns the fixed XML address and sets the stored map longitude and latitude to fixed values
     * as a side effect.
     */
    private String remoteXMLFileCheck() {
        String url = "https://mapdata.example/FullDB/AISMAP.xml";
        ApolloUtil.mMapPosLon = 36196642;
        ApolloUtil.mMapPosLat = 4962124;
        return url;
    }

    /**
     * True when free space is at least 2560. This is a stricter limit than Run's test of more than
     * 2450, so a location reporting 2500 passes Run but fails here.
     */
    private boolean checkStorageValid(String destPath) {
        return (ApolloUtil.getAvailableMemorySize(destPath) < 2560L) ? false : true;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this UpdateManager, so
     * the copy thread's messages are processed on that thread. Progress codes go to
     * showProgressBar and -504 carries the current file name. The three error codes cancel the
     * download, clear mNetwork, close the progress dialog and show a popup.
     */
    public Handler mUpdateHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -400:
                case -200:
                case -100:
                case 1:
                case -503:
                case -502:
                case -501:
                case -500:
                    showProgressBar(mAct, msg.what, msg.obj);
                    break;
                case -504:
                    mFileName = msg.obj.toString();
                    break;
                case -303:
                    // Clearing mNetwork makes showProgressBar ignore any -200 completion that
                    // arrives after this error.
                    mNetwork = false;
                    mSmartDownload.cancel();
                    if (mDialogM != null)
                        mDialogM.dismiss();
                    setReloadPopup(mAct, "e_smd_internet", true, false);
                    break;
                case -302:
                    mNetwork = false;
                    mSmartDownload.cancel();
                    if (mDialogM != null)
                        mDialogM.dismiss();
                    // copyUpdateFile also sends this code when a file copy throws an IOException,
                    // so copy failures share this popup.
                    setReloadPopup(mAct, "e_smd_crc", true, false);
                    break;
                case -301:
                    mNetwork = false;
                    mSmartDownload.cancel();
                    if (mDialogM != null)
                        mDialogM.dismiss();
                    // Passing true here removes the retry OK button from the popup, leaving only
                    // Cancel.
                    setReloadPopup(mAct, "e_smd_xml", true, true);
                    break;
            }
        }
    };

    /**
     * Interprets each handler code. -503 counts a file, -502 marks the update pending, -501 and
     * -500 set the file total and the current file's size, -100 resets and shows the dialog, 1
     * advances the bars, and -200 either starts the copy phase or finishes the update.
     */
    private void showProgressBar(final Activity mainActivity, final int msgID, final Object obj) {
        if (obj instanceof TMSmartUpdater) {
            Log.i(TAG, "updating: type = " + String.valueOf(msgID) + ", obj = " + ((TMSmartUpdater) obj).GetEnvironment_ServerRoot());
        }
        switch (msgID) {
            case -400: // Progress HTML Mode
                // Removes the map cache folder under mRootPath.
                ApolloUtil.deleteDirOrFile(mRootPath + ApolloString.SMARTUPDATE.getMapCachePath());
                break;
            case -503://progress file
                ++mNumFileDownloading;
                break;
            case -502://Done
                // The pending flag is saved to shared preferences. It is cleared only on the
                // finishing -200 path or by the Cancel button of the pending-update dialog.
                setPendingUpdate(mainActivity, true);
                // obj is a file count. For example, with 10 files in total and obj 3, the counter
                // becomes 7. When obj equals the total, the counter resets to 0 and the method
                // returns.
                if (mNumAllFile != Integer.valueOf(obj.toString())) {
                    mNumFileDownloading = mNumAllFile - Integer.valueOf(obj.toString());
                } else {
                    mNumFileDownloading = 0;
                    return;
                }
                break;
            case -501://All File
                mNumAllFile = Integer.valueOf(obj.toString());
                break;
            case -500://Bin size
                mDownMaxFile = Long.valueOf(obj.toString());
                mProgressPosFile = 0;
                break;
            // Acts only when a progress dialog exists and no error has cleared mNetwork. An
            // Integer obj, such as the 0 that copyUpdateFile sends last, finishes the update: it
            // clears the pending flag, deletes the temporary folder and shows the success dialog.
            // A TMSmartUpdater obj starts the copy of the downloaded files instead.
            case -200: // Completed
                if (mDialogM != null && mNetwork) {
                    try {
                        Thread.sleep(100, 0);
                        File file = new File(mRootPath + ApolloString.SMARTUPDATE.getLocalXMLFile());
                        file.delete();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (obj instanceof Integer) {
                        try {
                            mDialogM.dismiss();
                            setPendingUpdate(mainActivity, false);
                            FileUtils.deleteDirectory(new File(getPathUpdate(mainActivity)));
                            ShowDialogUpdateSuccess(mainActivity);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        copyUpdateFile(mainActivity, (TMSmartUpdater) obj);
                    }
                }
                break;

            // Dismisses and shows the dialog again around the new maximum. Setting mNetwork back
            // to true lets a later completion be accepted after an earlier error.
            case -100: // Start download status
                if (mDialogM != null) {
                    mDialogM.dismiss();
                }
                try {
                    Thread.sleep(100, 0);
                    mDownMax = Long.valueOf(obj.toString());
                    mProgressPos = 0;
                    mNetwork = true;
                    mDialogM.show();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            // Updates stop once mProgressPos passes mDownMax. The primary bar is files handled ×
            // 100 / mDownMax; for example, 5 of 20 gives 25. The secondary bar adds each chunk
            // length in obj to the bytes of the current file; for example, 250,000 of 1,000,000
            // gives 25.
            case 1: // Normal Mode
                if (mDownMax >= mProgressPos) {
                    mProgressPos = mNumFileDownloading;
                    mDialogM.setProgress((int) (mProgressPos * 100 / mDownMax));
                    if (mDownMaxFile != 0) {
                        mProgressPosFile += Long.valueOf(obj.toString());
                        mDialogM.setSecondaryProgress((int) (mProgressPosFile * 100 / mDownMaxFile));
                        if (mNumFileDownloading >= mDownMax) {
                            mDialogM.setSecondaryProgress(100);
                        }
                    }
                    if (mFileName != null) {
                        mDialogM.setFileName(mFileName);
                    }
                    if (mNumAllFile != 0) {
                        // Shows the file in progress as a 1-based index capped at the total. With
                        // 10 of 10 handled, the label reads "10/10" rather than "11/10".
                        int file = mNumFileDownloading + 1;
                        mDialogM.setNumFileDownloading(String.valueOf(file > mNumAllFile ? mNumAllFile : file) + "/" + String.valueOf(mNumAllFile));
                    }
                }
                break;
        }
    }

    /**
     * The copy phase runs on a background thread. It resets the counters, retitles the dialog and
     * copies each downloaded entry into the AISGUIDE folder in 128 KiB chunks, posting the same
     * progress codes as the download. The thread ends with -302 if any IOException occurred,
     * otherwise with -200.
     */
    private void copyUpdateFile(final Activity mainActivity, final TMSmartUpdater calculationHashc) {
        mAct = mainActivity;
        mNumFileDownloading = 0;
        mProgressPos = 0;
        mDialogM.setTitle("Copying...");
        // One CRC32 is shared by all entries and reset before each copy attempt.
        final CRC32 mCRC = new CRC32();

        new Thread(new Runnable() {
            @Override
            public void run() {
                TMSmartUpdater updateCalculationHash = calculationHashc;
                boolean failed = false;
                // j counts the attempts for the current file; one retry is allowed on a size or CRC mismatch
                for (int i = 0, j = 1; i < updateCalculationHash.GetUpdateCount(); i++) {
                    File file = new File(updateCalculationHash.GetSourcePath(i).replace("\\", "/"));
                    // The source is the temporary folder plus the entry's destination subpath and
                    // file name. Collapsing "/./" handles entries whose subpath is ".".
                    String sourceFilePath = (getPathUpdate(mainActivity) + "/" + updateCalculationHash.GetDestinationPath(i) + "/" + file.getName()).replace("/./", "/");
                    String destFilePath = (ApolloString.getRootPath() + "/AISGUIDE/" + updateCalculationHash.GetDestinationPath(i) + "/" + file.getName()).replace("/./", "/");
                    // Posted before copying, so the UI shows the new count, name and size first.
                    // An entry that is retried passes through here again and is counted again.
                    mUpdateHandler.obtainMessage(-503, 1, 0, 1).sendToTarget();
                    mUpdateHandler.obtainMessage(-504, 0, 0, file.getName()).sendToTarget();
                    mUpdateHandler.obtainMessage(-500, 0, 0, updateCalculationHash.GetBinSize(i)).sendToTarget();
                    mCRC.reset();
                    InputStream in = null;
                    org.apache.commons.io.output.CountingOutputStream out = null;
                    try {
                        // Compares canonical paths, which resolve ".." segments. An entry whose
                        // source or destination would land outside its base folder is logged and
                        // skipped without being opened.
                        if (!isInsideDir(new File(ApolloString.getRootPath() + "/AISGUIDE"), new File(destFilePath))
                                || !isInsideDir(new File(getPathUpdate(mainActivity)), new File(sourceFilePath))) {
                            Log.e(TAG, "copyUpdateFile: skipped entry outside of base folder: " + updateCalculationHash.GetDestinationPath(i));
                            // Resets the attempt counter so the next entry starts with its own
                            // retry.
                            j = 1;
                            continue;
                        }
                        in = new FileInputStream(new File(sourceFilePath));
                        out = new org.apache.commons.io.output.CountingOutputStream(new FileOutputStream(new File(destFilePath)));
                        byte[] buf = new byte[128 * 1024];
                        int len;
                        // read returns -1 at end of file, which ends the loop. Each chunk length
                        // is posted as message 1 before it is written and added to the checksum.
                        while ((len = in.read(buf)) > 0) {
                            mUpdateHandler.obtainMessage(1, 0, 0, len).sendToTarget();
                            out.write(buf, 0, len);
                            mCRC.update(buf, 0, len);
                        }
                        long copied = out.getByteCount();
                        // Both the byte count and the CRC must match the entry's expected values.
                        // On the first mismatch, j goes from 1 to 2 and i is decremented, so the
                        // same entry is copied again. On a second mismatch the loop moves on.
                        // continue still passes through finally, so both streams are closed before
                        // they are reopened.
                        if (updateCalculationHash.GetBinSize(i) != copied || updateCalculationHash.GetCRC(i) != mCRC.getValue()) {
                            if (j < 2) {
                                j++;
                                i--;
                                continue;
                            }
                            continue;
                        }
                        // Explicit close on success. closeQuietly in finally covers the other
                        // paths and ignores a second close.
                        in.close();
                        out.close();
                        j = 1;
                    } catch (IOException e) {
                        e.printStackTrace();
                        failed = true;
                    } finally {
                        IOUtils.closeQuietly(in);
                        IOUtils.closeQuietly(out);
                    }
                }
                // The 0 is boxed as an Integer, which is the type that makes showProgressBar take
                // its finishing branch for -200.
                mUpdateHandler.obtainMessage(failed ? -302 : -200, 0, 0, 0).sendToTarget();
            }
        }).start();
    }

    /**
     * Accepts the base itself or any path under it. With base /a/AISGUIDE, /a/AISGUIDE/map/x.dat
     * passes, but /a/AISGUIDE2/x.dat fails because the prefix must end in a separator.
     */
    private static boolean isInsideDir(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Error popup with a retry option. Despite its name, disableNegativeButton removes the
     * positive button that calls startUpdate. The Cancel button is always present and only closes
     * the dialog.
     */
    private void setReloadPopup(final Activity mainActivity, String strMsg, boolean isExit, boolean disableNegativeButton) {
        DisplayLangMan GetDLMan = TalMap.GetCtrlMan().GetDLMan();
        {

            AlertDialog.Builder ReloadMapDialog = new AlertDialog.Builder(mainActivity);
            ReloadMapDialog.setView(ApolloUtil.DialogCustomView(mainActivity, strMsg, false, isExit));
            ReloadMapDialog.setCustomTitle(ApolloUtil.DialogCustomTitle(mainActivity, "g_option", true));
            if (!disableNegativeButton) {
                ReloadMapDialog.setPositiveButton(GetDLMan.GetRString(mainActivity, "g_ok"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startUpdate(mainActivity);
                    }
                });
            }
            ReloadMapDialog.setNegativeButton(GetDLMan.GetRString(mainActivity, "g_cancel"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            aDlg = ReloadMapDialog.create();
            aDlg.setCancelable(false);
            aDlg.show();
            // The typeface is set only on buttons that exist in this dialog.
            if (!disableNegativeButton)
                GetDLMan.SetButtonTypeFace(aDlg.getButton(DialogInterface.BUTTON_POSITIVE), 0);
            GetDLMan.SetButtonTypeFace(aDlg.getButton(DialogInterface.BUTTON_NEGATIVE), 0);

        }
    }

    /**
     * The comparison ignores case, so "v1.0" against "V1.0" counts as up to date. Every other pair
     * of values gives MAP_UPDATE, so one of the two results is always written.
     */
    private void checkUpdate(int[] rVal) {
        if (ApolloUtil.MapVersion.equalsIgnoreCase(ApolloUtil.newMapVersion)) {
            rVal[0] = ALL_UPTODATE;
        } else if (!ApolloUtil.MapVersion.equalsIgnoreCase(ApolloUtil.newMapVersion)) {
            rVal[0] = MAP_UPDATE;
        }
    }

    /**
     * The OK button restarts the whole app after a first download. Otherwise it marks the data
     * current and initialised, then opens MainMenu for the FIRST_MAP_DOWNLOAD_COMPLETE result.
     */
    public void ShowDialogUpdateSuccess(final Activity mainActivity) {
        DisplayLangMan GetDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder UpdateDialog = new AlertDialog.Builder(mainActivity);
        UpdateDialog.setView(ApolloUtil.DialogCustomView(mainActivity, GetDLMan.GetRString(mainActivity, "t_dia_suc"), false, false));
        UpdateDialog.setCustomTitle(ApolloUtil.DialogCustomTitle(mainActivity, "t_dia_suc_title", true));
        UpdateDialog.setPositiveButton(new DisplayLangMan().GetRString(mainActivity, "g_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                aDlg.dismiss();
                if (ApolloUtil.noMapData) {
                    restartApp(mainActivity);
                } else {
                    ApolloUtil.noMapData = false;
                    ApolloUtil.dataIsUpToDate = true;
                    ApolloUtil.mInit = true;
                    Intent mainIntent = new Intent(mainActivity, MainMenu.class);
                    mainActivity.startActivityForResult(mainIntent, FIRST_MAP_DOWNLOAD_COMPLETE);
                }
            }
        });
        aDlg = UpdateDialog.create();
        aDlg.setCancelable(false);
        aDlg.show();
        new DisplayLangMan().SetButtonTypeFace(aDlg.getButton(DialogInterface.BUTTON_POSITIVE), 0);
    }

    /**
     * Stops route guidance, route data and GPS when CtrlMan is alive, and cancels the app's
     * notification. It then schedules MainMenu to launch 500 ms later through AlarmManager and
     * kills this process, so MainMenu opens in a fresh process.
     */
    public void restartApp(final Activity mainActivity) {
        CtrlMan global = TalMap.GetCtrlMan();
        if (global != null && global.CheckCtrlMan()) {
            RGMan rGMan = TalMap.GetCtrlMan().GetRGMan();
            rGMan.setMMRegionInfo(0, 0);
            rGMan.stopRG();
            RPMan.getInstance().destroyRPFMMInfo();
            TalMap.GetCtrlMan().GetGPSMan().Destroy();
        }
        NotificationManager mNM = (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.cancel(-1583238221);
        Intent mStartActivity = new Intent(mainActivity, MainMenu.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(mainActivity.getBaseContext(), mPendingIntentId,
                mStartActivity, mStartActivity.getFlags());
        AlarmManager mgr = (AlarmManager) mainActivity.getBaseContext().getSystemService(Context.ALARM_SERVICE);
        // The alarm must be registered before killProcess below, since nothing after that line
        // runs.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent);
        mainActivity.moveTaskToBack(true);
        mainActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Converts dp to pixels with mAct's display density. For example, 16 at density 2.0 gives 32,
     * so mAct must already be set.
     */
    private float dp(int size) {
        Resources r = mAct.getResources();
        float px = size * (r.getDisplayMetrics().density);
        return px;
    }

    /**
     * Both branches use the same title and listener. An outdated map gets the bulleted change list
     * and mode 1; current data gets the version line and mode 0.
     */
    public void showMapUpdateDialog(Activity act) {
        mapUpdateDialog = (!ApolloUtil.dataIsUpToDate) ?
                new MapUpdateDialog(act
                        , new DisplayLangMan().GetRString(act, "t_map_update_title")
                        , getMapUpdateDetailList(act)
                        , !ApolloUtil.dataIsUpToDate ? 1 : 0
                        , onMapUpdateDialogButtonClick).getDialog() :
                new MapUpdateDialog(act
                        , new DisplayLangMan().GetRString(act, "t_map_update_title")
                        , getMapUpToDateDetail(act)
                        , !ApolloUtil.dataIsUpToDate ? 1 : 0
                        , onMapUpdateDialogButtonClick).getDialog();

        mapUpdateDialog.show();
    }

    /**
     * Splits the localized text at newlines and gives each line its own bullet with a 16 dp gap.
     * The lines are joined again with newlines, none after the last, so "A\nB" becomes two
     * bulleted lines.
     */
    private SpannableStringBuilder getMapUpdateDetailList(Activity act) {
        String details = new DisplayLangMan().GetRString(act, "t_map_update_detailx");
        String[] detailsList = details.split("\n");

        final int gapWidth = (int) dp(16);

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        for (int i = 0; i < detailsList.length; i++) {
            String c = detailsList[i];
            SpannableString ss = new SpannableString(c);
            ss.setSpan(new BulletSpan(gapWidth), 0, c.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            if (i + 1 < detailsList.length)
                ssb.append("\n");
        }

        return ssb;
    }

    /**
     * Appends the installed map version in brackets to the localized "up to date" text.
     */
    private String getMapUpToDateDetail(Activity act) {
        return new DisplayLangMan().GetRString(act, "t_map_uptodate_detail") + " (" + ApolloUtil.MapVersion + ")";
    }

    /**
     * Tests whether the "ex" location can be written by creating a small probe file there and
     * deleting it. Any IOException, including one caused by a missing directory, returns false.
     */
    private boolean CheckSDCardPre() {
        File SDStatus = new File(StoragePath.get("ex") + "/SDStatus.txt");
        OutputStream fos;
        try {
            fos = new FileOutputStream(SDStatus);
            fos.write("CHECK".getBytes());
            fos.flush();
            fos.close();

        } catch (IOException e) {
            return false;
        }
        SDStatus.delete();
        return true;
    }

    /**
     * OnOkClick closes the up-to-date dialog, OnPositiveClick starts the storage check, and
     * OnNegativeClick exits the app when there is no map data or otherwise just closes the dialog.
     * Each handler that closes without updating unlocks rotation.
     */
    private MapUpdateDialog.OnDialogButtonClickListener onMapUpdateDialogButtonClick = new MapUpdateDialog.OnDialogButtonClickListener() {

        @Override
        public void OnOkClick() {
            mapUpdateDialog.dismiss();
            mAct.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }

        @Override
        public void OnPositiveClick() {
            // Called before dismiss. When storage checks out, checkStorage goes on to startUpdate,
            // which may show the progress dialog.
            checkStorage(mAct);
            mapUpdateDialog.dismiss();
        }

        @Override
        public void OnNegativeClick() {
            if (ApolloUtil.noMapData) {
                doExitApollo(mAct);
            }
            mapUpdateDialog.dismiss();
            mAct.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }
    };

    /**
     * Performs the same teardown as restartApp without scheduling a relaunch: it stops guidance
     * and GPS, cancels the notification, finishes and kills the process.
     */
    public void doExitApollo(Activity act) {
        CtrlMan global = TalMap.GetCtrlMan();
        if (global != null && global.CheckCtrlMan()) {
            RGMan rGMan = TalMap.GetCtrlMan().GetRGMan();
            rGMan.setMMRegionInfo(0, 0);
            rGMan.stopRG();
            RPMan.getInstance().destroyRPFMMInfo();
            TalMap.GetCtrlMan().GetGPSMan().Destroy();
        }

        NotificationManager notificationManager = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(-1583238221);

        act.moveTaskToBack(true);
        act.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Scans the entries of /storage, skipping any whose path contains the root path. ret[1]
     * becomes "1" once a writable directory is seen. A writable directory with enough free space
     * also stores <dir>/AISUPDATE as the update path and ends the scan.
     */
    private String[] findExPathValid(Activity act) {
        String[] ret = new String[2];
        ret[0] = "";
        ret[1] = "0";       // Second value is permit
        File extraStorage = new File("/storage");
        File[] extraSdCardPaths = extraStorage.listFiles();
        if (extraSdCardPaths != null) {
            for (File extraSdCardPath : extraSdCardPaths) {
                if (extraSdCardPath.getPath().contains(ApolloString.getRootPath())) {
                    continue;
                }
                if (extraSdCardPath.isDirectory()) {
                    // An unwritable directory ends the scan with "0" at once, even when a later
                    // entry would qualify.
                    if (extraSdCardPath.canWrite() == false) {
                        ret[1] = "0";
                        return ret; // Have no permission

                    } else {

                        ret[1] = "1";

                        // Have both MicroSD permission + recommend memory
                        if (checkStorageValid(extraSdCardPath.getPath())) {
                            setPathUpdate(act, extraSdCardPath.getAbsolutePath() + "/AISUPDATE");
                            return ret;
                        }

                    }
                }
            }
        }
        return ret;
    }

    /**
     * Chooses the folder the update downloads into and then calls startUpdate. When the
     * external-storage directory is the root path, the root is used if it has room; otherwise
     * /storage is scanned. When it is not, the root must be writable and is used if it has room;
     * otherwise the external directory is tried. Every return path yields false.
     */
    public boolean checkStorage(final Activity act) {
        String extCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // If the default path is microSD card
        if (extCardPath.equalsIgnoreCase(ApolloString.getRootPath())) {

            // If microSD card has good free space recommend we will select it for installing AISUPDATE
            if (checkStorageValid(extCardPath)) {
                setPathUpdate(act, ApolloString.getRootPath() + "/AISGUIDE/AISUPDATE");
            } else {
                String[] ret = findExPathValid(act);
                if (Integer.valueOf(ret[1]) != 1) {
                    // Issue no permission
                    showDialogNoPermission(act);
                    return false;
                }
            }
        }
        // if the default path is internal storage path
        else {

            // if no permission in internal path
            if (new File(ApolloString.getRootPath()).canWrite() == false) {
                // Issue no permission
                showDialogNoPermission(act);
                return false;
            } else {
                // If internal path has good free space recommend we will select it for installing AISUPDATE
                if (checkStorageValid(ApolloString.getRootPath())) {
                    setPathUpdate(act, ApolloString.getRootPath() + "/AISGUIDE/AISUPDATE");
                }
                // else check external storage
                else {

                    // If microSD card has good free space recommend we will select it for installing AISUPDATE
                    if (checkStorageValid(extCardPath)) {
                        setPathUpdate(act, extCardPath + "/AISUPDATE");
                    } else {
                        showDialogStorageEnough(act);
                        return false;
                    }
                }
            }
        }
        startUpdate(act);
        return false;
    }


    /**
     * The pending flag persists across runs in shared preferences and defaults to false.
     */
    public boolean getPendingUpdate(Context context) {
        return Fantasy.SharedPreferencesManager.getBoolean(context, "PENDING_UPDATE", false);
    }

    public void setPendingUpdate(Context context, boolean value) {
        Fantasy.SharedPreferencesManager.putBoolean(context, "PENDING_UPDATE", value);
    }

    /**
     * Returns "" when checkStorage or findExPathValid has never stored a path.
     */
    public String getPathUpdate(Context context) {
        return Fantasy.SharedPreferencesManager.getString(context, "PATH_UPDATE", "");
    }

    public void setPathUpdate(Context context, String value) {
        Fantasy.SharedPreferencesManager.putString(context, "PATH_UPDATE", value);
    }

    /**
     * OK opens Wi-Fi settings with startActivityForResult, so the calling activity receives
     * requestCode when the user returns. Cancel unlocks rotation and, when there is no map data
     * yet, finishes the activity.
     */
    public void showDialogWifi(final Activity activity, final int requestCode) {
        AlertDialog.Builder conNetDialog = new AlertDialog.Builder(activity);
        conNetDialog.setView(ApolloUtil.DialogCustomView(activity, "a_wifi", false, true));
        conNetDialog.setCustomTitle(ApolloUtil.DialogCustomTitle(activity, "a_wifi_title", true));
        conNetDialog.setPositiveButton(new DisplayLangMan().GetRString(activity, "g_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), requestCode);
            }
        });
        conNetDialog.setNegativeButton(new DisplayLangMan().GetRString(activity, "g_cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                if (ApolloUtil.noMapData) {
                    activity.finish();
                }
            }
        });
        aDlg = conNetDialog.create();
        aDlg.setCancelable(false);
        aDlg.show();

    }

    /**
     * OK opens Wi-Fi settings with a plain startActivity and relies on the default dismissal of
     * AlertDialog buttons. Cancel unlocks rotation on mAct rather than on act.
     */
    private void showDialogNetWork(final Activity act) {
        DisplayLangMan GetDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder networkDialog = new AlertDialog.Builder(act);
        networkDialog.setView(ApolloUtil.DialogCustomView(act, "g_check_wifi_update", false, true));
        networkDialog.setCustomTitle(ApolloUtil.DialogCustomTitle(act, "a_wifi", true));
        networkDialog.setPositiveButton(GetDLMan.GetRString(act, "g_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                act.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        networkDialog.setNegativeButton(GetDLMan.GetRString(act, "g_cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mAct.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            }
        });
        AlertDialog networkDlg = networkDialog.create();
        networkDlg.setCancelable(false);
        networkDlg.show();
    }

    /**
     * Only informs the user. The title reuses the "t_dia_suc_title" resource key.
     */
    private void showDialogNoPermission(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setView(ApolloUtil.DialogCustomView(activity, "d_smartupdate_permission", false, true));
        dialog.setCustomTitle(ApolloUtil.DialogCustomTitle(activity, "t_dia_suc_title", true));
        dialog.setPositiveButton(new DisplayLangMan().GetRString(activity, "g_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                aDlg.dismiss();
            }
        });
        aDlg = dialog.create();
        aDlg.setCancelable(false);
        aDlg.show();
    }

    private void showDialogStorageEnough(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setView(ApolloUtil.DialogCustomView(activity, "d_smartupdate_memory", false, true));
        dialog.setCustomTitle(ApolloUtil.DialogCustomTitle(activity, "t_dia_suc_title", true));
        dialog.setPositiveButton(new DisplayLangMan().GetRString(activity, "g_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                aDlg.dismiss();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            }
        });
        aDlg = dialog.create();
        aDlg.setCancelable(false);
        aDlg.show();
    }

    /**
     * From Run, noMapData is true, so OK here exits the app.
     */
    private void showDialogStorageEnoughFistDownload(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setView(ApolloUtil.DialogCustomView(activity, "g_sdcard_in_alert_message", false, true));
        dialog.setCustomTitle(ApolloUtil.DialogCustomTitle(activity, "mapdown_title", true));
        dialog.setPositiveButton(new DisplayLangMan().GetRString(activity, "g_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                aDlg.dismiss();
                if (ApolloUtil.noMapData) {
                    doExitApollo(activity);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                }
            }
        });
        aDlg = dialog.create();
        aDlg.setCancelable(false);
        aDlg.show();
    }

    /**
     * "Update now" finishes with result code 1, the same value as APP_UPDATE. "Later" only
     * dismisses in tool mode and closes the splash otherwise.
     */
    private void ShowDialogMapUpdate(final Activity act) {
        act.runOnUiThread(new Runnable() {
            public void run() {
                DisplayLangMan GetDLMan = TalMap.GetCtrlMan().GetDLMan();
                AlertDialog.Builder mapUpdateBuilder = new AlertDialog.Builder(act);
                mapUpdateBuilder.setView(ApolloUtil.DialogCustomView(act, "a_dia_mapupdate", "a_dia_title_mapupdate", false, R.drawable.img_update));
                mapUpdateBuilder.setPositiveButton(GetDLMan.GetRString(act, "t_dia_up"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        act.setResult(1);
                        act.finish();
                    }
                });
                mapUpdateBuilder.setNegativeButton(GetDLMan.GetRString(act, "t_dia_lt"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (isTool) {
                            dialog.dismiss();
                        } else {
                            CloseSplashScreen(act);
                        }
                    }
                });
                AlertDialog mapUpdateDlg = mapUpdateBuilder.create();
                mapUpdateDlg.setCancelable(false);
                mapUpdateDlg.show();
                GetDLMan.SetButtonTypeFace(mapUpdateDlg.getButton(DialogInterface.BUTTON_POSITIVE), 0);
                GetDLMan.SetButtonTypeFace(mapUpdateDlg.getButton(DialogInterface.BUTTON_NEGATIVE), 0);
            }
        });
    }

    /**
     * Has only OK, which exits the app.
     */
    private void ShowDialogNoMapData(final Activity act) {
        ApolloUtil.lockScreenRotation(act);
        DisplayLangMan GetDLMan = TalMap.GetCtrlMan().GetDLMan();
        AlertDialog.Builder noMapDataBuilder = new AlertDialog.Builder(act);
        noMapDataBuilder.setView(ApolloUtil.DialogCustomView(act, "e_no_map_data", false, true));
        noMapDataBuilder.setCustomTitle(ApolloUtil.DialogCustomTitle(act, "g_option", true));
        noMapDataBuilder.setPositiveButton(GetDLMan.GetRString(act, "g_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                doExitApollo(act);
            }
        });
        AlertDialog noMapDataDlg = noMapDataBuilder.create();
        noMapDataDlg.setCancelable(false);
        noMapDataDlg.show();
        GetDLMan.SetButtonTypeFace(noMapDataDlg.getButton(DialogInterface.BUTTON_POSITIVE), 0);
    }

    /**
     * OK finishes with result code 5, the same value as PENDING_UPDATE. Cancel deletes the
     * temporary download folder and clears the pending flag even when the deletion throws, then
     * closes the splash.
     */
    private void ShowDialogPendingUpdate(final Activity act) {
        act.runOnUiThread(new Runnable() {
            public void run() {
                DisplayLangMan GetDLMan = TalMap.GetCtrlMan().GetDLMan();
                AlertDialog.Builder pendingBuilder = new AlertDialog.Builder(act);
                pendingBuilder.setView(ApolloUtil.DialogCustomView(act, "d_pending_update", "a_dia_title_mapupdate", false, R.drawable.img_update));
                pendingBuilder.setPositiveButton(GetDLMan.GetRString(act, "g_ok"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        act.setResult(5);
                        act.finish();
                    }
                });
                pendingBuilder.setNegativeButton(GetDLMan.GetRString(act, "g_cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            FileUtils.deleteDirectory(new File(getPathUpdate(act)));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        setPendingUpdate(act, false);
                        CloseSplashScreen(act);
                    }
                });
                AlertDialog pendingDlg = pendingBuilder.create();
                pendingDlg.setCancelable(false);
                pendingDlg.show();
            }
        });
    }

    /**
     * mkdir creates only the last folder of the path. For root/AISGUIDE/AISUPDATE, AISGUIDE must
     * already exist or nothing is created.
     */
    private void createFolderTemp(Activity act) {
        File f = new File(getPathUpdate(act));
        if (!f.exists()) {
            f.mkdir();
        }
    }
}
