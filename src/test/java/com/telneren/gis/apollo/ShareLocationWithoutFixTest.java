package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.optionmenu.OptionMenuDefaultClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Send Location needs a fix younger than five minutes; older, it says the GPS is unavailable. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.telneren.gis.apollo.gps") // its clock reads follow the emulated clock
public class ShareLocationWithoutFixTest {

	@Test
	public void staleFixIsRefused() throws Exception {
		// The start leaves no GPS position behind, so the fix's age counts from here.
		MainMenu menu = RunningApp.start().get();
		ShadowSystemClock.advanceBy(Duration.ofMinutes(6)); // no GPS position since the start

		// Call the handler directly with a null item, past the menu's licence gate.
		new OptionMenuDefaultClickListener(menu).onMenuItemClicked_SendLocation(null);
		// Refused: nothing is started.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(AppScreens.text(menu, "g_gps_unavailable"), ShadowToast.getTextOfLatestToast());
	}
}
