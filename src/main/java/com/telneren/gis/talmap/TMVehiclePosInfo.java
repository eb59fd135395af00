/*
 * Mutable holder for a vehicle's speed, angle and integer position, all starting at zero.
 */
package com.telneren.gis.talmap;

public class TMVehiclePosInfo {	
	public int Speed;
	public int Angle;
	public int Lat;
	public int Lon;	
	
	public TMVehiclePosInfo() {
		Speed = Angle = Lat = Lon = Speed;
	}	
}
