/*
 * Fills the RPMan singleton with an origin, one via point and a destination, then presses
 * RouteInformation's Save twice: once with the name left empty and once with a name. The empty
 * name gives a toast, keeps the screen open and writes no row. The named save writes exactly one
 * row and finishes the screen. The rows helper reads all of tblRoute through a fresh
 * MyRouteDBHelper on each call.
 */
package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.tool.MyRouteDBHelper;
import com.telneren.gis.apollo.activity.tool.RouteInformation;
import com.telneren.gis.apollo.route.RPMan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Route information's Save: the route's points go into USERDATA/Route/myroute.db under the name given. */
@RunWith(RobolectricTestRunner.class)
public class RouteSaveTest {

	@Test
	public void saveWritesTheRouteUnderItsNameAndRefusesAnEmptyName() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		// The screen is built before the points are set, so the saved values show that Save reads
		// RPMan when it is clicked, not when the screen starts.
		RouteInformation info = Robolectric.buildActivity(RouteInformation.class).setup().get();
		// the points of the route last searched
		RPMan.getInstance().setOriginPos(36196642, 4962124);
		RPMan.getInstance().addViaPos(36198000, 4965000, false);
		RPMan.getInstance().setDestinationPos(36200000, 4970000);

		info.findViewById(R.id.btn_infosave).performClick();
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		// The dialog is confirmed with its name field untouched, which is the empty-name case.
		assertEquals(AppScreens.text(info, "route_no_filename"), ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());
		assertEquals(0, rows(info).getCount());

		info.findViewById(R.id.btn_infosave).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_contents)).setText("To the office");
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(info.isFinishing());
		Cursor c = rows(info);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// Columns are read by index: 0 is the _id, then 1 is the name, 2 the origin, 3 the
		// destination and 4 the via point, each position stored as two integers joined by a bar.
		assertEquals("To the office", c.getString(1));
		assertEquals("36196642|4962124", c.getString(2));
		assertEquals("36200000|4970000", c.getString(3));
		assertEquals("36198000|4965000", c.getString(4));
		// A single via point fills only column 4, so column 5 stays empty.
		assertEquals("", c.getString(5));
		c.close();
	}

	private static Cursor rows(RouteInformation info) {
		return new MyRouteDBHelper(info).getReadableDatabase().rawQuery("SELECT * FROM tblRoute", null);
	}
}
