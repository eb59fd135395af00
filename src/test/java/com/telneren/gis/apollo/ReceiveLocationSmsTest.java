package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.internal.telephony.GsmAlphabet;
import com.telneren.gis.apollo.activity.search.Coordinates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/** Job: a location received by SMS ("N<lat> E<lon>") opens Coordinates with it (sms/SendLocationReceiver). */
@RunWith(RobolectricTestRunner.class)
public class ReceiveLocationSmsTest {

	@Test
	public void locationSmsOpensCoordinates() throws Exception {
		Intent coordinates = receive("N13.7563 E100.5018");
		assertEquals(Coordinates.class.getName(), coordinates.getComponent().getClassName());
		assertTrue((coordinates.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(coordinates.getBooleanExtra("smsReceive", false));
		assertEquals("N13.7563", coordinates.getStringExtra("latitude"));
		// The extra is keyed "longtitude" as spelled; the trim allows spaces around the value.
		assertEquals("E100.5018", coordinates.getStringExtra("longtitude").trim());
	}

	@Test
	public void otherMessagesAreLeftAlone() throws Exception {
		// Text without the N and E prefixes, or with a comma instead of a space, starts nothing.
		assertNull(receive("See you at 13.7563 100.5018"));
		assertNull(receive("N13.7563,E100.5018"));
	}

	/** Delivers an SMS as the phone does (SMS_RECEIVED with its PDUs) and returns the activity the app started. */
	private static Intent receive(String text) throws Exception {
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The receiver reads raw PDUs from the "pdus" extra.
		sms.putExtra("pdus", new Object[] {deliverPdu("66812345678", text)});
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(sms);
		AppScreens.idle();
		// Null when the broadcast started no activity.
		return shadowOf(app).getNextStartedActivity();
	}

	/** A GSM SMS-DELIVER PDU: no SMSC, international sender, 7-bit text. */
	private static byte[] deliverPdu(String from, String text) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// No SMSC (0x00), SMS-DELIVER first octet 0x04, sender length in digits, then 0x91 for an
		// international number.
		pdu.write(new byte[] {0x00, 0x04, (byte) from.length(), (byte) 0x91});
		// Digits are swapped in pairs and an odd count is padded with F: 66812345678 becomes 66 18
		// 32 54 76 F8.
		for (int i = 0; i < from.length(); i += 2) {
			pdu.write((i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF) << 4 | (from.charAt(i) - '0'));
		}
		pdu.write(new byte[] {0x00, 0x00, 0x62, 0x21, 0x21, 0x01, 0x00, 0x00, 0x00}); // PID, DCS, time stamp
		pdu.write(GsmAlphabet.stringToGsm7BitPacked(text)); // length in septets, then the packed text
		return pdu.toByteArray();
	}
}
