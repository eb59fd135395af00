/*
 * Layer manager whose TypecastToBaseMan re-wraps its own handle as a TMBaseMan.
 */
package com.telneren.gis.talmap;

public class TMLayerMan extends TMLayerBaseMan {
	TMLayerMan() {
	}
	TMLayerMan(long handle) {
		super(handle);
	}
	
	public TMBaseMan TypecastToBaseMan() {
		return new TMBaseMan(this.GetObjectHandle());
	}
}
