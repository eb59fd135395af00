/*
 * Wraps a native vehicle-manager handle and forwards each call, with the inherited hObject, to a
 * matching TMNative function. Getters read and setters write the manager's settings on the native
 * side, so the Java object keeps no state of its own. Methods that yield a vehicle wrap the
 * returned native handle in a new TMVehicleItem on every call.
 */
package com.telneren.gis.talmap;

public class TMVehicleMan extends TMBaseMan {
	public TMVehicleMan() {		
	}

	public TMVehicleMan(long hObject) {
		super(hObject);
	}

	public TMVehicleItem GetDefaultVehicle() {
		return new TMVehicleItem(TMNative.TMJVehicleManGetDefaultVehicle(hObject));
	}

	public int GetHeadingUpMode() {
		return TMNative.TMJVehicleManGetHeadingUpMode(hObject);
	}

	public int GetPosSyncMode() {
		return TMNative.TMJVehicleManGetPosSyncMode(hObject);
	}

	public int GetReturnInterval() {
		return TMNative.TMJVehicleManGetReturnInterval(hObject);
	}

	/**
	 * The index goes to native code unchanged; it is not checked against GetVehicleCount here.
	 */
	public TMVehicleItem GetVehicle(int index) {
		return new TMVehicleItem(TMNative.TMJVehicleManGetVehicle(hObject, index));
	}

	public int GetVehicleCount() {
		return TMNative.TMJVehicleManGetVehicleCount(hObject);
	}

	public TMVehicleItem NewVehicle(int width) {
		return new TMVehicleItem(TMNative.TMJVehicleManNewVehicle(hObject, width));
	}

	public void SetHeadingUpMode(int mode) {
		TMNative.TMJVehicleManSetHeadingUpMode(hObject, mode);
	}

	public void SetPosSyncMode(int mode) {
		TMNative.TMJVehicleManSetPosSyncMode(hObject, mode);
	}

	public void SetReturnInterval(int interval) {
		TMNative.TMJVehicleManSetReturnInterval(hObject, interval);
	}

	public void SetReturnTimer() {
		TMNative.TMJVehicleManSetReturnTimer(hObject);
	}
}
