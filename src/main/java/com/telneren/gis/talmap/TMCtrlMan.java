/*
 * Top-level control manager that hands out wrappers for its sub-managers, built on the inherited
 * TMBaseMan handle. Most getters keep one wrapper per sub-manager and attach a native handle,
 * fetched with GetMan and a type code, only while that wrapper is not valid, so repeated calls
 * return the same object. Get3DModelMan and GetAdminMan instead build a new wrapper on every call,
 * and GetControlState fetches its handle through its own native call.
 */
package com.telneren.gis.talmap;

public class TMCtrlMan extends TMBaseMan {
	/**
	 * Created empty with this object; each stays unattached until its getter first runs.
	 */
	private TMMasterControlState mCtrlState = new TMMasterControlState();
	private TMMapMan mMapMan = new TMMapMan();
	private TMThemeMan mThemeMan = new TMThemeMan();
	private TMImageMan mImageMan = new TMImageMan();
	private TMUIMan mUIMan = new TMUIMan();
	private TMPOIMan mPOIMan = new TMPOIMan();
	private TMVehicleMan mVehicleMan = new TMVehicleMan();
	private TMLayerMan mLayerMan = new TMLayerMan();
	private TMRouteMan mRouteMan = new TMRouteMan();
	private TMThemeMapMan mThemeMapMan = new TMThemeMapMan();
	
	TMCtrlMan() {
		super();
	}
	
	TMCtrlMan(long handle) {
		super(handle);
	}
	
	/**
	 * A new wrapper each call, so results should not be compared by identity.
	 */
	public TM3DModelMan Get3DModelMan() {
	    return new TM3DModelMan(GetMan(0x080E0000));
	}
	
	public TMAdminMan GetAdminMan() {
	    return new TMAdminMan(GetMan(0x080A0000));
	}
	
	public int GetCheckConfigEventMode(int nType) {
		return TMNative.TMJCtrlManGetCheckConfigEventMode(hObject, nType);
	}
	
	public TMMasterControlState GetControlState() {
		// Attaches again whenever IsValid is false, so a wrapper without a usable handle gets a
		// fresh one on the next call.
		if (mCtrlState.IsValid() == false) {
			mCtrlState.Attach(TMNative.TMJCtrlManGetControlState(hObject));
		}
		return mCtrlState;
	}
	
	public TMImageMan GetImageMan() {
		if (mImageMan.IsValid() == false) {
			mImageMan.Attach(GetMan(0x080D0000));
		}
		return mImageMan;
	}
	
	public TMLayerMan GetLayerMan() {
		if (mLayerMan.IsValid() == false) {
			mLayerMan.Attach(GetMan(0x08210000));
		}
		return mLayerMan;
	}
	
	/**
	 * Returns the raw native handle for the given type code, without wrapping or caching it.
	 */
	public long GetMan(int type) {
		return TMNative.TMJCtrlManGetMan(hObject, type);
	}
	
	public TMMapMan GetMapMan() {
		if (mMapMan.IsValid() == false) {
			mMapMan.Attach(GetMan(0x08030000));
		}
		return mMapMan;
	}
	
	public int GetMeasureUnit(int nType) {
		return TMNative.TMJCtrlManGetMeasureUnit(hObject, nType);
	}
	
	public int GetNeedUpdate() {
		return TMNative.TMJCtrlManGetNeedUpdate(hObject);
	}
	
	public TMPOIMan GetPOIMan() {
		if (mPOIMan.IsValid() == false) {
			mPOIMan.Attach(GetMan(0x081D0000));
		}
		return mPOIMan;
	}
	
	public TMRouteMan GetRouteMan() {
		if (mRouteMan.IsValid() == false) {
			mRouteMan.Attach(GetMan(0x08250000));
		}
		return mRouteMan;
	}
	
	public TMThemeMan GetThemeMan() {
		if (mThemeMan.IsValid() == false) {
			mThemeMan.Attach(GetMan(0x080F0000));
		}
		return mThemeMan;
	}
	
	public TMThemeMapMan GetThemeMapMan() {
		if (mThemeMapMan.IsValid() == false) {
			mThemeMapMan.Attach(GetMan(0x083B0000));
		}
		return mThemeMapMan;
	}
	
	public TMUIMan GetUIMan() {
		if (mUIMan.IsValid() == false) {
			mUIMan.Attach(GetMan(0x08160000));
		}
		return mUIMan;
	}	
	
	public TMVehicleMan GetVehicleMan() {
		if (mVehicleMan.IsValid() == false) {
			mVehicleMan.Attach(GetMan(0x08280000));
		}
		return mVehicleMan;
	}
	
	public void NeedUpdate(int nType, TMRect rect) {
		TMNative.TMJCtrlManNeedUpdate(hObject, nType, rect);
	}
	
	public int SetAreaRect(int nType) {
		return TMNative.TMJCtrlManSetAreaRect(hObject, nType);
	}
	
	public int SetCheckConfigEventMode(int nType, int nMode) {
		return TMNative.TMJCtrlManSetCheckConfigEventMode(hObject, nType, nMode);
	}
	
	public int SetClickNotify(int nNotify) {
		return TMNative.TMJCtrlManSetClickNotify(hObject, nNotify);
	}
	
	public void SetMapRotation(int nRotation) {
		TMNative.TMJCtrlManSetMapRotation(hObject, nRotation);
	}
	
	public void SetMeasureUnit(int nType, int nUnit ) {
		TMNative.TMJCtrlManSetMeasureUnit(hObject, nType, nUnit);
	}
}
