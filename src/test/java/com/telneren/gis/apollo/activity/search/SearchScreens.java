package com.telneren.gis.apollo.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.PermissionRequestActivity;
import com.telneren.gis.apollo.activity.Splash;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the search screens: the started app, screens opened with the app's intents, what they show. */
final class SearchScreens {
	private SearchScreens() {}

	/** Map data installed, permissions granted, launcher → MainMenu → Splash → back in MainMenu (unlicensed). */
	static MainMenu startApp() throws Exception {
		return startMainMenu().get();
	}

	/** {@link #startApp()}, with MainMenu's controller to move it through its lifecycle. */
	static ActivityController<MainMenu> startMainMenu() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		Activity launcher = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
		ActivityController<MainMenu> screen = AppScreens.startNext(launcher, MainMenu.class);
		MainMenu menu = screen.get();
		ShadowActivity.IntentForResult splash = shadowOf(menu).peekNextStartedActivityForResult();
		AppScreens.startNext(menu, Splash.class);
		shadowOf(menu).receiveResult(splash.intent, Activity.RESULT_OK, null);
		AppScreens.idle();
		return screen;
	}

	/** Opens the screen `from` asked Android to start and waits for its search task. */
	static <T extends Activity> T openNext(Activity from, Class<T> type) throws InterruptedException {
		Intent intent = sent(from, type);
		shadowOf(from).getNextStartedActivity();
		return open(intent, type);
	}

	/** The intent `from` sent last, checked to be for `type`, left in place. */
	static Intent sent(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
		return intent;
	}

	/** Starts a screen with the given intent and waits until its background search has ended. */
	static <T extends Activity> T open(Intent intent, Class<T> type) throws InterruptedException {
		T act = Robolectric.buildActivity(type, intent).setup().get();
		for (int i = 0; i < 500 && searching(act); i++) {
			Thread.sleep(20);
			AppScreens.idle();
		}
		AppScreens.idle();
		return act;
	}

	private static boolean searching(Activity act) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			Context c = d.getContext();
			while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
			if (d instanceof ProgressDialog && d.isShowing() && c == act) return true;
		}
		return false;
	}

	/** A fix from the device's GPS, delivered by the LocationManager the app registered with. */
	static void gpsFix(Activity act, double lat, double lon) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) act.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fix);
		AppScreens.idle();
	}

	static void type(Activity act, int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	/** The names in a result list's rows. */
	static List<String> rows(Activity act, int listId) {
		ListView list = act.findViewById(listId);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((POIItem) list.getAdapter().getItem(i)).getName());
		return names;
	}

	/** The app's text for a string key in the language it shows. */
	static String text(Activity act, String key) {
		return new DisplayLangMan().GetRString(act, key);
	}
}
