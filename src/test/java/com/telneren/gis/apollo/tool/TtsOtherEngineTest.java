/*
 * Registers two TTS engine services, Google's and another one, and makes the other one the system
 * default. The test then launches the app from PermissionRequestActivity through MainMenu. The
 * dialog must report the engine problem and offer a button to the TTS settings. Pressing that
 * button must start the TTS settings screen for a result, with request code 80000.
 */
package com.telneren.gis.apollo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.PermissionRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/** Text-to-speech setup with Google's engine installed but another engine the default: the app sends the user to the TTS settings. */
@RunWith(RobolectricTestRunner.class)
public class TtsOtherEngineTest {

	@Test
	public void anotherDefaultEngineLeadsToTheTtsSettings() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Each engine is registered as a service with a default-category filter for the TTS
		// service action, which is how installed engines are found.
		for (String engine : new String[] {"com.google.android.tts", "org.example.tts"}) {
			ComponentName service = new ComponentName(engine, engine + ".TtsService");
			pm.addServiceIfNotPresent(service);
			IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			pm.addIntentFilterForService(service, filter);
		}
		// The default synthesizer is set in secure settings to the engine that is not Google's.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH, "org.example.tts");

		Activity launcher = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
		MainMenu menu = AppScreens.startNext(launcher, MainMenu.class).get();
		// The first activity MainMenu starts for a result is the splash screen. It is taken off
		// the queue so the next one read is the TTS settings.
		shadowOf(menu).getNextStartedActivityForResult(); // Splash

		String dialog = AppScreens.dialogText(menu);
		assertTrue(dialog, dialog.contains(menu.getString(R.string.al_tts_enginenotfound_th)));
		// The dialog text is expected to show the button's label in square brackets.
		assertTrue(dialog, dialog.contains("[" + menu.getString(R.string.btn_goto_ttsenginesetting_th) + "]"));
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);

		ShadowActivity.IntentForResult settings = shadowOf(menu).getNextStartedActivityForResult();
		// The settings screen is reached by its action string, not through a class.
		assertEquals("com.android.settings.TTS_SETTINGS", settings.intent.getAction());
		assertEquals(80000, settings.requestCode);
	}
}
