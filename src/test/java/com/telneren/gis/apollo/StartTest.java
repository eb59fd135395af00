/*
 * Drives the launcher start by hand and checks each hand-off on the way. PermissionRequestActivity
 * starts MainMenu, MainMenu requests Splash for a result with code 0, Splash finishes at once with
 * RESULT_OK, and the test passes that result back to MainMenu. Once the main looper has run, the
 * grid has eight items, only item 4 has a click listener, and the licence check has left a dialog
 * asking for the e-mail. The printed screen descriptions go only to standard output, and no
 * assertion reads them.
 */
package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.PermissionRequestActivity;
import com.telneren.gis.apollo.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start from the launcher: permissions → MainMenu → Splash → back in MainMenu (map data installed). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherReachesMainMenuThroughSplash() throws Exception {
		// Map data and permissions are placed before the first activity is built, so the launcher
		// already finds them.
		AppScreens.placeMapData();
		AppScreens.grantPermissions();

		Activity launcher = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
		System.out.println(AppScreens.describe(launcher));
		MainMenu menu = AppScreens.startNext(launcher, MainMenu.class).get();
		System.out.println(AppScreens.describe(menu));

		// peek reads the queued request without removing it, and its intent is reused for
		// receiveResult below.
		ShadowActivity.IntentForResult splashRequest = shadowOf(menu).peekNextStartedActivityForResult();
		assertEquals(Splash.class.getName(), splashRequest.intent.getComponent().getClassName());
		assertEquals(0, splashRequest.requestCode);
		Splash splash = AppScreens.startNext(menu, Splash.class).get();
		System.out.println(AppScreens.describe(splash));
		// With map data present, Splash has finished and set RESULT_OK before setup returns.
		assertTrue(splash.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());

		// Robolectric does not hand a finished activity's result back by itself, so the test
		// delivers it and then idles to run what MainMenu posts.
		shadowOf(menu).receiveResult(splashRequest.intent, Activity.RESULT_OK, null);
		AppScreens.idle();
		System.out.println(AppScreens.describe(menu));

		GridView grid = menu.findViewById(R.id.grlFunctionMenu);
		assertEquals(8, grid.getAdapter().getCount());
		// unlicensed: only online content (item 4) reacts
		for (int i = 0; i < 8; i++) {
			// A null convertView makes the adapter build a fresh item view for each position.
			View item = grid.getAdapter().getView(i, null, grid).findViewById(R.id.main_menu_button);
			if (i == 4) assertTrue(item.hasOnClickListeners());
			else assertTrue("item " + i, !item.hasOnClickListeners());
		}
		// the licence check ran: unlicensed, the app asks for the e-mail to register
		assertTrue(!ApolloUtil.mLicense);
		// ApolloUtil.mLicense is static, so this reads the state the start left behind.
		assertTrue(AppScreens.dialogText(menu).contains(AppScreens.text(menu, "authen_email_message")));
	}
}
