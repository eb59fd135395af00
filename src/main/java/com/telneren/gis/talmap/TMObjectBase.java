/*
 * Base for native map objects that adds an object id, integer get and set keyed by valueId, and
 * timer event registration. Each call is forwarded to TMNative together with hObject.
 */
package com.telneren.gis.talmap;

public class TMObjectBase extends TMVisibleState
{
	TMObjectBase() { super(); }
	public TMObjectBase(long objHandle) { super(objHandle); }
	public TMObjectBase(TMObjectBase parent) { super(parent); }

	public int GetObjectID() { return TMNative.TMJOBGetObjectID(hObject); }	
	
	/**
	 * Passes null as the TMValue, so no extra value object goes to the native call.
	 */
	public int GetValue(int valueId, int arg1) { return TMNative.TMJOBGetValue(hObject, valueId, arg1, null); }
    
	public int GetValue(int valueId, int arg1, TMValue value) { return TMNative.TMJOBGetValue(hObject, valueId, arg1, value); }	
	
	public void Register_TimerEvent(int id, int period, int timerType) { TMNative.TMJOBRegisterTimerEvent(hObject, id, period, timerType); }
    
	public int SetValue(int valueId, int arg1) { return TMNative.TMJOBSetValue(hObject, valueId, arg1, null); }
    
	/**
	 * Packs arg2 into the i1 field of a new TMValue, so SetValue(id, a, b) matches SetValue(id, a,
	 * v) where v.i1 equals b.
	 */
	public int SetValue(int valueId, int arg1, int arg2) 
	{ 
		TMValue value = new TMValue();
		value.i1 = arg2;

		return TMNative.TMJOBSetValue(hObject, valueId, arg1, value); 
	}    

	public int SetValue(int valueId, int arg1, TMValue value) { return TMNative.TMJOBSetValue(hObject, valueId, arg1, value); }	
	
	/**
	 * Takes only timerType; the id given at registration is not passed here.
	 */
	public void Unregister_TimerEvent(int timerType) { TMNative.TMJOBUnregisterTimerEvent(hObject, timerType); }
}
