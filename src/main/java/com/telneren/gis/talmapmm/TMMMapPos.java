/*
 * Integer longitude/latitude pair that defaults to (0, 0).
 */
package com.telneren.gis.talmapmm;

public class TMMMapPos {
	public int lon;
	public int lat;
	
	public TMMMapPos() {
		this.lon = 0;
		this.lat = 0;
	}
	
	public TMMMapPos(int lon, int lat) {
		this.lon = lon;
		this.lat = lat;
	}
}
