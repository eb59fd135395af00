/*
 * Base for layers and layer objects, adding style get and set and update requests on the shared
 * native handle.
 */
package com.telneren.gis.talmap;

public class TMLayerBase extends TMObjectState {
	TMLayerBase() {
	}
	public TMLayerBase(long handle) {
		super(handle);
	}
	public TMLayerBase(TMLayerBase layer_base) {
		super(layer_base);
	}
	
	/**
	 * Unlike the other methods, passes only index and not hObject, so the result does not depend
	 * on this instance.
	 */
	public int GetID(int index) {
		return TMNative.TMJLayerBaseGetID(index);
	}
	public TMLayerStyle GetStyle() {
		return new TMLayerStyle(TMNative.TMJLayerBaseGetStyle(hObject));
	}
	public void NeedUpdate() {
		TMNative.TMJLayerBaseNeedUpdate(hObject);
	}
	/**
	 * Reads the style's handle, so a null style throws NullPointerException here.
	 */
	public void SetStyle(TMLayerStyle style) {
		TMNative.TMJLayerBaseSetStyle(hObject, style.GetObjectHandle());
	}
}
