/*
 * Plain result holder for a road lookup, as returned by TMMapMan.GetRoadInfoByNear.
 */
package com.telneren.gis.talmap;

public class TMMapRoadInfo 
{
	public int tp;
	public int subtp;
	public double distance;	
	public String name;
	
	/**
	 * Leaves name null, so callers using a default instance must check it.
	 */
	public TMMapRoadInfo()
	{
		tp = 0;
		subtp = 0;
		distance = 0.0d;
	}
	
	public TMMapRoadInfo(int tp, int subtp, double distance, String name)
	{
		this.tp = tp;
		this.subtp = subtp;
		this.distance = distance;
		this.name = name;
	}
}
