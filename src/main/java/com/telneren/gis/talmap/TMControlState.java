/*
 * Exposes the view state of a native control object, such as center, level, zoom, rotation, scale
 * and screen size, through the inherited hObject handle. Each getter and setter calls one TMNative
 * function and returns its result as is, with nothing cached on the Java side, so each read goes
 * to the native object.
 */
package com.telneren.gis.talmap;

public class TMControlState extends TMObjectBase {
	/**
	 * The no-argument form leaves the handle to the superclass default.
	 */
	TMControlState() {
		super();
	}
	
	TMControlState(long handle) {
		super(handle);
	}
	
	public boolean CenterShiftDP(int x, int y) {
	    return TMNative.TMJCtrlStateCenterShiftDP(hObject, x, y);
	}
	
	/**
	 * Returns nothing; the converted position is written into the caller's ptMapPos, so the caller
	 * passes an object to fill.
	 */
	public void DPToLL(int x, int y, TMMapPos ptMapPos) {
		TMNative.TMJCtrlStateDPToLL(hObject, x, y, ptMapPos);
	}
	
	public int GetAntiAliasing() {
		return TMNative.TMJCtrlStateGetAntiAliasing(hObject);
	}
	
	public int GetClipping() {
	    return TMNative.TMJCtrlStateGetClipping(hObject);
	}
	
	/**
	 * Getters returning TMMapRect, TMPoint, TMRect, TMVector or TMSize hand back the object the
	 * native call builds; nothing is kept here.
	 */
	public TMMapRect GetConstraintMapRect() {
	    return TMNative.TMJCtrlStateGetConstraintMapRect(hObject);
	}
	
	public int GetDBLevel() {
	    return TMNative.TMJCtrlStateGetDBLevel(hObject);
	}
	
	public TMPoint GetDPCenter() {
	    return TMNative.TMJCtrlStateGetDPCenter(hObject);
	}
	
	public TMRect GetDPRect() {
	    return TMNative.TMJCtrlStateGetDPRect(hObject);
	}
	
	public int GetDilationDrawTopMargin() {
	    return TMNative.TMJCtrlStateGetDilationDrawTopMargin(hObject);
	}
	
	public TMMapPos GetLLCenter() {
	    return TMNative.TMJCtrlStateGetLLCenter(hObject);
	}
	
	public int GetLevel() {
	    return TMNative.TMJCtrlStateGetLevel(hObject);
	}
	
	public double GetLonLatRate() {
	    return TMNative.TMJCtrlStateGetLonLatRate(hObject);
	}
	
	public TMMapRect GetMapRect() {
	    return TMNative.TMJCtrlStateGetMapRect(hObject);
	}
	
	public TMVector GetPerspective() {
	    return TMNative.TMJCtrlStateGetPerspective(hObject);
	}
	
	public TMVector GetRotate() {
	    return TMNative.TMJCtrlStateGetRotate(hObject);
	}
	
	public TMVector GetScale() {
	    return TMNative.TMJCtrlStateGetScale(hObject);
	}
	
	public TMSize GetSizeDP() {
	    return TMNative.TMJCtrlStateGetSizeDP(hObject);
	}
	
	/**
	 * GetState, SetState, IsState, ToggleState and ValidStateType all take nType as the key into
	 * native state.
	 */
	public int GetState(int nType) {
	    return TMNative.TMJCtrlStateGetState(hObject, nType);
	}
	
	public TMVector GetTranslate() {
	    return TMNative.TMJCtrlStateGetTranslate(hObject);
	}
	
	public int GetUseTextMatrix() {
	    return TMNative.TMJCtrlStateGetUseTextMatrix(hObject);
	}
	
	public double GetZoom() {
	    return TMNative.TMJCtrlStateGetZoom(hObject);
	}
	
	public double GetZoomScale() {
	    return TMNative.TMJCtrlStateGetZoomScale(hObject);
	}
	
	public boolean IsState(int nType, int nState) {
	    return TMNative.TMJCtrlStateIsState(hObject, nType, nState);
	}
	
