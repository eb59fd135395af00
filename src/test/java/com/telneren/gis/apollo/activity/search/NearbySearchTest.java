package com.telneren.gis.apollo.activity.search;

import static com.telneren.gis.apollo.activity.search.SearchScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Job 7: NearBy with a GPS fix → SearchList_POI_Nearby for each of its nine types. */
@RunWith(RobolectricTestRunner.class)
public class NearbySearchTest {

	@Test
	public void eachTypeSearchesAroundTheGpsFix() throws Exception {
		MainMenu menu = startApp();
		gpsFix(menu, 13.75, 100.5);
		NearBy nearby = open(new Intent(menu, NearBy.class), NearBy.class);

		Object[][] types = {{R.id.btn_all, 0, "nearby_all"}, {R.id.btn_gasstation, 1, "nearby_gasstation"},
				{R.id.btn_hotel, 2, "nearby_hotel"}, {R.id.btn_hospital, 3, "nearby_hospital"},
				{R.id.btn_restuarant, 4, "nearby_restuarant"}, {R.id.btn_atm, 5, "nearby_atm"}, {R.id.btn_bank, 6, "nearby_bank"},
				{R.id.btn_convenience, 7, "nearby_convenience"}, {R.id.btn_repair, 8, "nearby_repair"}};
		for (Object[] t : types) {
			nearby.findViewById((Integer) t[0]).performClick();
			ShadowActivity.IntentForResult sent = shadowOf(nearby).getNextStartedActivityForResult();
			assertEquals(1, sent.requestCode);
			SearchPOIInfo query = sent.intent.getParcelableExtra("SearchInfo");
			assertEquals(t[0] + "", t[1], query.getNearbyType());
			// the fix in 1/360000 degree
			assertEquals(36180000, query.getCenterLon());
			assertEquals(4950000, query.getCenterLat());

			SearchList_POI_Nearby list = open(sent.intent, SearchList_POI_Nearby.class);
			assertEquals(text(list, (String) t[2]), ((TextView) list.findViewById(R.id.txvTitleBarText)).getText().toString());
			assertEquals(List.of(text(list, "g_notfound")), rows(list, R.id.lvPoiList));
		}
	}
}
