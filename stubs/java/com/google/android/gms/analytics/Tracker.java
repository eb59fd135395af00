// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics), which cannot be had here.
// Only the members the app calls. It keeps the screen fields; send() drops the hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final int mConfigResId;
    private final Map<String, String> mParams = new HashMap<>();

    Tracker(int configResId) {
        mConfigResId = configResId;
    }

    public void set(String key, String value) {
        mParams.put(key, value);
    }

    public String get(String key) {
        return mParams.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void setTitle(String title) {
        set("&dt", title);
    }

    public void send(Map<String, String> params) {
    }
}
