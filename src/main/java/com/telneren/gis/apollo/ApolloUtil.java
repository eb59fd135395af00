/*
 * ApolloUtil holds app-wide mutable state in public static fields (license flag, device
 * identifiers, update versions, density buckets, POI warning settings) and the static helpers that
 * read and set it. The helpers cover file and storage checks, conversions between degrees and a
 * fixed-point unit of 360000 per degree, logging gated by two private flags, network and GPS
 * checks, license checks and encryption through TMNative, Google Analytics hits, admin and
 * category names, and inflated dialog views. Order matters in a few places: setDPI must run before
 * mDPI, mVALUE or mICON are read, and mDeviceSerial should be set before isLicense runs.
 */
package com.telneren.gis.apollo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.GPSBasedSearchActivity;
import com.telneren.gis.apollo.activity.tool.Fantasy;
import com.telneren.gis.apollo.authen.AuthenParser;
import com.telneren.gis.apollo.customlayout.RightDrawableOnTouchListener;
import com.telneren.gis.apollo.dialog.ProgressDialogConfig;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.poiwarning.PoiWarningVoiceGson;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.search.SRLCategoryMan;
import com.telneren.gis.talmap.TMCoordSys;
import com.telneren.gis.talmap.TMMapPos;
import com.telneren.gis.talmap.TMNative;
import com.telneren.gis.talmaprp.TMRPMapPos;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import org.apache.commons.io.FileUtils;

/**
 * Every member is static, so callers reach state and helpers through the class rather than through
 * the Application instance.
 */
