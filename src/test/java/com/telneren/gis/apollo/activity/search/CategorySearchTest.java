/*
 * Walks the category search on a running app. A keyword is typed in step 1 and the SearchPOIInfo
 * that step 1 sends is checked. Step 2 is then started with an intent built the way step 1 builds
 * it, and its query is checked the same way. Last, the result list opened from step 2 is checked.
 * The shared assertQuery reads each request without taking it off the queue.
 */
package com.telneren.gis.apollo.activity.search;

import static com.telneren.gis.apollo.activity.search.SearchScreens.*;
import static org.junit.Assert.assertEquals;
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

import java.util.List;

/** CategoryList_Step1 → CategoryList_Step2 → SearchList_POI_Category (no category data from the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchTest {

	@Test
	public void keywordSearchesTheChosenCategoryRange() throws Exception {
		MainMenu menu = RunningApp.start().get();
		CategoryList_Step1 step1 = open(new Intent(menu, CategoryList_Step1.class), CategoryList_Step1.class);
		assertEquals(0, ((ListView) step1.findViewById(R.id.ctglist_list)).getAdapter().getCount());
		// The typed text is split in two: "coffee shop" becomes "coffee" as the search string and
		// "shop" as the sub text.
		type(step1, R.id.ctglist_keytext, "coffee shop");
		step1.findViewById(R.id.ctglist_btn_search).performClick();
		// no category rows: the whole range (the "all" row's codes)
		assertQuery(step1, "coffee", "shop", CategoryList.CATEGORY_CODE_FIRST_STEP_ALL, CategoryList.CATEGORY_CODE_FIRST_STEP_ALL);

		// step 2 as step 1 opens it for a category row
		Intent second = new Intent(step1, CategoryList_Step2.class).putExtra("handle", step1.mCategoryMan.GetHandle())
				.putExtra("MinCode", 4000000).putExtra("MaxCode", 4099999).putExtra("SearchStr", "coffee");
		// The intent carries step 1's category handle, the range 4000000 to 4099999 and the search
		// string, and step 2 fills its key field from that string.
		CategoryList_Step2 step2 = open(second, CategoryList_Step2.class);
		assertEquals("coffee", ((TextView) step2.findViewById(R.id.ctglist_keytext)).getText().toString());
		step2.findViewById(R.id.ctglist_btn_search).performClick();
		// With only "coffee" in the field, the sub text is empty and the range comes from the
		// intent.
		assertQuery(step2, "coffee", "", 4000000, 4099999);

		SearchList_POI_Category list = openNext(step2, SearchList_POI_Category.class);
		// No category match gives a single g_notfound row.
		assertEquals(List.of(AppScreens.text(list, "g_notfound")), AppScreens.rows(list, R.id.lvPoiList));
	}

	/**
	 * Checks the pending request's target and request code 1, then the query's search string, sub
	 * text, code range and search type 1, which the test expects from both steps.
	 */
	private static void assertQuery(CategoryList from, String str, String subText, int min, int max) {
		ShadowActivity.IntentForResult sent = shadowOf(from).peekNextStartedActivityForResult();
		assertEquals(SearchList_POI_Category.class.getName(), sent.intent.getComponent().getClassName());
		assertEquals(1, sent.requestCode);
		SearchPOIInfo query = sent.intent.getParcelableExtra("SearchInfo");
		assertEquals(str, query.getSearchStr());
		assertEquals(subText, query.getSubText());
		assertEquals(min, query.getCatMinCode());
		assertEquals(max, query.getCatMaxCode());
		assertEquals(1, query.getSearchType());
	}
}
