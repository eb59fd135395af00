/*
 * Wraps Android TextToSpeech, bound to the Google engine package, and reports setup outcomes to an
 * ITTSInit. init creates the engine and registers this object as its listener, and onInit reports
 * success. speak either speaks the stored message through startSpeak or, when no engine is
 * running, creates one. getInstance keeps one shared instance.
 */
package com.telneren.gis.apollo.tts;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.ITTSInit;

import java.util.Locale;

/**
 * 
 * @brief Text To Speech Manager
 * 
 * 
 */
public class TTSMan extends UtteranceProgressListener implements
		TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

	private TextToSpeech tts;
	private Context context;
	/**
	 * startSpeak reapplies this with setLanguage before each utterance, so setLocale takes effect
	 * on the next speak.
	 */
	private Locale locale = Locale.getDefault();
	private String message;
	private boolean isRunning;

	private static TTSMan myTTS;

	private ITTSInit ittsInit;
	
	String TAG = "TTSMan";
	
	public TTSMan(Context context) {
		this.context = context;
	}
	
	/**
	 * Lazy and unsynchronized. The context from the first call is kept, and later contexts are
	 * ignored.
	 */
	public static TTSMan getInstance(Context context) {
		if (myTTS == null)
			myTTS = new TTSMan(context);
		return myTTS;
	}

	private void startSpeak() {
		// Nothing is spoken when locale is null or the engine reports the language unsupported.
		// QUEUE_FLUSH drops any speech already queued.
		if (locale != null
				&& tts.setLanguage(locale) != TextToSpeech.LANG_NOT_SUPPORTED) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				// onStart, onDone and onError receive this fixed utterance ID.
				tts.speak(message, TextToSpeech.QUEUE_FLUSH, null,
						"AisGuideTTS");
			} else {
				tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
			}
			
		}
	}

	public void init(ITTSInit ittsInit) {
		// isRunning turns repeated init calls into no-ops until shutdown clears it.
		if (isRunning)
			return;
		this.ittsInit = ittsInit;
		isRunning = true;
		
		if (ApolloUtil.isPackageExisted("com.google.android.tts", context)) {
			tts = new TextToSpeech(context, this, "com.google.android.tts");
			// When the default engine is another package, the caller is told the language is not
			// supported, and no progress listener is registered.
			if (!tts.getDefaultEngine().equals("com.google.android.tts")) {
				ittsInit.onTTSLanguageNotSupport();
			} else {
				tts.setOnUtteranceProgressListener(this);
			}
		} else {
			ittsInit.onTTSEngineNotFound();
		}
	}

	public void onDone(String utteranceId) {
		Log.d(TAG, "onDone: " + utteranceId);
	}

	public void onError(String utteranceId) {
		Log.e(TAG, "onError: " + utteranceId);
	}

	public void onInit(int status) {
		// Only SUCCESS reaches the callback; other statuses are ignored.
		if (status == TextToSpeech.LANG_NOT_SUPPORTED)
			return;
		if (status == TextToSpeech.SUCCESS) {
			ittsInit.onTTSInitSuccess();
			
		}

	}

	public void onStart(String utteranceId) {
		Log.d(TAG, "onStart: " + utteranceId);
	}

	public void onUtteranceCompleted(String utteranceId) {
		Log.d(TAG, "onUtteranceCompleted: " + utteranceId);
	}

	public TTSMan setLocale(Locale locale) {
		this.locale = locale;

		return this;
	}

	public void shutdown() {
		// The engine is shut down whenever one exists, and the flag is cleared.
		if (tts != null)
			tts.shutdown();
		isRunning = false;
	}

	public void speak(String message) {

		this.message = message;
		// When no engine is running, a new one is created, and the message is stored but not
		// spoken in this call.
		if (tts != null && isRunning) {
			startSpeak();
		} else {
			tts = new TextToSpeech(context, this, "com.google.android.tts");
			tts.setOnUtteranceProgressListener(this);
			isRunning = true;
		}

	}
}
