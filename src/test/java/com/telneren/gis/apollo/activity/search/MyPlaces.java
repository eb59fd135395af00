package com.telneren.gis.apollo.activity.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Test helper for the user's places: the device, the SaveMyPoint screen, the lists and the rows in USERDATA. */
final class MyPlaces {
	private MyPlaces() {}

	/** Map data installed, permissions granted, no network (no weather request), user data in this test's storage. */
	static Context device() throws Exception {
		AppScreens.placeMapData();
		AppScreens.grantPermissions();
		Context app = RuntimeEnvironment.getApplication();
		// No active network, so the app sends no weather request.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// the tests of a class share one app process: point USERDATA at this test's storage, as CtrlMan does at start
		ApolloString.initUserPath();
		return app;
	}

	/** A search result as the POI lists hand it on. */
	static POIItem result(String name, int lon, int lat, int apolloCode) {
		// Arguments are lon, then lat; the other fields are fixed sample values.
		return new POIItem(lon, lat, 77, apolloCode, "1001", "021234567", name, "Rama 1", "Pathumwan", "", "", "", "", -1);
	}

	/** SaveMyPoint started as POIDetail, Coordinates and the map's point menu start it. */
	static SaveMyPoint openSave(POIItem item) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveMyPoint.class);
		intent.putExtra("POIItem", item);
		SaveMyPoint screen = Robolectric.buildActivity(SaveMyPoint.class, intent).setup().get();
		// Idle so the name dialog the screen opens is showing.
		AppScreens.idle();
		return screen;
	}

	/** The type row's edit button, then the type at that position in DialogDudeType's list, then Save and OK. */
	static void saveAsType(SaveMyPoint screen, int position) {
		pickType(screen, position);
		screen.findViewById(R.id.btn_save).performClick();
		AppScreens.idle();
		// Confirms the save.
		AppScreens.press(DialogInterface.BUTTON_POSITIVE);
	}

	/** The name dialog kept, then the type row's edit button and the type at that position. */
	static void pickType(SaveMyPoint screen, int position) {
		// Expects the name dialog that openSave left showing; without it this press hits another
		// dialog.
		AppScreens.press(DialogInterface.BUTTON_NEGATIVE); // the name dialog: keep the name
		ListView rows = screen.findViewById(R.id.savemypointlist);
		// Row 4 is the type row. getView builds a fresh row bound to that position, so its button
		// runs the screen's handler.
		rows.getAdapter().getView(4, null, rows).findViewById(R.id.img_edit).performClick();
		AppScreens.idle();
		// The latest dialog is the type list.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(position);
		AppScreens.idle();
	}

	/** Waits for a DB list screen's load (a background task) and returns the names it shows. */
	static List<String> shown(SearchList_DB list) throws InterruptedException {
		// The task is null until the load starts; wait until it exists and is finished, for at
		// most about 10 s.
		RunningApp.await("the list", () -> list.mDBLoadTask != null && list.mDBLoadTask.isStatusFinished());
		return AppScreens.rows(list, R.id.lvPoiList);
	}

	/** The rows of a table in USERDATA, read back through chkDecryption: "name|lon|lat|type" in _id order. */
	static List<String> rows(String db, String table) {
		List<String> rows = new ArrayList<>();
		File file = new File(ApolloString.USERDATA.getAbsoutePath(), db);
		// A missing database gives an empty list, not an error.
		if (!file.exists()) return rows;
		SQLiteDatabase sql = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// _id order is the insertion order.
		try (Cursor c = sql.rawQuery("SELECT name, lon, lat, type FROM " + table + " ORDER BY _id", null)) {
			while (c.moveToNext()) {
				StringBuilder row = new StringBuilder();
				// Every column is decrypted, the numbers too, and joined with "|".
				for (int i = 0; i < 4; i++) row.append(i > 0 ? "|" : "").append(ApolloUtil.chkDecryption(c.getString(i)));
				rows.add(row.toString());
			}
		} finally {
			// Closed even if the query throws.
			sql.close();
		}
		return rows;
	}
}
