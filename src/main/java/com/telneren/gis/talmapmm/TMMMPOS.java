/*
 * Carries one map-matching result as returned by the native calls: link, position, motion and
 * route-index fields, plus a road name. getDate turns the time field into a calendar date string.
 */
package com.telneren.gis.talmapmm;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TMMMPOS {
	public int linkid;
	public int lat;
	public int lon;
	public byte direction;
	public byte type;
	public int time;
	public int speed;
	public int angle;
	public int traveltime;
	public int remainlen;
	public int regionid;
	public byte result;
	public byte result_code;
	public int vidx;
	public int ridx;
	public int summaryidx;
	public boolean isroute;
	public int iidx;
	public String roadname;
	
	public TMMMPOS(){
		lat = 0;
		lon = 0;
	}
	
	public TMMMPOS(byte type, byte result, byte resultCode, int ridx, int iidx) {
		this.type = type;
		this.result = result;
		this.result_code = resultCode;
		this.ridx = ridx;
		this.iidx = iidx;
		this.roadname=new String("");
	}

	public String getDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// time is in seconds, so it is scaled by 1000 to milliseconds for Date. SimpleDateFormat
		// uses the default time zone, so the date can differ by device.
		return format.format(new Date(this.time * 1000L));
	}
}
