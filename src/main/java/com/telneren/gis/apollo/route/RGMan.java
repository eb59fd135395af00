/*
 * Runs route guidance with at most one referenced worker thread at a time: live GPS, simulation or
 * GPS-log replay. It also holds a queue of Location fixes and a map-matching manager guarded by
 * its own lock. Each start method first sends STOP to any current thread and waits for the shared
 * thread count to reach zero. It then builds the new thread, sets it to PLAY, wires in the
 * map-matching manager, map view, this manager and the sleep interval, and starts it. Later state
 * and speed changes are forwarded to whichever thread is current.
 */
package com.telneren.gis.apollo.route;

import android.location.Location;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.route.lane.LaneMan;
import com.telneren.gis.apollo.route.rgthread.RGThreadBase;
import com.telneren.gis.apollo.route.rgthread.RGThreadGPS;
import com.telneren.gis.apollo.route.rgthread.RGThreadGPSLog;
import com.telneren.gis.apollo.route.rgthread.RGThreadSimulation;
import com.telneren.gis.apollo.service.CallService;
import com.telneren.gis.talmap.TMGPSNMEAReader;
import com.telneren.gis.talmapmm.TMMMMan;

import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class RGMan {

	////////////////////////////////////////////////////////////////////////////////////////////////
	// const static
	
	public enum RGTYPE
	{
		eNONE, //RG OFF
		eGPS,
		eSIMULATION,
		eGPS_LOG
	}

	public class RGSTATE
	{
		public static final int PLAY = 1;
		public static final int STOP = 2;
		public static final int PAUSE = 3;
	}
	
	public class RGEVENT
	{
		public static final int GPS_INFO = 1;
		public static final int STARTED = 2;
		public static final int PAUSED = 3;
		public static final int FINISHED = 4;
		public static final int DONOT_RECEIVE_GPS = 11;
		public static final int ROUTE_BREAK = 12;
		public static final int SIMULATION_END = 13;
		public static final int KEEPPOS = 14;
		public static final int GPS_FIRSTPOS = 15;
		public static final int GUIDANCE_SETTING = 16;
	}	

	/**
	 * RG_SIM_SLEEP and RG_SIM_SPEED are parallel arrays indexed 0..3 by setSimulationSpeed; for
	 * example, index 2 pairs a 200 ms sleep with speed 100.0.
	 */
	public static final int RG_SIM_SLEEP[] = {1000,600,200,100};
	public static final double RG_SIM_SPEED[] = {25.0,50.0,100.0,125.0};
	public static final int RG_SKIP_OTHERINFO[] = {0,1};
	public static final int RG_GPS_MM_AWAY_MAX = 1;
	public static final int RG_GPS_RECV_NO_MAX = 1500;
	public static final int RG_NORMAL_SLEEP = 20; // 스레드 Sleep 시간 (ms)
	public static final int RG_DEST_OTHERINFO = 151;

	////////////////////////////////////////////////////////////////////////////////////////////////
	
	private TalMapViewApollo mTalMapView= null;
	
	/**
	 * FIFO queue of fixes; every access in this class goes through mLocationLock.
	 */
	private Vector<Location> LocationList = new Vector<Location>();
	private Lock mLocationLock = new ReentrantLock();
	
	/**
	 * Guards rebuilding and path updates of mTMMMMan; getMMLock hands out the same lock.
	 */
	private Lock mMMLock = new ReentrantLock();
	private int mRGState = RGSTATE.STOP;
	private RGTYPE mRGType = RGTYPE.eGPS;
	private int iLangType = 0;
	
	/**
	 * Sleep interval passed to the thread; each start method resets it, and only upGPSLogSpeed and
	 * downGPSLogSpeed clamp it, to 5 and 3000 ms.
	 */
	private int iSleepValue = RG_NORMAL_SLEEP;
	
	private TMMMMan mTMMMMan = new TMMMMan();
	private TMGPSNMEAReader mNMEAReader = null;
	
	private RGThreadBase tRGThreadBase = null;
	
	public int GetSleepValue()
	{
		return iSleepValue;
	}
	
	/**
	 * Fixes that arrive while the state is STOP or PAUSE are dropped.
	 */
	public void addLocationList(Location loc)
	{
	    if( getRGState() != RGSTATE.PLAY )
	    	return;
	    mLocationLock.lock();
	    try 
	    {
	    	LocationList.add(loc);
	    } 
	    finally
	    {
	    	mLocationLock.unlock();
	    }
	    
	}
	
	/**
	 * Polls the static thread count about once per millisecond, up to iCheck times; returns true
	 * as soon as it reads zero, false if it never does (3000 means roughly a 3 s wait). An
	 * interrupt is printed and polling goes on.
	 */
	public boolean checkRGThread_Zero(int iCheck)
	{
		for(int i=0; i < iCheck; i++)
		{
			try
			{
				Thread.sleep(1);
			} catch (InterruptedException e){
				e.printStackTrace();
			}
			if(0 == RGThreadBase.getRGThreadCount())
			{
				return true;
			}
		}
		
		return false;
	}
	
	public void clearLocationList()
	{
		mLocationLock.lock();
	    try 
	    {
	    	LocationList.clear();
	    } 
	    finally
	    {
	    	mLocationLock.unlock();
	    }
	}
	
	/**
	 * A larger sleep slows playback; for example 2990 + 20 gives 3010, which is capped to 3000.
	 */
	public void downGPSLogSpeed(int iValue)
	{
		iSleepValue += iValue;
		if(3000 < iSleepValue )
		{
			iSleepValue = 3000;
		}
		
		if(null != tRGThreadBase)
		{
			tRGThreadBase.setSleepValue(iSleepValue);
		}
	}
	
	public int getLangType() {
        return iLangType;
    }
	
	public int getLocationCountFromList()
	{
	    mLocationLock.lock();
	    try 
	    {	        
	        return LocationList.size();
	    } 
	    finally
	    {
	    	mLocationLock.unlock();
	    }
	}
	
	public Lock getMMLock() {
        return mMMLock;
    }
	
	public TMMMMan getMMMan()
	{
		return mTMMMMan;
	}
	
	public TMGPSNMEAReader getNMEAReader()
	{
		return mNMEAReader;
	}
	
	public int getRGState() {
        return mRGState;
    }
	
	/**
	 * Reads the type from the current thread, so it needs one: tRGThreadBase is null before any
	 * start method and after stopRG.
	 */
	public RGTYPE getRGType()
	{
		return tRGThreadBase.getThreadType();
	}
	
	public void pauseRG()
	{
		setRGState(RGSTATE.PAUSE);
	}
	
	/**
	 * Removes and returns the oldest fix, or null when the queue is empty.
	 */
	public Location popLocationFromList()
	{
	    mLocationLock.lock();
	    try 
	    {
	        return LocationList.size()>0?LocationList.remove(0):null;
	    } 
	    finally
	    {
	    	mLocationLock.unlock();
	    }
	}
	
	/**
	 * The lane manager is reset and attached only when a thread exists; otherwise the call does
	 * nothing.
	 */
	public void setLaneMan(LaneMan man)
	{
		if(null != tRGThreadBase)
		{
			man.InitInfo();
			tRGThreadBase.setLaneMan(man);
		}
	}
	
	public void setLangType(int iType) {
        iLangType	= iType;
    }
	
	/**
	 * Under the lock it destroys any valid matcher, creates a fresh one and loads the region from
	 * buffer. A failed load destroys it again, so the result is true only when the load succeeds.
	 */
	public boolean setMMRegionInfo(int nRegionID, int nPathID)
	{
	    boolean ret = false;

	    mMMLock.lock();
	    try
	    {
    		if(mTMMMMan.IsValid())
    		{
    			mTMMMMan.Destroy();
    		}
    
    		if(mTMMMMan.Create())
    		{
    			if(mTMMMMan.GetRegionMan().CreateFromBuffer(nRegionID, nPathID))
    			{
    			    mTMMMMan.SetCostValue(3,70.5);
    				ret = true;
    			}
    			else
    			{
    				mTMMMMan.Destroy();
    			}
    		}	    	    
	    }
	    finally
	    {
	        mMMLock.unlock();
	    }
	    
	    return ret;	    	
	}

	public void setNMEAReader(TMGPSNMEAReader reader)
	{
		mNMEAReader = reader;
	}
	
	/**
	 * Ignored while the matcher is not valid, for example before setMMRegionInfo has succeeded.
	 */
	public void setPathResultList(int pPathResult)
	{
		mMMLock.lock();
		try 
		{
		    if(mTMMMMan.IsValid())
		    {
		        mTMMMMan.SetPathResultList(pPathResult);
		    }	        
		} 
		finally
		{
		    mMMLock.unlock();
		}
	}
	
	/**
	 * Stores the state and, if a thread exists, forwards it to that thread.
	 */
	public void setRGState(int iType) {
        mRGState = iType;
        
        if(null != tRGThreadBase)
        {
        	tRGThreadBase.setThreadState(iType);
        }
        
    }
	
	/**
	 * Indices outside 0..3 are ignored. Index 3, for example, sets CallService.speed and the sleep
	 * to 100 ms and, only for a simulation thread, speed 125.0.
	 */
	public void setSimulationSpeed (int iIndex) {
		if(3 < iIndex || 0 > iIndex)
		{
			return;
		}
		
		CallService.speed = RG_SIM_SLEEP[iIndex]; 
		iSleepValue = RG_SIM_SLEEP[iIndex];
		
		if(null != tRGThreadBase)
		{
			tRGThreadBase.setSleepValue(iSleepValue);
			
			if(RGTYPE.eSIMULATION == tRGThreadBase.getThreadType())
			{
				((RGThreadSimulation)tRGThreadBase).setSimulationSpeed(RG_SIM_SPEED[iIndex]);
			}
		}
	}
	
	public void setTalMapView(TalMapViewApollo pView)
	{
		mTalMapView = pView;
		if(null != tRGThreadBase)
		{
			tRGThreadBase.setTalMapView(pView);
		}
	}
	
	public void startRG()
	{
		setRGState(RGSTATE.PLAY);
	}
	
	/**
	 * Waits up to 3000 polls for the old thread to end. The reader is stored both on the new
	 * thread and here, so startRGBySearchResult can later restart log replay with it.
	 */
	public void startRGByGPSLog(TMGPSNMEAReader pReader)
	{
		if(null != tRGThreadBase)
		{
			tRGThreadBase.setThreadState(RGSTATE.STOP);
			checkRGThread_Zero(3000);
		}
		
		iSleepValue = RG_NORMAL_SLEEP;
		tRGThreadBase = new RGThreadGPSLog();
		// PLAY reaches the new thread through setRGState before start() is called.
		setRGState(RGSTATE.PLAY);
		
		tRGThreadBase.setMMMan(mTMMMMan);
		tRGThreadBase.setTalMapView(mTalMapView);
		tRGThreadBase.setRGMan(this);
		tRGThreadBase.setSleepValue(iSleepValue);
		((RGThreadGPSLog)tRGThreadBase).setNMEAReader(pReader);
		setNMEAReader(pReader);
		
		tRGThreadBase.start();
	}
	
	/**
	 * With no thread, it starts log replay if a reader is remembered, otherwise live GPS. The path
	 * result is then set between PAUSE and PLAY; zero clears the path, and only a non-zero path
	 * resets and attaches the lane manager.
	 */
	public void startRGBySearchResult( int pPathResult )
	{
		if(null == tRGThreadBase)
		{
			if(null != getNMEAReader())
			{
				startRGByGPSLog(getNMEAReader());
			}
			else
			{
				startRGDefault();
			}
		}
		
		// Reached when neither start method left a thread; the call logs and returns.
		if(null == tRGThreadBase)
		{
			ApolloUtil.debugLog("RGMan", "Can't Find RGThread[startRGBySearchResult]...", true, true);
			return;
		}
		
		setRGState(RGSTATE.PAUSE);
		if(0 != pPathResult)
		{
			setPathResultList(pPathResult);
			
			if(null != tRGThreadBase)
			{
				TalMap.GetCtrlMan().GetLaneMan().InitInfo();
				tRGThreadBase.setLaneMan(TalMap.GetCtrlMan().GetLaneMan());
			}
		}
		else
		{
			setPathResultList(0);
		}
		setRGState(RGSTATE.PLAY);
	}
	
	/**
	 * A log thread loses its reader before it is stopped, but mNMEAReader here stays set. The new
	 * simulation starts at index 0: 1000 ms sleep, speed 25.0.
	 */
	public void startRGBySimulation()
	{
		if(null != tRGThreadBase)
		{
			if(RGTYPE.eGPS_LOG == tRGThreadBase.getThreadType())
			{
				((RGThreadGPSLog)tRGThreadBase).setNMEAReader(null);
			}
			tRGThreadBase.setThreadState(RGSTATE.STOP);
			checkRGThread_Zero(1000);
		}
		
		iSleepValue = RG_SIM_SLEEP[0];
		tRGThreadBase = new RGThreadSimulation();
		setRGState(RGSTATE.PLAY);
		
		tRGThreadBase.setMMMan(mTMMMMan);
		tRGThreadBase.setTalMapView(mTalMapView);
		tRGThreadBase.setRGMan(this);
		tRGThreadBase.setSleepValue(iSleepValue);
		((RGThreadSimulation)tRGThreadBase).setSimulationSpeed(RG_SIM_SPEED[0]);
		
		if(null != tRGThreadBase)
		{
			TalMap.GetCtrlMan().GetLaneMan().InitInfo();
			tRGThreadBase.setLaneMan(TalMap.GetCtrlMan().GetLaneMan());
		}
		
		tRGThreadBase.start();
	}
	
	/**
	 * Live GPS guidance; it waits up to 1000 polls for the previous thread to end.
	 */
	public void startRGDefault()
	{
		if(null != tRGThreadBase)
		{
			tRGThreadBase.setThreadState(RGSTATE.STOP);
			checkRGThread_Zero(1000);
		}
		
		iSleepValue = RG_NORMAL_SLEEP;
		tRGThreadBase = new RGThreadGPS();
		setRGState(RGSTATE.PLAY);
		
		tRGThreadBase.setMMMan(mTMMMMan);
		tRGThreadBase.setTalMapView(mTalMapView);
		tRGThreadBase.setRGMan(this);
		tRGThreadBase.setSleepValue(iSleepValue);
		
		tRGThreadBase.start();
	}
	
	/**
	 * Sends STOP, drops the reference and then waits up to 3000 polls; afterwards
	 * startRGBySearchResult builds a fresh thread.
	 */
	public void stopRG()
	{
		setRGState(RGSTATE.STOP);
		tRGThreadBase = null;
		checkRGThread_Zero(3000);
	}
	
	/**
	 * A smaller sleep speeds playback; for example 20 - 30 gives -10, which is raised to the 5 ms
	 * floor.
	 */
	public void upGPSLogSpeed(int iValue)
	{
		iSleepValue -= iValue;
		if(5 > iSleepValue )
		{
			iSleepValue = 5;
		}
		
		if(null != tRGThreadBase)
		{
			tRGThreadBase.setSleepValue(iSleepValue);
		}
	}
	
}
