/*
 * Drives MainMenu's Map button, builds TalMap from the intent it sent, then checks the running
 * map's layout, window flag, GPS request, ringing-call muting, minute-tick receiver and the
 * settings write on pause. The lifecycle order matters: the settings are read right after pause,
 * and the tick receivers are counted only after stop and destroy, so each check sees what one step
 * produced. The tickReceivers helper counts registered receivers whose filter carries the
 * time-tick action.
 */
package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** The map screen opened with MainMenu's Map soft key. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

	@Test
	public void mapSoftKeyOpensTheMapWithItsGpsTickReceiverAndSettingsSave() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.imbMap).performClick();
		Intent intent = AppScreens.sent(menu, TalMap.class);
		// The flag is tested with a bit mask because other flags may be set on the same intent.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

		// setup() takes the map through create, start and resume before any of the checks below
		// run.
		ActivityController<TalMap> map = Robolectric.buildActivity(TalMap.class, intent).setup();
		AppScreens.idle();
		TalMap act = map.get();
		Context app = RuntimeEnvironment.getApplication();
		// GetActState is static, so it reads the state left by whichever TalMap ran last; opened
		// from the Map key, that state is LAST_CAR_POSITION.
		assertEquals(TalMap.eMAP_STATE.LAST_CAR_POSITION, TalMap.GetActState());
		// layout: the map view is the whole screen, kept on
		assertTrue(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0) instanceof TalMapViewApollo);
		assertTrue((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// GPS: fixes every 500 ms from the GPS provider
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// get(0) reads the first legacy request recorded for the GPS provider, and it throws an
		// index error if the map asked for no GPS updates at all.
		assertEquals(500, shadowOf(lm).getLegacyLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
		// a ringing phone mutes music
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// Setting the call state on the shadow notifies the registered listeners, so the mute must
		// already be in place when the music stream is read.
		assertTrue(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isStreamMute(AudioManager.STREAM_MUSIC));
		// day/night: the map listens for the minute tick while it lives
		assertEquals(1, tickReceivers());

		// settings held in memory are written on pause
		TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor = 2;
		// mapcolor is changed directly in memory, with no UI involved, so a 2 read back from
		// ToolConfig can only come from the write done on pause; the -1 default marks a missing
		// key.
		map.pause();
		assertEquals(2, app.getSharedPreferences("ToolConfig", Context.MODE_PRIVATE).getInt("mapcolor", -1));
		// The count falls from 1 to 0 here, which shows the receiver was unregistered and not
		// merely never added.
		map.stop().destroy();
		assertEquals(0, tickReceivers());
	}

	/**
	 * Counting, instead of testing for presence, makes a second registration of the tick receiver
	 * show up as 2 and fail the check for 1.
	 */
	private static int tickReceivers() {
		int n = 0;
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.getIntentFilter().hasAction(Intent.ACTION_TIME_TICK)) n++;
		}
		return n;
	}
}
