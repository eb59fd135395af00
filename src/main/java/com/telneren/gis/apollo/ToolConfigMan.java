/*
 * Keeps the navigation tool settings as plain int fields in five inner holder objects. The holders
 * are created once in the constructor and handed out by reference, so callers edit the live values
 * directly. LoadPreference fills every field from the private "ToolConfig" SharedPreferences file,
 * and SavePreference writes the same fields back under the same keys, so the two key lists must
 * stay in step. resetPreference restores the defaults, starts a background reload when the
 * language changes, refreshes static map view state and then saves.
 */
package com.telneren.gis.apollo;

import android.content.Context;
import android.content.SharedPreferences;

import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.CurrentAdminState;
import com.telneren.gis.apollo.route.RPMan;

public class ToolConfigMan
{
	/**
	 * These group objects are never reassigned after construction, so a reference obtained from a
	 * getter stays current, and edits made through it are what SavePreference persists.
	 */
	private Display		mDisplay		= null;
	private Guidance	mGuidance		= null;
	private Language	mLanguage		= null;
	private GPS			mGPS			= null;
	private Audio		mAudio			= null;
	/**
	 * Stays null until setTalMapView is called; GetTalMapView returns whatever was stored.
	 */
	private TalMapViewApollo mTalmapView = null;
	
	/**
	 * Non-static inner class, so each instance belongs to one manager. Its initial values match
	 * the fallbacks used by LoadPreference and resetPreference: orientation, fontsize and
	 * textguidance start at 1.
	 */
	public class Display
	{
		public	int		orientation		= 1;
		public	int		display			= 0;
		public	int		mapcolor		= 0;
		public	int		poiname			= 0;	// 주명칭
		public	int		roadname		= 0;
		public	int		fontsize		= 1;
		public	int		scale			= 0;
		public	int		caricon			= 0;	// 자기 위치 표시
		public	int		textguidance	= 1;
		public	int		mypoint			= 0;	// 등록 POI 표시
		
		public int traffic				= 0;	// 교통정보 적용
		
		public int advertising			= 0;	// 광고 표시
		
		public int weather				= 0;	// 날씨 표시
		
		public int poiwarning			= 0;	// 단속정보 표시
	}

	/**
	 * isThaiLang checks for language 0, isEngLang checks for 1, and resetPreference restores 0;
	 * audio_language is stored under the key "language_voice".
	 */
	public class Language
	{
		public	int		language		= 0;
		public	int		audio_language	= 0;
	}

	public class Guidance
	{
		public	int		routefor		= 0;
		public	int		routecomputing	= 2;
		public	int		tollcharge		= 0; //유료도로
		public	int		unpaved			= 0;
		public	int		ferry			= 0;
		public	int		autozoom		= 0;	// Auto Zoom Wide
		public	int		warning			= 0;
	}

	public class GPS
	{
		public	int		gpsactive			= 0;
	}

	/**
	 * volume starts at 0 here, but LoadPreference's fallback and resetPreference both use 40.
	 */
	public class Audio
	{
		public	int		voiceguidance		= 0;
		public	int		voicebutton			= 0;
		public int		volume				= 0;
	}
	
	
	/**
	 * Every group is built here and nowhere else, so the getters never return null.
	 */
	public ToolConfigMan()
	{
		mDisplay		= new Display();
		mGuidance		= new Guidance();
		mLanguage		= new Language();
		mGPS			= new GPS();
		mAudio			= new Audio();
	}
	public Audio	GetAudio()
	{
		return mAudio;
	}
	public Display	GetDisplay()
	{
		return mDisplay;
	}
	public GPS		GetGPS()
	{
		return mGPS;
	}
	public Guidance	GetGuidance()
	{
		return mGuidance;
	}
	public Language		GetLanguage()
	{
		return mLanguage;
	}
	
	/**
	 * Each getInt fallback applies only when the key is absent, so on a fresh install volume reads
	 * 40 and routecomputing reads 2. Keys are case sensitive and must match SavePreference
	 * exactly, such as "Ferry" and "language_voice".
	 */
	public void LoadPreference(Context ctx)
	{
		SharedPreferences spPref = ctx.getSharedPreferences("ToolConfig", Context.MODE_PRIVATE);
		
		mDisplay.caricon = spPref.getInt("caricon", 0);
		mDisplay.orientation = spPref.getInt("orientation", 1);
		mDisplay.display = spPref.getInt("display", 0);
		mDisplay.mapcolor = spPref.getInt("mapcolor", 0);
		mDisplay.poiname = spPref.getInt("poiname", 0);
		mDisplay.roadname = spPref.getInt("roadname", 0);
		mDisplay.fontsize = spPref.getInt("fontsize", 1);
		mDisplay.scale = spPref.getInt("scale", 0);
		mDisplay.textguidance = spPref.getInt("textguidance", 1);
		mDisplay.mypoint = spPref.getInt("mypoint", 0);
		mDisplay.traffic = spPref.getInt("traffic", 0);
		mDisplay.advertising = spPref.getInt("advertising", 0);
		mDisplay.weather = spPref.getInt("weather",0);
		mDisplay.poiwarning = spPref.getInt("poiwarning", 0);
		
		mLanguage.language = spPref.getInt("language", 0);
		mLanguage.audio_language = spPref.getInt("language_voice", 0);
		
		mGuidance.routefor = spPref.getInt("routefor", 0);
		mGuidance.routecomputing = spPref.getInt("routecomputing", 2);
		mGuidance.tollcharge = spPref.getInt("tollcharge", 0);
		mGuidance.unpaved = spPref.getInt("unpaved", 0);
		mGuidance.ferry = spPref.getInt("Ferry", 1);
		mGuidance.autozoom = spPref.getInt("autozoom", 0);
		mGuidance.warning = spPref.getInt("warning", 0);
		
		mGPS.gpsactive = spPref.getInt("gpsactive", 0);
		
		mAudio.voiceguidance = spPref.getInt("voiceguidance", 0);
		mAudio.voicebutton = spPref.getInt("voicebutton", 0);
		mAudio.volume = spPref.getInt("volume", 40);
	}
	
