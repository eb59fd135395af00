package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.NotifyIntent;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.service.NotiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "MapV" notification opens the map asking for the vehicle dialog. The map shows it
 * through ShowVD only for the engine's default vehicle; the stand-in has none, so no dialog opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleNotificationTest {

	@Test
	public void mapVNotificationOpensTheMapForTheVehicleDialog() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		// MainMenu is already built, so the notification's MainMenu is started warm.
		Robolectric.buildActivity(MainMenu.class).setup(); // the app is up: the notification finds it warm

		// The "MapV" type is what makes MainMenu send the map with "noticall".
		NotiItem item = new NotiItem(2024, 1, 1, 10, 0, 0, 13.75, 100.5, "MapV", "", "", "", "", "", "", "", "", "", "");
		Intent tap = new Intent(RuntimeEnvironment.getApplication(), NotifyIntent.class);
		tap.putExtra("n_type", -1431655774);
		tap.putExtra("notiitem", item);
		NotifyIntent trampoline = Robolectric.buildActivity(NotifyIntent.class, tap).setup().get();
		// NotifyIntent only passes the tap on to MainMenu, which sends the map intent.
		MainMenu menu = AppScreens.startNext(trampoline, MainMenu.class).get();
		Intent intent = AppScreens.sent(menu, TalMap.class);
		assertTrue(intent.getBooleanExtra("noticall", false));

		// TalMap gets exactly the intent MainMenu sent, so it sees "noticall" at start.
		TalMap map = Robolectric.buildActivity(TalMap.class, intent).setup().get();
		AppScreens.idle();
		// the request was taken (ShowVD ran) and is not repeated on the next resume
		assertFalse(map.getIntent().hasExtra("noticall"));
	}
}
