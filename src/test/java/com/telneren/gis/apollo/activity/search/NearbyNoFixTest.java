package com.telneren.gis.apollo.activity.search;

import static com.telneren.gis.apollo.activity.search.SearchScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * NearBy's GPS check: a fix older than five minutes is no fix. The app's gps package is instrumented so that
 * the time it reads is the device clock the test moves on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.telneren.gis.apollo.gps")
public class NearbyNoFixTest {

	@Test
	public void withoutAFreshFixNearbyOnlySaysGpsIsUnavailable() throws Exception {
		MainMenu menu = RunningApp.start().get();
		NearBy nearby = open(new Intent(menu, NearBy.class), NearBy.class);
		// Two seconds past the five-minute limit, so no fix the app may hold still counts as fresh
		// and the check is not sitting on the boundary.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(5).plusSeconds(2));
		AppScreens.idle();

		for (int button : NearBy.BUTTONS) {
			nearby.findViewById(button).performClick();
			assertEquals(AppScreens.text(nearby, "g_gps_unavailable"), ShadowToast.getTextOfLatestToast());
			// Each button must refuse with the toast and start no screen at all.
			assertNull(shadowOf(nearby).getNextStartedActivity());
		}

		// A fresh fix after the clock moved makes the same screen search again, so the refusals
		// above came from the fix's age.
		gpsFix(menu, 13.75, 100.5);
		nearby.findViewById(R.id.btn_bank).performClick();
		AppScreens.sent(nearby, SearchList_POI_Nearby.class);
	}
}
