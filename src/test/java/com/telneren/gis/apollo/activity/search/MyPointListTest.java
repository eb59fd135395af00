package com.telneren.gis.apollo.activity.search;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** SearchList_DB_MyPoint lists the saved points; POIDetail_MyPoint shows one on the map, changes its type and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class MyPointListTest {

	@Test
	public void listsTheSavedPointsAndDeletesOne() throws Exception {
		Context app = MyPlaces.device();
		MyPlaces.openSave(MyPlaces.result("Alpha", 36196642, 4962124, 30000));
		// Each point is confirmed at once as the screen starts it; Bravo's row below shows type 3.
		AppScreens.press(BUTTON_POSITIVE);
		MyPlaces.openSave(MyPlaces.result("Bravo", 36180000, 4950000, 30000));
		AppScreens.press(BUTTON_POSITIVE);

		// grid item 0 starts the list without extras: newest first, then by name with the sort key
		ActivityController<SearchList_DB_MyPoint> screen =
				Robolectric.buildActivity(SearchList_DB_MyPoint.class, new Intent(app, SearchList_DB_MyPoint.class)).setup();
		SearchList_DB_MyPoint list = screen.get();
		// Bravo was saved last, so it comes first.
		assertEquals(Arrays.asList("Bravo", "Alpha"), MyPlaces.shown(list));
		list.findViewById(R.id.imbSortByAlphabet).performClick();
		assertEquals(Arrays.asList("Alpha", "Bravo"), MyPlaces.shown(list));

		shadowOf((ListView) list.findViewById(R.id.lvPoiList)).performItemClick(0);
		// Stop the list as happens when the detail covers it, so the restart and resume below
		// match.
		screen.pause().stop();
		// Row 0 of the name order is Alpha.
		POIDetail_MyPoint detail = AppScreens.startNext(list, POIDetail_MyPoint.class).get();

		detail.findViewById(R.id.btn_map).performClick();
		Intent map = AppScreens.sent(detail, TalMap.class);
		assertEquals(15, map.getIntExtra("IntentExtraString_CalledFromActivity", -1));
		// Alpha's stored lon reaches the map unchanged.
		assertEquals(36196642, map.getIntExtra("IntentExtraString_SearchResultLon", -1));

		// a new type from the type row's dialog is written at once (company: position 30, type 32)
		ListView rows = detail.findViewById(R.id.poiinfolist);
		rows.getAdapter().getView(4, null, rows).findViewById(R.id.img_edit).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(30);
		// Written at once, without Save.
		assertEquals("Alpha|36196642|4962124|32", MyPlaces.rows("mypoint.db", "tblmypoint").get(0));

		// the delete key (the save soft key) needs the licence: the method it runs, then its confirm
		detail.onSoftKeyClicked_Save();
		AppScreens.press(BUTTON_POSITIVE);
		assertTrue(detail.isFinishing());
		assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("delete item", false));

		// Restart, then the result, then resume: the order in which an activity gets a result on
		// return.
		screen.restart();
		shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		screen.resume();
		// The list reloads after the delete result, so only Bravo is left.
		assertEquals(Collections.singletonList("Bravo"), MyPlaces.shown(list));
		assertEquals(Collections.singletonList("Bravo|36180000|4950000|3"), MyPlaces.rows("mypoint.db", "tblmypoint"));
	}
}
