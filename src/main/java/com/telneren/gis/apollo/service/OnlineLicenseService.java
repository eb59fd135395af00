/*
 * Runs the app's license flow. It checks a license file on storage through the native TalMap
 * library, posts device identifiers to a remote licensing service, and shows modal dialogs for
 * each outcome. A single instance is bound to the first Activity it receives. Each of the three
 * request methods records its request kind in mAuthenType before posting through ConnectServer, so
 * the shared asyncHttpResponseHandler can read the reply and chain the next request: license
 * request, then check, and a lost-license fetch when the file is missing. Reply state passes
 * through the fields mResult, mDate, mCRCCheck, mInvalid and mSDCPermission, and through static
 * ApolloUtil fields such as mLicense, mPopup and mCRCC. Every AlertDialog here is non-cancelable,
 * and several of them end in doExitApollo, which saves the config, tears down guidance and map
 * objects and kills the process.
 */
package com.telneren.gis.apollo.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.telneren.gis.apollo.ApolloConfig;
import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.CtrlMan;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.TalMapCheck;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.MainMenuLicenseCallBack;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.tool.Fantasy;
import com.telneren.gis.apollo.authen.AuthenWeb;
import com.telneren.gis.apollo.authen.AuthenWebBundle;
import com.telneren.gis.apollo.dialog.ProgressDialogConfig;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmap.TMNative;
import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TalMapSurface;
import com.telneren.gis.talmaprp.TMRPMapPos;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 *CLASS NAME	: OnlineLicenseService<br>
 * DESCRIPTION	: Service Class Online License Service<br>
 *UPDATE HISTORY	: <br>
 */
public class OnlineLicenseService{

	/**
	 * Activity used for every dialog, Intent, system service and runOnUiThread call; the
	 * constructor also casts it to the license callback interface, so it must implement that
	 * interface.
	 */
	private Activity mAct = null;
	/**
	 * Created on the first GetInstance call and kept for the process; an Activity passed to any
	 * later call is ignored.
	 */
	private static OnlineLicenseService mOnlineLicenseService = null;
	/**
	 * Shown by the request methods only when isShow is true. The handler dismisses it on the UI
	 * thread when a chain of requests ends, so chained requests pass false to keep the first
	 * dialog up.
	 */
	private ProgressDialogConfig mProgress = null;
	/**
	 * Holds the most recently built AlertDialog; each popup method overwrites it, and the buy
	 * popup's positive button dismisses whatever it holds at click time.
	 */
	private AlertDialog aDlg = null;
	/**
	 * Set when writing the downloaded license fails with an error message containing EACCES; the
	 * handler's finishing branch then shows permissionPopup.
	 */
	private boolean mSDCPermission = false;
	private DisplayLangMan mDLMan = null;
	/**
	 * Same object as mAct, seen through the callback interface; used for keyboard hiding, the GPS
	 * popup, the last-guidance popup and the grid refresh.
	 */
	private MainMenuLicenseCallBack.LicenseCallBack mListener = null;
	/**
	 * Trimmed address from the setup dialog; sent with the license request and written into the
	 * license-info file by createLicenseInfo.
	 */
	private String mEmail = null;
	/**
	 * Kind of request in flight, one of the AISMETHODTYPE values, or -1 before any request. The
	 * handler switches on it to pick the next step, and the CRC retry path overwrites it with
	 * REAISLICENSE.
	 */
	private int mAuthenType = -1;
	/**
	 * Going by the code, true marks the last reply as one the handler continues the request chain
	 * on; false sends it to the branch that shows a result dialog or calls initCheck.
	 */
	private boolean mInvalid = false;
	/**
	 * RESULT value of the last parsed reply. It keeps its earlier value when the parser returns
	 * null, and it is cleared to null once CRC retries run out.
	 */
	private String mResult = null;
	/**
	 * DATE value of the last parsed reply; written into the license-info file after a successful
	 * check.
	 */
	private String mDate = null;
	/**
	 * CRC value from the last reply; compared with the saved license file by
	 * ApolloUtil.isCRC32Chk.
	 */
	private String mCRCCheck = null;

	/**
	 * Base address of the licensing service; each request URL is this string followed by one of
	 * the AISMETHOD path names.
	 */
	public static final String AIS_AUTHEN = "http://license.example/Activate/";

	/**
	 * Path names appended to AIS_AUTHEN to form the three request URLs and the update-key name.
	 */
	private static final class AISMETHOD{
		public static final String AISLICENSE = "GetAISLicense";
		public static final String CKLICENSEREQUEST = "CheckLicenseRequest";
		public static final String LOSEAISLICENSE = "GetLoseAISLicense";
		public static final String UPDATEKEY = "updatekey";
	}
	
