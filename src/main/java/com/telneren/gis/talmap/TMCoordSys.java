/*
 * Static, stateless wrappers over native conversions among Bessel, Katec, TM, UTM and WGS84
 * coordinates; each call passes its doubles straight to TMNative and returns the TMMapPos or
 * distance it yields.
 */
package com.telneren.gis.talmap;

public class TMCoordSys {
	public static TMMapPos BesselToKatec(double bx, double by) {
		return TMNative.TMJCoordBesselToKatec(bx, by);
	}
	
	/**
	 * xmeridian and s fill the central meridian and scale positions that TMToBessel and WGS84ToTM
	 * name explicitly.
	 */
	public static TMMapPos BesselToTM(double bx, double by, double xmeridian, double s) {
		return TMNative.TMJCoordBesselToTM(bx, by, xmeridian, s);
	}
	
	public static TMMapPos BesselToUTM(double bx, double by) {
		return TMNative.TMJCoordBesselToUTM(bx, by);
	}
	
	public static TMMapPos BesselToWGS84(double bx, double by) {
		return TMNative.TMJCoordBesselToWGS84(bx, by);
	}
	
	/**
	 * Takes two points as (fromx, fromy) and (tox, toy) and returns the native distance as a
	 * double.
	 */
	public static double GetRealDistance(double fromx, double fromy, double tox, double toy) {
		return TMNative.TMJCoordGetRealDistance(fromx, fromy, tox, toy);
	}
	
	public static TMMapPos KatecToBessel(double kx, double ky) {
		return TMNative.TMJCoordKatecToBessel(kx, ky);
	}
	
	public static TMMapPos TMToBessel(double fromx, double fromy, double centralmeridian, double scale) {
		return TMNative.TMJCoordTMToBessel(fromx, fromy, centralmeridian, scale);
	}
	
	public static TMMapPos TMToWGS84(double fromx, double fromy, double centralmeridian, double scale) {
		return TMNative.TMJCoordTMToWGS84(fromx, fromy, centralmeridian, scale);
	}
	
	public static TMMapPos UTMToBessel(double ux, double uy) {
		return TMNative.TMJCoordUTMToBessel(ux, uy);
	}
	
	public static TMMapPos WGS84ToBessel(double wx, double wy) {
		return TMNative.TMJCoordWGS84ToBessel(wx, wy);
	}
	
	public static TMMapPos WGS84ToTM(double fromx, double fromy, double centralmeridian, double scale) {
		return TMNative.TMJCoordWGS84ToTM(fromx, fromy, centralmeridian, scale);
	}
	
	public static TMMapPos WGSDMToLonLat(double wx, double wy) {
		return TMNative.TMJCoordWGSDMToLonLat(wx, wy);
	}
}
