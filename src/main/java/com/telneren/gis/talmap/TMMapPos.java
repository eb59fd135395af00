/*
 * Plain mutable holder for an integer longitude and latitude pair, both zero by default.
 */
package com.telneren.gis.talmap;

public class TMMapPos 
{
	public int lon;
	public int lat;
	
	public TMMapPos()
	{
		lon = 0;
		lat = 0;
	}
	
	public TMMapPos( int lon, int lat )
	{
		this.lon = lon;
		this.lat = lat;
	}
}