public class ApolloUtil 
						extends Application{
	public static int  ENCRYPTION_LON_KEY = 13232472;
	public static int  ENCRYPTION_LAT_KEY = 24343583;
	public static int  ENCRYPTION_TYPE_KEY = 34942572;
	
	public static boolean mSetup = true;
	public static boolean FIRST_SPLASH_SCREEEN = false;

	public static int mMapPosLon = 36196642;
	public static int mMapPosLat = 4962124;
	
	public static boolean mInit = false;
	public static int mPopup = -1;
	
	public static String mDeviceId = null;
	public static String mDeviceSerial = null;
	public static String mDeviceUUID = null;
	
	/**
	 * These defaults equal the middle bucket in setDPI, and only setDPI changes them in this
	 * class, so readers see 200/96/100 until it runs.
	 */
	public static int mDPI = 200;
	public static int mVALUE = 96;
	public static int mICON = 100;
	
	public static String mERR = null; 
	
	/**
	 * __TalMapLC reuses this field as its line buffer while reading the key file, so after a read
	 * it is left holding null.
	 */
	public static String tks = null;
	/**
	 * Both flags are private and are not assigned anywhere else in this class. While they stay
	 * false, the TextLog helpers and the info, debug, warn and verbose logs do nothing, but
	 * errorLog still logs.
	 */
	private static boolean bUseFileLog = false;
	private static boolean bUseDebugLog = false;
	public static boolean mLicense = false;
	public static int mCRCC = 1;
	/**
	 * This is a relative name with a leading slash, which aLog appends to the external storage
	 * directory plus "/Android".
	 */
	public static String logFileName = "/aLog.txt";
	public static boolean LBARunning 		= false;
	
	public static PoiWarningVoiceGson poiWarningVoiceGson [] 	 	= null;
	public static int		poiWarningMinimumLength 				= 500;
	public static int		poiWarningMaxVoiceCondition  			= 0;
	
	/* IG Update */
	public static boolean dataIsUpToDate = true;
	public static String  AppVersion = "";
	public static String  MapVersion = "";
	public static String  newAppVersion = "";
	public static String  newMapVersion = "";
	public static boolean noMapData = false;
	public static boolean isUpdateFinish = false;
	public static String  IG_TOKEN = "";
	public static HashMap<String, Integer> IGUpdateNavi = new HashMap<String, Integer>();	//Update Navi Point..
	
	public static boolean IS_SAVE_MYPOINT = false;
	
	public static boolean NOTI_POICALL = false;
	public static boolean NOTI_MENUCALL = false;
	public static boolean NOTI_INAPP = false;
	
	public static int OldLat  = -1;
	public static int OldLon  = -1;
	
	public static ArrayList<ArrayList<HashMap<String, Object>>> storeLBAData = null;
	
	public static String getLogFileName() {
		return logFileName;
	}
	
	public static void setLogFileName(String str) {
		// setLogFileName("trip") stores "/trip.txt", so aLog then writes to <external
		// storage>/Android/trip.txt.
		logFileName = "/" + str + ".txt";
	}
	
	public static void setDPI(Context context) {
		// The context is cast to Activity, so any other Context type throws ClassCastException.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// Densities of 120 or less take the low set and 480 or more take the high set. Every
		// density in between, such as 160, 240 or 320, keeps the middle set.
		if(displaymetrics.densityDpi <= 120) {
			mDPI = 120; mVALUE = 38; mICON = 50;
		} else if(displaymetrics.densityDpi >= 480) {
			mDPI = 480; mVALUE = 192; mICON = 200;
		} else {
			mDPI = 200; mVALUE = 96; mICON = 100;	
		}
	}
	
	public static boolean isRelease() {
		return true;
	}
	
	public static String subStringLeft(String str, String delimiter) {
		int pos = str.indexOf(delimiter);
		
		// Only pos > 0 counts as a match, so a delimiter at index 0 is treated like no delimiter
		// and the whole string comes back untrimmed. For example, ("12 : 34", ":") gives "12".
		if(pos > 0) return str.substring(0, pos).trim();
		
		return str;
	}
	
	public static String subStringRight(String str, String delimiter) {
		String ret = "";
		int pos = str.indexOf(delimiter);
		
		// Gives "" when the delimiter is absent or sits at index 0. Otherwise it gives the text
		// after the first character of the match, trimmed, so ("12 : 34", ":") gives "34".
		if(pos > 0) ret = str.substring(pos + 1).trim();
		
		return ret;
	}
	
	public static boolean makeDir(String dirPath) {
		File de = new File(dirPath); 
		// exists() does not tell files from directories, so an existing regular file at this path
		// also returns true. mkdirs creates any missing parents and returns false if creation
		// fails.
		if (de.exists()) return true;
		if(de.mkdirs()) {
			return true;
		} else return false;
	}
	
// File Util	
	/**
	 * <p>Check whether the external storage is mounted.
	 */
	public static boolean isSDCardMounted() {
		try {
			String status = Environment.getExternalStorageState();
			if (status.equalsIgnoreCase(Environment.MEDIA_MOUNTED))
				return true;
			else {
				return false;
			}
		} catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * <p>Check whether the given path can be written.
	 */
	public static boolean isFileCanWrite(String path) {
		File file = new File(path); 
		return file.canWrite();
	}	
	
	public static boolean isDirExists(String dirPath) {
		return isFileExists(dirPath, false);
	}
	
	public static boolean isFileExists(String filePath) {
		return isFileExists(filePath, true);
	}
	
	private static boolean isFileExists(String filePath, boolean isFile) {
		File file = new File(filePath); 
		// With isFile false, any existing entry counts, so isDirExists also returns true for a
		// regular file.
		if(isFile) return (file.exists() && file.isFile());
		return file.exists();
	}
	
	public static void deleteDirOrFile(String dirPath) {
		File dir = new File(dirPath);
		// deleteQuietly removes directories recursively and swallows failures, so the caller gets
		// no result either way.
		FileUtils.deleteQuietly(dir);
	}	
	
	/** Returns the progress dialog it shows, for the caller to dismiss. */
	public static ProgressDialogConfig makeDir(String root, ProgressDialogConfig mProgress, Context context) {
		// The dialog is shown before any directory is made. If the activity is finishing,
		// ShowProgress shows nothing and hands back mProgress as it was passed, which may be null.
		mProgress = ApolloUtil.ShowProgress(mProgress, context, false);
		// Each subdirectory name is joined to root by plain string concatenation, so the separator
		// must already be part of root or of the returned name.
		ApolloUtil.makeDir(root+ApolloString.SMARTUPDATE.getRootFont());
		ApolloUtil.makeDir(root+ApolloString.SMARTUPDATE.getRootImage());
		ApolloUtil.makeDir(root+ApolloString.SMARTUPDATE.getRootMapData());
		ApolloUtil.makeDir(root+ApolloString.SMARTUPDATE.getRootRPData());
		ApolloUtil.makeDir(root+ApolloString.SMARTUPDATE.getRootSRData());
		ApolloUtil.makeDir(root+ApolloString.SMARTUPDATE.getRootVoice());
		ApolloUtil.makeDir(root+ApolloString.SMARTUPDATE.getRootLog());
		return mProgress;
	}
	
	public static boolean isCRC32Chk(String filePath, String orgCRC32) {
		File exe = new File(filePath);
		long checksum = 0L;
		String crc32 = null;

		try {
			FileInputStream fis = new FileInputStream(exe);     
			CheckedInputStream cis = new CheckedInputStream(fis, new CRC32());     
			byte[] tempBuf = new byte[1024];
			// The loop reads to end of file and throws the bytes away, because CheckedInputStream
			// updates the CRC32 as the data passes through.
			while(cis.read(tempBuf) >= 0) { }     
			checksum = cis.getChecksum().getValue();     
			// Long.toHexString gives lowercase hex with no leading zeros.
			crc32 = Long.toHexString(cis.getChecksum().getValue()); 
		} catch (Exception e) {
			ApolloUtil.errorLog("CRC", e.toString());
			return false;
		}
		if (orgCRC32 != null && crc32 != null) {
			// Both strings get one "0" if their length is odd. A CRC of 0x1a2b3 gives "1a2b3",
			// which becomes "01a2b3", and an expected "1a2b3" is padded the same way, so the two
			// match.
			if (orgCRC32.length()%2 != 0) {
				orgCRC32 = "0" + orgCRC32;
			}
			if (crc32.length()%2 != 0) {
				crc32 = "0" + crc32;
			}
			// equals is case-sensitive, so an expected value written in uppercase hex never
			// matches.
			if (orgCRC32.equals(crc32)) {
				//check success
				return true;
			} else {
				//check fail
				return false;
			}
		}
		return false;
	}
	
	public static double getRealDistance(int sLon, int sLat, int eLon, int eLat) {
		// GetRealDistance is called with the Bessel coordinates from these conversions, not with
		// the WGS84 inputs.
		TMMapPos sBessel = TMCoordSys.WGS84ToBessel(sLon, sLat);
		TMMapPos eBessel = TMCoordSys.WGS84ToBessel(eLon, eLat);
				
		return TMCoordSys.GetRealDistance(sBessel.lon, sBessel.lat, eBessel.lon, eBessel.lat);
	}
	
	
	public static long hmsToLL(int d, int h, int m, int s) {
		// Units: d counts 360000, h counts 6000, m counts 100 and s counts 1, so (1,30,0,0) gives
		// 540000. The arithmetic is done in int before widening, so d above 5965 overflows.
		return d*360000 + h*6000 + m*100 + s;
	}
	
	public static double hmsToDegree(int d, int h, int m, int s) {
		// This is on the same scale as hmsToLL divided by 360000, so (37,30,0,0) gives 37.5.
		return (d + h/60d + m/3600d + s/360000d);
	}
	
	public static double hmsToDegree(String hmsTxt) {
		// The pattern expects an optional "-", two digits from 00 to 69, a double quote, two
		// digits, a single quote, two digits, and optionally one character followed by 1 to 5
		// digits. Degree values of 70 or more do not match.
		String exp = "(-)?[0-6][0-9]\"[0-6][0-9]'[0-6][0-9](.[0-9]{1,5})?";
		if (hmsTxt.matches(exp)) {
			String tmp[] = hmsTxt.replace("-", "").split("[\"']");
			// tmp[0] holds degrees, tmp[1] minutes, and tmp[2] seconds with any fraction after
			// its third character. The sign is applied to the whole value at the end.
			String sec = tmp[2].substring(0, 2) + (tmp[2].length() > 2 ? "." + tmp[2].substring(3) : "");
			// For 12"30'36.5, tmp is {"12","30","36.5"} and sec is "36.5". That gives 12 + 30/60 +
			// 36.5/3600 ≈ 12.5101, which is negated if the text starts with "-".
			double deg = hmsToDegree(Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]), 0, 0) + Double.parseDouble(sec) / 3600d;
			return hmsTxt.startsWith("-") ? -deg : deg;
		}
		
		// Text that does not match throws IllegalArgumentException with no message, and null input
		// fails at matches() with NullPointerException.
		throw new IllegalArgumentException();
	}
	
	/**
	 * Holds the parts produced by llToHms: h is whole 360000-unit parts, m is 6000-unit parts, s
	 * is 100-unit parts and ms is the remainder.
	 */
	public static class RetValHMS {
		public int h;
		public int m;
		public int s;
		public int ms;
	}
	
	public static RetValHMS llToHms(int ll) {
		RetValHMS ret = new RetValHMS();
		
		// Example: 4500050 gives h=12, leaving 180050; then m=30, leaving 50; then s=0 and ms=50.
		// Negative input gives negative parts, because Java division truncates toward zero.
		ret.h = ll/360000;
		ll = ll%360000;
		ret.m = ll/6000;
		ll = ll%6000;
		ret.s = ll/100;
		ret.ms = ll%100;
		
		return ret;
	}
	
	public static int DegreeToLL(double d) {
		// The cast truncates toward zero, so 37.5 gives 13500000 and any fraction smaller than one
		// unit is dropped.
		return (int)(d*360000);
	}
	
	public static double LLToDegree(int ll) {
		return (double)ll/360000d;
	}
	
	public static int DoMinToInt(double mins) {
		int ret = 0;
		double dd;
		boolean isNegative = false;
		
		if(mins < 0) {
			isNegative = true;
			mins = Math.abs(mins);
		}
		// The input is read as degrees times 100 plus minutes. For 3730.5, dd is 37, giving
		// 37*360000 + 30.5*6000 = 13503000. The +0.5 rounds to the nearest unit.
		dd = (int) Math.floor(mins/100.0d);
		ret = (int) (dd * 360000.0d + (mins - 100.0d * dd) * 6000.0d + 0.5d);
		// The value is rounded on its absolute size and the sign is restored afterwards, so
		// -3730.5 gives exactly -13503000.
		if(isNegative) ret = 0 - ret;
		
		return ret;
	}
	
	public static String secToHHMM(int sec) {
		// 3725 seconds gives hour 1 and minute 62 % 60 = 2, so "01:02". Hours do not wrap at 24,
		// so 90000 gives "25:00".
		int _min = (int)(sec/60.0d)%60;
		int _hour = (int)(sec/3600.0d);
		
		return String.format("%02d:%02d", _hour, _min);
	}
	
	public static void lockScreenRotation(Context context) {
		// Pins the activity to its current orientation. Any other orientation value leaves the
		// request unchanged. The context must be an Activity.
		switch(context.getResources().getConfiguration().orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case Configuration.ORIENTATION_LANDSCAPE :
				((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
		}
	}
	
	/**
	 *  Checks whether the string contains a Latin letter.
	 */
	public static boolean isIncludeAlpha(String symbol) {
		boolean ret = false;
		char ch;

		if((symbol == null)
		|| (symbol.isEmpty())) return ret;

		// Uppercasing lets lowercase letters count too, so "12b" is true. Only the range A to Z is
		// tested.
		symbol = symbol.toUpperCase();
		for(int i = 0; i < symbol.length(); i++) {
			ch = symbol.charAt(i);
			if((ch >= 'A') && (ch <= 'Z' )) {
				return true;
			}
		}

		return ret;
	}	
	
	public static void initTextLog(Context context) {
		// TextLog is set up only when bUseFileLog is true, which also gates every other TextLog
		// helper here.
		if(bUseFileLog) {
			TextLog.init(context);
			TextLog.mAppendTime = true;
			TextLog.mReverseReport = true;
		}
	}
	public static void resetTextLog() {
		if(bUseFileLog) {
			TextLog.reset();
		}
	}
	public static void textlog(String format, Object... args) {
		if(bUseFileLog) {
			TextLog.o(format, args);
		}
	}
	public static void viewTextLog() {
		if(bUseFileLog) {
			TextLog.ViewLog();
		}
	}	
	
	public static void errorLog(String strTag, String strMsg) {
		errorLog(strTag, strMsg, true, true);
	}
	/**
	 * isFirst and isLast let several calls share one banner frame: pass true only on the first and
	 * last message of a block.
	 */
	public static void errorLog(String strTag, String strMsg, boolean isFirst, boolean isLast) {
		if(isFirst) Log.e(strTag, "EEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
		Log.e(strTag, strMsg);
		if(isLast) Log.e(strTag, "EEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
	}
	public static void infoLog(String strTag, String strMsg) {
		infoLog(strTag, strMsg, true, true);
	}
	public static void infoLog(String strTag, String strMsg, boolean isFirst, boolean isLast) {
		// Unlike errorLog, this logs only when bUseDebugLog is set. debugLog works the same way,
		// and warnLog and verboseLog always draw both banners.
		if(bUseDebugLog) {
			if(isFirst) Log.i(strTag, "IIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII");
			Log.i(strTag, strMsg);
			if(isLast) Log.i(strTag, "IIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII");
		}
	}
	public static void debugLog(String strTag, String strMsg) {
		debugLog(strTag, strMsg, true, true);
	}
	public static void debugLog(String strTag, String strMsg, boolean isFirst, boolean isLast) {
		if(bUseDebugLog) {
			if(isFirst) Log.d(strTag, "DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD");
			Log.d(strTag, strMsg);
			if(isLast) Log.d(strTag, "DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD");
		}
	}
	public static void warnLog(String strTag, String strMsg) {
		if(bUseDebugLog) {
			Log.w(strTag, "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW");
			Log.w(strTag, strMsg);
			Log.w(strTag, "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW");
		}
	}
	public static void verboseLog(String strTag, String strMsg) {
		if(bUseDebugLog) {
			Log.v(strTag, "VVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV");
			Log.v(strTag, strMsg);
			Log.v(strTag, "VVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV");
		}
	}	
	
	public static String GetTimeStamp() { 
		// Gives local time on a 24-hour clock, for example "14:05:09".
		SimpleDateFormat dateFormat =  new SimpleDateFormat("HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        java.util.Date date = cal.getTime();
        return dateFormat.format(date);
	}
	
	public static boolean aLog(String msg) {
		BufferedWriter bufWriter = null;
		// The path is the external storage directory plus "/Android" plus logFileName.
		File fout = new File(Environment.getExternalStorageDirectory()+"/Android"+getLogFileName());
		if(!fout.exists()) {
			try {
				fout.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// Append mode adds to the file instead of overwriting it, and FileWriter creates the
			// file if createNewFile did not.
			bufWriter = new BufferedWriter(new FileWriter(fout, true));
			bufWriter.append(msg);
			bufWriter.newLine();
			bufWriter.close();
		} catch(IOException e) {
			e.printStackTrace();
		}
		
		// Returns true even when creating or writing the file failed; failures only print a stack
		// trace.
		return true;
	}
	
	/**
	 * <p>Check an available storage size.
	 * 
	 * @param  filePath path on the storage to check
	 * @return available size in Mb if it is at least 1Mb, else in Kb
	 */
	@SuppressWarnings("deprecation")
	public static long getAvailableMemorySize(String filePath) {

		long blockSize = 0;
		long availableBlocks = 0;
		long flashAvailableSize = 0;

		File root = new File(filePath);
		StatFs stat = new StatFs(root.getPath());

		// 1. Check API Version
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			blockSize = stat.getBlockSizeLong();
			availableBlocks = stat.getAvailableBlocksLong();
		} else {
			blockSize = stat.getBlockSize();
			availableBlocks = stat.getAvailableBlocks();
		}

		// 2. Get Kb
		flashAvailableSize = availableBlocks * blockSize / 1024;

		// 3. Set value (If size is 1Mb >= set Mb, else keep Kb)
		if (flashAvailableSize >= 1024) {
			flashAvailableSize = flashAvailableSize / 1024;
		}

		return flashAvailableSize;
	}
	public static Bitmap getBitmap(String strUrl) {
		Bitmap bitmap = null;
		try {
			// This opens a blocking connection, and Android rejects network calls on the main
			// thread, so call it from a background thread. Any failure, or data that cannot be
			// decoded, gives null.
			URLConnection conn = new URL(strUrl).openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	public static int getCursorLon() {
		// In act state 2 the base point comes from a newly constructed GPSBasedSearchActivity
		// object, not from a running activity. In any other state the last GPS coordinate is used.
		if(TalMap.GetActState() == 2) return new GPSBasedSearchActivity().GetBaseLon();
		else return GPSLastCoordInfo.getInstance().getLon();
	}
	public static int getCursorLat() {
		if(TalMap.GetActState() == 2) return new GPSBasedSearchActivity().GetBaseLat();
		else return GPSLastCoordInfo.getInstance().getLat();
	}	
	public static int getCurrentLon() {
		return GPSLastCoordInfo.getInstance().getLon();
	}
	public static int getCurrentLat() {
		return GPSLastCoordInfo.getInstance().getLat();
	}
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null, which gives false here.
		return netInfo != null && netInfo.isConnected();
	}
	public static boolean isMobileNetConnect(Context context) {
		ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		// Type 0 is ConnectivityManager.TYPE_MOBILE and 1 in isWifiConnect is TYPE_WIFI. Only the
		// type is checked, not isConnected().
		if (netInfo != null && netInfo.getType() == 0)
			return true;
		return false;
	}	
	public static boolean isWifiConnect(Context context) {
		ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		if (netInfo != null && netInfo.getType() == 1)
			return true;
		return false;
	}
	public static boolean isGPSEnable(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// This reports whether the GPS provider is switched on, not whether a fix exists.
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	public static boolean isPackageExisted(String packageName, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			// NameNotFoundException is the only "absent" signal; other failures propagate.
			pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	public static boolean isDayTime() {
		long today = System.currentTimeMillis();
		SimpleDateFormat sf = new SimpleDateFormat("HH");
		int curHour = Integer.parseInt(sf.format(new Date(today)));
		
		// Hours 6 through 17 inclusive count as day in the device time zone, so 17:59 is day and
		// 18:00 is not.
		if(curHour <= 17 && curHour >= 6) {
			return true;
		}
		return false;
	}
	public static String chkEncryption(int encryptionType, Object obj) {
		String tmp = "";

		// Integers become decimal strings and Strings pass through as they are. Any other type,
		// including null, becomes an empty string.
		if(obj instanceof Integer) {
			tmp = Integer.toString((Integer)obj);
		} else if(obj instanceof String) {
			tmp = (String)obj;
		}
		
		// A positive encryptionType goes to the salted native call. Zero or a negative value, such
		// as the -1 from the one-argument overload, goes to the unsalted call.
		if(encryptionType > 0)	return TMNative.TMJEncryption2IntSalt(encryptionType, tmp);
		else return TMNative.TMJEncryption2(tmp);
	}
	
	public static String chkEncryption(Object obj) {
		return chkEncryption(-1, obj);
	}

	/**
	 * Converts its input the same way as chkEncryption, then always uses the unsalted native
	 * decryption.
	 */
	public static String chkDecryption(Object obj) {
		String tmp = "";

		if(obj instanceof Integer) {
			tmp = Integer.toString((Integer)obj);
		} else if(obj instanceof String) {
			tmp = (String)obj;
		}
		
		return TMNative.TMJDecryption2(tmp);
	}
	
	public static void chkVisibleButton(ImageButton btn) {
		boolean bEnable;
		// This sets the enabled state, not visibility. The cancel-route button also needs a valid
		// route search result list or act state 5, while every other button depends only on
		// mLicense.
		if (btn.getId() == R.id.imbCancelRoute)
			bEnable = mLicense && (RPMan.getInstance().isValidSearchResultList() || TalMap.GetActState() == 5);
		else
			bEnable = mLicense;
		btn.setEnabled(bEnable);
	}
	
	public static boolean __TalMapLC(int nType, int nLCCode, Context czCon, String szFileKey,
      String in_szHWKey, String in_szUsrM  
      , String in_szUsrID, String in_szUsrPW ) {
	  
	  boolean rslt = false;

	  // nLCCode picks one of three paths: read the key from the file, use the ANDROID_ID setting
	  // with an empty key, or pass szFileKey straight through to TMNative.
	  if (nLCCode == 913293847) 
	  {
	  
	    String szAid = Settings.System.getString(czCon.getContentResolver(), 
	    		  Settings.Secure.ANDROID_ID);
	  
	    // An empty hardware key is replaced by the ANDROID_ID setting; a null in_szHWKey would
	    // throw here.
	    if (in_szHWKey.equalsIgnoreCase("")) 
	      in_szHWKey = szAid;
	  
	    File f = new File(szFileKey);
	    // If the key file is missing, not a regular file or unreadable, the native check is
	    // skipped and the result stays false.
	    if (f.exists() && f.isFile() && f.canRead()) {
	      try {
	        FileReader fr = new FileReader(f);
	        BufferedReader bf = new BufferedReader(fr);
	        String key ="";
	        
	        try {
	          // Lines are joined without separators, so line breaks in the key file are dropped.
	          while((tks = bf.readLine())!= null)
	          {
	        	  key += tks;
	          }
	          // A key of one character or less skips the native call and leaves the result false.
	          if (key.length() > 1)
	          rslt = TMNative.TMJTalMapLC(nType, nLCCode, czCon, key, in_szHWKey, in_szUsrM, in_szUsrID, in_szUsrPW);
	        } catch (IOException e) {
	          e.printStackTrace();
	        } 
	        bf.close();
	        fr.close();
	      } catch (IOException e) {
	        e.printStackTrace();
	      }   
	      
	    }
	  } else if(nLCCode == 913293848) {//ANDROID_ID
		  String szAid = Settings.System.getString(czCon.getContentResolver(), 
		    		  Settings.Secure.ANDROID_ID);
 
		  rslt = TMNative.TMJTalMapLC(nType, nLCCode, czCon, "", szAid, in_szUsrM, in_szUsrID, in_szUsrPW);
	  } else {
	 	  rslt = TMNative.TMJTalMapLC(nType, nLCCode, czCon, szFileKey, in_szHWKey, in_szUsrM, in_szUsrID, in_szUsrPW);
	  }
	  
	  return rslt;
	}
	
	public static void isLicense(Context context) {
		// Uses the key-file path with the device serial as the hardware key, so mDeviceSerial must
		// be set first. An empty serial falls back to ANDROID_ID inside __TalMapLC.
		mLicense = __TalMapLC(0, 913293847, context, ApolloString.LICENSE.getLicenseFilePath(), ApolloUtil.getDeviceSerial(), "", "", "");
	}
	
	public static String getDeviceId_2() {
		// A null field is replaced by "" in place, and a trimmed value is returned while the field
		// keeps any surrounding spaces. The serial and UUID getters work the same way.
		if(mDeviceId == null) mDeviceId = ""; 
		return ApolloUtil.mDeviceId.trim();
	}
	public static String getDeviceSerial() {
		if(mDeviceSerial == null) mDeviceSerial = ""; 
		return ApolloUtil.mDeviceSerial.trim();		
	}
	public static String getDeviceUUID() {
		if(mDeviceUUID == null) mDeviceUUID = ""; 
		return ApolloUtil.mDeviceUUID.trim();	
	}
	
	public static String GetDate() {
		SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        java.util.Date date = cal.getTime();
        return dateFormat.format(date);
	}
	
	public static String getMapVersion(Context context) {
		// Returns "000" when nothing is stored under "mapversion". The static MapVersion field is
		// separate, and setMapVersion does not update it.
		return Fantasy.SharedPreferencesManager.getString(context, "mapversion", "000");
	}
	
	public static void setMapVersion(Context context, String MapVersion_) {
		Fantasy.SharedPreferencesManager.putString(context, "mapversion", MapVersion_);
	}
	
	public static void GAEvents(Tracker tracker, String screenName, String action, String label, Long value) {
		// The log text says screen name but prints the action.
		Log.i("GA Event tracking", "Setting screen name: " + action);

		// value is unboxed with longValue(), so it must not be null.
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(screenName)
				.setAction(action)
				.setLabel(label)
				.setValue(value.longValue())
				.build());
	}

	public static void GAEvents(Tracker tracker, String screenName, String action, String label) {
		Log.i("GA Event tracking", "Setting screen name: " + action);

		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(screenName)
				.setAction(action)
				.setLabel(label)
				.build());
	}

	public static void GAEvents(Tracker tracker, String screenName, String action) {
		Log.i("GA Event tracking", "Setting screen name: " + action);

		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(screenName)
				.setAction(action)
				.build());
	}

	public static void GAPageView(Tracker tracker, String screenName) {
		Log.i("GA Screen tracking", "Setting screen name: " + screenName);
		
		// Screen name and title are set on the tracker itself, so they also apply to later hits
		// sent through the same tracker.
		tracker.setScreenName(screenName);
		tracker.setTitle(screenName);
	    tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}	
	
	public static String getCurrentAdminCode(){
		return ApolloUtil.GetAddressCode(getCurrentLon(), getCurrentLat());
	}
	
	public static String getCursorAdminCode(){
		
		return ApolloUtil.GetAddressCode(getCursorLon(), getCursorLat());
	}
	
	
	public static String GetAddressCode(int lon, int lat) {
		String _retAdmin = "";
		// Gives "" when the admin manager is missing or not valid; the name lookups below follow
		// the same rule.
		SRPAdminMan admiinman = SRPAdminMan.getInstance();
		if(admiinman != null) {
			if(admiinman.IsValid()) {
				_retAdmin = admiinman.GetAdminCode(lon, lat);
			}
		}
		return _retAdmin;
	}
	
	public static String GetAddressName(int lon, int lat) {
		String _retAdmin = "";
		SRPAdminMan _srpAdminMan = SRPAdminMan.getInstance();
		if(_srpAdminMan != null) {
			if(_srpAdminMan.IsValid()) {
				// Passes -1 as the first argument and joins the name parts with ", ".
				_retAdmin = _srpAdminMan.GetAdminNameByPos(-1, lon, lat, ", ");
			}
		}
		return _retAdmin;
	}
	
	public static String GetAddressName(String code) {
		String retAddress = "";
		SRPAdminMan _srpAdminMan = SRPAdminMan.getInstance();
		if(_srpAdminMan != null) {
			if(_srpAdminMan.IsValid()) {
				retAddress = _srpAdminMan.GetAdminNameByCode(code, ", ");
			}
		}
		return retAddress;
	}
	public static String GetAddressNameEN(String code) {
		String retAddress = "";
		SRPAdminMan _srpAdminMan = SRPAdminMan.getInstanceEN();
		if(_srpAdminMan != null) {
			if(_srpAdminMan.IsValid()) {
				retAddress = _srpAdminMan.GetAdminNameByCode(code, ", ");
			}
		}
		return retAddress;
	}
	public static String GetAddressNameTH(String code) {
		String retAddress = "";
		SRPAdminMan _srpAdminMan = SRPAdminMan.getInstanceTH();
		if(_srpAdminMan != null) {
			if(_srpAdminMan.IsValid()) {
				retAddress = _srpAdminMan.GetAdminNameByCode(code, ", ");
			}
		}
		return retAddress;
	}
	
	
	public static String GetAdminName(int lang, int aidx, String code) {
		String retAdmin = "";
		SRPAdminMan _srpAdminMan = null;
		
		// Language 0 uses the TH instance; every other value uses EN.
		if(lang == 0) {
			_srpAdminMan = SRPAdminMan.getInstanceTH();
		} else {
			_srpAdminMan = SRPAdminMan.getInstanceEN();
		}
		if(_srpAdminMan != null) {
			if(_srpAdminMan.IsValid()) {
				String tStr = _srpAdminMan.GetAdminNameByCode(code, ", ").trim();
				
				// Example: "A, B, C" splits into three parts, so aidx 1 gives "B". An aidx outside
				// 0 to 2, or too few parts, gives "".
				String [] aName = tStr.split(",");
				if(aName != null) {
					switch(aidx) {
					case 0 :
						if(aName.length >= 1) retAdmin = aName[0].trim();
						break;
					case 1 :
						if(aName.length >= 2) retAdmin = aName[1].trim();
						break;
					case 2 :
						if(aName.length >= 3) retAdmin = aName[2].trim();
						break;
					}
				}
			}
		}
		
		return retAdmin;
	}
	
	public static String[] GetCategoryName(int nCtrlKey, int nPKEY) {
		String aName[] = null;
		SRLCategoryMan _srCategoryMan = null;
		
		// A new manager is created and loaded on every call and then dropped, so repeated calls
		// reload the index.
		_srCategoryMan = new SRLCategoryMan();
		
		if(_srCategoryMan != null) {
			if(_srCategoryMan.IsValid()) {
				_srCategoryMan.LoadDB(nCtrlKey == 0? ApolloString.SRDB.getCategoryIndexTH():ApolloString.SRDB.getCategoryIndexEN());
				String tStr = _srCategoryMan.GetCategoryName(nPKEY);
				
				// Splits on a space or a slash, so "Gas Station/Fuel" gives
				// {"Gas","Station","Fuel"}. Returns null when the manager is not valid.
				aName = tStr.split(" |/");
			}
		}
		_srCategoryMan = null;
		
		return aName;
	}
	public static String GetFullCategoryName(int nCtrlKey, int nPKEY) {
		String tStr = null;
		SRLCategoryMan _srCategoryMan = null;
		
		_srCategoryMan = new SRLCategoryMan();
		
		if(_srCategoryMan != null) {
			if(_srCategoryMan.IsValid()) {
				_srCategoryMan.LoadDB(nCtrlKey == 0? ApolloString.SRDB.getCategoryIndexTH():ApolloString.SRDB.getCategoryIndexEN());
				tStr = _srCategoryMan.GetCategoryName(nPKEY);
			}
		}
		_srCategoryMan = null;
		
		return tStr;
	}
	
	public static ProgressDialogConfig ShowProgress(ProgressDialogConfig m, Context context, boolean bTouchCancel)
    { 
		return ShowProgress(m, context, "Loading ...", bTouchCancel);
    }
    public static ProgressDialogConfig ShowProgress(ProgressDialogConfig m, Context context, String strMessage, boolean bTouchCancel)
    { 
    	// For a finishing activity no dialog is shown and m comes back unchanged.
    	if(!((Activity)context).isFinishing())
		{
			// A dialog passed in as m is not dismissed here; the return value just points to the
			// new one, so the caller should dismiss the old one first.
			m = new ProgressDialogConfig(context);
			m.setCancelable(bTouchCancel);          
			m.setMessage(strMessage);  
			m.show();
		}
    	
    	return m;
    }
	
	public static View DialogCustomTitle(Activity activity, String title_text, boolean bTranslate)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		DisplayLangMan man = TalMap.GetCtrlMan().GetDLMan();
		View layout = inflater.inflate(R.layout.txt_customdialog_title,null);     
		TextView title = (TextView) layout.findViewById(R.id.txt_dialog_title);
		// With bTranslate, title_text is used as a key for GetRString; otherwise it is shown as it
		// is.
		if(bTranslate)
			title.setText(man.GetRString(activity, title_text));
		else
			title.setText(title_text);
		man.SetTypeFace(title,0);
		
		return layout;

	}
	
	public static View DialogCustomView(Activity activity, String strText, String strTitlte, boolean bTranslate, int nID)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		DisplayLangMan man = TalMap.GetCtrlMan().GetDLMan();
		View layout = inflater.inflate(R.layout.txtedit_customdialog_update,null);     
		TextView semail_txt = (TextView) layout.findViewById(R.id.txt_label);
		TextView title_txt = (TextView) layout.findViewById(R.id.txt_dialog_title);
		ImageView title_msg = (ImageView) layout.findViewById(R.id.imgDialogUpdate);
		String text = "";
		
		// Both branches translate strText. bTranslate only picks whether newAppVersion or
		// newMapVersion replaces "|1".
		if(bTranslate)
			text = man.GetRString(activity, strText).replace("|1", ApolloUtil.newAppVersion);
		else
			text = man.GetRString(activity, strText).replace("|1", ApolloUtil.newMapVersion);
		semail_txt.setText(text);
		String title = man.GetRString(activity, strTitlte);
		title_txt.setText(title);
		title_msg.setBackgroundResource(nID);
		man.SetTypeFace(semail_txt, 0);
		
		return layout;
	}
	
	public static View DialogCustomView(Activity activity, String title_text, boolean bTranslate)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		DisplayLangMan man = TalMap.GetCtrlMan().GetDLMan();
		View layout = inflater.inflate(R.layout.txtedit_customdialog,null);     
		TextView email_txt = (TextView) layout.findViewById(R.id.txt_label);
		if(bTranslate)
			email_txt.setText(man.GetRString(activity, title_text));
		else
			email_txt.setText(title_text);
		man.SetTypeFace(email_txt, 0);
		// Hides the contents field and shows the email field in its place.
		layout.findViewById(R.id.edit_contents).setVisibility(View.GONE);
		layout.findViewById(R.id.edit_email).setVisibility(View.VISIBLE);
		
		return layout;
	}
	
	public static View DialogCustomView(Activity activity, String title_text, boolean nView, boolean bTranslate)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		DisplayLangMan man = TalMap.GetCtrlMan().GetDLMan();
		View layout = inflater.inflate(R.layout.txtedit_customdialog,null);     
		TextView email_txt = (TextView) layout.findViewById(R.id.txt_label);
		if(bTranslate)
			email_txt.setText(man.GetRString(activity, title_text));
		else
			email_txt.setText(title_text);
		man.SetTypeFace(email_txt, 0);
		// Only the contents field is hidden when nView is false; the email field is left as the
		// layout sets it.
		if(!nView)
			layout.findViewById(R.id.edit_contents).setVisibility(View.GONE);
		
		return layout;
	}
	
	public static View DialogCustomView(Activity activity, String title_text, boolean nView, boolean bTranslate, String strTitle2)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		DisplayLangMan man = TalMap.GetCtrlMan().GetDLMan();
		View layout = inflater.inflate(R.layout.txtedit_customdialog,null);     
		TextView email_txt = (TextView) layout.findViewById(R.id.txt_label);
		TextView sub_txt = (TextView) layout.findViewById(R.id.txt_sub);
		if(bTranslate)
			email_txt.setText(man.GetRString(activity, title_text));
		else
			email_txt.setText(title_text);
		man.SetTypeFace(email_txt, 0);
		if(!nView)
			layout.findViewById(R.id.edit_contents).setVisibility(View.GONE);
		// The second line of text is shown as given, without translation.
		sub_txt.setVisibility(View.VISIBLE);
		sub_txt.setText(strTitle2);
		
		return layout;
	}
	
	public static void HDTxtCls(final EditText etext, final Context ctx)
	{
		etext.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty text removes the compound drawables, which also clears any left, top or
				// bottom drawables set elsewhere.
				if (s.length() == 0) {
				 
					etext.setCompoundDrawables(null, null, null, null);
				} else {    
					Drawable xIcon = ctx.getResources().getDrawable(R.drawable.text_clear_normal);
					xIcon.setBounds(0, 0, xIcon.getIntrinsicWidth(), xIcon.getIntrinsicHeight());   
					etext.setCompoundDrawables(null, null, xIcon, null);
					// A new touch listener is set on every change while the text is not empty. It
					// replaces any other touch listener on etext.
					etext.setOnTouchListener(new RightDrawableOnTouchListener(etext) {
						@Override
						public boolean onDrawableTouch(final MotionEvent event) {
							// Clearing the text runs onTextChanged again with an empty value,
							// which removes the icon. The event is turned into a cancel so the
							// touch goes no further.
							etext.setText("");
							event.setAction(MotionEvent.ACTION_CANCEL);
							return true;
						}
					});

				} // Finish xIcon.
			}
		});
	}
	
	public static String xmlSpecChar(String spliteStr) {
    	
    	// Order matters here. "&amp;" is undone first, then any remaining "amp;" is stripped, so
    	// "&amp;amp;" ends up as "&". replaceAll treats these as regex patterns, and none of them
    	// contain special characters.
    	spliteStr = spliteStr.replaceAll("&amp;", "&");
    	spliteStr = spliteStr.replaceAll("amp;", "");
    	spliteStr = spliteStr.replaceAll("&amp ;", "&");
    	// A double-escaped "&amp;lt;" first becomes "&lt;" and then "<" here, so entities that
    	// were escaped twice are fully decoded.
    	spliteStr = spliteStr.replaceAll("&quot;", "\"");
    	spliteStr = spliteStr.replaceAll("&apos;", "'");
    	spliteStr = spliteStr.replaceAll("&lt;", "<");
    	spliteStr = spliteStr.replaceAll("&gt;", ">");

        return spliteStr;
    }

    public static String xmlSpecCode(String spliteStr) {
    	
    	// Only "&" is escaped, and it is escaped even when it already starts an entity, so "&amp;"
    	// becomes "&amp;amp;".
    	spliteStr = spliteStr.replaceAll("&", "&amp;");

        return spliteStr;
    }
    
    public static boolean isPosValid(TMRPMapPos Pos) {    
    	// -1 in either coordinate marks the position as invalid; every other value, including 0,
    	// counts as valid.
    	if (Pos.lon != -1 && Pos.lat != -1 ) {
    		return true;
    	}
    	return false;        		
    }
   
    public static void showToast(Context Ctx, String strMessage) {	// Toast String Convert From String.r
    	DisplayLangMan man = TalMap.GetCtrlMan().GetDLMan();
    	// strMessage is a resource key translated through GetRString before the short toast is
    	// shown.
    	strMessage = man.GetRString(Ctx, strMessage);
    	Toast.makeText(Ctx, strMessage, Toast.LENGTH_SHORT).show();
    }

	public static String strFormat(Context context, String key, Object arg) {
		String languageCode = "";
		String strText = "";

		// Language 0 uses the "_th" suffix and 1 uses "_en". Any other language returns "" without
		// a lookup.
		if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0) {
			languageCode = "_th";
		} else if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 1) {
			languageCode = "_en";
		} else {
			return strText;
		}

		// With key "route_time" and language 1, the lookup is for the string resource
		// "route_time_en". A missing resource gives id 0, so the result is "".
		int resId = context.getResources().getIdentifier(key + languageCode, "string", context.getPackageName());
		if(resId > 0){
			String val = context.getResources().getString(resId);
			strText = String.format(val, arg);
		}

		return strText;
	}
	
	public static String encodeUrl(Bundle parameters) {
		if (parameters == null) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (String key : parameters.keySet()) {
			// Only String values are written; keys holding other types are skipped, and the
			// separator logic still keeps out a leading "&".
			if (parameters.get(key) instanceof String) {
				if (first)
					first = false;
				else
					sb.append("&");
				// URLEncoder writes spaces as "+", so {"q": "a b"} gives "q=a+b".
				sb.append(URLEncoder.encode(key) + "="
						+ URLEncoder.encode(parameters.getString(key)));  
			}
		}

		return sb.toString();
	}
	
	/**
	 * <p>Parses an authentication response with AuthenParser.
	 * @return parsed Bundle
	 */	
	public static Bundle AuthenNewParser(Context _context, String _strId) {
		Bundle bdl = null;
		AuthenParser _authParser = new AuthenParser(_context);
		bdl = _authParser.setSAXNew(_strId);
		// Whatever setSAXNew returns, including null, is passed through.
		if(bdl != null) return bdl;
		
		return null;
	}
	// Helper Method //
	public static int GetIconScale(){
		int nScale = 100;
		// The "dpi" entry must be present, because it is unboxed. At 480 or more the scale is 300,
		// at 320 or more it is 200, and otherwise it is 100.
		if(TalMapViewApollo.scrResolution.get("dpi") >= 480)
			nScale = 300;
		else if(TalMapViewApollo.scrResolution.get("dpi") >= 320)
			nScale = 200;
		return nScale;
	}
	
	//Text Size Based On dpi
	public static int GetMapFontSize(int nType)
	{
		int nFont = 0;
		// nType outside 0 to 2 returns 10 without touching the shared MAP_FONT_SIZE.
		if(nType > 2 || nType < 0)
		{
			nFont = 10;
			return nFont;
		}
		else if(nType == 0 ){ //Min
			// Valid types overwrite the shared UISize.MAP_FONT_SIZE as a side effect. A density of
			// exactly 320 uses the lower-density factors.
			if(TalMapViewApollo.scrResolution.get("dpi") <= 320){
				TalMapViewApollo.UISize.MAP_FONT_SIZE = TalMapViewApollo.UISize.FONT_SCALE * 5.0F;
			}
			else if(TalMapViewApollo.scrResolution.get("dpi") > 320){
				TalMapViewApollo.UISize.MAP_FONT_SIZE = TalMapViewApollo.UISize.FONT_SCALE * 7.0F;
			}
		}
		if(nType == 1){ //Middle
			if(TalMapViewApollo.scrResolution.get("dpi") <= 320){
				TalMapViewApollo.UISize.MAP_FONT_SIZE = TalMapViewApollo.UISize.FONT_SCALE * 12.0F;
			}
			else if(TalMapViewApollo.scrResolution.get("dpi") > 320){
				TalMapViewApollo.UISize.MAP_FONT_SIZE = TalMapViewApollo.UISize.FONT_SCALE * 11.0F;
			}
		}
		if(nType == 2){ //Max
			if(TalMapViewApollo.scrResolution.get("dpi") <= 320){
				TalMapViewApollo.UISize.MAP_FONT_SIZE = TalMapViewApollo.UISize.FONT_SCALE * 18.0F;
			}
			else if(TalMapViewApollo.scrResolution.get("dpi") > 320){
				TalMapViewApollo.UISize.MAP_FONT_SIZE = TalMapViewApollo.UISize.FONT_SCALE * 17.0F;
			}
		}
		// The cast truncates, so FONT_SCALE 1.5 with type 1 at a density of 480 gives 16.5 and
		// then 16.
		nFont = (int) TalMapViewApollo.UISize.MAP_FONT_SIZE;
		return nFont;
	}
	
	public static String getEmailValue()
	{
		StringBuilder buf = new StringBuilder();
		int nS;
		int PS,PE;
		String chkString = "";
		String retString = "";
		 try {
		  // The whole license key file is joined into one string without line breaks before the
		  // search.
		  FileInputStream fis = new FileInputStream(ApolloString.LICENSE.getLicenseKeyPath());
		  BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
		  String line;
		  while ((line = reader.readLine()) != null) {
			  buf.append(line);
		  }
		  chkString = buf.toString();
		  // "EMAIL{xyz}" gives "xyz". If the marker is absent, nS is -1 and the brace search
		  // starts from the beginning of the text.
		  nS = chkString.indexOf("EMAIL{");
		  PS = chkString.indexOf("{", nS);
		  PE = chkString.indexOf("}", PS);
		  // With no closing brace, substring throws and the catch returns "", and a missing or
		  // unreadable file also gives "".
		  retString = chkString.substring(PS+1, PE); 

		 } catch (Exception e) {
			  return retString;
		  }
		  return retString;
	}
	
	public static String getEmojiByUnicode(String s) {
		String ret = "";
		String[] fontAschii = s.split(";");
		int res;
		
		for(String t : fontAschii) {
			try {
				// Each piece is split on ";" and the characters from index 5 onward are read as a
				// hex code point. "xxxxx1F600" gives 0x1F600, which Character.toChars turns into a
				// surrogate pair.
				res = Integer.parseInt(t.substring(5), 16);
				ret += new String(Character.toChars(res));
			} catch(Exception e) {
				// Pieces that are too short, not hex, or not a valid code point are appended as
				// they are, without their ";".
				ret += t;     
			} 
		} 
		
		return ret;
    }	
	
	
	
}
