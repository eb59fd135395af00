/*
 * Wraps a native POI style in which image, 3D model, brush, pen and visibility settings are
 * addressed per styleindex slot, while the font colours and GDI font apply to the style as a
 * whole. Each method forwards to TMNative with the inherited handle. Object getters wrap returned
 * handles in new wrappers. Object setters pass the argument's handle, so a null argument throws
 * NullPointerException before the native call.
 */
package com.telneren.gis.talmap;

public class TMPOIStyleBase extends TMObjectBase {
	TMPOIStyleBase() { super(); }
	TMPOIStyleBase(long handle) { super(handle); }
	
	/**
	 * The returned handle is wrapped without a check for 0, and each call creates a new TM3DModel;
	 * GetImage does the same with TMMagicImage.
	 */
	public TM3DModel Get3DModel(int styleindex)
	{
		long model = TMNative.TMJPOIStyleBaseGet3DModel(this.hObject, styleindex);
		return new TM3DModel(model);
	}

	public int GetFontColor()
	{
		return TMNative.TMJPOIStyleBaseGetFontColor(this.hObject);
	}

	public int GetFontOutColor() 
	{
		return TMNative.TMJPOIStyleBaseGetFontOutColor(this.hObject);
	}

	public TMMagicImage GetImage(int styleindex)
	{
		long image = TMNative.TMJPOIStyleBaseGetImage(this.hObject, styleindex);
		return new TMMagicImage(image);
	}

	public int GetVisibleCtrl(int styleindex) 
	{
		return TMNative.TMJPOIStyleBaseGetVisibleCtrl(this.hObject, styleindex);
	}

	public void Set3DModel(int styleindex, TM3DModel model) 
	{
		TMNative.TMJPOIStyleBaseSet3DModel(this.hObject, styleindex, model.GetObjectHandle());
	}

	public void SetBrush(int styleindex, int color) 
	{
		TMNative.TMJPOIStyleBaseSetBrush(this.hObject, styleindex, color);
	}

	/**
	 * Unlike SetBrush, this takes no styleindex. image_path, body and append go to native code as
	 * is, and the boolean result is returned unchanged. SetPenImage follows the same pattern.
	 */
	public boolean SetBrushImage(String image_path, String body, boolean append)
	{
		return TMNative.TMJPOIStyleBaseSetBrushImage(this.hObject, image_path, body, append);
	}

	public void SetFontColor(int color)
	{
		TMNative.TMJPOIStyleBaseSetFontColor(this.hObject, color);
	}

	public void SetFontOutColor(int color)
	{
		TMNative.TMJPOIStyleBaseSetFontOutColor(this.hObject, color);
	}

	public void SetGDIFont(String font_name, int size, int type)
	{
		TMNative.TMJPOIStyleBaseSetGDIFont(this.hObject, font_name, size, type);
	}
	
	public void SetImage(int styleindex, TMMagicImage image)
	{
		TMNative.TMJPOIStyleBaseSetImage(this.hObject, styleindex, image.GetObjectHandle());
	}

	public void SetPen(int styleindex, float width, int color)
	{
		TMNative.TMJPOIStyleBaseSetPen(this.hObject, styleindex, width, color);
	}

	public boolean SetPenImage(String image_path, String body, boolean append)
	{
		return TMNative.TMJPOIStyleBaseSetPenImage(this.hObject, image_path, body, append);
	}

	/**
	 * maxlevel is stored for the given styleindex slot and read back through GetVisibleCtrl with
	 * the same index.
	 */
	public void SetVisibleCtrl(int styleindex, int maxlevel)
	{
		TMNative.TMJPOIStyleBaseSetVisibleCtrl(this.hObject, styleindex, maxlevel);
	}
}
