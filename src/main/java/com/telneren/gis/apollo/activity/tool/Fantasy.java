package com.telneren.gis.apollo.activity.tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import java.util.HashMap;

/**
 * Small app-wide helpers: one private preference file for loose values, and the screen size.
 */
public class Fantasy {

	/**
	 * Static access to the single preference file PREFERENCE_NAME. Every put is written to disk
	 * before it returns, because some callers end the process soon after (update, exit).
	 */
	public static class SharedPreferencesManager {
		/**
		 * Renaming this starts an empty file; values saved under the old name are no longer read.
		 */
		public static final String PREFERENCE_NAME = "APOLLO_FANTASY";

		/**
		 * MODE_PRIVATE keeps the file readable only by this app.
		 */
		private static SharedPreferences getPreferences(Context context) {
			return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		}

		public static void putInt(Context context, String key, int value) {
			getPreferences(context).edit().putInt(key, value).commit();
		}

		/**
		 * The getters return defValue for a missing key. A key stored with a different type makes
		 * them throw ClassCastException.
		 */
		public static int getInt(Context context, String key, int defValue) {
			return getPreferences(context).getInt(key, defValue);
		}

		public static void putBoolean(Context context, String key, boolean value) {
			getPreferences(context).edit().putBoolean(key, value).commit();
		}

		public static boolean getBoolean(Context context, String key, boolean defValue) {
			return getPreferences(context).getBoolean(key, defValue);
		}

		public static void putString(Context context, String key, String value) {
			getPreferences(context).edit().putString(key, value).commit();
		}

		public static String getString(Context context, String key, String defValue) {
			return getPreferences(context).getString(key, defValue);
		}
	}

	public static class WindownManager {
		/**
		 * Returns a new, mutable map: "W" and "H" are the display width and height in pixels for
		 * the current orientation, "dpi" is the density in dots per inch.
		 */
		public static HashMap<String, Integer> getResolutionDPI(Activity activity) {
			DisplayMetrics dm = new DisplayMetrics();
			// Example: a 1080x1920 portrait screen gives W 1080 and H 1920, and in landscape W
			// 1920 and H 1080.
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

			HashMap<String, Integer> resolution = new HashMap<String, Integer>();
			resolution.put("W", dm.widthPixels);
			resolution.put("H", dm.heightPixels);
			resolution.put("dpi", dm.densityDpi);
			return resolution;
		}
	}
}
