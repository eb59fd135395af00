/*
 * Plain mutable holder for a map rectangle, given as two integer longitudes and two integer
 * latitudes, all zero by default.
 */
package com.telneren.gis.talmap;

public class TMMapRect 
{
	public int llong;
	public int rlong;
	public int ulat;
	public int llat;
	
	public TMMapRect()
	{
		llong = 0;
		rlong = 0;
		ulat = 0;
		llat = 0;
	}
	
	/**
	 * The arguments come in field order: both longitudes first, then the upper and lower
	 * latitudes.
	 */
	public TMMapRect( int llong, int rlong, int ulat, int llat )
	{
		this.llong = llong;
		this.rlong = rlong;
		this.ulat = ulat;
		this.llat = llat;
	}	
}
