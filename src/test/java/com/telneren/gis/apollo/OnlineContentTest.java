package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.GridView;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.search.POIDetail_Recommend;
import com.telneren.gis.apollo.activity.search.SearchList_OnlineContent;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandIns;

/**
 * Job: online content (grid item 4, open without a licence). SearchList_OnlineContent loads the
 * partner page for the user's language and position; a HoodDude://POIDetail link on it opens
 * POIDetail_Recommend with the place and its weather.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineContentTest {

	@Test
	public void partnerPageLinkOpensThePlace() throws Exception {
		StandIns.start();
		RuntimeEnvironment.getApplication().getSharedPreferences("APOLLO_CONFIGURATION", Context.MODE_PRIVATE).edit()
				.putInt("lastpos_lat", 4952268).putInt("lastpos_lon", 36180648).commit(); // 13.7563 N 100.5018 E
		MainMenu menu = RunningApp.start().get();
		GridView grid = menu.findViewById(R.id.grlFunctionMenu);
		// Index 4 is the fifth cell of the grid, counting from zero.
		grid.getChildAt(4).findViewById(R.id.main_menu_button).performClick();
		SearchList_OnlineContent content = AppScreens.startNext(menu, SearchList_OnlineContent.class).get();
		WebView web = content.findViewById(R.id.wv_onlinecontent);
		RunningApp.await("the partner page", () -> shadowOf(web).getLastLoadedUrl() != null);

		Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
		// clearQuery() strips the parameters so the base address is compared on its own. Each
		// parameter is then checked by name, so their order does not matter.
		assertEquals("http://register.navi-portal.example/OnlineContent/PartnerList.html", page.buildUpon().clearQuery().build().toString());
		assertEquals("th", page.getQueryParameter("Language"));
		// The coordinates are compared as numbers within 1e-9, so the check does not depend on how
		// many digits the screen writes.
		assertEquals(13.7563, Double.parseDouble(page.getQueryParameter("Lat")), 1e-9);
		assertEquals(100.5018, Double.parseDouble(page.getQueryParameter("Lng")), 1e-9);
		assertEquals("lite", page.getQueryParameter("swtype"));

		// the user taps the first place on the page the WebView shows
		String html;
		// Robolectric's WebView renders nothing, so the test reads the page itself to find a link
		// the user could tap.
		try (InputStream in = new URL(page.toString()).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher link = Pattern.compile("href=\"(HoodDude://POIDetail\\?[^\"]+)\"").matcher(html);
		assertTrue(html, link.find());
		// HTML escapes & as &amp; inside attributes. Turning it back lets getQueryParameter split
		// the query into its fields.
		Uri place = Uri.parse(link.group(1).replace("&amp;", "&"));
		// A return of true means the screen handled the link itself instead of letting the WebView
		// navigate to it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, place.toString()));

		RunningApp.await("the place", () -> shadowOf(content).peekNextStartedActivity() != null);
		POIItem item = AppScreens.sent(content, POIDetail_Recommend.class).getParcelableExtra("POIItem");
		assertEquals(place.getQueryParameter("Name"), item.getName());
		// The expected values pass the link's degrees through DegreeToLL, the same units POIItem
		// holds.
		assertEquals(ApolloUtil.DegreeToLL(Double.parseDouble(place.getQueryParameter("Lat"))), item.getLat());
		assertEquals(ApolloUtil.DegreeToLL(Double.parseDouble(place.getQueryParameter("Lon"))), item.getLon());
		assertEquals(place.getQueryParameter("TelNum"), item.getTelephone());
		String temperature = AppScreens.text(content, "poidetail_list_weather_Temp");
		// Only the start is compared because more weather fields follow. A reading of 31.8 shown
		// as 31 means the value is cut off, not rounded.
		assertTrue(item.getWeather(), item.getWeather().startsWith(temperature + " : 31\u00B0C")); // Bangkok's 31.8 C
	}
}
