/*
 * A static facade over the native coordinate routines in SmartSearch. It converts positions
 * between Bessel, TM and WGS84, measures distance and angle between two points, and compares Thai
 * strings. Overloads without an ellipsoid argument pass 0x7F to the ellipsoid-taking version. The
 * Bessel-WGS84 conversions in either direction take no ellipsoid at all.
 */
package com.telneren.gis.search;

public class SRLUtility
{
	public static SRLMapPos BesselToTM(int x, int y)
	{
		// Delegates to the three-argument overload, so each conversion has one path into native
		// code.
		return BesselToTM(x, y, 0x7F);
	}
	
	public static SRLMapPos BesselToTM(int x, int y, int ellipsoid)
	{
		return SmartSearch.UtilBesselToTM(x, y, ellipsoid);
	}
	
	public static SRLMapPos BesselToWGS84(int x, int y)
	{
		return SmartSearch.UtilBesselToWGS84(x, y);
	}
	
	/**
	 * The two endpoints are passed as integer pairs; the native signature names them
	 * latitude1/longitude1 and latitude2/longitude2.
	 */
	public static double GetAngleFromLine(int x1, int y1, int x2, int y2)
	{
		return SmartSearch.UtilGetAngleFromLine(x1, y1, x2, y2);
	}
	
	public static double GetDistance(int x1, int y1, int x2, int y2)
	{
		return SmartSearch.UtilGetDistance(x1, y1, x2, y2);
	}
	
	public static SRLMapPos TMToBessel(int x, int y)
	{
		return TMToBessel(x, y, 0x7F);
	}
	
	public static SRLMapPos TMToBessel(int x, int y, int ellipsoid)
	{
		return SmartSearch.UtilTMToBessel(x, y, ellipsoid);
	}
	
	public static SRLMapPos TMToWGS84(int x, int y)
	{
		return TMToWGS84(x, y, 0x7F);
	}
	
	public static SRLMapPos TMToWGS84(int x, int y, int ellipsoid)
	{
		return SmartSearch.UtilTMToWGS84(x, y, ellipsoid);
	}
	
	public static int ThaiStrcmp(String s1, String s2)
	{
		return SmartSearch.UtilThaiStrcmp(s1, s2);
	}
	
	public static SRLMapPos WGS84ToBessel(int x, int y)
	{
		return SmartSearch.UtilWGS84ToBessel(x, y);
	}
	
	public static SRLMapPos WGS84ToTM(int x, int y)
	{
		return WGS84ToTM(x, y, 0x7F);
	}
	
	public static SRLMapPos WGS84ToTM(int x, int y, int ellipsoid)
	{
		return SmartSearch.UtilWGS84ToTM(x, y, ellipsoid);
	}
}
