/*
 * Holds the callback interface for online license list and keyboard updates, the last-guidance
 * pop-up and the GPS pop-up.
 */
package com.telneren.gis.apollo.activity;

import com.telneren.gis.talmaprp.TMRPMapPos;

import java.util.ArrayList;

public class MainMenuLicenseCallBack {
	
	public interface LicenseCallBack {
		public void onOnlineLicenseGridViewNotifyChange();
		public void onOnlineLicenseKeyboardHide();
		public void onLastGuidancePopUp(ArrayList<TMRPMapPos> positions, String curDate);
		public void onGPSPopUP();
	}
}
