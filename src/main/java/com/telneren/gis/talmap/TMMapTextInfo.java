/*
 * Plain result holder for a text lookup, as returned by TMMapMan.GetTextInfoByNear. It combines an
 * integer position, type codes, an id and a level range with a distance and three strings.
 */
package com.telneren.gis.talmap;

public class TMMapTextInfo 
{
	public int lon;
	public int lat;
	public int tp;
	public int subtp;
	public int poiid;
	public int maxlevel;
	public int minlevel;
	public double distance;
	
	public String name;
	public String code;
	public String remark;
	
	/**
	 * Zeroes the numeric fields, while name, code and remark stay null.
	 */
	public TMMapTextInfo()
	{
		lon = 0;
		lat = 0;
		tp = 0;
		subtp = 0;
		poiid = 0;
		maxlevel = 0;
		minlevel = 0;
		distance = 0.0d;
	}	
	
	/**
	 * The arguments follow field order; distance is the only double and the three strings come
	 * last.
	 */
	public TMMapTextInfo( int lon, int lat, int tp, int subtp, int poiid, int maxlevel, int minlevel, double distance, String name, String code, String remark )
	{
		this.lon = lon;
		this.lat = lat;
		this.tp = tp;
		this.subtp = subtp;
		this.poiid = poiid;
		this.maxlevel = maxlevel;
		this.minlevel = minlevel;
		this.distance = distance;
		this.name = name;
		this.code = code;
		this.remark = remark;
	}
}
