/*
 * Checks that Help in Tool's options menu hands the Thai quick guide to an installed PDF viewer.
 * The started intent must be ACTION_VIEW of application/pdf, with a content URI from the app's
 * provider authority and a read grant.
 */
package com.telneren.gis.apollo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.activity.tool.Tool;
import com.telneren.gis.apollo.optionmenu.OptionMenuMan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The Help option (licensed; picked as a licensed user's tap reaches it): the quick guide PDF opens in a viewer through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class QuickGuideTest {

	@Test
	public void helpOpensTheGuideInAPdfViewer() throws Exception {
		File root = AppScreens.placeMapData();
		AppScreens.grantPermissions();
		File guide = new File(root, "AISGUIDE/Quickguide_AISGuide_TH.PDF");
		Files.write(guide.toPath(), "%PDF-1.4 quick guide".getBytes("US-ASCII"));
		// Registers a viewer for content-scheme application/pdf; without it, noUnhandledIntents
		// would make the view intent fail, as QuickGuideNoViewerTest shows.
		ToolScreens.installPdfViewer();
		ToolScreens.noUnhandledIntents();

		Tool tool = Robolectric.buildActivity(Tool.class).setup().get();
		tool.openOptionsMenu();
		shadowOf(tool).clickMenuItem(OptionMenuMan.MENUITEM_HELP);

		Intent view = shadowOf(tool).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// The guide at root/AISGUIDE/... appears as the root name "external" followed by its path
		// below that root.
		assertEquals("content://com.telneren.gis.apollo.provider/external/AISGUIDE/Quickguide_AISGuide_TH.PDF", view.getData().toString());
		// Without this flag, the viewer could not open the content URI it is handed.
		assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}
}
