/*
 * Builds Tool, clicks its privacy-policy text to start PrivacyPolicyActivity, and reads the shown
 * text of the title, header and body views. The body is not compared in full. It is checked for
 * its LOCATION opening and for PHONE and STORAGE headings, each on a line of its own.
 */
package com.telneren.gis.apollo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.tool.PrivacyPolicyActivity;
import com.telneren.gis.apollo.activity.tool.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tool → privacy policy: the screen shows the permissions the app asks for and why. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

	@Test
	public void toolOpensThePrivacyPolicy() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		Tool tool = Robolectric.buildActivity(Tool.class).setup().get();
		tool.findViewById(R.id.txvPrivacyPolicy).performClick();
		PrivacyPolicyActivity policy = AppScreens.startNext(tool, PrivacyPolicyActivity.class).get();

		assertEquals("Privacy Policy", AppScreens.shown(policy, R.id.txvTitleBarText));
		assertEquals("Privacy-relevant Android permissions requested by this app", AppScreens.shown(policy, R.id.txvPrivacyHeader));
		String body = AppScreens.shown(policy, R.id.txvPrivacyBody);
		// The body is passed as the assertion message, so a failure prints the whole text that was
		// shown.
		assertTrue(body, body.startsWith("LOCATION\nUse the permissions that are associated with location"));
		// Each heading is matched with a newline on both sides, so the same word inside a sentence
		// would not count.
		assertTrue(body, body.contains("\nPHONE\n") && body.contains("\nSTORAGE\n"));
	}
}
