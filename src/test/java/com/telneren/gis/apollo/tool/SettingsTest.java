/*
 * With the map screen open behind it, the test picks English through Settings → language → display
 * language, and checks the result intent and the stored preference. It then clears the app's
 * static managers with newProcess and starts Settings again. The language must be read back into
 * TalMap's control manager and into the English row and title.
 */
package com.telneren.gis.apollo.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.tool.setting.SettingList;
import com.telneren.gis.apollo.activity.tool.setting.Settings;
import com.telneren.gis.apollo.activity.tool.setting.settingLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Settings (Tool's "settings", licensed: started as Tool starts it): a choice is stored and read back on the next start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void languageChosenIsReadBackOnNextStart() throws Exception {
		// the map is open behind the settings, so a new language also reloads guidance's map matching
		MainMenu menu = RunningApp.start().get();
		menu.findViewById(R.id.imbMap).performClick();
		// The map screen must be started for TalMap's control manager to exist, which the check of
		// GetLanguage after the restart reads.
		AppScreens.startNext(menu, TalMap.class);
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		assertEquals(settings.getString(R.string.setting_display_th), AppScreens.rows(settings, R.id.lvSettingList).get(0));

		// Position 2 is the third settings row, the language entry; its first row in turn opens
		// the SettingList chooser.
		ToolScreens.tapRow(settings, R.id.lvSettingList, 2);
		ActivityController<settingLanguage> language = AppScreens.startNext(settings, settingLanguage.class);
		ToolScreens.tapRow(language.get(), R.id.displaylist, 0);
		SettingList chooser = AppScreens.startNext(language.get(), SettingList.class).get();
		// The second item carries Value 1, under the Flag Display_Language.
		ToolScreens.tapRow(chooser, R.id.settingitemlist, 1);
		Intent chosen = shadowOf(chooser).getResultIntent();
		assertEquals("Display_Language", chosen.getStringExtra("Flag"));
		assertEquals(1, chosen.getIntExtra("Value", -1));
		// The chooser's result is delivered to the language screen, which started the chooser for
		// a result.
		ToolScreens.returnResult(language.get(), chooser);
		// The preference is checked only after pause, the point by which this test expects the
		// choice to be stored.
		language.pause();
		assertEquals(1, ToolScreens.prefs("ToolConfig").getInt("language", -1));

		// Clearing TalMap's control manager and MainMenu's bInfoInited flag makes the next start
		// rebuild its state from the stored preferences.
		ToolScreens.newProcess();
		Settings next = Robolectric.buildActivity(Settings.class).setup().get();
		assertEquals(1, TalMap.GetCtrlMan().GetTCMan().GetLanguage().language);
		assertEquals(next.getString(R.string.setting_display_en), AppScreens.rows(next, R.id.lvSettingList).get(0));
		assertEquals(next.getString(R.string.settings_title_en), AppScreens.shown(next, R.id.txvTitleBarText));
	}
}
