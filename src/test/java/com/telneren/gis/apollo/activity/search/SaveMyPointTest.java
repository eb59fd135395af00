package com.telneren.gis.apollo.activity.search;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** SaveMyPoint writes the user's points to USERDATA/mypoint.db. */
@RunWith(RobolectricTestRunner.class)
public class SaveMyPointTest {

	/** A place from Coordinates or the map's point menu: a position without a name. */
	private static POIItem unnamed(int lon, int lat) {
		POIItem place = new POIItem();
		// A fresh POIItem with only its position set, and no name.
		place.lon = lon;
		place.lat = lat;
		return place;
	}

	@Test
	public void savesTwoPointsAndAHome() throws Exception {
		MyPlaces.device();

		// a shopping-centre search result, saved from the name dialog under its own name
		SaveMyPoint first = MyPlaces.openSave(MyPlaces.result("Central World", 36196642, 4962124, 30000));
		// Positive on the name dialog accepts the name it offers.
		AppScreens.press(BUTTON_POSITIVE);
		assertEquals(AppScreens.text(first, "savemypoint_savecomplete"), ShadowToast.getTextOfLatestToast());
		assertTrue(first.isFinishing());

		// a place without a name: the dialog offers the time of day as its name
		MyPlaces.openSave(unnamed(36180000, 4950000));
		String offered = ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_contents)).getText().toString();
		// The offered name varies with the clock, so only its shape of fourteen digits is checked.
		assertTrue(offered, offered.matches("\\d{14}"));
		AppScreens.press(BUTTON_POSITIVE);

		// home: type picked in the type dialog, kept when the device turns, saved with the Save key
		// and its confirm
		SaveMyPoint home = MyPlaces.openSave(MyPlaces.result("My house", 36200000, 4970000, -1));
		MyPlaces.pickType(home, 1);
		// Calling onConfigurationChanged directly turns the device without recreating the
		// activity. The picked type must survive it.
		home.onConfigurationChanged(home.getResources().getConfiguration());
		home.findViewById(R.id.btn_save).performClick();
		AppScreens.idle();
		AppScreens.press(BUTTON_POSITIVE);
		assertTrue(home.isFinishing());

		assertEquals(Arrays.asList("Central World|36196642|4962124|3", offered + "|36180000|4950000|0",
				"My house|36200000|4970000|1"), MyPlaces.rows("mypoint.db", "tblmypoint"));
	}

	@Test
	public void oneHomeAndASecondSaveAtTheSamePlaceUpdatesItsRow() throws Exception {
		MyPlaces.device();
		MyPlaces.saveAsType(MyPlaces.openSave(MyPlaces.result("Old house", 36200000, 4970000, -1)), 1);
		// A second home makes the first an ordinary point of type 0 instead of adding a second
		// home.
		MyPlaces.saveAsType(MyPlaces.openSave(MyPlaces.result("New house", 36210000, 4980000, -1)), 1);
		// the same place again, now as a company (position 30 in the type list, type 32)
		MyPlaces.saveAsType(MyPlaces.openSave(MyPlaces.result("Works", 36210000, 4980000, -1)), 30);

		// Three saves leave two rows: the save at New house's position replaced that row's name
		// and type.
		assertEquals(Arrays.asList("Old house|36200000|4970000|0", "Works|36210000|4980000|32"),
				MyPlaces.rows("mypoint.db", "tblmypoint"));
	}

	@Test
	public void saveWithAnEmptyNameIsRefused() throws Exception {
		MyPlaces.device();
		SaveMyPoint screen = MyPlaces.openSave(unnamed(36180000, 4950000));
		// Negative closes the name dialog and leaves the name empty.
		AppScreens.press(BUTTON_NEGATIVE); // the name dialog closed without a name
		screen.findViewById(R.id.btn_save).performClick();

		assertEquals(AppScreens.text(screen, "g_savemypoint_noname"), ShadowToast.getTextOfLatestToast());
		// A refused save keeps the screen open and writes no row.
		assertFalse(screen.isFinishing());
		assertEquals(Collections.emptyList(), MyPlaces.rows("mypoint.db", "tblmypoint"));
	}
}
