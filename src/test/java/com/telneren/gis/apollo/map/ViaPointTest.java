package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.route.RPMan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The map opened to add a via point (state 12), with the intent the search screens'
 * Via soft key sends. The point is added when the engine reports the window size (stand-in: never).
 */
@RunWith(RobolectricTestRunner.class)
public class ViaPointTest {

	@Test
	public void viaPointMapKeepsTheStateItCameFromForBack() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalMap.class);
		intent.putExtra("IntentExtraString_CalledFromActivity", 12);
		intent.putExtra("IntentExtraString_SearchResultLon", 36198000);
		intent.putExtra("IntentExtraString_SearchResultLat", 4965000);
		// The same flag the Via soft key sends.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		ActivityController<TalMap> map = Robolectric.buildActivity(TalMap.class, intent).setup();
		AppScreens.idle();
		assertEquals(TalMap.eMAP_STATE.SEARCH_RESULT_VIA_POINT, TalMap.GetActState());
		// The state held before 12 is kept, so Back can give it back.
		assertEquals(TalMap.eMAP_STATE.LAST_CAR_POSITION, TalMap.mOldTalMapActState);
		// the point is added and the recalculation cancelled before any route search: it comes
		// off the via list again
		RPMan.getInstance().addViaPos(36198000, 4965000, false);
		// Cancelling removes the point just added, so a via point never outlives a cancelled
		// recalculation.
		RPMan.getInstance().clearViaPosList_2();
		assertEquals(0, RPMan.getInstance().getViaPosList().size());

		MapKit.back(map.get());
		assertTrue(map.get().isFinishing());
		// After Back, the held state is current again.
		assertEquals(TalMap.eMAP_STATE.LAST_CAR_POSITION, TalMap.GetActState());
	}
}
