/*
 * Integer longitude/latitude pair that is passed to and returned from the native search calls.
 */
package com.telneren.gis.talmaprp;

public class TMRPMapPos {
	public int lon;
	public int lat;
	
	public TMRPMapPos() {
		this.lon = 0;
		this.lat = 0;
	}
	
	public TMRPMapPos(int lon, int lat) {
		this.lon = lon;
		this.lat = lat;
	}
}
