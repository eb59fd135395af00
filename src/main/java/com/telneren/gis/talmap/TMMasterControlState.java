/*
 * Adds native-backed zoom and click checks to a control state handle. It can read the zoom of the
 * current level or of a given level, set the zoom, and test whether a screen point is a valid
 * click.
 */
package com.telneren.gis.talmap;

public class TMMasterControlState extends TMControlState
{
	TMMasterControlState() { super(); }
	TMMasterControlState(long objHandle) { super(objHandle); }
	
	public boolean CheckValidClickPoint(int x, int y) { return TMNative.TMJMasterCtrlStateCheckValidClickPoint(hObject, x, y); }
	
	public double GetLevelInfoZoom(int level) { return TMNative.TMJMasterCtrlStateGetLevelInfoZoom(hObject, level); }
	
	public double GetLevelZoom() { return TMNative.TMJMasterCtrlStateGetLevelZoom(hObject); }
	
	/**
	 * Returns the native boolean result, so a rejected zoom shows up only as false.
	 */
	public boolean SetLevelZoom(double zoom) { return TMNative.TMJMasterCtrlStateSetLevelZoom(hObject, zoom); }
}
