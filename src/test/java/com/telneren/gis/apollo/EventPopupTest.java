package com.telneren.gis.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.search.SearchList_OnlineContent;
import com.telneren.gis.apollo.db.EventDbHelper;
import com.telneren.gis.apollo.dialog.EventDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * Job: event popup. Once speech is settled MainMenu asks the event service for new events, keeps
 * them in the "Event" database and shows the unseen ones as pages of EventDialog; a tap marks them
 * seen and opens the online content.
 */
@RunWith(RobolectricTestRunner.class)
public class EventPopupTest {

	@Test
	public void newEventsAreStoredAndShownUntilSeen() throws Exception {
		StandIns.start();
		ActivityController<MainMenu> started = RunningApp.start();
		MainMenu menu = started.get();
		// no speech engine here: the user declines its download, and the event service is asked
		RunningApp.dialog(menu, "al_tts_notsupport").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The popup follows a background request, so the test waits for it rather than idling
		// once.
		RunningApp.await("the event popup", () -> ShadowDialog.getLatestDialog() instanceof EventDialog);

		// the service lists events 415 and 416 as running today (301 has ended)
		assertEquals("415 http://register.example/recommendservice/EventImage/415.png 0 0\n"
				+ "416 http://register.example/recommendservice/EventImage/416.png 0 0\n", events(menu));
		EventDialog popup = (EventDialog) ShadowDialog.getLatestDialog();
		// Two unseen events give two pages and one dot per page.
		assertEquals(2, ((ViewPager) popup.findViewById(R.id.pagerEvent)).getAdapter().getCount());
		LinearLayout dots = popup.findViewById(R.id.lnlDot);
		assertEquals(2, dots.getChildCount());
		// the second dot turns to the second page and is the one marked
		dots.getChildAt(1).performClick();
		assertTrue(dots.getChildAt(1).isSelected() && !dots.getChildAt(0).isSelected());
		ImageView banner = popup.findViewById(R.id.imv);
		// The page's image arrives from its Img address; tap only once it is drawn.
		RunningApp.await("the banner", () -> banner.getDrawable() != null);

		banner.performClick();
		AppScreens.idle();
		assertFalse(popup.isShowing());
		// Columns are EventId, Img, Shown, Icon. Tapping one banner sets Shown and Icon to 1 for
		// both events, not only the page tapped.
		assertEquals("415 http://register.example/recommendservice/EventImage/415.png 1 1\n"
				+ "416 http://register.example/recommendservice/EventImage/416.png 1 1\n", events(menu));
		AppScreens.sent(menu, SearchList_OnlineContent.class);

		// the menu is rebuilt after a configuration change, and the seen events stay closed
		started.recreate();
		AppScreens.idle();
		// Only a showing EventDialog fails: the dismissed popup may still be the latest dialog.
		assertFalse(ShadowDialog.getLatestDialog() instanceof EventDialog && ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Rows as "EventId Img Shown Icon", ordered by EventId so the comparison does not depend on
	 * insertion order; empty when the table has no rows.
	 */
	private static String events(MainMenu menu) {
		StringBuilder rows = new StringBuilder();
		SQLiteDatabase db = new EventDbHelper(menu).getReadableDatabase();
		try (Cursor c = db.rawQuery("SELECT EventId, Img, Shown, Icon FROM Events ORDER BY EventId", null)) {
			while (c.moveToNext()) rows.append(c.getString(0)).append(' ').append(c.getString(1)).append(' ').append(c.getInt(2)).append(' ').append(c.getInt(3)).append('\n');
		}
		// The cursor is already closed by try-with-resources; this closes the helper's database.
		db.close();
		return rows.toString();
	}
}
