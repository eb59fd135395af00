package com.telneren.gis.apollo;

/**
 * Process-wide flags shared between the GPS manager and the map view.
 */
public class ApolloConst {
	/**
	 * True while the last fix came from a satellite provider rather than the network provider.
	 * GPSMan sets it on every location update; the map view reads it for the GPS status icon.
	 */
	public static boolean GPS_SATELLITE_STATUS = false;
}
