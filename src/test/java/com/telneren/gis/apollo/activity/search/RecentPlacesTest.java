/*
 * Follows a recent place from creation to deletion. POIDetail's Map key starts TalMap, which
 * writes the place into tblrecent of recent.db. SearchList_DB_Recent lists it, and a row click
 * opens POIDetail_Recent, whose delete and confirm finish it with a "delete item" result. The list
 * is paused and stopped while the detail is in front, then restarted, handed the result and
 * resumed, as Android would do. It must then show only its not-found row while the table is empty.
 */
package com.telneren.gis.apollo.activity.search;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.widget.ListView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The map opened for a search result writes recent.db; SearchList_DB_Recent lists it, POIDetail_Recent deletes it. */
@RunWith(RobolectricTestRunner.class)
public class RecentPlacesTest {

	@Test
	public void openingAResultOnTheMapAddsARecentPlaceThatCanBeDeleted() throws Exception {
		Context app = MyPlaces.device();
		// a search list opens the result's detail; its Map key opens the map there
		Intent result = new Intent(app, POIDetail.class);
		result.putExtra("POIItem", MyPlaces.result("Central World", 36196642, 4962124, 30000));
		POIDetail detail = Robolectric.buildActivity(POIDetail.class, result).setup().get();
		detail.findViewById(R.id.btn_map).performClick();
		AppScreens.startNext(detail, TalMap.class);
		// The row is written in the background; an SQLiteException while the database is still
		// being written counts as not yet there.
		RunningApp.await("the recent place", () -> {
			try {
				return !MyPlaces.rows("recent.db", "tblrecent").isEmpty();
			} catch (SQLiteException stillWriting) {
				return false;
			}
		});
		// Each row reads as its columns joined by "|": name, lon, lat and a fourth column.
		assertEquals(Collections.singletonList("Central World|36196642|4962124|-1"), MyPlaces.rows("recent.db", "tblrecent"));

		// grid item 3 starts the list without extras
		ActivityController<SearchList_DB_Recent> screen =
				Robolectric.buildActivity(SearchList_DB_Recent.class, new Intent(app, SearchList_DB_Recent.class)).setup();
		SearchList_DB_Recent list = screen.get();
		assertEquals(Collections.singletonList("Central World"), MyPlaces.shown(list));
		shadowOf((ListView) list.findViewById(R.id.lvPoiList)).performItemClick(0);
		// The list leaves the foreground before the detail starts, so restart and resume later
		// follow a valid lifecycle.
		screen.pause().stop();
		POIDetail_Recent recent = AppScreens.startNext(list, POIDetail_Recent.class).get();

		// the save soft key needs the licence: the method it runs, "delete" in its menu, then the confirm
		recent.onSoftKeyClicked_Save();
		// Entry 1 of the soft-key menu is the delete entry.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		AppScreens.idle();
		AppScreens.press(BUTTON_POSITIVE);
		assertTrue(recent.isFinishing());
		assertTrue(shadowOf(recent).getResultIntent().getBooleanExtra("delete item", false));

		screen.restart();
		// Delivers the detail's result code and intent to the list as its onActivityResult.
		shadowOf(list).receiveResult(recent.getIntent(), shadowOf(recent).getResultCode(), shadowOf(recent).getResultIntent());
		screen.resume();
		// The expected row is built the way the list builds its not-found item, so the check
		// doesn't depend on that string's text.
		POIItem notFound = new POIItem();
		notFound.setNotFound(list);
		assertEquals(Collections.singletonList(notFound.getName()), MyPlaces.shown(list));
		assertEquals(Collections.emptyList(), MyPlaces.rows("recent.db", "tblrecent"));
	}
}
