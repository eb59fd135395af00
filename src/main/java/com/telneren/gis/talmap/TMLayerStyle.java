/*
 * Style object that sets brush and pen by padding, size and 32-bit color, or from a TMMagicImage,
 * through the native handle.
 */
package com.telneren.gis.talmap;

public class TMLayerStyle extends TMObjectBase {
	TMLayerStyle() {
	}
	TMLayerStyle(long handle) {
		super(handle);
	}
	
	public int GetID() {
		return TMNative.TMJLayerStyleGetID(hObject);
	}
	/**
	 * The shorter overload passes color32 as 0; SetPen(int, float) does the same.
	 */
	public void SetBrush(int padding) {
		TMNative.TMJLayerStyleSetBrush(hObject, padding, 0);
	}
	public void SetBrush(int padding, int color32) {
		TMNative.TMJLayerStyleSetBrush(hObject, padding, color32);
	}
	/**
	 * Calls the native Image2 variant with the image's handle, so a null image throws
	 * NullPointerException; SetPenImage works the same way.
	 */
	public boolean SetBrushImage(TMMagicImage image) {
		return TMNative.TMJLayerStyleSetBrushImage2(hObject, image.GetObjectHandle());
	}
	public void SetPen(int padding, float size) {
		TMNative.TMJLayerStyleSetPen(hObject, padding, size, 0);
	}
	public void SetPen(int padding, float size, int color32) {
		TMNative.TMJLayerStyleSetPen(hObject, padding, size, color32);
	}
	public boolean SetPenImage(TMMagicImage image) {
		return TMNative.TMJLayerStyleSetPenImage2(hObject, image.GetObjectHandle());
	}
	/**
	 * The pen size is given as two doubles, ll_width and ll_height, forwarded as they are.
	 */
	public void SetPenLLSize(double ll_width, double ll_height) {
		TMNative.TMJLayerStyleSetPenLLSize(hObject, ll_width, ll_height);
	}
}
