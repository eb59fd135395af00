/*
 * Adds to the shared POI style calls a getter for the style's native ID.
 */
package com.telneren.gis.talmap;

public class TMPOIStyle extends TMPOIStyleBase {
	TMPOIStyle() { super(); }
	TMPOIStyle(long handle) { super(handle); }
	
	public int GetID()
	{
		return TMNative.TMJPOIStyleGetID(this.hObject);
	}
}
