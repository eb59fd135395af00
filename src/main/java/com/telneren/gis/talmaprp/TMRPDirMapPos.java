/*
 * Direction-tagged map position, used in arrays as multi-search pass points.
 */
package com.telneren.gis.talmaprp;

public class TMRPDirMapPos
{
	public int dir;	
	public int lon;
	public int lat;
	
	public TMRPDirMapPos()
	{
		dir = 0;
		lon = 0;
		lat = 0;
	}
}
