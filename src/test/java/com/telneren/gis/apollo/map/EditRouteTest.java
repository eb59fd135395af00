/*
 * Puts a route of start, two via points and destination into the RPMan singleton and opens
 * EditRoute through RouteInformation's edit key. Rows are then moved and deleted through each
 * row's menu. After Recalculate and its confirm, the map must be started for route planning,
 * EditRoute must return RESULT_OK, and RPMan must hold start, via 2 and destination. choose and
 * assertPos carry the menu taps and position checks.
 */
package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.tool.EditRoute;
import com.telneren.gis.apollo.activity.tool.RouteInformation;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmaprp.TMRPMapPos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit route reorders and deletes the route's points; Recalculate hands the new order to the map. */
@RunWith(RobolectricTestRunner.class)
public class EditRouteTest {

	@Test
	public void movedAndDeletedPointsAreSentToTheMapOnRecalculate() throws Exception {
		// RouteInformation is set up only after the map data and permissions are in place.
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		RouteInformation info = Robolectric.buildActivity(RouteInformation.class).setup().get();
		RPMan rp = RPMan.getInstance();
		// Positions are given as lon, lat in 1/360000 degree.
		rp.setOriginPos(36100000, 4900000);
		rp.addViaPos(36110000, 4910000, false);
		rp.addViaPos(36120000, 4920000, false);
		rp.setDestinationPos(36130000, 4930000);
		info.findViewById(R.id.btn_infoedit).performClick();
		// The edit request must carry a "destination" extra.
		assertTrue(shadowOf(info).peekNextStartedActivityForResult().intent.hasExtra("destination"));
		EditRoute edit = AppScreens.startNext(info, EditRoute.class).get();
		ListView rows = edit.findViewById(R.id.routeeditlist);
		// Four rows: start, via 1, via 2, destination.
		assertEquals(4, rows.getAdapter().getCount());

		choose(rows, 0, 0); // the start cannot move up
		assertEquals(AppScreens.text(edit, "editrout_not_move_top"), ShadowToast.getTextOfLatestToast());
		// Row 2 (via 2) moves to row 1, so the order is start, via 2, via 1, destination.
		choose(rows, 2, 0); // via 2 up, before via 1
		// Entry 2 is delete; the row's removal waits for the confirm pressed next.
		choose(rows, 2, 2); // delete via 1, now the third row
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		// Three rows are left: start, via 2, destination.
		assertEquals(3, rows.getAdapter().getCount());

		edit.findViewById(R.id.btn_recalculate).performClick();
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		Intent intent = AppScreens.sent(edit, TalMap.class);
		// The map must be called in the ROUTE_PLANNING state, not just started.
		assertEquals(TalMap.eMAP_STATE.ROUTE_PLANNING, intent.getIntExtra("IntentExtraString_CalledFromActivity", -1));
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// RPMan must hold the edited order, not the one set at the start.
		assertPos(36100000, 4900000, rp.getOriginPos());
		assertEquals(1, rp.getViaPosList().size());
		assertPos(36120000, 4920000, rp.getViaPosList().get(0));
		assertPos(36130000, 4930000, rp.getDestinationPos());
	}

	/** Taps a row of the route list and picks an entry of the edit menu it opens. */
	private static void choose(ListView rows, int row, int entry) {
		// idle lets the row's menu dialog appear before getLatestDialog reads it; the second idle
		// runs the picked entry's work.
		shadowOf(rows).performItemClick(row);
		AppScreens.idle();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(entry);
		AppScreens.idle();
	}

	private static void assertPos(int lon, int lat, TMRPMapPos pos) {
		// Compares the lon and lat fields of the TMRPMapPos directly.
		assertEquals(lon, pos.lon);
		assertEquals(lat, pos.lat);
	}
}
