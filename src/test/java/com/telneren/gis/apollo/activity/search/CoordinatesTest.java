/*
 * Opens Coordinates on a running app and types a point on the degree tab, where each fraction goes
 * in a separate field without a point. Switching tabs converts the values to DMS, and after an
 * edit there, switching back converts them to degrees. Map then sends TalMap the point in
 * 1/360000-degree units, with a name built from those units. Navi, Via and Save are checked last
 * while the app is unlicensed.
 */
package com.telneren.gis.apollo.activity.search;

import static com.telneren.gis.apollo.activity.search.SearchScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coordinates converts degrees ⇄ degrees-minutes-seconds as typed and opens the map at the point. */
@RunWith(RobolectricTestRunner.class)
public class CoordinatesTest {

	@Test
	public void typedCoordinatesAreConvertedAndShownOnTheMap() throws Exception {
		MainMenu menu = RunningApp.start().get();
		Coordinates coord = open(new Intent(menu, Coordinates.class), Coordinates.class);
		// the degree tab is first
		type(coord, R.id.txt_degree_lat, "13");
		// 13 with fraction "7625" means 13.7625.
		type(coord, R.id.txt_degree_lat_dec, "7625");
		type(coord, R.id.txt_degree_lon, "100");
		type(coord, R.id.txt_degree_lon_dec, "5125");
		coord.findViewById(R.id.dms_view).performClick();
		// 0.7625° × 60 = 45.75', giving 45 minutes, and 0.75' × 60 = 45", giving 45 seconds and 0
		// in the ms field. For longitude, 0.5125 × 60 = 30.75', giving 30' and 45".
		assertFields(coord, "13", "45", "45", "0", R.id.txt_lat_d, R.id.txt_lat_m, R.id.txt_lat_s, R.id.txt_lat_ms);
		assertFields(coord, "100", "30", "45", "0", R.id.txt_lon_d, R.id.txt_lon_m, R.id.txt_lon_s, R.id.txt_lon_ms);

		// 13°45'30.50" = 13.758472...°, cut to six decimals
		type(coord, R.id.txt_lat_s, "30");
		// "50" in the ms field makes the seconds 30.50, and the longitude fields are left as
		// converted.
		type(coord, R.id.txt_lat_ms, "50");
		coord.findViewById(R.id.degree_view).performClick();
		// The longitude still reads 100 and 5125 because its DMS values converted back exactly.
		assertFields(coord, "13", "758472", "100", "5125", R.id.txt_degree_lat, R.id.txt_degree_lat_dec, R.id.txt_degree_lon, R.id.txt_degree_lon_dec);

		coord.findViewById(R.id.btn_map).performClick();
		Intent map = AppScreens.sent(coord, TalMap.class);
		assertEquals(11, map.getIntExtra("IntentExtraString_CalledFromActivity", -1));
		// 1/360000 degree, truncated: 13.758472° → 4953049, 100.5125° → 36184500
		assertEquals(4953049, map.getIntExtra("IntentExtraString_SearchResultLat", -1));
		assertEquals(36184500, map.getIntExtra("IntentExtraString_SearchResultLon", -1));
		assertEquals("coordinate", map.getStringExtra("IntentExtraString_SearchResultName"));
		// the name is made from the truncated point: 4953049 / 360000 = 13.7584694...
		assertEquals("N13.758469 E100.512500", ((POIItem) map.getParcelableExtra("POIItem")).getName());

		// Navi, Via and Save need the licence: unlicensed they are off and send nothing
		for (int button : new int[] {R.id.btn_navi, R.id.btn_viapoint, R.id.btn_save}) {
			// The click is still performed so that any listener starting an activity on a disabled
			// button would be caught.
			assertFalse(coord.findViewById(button).isEnabled());
			coord.findViewById(button).performClick();
			assertNull(shadowOf(coord).getNextStartedActivity());
		}
	}

	/**
	 * Matches the expected strings to ids by position, so it takes at most four ids, and with
	 * fewer ids it checks only the first values.
	 */
	private static void assertFields(Coordinates coord, String a, String b, String c, String d, int... ids) {
		String[] expected = {a, b, c, d};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(expected[i], ((EditText) coord.findViewById(ids[i])).getText().toString());
		}
	}
}
