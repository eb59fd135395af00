/*
 * Checks that choosing Help from Tool's options menu, with the Thai quick guide PDF present but no
 * app installed that views PDFs, shows the quickguide_not_th toast and starts no activity.
 */
package com.telneren.gis.apollo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.tool.Tool;
import com.telneren.gis.apollo.optionmenu.OptionMenuMan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The Help option on a device without a PDF viewer: the app says so instead of opening the guide. */
@RunWith(RobolectricTestRunner.class)
public class QuickGuideNoViewerTest {

	@Test
	public void helpWithoutPdfViewerShowsItsToast() throws Exception {
		File root = AppScreens.placeMapData();
		AppScreens.grantPermissions();
		// Only a PDF header is written, which is enough for the guide file to exist under the map
		// data root.
		Files.write(new File(root, "AISGUIDE/Quickguide_AISGuide_TH.PDF").toPath(), "%PDF-1.4".getBytes("US-ASCII"));
		// With no viewer registered, Robolectric now refuses the view intent as a device would,
		// instead of recording it as started.
		ToolScreens.noUnhandledIntents();

		Tool tool = Robolectric.buildActivity(Tool.class).setup().get();
		tool.openOptionsMenu();
		shadowOf(tool).clickMenuItem(OptionMenuMan.MENUITEM_HELP);

		assertEquals(tool.getString(R.string.quickguide_not_th), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tool).getNextStartedActivity());
	}
}
