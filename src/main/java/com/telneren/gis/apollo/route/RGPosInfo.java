/*
 * Holds one position fix: integer lat/lon, bearing, accuracy, altitude, speed and time, all set by
 * the public constructor, while the package-private constructor leaves defaults.
 */
package com.telneren.gis.apollo.route;

public class RGPosInfo {

	public float Accuracy;
	public float Bearing;
	public double Altitude;
	public float Speed;
	public int Lat;
	public int Lon;
	public long Time;
	
	RGPosInfo()
	{
		
	}
	
	public RGPosInfo(int iLon, int iLat, float fBearing, float fAccuracy, 
			double dAltitude, float	fSpeed,	long iTime)
	{
		Lon			= iLon;
		Lat			= iLat;
		Bearing		= fBearing;
		Speed 		= fSpeed;
		Accuracy	= fAccuracy;
		Altitude	= dAltitude;
		Time		= iTime;
	}
	
}
