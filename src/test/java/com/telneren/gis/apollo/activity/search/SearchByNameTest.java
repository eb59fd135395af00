/*
 * Types into MainMenu's search box and checks the SearchList_All_POI intent with its split query.
 * The list must show only a not-found row, with a title giving the default cap of 1,000,000
 * results, and that row must open nothing. The test then writes a SearchCountConfig.db capping
 * "central" at 30 and checks that a new search shows that cap.
 */
package com.telneren.gis.apollo.activity.search;

import static com.telneren.gis.apollo.activity.search.SearchScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.ListView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** MainMenu's search box → SearchList_All_POI; the engine stand-in finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchByNameTest {

	@Test
	public void searchBoxTextRunsTheNameSearchUpToItsNotFoundRow() throws Exception {
		MainMenu menu = RunningApp.start().get();
		// The outer spaces are dropped: the query becomes "central" and "park", while SearchString
		// keeps the trimmed whole text.
		type(menu, R.id.edtSearchText, "  central park ");
		menu.findViewById(R.id.btnSearch).performClick();

		Intent search = AppScreens.sent(menu, SearchList_All_POI.class);
		SearchPOIInfo query = search.getParcelableExtra("SearchInfo");
		assertEquals("central", query.getSearchStr());
		assertEquals("park", query.getSubText());
		assertEquals("central park", search.getStringExtra("SearchString"));
		SearchList_All_POI list = open(search, SearchList_All_POI.class);
		assertEquals(List.of(AppScreens.text(list, "g_notfound")), AppScreens.rows(list, R.id.lvPoiList));
		// no SearchCountConfig.db: the code's own cap
		assertTrue(AppScreens.shown(list, R.id.txvTitleSearchInfo).startsWith(" 0 results, 1,000,000 max results"));
		// the not-found row opens nothing
		ListView rows = list.findViewById(R.id.lvPoiList);
		// Clicks through the ListView with the row view the adapter builds, so the list's own
		// item-click handler runs.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		assertNull(shadowOf(list).getNextStartedActivity());

		// a word listed in SearchCountConfig.db gets the cap written there
		File db = new File(Environment.getExternalStorageDirectory(), "AISGUIDE/DB/Thailand/SRData/SearchCountConfig.db");
		// The SRData folder doesn't exist on a fresh test device, and the database file can't be
		// created without it.
		db.getParentFile().mkdirs();
		SQLiteDatabase config = SQLiteDatabase.openOrCreateDatabase(db, null);
		// The table and columns the list reads for its cap: a word and the maximum number of
		// results for it.
		config.execSQL("CREATE TABLE SearchCountConfig (GENERAL_WORD TEXT, SEARCH_COUNT INTEGER)");
		config.execSQL("INSERT INTO SearchCountConfig VALUES (?, ?)", new Object[] {"central", 30});
		config.close();
		type(menu, R.id.edtSearchText, "central");
		menu.findViewById(R.id.btnSearch).performClick();
		// openNext takes this second search's request, not the first one already opened.
		assertTrue(AppScreens.shown(openNext(menu, SearchList_All_POI.class), R.id.txvTitleSearchInfo).startsWith(" 0 results, 30 max results"));
	}
}
