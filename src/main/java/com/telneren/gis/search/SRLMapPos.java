/*
 * Mutable integer longitude/latitude pair, both zero by default.
 */
package com.telneren.gis.search;

public class SRLMapPos {
	public int lon, lat;
	
	SRLMapPos(){
		this.lon = 0;
		this.lat = 0;
	}
	
	SRLMapPos(int lon, int lat){
		this.lon = lon;
		this.lat = lat;
	}
}
