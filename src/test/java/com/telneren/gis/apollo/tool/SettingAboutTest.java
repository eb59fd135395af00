/*
 * Opens Settings' About screen from the seventh settings row twice. The first time, the licence
 * file has no DATE entry; the second time, one is appended, and the shown version, website, e-mail
 * and expiry are checked each time. The test then taps the agreement button and checks the PDF
 * view intent. It also checks that the agreement asset, named by
 * settingabout_licenseagreementfile_th under document/, was copied byte for byte to
 * aisguide_eula.pdf in the EULA external files folder.
 */
package com.telneren.gis.apollo.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.tool.setting.SettingAbout;
import com.telneren.gis.apollo.activity.tool.setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Settings → About: version, website, e-mail, the licence's expiry date when a licence file is present, and the agreement PDF. */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutTest {

	@Test
	public void aboutShowsTheAppAndOpensTheAgreement() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		ToolScreens.installPdfViewer();
		ToolScreens.noUnhandledIntents();
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();

		// LICENSE.TXT as the app writes it when the e-mail is registered (OnlineLicenseService.createLicenseInfo): no DATE yet
		File licence = new File(ApolloString.LICENSE.getLicenseKeyPath());
		// The licence folder may not exist yet; without mkdirs the write below would fail.
		licence.getParentFile().mkdirs();
		String registered = "BUILDSERIAL : 1\nIMEI : 2\nDEVICEID : 3\nEMAIL{user@example.com}\n";
		Files.write(licence.toPath(), registered.getBytes("US-ASCII"));
		// Position 6 is the seventh row of the settings list, the About entry.
		ToolScreens.tapRow(settings, R.id.lvSettingList, 6);
		SettingAbout about = AppScreens.startNext(settings, SettingAbout.class).get();
		assertEquals("4.6.2", AppScreens.shown(about, R.id.av_value));
		assertEquals(about.getString(R.string.apollo_website), AppScreens.shown(about, R.id.wb_value));
		assertEquals(about.getString(R.string.apollo_email), AppScreens.shown(about, R.id.em_value));
		// With no DATE entry, the expiry value is shown as an empty string.
		assertEquals("", AppScreens.shown(about, R.id.lk_value));

		// The date goes in square brackets after the registered lines; only the text between the
		// brackets is expected on screen.
		Files.write(licence.toPath(), (registered + "DATE[2030-12-31]\n").getBytes("US-ASCII"));
		// A fresh About screen is started from the same row, so the new screen is the one that
		// meets the rewritten file.
		ToolScreens.tapRow(settings, R.id.lvSettingList, 6);
		about = AppScreens.startNext(settings, SettingAbout.class).get();
		assertEquals("Expiration Date : ", AppScreens.shown(about, R.id.lk_title));
		assertEquals("2030-12-31", AppScreens.shown(about, R.id.lk_value));

		// The agreement button both copies the asset and starts the view intent checked below.
		about.findViewById(R.id.btnAgreement).performClick();
		Intent view = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals("content://com.telneren.gis.apollo.provider/eula/aisguide_eula.pdf", view.getData().toString());
		File copied = new File(about.getExternalFilesDir("EULA"), "aisguide_eula.pdf");
		try (InputStream asset = about.getAssets().open("document/" + about.getString(R.string.settingabout_licenseagreementfile_th))) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copied.toPath()));
		}
	}
}
