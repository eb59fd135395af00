/*
 * Caches the two text views and the radio image of one list row, applying the DisplayLangMan
 * typeface to both texts once, when the row is created.
 */
package com.telneren.gis.apollo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;

class DBListViewWrapper {
	View base;
	TextView txt1 = null;
	TextView txt2 = null;
	ImageView rimg = null;
	
	DBListViewWrapper(View base) {
		// Requires TalMap.GetCtrlMan() to be non-null when a row is created.
		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
		this.base = base;
		txt1 = (TextView) this.base.findViewById(R.id.txt_dbname);
		dlMan.SetTypeFace(txt1, 0);
		txt2 =(TextView) this.base.findViewById(R.id.txt_dbsize);
		dlMan.SetTypeFace(txt2, 0);
		rimg = (ImageView) this.base.findViewById(R.id.btn_radio);
	}
	ImageView getRadioImage() {
		return rimg;
	} 
	TextView getText1() {
		return txt1;
	} 
	TextView getText2() {
		return txt2;
	} 
}
