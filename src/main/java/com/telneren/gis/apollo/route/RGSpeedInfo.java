/*
 * Keeps a rolling window of the last ten speed samples and turns their average into a zoom level
 * from 1 to 5.
 */
package com.telneren.gis.apollo.route;

import java.util.ArrayList;

public class RGSpeedInfo {
	
	private ArrayList<Float> Speed = new ArrayList<Float>();
	public int ZoomLevel = -1;
	
	public void CalcuateZoomLevel(float speed){
		
		if(Speed.size() == 10){
			Speed.remove(0);
		}
		
		Speed.add(speed);
		
		float temp = 0;
		
		for (int i=0; i<Speed.size(); i++){
			
			// Converts m/s to km/h: an average of 10 m/s is 36 km/h, which gives level 2.
			temp = (float) (temp + Speed.get(i) * 3.6); 
		}
		
		temp /= Speed.size();
		
		if(temp < 20.0f)
			ZoomLevel = 1;
		else if(temp >= 20.0f && temp < 40.0f)
			ZoomLevel = 2;
		else if(temp >= 40.0f && temp < 80.0f)
			ZoomLevel = 3;
		else if(temp >= 80.0f && temp < 120.0f)
			ZoomLevel = 4;
		else
			ZoomLevel = 5;
	}
}
