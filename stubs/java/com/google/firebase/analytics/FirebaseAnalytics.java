// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics), which cannot be had here.
// Only the members the app calls. Events are dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (sInstance == null) {
                    sInstance = new FirebaseAnalytics();
                }
            }
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
