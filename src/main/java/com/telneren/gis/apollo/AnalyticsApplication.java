package com.telneren.gis.apollo;

import android.app.Application;

import com.google.android.gms.analytics.c;
import com.google.android.gms.analytics.g;

public class AnalyticsApplication extends Application {

	private static g sTracker;
	private static c sAnalytics;
	
	@Override
	public void onCreate() {
		super.onCreate();
		sAnalytics = c.a(this);
	}

	/**
	 * Locks on the Application instance to create the tracker once; the tracker config used
	 * depends on ApolloUtil.isRelease.
	 */
	public g getDefaultTracker() {
		synchronized (this) {
			if(sTracker == null){
				sTracker = ApolloUtil.isRelease()?sAnalytics.a(R.xml.release_ga_tracker):sAnalytics.a(R.xml.staging_ga_tracker);
			}
			return sTracker;
		}
	}
}
