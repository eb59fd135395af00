package com.telneren.gis.apollo.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.activity.TalMap;

import org.robolectric.shadows.ShadowDialog;

/** Test helper for the map and route screens. */
final class MapKit {
	private MapKit() {}

	/** The intent `from` asked Android to start, checked to be for `type`. */
	static Intent sent(Activity from, Class<? extends Activity> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError(from.getClass().getSimpleName() + " did not start " + type.getSimpleName() + ": " + intent);
		}
		return intent;
	}

	/** Presses a button (DialogInterface.BUTTON_*) of the alert dialog shown last. */
	static void press(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		AppScreens.idle();
	}

	/** The Back key, pressed and released. */
	static void back(Activity act) {
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppScreens.idle();
	}

	/** The app's text for a string key in the current display language. */
	static String text(Context context, String key) {
		return TalMap.GetCtrlMan().GetDLMan().GetRString(context, key);
	}
}