	/**
	 * Puts every field into one editor; commit stores them synchronously on the calling thread, so
	 * the values are written when this returns.
	 */
	public void SavePreference(Context ctx)
	{
		SharedPreferences spPref = ctx.getSharedPreferences("ToolConfig", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = spPref.edit();
		
		editor.putInt("caricon", mDisplay.caricon);
		editor.putInt("orientation", mDisplay.orientation);
		editor.putInt("display", mDisplay.display);
		editor.putInt("mapcolor", mDisplay.mapcolor);
		editor.putInt("poiname", mDisplay.poiname);
		editor.putInt("roadname", mDisplay.roadname);
		editor.putInt("fontsize", mDisplay.fontsize);
		editor.putInt("scale", mDisplay.scale);
		editor.putInt("textguidance", mDisplay.textguidance);
		editor.putInt("mypoint", mDisplay.mypoint);
		editor.putInt("traffic", mDisplay.traffic);
		editor.putInt("advertising", mDisplay.advertising);
		editor.putInt("weather", mDisplay.weather);
		editor.putInt("poiwarning", mDisplay.poiwarning);
		
		editor.putInt("language", mLanguage.language);
		editor.putInt("language_voice", mLanguage.audio_language);
		
		editor.putInt("routefor", mGuidance.routefor);
		editor.putInt("routecomputing", mGuidance.routecomputing);
		editor.putInt("tollcharge", mGuidance.tollcharge);
		editor.putInt("unpaved", mGuidance.unpaved);
		editor.putInt("Ferry", mGuidance.ferry);
		editor.putInt("autozoom", mGuidance.autozoom);
		editor.putInt("warning", mGuidance.warning);
		
		editor.putInt("gpsactive", mGPS.gpsactive);
		
		editor.putInt("voiceguidance", mAudio.voiceguidance);
		editor.putInt("voicebutton", mAudio.voicebutton);
		editor.putInt("volume", mAudio.volume);
		editor.commit();
	}
	
	/**
	 * Compares the argument with the display field.
	 */
	public boolean isEqualDisplay(int display) {
		return (display == mDisplay.display);
	}
	
	/**
	 * True only for language 1; any value other than 0 or 1 makes both isEngLang and isThaiLang
	 * return false.
	 */
	public boolean isEngLang() {
		return (1 == mLanguage.language);
	}
	
	public boolean isThaiLang() {
		return (mLanguage.language == 0) ? 
				true : false;
	}	
	
	/**
	 * A mypoint of 0 returns true and any other value returns false.
	 */
	public boolean isVisbleMyPoint() {
		return (mDisplay.mypoint == 0) ? true : false;
	}
	
	public void setTalMapView(TalMapViewApollo talmap) {
		mTalmapView = talmap;
	}
	
	public TalMapViewApollo GetTalMapView() {
		return mTalmapView;
	}
	
	public void resetPreference(final Context ctx) {	
		mDisplay.caricon = 0;
		mDisplay.orientation = 1;
		mDisplay.display = 0;
		mDisplay.mapcolor = 0;
		mDisplay.poiname = 0;
		mDisplay.roadname = 0;
		mDisplay.fontsize = 1;
		mDisplay.scale = 0;
		mDisplay.textguidance = 1;
		mDisplay.mypoint = 0;
		mDisplay.traffic = 0;
		mDisplay.advertising = 0;
		mDisplay.weather = 0;
		mDisplay.poiwarning =0;
		// The reload path runs only when the language changes to 0; if it is already 0, nothing is
		// reloaded. ReSetMM runs on the calling thread, while the database reload and clearing of
		// the admin search state run on a separate thread.
		if (mLanguage.language != 0) {		
			mLanguage.language = 0;
			TalMap.GetCtrlMan().ReSetMM(false);	
			Thread t = new Thread() {
	        	public void run() {
	    			SRPAdminMan.getInstance().reloadDB();
	    			CurrentAdminState.getInstance().clear();
	    			// Message 12 goes to the map view's handler only when TalMap is initialised
	    			// and a search result list is valid, so that follow-up runs on the handler's
	    			// thread after the reload.
	    			if (TalMap.GetActInited() && RPMan.getInstance().isValidSearchResultList()) {
	    				TalMap.SetDBChange(true);
						TalMap.GetCtrlMan().GetTCMan().GetTalMapView().mRGHandler.obtainMessage(12, null).sendToTarget();
	    			}
	        	}
	        };
	        	
	        // As a daemon thread it does not keep the JVM alive, and nothing waits for it, so
	        // SavePreference below can run before the reload finishes.
	        t.setDaemon(true);
	        t.start();
		}
		mLanguage.audio_language = 0;
		
		mGuidance.routefor = 0;
		mGuidance.routecomputing = 2;
		mGuidance.tollcharge = 0;
		mGuidance.unpaved = 1;
		mGuidance.ferry = 0;
		mGuidance.autozoom = 0;
		mGuidance.warning =0;
		
		mGPS.gpsactive = 0;
		
		mAudio.voiceguidance = 0;
		mAudio.voicebutton = 0;	
		mAudio.volume = 40;	
		
		// These static refreshes run after all fields are reset and before the save.
		TalMapViewApollo.loadTheme(false);	
		
		TalMapViewApollo.setTMDToolBarImg();	
		TalMapViewApollo.StartTMCThread();
		
		SavePreference(ctx);
	}
}
