/*
 * Starts the app on a device where no TTS engine is registered, unlike TtsOtherEngineTest. The
 * dialog must report that TTS is not supported and offer a download. Pressing the button must
 * start the store page of Google's TTS package for a result.
 */
package com.telneren.gis.apollo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.PermissionRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Text-to-speech setup at the start, on a device without Google's TTS engine: the app offers to install it. */
@RunWith(RobolectricTestRunner.class)
public class TtsSetupTest {

	@Test
	public void withoutGoogleTtsTheAppOffersItsDownload() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		Activity launcher = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
		MainMenu menu = AppScreens.startNext(launcher, MainMenu.class).get();
		// Drops the splash screen's start from the queue, so the next started-for-result activity
		// read is the store.
		shadowOf(menu).getNextStartedActivityForResult(); // Splash

		String dialog = AppScreens.dialogText(menu);
		assertTrue(dialog, dialog.contains(menu.getString(R.string.al_tts_notsupport_th)));
		assertTrue(dialog, dialog.contains("[" + menu.getString(R.string.btn_confirm_ttsdownload_th) + "]"));
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);

		ShadowActivity.IntentForResult store = shadowOf(menu).getNextStartedActivityForResult();
		// The store is opened through a market URI that names the package, com.google.android.tts.
		assertEquals("market://details?id=com.google.android.tts", store.intent.getData().toString());
		// The request code 88888 sets this start apart from the TTS settings start, which uses
		// 80000.
		assertEquals(88888, store.requestCode);
	}
}
