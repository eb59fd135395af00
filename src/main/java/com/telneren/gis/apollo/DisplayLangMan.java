/*
 * Looks up language-specific drawable and string resources by adding a suffix to a base name, and
 * applies typefaces to widgets. The language code comes from the ToolConfigMan held by TalMap's
 * CtrlMan: 0 selects the _th variants, and 1 selects plain icon names and _en strings. Missing
 * resources fall back to a fixed drawable or to the base name itself.
 */
package com.telneren.gis.apollo;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.telneren.gis.apollo.activity.TalMap;

public class DisplayLangMan {

	private	Typeface m_tf_thai_0 = null;
	private	Typeface m_tf_thai_1 = null;

	/**
	 * Example: "btn_home" with _loc 0 looks up "btn_home_th", while _loc 1 looks up "btn_home".
	 * Any other _loc returns -1 without a lookup.
	 */
	private int GetIconResourceId(Context context, int _loc, String iconID) {
		int iconIdInt = 0;

		// Thai icons carry a suffix, English icons use the plain name.
		if(_loc == 0)		iconID += "_th";
		else if(_loc != 1)	return -1;

		iconIdInt = context.getResources().getIdentifier(iconID, "drawable", context.getPackageName());
		// getIdentifier returns 0 when nothing matches. The fallback is looked up by its fully
		// qualified name and may itself be 0.
		if(iconIdInt <= 0)	return context.getResources().getIdentifier(context.getPackageName()+":drawable/"+"btn_delete_select", null, null);
		return iconIdInt;
	}

	/**
	 * Example: "menu" with _loc 1 looks up "menu_en". When it is missing, the key "menu" itself is
	 * returned; an unknown _loc gives "".
	 */
	private String GetRString(Context context, int _loc, String stringID) {
		String resName;
		if(_loc == 0)		resName = stringID + "_th";
		else if(_loc == 1)	resName = stringID + "_en";
		else 				return "";

		int resID		= context.getResources().getIdentifier(resName, "string", context.getPackageName());
		if(resID > 0)		return context.getString(resID);
		else				return stringID;
	}

	public int   GetIconResourceId(Context context, String iconID) {
		int _loc = 0;
		// The stored language is read in release builds or after CtrlMan init succeeded. Otherwise
		// icons default to 1 here, while strings default to 0 below.
		if(ApolloUtil.isRelease() || TalMap.GetCtrlMan().CheckCtrlMan() == true)	_loc = TalMap.GetCtrlMan().GetTCMan().GetLanguage().language;
		else																		_loc = 1;

		return GetIconResourceId(context, _loc, iconID);
	}

	public String GetRString(Context context, String stringID) {

		int _loc = 0;

		if(ApolloUtil.isRelease() || TalMap.GetCtrlMan().CheckCtrlMan() == true)	_loc = TalMap.GetCtrlMan().GetTCMan().GetLanguage().language;
		else																		_loc = 0;

		return GetRString(context, _loc, stringID);
	}

	public void SetButtonTypeFace(Button btn, int nStyle) {
		if(btn == null)	return;

		// The language is read before the release check, so TalMap.GetCtrlMan() is called even in
		// release builds.
		int		loc		= TalMap.GetCtrlMan().GetTCMan().GetLanguage().language;
		Typeface tf 	= null;

		if(ApolloUtil.isRelease()) {
			return;	// Not to change any fonts...
		}
		else {
			// nStyle 0 picks the first stored typeface and any other value the second; language
			// codes other than 0 and 1 leave the font untouched.
			if(loc == 0) 		tf = (nStyle == 0) ? m_tf_thai_0 : m_tf_thai_1;
			else if(loc == 1) 	tf = (nStyle == 0) ? m_tf_thai_0 : m_tf_thai_1;
			else				return;	// Not to change any fonts...
		}
		btn.setTypeface(tf);
	}

	/**
	 * Unlike SetButtonTypeFace, there is no null check on the view.
	 */
	public void SetTypeFace(TextView textView, int nStyle) {
		int		loc		= TalMap.GetCtrlMan().GetTCMan().GetLanguage().language;
		Typeface tf 	= null;

		if(ApolloUtil.isRelease()) {
			return;	// Not to change any fonts...
		}
		else {
			if(loc == 0) 		tf = (nStyle == 0) ? m_tf_thai_0 : m_tf_thai_1;
			else if(loc == 1) 	tf = (nStyle == 0) ? m_tf_thai_0 : m_tf_thai_1;
			else				return;	// Not to change any fonts...
		}
		textView.setTypeface(tf);
	}
}
