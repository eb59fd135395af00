/*
 * Checks the GPS settings screen against one simulated fix and three simulated satellites. The fix
 * shows its date, time, position in degrees, minutes and seconds, its accuracy and an altitude
 * above mean sea level. That altitude comes from a geoid table written beforehand into the map
 * data folder. The test also checks a sky plot pixel by pixel and the button that opens the system
 * location settings. GpsStatusDevice stands in the LocationManager's shadow so that the GpsStatus
 * listener the screen registers can be fed.
 */
package com.telneren.gis.apollo.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.tool.setting.SettingGPS;
import com.telneren.gis.apollo.activity.tool.setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.util.TimeZone;

/** Settings → GPS: the live fix, its altitude above mean sea level from the geoid table, the satellites, the location settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolScreens.GpsStatusDevice.class)
public class SettingGPSTest {

	@Test
	public void showsTheFixWithItsSeaLevelAltitude() throws Exception {
		// UTC makes the fix time 1715947323000 ms read as 12:02:03, the clock the assertions
		// expect.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		File root = AppScreens.placeMapData();
		AppScreens.grantPermissions();
		// the geoid table: at 13.75N 100.5E (cell y 35, x 18) mean sea level lies 30.5 m below the ellipsoid
		File geoid = new File(root, ApolloString.TALMAPDB.getN_ValuePath() + "/" + ApolloString.TALMAPDB.getN_ValueFile());
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(geoid, null);
		db.execSQL("CREATE TABLE tbln_value (x INTEGER, y INTEGER, nvalue REAL)");
		// The neighbouring row y 36 holds -28.0, so using the wrong cell would show 48 m instead
		// of 50 m.
		db.execSQL("INSERT INTO tbln_value VALUES (?, ?, ?), (?, ?, ?)", new Object[] {18, 35, -30.5, 18, 36, -28.0});
		db.close();

		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Position 3 is the fourth settings row, the GPS entry.
		ToolScreens.tapRow(settings, R.id.lvSettingList, 3);
		SettingGPS gps = AppScreens.startNext(settings, SettingGPS.class).get();

		LocationManager lm = (LocationManager) gps.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(13.75);
		fix.setLongitude(100.5);
		fix.setAltitude(20.0);
		fix.setAccuracy(7.6f);
		fix.setTime(1715947323000L); // 2024-05-17 12:02:03 UTC
		// The fix is sent only after the screen has started, so the screen's location listener is
		// already registered when it arrives.
		shadowOf(lm).simulateLocation(fix);
		// Idling runs the queued location callback before the satellites are sent and the views
		// are read.
		AppScreens.idle();
		// The arguments of addSatellite are constellation, svid, C/N0, elevation, azimuth,
		// ephemeris, almanac, used in fix, and so on. Only satellite 3 is used in the fix, which
		// gives one used satellite out of three shown.
		GnssStatus sky = new GnssStatus.Builder() // svid, elevation, azimuth, used in the fix
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 1, 40f, 0f, 180f, true, true, false, false, 0f, false, 0f)
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 2, 40f, 45f, 90f, true, true, false, false, 0f, false, 0f)
				.addSatellite(GnssStatus.CONSTELLATION_GPS, 3, 40f, 90f, 0f, true, true, true, false, 0f, false, 0f).build();
		((ToolScreens.GpsStatusDevice) Shadow.extract(lm)).simulateSatellites(sky);

		assertEquals("2024 / 05 / 17", AppScreens.shown(gps, R.id.txt_gpsdate));
		assertEquals("12 : 02 : 03 pm.", AppScreens.shown(gps, R.id.txt_gpstime));
		// 13.75 degrees is 13 degrees and 0.75 × 60 = 45 minutes; longitude 100.5 gives 30 minutes
		// the same way.
		assertEquals("13° 45' 00.00\"", AppScreens.shown(gps, R.id.txt_gpslatitude));
		assertEquals("100° 30' 00.00\"", AppScreens.shown(gps, R.id.txt_gpslongitude));
		// The ellipsoidal altitude 20.0 minus the geoid value -30.5 gives 50.5, which is shown as
		// its whole metres, 50.
		assertEquals("50 m.", AppScreens.shown(gps, R.id.txt_gpsaltitude));
		// An accuracy of 7.6 is shown as 7, with no decimals.
		assertEquals("7", AppScreens.shown(gps, R.id.txt_gpsaccuracy));
		assertEquals("1", AppScreens.shown(gps, R.id.txt_gpssate_use));
		assertEquals("3", AppScreens.shown(gps, R.id.txt_gpssate_show));
		// the sky plot, zenith in the centre: satellite 3 (elevation 90, the only one used) has its
		// top-left corner at the centre, and the sky just above it stays clear
		Bitmap plot = ((BitmapDrawable) ((ImageView) gps.findViewById(R.id.gpssetting_earth)).getDrawable()).getBitmap();
		Bitmap used = BitmapFactory.decodeResource(gps.getResources(), R.drawable.satelliite_use);
		Bitmap clear = BitmapFactory.decodeResource(gps.getResources(), R.drawable.satellite);
		// The sample point is a quarter of the icon's width and height inside the icon, so it
		// falls inside satellite 3's icon if the icon's corner sits at the plot's centre.
		int centre = plot.getWidth() / 2, middle = plot.getHeight() / 2, x = centre + used.getWidth() / 4;
		assertEquals(used.getPixel(used.getWidth() / 4, used.getHeight() / 4), plot.getPixel(x, middle + used.getHeight() / 4));
		assertEquals(clear.getPixel(x, middle - 1), plot.getPixel(x, middle - 1));

		// Tapping this button must start the system location source settings.
		gps.findViewById(R.id.btn_gps_setting).performClick();
		assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(gps).getNextStartedActivity().getAction());
	}
}
