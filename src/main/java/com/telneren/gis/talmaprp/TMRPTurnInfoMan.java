/*
 * Wraps native turn information that Create loads from a data file name and a version number.
 */
package com.telneren.gis.talmaprp;

public class TMRPTurnInfoMan extends TMRPTemplate {
	public TMRPTurnInfoMan()
	{
	}
	public TMRPTurnInfoMan(int turnInfoManHandle)
	{
		super(turnInfoManHandle);
	}
	public boolean Create(String turnDatFileName, int turnVersion)
	{
		Attach(TMRPNative.TMRPJTurnInfoManCreate(turnDatFileName, turnVersion));
		return IsValid();
	}
	/**
	 * The handle passed as the argument is freed only while this object holds a nonzero handle,
	 * and Detach then zeroes hObject in every case.
	 */
	public void Destroy(int turnInfoManHandle)
	{
		if(IsValid())
		{
			TMRPNative.TMRPJTurnInfoManDestroy(turnInfoManHandle);
		}
		Detach();
	}
}
