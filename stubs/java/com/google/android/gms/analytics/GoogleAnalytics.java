// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics), which cannot be had here.
// Only the members the app calls. No hit leaves the device.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** configResId is the tracker's xml resource (ga_trackingId etc.); it is not read. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
