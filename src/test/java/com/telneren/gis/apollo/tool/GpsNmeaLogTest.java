/*
 * Opens Settings and taps its fourth row to reach SettingGPS, then uses tapSecretSequence to
 * toggle the NMEA logger. With no log open, the taps raise a dialog with a name field; confirming
 * it creates the file under Apollo/NMEALog on external storage and toasts its name. With a log
 * open, the same taps raise a dialog whose OK stops the log and toasts Stop. The class-level
 * shadow supplies the GPS status the screen reads.
 */
package com.telneren.gis.apollo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.tool.setting.SettingGPS;
import com.telneren.gis.apollo.activity.tool.setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Settings → GPS, the hidden NMEA logger: satellites, accuracy, then the earth opens it; the same taps stop it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolScreens.GpsStatusDevice.class)
public class GpsNmeaLogTest {

	@Test
	public void hiddenTapsStartAndStopTheLogFile() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Index 3 is the fourth row of lvSettingList, the row that opens SettingGPS.
		ToolScreens.tapRow(settings, R.id.lvSettingList, 3);
		SettingGPS gps = AppScreens.startNext(settings, SettingGPS.class).get();

		tapSecretSequence(gps);
		EditText name = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_contents);
		// The default name is fourteen digits followed by .txt; only its shape is checked, not its
		// value.
		assertTrue(name.getText().toString().matches("\\d{14}\\.txt"));
		name.setText("drive.txt");
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Apollo/NMEALog/drive.txt").isFile());
		assertEquals("drive.txt", ShadowToast.getTextOfLatestToast());

		tapSecretSequence(gps);
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Stop", ShadowToast.getTextOfLatestToast());

		// a name the log can't be opened under: nothing is written, and the same taps still stop it
		tapSecretSequence(gps);
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_contents)).setText("missing/drive.txt");
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		// The name points into a subfolder that does not exist, and the check confirms that no
		// directory is created for it.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Apollo/NMEALog/missing").exists());
		tapSecretSequence(gps);
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Stop", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The three clicks run in the order the logger expects, and callers read the dialog only after
	 * the AppScreens.idle call that ends this sequence.
	 */
	private static void tapSecretSequence(SettingGPS gps) {
		gps.findViewById(R.id.txt_gpssate_show).performClick();
		gps.findViewById(R.id.txt_gpsaccuracy).performClick();
		gps.findViewById(R.id.gpssetting_earth).performClick();
		AppScreens.idle();
	}
}
