/*
 * Forwards a caught throwable to Crashlytics as a non-fatal report.
 */
package pl.alvolin.core.utils;

import com.crashlytics.android.Crashlytics;

public class CrashUtils {
    public static void logException(Throwable throwable) {
        Crashlytics.logException(throwable);
    }
}
