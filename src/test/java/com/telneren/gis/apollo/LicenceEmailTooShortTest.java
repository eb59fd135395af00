/*
 * Enters a six-character e-mail in the licence dialog and checks that the app refuses it without
 * any network use: a toast appears, a new and empty e-mail dialog replaces the old one, and the
 * licence server receives no request.
 */
package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.telneren.gis.apollo.activity.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.LicenseServer;
import standin.StandIns;

/** An e-mail shorter than 7 characters is not sent: a toast says so and the e-mail dialog comes back. */
@RunWith(RobolectricTestRunner.class)
public class LicenceEmailTooShortTest {

	@Test
	public void shortEmailIsAskedAgain() throws Exception {
		StandIns.start();
		MainMenu menu = RunningApp.start().get();
		AlertDialog email = RunningApp.dialog(menu, "authen_email_message");
		((EditText) email.findViewById(R.id.edit_email)).setText("a@b.th");
		email.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppScreens.idle();

		assertEquals(AppScreens.text(menu, "toast_invalid_email"), ShadowToast.getTextOfLatestToast());
		AlertDialog again = RunningApp.dialog(menu, "authen_email_message");
		// The dialog is built again rather than shown a second time, which is why its field starts
		// out empty.
		assertNotSame(email, again);
		assertTrue(((EditText) again.findViewById(R.id.edit_email)).getText().length() == 0);
		// The pause gives a request sent in the background time to arrive, so an empty list means
		// none was sent and not that one is still on its way.
		Thread.sleep(500);
		assertTrue(LicenseServer.REQUESTS.isEmpty());
	}
}
