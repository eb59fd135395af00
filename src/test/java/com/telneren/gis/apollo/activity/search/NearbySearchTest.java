/*
 * Checks that, once the device has a GPS fix, the gas-station key on NearBy starts
 * SearchList_POI_Nearby for request code 1 with a query centred on that fix, and that the list
 * opened from that same intent titles itself with the chosen type and shows only the not-found
 * row.
 */
package com.telneren.gis.apollo.activity.search;

import static com.telneren.gis.apollo.activity.search.SearchScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** NearBy with a GPS fix → SearchList_POI_Nearby for the type chosen (gas stations). */
@RunWith(RobolectricTestRunner.class)
public class NearbySearchTest {

	@Test
	public void chosenTypeSearchesAroundTheGpsFix() throws Exception {
		MainMenu menu = RunningApp.start().get();
		// The fix reaches the app's LocationManager before NearBy opens, so the key press below
		// already has a current position.
		gpsFix(menu, 13.75, 100.5);
		NearBy nearby = open(new Intent(menu, NearBy.class), NearBy.class);

		nearby.findViewById(R.id.btn_gasstation).performClick();
		// Takes the request off the shadow's queue, so it can only be read once here.
		ShadowActivity.IntentForResult sent = shadowOf(nearby).getNextStartedActivityForResult();
		assertEquals(1, sent.requestCode);
		SearchPOIInfo query = sent.intent.getParcelableExtra("SearchInfo");
		assertEquals(1, query.getNearbyType());
		// the fix in 1/360000 degree
		assertEquals(36180000, query.getCenterLon());
		// 13.75 × 360000 = 4950000 and 100.5 × 360000 = 36180000, so both axes use the same scale.
		assertEquals(4950000, query.getCenterLat());

		// Runs the list with the exact intent NearBy sent, then waits until its progress dialog is
		// gone.
		SearchList_POI_Nearby list = open(sent.intent, SearchList_POI_Nearby.class);
		assertEquals(AppScreens.text(list, "nearby_gasstation"), AppScreens.shown(list, R.id.txvTitleBarText));
		assertEquals(List.of(AppScreens.text(list, "g_notfound")), AppScreens.rows(list, R.id.lvPoiList));
	}
}
