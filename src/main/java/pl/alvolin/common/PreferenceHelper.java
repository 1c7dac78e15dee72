/*
 * Opens the private settings SharedPreferences from the application context on first use and
 * returns that cached instance on later calls. SETTINGS_PREF is the store's name.
 */
package pl.alvolin.common;

import android.content.Context;
import android.content.SharedPreferences;

import pl.alvolin.core.AlvoLinApplication;

public class PreferenceHelper {

    private static SharedPreferences preferences;

    public static final String SETTINGS_PREF = "settings";

    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = AlvoLinApplication.getAppContext()
                    .getSharedPreferences(SETTINGS_PREF, Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
