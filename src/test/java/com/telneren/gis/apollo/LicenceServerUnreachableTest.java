/*
 * Registers an e-mail while nothing answers at the licence server's address, waits for the
 * network-error popup, then checks that its OK both finishes MainMenu and ends the app's process.
 */
package com.telneren.gis.apollo;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Process;
import android.widget.EditText;

import com.telneren.gis.apollo.activity.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** The licence server cannot be reached (no stand-in listening): the registration popup says so and closes the app. */
@RunWith(RobolectricTestRunner.class)
public class LicenceServerUnreachableTest {

	@Test
	public void unreachableServerEndsRegistration() throws Exception {
		// StandIns.start() is not called, so the licence request has nothing to connect to.
		MainMenu menu = RunningApp.start().get();
		AlertDialog email = RunningApp.dialog(menu, "authen_email_message");
		((EditText) email.findViewById(R.id.edit_email)).setText("somchai@mail.example");
		email.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		String message = AppScreens.text(menu, "authen_network_invalid_message");
		// The popup appears only after the request fails, not when OK is clicked, so the test
		// polls the dialog text until the message shows.
		RunningApp.await("the network popup", () -> AppScreens.dialogText(menu).contains(message));

		RunningApp.dialogWith(message).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppScreens.idle();
		assertTrue(menu.isFinishing());
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
