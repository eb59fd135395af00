package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.search.SaveMyPoint;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.sms.SendLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Job: share my location (Send Location option, needs a fix) → SendLocation: text, clipboard, Send, Save. */
@RunWith(RobolectricTestRunner.class)
public class ShareLocationTest {

	@Test
	public void sharesTheFixAsTextAndSavesItAsMyPoint() throws Exception {
		// the position the last session left: Bangkok, 13.7563 N 100.5018 E
		RuntimeEnvironment.getApplication().getSharedPreferences("APOLLO_CONFIGURATION", Context.MODE_PRIVATE).edit()
				.putInt("lastpos_lat", 4952268).putInt("lastpos_lon", 36180648).commit();
		// Start after the commit so MainMenu reads the stored position. The ints are in 1/360000
		// degree: 13.7563 × 360000 = 4952268 and 100.5018 × 360000 = 36180648.
		MainMenu menu = RunningApp.start().get();

		// the Send Location option (licence-gated) sends this intent: OPTION 2 = map centre, else the fix
		SendLocation share = Robolectric.buildActivity(SendLocation.class, new Intent(menu, SendLocation.class).putExtra("OPTION", 2)).setup().get();
		// "lat,lon" with six decimals, taken from the stored ints.
		assertEquals("13.756300,100.501800", ((TextView) share.findViewById(R.id.sendlocation_lat_data)).getText().toString());
		// Opening the screen already put the same text on the clipboard.
		ClipboardManager clipboard = share.getSystemService(ClipboardManager.class);
		assertEquals("13.756300,100.501800", clipboard.getText().toString());

		// Send shares the position even after the user copied something else
		clipboard.setText("copied elsewhere");
		// The shared text comes from the position, not from the clipboard.
		share.findViewById(R.id.btn_send).performClick();
		// Send wraps its ACTION_SEND in a chooser.
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("13.756300,100.501800", send.getStringExtra(Intent.EXTRA_TEXT));

		share.findViewById(R.id.btn_save).performClick();
		// Save hands on the stored ints unchanged, not the formatted text.
		Intent save = AppScreens.sent(share, SaveMyPoint.class);
		POIItem point = save.getParcelableExtra("POIItem");
		assertEquals(4952268, point.getLat());
		assertEquals(36180648, point.getLon());

		// where the decimal separator is a comma the screen opens too
		Locale before = Locale.getDefault();
		// The German default locale writes decimal commas, which gives the text asserted below.
		Locale.setDefault(Locale.GERMANY);
		try {
			// Build the screen again after the change, because the text is formatted when it is
			// created.
			share = Robolectric.buildActivity(SendLocation.class, new Intent(menu, SendLocation.class).putExtra("OPTION", 2)).setup().get();
			assertEquals("13,756300,100,501800", ((TextView) share.findViewById(R.id.sendlocation_lat_data)).getText().toString());
		} finally {
			// Restore in finally so later tests keep the previous default even when an assert
			// fails.
			Locale.setDefault(before);
		}
	}
}
