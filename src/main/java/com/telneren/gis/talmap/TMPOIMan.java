/*
 * Manages point-of-interest items and can expose itself as a TMBaseMan sharing the same native
 * handle.
 */
package com.telneren.gis.talmap;

public class TMPOIMan extends TMPOIBaseMan {
	TMPOIMan() { super(); }
	TMPOIMan(int dummy) { super(dummy); }
	
	public TMBaseMan TypecastToBaseMan()
	{
		return new TMBaseMan(GetObjectHandle());
	}
}
