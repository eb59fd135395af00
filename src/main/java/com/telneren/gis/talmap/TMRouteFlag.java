/*
 * Marks a route origin, via or destination point as returned by TMRouteItem. It inherits every
 * drawing attribute from TMPOIStyleDraw and adds a caption, a hint and a direction setting, each
 * forwarded to native code with the flag's handle.
 */
package com.telneren.gis.talmap;

public class TMRouteFlag extends TMPOIStyleDraw {
	TMRouteFlag() { super(); }
	TMRouteFlag(long handle) { super(handle); }
	
	public String GetCaption()
	{
		return TMNative.TMJRouteFlagGetCaption(this.hObject);
	}

	public String GetHint()
	{
		return TMNative.TMJRouteFlagGetHint(this.hObject);
	}

	public void SetCaption(String caption)
	{
		TMNative.TMJRouteFlagSetCaption(this.hObject, caption);
	}

	public void SetDirectionToBoth()
	{
		TMNative.TMJRouteFlagSetDirectionToBoth(this.hObject);
	}

	public void SetHint(String hint)
	{
		TMNative.TMJRouteFlagSetHint(this.hObject, hint);
	}
}
