package com.telneren.gis.apollo.activity.search;

import static com.telneren.gis.apollo.activity.search.SearchScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The search area filter, SettingArea_Province → SettingArea_District → CurrentAdminState and MainMenu's title.
 * The stand-in lists no provinces, so "All" is the only choice the screens offer.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaFilterTest {

	@Test
	public void allAreasLeaveTheSearchUnfilteredAndTheTitleEmpty() throws Exception {
		ActivityController<MainMenu> menuScreen = RunningApp.start();
		MainMenu menu = menuScreen.get();
		// the Area soft key needs the licence: start the screen with the intent it sends
		assertFalse(menu.findViewById(R.id.imbArea).isEnabled());
		SettingArea_Province province = open(new Intent(menu, SettingArea_Province.class), SettingArea_Province.class);
		assertEquals(AppScreens.text(province, "settingarea_province_title"), AppScreens.shown(province, R.id.txvTitleBarText));
		// No province rows.
		assertEquals(0, ((ListView) province.findViewById(R.id.lvListArea)).getAdapter().getCount());

		// the district step as a province row opens it (request 1)
		province.startActivityForResult(new Intent(province, SettingArea_District.class), 1);
		SettingArea_District district = open(AppScreens.sent(province, SettingArea_District.class), SettingArea_District.class);
		assertEquals(AppScreens.text(district, "settingarea_district_title"), AppScreens.shown(district, R.id.txvTitleBarText));
		// "All" closes the district screen with OK.
		district.findViewById(R.id.imbSettingAreaAll).performClick();
		assertTrue(district.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(district).getResultCode());

		// the province screen closes on the district's OK; back in MainMenu the title shows no area
		shadowOf(province).receiveResult(shadowOf(province).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(province.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(province).getResultCode());
		// "All" leaves no area set, so the search stays unfiltered.
		assertFalse(CurrentAdminState.getInstance().isValid());
		// MainMenu redraws the area title when it comes back to the front, so run the lifecycle it
		// goes through on return.
		menuScreen.pause().stop().restart().start().resume();
		AppScreens.idle();
		assertEquals("", AppScreens.shown(menu, R.id.area_name));
		// With no area, the icon is gone, not just empty.
		assertEquals(View.GONE, menu.findViewById(R.id.area_icon).getVisibility());
	}
}
