/*
 * Drives the road search through its two steps. RoadSoi_Province refuses a blank road name with a
 * toast; otherwise it starts SearchList_POI_RoadSoi with an empty admin code. RoadSoi_District,
 * opened as the province list would open it for code 10, keeps the typed text and starts the same
 * list for that code. The list then shows only its not-found row, and assertQuery checks each
 * request's target, code and split query.
 */
package com.telneren.gis.apollo.activity.search;

import static com.telneren.gis.apollo.activity.search.SearchScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** RoadSoi_Province → RoadSoi_District → SearchList_POI_RoadSoi (admin lists empty from the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class RoadSoiSearchTest {

	@Test
	public void roadNameSearchesInTheChosenArea() throws Exception {
		MainMenu menu = RunningApp.start().get();
		RoadSoi_Province province = open(new Intent(menu, RoadSoi_Province.class), RoadSoi_Province.class);
		// The province list is empty here, so the district step is opened by hand below.
		assertEquals(0, ((ListView) province.findViewById(R.id.lvListArea)).getAdapter().getCount());
		// Three spaces count as no road name.
		type(province, R.id.keytext, "   ");
		province.findViewById(R.id.btnSearch).performClick();
		assertEquals(AppScreens.text(province, "roadsoi_no_road_name"), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(province).getNextStartedActivity());
		type(province, R.id.keytext, "sukhumvit 21");
		province.findViewById(R.id.btnSearch).performClick();
		// A search from the province step carries an empty admin code, meaning no area was picked.
		assertQuery(province, "");

		// the district step as the province list opens it for a province row
		Intent district = new Intent(province, RoadSoi_District.class).putExtra("AdminCode", "10").putExtra("SearchStr", "sukhumvit 21");
		// AdminCode and SearchStr are the extras the district step reads.
		RoadSoi_District step2 = open(district, RoadSoi_District.class);
		assertEquals("sukhumvit 21", ((TextView) step2.findViewById(R.id.keytext)).getText().toString());
		step2.findViewById(R.id.btnSearch).performClick();
		assertQuery(step2, "10");

		// Takes the district's request, opens the result list and waits for its search to end.
		SearchList_POI_RoadSoi list = openNext(step2, SearchList_POI_RoadSoi.class);
		assertEquals(List.of(AppScreens.text(list, "g_notfound")), AppScreens.rows(list, R.id.lvPoiList));
	}

	private static void assertQuery(android.app.Activity from, String adminCode) {
		// Peek leaves the request queued, so the district's request can still be taken by openNext
		// afterwards.
		ShadowActivity.IntentForResult sent = shadowOf(from).peekNextStartedActivityForResult();
		assertEquals(SearchList_POI_RoadSoi.class.getName(), sent.intent.getComponent().getClassName());
		assertEquals(1, sent.requestCode);
		SearchPOIInfo query = sent.intent.getParcelableExtra("SearchInfo");
		// "sukhumvit 21" is split at the space: the first word is the search string, the rest is
		// the sub text.
		assertEquals("sukhumvit", query.getSearchStr());
		assertEquals("21", query.getSubText());
		assertEquals(adminCode, query.getAdminCode());
		// Both steps send search type 2 with request code 1.
		assertEquals(2, query.getSearchType());
	}
}
