/*
 * Holds per-drawing attributes (alpha, angle, image index and offset, scale, perspective, sync
 * angle, text style) together with a link to a TMPOIStyleBase. Getters return the native value
 * unchanged. Setters return nothing, so a rejected value is not reported here; reading it back
 * with the matching getter is the way to see what was stored.
 */
package com.telneren.gis.talmap;

public class TMPOIStyleDraw extends TMObjectBase {
	TMPOIStyleDraw() { super(); }
	TMPOIStyleDraw(long handle) { super(handle); }
	
	public int GetAlpha()
	{
		return TMNative.TMJPOIStyleDrawGetAlpha(this.hObject);
	}

	public int GetAngle()
	{
		return TMNative.TMJPOIStyleDrawGetAngle(this.hObject);
	}

	public int GetImageIndex()
	{
		return TMNative.TMJPOIStyleDrawGetImageIndex(this.hObject);
	}

	public int GetImageOffset()
	{
		return TMNative.TMJPOIStyleDrawGetImageOffset(this.hObject);
	}

	/**
	 * The result is always wrapped as a plain TMPOIStyleBase, even if a TMPOIStyle was passed to
	 * SetPOIStyle, so subclass methods such as GetID are not reachable from the returned object.
	 */
	public TMPOIStyleBase GetPOIStyle()
	{
		long style = TMNative.TMJPOIStyleDrawGetPOIStyle(this.hObject);
		return new TMPOIStyleBase(style);
	}

	public int GetPerspectiveImage()
	{
		return TMNative.TMJPOIStyleDrawGetPerspectiveImage(this.hObject);
	}

	public int GetScale()
	{
		return TMNative.TMJPOIStyleDrawGetScale(this.hObject);
	}
		
	public int GetSyncAngle()
	{
		return TMNative.TMJPOIStyleDrawGetSyncAngle(this.hObject);
	}
		
	public int GetTextStyle()
	{
		return TMNative.TMJPOIStyleDrawGetTextStyle(this.hObject);
	}
		
	public void SetAlpha(int alpha)
	{
		TMNative.TMJPOIStyleDrawSetAlpha(this.hObject, alpha);
	}

	public void SetAngle(int angle)
	{
		TMNative.TMJPOIStyleDrawSetAngle(this.hObject, angle);
	}
	
	public void SetImageIndex(int image_index)
	{
		TMNative.TMJPOIStyleDrawSetImageIndex(this.hObject, image_index);
	}
	
	public void SetImageOffset(int image_offset)
	{
		TMNative.TMJPOIStyleDrawSetImageOffset(this.hObject, image_offset);
	}
	
	/**
	 * Only the style's handle is passed on; a null style throws NullPointerException when that
	 * handle is read.
	 */
	public void SetPOIStyle(TMPOIStyleBase style)
	{
		TMNative.TMJPOIStyleDrawSetPOIStyle(this.hObject, style.GetObjectHandle());
	}
	
	public void SetPerspectiveImage(int level)
	{
		TMNative.TMJPOIStyleDrawSetPerspectiveImage(this.hObject, level);
	}
	
	public void SetScale(int scale)
	{
		TMNative.TMJPOIStyleDrawSetScale(this.hObject, scale);
	}
	
	public void SetSyncAngle(int flag)
	{
		TMNative.TMJPOIStyleDrawSetSyncAngle(this.hObject, flag);
	}
	
	public void SetTextStyle(int style)
	{
		TMNative.TMJPOIStyleDrawSetTextStyle(this.hObject, style);
	}
}
