/*
 * Base activity that ensures the global control manager exists and records the current language on
 * create. On each resume it compares the recorded language with the current setting and, if they
 * differ, updates the record and calls the icon hook and then the text hook, which subclasses
 * override. It also routes volume keys to the music stream and recycles the view tree on destroy.
 */
package com.telneren.gis.apollo.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telneren.gis.apollo.AnalyticsApplication;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.Foreground;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RecycleUtils;
import com.telneren.gis.apollo.activity.tool.Fantasy;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public class EkActivity extends Activity {

	public static final int ACTIVITY_LANG_THAI = 0;
	public static final int ACTIVITY_LANG_ENG = 1;

	/**
	 * Only CHANGELANG_CALLTYPE_RESUME is passed by the code here.
	 */
	public static final int CHANGELANG_CALLTYPE_CREATE = 0;
	public static final int CHANGELANG_CALLTYPE_RESUME = 1; 

	protected AnalyticsApplication analyticsApplication;
	protected Tracker mTracker;
	private int  mLangType = ACTIVITY_LANG_THAI;
	
	protected FirebaseAnalytics mFirebaseAnalytics;
	
	/**
	 * Empty by default; onResume calls onChangeIconLangType before this one.
	 */
	protected void onChangeLangType(int newLangType, int calltype) {
	}

	protected void onChangeIconLangType(int newLangType, int calltype) {

	}

	public int getLangType() {
		return mLangType;
	}

	public void setLangType(int langType) {
		mLangType = langType;
	}

	/**
	 * The manager is checked again after InfoInit rather than assumed to exist. If it is still
	 * null, mLangType keeps ACTIVITY_LANG_THAI.
	 */
	private void setupCtrlMan() {
		if(TalMap.GetCtrlMan() == null) {
			MainMenu.InfoInit(this);
		}

		if (TalMap.GetCtrlMan() != null) {
			setLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language);
		}
	}

	protected boolean isApplicationBackground() {
		Foreground foreground = Foreground.init(this.getApplication());
		
		if(foreground.isBackground()) {
			return true;
		} else {
			return false;	
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupCtrlMan();
		
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		
		analyticsApplication = (AnalyticsApplication) this.getApplication();
		mTracker = analyticsApplication.getDefaultTracker();
	}

	@Override
	protected void onResume() {

		super.onResume();
		setTitleBarText("");

		// Stores the current language under "langnoti" on every resume, before the comparison
		// below.
		Fantasy.SharedPreferencesManager.putInt(this, "langnoti", TalMap.GetCtrlMan().GetTCMan()
				.GetLanguage().language);

		// Exceptions from the hooks are printed and swallowed, so resume still completes.
		try {
			if (getLangType() != TalMap.GetCtrlMan().GetTCMan()
					.GetLanguage().language) {
				setLangType(TalMap.GetCtrlMan()
						.GetTCMan().GetLanguage().language);

				onChangeIconLangType(TalMap.GetCtrlMan()
						.GetTCMan().GetLanguage().language,
						CHANGELANG_CALLTYPE_RESUME);
				
				onChangeLangType(TalMap.GetCtrlMan()
						.GetTCMan().GetLanguage().language,
						CHANGELANG_CALLTYPE_RESUME);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The decor view tree is recycled before super.onDestroy runs.
	 */
	protected void onDestroy() {
		RecycleUtils.recursiveRecycle(this.getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys always adjust the music stream with the system volume UI and are consumed;
		// every other key goes to the default handling.
		AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);		
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Only layouts that contain txvTitleBarText get a title; elsewhere the call does nothing. The
	 * text is resolved through DisplayLangMan.GetRString.
	 */
	protected void setTitleBarText(String titleText) {
		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
		TextView txv = (TextView)findViewById(R.id.txvTitleBarText);
		if (txv != null) {
			txv.setText(dlMan.GetRString(this, titleText));
		}
	}
}
