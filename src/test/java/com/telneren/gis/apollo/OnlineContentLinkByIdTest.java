package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.telneren.gis.apollo.activity.search.POIDetail_Recommend;
import com.telneren.gis.apollo.activity.search.SearchList_OnlineContent;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/**
 * Online content opened from a link that names the place by id and client, without a position:
 * SearchList_OnlineContent asks the location proxy for it and opens POIDetail_Recommend there, or
 * says that the place could not be located.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineContentLinkByIdTest {

	@Test
	public void placeByIdIsLookedUpAndOpened() throws Exception {
		StandIns.start();
		// Empty Lat and Lon make the screen look the place up by ID and Client.
		SearchList_OnlineContent content = follow("hooddude://POIDetail?Lat=&Lon=&ID=EV1001&Client=Event&Name=Red%20Cross%20Fair&TelNum=021234567");

		// the weather answer starts the detail, then finishes the screen, on the connection's thread
		RunningApp.await("the place", () -> shadowOf(content).peekNextStartedActivity() != null && content.isFinishing());
		POIItem item = AppScreens.sent(content, POIDetail_Recommend.class).getParcelableExtra("POIItem");
		assertEquals("Red Cross Fair", item.getName());
		assertEquals("021234567", item.getTelephone());
		// where the proxy's id table puts EV1001 of client Event
		assertEquals(ApolloUtil.DegreeToLL(13.7469), item.getLat());
		assertEquals(ApolloUtil.DegreeToLL(100.5393), item.getLon());
		// Non-empty weather text shows the weather service answered for the looked-up position.
		assertTrue(item.getWeather().length() > 0);
	}

	@Test
	public void unreachableProxyIsReported() throws Exception {
		StandIns.stop();
		SearchList_OnlineContent content = follow("hooddude://POIDetail?Lat=&Lon=&ID=EV1001&Client=Event&Name=Red%20Cross%20Fair");
		String message = AppScreens.text(content, "g_msg_msg_wat");
		RunningApp.await("the error", () -> AppScreens.dialogText(content).contains(message));
	}

	/** The link, opened by the screen whose intent filter takes it (as a browser hands it on). */
	private static SearchList_OnlineContent follow(String uri) throws Exception {
		AppScreens.placeMapData();
		// BROWSABLE matches how a browser hands the link on, so the manifest's intent filter
		// decides which screen receives it.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
		ComponentName target = link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
		link.setComponent(target);
		// The resolved class is started rather than naming SearchList_OnlineContent, so a change
		// to the filter makes the cast fail.
		return (SearchList_OnlineContent) Robolectric.buildActivity(Class.forName(target.getClassName()).asSubclass(Activity.class), link).setup().get();
	}
}
