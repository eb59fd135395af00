package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.tool.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * With no route searched: Tool's simulation and route-information buttons answer
 * with the code's "no route" toasts and open nothing. The buttons are off without a licence, so
 * the test calls the methods their clicks run (Tool.onClick_Simulation, onClick_RouteInformation).
 */
@RunWith(RobolectricTestRunner.class)
public class ToolNoRouteTest {

	@Test
	public void simulationAndRouteInformationAnswerThatThereIsNoRoute() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// Takes the splash off the queue, so the next started activity is Tool.
		shadowOf(menu).getNextStartedActivity(); // Splash
		assertFalse(menu.findViewById(R.id.imbCancelRoute).isEnabled());
		menu.findViewById(R.id.imbOptionMenu).performClick();
		// Item 4 of the option menu is Tool.
		shadowOf(menu).clickMenuItem(4); // Tool
		Tool tool = AppScreens.startNext(menu, Tool.class).get();
		// A click on a disabled button would not run its handler, so the handler is called
		// directly below.
		assertFalse(tool.findViewById(R.id.btn_routeinformation).isEnabled());

		run(tool, "onClick_RouteInformation");
		assertEquals(AppScreens.text(tool, "route_no_info"), ShadowToast.getTextOfLatestToast());
		run(tool, "onClick_Simulation");
		assertEquals(AppScreens.text(tool, "no_searched_path"), ShadowToast.getTextOfLatestToast());
		// Neither handler started an activity.
		assertNull(shadowOf(tool).getNextStartedActivity());
	}

	private static void run(Tool tool, String click) throws Exception {
		// getDeclaredMethod also finds private no-argument methods. setAccessible lets them be
		// invoked, and the idle lets their toasts show.
		Method m = Tool.class.getDeclaredMethod(click);
		m.setAccessible(true);
		m.invoke(tool);
		AppScreens.idle();
	}
}