	/**
	 * Values stored in mAuthenType. REAISLICENSE has no URL of its own: only the CRC retry path
	 * sets it, and the next step then requests the lost license again.
	 */
	private static final class AISMETHODTYPE{
		public static final int AISLICENSE = 1;
		public static final int CKLICENSEREQUEST = 2;
		public static final int LOSEAISLICENSE = 3;
		public static final int REAISLICENSE = 4;
		public static final int UPDATEKEY = 5;
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Singleton Initial Object< br>
	 * FUNCTION	: GetInstance<br>
	 * ACCESS		: public<br>
	 * INPUT 		: Activity<br>
	 * OUTPUT 		: OnlineLicenseService is a instance of this class<br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public static OnlineLicenseService GetInstance(Activity act) {
		// Lazy creation. The first caller's Activity becomes mAct for as long as the instance
		// lives.
		if (mOnlineLicenseService == null){
			mOnlineLicenseService  = new OnlineLicenseService(act);
		}
		return mOnlineLicenseService;
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Constructor< br>
	 * FUNCTION	: OnlineLicenseService<br>
	 * ACCESS		: private<br>
	 * INPUT 		: Activity<br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private OnlineLicenseService(Activity act) {
		mAct = act;
		mDLMan = new DisplayLangMan();
		// Throws ClassCastException if the Activity does not implement
		// MainMenuLicenseCallBack.LicenseCallBack.
		mListener = (MainMenuLicenseCallBack.LicenseCallBack) mAct;
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: CheckLicense For Map< br>
	 * FUNCTION	: IsCheckLicenseForMap<br>
	 * ACCESS		: public<br>
	 * INPUT 		: Context,TMTalMap,TalMapSurface<br>
	 * OUTPUT 		: boolean true/false<br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public static boolean IsCheckLicenseForMap(Context context,TMTalMap talmap,TalMapSurface mTalMapSurface){
		// Both native calls receive the map version number as a decimal string and the map type
		// from the TalMap object.
		boolean islicense = false;
		int talmapdate = talmap.GetCtrlMan().GetMapMan().GetVersion();
		String maptype  = talmap.GetVersion();
		if(ApolloUtil.mLicense){
			// Mode 913293847 is tried only when ApolloUtil.mLicense is already true. If it fails,
			// or if mLicense is false, mode 913293848 is called with an empty id and "0" as the
			// parameter, and its result is ignored.
			islicense = mTalMapSurface.TalMapLC(913293847,context,ApolloString.LICENSE.getLicenseFilePath(),ApolloUtil.getDeviceSerial(),"",Integer.toString(talmapdate),maptype);
			if(islicense){return true;}
			else{mTalMapSurface.TalMapLC(913293848,context,ApolloString.LICENSE.getLicenseFilePath(),"","0",Integer.toString(talmapdate),maptype);}
		}else{mTalMapSurface.TalMapLC(913293848,context,ApolloString.LICENSE.getLicenseFilePath(),"","0",Integer.toString(talmapdate),maptype);}
		// Reached whenever the first mode did not succeed, so the answer is false even when the
		// second native call returns true.
		return false;
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: CheckLicense Info< br>
	 * FUNCTION	: isLicense<br>
	 * ACCESS		: public<br>
	 * INPUT 		: Context context<br>
	 * OUTPUT 		: result stored in ApolloUtil.mLicense<br>
	 * UPDATE HISTORY: <br>
	 */
	static public void isLicense(Context context) {
		// Runs the file-based mode with no data length and empty parameter and map strings. The
		// outcome overwrites ApolloUtil.mLicense, which IsCheckLicenseForMap and initCheck read
		// later.
		boolean islicense = false;
		islicense = __TalMapLC(0, 913293847,context,ApolloString.LICENSE.getLicenseFilePath(),ApolloUtil.getDeviceSerial(),"","","");
		ApolloUtil.mLicense = islicense;
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: License check through the native TalMap library< br>
	 * FUNCTION	: __TalMapLC<br>
	 * ACCESS		: public<br>
	 * INPUT 		: int,int,Context,String,String,String,String,String<br>
	 * OUTPUT 		: boolean true/false<br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	static public boolean __TalMapLC(int license_data_len, int mode, Context context,String lc_str,String lc_id,String lc_param,String map_version_date,String map_type){
		// Stays false for mode 913293847 unless the file exists, is readable, holds more than one
		// character and the native check returns true.
		boolean result = false;
		switch(mode) {
		case 913293847:
		{
			// An empty id is replaced by the platform ANDROID_ID, read through the content
			// resolver.
			if(lc_id.equalsIgnoreCase("")){
				lc_id = Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			}
			
			// In this mode lc_str is a path; the file's text, not the path, goes to the native
			// call.
			File mLicenseFile = new File(lc_str);
			if(mLicenseFile.exists() && mLicenseFile.isFile() && mLicenseFile.canRead() == true){
				FileReader fReader;
				try {
					fReader = new FileReader(mLicenseFile);
					BufferedReader bReader = new BufferedReader(fReader);
					
					String line = "";
					String mContent = "";
					try {
						// readLine drops line terminators, so lines are joined with no separator;
						// a file with lines "AB" and "CD" yields "ABCD".
						while ((line = bReader.readLine()) != null) {
							mContent += line;
						}
						// Content of zero or one characters is not passed on, and the result stays
						// false.
						if(mContent.length() > 1){
							result = TMNative.TMJTalMapLC(license_data_len, mode, context, mContent, lc_id, lc_param, map_version_date, map_type);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Runs even after a read error, because that IOException is caught by the
					// inner try; a FileNotFoundException skips both closes.
					bReader.close();
					fReader.close();
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		break;
		case 913293848:
		{
			// This mode always uses ANDROID_ID, whatever lc_id was passed, and sends empty content
			// instead of lc_str.
			lc_id = Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			try {
				// Returns the native answer directly; if the native call throws, control falls
				// through and the method returns false.
				return TMNative.TMJTalMapLC(license_data_len, mode, context, "", lc_id, lc_param, map_version_date, map_type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		break;
		default:
		{
			try {
				// Any other mode passes every argument through to the native call unchanged.
				return TMNative.TMJTalMapLC(license_data_len, mode, context, lc_str, lc_id, lc_param, map_version_date, map_type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		break;
		}
		return result;
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Get Device BuildSerialNumber< br>
	 * FUNCTION	: getBuildSerialNumber<br>
	 * ACCESS		: public<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: String SerialNo<br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	static public String getBuildSerialNumber(){
		// Build the serial in steps: read Build.SERIAL, turn null into "", and replace "unknown"
		// (in any case) or an empty value with the device UUID. For example, "UNKNOWN" returns
		// ApolloUtil.getDeviceUUID().
		String SerialNo = "";
		try{
			// Any exception here leaves the value at "", which the UUID fallback below then
			// replaces.
			SerialNo = Build.SERIAL;
		}catch(Exception e){
		}
		if(SerialNo==null)
			SerialNo = "";

		if(SerialNo.equalsIgnoreCase("unknown") || SerialNo.equals("")){
			SerialNo = ApolloUtil.getDeviceUUID();
		}

		return SerialNo;
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Set Device SERIAL, UUID, DetailID< br>
	 * FUNCTION	: setDeviceDetail<br>
	 * ACCESS		: public<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	static public void setDeviceDetail(Context context){
		// Fills three ApolloUtil fields: device ID from telephony, UUID from ANDROID_ID, and
		// serial. The serial comes from getBuildSerialNumber, except when that returns
		// "0123456789ABCDEF"; in that case the raw telephony device ID is used.
		TelephonyManager mTMan = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		OnlineLicenseService.setDeviceID(mTMan.getDeviceId());
		OnlineLicenseService.setDeviceUUID(Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
		// The serial fallback uses the unfiltered getDeviceId value, not the substitute
		// setDeviceID may have stored.
		OnlineLicenseService.setDeviceSERIAL(getBuildSerialNumber().equals("0123456789ABCDEF")?mTMan.getDeviceId():getBuildSerialNumber());
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Set Device SERIAL< br>
	 * FUNCTION	: setDeviceSERIAL<br>
	 * ACCESS		: public<br>
	 * INPUT 		: String device serial<br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	static public void setDeviceSERIAL(String aDeviceSERIAL){
		// Stores the serial exactly as given, null included.
		ApolloUtil.mDeviceSerial = aDeviceSERIAL;
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Set Device UUID< br>
	 * FUNCTION	: setDeviceUUID<br>
	 * ACCESS		: public<br>
	 * INPUT 		: String device uuid<br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	static public void setDeviceUUID(String aDeviceUUID){
		ApolloUtil.mDeviceUUID = aDeviceUUID;
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Set Device DetailID< br>
	 * FUNCTION	: setDeviceID<br>
	 * ACCESS		: public<br>
	 * INPUT 		: String device id<br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */

	static public void setDeviceID(String aDeviceID){
		// A null ID and an ID made of fifteen zeros are each replaced by a fixed substitute
		// string; any other value, including an empty string, is stored unchanged.
		if(aDeviceID == null)
			aDeviceID = "111111111111111";
		else if(aDeviceID.equals("000000000000000"))
			aDeviceID = "1234567890";

		ApolloUtil.mDeviceId = aDeviceID;
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Dialog For LastGuidance< br>
	 * FUNCTION	: LastGuidancePopUp<br>
	 * ACCESS		: public<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public void LastGuidancePopUp( final ArrayList<TMRPMapPos> arrpos,final String arrvia){
		// Marks popup 1 as open in the shared ApolloUtil.mPopup; both buttons reset it to -1.
		ApolloUtil.mPopup = 1;		
		final DisplayLangMan aLang = TalMap.GetCtrlMan().GetDLMan();
		// Only the first position of arrpos is used, so the list must be non-empty or get(0)
		// throws when OK is pressed.
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		builder.setView(ApolloUtil.DialogCustomView(mAct,"Do you want last destnation position ?",false,false));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(mAct, "g_option",true));
		builder.setPositiveButton(aLang.GetRString(mAct,"g_ok"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				TalMap.SetResumeUICreate(true);
				ApolloUtil.mPopup = -1;
				// Both buttons save the last position before anything else, so accepting and
				// declining leave the same stored state.
				ApolloConfig.getInstance().savelastpos(mAct);
				Intent mAppMain = new Intent(mAct,TalMap.class);
				// A non-empty via string sends caller code 14 together with the via extra;
				// otherwise caller code 13 is sent with the coordinates only.
				if(arrvia!=null && !"".equals(arrvia)){
					mAppMain.putExtra("IntentExtraString_CalledFromActivity",14);
					mAppMain.putExtra("IntentExtraString_SearchResultVia",arrvia);
				}else{
					mAppMain.putExtra("IntentExtraString_CalledFromActivity",13);
				}
				mAppMain.putExtra("IntentExtraString_SearchResultLon",arrpos.get(0).lon);
				mAppMain.putExtra("IntentExtraString_SearchResultLat",arrpos.get(0).lat);
				// With SINGLE_TOP, a TalMap already at the top of the stack receives this Intent
				// through onNewIntent instead of a new instance being created.
				mAppMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mAct.startActivity(mAppMain);
			}
		});
		builder.setNegativeButton(aLang.GetRString(mAct,"g_cancel"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				ApolloUtil.mPopup = -1;
				ApolloConfig.getInstance().savelastpos(mAct);
			}
		});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		// Typefaces are set after show() because AlertDialog.getButton returns null until the
		// dialog has been created.
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_NEGATIVE), 0);
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Dialog Can't Find License< br>
	 * FUNCTION	: PopupLicensenotFound<br>
	 * ACCESS		: public<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public void PopupLicensenotFound(){
		// Marks popup 3; its only button exits the app and never resets mPopup.
		ApolloUtil.mPopup = 3;
		final DisplayLangMan aLang = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		builder.setView(ApolloUtil.DialogCustomView(mAct,"e_license_not_found",false,true));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(mAct,"g_option",true));
		builder.setPositiveButton(aLang.GetRString(mAct,"g_ok"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				doExitApollo();
			}
		});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Exit Application< br>
	 * FUNCTION	: doExitApollo<br>
	 * ACCESS		: public<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public void doExitApollo(){
		// The config is saved first, so it is written even when the control manager is missing.
		ApolloConfig.getInstance().save(mAct);
		CtrlMan mCMan = TalMap.GetCtrlMan();
		// Guidance, route and GPS teardown run only when the control manager exists and passes its
		// own check.
		if (mCMan != null && mCMan.CheckCtrlMan()) {
			RGMan mRGMan = TalMap.GetCtrlMan().GetRGMan();
			// Region info is cleared before guidance stops, and guidance stops before the route
			// data is destroyed.
			mRGMan.setMMRegionInfo(0, 0);
			mRGMan.stopRG();
			RPMan.getInstance().destroyRPFMMInfo();
			TalMap.GetCtrlMan().GetGPSMan().Destroy();
			// The native map is destroyed only when the view manager still holds a map view.
			if (mCMan.GetTCMan().GetTalMapView() != null) {
				mCMan.GetTCMan().GetTalMapView();
				mCMan.GetTCMan().GetTalMapView();
				TalMapViewApollo.DestroyTalMap(TalMapViewApollo.mTalMap);
			}
		}
		NotificationManager mNotificationManager = (NotificationManager) mAct.getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes the app's notification by its fixed id before the process ends.
		mNotificationManager.cancel(-1583238221);
		ApolloConfig.getInstance().resetOre(mAct);
		// Moving the task back and finishing the Activity come before killProcess, which ends the
		// process, so no code after it runs.
		mAct.moveTaskToBack(true);
		mAct.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Get Bundle AuthenWeb< br>
	 * FUNCTION	: AuthenWebBundle<br>
	 * ACCESS		: private<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private void AuthenWebBundle(){
		// The result comes back to mAct's onActivityResult under request code 1182558.
		Intent mAIS = new Intent(mAct,AuthenWebBundle.class);
		mAct.startActivityForResult(mAIS,1182558);
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Select Buy Purchase< br>
	 * FUNCTION	: SelectPurchase<br>
	 * ACCESS		: private<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private void SelectPurchase(){
		// Unlike the AlertDialogs in this class, this Dialog can be cancelled, and it is not
		// stored in aDlg.
		final Dialog dialog = new Dialog(mAct);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.purchasedialog);
		dialog.setCancelable(true);
		DisplayLangMan mDlm = TalMap.GetCtrlMan().GetDLMan();
		Button mPCOCC = (Button) dialog.findViewById(R.id.btn_cc);
		mPCOCC.setText(mDlm.GetRString(mAct,"p_dialog_cashcard"));
		mPCOCC.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both buttons start AuthenWeb under request code 11111 and differ only in the
				// CashCard extra, so the result handler must read that extra to tell them apart.
				Intent mAIS = new Intent(mAct,AuthenWeb.class);
				mAIS.putExtra("CashCard", true);
				mAct.startActivityForResult(mAIS,11111);
				dialog.cancel();
			}
		});

		Button mPCOAW = (Button) dialog.findViewById(R.id.btn_aw);
		mPCOAW.setText(mDlm.GetRString(mAct,"p_dialog_sim"));
		mPCOAW.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mAIS = new Intent(mAct,AuthenWeb.class);
				mAIS.putExtra("CashCard", false);
				mAct.startActivityForResult(mAIS,11111);
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Check Email Valid< br>
	 * FUNCTION	: checkEmailValid<br>
	 * ACCESS		: private<br>
	 * INPUT 		: View<br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private void checkEmailValid(View view){
		EditText mEmail_EditText = (EditText)view.findViewById(R.id.edit_email);
		mEmail = mEmail_EditText.getText().toString().trim();
		if(mEmail.length() > 6 && mEmail.length() < 81){
			mListener.onOnlineLicenseKeyboardHide();
			// Passing true locks rotation and shows the progress dialog for the whole request
			// chain.
			getAISLicenseOnline(true);
		}else{
			// An invalid entry shows a toast and reopens the setup dialog, so the user stays in
			// this loop until the length check passes.
			ApolloUtil.showToast(mAct, "toast_invalid_email");
			checkSetUp();
		}
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: CheckBuy At Startup Apollo< br>
	 * FUNCTION	: checkBuyPopUp<br>
	 * ACCESS		: public<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public void checkBuyPopUp(){
		// Shown by initCheck when there is no license and the buy-popup setting is on; it also
		// marks popup 3.
		ApolloUtil.mPopup = 3;
		final DisplayLangMan aLang = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		builder.setView(ApolloUtil.DialogCustomView(mAct,"authen_buy_message",false,true));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(mAct,"g_option",true));
		builder.setPositiveButton(aLang.GetRString(mAct,"g_navi"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				ApolloUtil.mPopup = -1;
				// SelectPurchase builds its own Dialog and does not touch aDlg, so the dismiss
				// below still targets this buy popup.
				SelectPurchase();
				aDlg.dismiss();
			}
		});
		builder.setNegativeButton(aLang.GetRString(mAct,"g_lite"),new DialogInterface.OnClickListener() {
			// The lite choice asks for GPS only when it is off, and it does not run the rest of
			// initCheck.
			public void onClick(DialogInterface dialog,int which) {
				ApolloUtil.mPopup = -1;
				if(!ApolloUtil.isGPSEnable(mAct)){
					mListener.onGPSPopUP();
				}
			}
		});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_NEGATIVE), 0);
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Set Up Email< br>
	 * FUNCTION	: checkSetUp<br>
	 * ACCESS		: public<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public void checkSetUp(){
		// Marks popup 4; this DialogCustomView overload builds a view holding the edit_email field
		// that checkEmailValid reads.
		ApolloUtil.mPopup = 4;
		final DisplayLangMan aLang = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		// Kept final so the OK handler reads the email from this exact view.
		final View view = ApolloUtil.DialogCustomView(mAct,"authen_email_message",true);
		builder.setView(view);
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(mAct, "g_option",true));
		builder.setPositiveButton(aLang.GetRString(mAct,"g_ok"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				ApolloUtil.mPopup = -1;
				checkEmailValid(view);
			}
		});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Dialog Un Expected Error Occur< br>
	 * FUNCTION	: errPopup<br>
	 * ACCESS		: private<br>
	 * INPUT 		: String err<br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private void errPopup(final String aErr){
		// The code is kept in ApolloUtil.mERR while the dialog is shown, and both fields are
		// cleared on OK before exit.
		ApolloUtil.mPopup = 8;
		ApolloUtil.mERR = aErr;
		final DisplayLangMan aLang = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		// "0x005" and "0x004" each select their own message; any other code, or raw server text,
		// uses the general error message with the code filled in.
		if (aErr.equals("0x005"))
			builder.setView(ApolloUtil.DialogCustomView(mAct,ApolloUtil.strFormat(mAct, "authen_unknown_error_message", aErr),false,false));
		else if(aErr.equals("0x004"))
			builder.setView(ApolloUtil.DialogCustomView(mAct,ApolloUtil.strFormat(mAct, "authen_error_occur_message", aErr),false,false));
		else 
			builder.setView(ApolloUtil.DialogCustomView(mAct,ApolloUtil.strFormat(mAct, "authen_error_message", aErr),false,false));
			
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(mAct, mAct.getString(R.string.app_name),false));
		builder.setPositiveButton(aLang.GetRString(mAct,"g_ok"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				ApolloUtil.mPopup = -1;
				ApolloUtil.mERR = null;
				doExitApollo();
			}
		});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: DOWNLOAD license-info file< br>
	 * FUNCTION	: getAISLicenseOnline<br>
	 * ACCESS		: public<br>
	 * INPUT 		: boolean<br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public void getAISLicenseOnline(boolean isShow){
		// Chained requests pass false, so only the first request of a chain locks rotation and
		// shows progress.
		if(isShow){
			ApolloUtil.lockScreenRotation(mAct);
			mProgress = ApolloUtil.ShowProgress(mProgress, mAct, false);
		}
		
		// Writes the license-info file on a background thread while the request goes out. The date
		// is null here, so the file has no DATE line yet.
		createLicenseInfo(null, mEmail);
		Bundle mIntent = new Bundle();
		mIntent.putString("UUID", ApolloUtil.getDeviceUUID());
		mIntent.putString("ICCID", ApolloUtil.getDeviceSerial());
		mIntent.putString("IMEI", ApolloUtil.getDeviceId_2());
		mIntent.putString("email", mEmail);
		// Set before posting because the shared handler reads mAuthenType to interpret the reply.
		mAuthenType = AISMETHODTYPE.AISLICENSE;
		new ConnectServer.Builder(mAct)
		.setParam(mIntent)
		.setProgressDialog(false)
		.setURL(AIS_AUTHEN+AISMETHOD.AISLICENSE)
		.setCallBack(asyncHttpResponseHandler)
		.build()
		.postLicense();
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: DOWNLOAD info-license file< br>
	 * FUNCTION	: getCheckLicenseInfoOnline<br>
	 * ACCESS		: public<br>
	 * INPUT 		: boolean<br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public void getCheckLicenseInfoOnline(boolean isShow){
		if(isShow){
			ApolloUtil.lockScreenRotation(mAct);
			mProgress = ApolloUtil.ShowProgress(mProgress, mAct, false);
		}
		// The check request sends serial, IMEI and a software version string, but no UUID or
		// email.
		Bundle mIntent = new Bundle();
		mIntent.putString("ICCID", ApolloUtil.getDeviceSerial());
		mIntent.putString("IMEI", ApolloUtil.getDeviceId_2());
		mIntent.putString("Software", "4.6.2");
		// A CKLICENSEREQUEST reply either fetches the lost license, finishes licensing, or falls
		// to the result dialogs.
		mAuthenType = AISMETHODTYPE.CKLICENSEREQUEST;
		new ConnectServer.Builder(mAct)
		.setParam(mIntent)
		.setProgressDialog(false)
		.setURL(AIS_AUTHEN+AISMETHOD.CKLICENSEREQUEST)
		.setCallBack(asyncHttpResponseHandler)
		.build()
		.postLicense();
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: DOWNLOAD lost-license file< br>
	 * FUNCTION	: getLoseAISLicenseInfoOnline<br>
	 * ACCESS		: public<br>
	 * INPUT 		: boolean<br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public void getLoseAISLicenseInfoOnline(boolean isShow){
		if(isShow){
			ApolloUtil.lockScreenRotation(mAct);
			mProgress = ApolloUtil.ShowProgress(mProgress, mAct, false);
		}
		Bundle mIntent = new Bundle();
		mIntent.putString("ICCID", ApolloUtil.getDeviceSerial());
		mIntent.putString("IMEI", ApolloUtil.getDeviceId_2());
		// A reply accepted here leads back to a check request; a CRC mismatch on the saved file
		// may turn this into a retry.
		mAuthenType = AISMETHODTYPE.LOSEAISLICENSE;
		new ConnectServer.Builder(mAct)
		.setParam(mIntent)
		.setProgressDialog(false)
		.setURL(AIS_AUTHEN+AISMETHOD.LOSEAISLICENSE)
		.setCallBack(asyncHttpResponseHandler)
		.build()
		.postLicense();
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Check License And Show Startup Popups< br>
	 * FUNCTION	: initCheck<br>
	 * ACCESS		: public<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public void initCheck(){
		// With no license and the buy popup enabled, only the buy popup is shown. Otherwise the
		// GPS popup or the last-guidance offer appears, the map date is recorded if needed, and an
		// update check runs.
		if(ApolloUtil.mLicense == false && ApolloConfig.getInstance().getBuyPopupState()){
			checkBuyPopUp();
		}else{
			if(!ApolloUtil.isGPSEnable(mAct)){
				mListener.onGPSPopUP();
			}else{
				// The last-guidance offer is made only when GPS is on and a destination list is
				// stored.
				final ArrayList<TMRPMapPos> arrPos = ApolloConfig.getInstance().getdestpos();
				String arrVia = ApolloConfig.getInstance().getViaPos();
				if(arrPos != null){
					mListener.onLastGuidancePopUp(arrPos,arrVia);
				}
			}
			// When the stored map version string is "000", checkMap reads the date from the map
			// database and stores it.
			if(ApolloUtil.getMapVersion(mAct).equals("000")){
				checkMap();
			}
			UpdateManager mUpdate = new UpdateManager();
			mUpdate.check(mAct,true);
		}
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Check Map Version< br>
	 * FUNCTION	: checkMap<br>
	 * ACCESS		: private<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private void checkMap(){
		//_ Variable
		TalMapCheck aMapCheck						= null;
		TMTalMap aTalMapSurface				= null;
		int aMapDate								= -1;
		
		//_ Check Map
		aTalMapSurface = TalMapSurface.CreateTalMap(ApolloString.TALMAPDB.getRootPath());
		aMapCheck = new TalMapCheck(mAct,ApolloString.TALMAPDB.getRootPath(),aTalMapSurface);
		aMapDate = aMapCheck.GetTalMap().GetCtrlMan().GetMapMan().GetMapDate();
		ApolloUtil.setMapVersion(mAct,Integer.toString(aMapDate));
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: TimeOut Network PopUp< br>
	 * FUNCTION	: timeOutPopup<br>
	 * ACCESS		: public<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	public void timeOutPopup(){
		// Marks popup 10; shown when the license request itself fails, and OK exits the app.
		ApolloUtil.mPopup = 10;
		final DisplayLangMan aLang = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		builder.setView(ApolloUtil.DialogCustomView(mAct,"authen_network_invalid_message",false,true));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(mAct, mAct.getString(R.string.app_name),false));
		builder.setPositiveButton(aLang.GetRString(mAct,"g_ok"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				ApolloUtil.mPopup = -1;
				doExitApollo();
			}
		});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Create license-info File< br>
	 * FUNCTION	: createLicenseInfo<br>
	 * ACCESS		: private<br>
	 * INPUT 		: String aDate,String aEmail<br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private void createLicenseInfo(final String aDate,final String aEmail){
		// Runs off the UI thread, so callers return before the file is written, and the two calls
		// in a check chain can overlap.
		new Thread(){
			@Override
			public void run() {
				StringBuilder sb = new StringBuilder();
				// Uses the platform line separator, so the file layout follows the device's
				// convention.
				String brk = System.getProperty("line.separator");
				sb.append("BUILDSERIAL : "+ApolloUtil.getDeviceSerial());
				sb.append(brk);
				sb.append("IMEI : "+ApolloUtil.getDeviceId_2());
				sb.append(brk);
				sb.append("DEVICEID : "+ApolloUtil.getDeviceUUID());
				sb.append(brk);
				if (aEmail != null && !aEmail.equals("")) {
					sb.append("EMAIL{"+aEmail.trim()+"}");
					sb.append(brk);
				}
				if(aDate != null && !aDate.equals("")){
					sb.append("DATE["+aDate.trim()+"]");
					sb.append(brk);
				}
				try {
					File licenseFolder = new File(ApolloString.LICENSE.getRootPath());
					// Missing parent folders are created; createNewFile does nothing if the file
					// exists, and opening with append false then replaces its content.
					if(!licenseFolder.exists())
						licenseFolder.mkdirs();
					File f = new File(licenseFolder,ApolloString.LICENSE.getLicenseFileName());
					f.createNewFile();
					OutputStream fout = new FileOutputStream(f,false);
					fout.write(sb.toString().getBytes());
					fout.flush();
					fout.close();
				} catch (IOException e) {
					// Failures are only logged, and the caller is not told.
					ApolloUtil.errorLog("CreateLicenseInfo",e.toString());
				}
			}
		}.start();
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: CallBack Result OnLine Authen AIS Style< br>
	 * FUNCTION	: asyncHttpResponseHandler<br>
	 * ACCESS		: private<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private ConnectServer.CallBack asyncHttpResponseHandler = new ConnectServer.CallBack() {

		@Override
		public void onSuccess(String content){
			// The parser yields RESULT, DATE and CRC; a null bundle leaves the fields from the
			// previous reply in place.
			Bundle mBundle = ApolloUtil.AuthenNewParser(mAct, content);
			if(mBundle != null){
				mResult = mBundle.getString("RESULT");
				mDate = mBundle.getString("DATE");
				mCRCCheck = mBundle.getString("CRC");
				
			}
			System.out.println("result \t= "+mBundle);
			if(mResult != null){
				// For the three request kinds this code is logged and marks the reply as not
				// continuable; the finishing branch then reopens the email setup dialog. A
				// REAISLICENSE request matches no case and keeps the old mInvalid.
				if(mResult.equals("MHgwMDI=")){
					switch(mAuthenType){
					case AISMETHODTYPE.AISLICENSE:
						mInvalid = false;
						ApolloUtil.errorLog(AISMETHOD.AISLICENSE,"Server Error = "+mResult);
						break;
					case AISMETHODTYPE.CKLICENSEREQUEST:
						mInvalid = false;
						ApolloUtil.errorLog(AISMETHOD.CKLICENSEREQUEST,"Server Error = "+mResult);
						break;
					case AISMETHODTYPE.LOSEAISLICENSE:
						mInvalid = false;
						ApolloUtil.errorLog(AISMETHOD.LOSEAISLICENSE,"Server Error = "+mResult);
						break;
					case AISMETHODTYPE.UPDATEKEY:
						break;
					}
				}else if(mResult.equals("AA==") || mResult.equals("IA==")){
					mInvalid = true; 
				}else if(mResult.equals("MHgwMDE=")){
					switch(mAuthenType){
					case AISMETHODTYPE.AISLICENSE:
						mInvalid = true;
						break;
					case AISMETHODTYPE.CKLICENSEREQUEST:
						mInvalid = false;
						ApolloUtil.errorLog(AISMETHOD.CKLICENSEREQUEST,"Server Error = "+mResult);
						break;
					case AISMETHODTYPE.UPDATEKEY:
						break;
					}
				}else if(mResult.equals("001 : Parameter mismatch (PARAM)")){
					mInvalid = false;
					ApolloUtil.errorLog(AISMETHOD.AISLICENSE,mResult);
				}else if(mResult.equals("Cannot connect charging DB")){
					mInvalid = false;
					ApolloUtil.errorLog(AISMETHOD.AISLICENSE,mResult);
				}else if(mResult.equals("MHgwMDQ=")){
					mInvalid = false;
					ApolloUtil.errorLog(AISMETHOD.AISLICENSE,"MHgwMDQ=");
				}else if(mResult.equals("MHgwMDU=")){
					mInvalid = false;
					ApolloUtil.errorLog(AISMETHOD.AISLICENSE,"MHgwMDU=");
				}else if(mResult.equals("MHgwMDM=")){
					mInvalid = false;
					ApolloUtil.errorLog(AISMETHOD.AISLICENSE,"MHgwMDM=");
				}else if(mResult.equalsIgnoreCase("Message:Success")){
					//SUCCESS
					mInvalid = true;
				}else{
					// Any other result is the license content itself
					mInvalid = true;
					File f;
					try {
						// Overwrites the license file with the raw reply text; a failure is
						// logged, and an EACCES failure also sets the permission flag.
						f = new File(ApolloString.LICENSE.getLicenseFilePath());
						OutputStream fout = new FileOutputStream(f);
						fout.write(mResult.getBytes());
						fout.flush();
						fout.close();
					} catch (IOException io){
						if(io.getMessage().indexOf("EACCES") >= 0){
							mSDCPermission = true;
						}
						ApolloUtil.errorLog("GetAISLicense",io.toString());
					} 
					// A license request does nothing more here. Check and lost-license replies
					// compare the saved file against the reply's CRC.
					switch(mAuthenType){
					case AISMETHODTYPE.AISLICENSE:
						break;
					case AISMETHODTYPE.CKLICENSEREQUEST:
					case AISMETHODTYPE.LOSEAISLICENSE:
						try {
							// Pauses 100 ms before the CRC check reads the file back.
							Thread.sleep(100);
							// A mismatch counts retries in ApolloUtil.mCRCC. Starting at 1,
							// mismatches raise it to 2, 3 and 4, each switching to a retry
							// request; the next mismatch, at 4, resets it to 1 and clears mResult,
							// which leads to crcPopup.
							if(!ApolloUtil.isCRC32Chk(ApolloString.LICENSE.getLicenseFilePath(), mCRCCheck)){
								if(ApolloUtil.mCRCC > 3){
									ApolloUtil.mCRCC = 1;
									mResult = null;
								}else{
									ApolloUtil.mCRCC++;
									mAuthenType = 4;
								}
							}else{
								// A matching CRC resets the retry counter for the next chain.
								if(ApolloUtil.mCRCC != 1){
									ApolloUtil.mCRCC = 1;
								}
							}
						} catch (InterruptedException e) {
							ApolloUtil.errorLog("GetAISLicense",e.toString());
						}
						break;
					}
				}
			}
			// Continuable replies chain the next request with isShow false; the progress dialog
			// stays until a later reply finishes the chain.
			if(mResult != null && mInvalid){
				switch(mAuthenType){
				case AISMETHODTYPE.AISLICENSE:
					try {
						Thread.sleep(100);
						getCheckLicenseInfoOnline(false);
					} catch (InterruptedException e) {
						ApolloUtil.errorLog(AISMETHOD.AISLICENSE,e.toString());
					}
					break;
				case AISMETHODTYPE.CKLICENSEREQUEST:
					// A check with no license file fetches the lost license; the lost-license
					// reply then checks again, and the two alternate until the file exists or a
					// reply stops the chain.
					if(!ApolloUtil.isFileExists(ApolloString.LICENSE.getLicenseFilePath())){
						try {
							Thread.sleep(100);
							getLoseAISLicenseInfoOnline(false);
						} catch (InterruptedException io) {
							ApolloUtil.errorLog(AISMETHOD.AISLICENSE,io.toString());
						}
					}else {
						// With the file present, ApolloUtil.mLicense is refreshed and the info
						// file is rewritten with the reply's date before the UI is updated.
						isLicense(mAct);
						createLicenseInfo(mDate, mEmail);
						try {
							Thread.sleep(100);
							mAct.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(mProgress != null){
										mProgress.dismiss();
									}
									// The stored flag is cleared before AuthenWebBundle is
									// launched, so that screen opens at most once per flag being
									// set.
									if(Fantasy.SharedPreferencesManager.getBoolean(mAct, "authenbundle", false)){
										Fantasy.SharedPreferencesManager.putBoolean(mAct, "authenbundle", false);
										AuthenWebBundle();
									}else{
										mListener.onOnlineLicenseGridViewNotifyChange();
										mAct.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
										// After unlocking rotation, initCheck repeats the startup
										// popups with the new license state.
										initCheck();
									}
								}
							});
						} catch (InterruptedException io) {
							ApolloUtil.errorLog(AISMETHOD.AISLICENSE,io.toString());
						}
						
					}
					break;
				case AISMETHODTYPE.LOSEAISLICENSE:
					try {
						Thread.sleep(100);
						getCheckLicenseInfoOnline(false);
					} catch (InterruptedException io) {
						ApolloUtil.errorLog(AISMETHOD.AISLICENSE,io.toString());
					}
					break;
				// A CRC retry requests the lost license again; the reply, if accepted, leads to
				// another check and another CRC comparison.
				case AISMETHODTYPE.REAISLICENSE:
					try {
						Thread.sleep(100);
						getLoseAISLicenseInfoOnline(false);
					} catch (InterruptedException io) {
						ApolloUtil.errorLog(AISMETHOD.AISLICENSE,io.toString());
					}
					break;
				case AISMETHODTYPE.UPDATEKEY:
					try {
						Thread.sleep(100);
						getCheckLicenseInfoOnline(false);
					} catch (InterruptedException e) {
						ApolloUtil.errorLog(AISMETHOD.AISLICENSE,e.toString());
					}
					break;
				}
			}else{
				// Finishing branch: progress and rotation lock are released on the UI thread
				// before any dialog is shown.
				mAct.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(mProgress != null){
							mProgress.dismiss();
						}
						mAct.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
						// A REAISLICENSE request matches no case here, so only the progress dialog
						// and orientation are reset.
						switch(mAuthenType){
						case AISMETHODTYPE.AISLICENSE:
						case AISMETHODTYPE.CKLICENSEREQUEST:
						case AISMETHODTYPE.LOSEAISLICENSE:
						case AISMETHODTYPE.UPDATEKEY:
							// Tests run in order: the email-setup code, then any other result, the
							// permission flag, a CRC failure (null result with the flag still
							// true), and otherwise initCheck.
							if(mResult != null && mResult.equals("MHgwMDI=")){
								checkSetUp();
							}else if(mResult != null){
								errPopup(errCodeReplace(mResult));
							}else if(mSDCPermission){
								permissionPopup();
							}else if(mResult == null && mInvalid){
								crcPopup();
							}else{
								initCheck();
							}
							break;
						}
					}
				});
			}
		}
		
		@Override
		public void onFailure(final String error){
			// Transport failures are logged and handled on the UI thread after releasing progress
			// and orientation.
			ApolloUtil.errorLog("GetAISLicense",error);
			mAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(mProgress != null){
						mProgress.dismiss();
					}
					mAct.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
					switch(mAuthenType){
					// A failed license request shows the network popup, which exits. A failed
					// check continues startup through initCheck. Lost-license and update-key
					// failures show nothing.
					case AISMETHODTYPE.AISLICENSE:
						timeOutPopup();
						break;
					case AISMETHODTYPE.CKLICENSEREQUEST:
						initCheck();
						break;
					case AISMETHODTYPE.LOSEAISLICENSE:
					case AISMETHODTYPE.UPDATEKEY:
					}
				}
			});
		}
	};

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: CheckDuplicate Code< br>
	 * FUNCTION	: checkDUPLICATE_CODEPopUp<br>
	 * ACCESS		: private<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private void checkDUPLICATE_CODEPopUp(){
		// Marks popup 3; OK moves on to PopupLicensenotFound, whose own OK exits the app.
		ApolloUtil.mPopup = 3;
		final DisplayLangMan aLang = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		builder.setView(ApolloUtil.DialogCustomView(mAct,"authen_duplicate_code_message",false,true));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(mAct,"g_option",true));
		builder.setPositiveButton(aLang.GetRString(mAct,"g_ok"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				PopupLicensenotFound();
			}
		});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: CheckExpire Code< br>
	 * FUNCTION	: checkEXPIRE_CODEPopUp<br>
	 * ACCESS		: private<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private void checkEXPIRE_CODEPopUp(){
		// Same flow as the duplicate-code popup, with the expired-code message.
		ApolloUtil.mPopup = 3;
		final DisplayLangMan aLang = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		builder.setView(ApolloUtil.DialogCustomView(mAct,"authen_expire_code_message",false,true));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(mAct,"g_option",true));
		builder.setPositiveButton(aLang.GetRString(mAct,"g_ok"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				PopupLicensenotFound();
			}
		});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
	}

	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: CheckInvalid Code< br>
	 * FUNCTION	: checkINVALID_CODEPopUp<br>
	 * ACCESS		: private<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private void checkINVALID_CODEPopUp(){
		// Same flow as the duplicate-code popup, with the invalid-code message.
		ApolloUtil.mPopup = 3;
		final DisplayLangMan aLang = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		builder.setView(ApolloUtil.DialogCustomView(mAct,"authen_invalid_code_message",false,true));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(mAct,"g_option",true));
		builder.setPositiveButton(aLang.GetRString(mAct,"g_ok"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				PopupLicensenotFound();
			}
		});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: CRC Invalid< br>
	 * FUNCTION	: crcPopup<br>
	 * ACCESS		: private<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private void crcPopup(){
		// Marks popup 13; shown when CRC retries run out, and OK exits the app.
		ApolloUtil.mPopup = 13;
		final DisplayLangMan aLang = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		builder.setView(ApolloUtil.DialogCustomView(mAct,"authen_crc_invalid_message",false,true));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(mAct,mAct.getString(R.string.app_name),false));
		builder.setPositiveButton(aLang.GetRString(mAct,"g_ok"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				ApolloUtil.mPopup = -1;
				doExitApollo();
			}
		});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: unable edit sdcard permission< br>
	 * FUNCTION	: permissionPopup<br>
	 * ACCESS		: private<br>
	 * INPUT 		: <br>
	 * OUTPUT 		: <br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private void permissionPopup(){
		// Marks popup 14; shown when the license file could not be written because of EACCES, and
		// OK exits the app.
		ApolloUtil.mPopup = 14;
		final DisplayLangMan aLang = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		builder.setView(ApolloUtil.DialogCustomView(mAct,"g_check_permission_message",false,true));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(mAct,mAct.getString(R.string.app_name),false));
		builder.setPositiveButton(aLang.GetRString(mAct,"g_ok"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				ApolloUtil.mPopup = -1;
				doExitApollo();
			}
		});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		aLang.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE), 0);
	}
	
	/** ******************************************************************* */
	/**
	 * 
	 * DESCRIPTION: Show Error Code And ErrorMessage< br>
	 * FUNCTION	: errCodeReplace<br>
	 * ACCESS		: private<br>
	 * INPUT 		: String err<br>
	 * OUTPUT 		: String err<br>
	 * UPDATE HISTORY: <br>
	 * 
	 * 
	 */
	private String errCodeReplace(String err){
		// Replaces each of the five result codes handled in onSuccess with the "0x00n" form that
		// errPopup tests. Any other text comes back unchanged: for example, "Cannot connect
		// charging DB" is shown as is in the general error message.
		if(err.equals("MHgwMDE="))
			err = "0x001";
		else if(err.equals("MHgwMDI="))
			err = "0x002";
		else if(err.equals("MHgwMDM="))
			err = "0x003";
		else if(err.equals("MHgwMDU="))
			err = "0x005";
		else if(err.equals("MHgwMDQ="))
			err = "0x004";
		return err;
	}
}
