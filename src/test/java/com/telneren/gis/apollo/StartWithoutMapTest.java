/*
 * Runs the same start as StartTest with storage in place but no map data. Splash then stays open
 * showing its SD-card alert, and ApolloUtil.noMapData is set to true.
 */
package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.PermissionRequestActivity;
import com.telneren.gis.apollo.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start on a device without map data: Splash stays on its no-map path. */
@RunWith(RobolectricTestRunner.class)
public class StartWithoutMapTest {

	@Test
	public void splashShowsItsNoMapDialog() {
		// placeStorage stands where StartTest calls placeMapData, and that is the only change in
		// the setup.
		AppScreens.placeStorage();
		AppScreens.grantPermissions();

		Activity launcher = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
		MainMenu menu = AppScreens.startNext(launcher, MainMenu.class).get();
		Splash splash = AppScreens.startNext(menu, Splash.class).get();
		String screen = AppScreens.describe(splash);
		System.out.println(screen);

		// Splash does not finish on this path, so MainMenu never receives a result.
		assertFalse(splash.isFinishing());
		assertTrue(AppScreens.dialogText(splash).contains(AppScreens.text(splash, "g_sdcard_in_alert_message")));
		assertEquals(true, ApolloUtil.noMapData);
	}
}
