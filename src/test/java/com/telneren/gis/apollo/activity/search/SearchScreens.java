package com.telneren.gis.apollo.activity.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.RunningApp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helper for the search screens: screens opened with the app's intents, typing, the device's GPS fix. */
final class SearchScreens {
	private SearchScreens() {}

	/** Opens the screen `from` asked Android to start and waits for its search task. */
	static <T extends Activity> T openNext(Activity from, Class<T> type) throws InterruptedException {
		return open(AppScreens.sent(from, type), type);
	}

	/** Starts a screen with the given intent and waits until its background search has ended. */
	static <T extends Activity> T open(Intent intent, Class<T> type) throws InterruptedException {
		T act = Robolectric.buildActivity(type, intent).setup().get();
		// The search is over once this screen shows no progress dialog.
		RunningApp.await("the search", () -> !searching(act));
		return act;
	}

	private static boolean searching(Activity act) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			Context c = d.getContext();
			while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
			// Only this screen's own progress dialog counts. Dialogs of earlier screens that
			// ShadowDialog still lists do not hold up the wait.
			if (d instanceof ProgressDialog && d.isShowing() && c == act) return true;
		}
		return false;
	}

	/** A fix from the device's GPS, delivered by the LocationManager the app registered with. */
	static void gpsFix(Activity act, double lat, double lon) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		// Wall time and elapsed realtime both come from the current clocks, so the fix counts as
		// fresh against the five-minute limit.
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) act.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fix);
		// Delivers the location callback before returning, so callers see the fix at once.
		AppScreens.idle();
	}

	static void type(Activity act, int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}
}
