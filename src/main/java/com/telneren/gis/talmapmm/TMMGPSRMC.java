/*
 * A plain NMEA RMC record with public fields. GetMapPos converts its ddmm.mmmm coordinates into
 * integer map positions.
 */
package com.telneren.gis.talmapmm;

public class TMMGPSRMC
{
	public double utctime;
	public char status;
	public double latitude;
	public char ns_indicator;
	public double longitude;
	public char ew_indicator;
	public double sog;
	public double cog; 
	public long date;
	public char magnetic_variation;
	
	public TMMGPSRMC()
	{
	}
	
	public TMMGPSRMC(double _utctime, char _status, double _latitude, char _nsind, 
			double _longitude, char _ewind, double _sog, double _cog, int _date, char _magn_var)
	{
		utctime = _utctime;
		status = _status;
		latitude = _latitude;
		ns_indicator = _nsind;
		longitude = _longitude;
		ew_indicator = _ewind;
		sog = _sog;
		cog = _cog;
		date = _date;
		magnetic_variation = _magn_var;
	}
	
	// ddmm.mmmm 좌표를 1/100초 단위 정수 좌표로 변환
	public TMMMapPos GetMapPos()
	{
		TMMMapPos result = new TMMMapPos();
		
		double deg = 0.0;
		double min = 0.0;
		
		// Example: 3730.0 gives deg 37 and min 30, so 37*360000 + 30*6000 = 13,500,000 hundredths
		// of an arc-second. The added 0.5 rounds before the int cast.
		deg = Math.floor(longitude/100.0);
		
		min = longitude-(deg*100.0);
		
		result.lon = (int)((deg*60.0*60.0*100.0)+(min*60.0*100.0)+0.5);
		
		// Negative latitude is converted from its absolute value and then negated, so rounding
		// works the same in both hemispheres.
		if(latitude < 0)
		{
			deg = Math.floor((-latitude)/100.0);

			min = (-latitude)-(deg*100.0);

			result.lat = (int)((-1)*((deg*60.0*60.0*100.0)+(min*60.0*100.0)+0.5));			
		}
		else
		{
			deg = Math.floor(latitude/100.0);
			
			min = latitude-(deg*100.0);

			result.lat = (int)((deg*60.0*60.0*100.0)+(min*60.0*100.0)+0.5);			
		}
		
		return result;
	}
}
