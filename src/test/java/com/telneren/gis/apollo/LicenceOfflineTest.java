package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.telneren.gis.apollo.activity.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offline with no licence, the start asks for a connection instead of the e-mail; OK opens the Wi-Fi settings. */
@RunWith(RobolectricTestRunner.class)
public class LicenceOfflineTest {

	@Test
	public void offlineStartAsksForAConnection() throws Exception {
		// No active network before the start, so the licence check finds the device offline.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		MainMenu menu = RunningApp.start().get();

		AlertDialog popup = RunningApp.dialog(menu, "g_check_authen_network_message");
		// The e-mail prompt must not appear alongside the connection prompt.
		assertTrue(!AppScreens.dialogText(menu).contains(AppScreens.text(menu, "authen_email_message")));
		popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppScreens.idle();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(menu).getNextStartedActivity().getAction());
		assertTrue(ApolloUtil.mInit); // the check runs again when the user comes back
	}
}
