package com.telneren.gis.apollo.map;

import android.app.Activity;
import android.view.KeyEvent;

import com.telneren.gis.apollo.AppScreens;

/** Test helper for the map and route screens. */
final class MapKit {
	/**
	 * Never instantiated; it only holds static helpers.
	 */
	private MapKit() {}

	/** The Back key, pressed and released. */
	static void back(Activity act) {
		// Down and up are both sent, as a real press sends them. The idle lets whatever the key
		// posted run before the caller asserts.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppScreens.idle();
	}
}
