/*
 * Finds a route-list row's name text and radio image once and keeps them for the getters; the
 * constructor also applies the display language's typeface to the name.
 */
package com.telneren.gis.apollo.activity.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;

class MyRouteListViewWrapper {
	View base;

	TextView txt = null;
	ImageView rimg = null;
	
	MyRouteListViewWrapper(View base) {
		DisplayLangMan displang = TalMap.GetCtrlMan().GetDLMan();
		this.base = base;
		txt = (TextView) this.base.findViewById(R.id.txt_routename);
		displang.SetTypeFace(txt, 0);
		rimg = (ImageView) this.base.findViewById(R.id.btn_radio);
	}

	ImageView getRadioImage() {
		return rimg;
	}
	
	TextView getText() {
		return txt;
	}
}
