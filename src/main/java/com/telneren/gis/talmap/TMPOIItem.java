/*
 * Exposes one map point-of-interest item to Java by forwarding each method to a TMNative function,
 * with the inherited native handle hObject as the first argument, so the item's state lives on the
 * native side. Getters return native values directly. The group and info-box calls wrap the
 * returned handle in a fresh wrapper on every call. Most setters return the native int result
 * unchanged, SetImage returns a boolean, and SetLonLat returns nothing.
 */
package com.telneren.gis.talmap;

public class TMPOIItem extends TMPOIBase {
	TMPOIItem() { super(); }
	TMPOIItem(long handle) { super(handle); }
	
	/**
	 * Returns the raw native result as a long rather than a wrapper; CreateChart_Pie and
	 * GetMapChart do the same.
	 */
	public long CreateChart_Bar(int kind)
	{
		return TMNative.TMJPOIItemCreateChartBar(this.hObject, kind);
	}

	public long CreateChart_Pie(int kind)
	{
		return TMNative.TMJPOIItemCreateChartPie(this.hObject, kind);
	}

	/**
	 * The panel handle from native code is wrapped without a check for 0. Each call here, and each
	 * call to GetInfoBox, yields a separate TMUIMapPanel object, even when both hold the same
	 * handle.
	 */
	public TMUIMapPanel CreateInfoBox(int element_width, String title, String body, boolean translate, boolean stretch)
	{
		long infobox = TMNative.TMJPOIItemCreateInfoBox(this.hObject, element_width, title, body, translate, stretch);
		return new TMUIMapPanel(infobox);
	}

	public void DestroyInfoBox()
	{
		TMNative.TMJPOIItemDestroyInfoBox(this.hObject);
	}

	public void DestroyMapChart()
	{
		TMNative.TMJPOIItemDestroyMapChart(this.hObject);
	}

	public int GetAlpha()
	{
		return TMNative.TMJPOIItemGetAlpha(this.hObject);
	}

	public int GetAngle()
	{
		return TMNative.TMJPOIItemGetAngle(this.hObject);
	}

	public int GetAnimation()
	{
		return TMNative.TMJPOIItemGetAnimation(this.hObject);
	}

	public String GetCaption()
	{
		return TMNative.TMJPOIItemGetCaption(this.hObject);
	}
	
	public String GetContents()
	{
		return TMNative.TMJPOIItemGetContents(this.hObject);
	}

	/**
	 * A new TMPOIGroup is built on every call, so two calls give two distinct Java objects and
	 * comparing them with == is false.
	 */
	public TMPOIGroup GetGroup()
	{
		long group = TMNative.TMJPOIItemGetGroup(this.hObject);
		return new TMPOIGroup(group);
	}

	public int GetImageIndex()
	{
		return TMNative.TMJPOIItemGetImageIndex(this.hObject);
	}

	public int GetImageOffset()
	{
		return TMNative.TMJPOIItemGetImageOffset(this.hObject);
	}

	public TMUIMapPanel GetInfoBox()
	{
		long infobox = TMNative.TMJPOIItemGetInfoBox(this.hObject);
		return new TMUIMapPanel(infobox);
	}

	/**
	 * The position comes back as a TMMapPos object built by the native call, while SetLonLat takes
	 * the two coordinates as separate ints.
	 */
	public TMMapPos GetLonLat()
	{
		return TMNative.TMJPOIItemGetLonLat(this.hObject);
	}

	public long GetMapChart()
	{
		return TMNative.TMJPOIItemGetMapChart(this.hObject);
	}

	public int GetPerspectiveImage()
	{
		return TMNative.TMJPOIItemGetPerspectiveImage(this.hObject);
	}

	public int GetScale()
	{
		return TMNative.TMJPOIItemGetScale(this.hObject);
	}

	public int GetSyncAngle()
	{
		return TMNative.TMJPOIItemGetSyncAngle(this.hObject);
	}

	public int GetTextStyle()
	{
		return TMNative.TMJPOIItemGetTextStyle(this.hObject);
	}

	/**
	 * x, y and pick_only go to native code unchanged, and its int result is returned as is.
	 */
	public int HitTest(int x, int y, boolean pick_only)
	{
		return TMNative.TMJPOIItemHitTest(this.hObject, x, y, pick_only);
	}

	public int SetAlpha(int alpha)
	{
		return TMNative.TMJPOIItemSetAlpha(this.hObject, alpha);
	}

	public int SetAngle(int angle)
	{
		return TMNative.TMJPOIItemSetAngle(this.hObject, angle);
	}

	public int SetAnimation(int anim)
	{
		return TMNative.TMJPOIItemSetAnimation(this.hObject, anim);
	}

	public int SetCaption(String caption)
	{
		return TMNative.TMJPOIItemSetCaption(this.hObject, caption);
	}
	
	public int SetContents(String contents)
	{
		return TMNative.TMJPOIItemSetContents(this.hObject, contents);
	}

	/**
	 * The image's handle is read before the native call, so a null image throws
	 * NullPointerException and nothing is set.
	 */
	public boolean SetImage(TMMagicImage image)
	{
		return TMNative.TMJPOIItemSetImage(this.hObject, image.GetObjectHandle());
	}

	public int SetImageIndex(int index)
	{
		return TMNative.TMJPOIItemSetImageIndex(this.hObject, index);
	}

	public int SetImageOffset(int offset)
	{
		return TMNative.TMJPOIItemSetImageOffset(this.hObject, offset);
	}

	public void SetLonLat(int longitude, int latitude)
	{
		TMNative.TMJPOIItemSetLonLat(this.hObject, longitude, latitude);
	}

	public int SetPerspectiveImage(int perspective)
	{
		return TMNative.TMJPOIItemSetPerspectiveImage(this.hObject, perspective);
	}

	public int SetScale(int scale)
	{
		return TMNative.TMJPOIItemSetScale(this.hObject, scale);
	}

	public int SetSyncAngle(int angle)
	{
		return TMNative.TMJPOIItemSetSyncAngle(this.hObject, angle);
	}

	public int SetTextStyle(int style)
	{
		return TMNative.TMJPOIItemSetTextStyle(this.hObject, style);
	}
}
