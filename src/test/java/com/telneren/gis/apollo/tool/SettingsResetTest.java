/*
 * Stores non-default values for language, map colour, font size, route computing and volume, then
 * opens Settings and confirms the reset. The test checks that each stored value is back at its
 * default and that the first row switches from English back to Thai.
 */
package com.telneren.gis.apollo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.tool.setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Settings' reset: after the confirm dialog every stored choice is back at its default. */
@RunWith(RobolectricTestRunner.class)
public class SettingsResetTest {

	@Test
	public void resetRestoresTheDefaults() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		// The values are committed before Settings starts, so the first row already reads English
		// for language 1.
		ToolScreens.prefs("ToolConfig").edit().putInt("language", 1).putInt("mapcolor", 2).putInt("fontsize", 2)
				.putInt("routecomputing", 0).putInt("volume", 100).commit();
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		assertEquals(settings.getString(R.string.setting_display_en), AppScreens.rows(settings, R.id.lvSettingList).get(0));

		// Position 5 is the sixth settings row, the reset entry, which opens the confirm dialog.
		ToolScreens.tapRow(settings, R.id.lvSettingList, 5);
		assertTrue(AppScreens.dialogText(settings).contains(settings.getString(R.string.g_reset_message_en)));
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		// Idling the main looper for one second lets any work posted with a delay after the press
		// run before the preferences are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		SharedPreferences stored = ToolScreens.prefs("ToolConfig");
		// The defaults expected are language 0, map colour 0, font size 1, route computing 2 and
		// volume 40.
		assertEquals(0, stored.getInt("language", -1));
		assertEquals(0, stored.getInt("mapcolor", -1));
		assertEquals(1, stored.getInt("fontsize", -1));
		assertEquals(2, stored.getInt("routecomputing", -1));
		assertEquals(40, stored.getInt("volume", -1));
		assertEquals(settings.getString(R.string.setting_display_th), AppScreens.rows(settings, R.id.lvSettingList).get(0));
	}
}
