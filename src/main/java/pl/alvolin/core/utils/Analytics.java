package pl.alvolin.core.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Forwards screens and events to Firebase Analytics. init must run first, which the application
 * does in onCreate.
 */
public class Analytics {
    private static FirebaseAnalytics firebaseAnalytics;

    public static void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Logs the fragment as the current screen, named by its class.
     */
    public static void logFragment(Fragment fragment) {
        String name = fragment.getClass().getSimpleName();
        firebaseAnalytics.setCurrentScreen(fragment.getActivity(), name, name);
    }

    public static void logEvent(String name) {
        logEvent(name, null);
    }

    public static void logEvent(String name, Bundle params) {
        firebaseAnalytics.logEvent(name, params);
    }

    public static Bundle createSingleBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
