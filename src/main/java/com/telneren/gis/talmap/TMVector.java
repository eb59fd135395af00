package com.telneren.gis.talmap;

/**
 * Mutable three-component float vector used for rotation, translation, scale and perspective
 * values passed to and from native calls.
 */
public class TMVector {
	/**
	 * Native code uses these fields, so their names and float type must stay.
	 */
	public float x;
	public float y;
	public float z;
	
	public TMVector() { x = 0; y = 0; z = 0; }
	public TMVector(float _x, float _y, float _z) { x = _x; y = _y; z = _z; }
}
