package com.telneren.gis.apollo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether any activity of the app is visible, from the activity lifecycle callbacks. The
 * app counts as background once the last started activity has stopped. Until the first callback
 * it counts as foreground, so init should run early (Application.onCreate).
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

	private static Foreground sInstance = null;

	/**
	 * Activities started and not yet stopped. It never drops below zero, so a stop without a
	 * matching start (for example when init runs after an activity has started) cannot break the
	 * count.
	 */
	private int mStarted = 0;
	/**
	 * Starts true, so isBackground reports false until a stop brings the count to zero.
	 */
	private boolean mForeground = true;

	/**
	 * Registers the callbacks once and returns the single instance on every call.
	 */
	public static synchronized Foreground init(Application application) {
		if (sInstance == null) {
			sInstance = new Foreground();
			application.registerActivityLifecycleCallbacks(sInstance);
		}
		return sInstance;
	}

	public boolean isBackground() {
		return !mForeground;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		mStarted++;
		mForeground = true;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Moving between two activities starts the new one before the old one stops, so the
		// count only reaches zero when the app leaves the screen.
		if (mStarted > 0) mStarted--;
		if (mStarted == 0) mForeground = false;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
