/*
 * Types a latitude and longitude into MainMenu's search box, presses Search, and opens TalMap from
 * the intent that Search sends. Opened this way, the map reports HOME as its state. Back then
 * finishes the map and leaves the shared state at LAST_CAR_POSITION.
 */
package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The map opened at a point (state 6), as MainMenu's search box opens it for coordinates. */
@RunWith(RobolectricTestRunner.class)
public class PointMapTest {

	@Test
	public void coordinatesInTheSearchBoxOpenTheMapAtThatPoint() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		((EditText) menu.findViewById(R.id.edtSearchText)).setText("13.75N 100.5E");
		menu.findViewById(R.id.btnSearch).performClick();
		Intent intent = AppScreens.sent(menu, TalMap.class);

		ActivityController<TalMap> map = Robolectric.buildActivity(TalMap.class, intent).setup();
		AppScreens.idle();
		assertEquals(TalMap.eMAP_STATE.HOME, TalMap.GetActState());
		// Back leaves the point for the car-position map
		MapKit.back(map.get());
		assertTrue(map.get().isFinishing());
		// The static state is read after the map has finished, so it reflects what Back set, not a
		// live map.
		assertEquals(TalMap.eMAP_STATE.LAST_CAR_POSITION, TalMap.GetActState());
	}
}
