/* Stand-in for Firebase Analytics (not served): records nothing; each event is only written as a log line. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // No name or parameter checks happen here, unlike the real SDK; any name is logged as
        // given.
        Log.d(TAG, "event " + name + " " + params);
    }

    public static final class Param {
        public static final String SCREEN_CLASS = "screen_class";
        public static final String SCREEN_NAME = "screen_name";

        private Param() {
        }
    }

    public static final class Event {
        public static final String APP_OPEN = "app_open";

        private Event() {
        }
    }
}
