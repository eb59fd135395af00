/*
 * Derives map position, speed, heading and epoch time from an RMC record. Positions come from
 * TMMGPSRMC.GetMapPos, which returns a new object on each call.
 */
package com.telneren.gis.talmapmm;

import java.util.Calendar;

public class TMMGPSPosInfo  
{
	public TMMMapPos GPSPos;
	public TMMMapPos MAPPos;
	
	public int RemainInvalidCnt;
	public double MilliSecond;
	public double MeterPerSec;
	public int Time;
	public double Speed;
	public double Angle;
	public double Altitude;
	public double ShiftDistance;
	public double LapTime;
	
	public TMMGPSPosInfo()
	{
		GPSPos = new TMMMapPos();
		MAPPos = new TMMMapPos();
		
		RemainInvalidCnt = 0;
		MilliSecond = 0.0;
		MeterPerSec = 0.0;
		Time = 0;
		Speed = 0.0;
		Angle = 0.0;
		Altitude = 0.0;
		ShiftDistance = 0.0;
		LapTime = 0.0;
	}
	
	public TMMMapPos GetMapPos()
	{
		return MAPPos;
	}
	
	public void RMC2GPSPosInfo(TMMGPSRMC rmc)
	{
		// GetMapPos is called twice, so GPSPos and MAPPos are separate objects and changing one
		// leaves the other alone.
		GPSPos = rmc.GetMapPos();
		MAPPos = rmc.GetMapPos();
		// knot -> km/h
		Speed = rmc.sog*1.852;
		Angle = rmc.cog;
		
		// hhmmss is split by division, e.g. 130509 gives hour 13, minute 5, second 9. ddmmyy is
		// split the same way, with 2000 added to the year.
		int hour = (int)(rmc.utctime / 10000.0);
		int minute = (int)((rmc.utctime % 10000.0)/100.0);
		int second = (int)(rmc.utctime % 100.0);
	
		int day = (int)(rmc.date / 10000);
		int month = (int)((rmc.date % 10000)/100);
		int year = (int)(rmc.date % 100);
		year+=2000;
	
		// The Calendar uses the default time zone and keeps the current millisecond, which the
		// division by 1000 then drops, giving whole seconds since the epoch.
		Calendar c = Calendar.getInstance();
		
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month-1);
		c.set(Calendar.DAY_OF_MONTH, day);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		
		Time = (int)(c.getTimeInMillis()/1000);
	}
}
