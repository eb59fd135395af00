package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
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
	public void searchResultMapSavesTheRecentPlaceAndBackRestoresTheState() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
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

		// the place goes to the recent list, off the UI thread: read it without opening for writing
		String[] row = null;
		for (int i = 0; i < 200 && row == null; i++) {
			Thread.sleep(20);
			try (SQLiteDatabase db = SQLiteDatabase.openDatabase(ApolloString.USERDATA.getAbsoutePath() + "/recent.db", null, SQLiteDatabase.OPEN_READONLY);
					Cursor c = db.rawQuery("SELECT name, lon, lat FROM tblrecent", null)) {
				if (c.moveToFirst()) row = new String[] {plain(c, 0), plain(c, 1), plain(c, 2)};
			} catch (SQLiteException notYet) {
				// not written yet
			}
		}
		assertArrayEquals(new String[] {"Test Cafe", "36200000", "4970000"}, row);

		// Back closes the result map and gives back the state held before it
		MapKit.back(map.get());
		assertTrue(map.get().isFinishing());
		map.pause().stop().destroy();
		assertEquals(TalMap.eMAP_STATE.LAST_CAR_POSITION, TalMap.GetActState());
	}

	/** A column as the app reads it back (stored encrypted). */
	private static String plain(Cursor c, int column) {
		return ApolloUtil.chkDecryption(c.getString(column));
	}
}
