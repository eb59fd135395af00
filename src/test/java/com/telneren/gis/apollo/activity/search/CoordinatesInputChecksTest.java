/*
 * Opens Coordinates on a running app and presses Map first with empty fields, then with a zero
 * latitude. Each press shows the coordinates_emty_data toast and starts no activity. Then a DMS
 * entry with empty minutes is switched back to the degree tab, the degree fields keep what was
 * typed, and Map sends that degree value.
 */
package com.telneren.gis.apollo.activity.search;

import static com.telneren.gis.apollo.activity.search.SearchScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Coordinates' checks on what is typed: missing or zero values, an unfinished DMS entry. */
@RunWith(RobolectricTestRunner.class)
public class CoordinatesInputChecksTest {

	@Test
	public void missingOrZeroCoordinatesAreRefused() throws Exception {
		MainMenu menu = RunningApp.start().get();
		Coordinates coord = open(new Intent(menu, Coordinates.class), Coordinates.class);
		String refused = AppScreens.text(coord, "coordinates_emty_data");

		coord.findViewById(R.id.btn_map).performClick();
		assertEquals(refused, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(coord).getNextStartedActivity());

		// The reset means the next toast must come from the second press, because the first
		// press's toast would otherwise still satisfy the check.
		ShadowToast.reset();
		// A latitude of 0 is refused even though the longitude, 100.5, is filled.
		type(coord, R.id.txt_degree_lat, "0");
		type(coord, R.id.txt_degree_lon, "100");
		type(coord, R.id.txt_degree_lon_dec, "5");
		coord.findViewById(R.id.btn_map).performClick();
		assertEquals(refused, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(coord).getNextStartedActivity());

		// a DMS entry with no minutes is not converted: the degree tab keeps what it had
		type(coord, R.id.txt_degree_lat, "13");
		type(coord, R.id.txt_degree_lat_dec, "75");
		// Switching to the DMS tab fills its fields from the degree entry, and the test then
		// clears the minutes.
		coord.findViewById(R.id.dms_view).performClick();
		type(coord, R.id.txt_lat_m, "");
		type(coord, R.id.txt_lat_s, "10");
		coord.findViewById(R.id.degree_view).performClick();
		assertEquals("13", ((EditText) coord.findViewById(R.id.txt_degree_lat)).getText().toString());
		assertEquals("75", ((EditText) coord.findViewById(R.id.txt_degree_lat_dec)).getText().toString());
		coord.findViewById(R.id.btn_map).performClick();
		// The unchanged degree entry 13.75 gives 13.75 × 360000 = 4950000.
		assertEquals(4950000, shadowOf(coord).getNextStartedActivity().getIntExtra("IntentExtraString_SearchResultLat", -1));
	}
}
