/*
 * Starts from PermissionRequestActivity and follows it to MainMenu, first checking that GPS
 * listeners exist and that no last position is stored. Guidance is started by hand through RGMan.
 * Back and the confirm dialog's OK then run the exit. The checks after OK cover each part of the
 * exit: the map position saved to APOLLO_CONFIGURATION, no GPS listeners left, guidance in STOP
 * with no guidance threads, MainMenu finishing, and the process killed.
 */
package com.telneren.gis.apollo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Process;
import android.view.KeyEvent;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.PermissionRequestActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.rgthread.RGThreadBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Exit: Back on the main menu asks first; on OK the app stores its state, stops GPS and guidance and ends its process. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@Test
	public void backThenOkExitsTheApp() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		Activity launcher = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
		MainMenu menu = AppScreens.startNext(launcher, MainMenu.class).get();
		LocationManager lm = (LocationManager) menu.getSystemService(Context.LOCATION_SERVICE);
		assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		// The key is absent before the exit, which shows that the later value is written by the
		// exit and not left over from startup.
		assertFalse(ToolScreens.prefs("APOLLO_CONFIGURATION").contains("lastpos_lon"));
		// guidance running, as the start runs it when the engine gives its map-matching data (the stand-in gives none)
		TalMap.GetCtrlMan().GetRGMan().startRGDefault();

		// Only ACTION_DOWN is sent; the exit dialog appears on the key press alone, with no
		// matching ACTION_UP.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppScreens.idle();
		assertTrue(AppScreens.dialogText(menu).contains(menu.getString(R.string.g_exit_massage_th)));
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);

		// The stored values are compared with ApolloUtil's static map position, so what is saved
		// is whatever position the map held at the exit.
		assertEquals(ApolloUtil.mMapPosLon, ToolScreens.prefs("APOLLO_CONFIGURATION").getInt("lastpos_lon", -1));
		assertEquals(ApolloUtil.mMapPosLat, ToolScreens.prefs("APOLLO_CONFIGURATION").getInt("lastpos_lat", -1));
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		assertEquals(RGMan.RGSTATE.STOP, TalMap.GetCtrlMan().GetRGMan().getRGState());
		// A thread count of zero shows that stopping guidance also ends its worker threads, not
		// only its state.
		assertEquals(0, RGThreadBase.getRGThreadCount());
		assertTrue(menu.isFinishing());
		// ShadowProcess records the kill instead of ending the JVM, so this check can still run
		// after it.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