	/**
	 * Unlike DPToLL this reports success as a boolean; the result is written into ptDPSize and
	 * nOffset is passed through unchanged.
	 */
	public boolean LLToDP(int nLon, int nLat, int nOffset, TMPoint ptDPSize) {
	    return TMNative.TMJCtrlStateLLToDP(hObject, nLon, nLat, nOffset, ptDPSize);
	}
	
	public void SetAntiAliasing(int nMode) {
	    TMNative.TMJCtrlStateSetAntiAliasing(hObject, nMode);
	}
	
	public void SetClipping(int nMode) {
	    TMNative.TMJCtrlStateSetClipping(hObject, nMode);
	}
	
	public void SetConstraintMapRect(TMMapRect mapBound) {
		TMNative.TMJCtrlStateSetConstraintMapRect(hObject, mapBound);
	}
	
	public boolean SetDBLevel(int nLevel) {
		return TMNative.TMJCtrlStateSetDBLevel(hObject, nLevel);
	}
	
	/**
	 * Separate from SetLonLatRate; both pass dRate unchanged and return the native success flag.
	 */
	public boolean SetDefaultLonLatRate(double dRate) {
		return TMNative.TMJCtrlStateSetDefaultLonLatRate(hObject, dRate);
	}
	
	public void SetDilationDrawTopMargin(int nSize) {
		TMNative.TMJCtrlStateSetDilationDrawTopMargin(hObject, nSize);
	}
	
	/**
	 * nLon and nLat are ints here, matching LLToDP, while GetLLCenter returns a TMMapPos.
	 */
	public boolean SetLLCenter(int nLon, int nLat) {
		return TMNative.TMJCtrlStateSetLLCenter(hObject, nLon, nLat);
	}
	
	public boolean SetLevel(int nLevel) {
		return TMNative.TMJCtrlStateSetLevel(hObject, nLevel);
	}
	
	public boolean SetLonLatRate(double dRate) {
		return TMNative.TMJCtrlStateSetLonLatRate(hObject, dRate);
	}
	
	/**
	 * nDigit travels with mapRect as in SetZoomLevel, which returns an int rather than a boolean.
	 */
	public boolean SetMapRectLevel(TMMapRect mapRect, int nDigit) {
		return TMNative.TMJCtrlStateSetMapRectLevel(hObject, mapRect, nDigit);
	}
	
	public void SetPerspective(TMVector vecPerspective) {
		TMNative.TMJCtrlStateSetPerspective(hObject, vecPerspective);
	}
	
	public void SetRotate(TMVector vecRotate) {
		TMNative.TMJCtrlStateSetRotate(hObject, vecRotate);
	}
	
	public void SetScale(TMVector vecScale) {
		TMNative.TMJCtrlStateSetScale(hObject, vecScale);
	}
	
	public boolean SetSizeDP(int nWidth, int nHeight) {
		return TMNative.TMJCtrlStateSetSizeDP(hObject, nWidth, nHeight);
	}
	
	public void SetState(int nType, int nValue) {
		TMNative.TMJCtrlStateSetState(hObject, nType, nValue);
	}
	
	public void SetTextMatrixCellSize(int nSize) {
		TMNative.TMJCtrlStateSetTextMatrixCellSize(hObject, nSize);
	}
	
	public void SetTranslate(TMVector vecTranslate) {
		TMNative.TMJCtrlStateSetTranslate(hObject, vecTranslate);
	}
	
	/**
	 * Takes an int rather than a boolean, matching GetUseTextMatrix.
	 */
	public void SetUseTextMatrix(int isUse) {
		TMNative.TMJCtrlStateSetUseTextMatrix(hObject, isUse);
	}
	
	public void SetZoom(double dZoom) {
		TMNative.TMJCtrlStateSetZoom(hObject, dZoom);
	}
	
	public int SetZoomLevel(int nDigit, double dZoom) {
		return TMNative.TMJCtrlStateSetZoomLevel(hObject, nDigit, dZoom);
	}
	
	public void SetZoomScale(double dScale) {
		TMNative.TMJCtrlStateSetZoomScale(hObject, dScale);
	}
	
	public boolean ToggleState(int nType) {
		return TMNative.TMJCtrlStateToggleState(hObject, nType);
	}
	
	public boolean ValidStateType(int nType) {
		return TMNative.TMJCtrlStateValidStateType(hObject, nType);
	}
}
