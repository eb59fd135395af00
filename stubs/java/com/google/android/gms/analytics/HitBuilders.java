// Stand-in for com.google.android.gms.analytics.HitBuilders (play-services-analytics), which cannot be had here.
// Only the builders and members the app calls. They drop what they are given; build() gives an empty hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    protected static class HitBuilder {

        public Map<String, String> build() {
            return new HashMap<>();
        }
    }

    public static class EventBuilder extends HitBuilder {

        public EventBuilder setCategory(String category) {
            return this;
        }

        public EventBuilder setAction(String action) {
            return this;
        }

        public EventBuilder setLabel(String label) {
            return this;
        }

        public EventBuilder setValue(long value) {
            return this;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder {
    }
}
