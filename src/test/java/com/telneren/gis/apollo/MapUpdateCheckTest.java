package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.tool.Tool;
import com.telneren.gis.apollo.db.SmartUpdate;
import com.telneren.gis.apollo.service.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandIns;

/**
 * Job: map-update check. UpdateManager.check asks the version service for the newest map, compares
 * it with the installed map's date and offers the update (MapUpdateDialog); Update checks the free
 * space, picks the download folder and, off Wi-Fi, asks for Wi-Fi first; an unreadable update list is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class MapUpdateCheckTest {

	@Test
	public void newerMapIsOfferedAndItsDownloadWaitsForWifi() throws Exception {
		StandIns.start();
		MainMenu menu = RunningApp.start().get();
		Tool tool = Robolectric.buildActivity(Tool.class, new Intent(menu, Tool.class)).setup().get();

		new UpdateManager().check(tool, true); // what Tool's map-update button and the licensed start run
		RunningApp.await("the update offer", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_update) != null);
		assertEquals("20190920", ApolloUtil.newMapVersion); // the service's newest release
		assertFalse(ApolloUtil.dataIsUpToDate); // the stand-in engine dates the installed map 0
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals(AppScreens.text(tool, "t_map_update_title"), ((TextView) offer.findViewById(R.id.txv_dialogtitle)).getText().toString());
		assertEquals(View.VISIBLE, offer.findViewById(R.id.btn_update).getVisibility());
		// An offer shows Update and hides OK.
		assertEquals(View.GONE, offer.findViewById(R.id.btn_ok).getVisibility());

		// 3.8 GB free where the map data lie; the phone is on mobile data, not Wi-Fi
		ShadowStatFs.registerStats(new File(ApolloString.getRootPath()), 2000000, 1000000, 1000000);
		// ShadowStatFs counts 4096-byte blocks: 1,000,000 available blocks are 4,096,000,000
		// bytes, about 3.8 GiB.
		offer.findViewById(R.id.btn_update).performClick();
		assertFalse(offer.isShowing());
		// The download folder lies under the same root whose free space was checked.
		assertEquals(ApolloString.getRootPath() + "/AISGUIDE/AISUPDATE", new UpdateManager().getPathUpdate(tool));
		// Robolectric's default active network is mobile data, so Update asks for Wi-Fi before
		// downloading.
		AlertDialog wifi = RunningApp.dialog(tool, "a_wifi");
		wifi.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppScreens.idle();
		ShadowActivity.IntentForResult wifiSettings = shadowOf(tool).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, wifiSettings.intent.getAction());

		// back on Wi-Fi the download starts; the map server's update list can't be read (no stand-in)
		shadowOf((ConnectivityManager) tool.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Exceptions on background threads would otherwise only be printed; collecting them lets
		// the test fail on them.
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		// Coming back from the Wi-Fi settings resumes the download, whatever the result code.
		shadowOf(tool).receiveResult(wifiSettings.intent, Activity.RESULT_CANCELED, null);
		String unreadable = AppScreens.text(tool, "e_smd_xml");
		RunningApp.await("the read error", () -> AppScreens.dialogText(tool).contains(unreadable));
		// the download's end that follows starts no copy of files never fetched
		RunningApp.await("the download's end", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof SmartUpdate));
		// A short pause lets a late uncaught exception reach the handler before the check.
		Thread.sleep(200);
		assertEquals(List.of(), crashes);
	}
}
