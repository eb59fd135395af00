package com.telneren.gis.apollo.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.widget.ListView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the settings, GPS status, guide, about, TTS and exit jobs: what the user taps, and the device. */
public final class ToolScreens {
	private ToolScreens() {}

	/** The user taps row `pos` of the list `listId`. */
	public static void tapRow(Activity act, int listId, int pos) {
		ListView list = act.findViewById(listId);
		// getView with no convertView builds the row that the click carries; the row's id is
		// passed as its position.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		// Runs whatever the click posted to the main looper.
		AppScreens.idle();
	}

	/** Android hands the result `child` set back to `parent`, which started it for a result. */
	public static void returnResult(Activity parent, Activity child) {
		// The child's intent is the one the parent started, which lets Robolectric match it to the
		// parent's request code.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		AppScreens.idle();
	}

	public static SharedPreferences prefs(String name) {
		// The same named preferences file the app reads and writes.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The app starts again in a new process: its managers are made anew from what it stored. */
	public static void newProcess() {
		// Statics outlive Activity instances within one test, so a restart has to clear them by
		// hand.
		TalMap.SetCtrlMan(null);
		ReflectionHelpers.setStaticField(MainMenu.class, "bInfoInited", false);
	}

	/** Android refuses an intent no installed app handles (ActivityNotFoundException), as a device does. */
	public static void noUnhandledIntents() {
		// With this on, startActivity throws ActivityNotFoundException when no activity resolves
		// the intent.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	/** A PDF viewer installed on the device: it takes ACTION_VIEW of application/pdf content. */
	public static void installPdfViewer() {
		ComponentName viewer = new ComponentName("org.example.pdfviewer", "org.example.pdfviewer.ViewActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// startActivity adds CATEGORY_DEFAULT to an implicit intent, so a filter without it would
		// never match.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// The app opens the guide and agreement as content URIs from its FileProvider.
		filter.addDataScheme("content");
		try {
			filter.addDataType("application/pdf");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			// application/pdf is well-formed, so this only turns an impossible checked exception
			// into an error.
			throw new AssertionError(e);
		}
		// The activity is registered first; the filter is then attached to it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
	}

	/**
	 * The device's LocationManager as an app that targets API 25 finds it: it takes GpsStatus
	 * listeners and answers getGpsStatus (Android refuses them only to apps targeting API 31 and
	 * later; Robolectric's shadow refuses them to every app from API 31).
	 */
	@Implements(LocationManager.class)
	public static class GpsStatusDevice extends ShadowLocationManager {
		private final List<GpsStatus.Listener> listeners = new ArrayList<>();
		private GnssStatus satellites;

		@Implementation
		@Override
		protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
			return listeners.add(listener);
		}

		@Implementation
		@Override
		protected void removeGpsStatusListener(GpsStatus.Listener listener) {
			listeners.remove(listener);
		}

		@Implementation
		protected GpsStatus getGpsStatus(GpsStatus status) {
			// null until the first simulateSatellites, as before any report from the receiver;
			// time to first fix is given as 0.
			return satellites == null ? null : GpsStatus.create(satellites, 0);
		}

		/** The receiver reports the satellites it sees. */
		public void simulateSatellites(GnssStatus status) {
			satellites = status;
			// A copy of the list, so a listener that removes itself in its callback does not break
			// the loop.
			for (GpsStatus.Listener l : new ArrayList<>(listeners)) l.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
		}
	}
}
