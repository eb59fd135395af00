/*
 * A guidance thread that replays recorded NMEA data. Each cycle reads the next sentence from the
 * reader given to setNMEAReader. When that yields an RMC record, the thread copies it into a
 * TMMGPSInfo with operation 2 for map matching and publishes its position, course and speed.
 * mNMEALock puts reading, replacing the reader and destroying it in AfterRunProcess in a single
 * order.
 */
package com.telneren.gis.apollo.route.rgthread;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.talmap.TMGPSNMEAReader;
import com.telneren.gis.talmap.TMGPSRMC;
import com.telneren.gis.talmap.TMMapPos;
import com.telneren.gis.talmapmm.TMMGPSInfo;
import com.telneren.gis.talmapmm.TMMGPSRMC;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class RGThreadGPSLog extends RGThreadBase
{
	private TMGPSNMEAReader mNMEAReader = null;
	/**
	 * Held around reading the reader, replacing it and destroying it.
	 */
	private Lock mNMEALock = new ReentrantLock();

	public RGThreadGPSLog()
	{
		setThreadType(RGMan.RGTYPE.eGPS_LOG);
	}

	@Override
	protected void AfterRunProcess()
	{
		mNMEALock.lock();
		try
		{
			if(mNMEAReader != null)
			{
				mNMEAReader.Destroy();
				// RGMan's reference to the reader is cleared along with destroying it.
				getRGMan().setNMEAReader(null);
			}
		}
		finally{mNMEALock.unlock();}
	}

	@Override
	protected void BeforeRunProcess()
	{

	}

	@Override
	protected boolean CheckSleep(RGPosUIInfo out_UIInfo)
	{
		return true;
	}
	
	public TMGPSNMEAReader getNMEAReader()
	{
		return mNMEAReader;
	}

	@Override
	protected boolean getPositionInfo(RGPosUIInfo out_UIInfo)
	{
		boolean bRes = true;

		TMGPSRMC rmc = null;

		mNMEALock.lock();
		try
		{
			if(mNMEAReader != null)
			{
				int iRes = mNMEAReader.Read();
				// Only a Read result of 1 yields an RMC; any other result leaves rmc null, and the
				// cycle returns false.
				if(iRes == 1)
					rmc = mNMEAReader.GetRMC();
			}
		}
		finally{mNMEALock.unlock();}

		if(rmc != null)
		{
			TMMGPSInfo gpsInfo = new TMMGPSInfo();
			gpsInfo.SetRecvState(1);
			gpsInfo.SetOperation(2);

			// Copies the talmap RMC field by field into the talmapmm type that map matching takes.
			TMMGPSRMC tmm_rmc = new TMMGPSRMC();
			tmm_rmc.cog                = rmc.cog;
			tmm_rmc.date               = rmc.date;
			tmm_rmc.ew_indicator       = rmc.ew_indicator;
			tmm_rmc.latitude           = rmc.latitude;
			tmm_rmc.longitude          = rmc.longitude;
			tmm_rmc.magnetic_variation = rmc.magnetic_variation;
			tmm_rmc.ns_indicator       = rmc.ns_indicator;
			tmm_rmc.sog                = rmc.sog;
			tmm_rmc.status             = rmc.status;
			tmm_rmc.utctime            = rmc.utctime;

			gpsInfo.SetRMC(tmm_rmc);

			out_UIInfo.mmpos = MapMatching(gpsInfo);
			
			TMMapPos mapPos = new TMMapPos();
			mapPos.lon = ApolloUtil.DoMinToInt(rmc.longitude);
			mapPos.lat = ApolloUtil.DoMinToInt(rmc.latitude);
			
			// Course is truncated, and speed gets the same 3.6 factor that the live GPS thread
			// applies to metres per second.
			out_UIInfo.setGPSInfo(mapPos, (int)rmc.cog, (int)(rmc.sog*3.6));
		}
		else
			bRes = false;

		return bRes;
	}

	/**
	 * Swaps the reader under the lock so it never changes during a Read; the previous reader is
	 * not destroyed here.
	 */
	public void setNMEAReader(TMGPSNMEAReader nmeaReader)
	{
		mNMEALock.lock();
		try
		{
			mNMEAReader = nmeaReader;
		}
		finally{mNMEALock.unlock();}
	}

}
