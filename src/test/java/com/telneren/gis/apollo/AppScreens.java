package com.telneren.gis.apollo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.activity.search.item.POIItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Test helper: the device as the app finds it, and what a user sees on a screen. */
public final class AppScreens {
	private AppScreens() {}

	/** The four files ApolloString.initPath() probes for, empty, as map data installed on the device. */
	public static File placeMapData() throws IOException {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "Android").mkdirs();
		String db = "AISGUIDE/db/Thailand/";
		// The files are created empty. initPath only probes for them, so they count as installed
		// map data.
		for (String name : new String[] {"MapData/Thailand.TMF1", "SRData/ADMIN_TH_T.TMA",
				"SRData/SRXD_POIIX_NAME.SPDTH", "SRData/SRXD_POIIX_ROADSOI.SPDTH"}) {
			File f = new File(root, db + name);
			// Parent folders are made first because createNewFile does not create them.
			f.getParentFile().mkdirs();
			f.createNewFile();
		}
		// Returns the storage root the files were placed under.
		return root;
	}

	/** A device's storage without map data: only the user-data folder. */
	public static void placeStorage() {
		new File(Environment.getExternalStorageDirectory(), "Android").mkdirs();
	}

	/** The runtime permissions PermissionRequestActivity asks for, granted as the user would. */
	public static void grantPermissions() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
	}

	/** The intent `from` asked Android to start, taken off its requests and checked to be for `type`. */
	public static Intent sent(Activity from, Class<?> type) {
		// Takes the intent off the started queue, so a second call sees the next request.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A null intent means nothing was started; a missing component means an implicit intent.
		// Both fail, as does another class.
		if (intent == null || intent.getComponent() == null
				|| !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError(from.getClass().getSimpleName() + " did not start " + type.getSimpleName() + ": " + intent);
		}
		return intent;
	}

	/** Starts the activity that `from` asked Android to start (also for a result), with the intent it sent. */
	public static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
		// A request made for a result is also dropped from the for-result queue, so a later peek
		// cannot find it again.
		ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
		// Left in place when the next request is for another screen.
		if (request != null && request.intent.getComponent().getClassName().equals(type.getName())) {
			shadowOf(from).getNextStartedActivityForResult();
		}
		// setup() drives the activity through create, start and resume and makes it visible.
		ActivityController<T> c = Robolectric.buildActivity(type, sent(from, type)).setup();
		// Runs work the new screen posted while starting, such as dialogs or handler messages.
		idle();
		return c;
	}

	public static void idle() {
		// Runs the tasks due now on the main looper; delayed tasks that are not yet due stay
		// queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The app's text for a string key, in the language it shows. */
	public static String text(Context context, String key) {
		// Uses the same lookup as the app, so tests compare against the text the app shows.
		return new DisplayLangMan().GetRString(context, key);
	}

	/** The text the view `id` shows. */
	public static String shown(Activity act, int id) {
		// Throws ClassCastException when id is not a TextView and NullPointerException when it is
		// not found.
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** What the rows of the list `listId` hold: a place's name, or the row's text. */
	public static List<String> rows(Activity act, int listId) {
		ListView list = act.findViewById(listId);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// String.valueOf turns a null item into "null" instead of failing.
			rows.add(item instanceof POIItem ? ((POIItem) item).getName() : String.valueOf(item));
		}
		return rows;
	}

	/** The user presses a button (DialogInterface.BUTTON_*) of the alert dialog shown last. */
	public static void press(int which) {
		// Throws NullPointerException when no alert dialog has been shown. The idle call then lets
		// the click's posted work run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	/** What a user sees: the screen, its title, the visible buttons and the text of a showing dialog. */
	public static String describe(Activity act) {
		StringBuilder sb = new StringBuilder("== ").append(act.getClass().getSimpleName());
		View title = act.findViewById(R.id.txvTitleBarText);
		if (title instanceof TextView) sb.append(" | title: ").append(((TextView) title).getText());
		StringBuilder buttons = new StringBuilder();
		if (act.getWindow() != null) collectButtons(act.getWindow().getDecorView(), buttons);
		sb.append("\n   buttons:").append(buttons);
		String dialogs = dialogText(act);
		if (dialogs.length() > 0) sb.append("\n   dialog:").append(dialogs);
		return sb.toString();
	}

	/** The text and buttons of the dialogs showing over the activity. */
	public static String dialogText(Activity act) {
		StringBuilder text = new StringBuilder();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Only dialogs still showing and owned by act count; dialogs of earlier screens stay
			// in the shown list.
			if (dialog.isShowing() && ownerOf(dialog) == act) collectText(dialog.getWindow().getDecorView(), text);
		}
		return text.toString();
	}

	private static Context ownerOf(Dialog dialog) {
		Context c = dialog.getContext();
		while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
		return c;
	}

	private static void collectButtons(View v, StringBuilder out) {
		// A view that is not visible is skipped together with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof Button) {
			out.append(" [").append(((Button) v).getText()).append(']');
		} else if (v instanceof ImageButton) {
			// ImageButtons have no text, so they are named by their resource id.
			out.append(" [").append(idName(v)).append(']');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collectButtons(g.getChildAt(i), out);
		}
	}

	private static void collectText(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			// Buttons are shown in brackets and other text in quotes, for example [OK] and
			// "Saved".
			out.append(v instanceof Button ? " [" : " \"").append(((TextView) v).getText()).append(v instanceof Button ? "]" : "\"");
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), out);
		}
	}

	private static String idName(View v) {
		try {
			// A view with no id or with an id not from resources throws NotFoundException, which
			// gives "?".
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Resources.NotFoundException e) {
			return "?";
		}
	}
}
