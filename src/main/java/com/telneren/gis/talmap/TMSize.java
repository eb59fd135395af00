/*
 * Mutable integer width/height pair held in cx and cy, zero by default.
 */
package com.telneren.gis.talmap;

public class TMSize {
	public int cx;
	public int cy;
	
	public TMSize() { cx = 0; cy = 0; }
	public TMSize(int _cx, int _cy) { cx = _cx; cy = _cy; }
}
