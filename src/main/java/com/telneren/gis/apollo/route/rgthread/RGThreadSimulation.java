/*
 * A guidance thread that drives a simulated position without GPS input. Each cycle asks map
 * matching (operation 3) to advance at mSimulationSpeed, and CheckSleep and getPositionInfo both
 * always return true.
 */
package com.telneren.gis.apollo.route.rgthread;

import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.talmapmm.TMMGPSInfo;

public class RGThreadSimulation extends RGThreadBase
{
	/**
	 * Starts at the first RG_SIM_SPEED entry; each cycle reads this field, so setSimulationSpeed
	 * takes effect on the next cycle.
	 */
	private double mSimulationSpeed = RGMan.RG_SIM_SPEED[0];
	
	public RGThreadSimulation()
	{
		setThreadType(RGMan.RGTYPE.eSIMULATION);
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
		return true;
	}
	
	public double getSimulationSpeed()
	{
		return mSimulationSpeed;
	}
	
	@Override
	protected boolean getPositionInfo(RGPosUIInfo out_UIInfo)
	{
		TMMGPSInfo	gps = new TMMGPSInfo();
		gps.SetOperation(3);
		gps.SetSpeed(mSimulationSpeed);

		out_UIInfo.mmpos = MapMatching(gps);
		
		return true;
	}
	
	public void setSimulationSpeed(double simulationSpeed)
	{
		this.mSimulationSpeed = simulationSpeed;
	}

}
