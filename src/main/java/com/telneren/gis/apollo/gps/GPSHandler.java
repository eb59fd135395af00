/*
 * Receives location messages on the handler's thread and, for code 1, passes the Location to the
 * route manager's list and records it as the last coordinate; codes 10 and others are ignored.
 */
package com.telneren.gis.apollo.gps;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.telneren.gis.apollo.activity.TalMap;

public class GPSHandler extends Handler {
	
	@Override 
	public void handleMessage(Message msg){
		switch(msg.what) {
		// Code 1 messages carry a Location in obj, as GPSMan.SendData posts them.
		case 1:
			Location location = (Location)msg.obj;
			TalMap.GetCtrlMan().GetRGMan().addLocationList(location);
			// coordinates are kept in units of 1/360000 degree
			int nXPos = (int)(location.getLongitude() * 360000);
			// For example, longitude 127.5 gives 45900000; the int cast truncates any fraction
			// toward zero.
			int nYPos = (int)(location.getLatitude() * 360000);
			TalMap.GetCtrlMan().GetGPSLastCoordInfo().set(nXPos, nYPos);
			break;
		case 10:
			break;
		default:
			break;
		}
	}
};
