/*
 * Starts MainMenu from the launcher without running Splash and saves "My house" through
 * SaveMyPoint as the type at list position 1. It then calls MainMenu's private soft-key handlers
 * by reflection. Office shows the no-office dialog, while Home sets TalMap's static state to HOME
 * with the saved lon, lat and name. TalMap then starts from MainMenu, stays open and keeps the
 * HOME state.
 */
package com.telneren.gis.apollo.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.PermissionRequestActivity;
import com.telneren.gis.apollo.activity.TalMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** MainMenu's Home and Office soft keys open the map at the saved point, or say none is saved. */
@RunWith(RobolectricTestRunner.class)
public class HomeOfficeTest {

	/** The soft keys' listener needs the licence; this runs the method it calls for the key. */
	private static void softKey(MainMenu menu, String method, int id) throws Exception {
		// getDeclaredMethod finds the private handler, setAccessible lets it be invoked, and the
		// idle afterwards runs any dialog or start the handler posts.
		Method m = MainMenu.class.getDeclaredMethod(method, View.class);
		m.setAccessible(true);
		m.invoke(menu, menu.findViewById(id));
		AppScreens.idle();
	}

	@Test
	public void homeOpensTheMapAtTheSavedHomeAndOfficeSaysNoneIsSaved() throws Exception {
		MyPlaces.device();
		Activity launcher = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
		MainMenu menu = AppScreens.startNext(launcher, MainMenu.class).get();
		// This removes Splash's request from MainMenu's started-activity queue so it is not taken
		// later.
		shadowOf(menu).getNextStartedActivity(); // Splash
		// result takes lon before lat, which is why Home later reports lon 36200000 and lat
		// 4970000.
		MyPlaces.saveAsType(MyPlaces.openSave(MyPlaces.result("My house", 36200000, 4970000, -1)), 1);

		softKey(menu, "onOfficeButtonClicked", R.id.imbOffice);
		assertTrue(AppScreens.dialogText(menu).contains(AppScreens.text(menu, "mainmenu_noofficedb")));

		softKey(menu, "onHomeButtonClicked", R.id.imbHome);
		// TalMap's state and options are static, so they can be read before any TalMap instance
		// exists.
		assertEquals(TalMap.eMAP_STATE.HOME, TalMap.GetActState());
		assertEquals(36200000, TalMap.GetOption_Lon());
		assertEquals(4970000, TalMap.GetOption_Lat());
		assertEquals("My house", TalMap.GetOption_Name());
		TalMap opened = AppScreens.startNext(menu, TalMap.class).get();
		assertFalse(opened.isFinishing());
		assertEquals(TalMap.eMAP_STATE.HOME, TalMap.GetActState());
	}
}
