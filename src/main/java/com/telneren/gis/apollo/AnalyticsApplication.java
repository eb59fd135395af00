/*
 * Application subclass that starts Foreground tracking and the GoogleAnalytics instance when the
 * process starts, and hands out a single analytics tracker.
 */
package com.telneren.gis.apollo;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {

	private static Tracker sTracker;
	private static GoogleAnalytics sAnalytics;
	
	@Override
	public void onCreate() {
		super.onCreate();
		Foreground.init(this);
		sAnalytics = GoogleAnalytics.getInstance(this);
	}

	public Tracker getDefaultTracker() {
		synchronized (this) {
			// Built once on first request, from the release or staging tracker config depending on
			// ApolloUtil.isRelease().
			if(sTracker == null){
				sTracker = ApolloUtil.isRelease()?sAnalytics.newTracker(R.xml.release_ga_tracker):sAnalytics.newTracker(R.xml.staging_ga_tracker);
			}
			return sTracker;
		}
	}
}
