/*
 * A Java view of a native 3D model, addressed by the hObject handle inherited from TMTemplate.
 * Every getter and setter forwards that handle to the matching TMNative call. Vectors come back as
 * TMVector, and setters pass their three doubles straight through.
 */
package com.telneren.gis.talmap;

public class TM3DModel extends TMTemplate
{
	/**
	 * The constructors are package-private, so instances are made inside this package, for example
	 * by TM3DModelMan wrapping a native handle.
	 */
	TM3DModel()
	{
		super();
	}
	
	TM3DModel(long hObject)
	{
		super(hObject);
	}
	
	public TMVector GetFixedLLScale()
	{
		return TMNative.TMJ3DModelGetFixedLLScale(hObject);
	}
	
	public TMVector GetFixedRotation()
	{
		return TMNative.TMJ3DModelGetFixedRotation(hObject);
	}
	
	public int GetModelID()
	{
		return TMNative.TMJ3DModelGetModelID(hObject);
	}
	
	public TMVector GetPosition()
	{
		return TMNative.TMJ3DModelGetPosition(hObject);
	}
	
	public TMVector GetRotation()
	{
		return TMNative.TMJ3DModelGetRotation(hObject);
	}
	
	public TMVector GetScale()
	{
		return TMNative.TMJ3DModelGetScale(hObject);
	}
	
	public boolean IsValid(long hObject)
	{
		// Checks the handle passed as the argument, not this instance's hObject, because the
		// parameter shadows the field.
		return TMNative.TMJ3DModelIsValid(hObject);
	}
	
	public void SetFixedLLScale(double nPitch, double nYaw, double nRoll)
	{
		TMNative.TMJ3DModelSetFixedLLScale(hObject, nPitch, nYaw, nRoll);
	}
	
	public void SetFixedRotation(double nPitch, double nYaw, double nRoll)
	{
		TMNative.TMJ3DModelSetFixedRotation(hObject, nPitch, nYaw, nRoll);
	}
	
	/**
	 * Every setter names its parameters pitch/yaw/roll, including position and scale; they are
	 * forwarded in that order as the three components.
	 */
	public void SetPosition(double nPitch, double nYaw, double nRoll)
	{
		TMNative.TMJ3DModelSetPosition(hObject, nPitch, nYaw, nRoll);
	}
	
	public void SetRotation(double nPitch, double nYaw, double nRoll)
	{
		TMNative.TMJ3DModelSetRotation(hObject, nPitch, nYaw, nRoll);
	}
	
	public void SetScale(double nPitch, double nYaw, double nRoll)
	{
		TMNative.TMJ3DModelSetScale(hObject, nPitch, nYaw, nRoll);
	}
}
