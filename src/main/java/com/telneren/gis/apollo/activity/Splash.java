package com.telneren.gis.apollo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.service.UpdateManager;

import java.io.File;
import java.util.HashMap;

/**
 * Start screen that MainMenu opens on a cold start (request 0). It looks for the map data and
 * hands over to UpdateManager: with map data found the screen closes at once with RESULT_OK,
 * without it the first map download runs from here. Leaving it with Back returns RESULT_CANCELED,
 * on which MainMenu exits.
 */
public class Splash extends EkActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen);

		// isSplash true starts the first map download (no data found); false only closes this
		// screen through UpdateManager.CloseSplashScreen.
		boolean bMapDataFound = ApolloString.initPath();
		new UpdateManager().Run(!bMapDataFound, false, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 222 is the Wi-Fi settings screen opened by UpdateManager.showDialogWifi for the first
		// download; the download starts once Wi-Fi is on, otherwise the dialog is shown again.
		if (requestCode == 222) {
			if (ApolloUtil.isWifiConnect(this)) {
				new UpdateManager().startUpdate(this);
			} else {
				new UpdateManager().showDialogWifi(this, 222);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Storage roots: "in" is the primary external storage (built-in on most devices) and is always
	 * present; "ex" is a removable card when one is found, taken from SECONDARY_STORAGE or else
	 * from a readable volume under /storage other than the primary one.
	 */
	public static HashMap<String, String> getStorageDirectories() {
		HashMap<String, String> storage = new HashMap<String, String>();

		// Serves as "in" and also keeps the primary root out of the card search.
		String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
		storage.put("in", primary);

		String secondary = null;
		// SECONDARY_STORAGE may list several mount points separated by ':'.
		String env = System.getenv("SECONDARY_STORAGE");
		if (env != null) {
			// Entries that are empty, equal to the primary root or not readable directories are
			// skipped by isCardPath.
			for (String path : env.split(File.pathSeparator)) {
				if (isCardPath(path, primary)) {
					secondary = path;
					break;
				}
			}
		}
		// Fallback when the variable is unset or none of its entries qualifies.
		if (secondary == null) {
			// listFiles gives null when /storage cannot be listed; "ex" is then left out.
			File[] volumes = new File("/storage").listFiles();
			if (volumes != null) {
				// The first matching volume wins. listFiles returns no defined order, so with two
				// cards either one may be picked.
				for (File volume : volumes) {
					String name = volume.getName();
					// "emulated" and "self" are views of the primary storage.
					if (name.equals("emulated") || name.equals("self")) continue;
					if (isCardPath(volume.getAbsolutePath(), primary)) {
						secondary = volume.getAbsolutePath();
						break;
					}
				}
			}
		}
		// Callers must expect "ex" to be missing.
		if (secondary != null) storage.put("ex", secondary);

		return storage;
	}

	/**
	 * True only for a non-empty path, other than the primary root, that is a readable directory.
	 */
	private static boolean isCardPath(String path, String primary) {
		if (path == null || path.length() == 0 || path.equals(primary)) return false;
		File dir = new File(path);
		return dir.isDirectory() && dir.canRead();
	}
}
