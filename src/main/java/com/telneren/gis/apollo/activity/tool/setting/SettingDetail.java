/*
 * Sets the settingdetail layout and builds four label and value rows for language, orientation,
 * map color and POI name from the shared TCMan settings. Each value is found by using the stored
 * int as an index into a localized string array. onPause saves the preferences.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.os.Bundle;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.EkActivity;
import com.telneren.gis.apollo.activity.TalMap;

import java.util.ArrayList;

public class SettingDetail extends EkActivity  {

	/**
	 * Holds one row: a label, the current value text, an icon resource id and a row type.
	 */
	class SettingDetailItem {

		String mLabel;
		String mContents;
		int mType;
		int mImg;

		SettingDetailItem(String label, String contents, int img, int type) {
			mLabel = label;
			mContents = contents;
			mImg = img;
			mType = type;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingdetail);


		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
		String[] lang = new String[2];
		lang[0] = dlMan.GetRString(this, "settingdisplay_language_thai");
		lang[1] = dlMan.GetRString(this, "settingdisplay_language_english");

		// Indexes 0 and 1 both map to the 2d string, 2 to north and 3 to 3D building, so the
		// stored orientation must be between 0 and 3.
		String[] Orientation = new String[4];
		Orientation[0] = dlMan.GetRString(this, "settingdisplay_orientation_2d");
		Orientation[1] = dlMan.GetRString(this, "settingdisplay_orientation_2d");
		Orientation[2] = dlMan.GetRString(this, "settingdisplay_orientation_north");
		Orientation[3] = dlMan.GetRString(this, "settingdisplay_orientation_3dbuilding");


		ArrayList<SettingDetailItem> listItem;
		SettingDetailItem item;

		listItem = new ArrayList<SettingDetailItem>();

		item = new SettingDetailItem(dlMan.GetRString(this, "settingdisplay_language"),
				lang[TalMap.GetCtrlMan().GetTCMan().GetLanguage().language],
				R.drawable.btn_drop, 1);
		listItem.add(item);

		item = new SettingDetailItem(dlMan.GetRString(this, "settingdisplay_orientation"),
				Orientation[TalMap.GetCtrlMan().GetTCMan().GetDisplay().orientation],
				R.drawable.btn_drop, 1);
		listItem.add(item);

		// Map color and POI name also index the two-entry lang array, so their stored values must
		// be 0 or 1.
		item = new SettingDetailItem(dlMan.GetRString(this, "settingdisplay_mapcolor"),
				lang[TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor],
				R.drawable.btn_drop, 1);
		listItem.add(item);

		item = new SettingDetailItem(dlMan.GetRString(this, "settingdisplay_poiname"),
				lang[TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiname],
				R.drawable.btn_drop, 1);
		listItem.add(item);

	}

	@Override
	protected void onPause() {
		// Saves before super.onPause so that settings are kept when the screen is left.
		TalMap.GetCtrlMan().GetTCMan().SavePreference(this);
		super.onPause();
	}
}
