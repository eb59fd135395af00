/*
 * A guidance thread that is fed by live positions. Each cycle takes one Location queued in RGMan,
 * wraps it in a TMMGPSInfo with operation 1 for map matching, and, when tracking is enabled,
 * publishes the raw position, bearing and speed. When the queue is empty, it counts idle cycles
 * and eventually map-matches a no-reception record instead.
 */
package com.telneren.gis.apollo.route.rgthread;

import android.location.Location;
import android.os.Bundle;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloXMLConfig;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.talmap.TMMapPos;
import com.telneren.gis.talmapmm.TMMGPSInfo;

public class RGThreadGPS extends RGThreadBase
{

	/**
	 * Consecutive cycles without a location; reset when one arrives or when the no-reception
	 * record is sent.
	 */
	private int iGPS_Recv_No = 0;

	public RGThreadGPS()
	{
		setThreadType(RGMan.RGTYPE.eGPS);
	}

	@Override
	protected void AfterRunProcess()
	{

	}

	@Override
	protected void BeforeRunProcess()
	{

	}

	@Override
	protected boolean CheckSleep(RGPosUIInfo out_UIInfo)
	{
		if(getRGMan().getLocationCountFromList() > 1)
		{
			return false;
		}
		else
			return true;
	}

	@Override
	protected boolean getPositionInfo(RGPosUIInfo out_UIInfo)
	{
		boolean bRes = true;

		Location loc = getRGMan().popLocationFromList();

		if(loc != null)
		{
			// The extras bundle is made non-null before the location is handed on.
			if(loc.getExtras() == null)
				loc.setExtras(new Bundle());

			iGPS_Recv_No = 0;
			TMMGPSInfo gpsInfo = new TMMGPSInfo();
			gpsInfo.SetRecvState(1);
			gpsInfo.SetOperation(1);
			if(ApolloXMLConfig.ROUTE.GPSLog_Save == 1)
			{
				gpsInfo.SetSaveLog(true);
			}
			else
			{
				gpsInfo.SetSaveLog(false);
			}
			gpsInfo.SetLocation(loc);

			if(gpsInfo.IsSaveLog())
			{
				gpsInfo.RMCToFile(ApolloString.GPS.getGPSLogPathToWrite());
			}

			out_UIInfo.mmpos = MapMatching(gpsInfo);

			if(ApolloXMLConfig.ROUTE.GPSLog_Tracking == 1)
			{
				TMMapPos mapPos = new TMMapPos();
				// Degrees times 360000 gives hundredths of an arc-second, truncated; 37.5 degrees
				// becomes 13500000.
				mapPos.lon = (int)(loc.getLongitude()*360000.0);
				mapPos.lat = (int)(loc.getLatitude()*360000.0);
				int bearing = (int)(loc.getBearing());
				
				double d_gres = (double)loc.getSpeed();
				
				// Location speed is in metres per second, and times 3.6 gives km/h; 10 m/s becomes
				// 36.
				d_gres *= 3.6;
				
				int iSpeed = (int)d_gres;
				
				out_UIInfo.setGPSInfo(mapPos, bearing, iSpeed);
			}
			
			getSpeedInfo().CalcuateZoomLevel(loc.getSpeed());
		}
		else
		{
			++iGPS_Recv_No;

			// With a sleep value of 100, the 16th empty cycle (1600 > 1500) sends the no-reception
			// record; earlier empty cycles return false.
			if(iGPS_Recv_No * getSleepValue() > 1500)
			{
				iGPS_Recv_No = 0;
				TMMGPSInfo gpsInfo = new TMMGPSInfo();
				gpsInfo.SetRecvState(0);
				gpsInfo.SetOperation(1);
				gpsInfo.SetSaveLog(true);

				out_UIInfo.mmpos = MapMatching(gpsInfo);
			}
			else
				bRes = false;
		}

		return bRes;
	}

}
