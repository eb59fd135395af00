/*
 * Groups the GPS state, the current and last fixes, and the derived position info behind one
 * object. Each SetRMC or SetLocation updates the current fix first, then rebuilds posinfo from it.
 * That order matters because RMC2GPSPosInfo reads current.rmc. It also owns the flag that says
 * whether logging is on.
 */
package com.telneren.gis.talmapmm;

import android.location.Location;

public class TMMGPSInfo 
{
	public boolean bsavelog;

	public TMMGPSState gpsstate;
	public TMMGPSCurrent current;
	public TMMGPSLast last;
	public TMMGPSPosInfo posinfo;
	
	public TMMOptionCost optioncost;
	
	public TMMGPSInfo()
	{
		bsavelog = false;
		
		optioncost = new TMMOptionCost();
		
		gpsstate = new TMMGPSState();
		current = new TMMGPSCurrent();
		last = new TMMGPSLast();
		posinfo = new TMMGPSPosInfo();
	}
	
	private void RMC2GPSPosInfo()
	{
		posinfo.RMC2GPSPosInfo(current.rmc);
	}

	public void SetRMC(TMMGPSRMC p)
	{
		current.SetRMC(p);
		RMC2GPSPosInfo();
	}

	public void SetLocation(Location loc)
	{
		current.SetLocation(loc);
		gpsstate.Accuracy = loc.getAccuracy();
		// Altitude and accuracy bypass the RMC record, which has no fields for them, and are
		// stored straight into state and posinfo.
		posinfo.Altitude = loc.getAltitude();
		RMC2GPSPosInfo();
	}
	
	public void SetSensorXYZ(double x, double y, double z)
	{
		gpsstate.SetSensorXYZ(x, y, z);
	}
	
	public void SetRecvState(int state)
	{
		gpsstate.RecvState = state;
	}

	public TMMGPSRMC GetCurrentRMC()
	{
		return current.rmc;
	}

	public void SetOperation(int type)
	{
		gpsstate.Type = type;
	}
	
	public TMMGPSPosInfo GetPosInfo()
	{
		return posinfo;
	}
	
	/**
	 * A later SetRMC or SetLocation overwrites this value with the speed derived from the RMC
	 * record.
	 */
	public void SetSpeed(double kph)
	{
		posinfo.Speed = kph;
	}
	
	public TMMGPSState GetGPSState()
	{
		return gpsstate;
	}

	public void SetSaveLog(boolean val)
	{
		bsavelog = val;
	}
	
	public boolean IsSaveLog()
	{
		return bsavelog;
	}
	
	public void RMCToFile(String path)
	{
		// Nothing is written while there is no reception and speed is below 30 km/h; any other
		// case is logged.
		if(gpsstate.RecvState == TMMDefine.E_RECV_NO && posinfo.Speed < 30)
			return;
		
		current.RMCToFile(path, gpsstate, posinfo.Altitude);
	}
}
