/*
 * Writes the licence-info file that e-mail registration leaves behind, then opens each purchase
 * screen. Each screen must load its shop URL with the user's details in the query, and must close
 * on a reload-licence link with RESULT_OK or on a cancel-purchase link with RESULT_CANCELED. The
 * link schemes are written in different letter cases from case to case.
 */
package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.authen.AuthenWeb;
import com.telneren.gis.apollo.authen.AuthenWebBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The purchase screens: AuthenWeb (from the buy popup: cash card or SIM) and AuthenWebBundle (Tool's
 * register button) load the shop's page with the user's details and close on the page's
 * reload-licence (OK) or cancel-purchase (cancelled) link.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {

	@Test
	public void shopPagesCarryTheUserAndReturnOnTheirLinks() throws Exception {
		MainMenu menu = RunningApp.start().get();
		// what the e-mail registration left on the device
		File info = new File(ApolloString.LICENSE.getLicenseKeyPath());
		// mkdirs() creates the folder first, since Files.write does not create missing parent
		// directories.
		info.getParentFile().mkdirs();
		// The file is written before any purchase screen is built, so each screen finds the e-mail
		// when it builds its page URL during setup().
		Files.write(info.toPath(),
				"BUILDSERIAL : \nIMEI : 111111111111111\nDEVICEID : \nEMAIL{somchai@mail.example}\n".getBytes(StandardCharsets.UTF_8));

		// With CashCard true the screen loads androidbundlepage.aspx; with false it loads
		// androidPage.aspx, as the SIM case checks below.
		AuthenWeb cashCard = Robolectric.buildActivity(AuthenWeb.class, new Intent(menu, AuthenWeb.class).putExtra("CashCard", true)).setup().get();
		Uri page = loaded(cashCard);
		assertEquals("https://register.portal.example/webportal/androidbundlepage.aspx", page.buildUpon().clearQuery().build().toString());
		assertEquals("TH-TH", page.getQueryParameter("lang"));
		assertEquals("111111111111111", page.getQueryParameter("imei"));
		assertEquals("somchai@mail.example", page.getQueryParameter("email"));
		assertEquals("lite", page.getQueryParameter("swtype"));
		// The scheme is mixed case here and all lower case in the SIM case.
		assertEquals(Activity.RESULT_OK, follow(cashCard, "exampleApp://reloadlicense"));

		AuthenWeb sim = Robolectric.buildActivity(AuthenWeb.class, new Intent(menu, AuthenWeb.class).putExtra("CashCard", false)).setup().get();
		// Only the path is compared for the SIM screen, since its host and parameters are covered
		// by the cash-card case.
		assertEquals("/webportal/androidPage.aspx", loaded(sim).getPath());
		assertEquals(Activity.RESULT_CANCELED, follow(sim, "exampleapp://cancelpurchase"));

		AuthenWebBundle bundle = Robolectric.buildActivity(AuthenWebBundle.class, new Intent(menu, AuthenWebBundle.class)).setup().get();
		page = loaded(bundle);
		assertEquals("http://register.vendor.example/webapp/androidbundlepage.aspx", page.buildUpon().clearQuery().build().toString());
		assertEquals("somchai@mail.example", page.getQueryParameter("email"));
		assertEquals(Activity.RESULT_OK, follow(bundle, "hoodDude://reloadlicense"));
		// A new instance is needed because the first bundle screen is already finishing after its
		// OK link.
		AuthenWebBundle again = Robolectric.buildActivity(AuthenWebBundle.class, new Intent(menu, AuthenWebBundle.class)).setup().get();
		assertEquals(Activity.RESULT_CANCELED, follow(again, "hooddude://cancelpurchase"));
	}

	/**
	 * Reads the last URL the WebView shadow recorded, right after setup(). The screen must
	 * therefore call loadUrl while it is being created.
	 */
	private static Uri loaded(Activity screen) {
		return Uri.parse(shadowOf((WebView) screen.findViewById(R.id.wv_onlinecontent)).getLastLoadedUrl());
	}

	/** The page's link tapped: the screen's result once it closes. */
	private static int follow(Activity screen, String link) {
		WebView web = screen.findViewById(R.id.wv_onlinecontent);
		// A return of true means the client took the link itself. isFinishing then confirms that
		// finish() ran inside that handler, and getResultCode reads the value setResult stored.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertTrue(screen.isFinishing());
		return shadowOf(screen).getResultCode();
	}
}
