/*
 * Builds a POIItem the way a result list passes it and opens POIDetail with it. The test then
 * checks the info rows, the dial intent from the telephone row, and the Map key's intent to
 * TalMap. It also checks that the keys needing a licence stay off and send nothing.
 */
package com.telneren.gis.apollo.activity.search;

import static com.telneren.gis.apollo.activity.search.SearchScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** POIDetail for a result row, opened as a result list opens it. */
@RunWith(RobolectricTestRunner.class)
public class POIDetailTest {

	@Test
	public void detailShowsThePoiDialsItsNumberAndOpensTheMap() throws Exception {
		MainMenu menu = RunningApp.start().get();
		// Lon 36180000 and lat 4950000 are 100.5° and 13.75° in 1/360000 degree. The 77 comes back
		// from getApolloID in the map intent below.
		POIItem poi = new POIItem(36180000, 4950000, 77, 1234, "1001", "021234567", "Cafe Sukhumvit", "Sukhumvit Rd",
				"Khlong Toei, Bangkok", "", "", "", "07:00-20:00");
		poi.setCategory("Coffee shop");
		Intent fromList = new Intent(menu, POIDetail.class).putExtra("POIItem", poi).putExtra("SearchString", "cafe");
		POIDetail detail = open(fromList, POIDetail.class);

		ListView list = detail.findViewById(R.id.poiinfolist);
		List<String> rows = new ArrayList<>();
		// Asks the adapter for each row with a null convert view, so every row is built fresh and
		// read without a layout pass.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.txt_subject)).getText() + "=" + ((TextView) row.findViewById(R.id.txt_contents)).getText());
		}
		assertEquals(List.of(AppScreens.text(detail, "poidetail_list_name") + "=Cafe Sukhumvit", AppScreens.text(detail, "poidetail_list_category") + "=Coffee shop",
				AppScreens.text(detail, "poidetail_list_addrroad") + "=Sukhumvit Rd", AppScreens.text(detail, "poidetail_list_addrdistrict") + "=Khlong Toei, Bangkok",
				AppScreens.text(detail, "poidetail_list_tel") + "=021234567", AppScreens.text(detail, "poidetail_list_daytime") + "=07:00-20:00"), rows);

		// Index 4 is the telephone row in the order asserted above; its icon is the dial control.
		list.getAdapter().getView(4, null, list).findViewById(R.id.img_icon).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The screen puts a space after "tel:" in the data it sends, and the check expects it.
		assertEquals("tel: 021234567", dial.getDataString());

		detail.findViewById(R.id.btn_map).performClick();
		Intent map = AppScreens.sent(detail, TalMap.class);
		// The map learns which kind of screen called it from this int extra; POIDetail sends 11.
		assertEquals(11, map.getIntExtra("IntentExtraString_CalledFromActivity", -1));
		assertEquals(36180000, map.getIntExtra("IntentExtraString_SearchResultLon", -1));
		assertEquals(4950000, map.getIntExtra("IntentExtraString_SearchResultLat", -1));
		assertEquals("Cafe Sukhumvit", map.getStringExtra("IntentExtraString_SearchResultName"));
		assertEquals(77, ((POIItem) map.getParcelableExtra("POIItem")).getApolloID());

		// Navi, Save and Via need the licence: unlicensed they are off and send nothing
		for (int button : new int[] {R.id.btn_navi, R.id.btn_save, R.id.btn_viapoint}) {
			// Disabled and clicked anyway: no activity may be queued afterwards.
			assertFalse(detail.findViewById(button).isEnabled());
			detail.findViewById(button).performClick();
			assertNull(shadowOf(detail).getNextStartedActivity());
		}
	}
}
