package com.telneren.gis.apollo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.PermissionRequestActivity;
import com.telneren.gis.apollo.activity.Splash;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Test helper for the jobs that need the app running: the start a user makes, and waiting for server answers. */
public final class RunningApp {
	/**
	 * Only static helpers: the class is never instantiated.
	 */
	private RunningApp() {}

	/** Launcher → MainMenu → Splash → back in MainMenu, with map data installed (as StartTest). */
	public static ActivityController<MainMenu> start() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		// Permissions are granted beforehand, so the launcher goes straight on to MainMenu during
		// setup.
		Activity launcher = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
		ActivityController<MainMenu> menu = AppScreens.startNext(launcher, MainMenu.class);
		Splash splash = AppScreens.startNext(menu.get(), Splash.class).get();
		// Robolectric does not deliver Splash's result by itself: hand its result code back to
		// MainMenu as if Splash had finished.
		shadowOf(menu.get()).receiveResult(splash.getIntent(), shadowOf(splash).getResultCode(), null);
		// Run what MainMenu posts on the result before the caller looks at the screen.
		AppScreens.idle();
		return menu;
	}

	/** The showing dialog whose text holds the app's string `key`. */
	public static AlertDialog dialog(Context context, String key) {
		return dialogWith(AppScreens.text(context, key));
	}

	/** The showing dialog whose text holds `text`. */
	public static AlertDialog dialogWith(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only a showing AlertDialog matches; the first match in shown order wins.
			if (d instanceof AlertDialog && d.isShowing() && textOf(d.getWindow().getDecorView()).contains(text)) return (AlertDialog) d;
		}
		// A missing dialog fails the test here instead of returning null.
		throw new AssertionError("no dialog showing " + text);
	}

	/**
	 * Text of every TextView under v, one child per line, depth first; any other view that is not
	 * a group gives "".
	 */
	private static String textOf(View v) {
		if (v instanceof TextView) return ((TextView) v).getText().toString();
		StringBuilder text = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) text.append(textOf(((ViewGroup) v).getChildAt(i))).append('\n');
		return text.toString();
	}

	/** Runs the main looper until the condition holds (answers from servers arrive on other threads). */
	public static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 50 ms, about 10 s plus the time idling and checks take.
		for (int i = 0; i < 200; i++) {
			// Idle before each check so posted callbacks run; a condition already true returns
			// without sleeping.
			AppScreens.idle();
			if (condition.getAsBoolean()) return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for " + what);
	}
}
