/*
 * Carries what the guidance UI shows for one position: distance and time totals, guidance code
 * entries, matched position with zoom level, next road name, lane items, raw GPS position, angle
 * and speed, and link details.
 */
package com.telneren.gis.apollo.route;

import android.location.Location;

import com.telneren.gis.apollo.route.lane.LaneInfoItem;
import com.telneren.gis.talmap.TMMapPos;
import com.telneren.gis.talmapmm.TMMMPOS;

import java.util.Vector;

public class RGPosUIInfo {
	public int total_dist;
	public int total_time;
	public int num_rgcodeinfo;
	public RGCodeInfo[] rgcodeinfo = null;
	public TMMMPOS	mmpos = null;
	public int zoom_level = -1;
	public String nextroadname = "";
	public int curorglinkid = -1;
	public int curiid_count = -1;

	// lane
	public Vector<LaneInfoItem> laneitems = null;
	
    // 현재위치와 방향, 속도
    public TMMapPos gpspos = null;
    public int gpsangle = 0;
    public int gpsspeed = 0;

    public Location location = null;

    public String lsLinkId = "";
    public int lsLinkCount = 0;

	public RGPosUIInfo()
	{
		
	}

	public RGPosUIInfo( TMMMPOS _mmpos, int zl )
	{
		mmpos = _mmpos;
		zoom_level = zl;
	}

	/**
	 * Sets only the raw GPS part; the matched position and zoom level are left unchanged.
	 */
	public void setGPSInfo( TMMapPos _gpspos, int angle, int speed )
	{
		gpspos 	= _gpspos;
		gpsangle = angle;
		gpsspeed = speed;
	}
}
