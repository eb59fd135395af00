package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Process;
import android.provider.Settings;
import android.widget.EditText;

import com.telneren.gis.apollo.activity.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import standin.LicenseServer;
import standin.StandIns;

/**
 * Job: licence activation on a fresh install. The start asks for the e-mail, posts it with the
 * device's ids to the licence server (GetAISLicense), and on the server's refusal shows the error
 * popup whose OK closes the app. No licence is issued.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceActivationTest {

	@Test
	public void emailIsRegisteredAndTheRefusalClosesTheApp() throws Exception {
		StandIns.start();
		// the device's id (Robolectric keeps Settings.System apart from Settings.Secure, where a device redirects it)
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c1e7b3d4a60");
		MainMenu menu = RunningApp.start().get();

		AlertDialog email = RunningApp.dialog(menu, "authen_email_message");
		((EditText) email.findViewById(R.id.edit_email)).setText(" somchai@mail.example ");
		email.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The expected text is built with the app's own formatter, so it follows changes to the
		// string resource.
		String refusal = ApolloUtil.strFormat(menu, "authen_error_message", "0x003");
		RunningApp.await("the refusal", () -> AppScreens.dialogText(menu).contains(refusal));

		// The e-mail is posted exactly once.
		assertEquals(1, LicenseServer.REQUESTS.size());
		// The e-mail arrives trimmed; UUID and ICCID both carry the Android id set above.
		assertEquals(Map.of("method", "GetAISLicense", "email", "somchai@mail.example", "UUID", "5f2a9c1e7b3d4a60",
				"ICCID", "5f2a9c1e7b3d4a60", "IMEI", "111111111111111"), LicenseServer.REQUESTS.get(0));
		// The entered e-mail is kept in the key file although the server refused, while no licence
		// file is written and the licensed flag stays false.
		String info = new String(Files.readAllBytes(new File(ApolloString.LICENSE.getLicenseKeyPath()).toPath()));
		assertTrue(info, info.contains("EMAIL{somchai@mail.example}"));
		assertFalse(new File(ApolloString.LICENSE.getLicenseFilePath()).exists());
		assertFalse(ApolloUtil.mLicense);

		// OK on the refusal both finishes the activity and kills the process.
		RunningApp.dialogWith(refusal).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppScreens.idle();
		assertTrue(menu.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
