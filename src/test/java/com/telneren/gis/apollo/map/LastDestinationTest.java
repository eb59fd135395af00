package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.widget.GridView;

import com.telneren.gis.apollo.ApolloConfig;
import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * On the next start the destination saved by the last guidance is offered again, and OK
 * opens the map for a route to it (state 13). Unlicensed, the offer comes after the lite choice of
 * the buy popup with GPS off.
 */
@RunWith(RobolectricTestRunner.class)
public class LastDestinationTest {

	@Test
	public void savedDestinationIsOfferedAndOpensTheMapForARouteToIt() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences(ApolloConfig.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Guidance on, one destination written as "lon/lat;" and no via points, so the next start
		// has a last destination to offer.
		prefs.edit().putBoolean("guidance", true).putString("destpos", "36200000/4970000;").putString("viaPos", "").commit();
		// With GPS off, the GPS popup follows the buy popup, and the second negative press below
		// answers it.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// Takes the splash off the queue, so the next started activity is the one the grid button
		// starts.
		shadowOf(menu).getNextStartedActivityForResult(); // Splash
		GridView grid = menu.findViewById(R.id.grlFunctionMenu);
		grid.getAdapter().getView(4, null, grid).findViewById(R.id.main_menu_button).performClick();
		ShadowActivity.IntentForResult online = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(11114, online.requestCode);
		// Answering RESULT_OK leads on to the buy popup. The presses below must follow the order
		// the popups come in.
		shadowOf(menu).receiveResult(online.intent, Activity.RESULT_OK, null);
		AppScreens.idle();
		AppScreens.press(DialogInterface.BUTTON_NEGATIVE); // buy popup: lite
		AppScreens.press(DialogInterface.BUTTON_NEGATIVE); // GPS popup: cancel
		assertTrue(AppScreens.dialogText(menu).contains("Do you want last destnation position ?"));
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);

		Intent intent = AppScreens.sent(menu, TalMap.class);
		// Lon and lat come back as ints in the same order they were saved in "destpos".
		assertEquals(13, intent.getIntExtra("IntentExtraString_CalledFromActivity", -1));
		assertEquals(36200000, intent.getIntExtra("IntentExtraString_SearchResultLon", -1));
		assertEquals(4970000, intent.getIntExtra("IntentExtraString_SearchResultLat", -1));
		// offered once: with no route found since, the saved guidance is cleared
		assertFalse(prefs.getBoolean("guidance", true));

		// A fresh TalMap built with the sent intent shows that state 13 leads to
		// SEARCH_RESULT_NAVI.
		Robolectric.buildActivity(TalMap.class, intent).setup();
		AppScreens.idle();
		assertEquals(TalMap.eMAP_STATE.SEARCH_RESULT_NAVI, TalMap.GetActState());
	}
}
