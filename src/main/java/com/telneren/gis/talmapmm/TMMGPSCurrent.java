/*
 * Holds the latest fix as a TMMGPSRMC and fills it from an Android Location, converting it into
 * NMEA-style fields. The same record can be appended to a daily log file as $GPRMC text, with a
 * $GPGSA line written first when reception is good. CalcCheckSum provides the NMEA XOR checksum
 * for that output.
 */
package com.telneren.gis.talmapmm;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TMMGPSCurrent 
{
	public TMMGPSRMC rmc;
	
	public TMMGPSCurrent()
	{
		rmc = new TMMGPSRMC();
	}

	public void SetRMC(TMMGPSRMC _rmc)
	{
		rmc = _rmc;
	}
	
	// 십진 도(degree)를 NMEA ddmm.mmmm 형식으로 변환
	private double NMEA2Degree(double input)
	{
		// Example: 37.5 gives degree 37 and fraction 0.5, so the result is 3700 + 0.5*60 = 3730.0,
		// which is 37°30'. Negative input is converted as positive and the sign is restored at the
		// end.
		double result = 0.0;
		
		if(input < 0)
		{
			double ddmm = input*-1.0;
			double degree = (int)(ddmm);
			double min = ddmm-degree;
			
			double sec = (int)(min);
			double subsec = min-sec;
			
			result = (degree*100+sec+(60.0*subsec));
		
			result *= -1.0;
		}
		else
		{
			double ddmm = input;
			double degree = (int)(ddmm);
			double min = ddmm-degree;
			
			double sec = (int)(min);
			double subsec = min-sec;
			
			result = (degree*100+sec+(60.0*subsec));
		}
		
		return result;
	}
	
	public void SetLocation(Location loc)
	{
		Bundle b = loc.getExtras();
		
		rmc.magnetic_variation = (char)b.getInt("satellites");
		// Status is always 'A' for a Location fix.
		rmc.status = 'A';
		
		rmc.longitude = NMEA2Degree(loc.getLongitude());
		rmc.latitude = NMEA2Degree(loc.getLatitude());
								
		// m/s -> knot
		rmc.sog = loc.getSpeed() * 1.943844492;
		// Speed example: 10 m/s × 1.943844492 ≈ 19.44 knots.
		rmc.cog = loc.getBearing();
		
		Date _d = new Date(loc.getTime());
		
		// The date is packed as ddmmyy, with month 0–11 shifted to 1–12 and the year cut to two
		// digits. The time is packed as hhmmss, so 13:05:09 becomes 130509.
		rmc.date = _d.getDate()*10000+(_d.getMonth()+1)*100+_d.getYear()%100;
		rmc.utctime = _d.getHours()*10000+_d.getMinutes()*100+_d.getSeconds();	
	}
	
	/**
	 * XORs every character after a leading '$' up to the first '*'. It returns -1 if '$' appears
	 * anywhere but index 0 or if no '*' is found.
	 */
	public int CalcCheckSum(String val)
	{
		byte cksum = 0x00;
		int nlen = val.length();
		
		for(int i=0;i<nlen;i++)
		{
			if(val.charAt(i) == '$')
			{
				if(i != 0)
					return -1;
			}
			else if(val.charAt(i) == '*')
			{
				return cksum;
			}
			else 
			{
				cksum ^= val.charAt(i);
			}
		}
		
		return -1;
	}
	
	private String GetCurrentDate()
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		long systime = System.currentTimeMillis();
		
		Date todaydate = new Date(systime);
		
		return df.format(todaydate);
	}
	
	public void RMCToFile(String path, TMMGPSState state, double altitude)
	{
		try
		{
			String pathstr = "";
			String capa = "AG";
			
			// The file name is path + "AG" + today's yyyyMMdd + ".txt", opened in append mode, so
			// each day collects its own log.
			pathstr = path+capa+GetCurrentDate()+".txt";
			
			BufferedWriter bw = new BufferedWriter(new FileWriter(pathstr, true), 1024);
			
			String _g = "";
			
			if(state.RecvState == TMMDefine.E_RECV_OK && state.Accuracy > 0)
			{
				// $GPGSA,A,3,3,22,11,14,23,09,07,01,,,,,1.02,0.91,0.46*35
				_g = "$GPGSA,A,3,";

				//INDEX
				_g += ",,,,,,,,,,,,";

				// The accuracy in metres divided by 5 fills the dilution field, e.g. 10 m gives
				// 2.0.
				_g += state.Accuracy/5.0+",";

				_g += altitude;

				_g += ",0.0,*ZZ\r\n";				
			}
			
			String _r = "";
			
			_r = "$GPRMC,";
			
			_r += rmc.utctime+",";
			
			if(state.RecvState == TMMDefine.E_RECV_OK)
			{
				if(state.Accuracy > 64.0)
					_r += "A,";
				else
					_r += "A,";
			}
			else
				_r += "S,";
			
			_r += rmc.latitude+",";
			
			_r += "N,";
			
			_r += rmc.longitude+",";
			
			_r += "E,";
			
			_r += rmc.sog+",";
	
			_r += rmc.cog+",";
			
			_r += rmc.date+",";
			
			_r += rmc.magnetic_variation+",*";
			
			String cksum = Integer.toHexString(CalcCheckSum(_r));
	
			// Single-digit hex checksums are padded, so 0x5 becomes "05" and the field always has
			// two digits.
			if(cksum.length() == 1)
				_r += "0";
			
			_r += cksum;
			
			_r += "\r\n";
			
			bw.write(_g+_r);
			
			bw.close();
		}
		catch(Exception e)
		{
			// Any I/O failure is only logged, and the record is dropped.
			Log.d("TRY", "RMCToFile Failed");
		}
	}
}
