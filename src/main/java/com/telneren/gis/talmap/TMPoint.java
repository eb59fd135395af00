/*
 * Mutable integer x/y pair, used by TMRouteItem for link positions and point arrays; it defaults
 * to (0, 0).
 */
package com.telneren.gis.talmap;

public class TMPoint {
	public int x;
	public int y;
	
	public TMPoint() { x = 0; y = 0; }
	public TMPoint(int _x, int _y) { x = _x; y = _y; }
}
