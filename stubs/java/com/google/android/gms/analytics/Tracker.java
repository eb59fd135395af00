// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics), which cannot be had here.
// Only the members the app calls. It drops the screen fields and the hits it is given.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void setTitle(String title) {
    }

    public void send(Map<String, String> params) {
    }
}
