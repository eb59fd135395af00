/*
 * Starts MyRoute with an empty table to see the not-found view, inserts two routes through
 * MyRouteDBHelper, and rebuilds MyRoute so it lists them. Selecting Home run and confirming Load
 * sends TalMap an intent that carries the route as a MyRouteItemSend, sets RESULT_OK and finishes
 * MyRoute. Building TalMap from that intent must put the origin, the via point and the destination
 * into the RPMan singleton. After 100 ms of main-looper time the map then starts
 * RouteSearchActivity for a result, so the checks follow the route from the table row through the
 * parcel into RPMan.
 */
package com.telneren.gis.apollo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.RouteSearchActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.tool.MyRoute;
import com.telneren.gis.apollo.activity.tool.MyRouteDBHelper;
import com.telneren.gis.apollo.activity.tool.MyRouteItemSend;
import com.telneren.gis.apollo.route.RPMan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * My routes lists the saved routes; Load opens the map (state 21) with the route, which
 * sets the route's points and asks for the route search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRouteLoadTest {

	@Test
	public void loadedRouteSetsItsPointsAndStartsTheRouteSearch() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		// This first MyRoute finds no rows, so notFound is visible; it also serves as the context
		// for the helper that inserts the rows.
		MyRoute empty = Robolectric.buildActivity(MyRoute.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.notFound).getVisibility());
		SQLiteDatabase db = new MyRouteDBHelper(empty).getWritableDatabase();
		db.execSQL("INSERT INTO tblRoute VALUES(null, ?, ?, ?, ?, ?, ?)",
				new Object[] {"Home run", "36196642|4962124", "36200000|4970000", "36198000|4965000", "", ""});
		db.execSQL("INSERT INTO tblRoute VALUES(null, ?, ?, ?, ?, ?, ?)",
				new Object[] {"Airport", "36100000|4900000", "36300000|4800000", "", "", ""});
		db.close();

		MyRoute myRoute = Robolectric.buildActivity(MyRoute.class).setup().get();
		ListView list = myRoute.findViewById(R.id.myroutelist);
		assertEquals(2, list.getAdapter().getCount());
		// Airport, inserted second, is at position 0, so the adapter lists rows in reverse order
		// of insertion.
		View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
		assertEquals("Airport", ((TextView) first.findViewById(R.id.txt_routename)).getText().toString());
		assertEquals("Home run", ((TextView) second.findViewById(R.id.txt_routename)).getText().toString());

		// Index 1 selects Home run, the route that has a via point.
		shadowOf(list).performItemClick(1);
		myRoute.findViewById(R.id.btn_load).performClick();
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
		Intent intent = AppScreens.sent(myRoute, TalMap.class);
		assertEquals(21, intent.getIntExtra("IntentExtraString_CalledFromActivity", -1));
		MyRouteItemSend sent = intent.getParcelableExtra("IntentExtraString_MyRouteInfo");
		assertEquals("36196642|4962124", sent.getOrgPosList());
		assertEquals("36200000|4970000", sent.getDstPosList());
		assertEquals(1, sent.getArViaPosList().size());
		assertEquals(Activity.RESULT_OK, shadowOf(myRoute).getResultCode());
		assertTrue(myRoute.isFinishing());

		TalMap map = Robolectric.buildActivity(TalMap.class, intent).setup().get();
		AppScreens.idle();
		// RPMan is a singleton, so the points that TalMap set while starting can be read here
		// without a reference to the map.
		RPMan rp = RPMan.getInstance();
		assertEquals(36196642, rp.getOriginPos().lon);
		assertEquals(4962124, rp.getOriginPos().lat);
		assertEquals(36198000, rp.getViaPosList().get(0).lon);
		assertEquals(36200000, rp.getDestinationPos().lon);
		assertEquals(4970000, rp.getDestinationPos().lat);
		// the route search screen is asked for 100 ms later, for a first search
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ShadowActivity.IntentForResult search = shadowOf(map).getNextStartedActivityForResult();
		assertEquals(RouteSearchActivity.class.getName(), search.intent.getComponent().getClassName());
		// The extra is read with a default of true, so if EXTRA_STR_RESEARCH were missing, the
		// check for false would fail instead of passing by default.
		assertEquals(3, search.requestCode);
		assertFalse(search.intent.getBooleanExtra(RouteSearchActivity.EXTRA_STR_RESEARCH, true));
	}
}
