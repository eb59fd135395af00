/*
 * Seeds two routes straight into tblRoute, deletes one through MyRoute's Delete button and its
 * confirm dialog, and checks both the list and the table. It then removes the whole database
 * through the Delete All menu item. The first MyRoute only gives MyRouteDBHelper a context; the
 * second MyRoute reads the seeded rows. The count helper looks rows up by name and closes both the
 * cursor and the helper.
 */
package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.tool.MyRoute;
import com.telneren.gis.apollo.activity.tool.MyRouteDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** My routes deletes the selected route, and Delete All removes the route database. */
@RunWith(RobolectricTestRunner.class)
public class MyRouteDeleteTest {

	@Test
	public void deleteRemovesTheSelectedRouteAndDeleteAllTheDatabase() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		MyRoute first = Robolectric.buildActivity(MyRoute.class).setup().get();
		MyRouteDBHelper helper = new MyRouteDBHelper(first);
		SQLiteDatabase db = helper.getWritableDatabase();
		for (String name : new String[] {"Market", "School"}) {
			// The null first value lets SQLite assign the _id, and the three empty strings fill
			// the remaining columns.
			db.execSQL("INSERT INTO tblRoute VALUES(null, ?, ?, ?, ?, ?, ?)", new Object[] {name, "36196642|4962124", "36200000|4970000", "", "", ""});
		}
		db.close();

		MyRoute myRoute = Robolectric.buildActivity(MyRoute.class).setup().get();
		ListView list = myRoute.findViewById(R.id.myroutelist);
		shadowOf(list).performItemClick(0); // "School", the newest
		myRoute.findViewById(R.id.btn_del).performClick();
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, count(helper, "Market"));
		assertEquals(0, count(helper, "School"));
		// the selection went with the row
		myRoute.findViewById(R.id.btn_del).performClick();
		// With no row selected, Delete answers with a toast instead of a confirm dialog, so no
		// button press follows.
		assertEquals(AppScreens.text(myRoute, "myroute_road_delete_message"), ShadowToast.getTextOfLatestToast());

		// The path is taken before Delete All so that the same file can be checked before and
		// after.
		File file = new File(helper.getAbsoluteFilePath());
		assertTrue(file.exists());
		shadowOf(myRoute).clickMenuItem(MyRoute.OPTMENUITEM_DELETEALL);
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(file.exists());
		assertTrue(myRoute.isFinishing());
	}

	private static int count(MyRouteDBHelper helper, String name) {
		android.database.Cursor c = helper.getReadableDatabase().rawQuery("SELECT _id FROM tblRoute WHERE name = ?", new String[] {name});
		int n = c.getCount();
		c.close();
		// The helper is closed after each count, so no database handle stays open across the later
		// steps.
		helper.close();
		return n;
	}
}
