package com.telneren.gis.apollo.activity.search;

import static com.telneren.gis.apollo.activity.search.SearchScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The checks GoSearch makes on the search box text before any search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTextChecksTest {

	@Test
	public void shortTextIsRefusedAndCoordinateTextOpensTheMapAtThatPoint() throws Exception {
		MainMenu menu = RunningApp.start().get();
		// "  b  " is refused as well, so the length is checked after trimming.
		for (String tooShort : new String[] {"a", "  b  "}) {
			search(menu, tooShort);
			assertEquals(AppScreens.text(menu, "search_string_empty"), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(menu).getNextStartedActivity());
		}

		// a name with an N in its first word and an E in its second is no position: name search, map state kept
		int state = TalMap.GetActState();
		search(menu, "Don Mueang");
		SearchPOIInfo name = AppScreens.sent(menu, SearchList_All_POI.class).getParcelableExtra("SearchInfo");
		assertEquals("Don", name.getSearchStr());
		// An unchanged map state shows the text was not taken as a position.
		assertEquals(state, TalMap.GetActState());

		// lat/lon in 1/360000 degree: 13.5° = 4860000, 100.25° = 36090000, ...
		String[][] coordinates = {{"13.5N 100.25E", "4860000", "36090000"}, {"N14.25 E99.75", "5130000", "35910000"},
				{"7.125, 98.5", "2565000", "35460000"}, {"18.75 98.875", "6750000", "35595000"}};
		// Accepted forms: the letter after or before the number, a comma, or a plain space.
		// Without letters the first number is the latitude. 14.25 × 360000 = 5130000 and 98.875 ×
		// 360000 = 35595000.
		for (String[] c : coordinates) {
			search(menu, c[0]);
			Intent map = AppScreens.sent(menu, TalMap.class);
			// SINGLE_TOP alone, so a map already on top is reused rather than stacked again.
			assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, map.getFlags());
			assertEquals(6, TalMap.GetActState());
			assertEquals(Integer.parseInt(c[1]), TalMap.GetOption_Lat());
			assertEquals(Integer.parseInt(c[2]), TalMap.GetOption_Lon());
			assertEquals(c[0], TalMap.GetOption_Name());
		}

		// dotted words that are no numbers fall back to the name search
		search(menu, "St.Louis Ave.");
		SearchPOIInfo query = AppScreens.sent(menu, SearchList_All_POI.class).getParcelableExtra("SearchInfo");
		// Dots stay in the words as typed.
		assertEquals("St.Louis", query.getSearchStr());
		assertEquals("Ave.", query.getSubText());
	}

	private static void search(MainMenu menu, String text) {
		type(menu, R.id.edtSearchText, text);
		menu.findViewById(R.id.btnSearch).performClick();
	}
}
