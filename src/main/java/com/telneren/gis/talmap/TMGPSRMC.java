/*
 * Plain holder for one RMC fix, filled through the all-field constructor or field by field;
 * GetMapPos hands longitude and then latitude to the native TMJCoordWGSDMToLonLat conversion.
 */
package com.telneren.gis.talmap;

public class TMGPSRMC {
	public double utctime;
	public char status;
	public double latitude;
	public char ns_indicator;
	public double longitude;
	public char ew_indicator;
	public double sog;
	public double cog;
	public long date;
	public char magnetic_variation;
	
	public TMGPSRMC() {
	}

	/**
	 * date arrives as an int and is widened into the long field, so values beyond int range can
	 * only be set on the field directly.
	 */
	public TMGPSRMC(double utctime, char status, double latitude, char ns_indicator
		, double longitude, char ew_indicator, double sog, double cog, int date, char magnetic_variation) {
		this.utctime = utctime;
		this.status = status;
		this.latitude = latitude;
		this.ns_indicator = ns_indicator;
		this.longitude = longitude;
		this.ew_indicator = ew_indicator;
		this.sog = sog;
		this.cog = cog;
		this.date = date;
		this.magnetic_variation = magnetic_variation;
	}

	public TMMapPos GetMapPos() {
		return TMNative.TMJCoordWGSDMToLonLat(longitude, latitude);
	}
}
