/*
 * Builds by hand the intent TalMap receives for a search result: state code 11, the result's
 * position and name, and the POIItem itself. It starts the map with that intent. The map enters
 * SEARCH_RESULT_MAP, and Back finishes it. After pause, stop and destroy, the shared state reads
 * LAST_CAR_POSITION.
 */
package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The map opened for a search result (state 11), with the intent POIDetail's Map soft key sends. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultMapTest {

	@Test
	public void searchResultMapBackRestoresTheState() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		// Of these values, only the position and the name are passed on again as separate extras;
		// the whole item also travels under the POIItem key.
		POIItem poi = new POIItem(36200000, 4970000, 77, 1010000, "10", "021234567",
				"Test Cafe", "Test Road", "Bang Rak", "", "", "", "");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalMap.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("IntentExtraString_CalledFromActivity", 11);
		intent.putExtra("IntentExtraString_SearchResultLon", poi.getLon());
		intent.putExtra("IntentExtraString_SearchResultLat", poi.getLat());
		intent.putExtra("IntentExtraString_SearchResultName", poi.getName());
		intent.putExtra("POIItem", poi);

		ActivityController<TalMap> map = Robolectric.buildActivity(TalMap.class, intent).setup();
		AppScreens.idle();
		assertEquals(TalMap.eMAP_STATE.SEARCH_RESULT_MAP, TalMap.GetActState());

		// Back closes the result map and gives back the state held before it
		MapKit.back(map.get());
		assertTrue(map.get().isFinishing());
		// The state is read only after the full teardown, so the check covers anything that pause,
		// stop or destroy set as well as what Back set.
		map.pause().stop().destroy();
		assertEquals(TalMap.eMAP_STATE.LAST_CAR_POSITION, TalMap.GetActState());
	}
}
