/*
 * Reads and writes three user preferences in the private "app" SharedPreferences file. Setters use
 * apply, so a following getter sees the new value at once while the disk write happens later. When
 * no value is stored, the getters return false, false and 0.
 */
package pl.alvolin.settings;

import android.content.Context;
import android.content.SharedPreferences;

import pl.alvolin.core.utils.Analytics;

public class AppSettings {
    /**
     * The key constants are public so other code can refer to the same stored entries.
     */
    public static final String OPEN_AFTER_DOWNLOAD_NAME = "open_after_download";
    public static final String SCAN_NETWORK = "SCAN_NETWORK";
    public static final String FILE_LIST_STYLE = "FILE_LIST_STYLE";

    SharedPreferences sharedPreferences;

    public AppSettings(Context context) {
        this.sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public void setOpenMovieAfterDownload(boolean value) {
        sharedPreferences.edit()
                .putBoolean(OPEN_AFTER_DOWNLOAD_NAME, value)
                .apply();
    }

    public boolean openMovieAfterDownload() {
        return sharedPreferences.getBoolean(OPEN_AFTER_DOWNLOAD_NAME, false);
    }

    public void setScanNetwork(boolean value) {
        sharedPreferences.edit()
                .putBoolean(SCAN_NETWORK, value)
                .apply();
    }

    public boolean scanNetwork() {
        return sharedPreferences.getBoolean(SCAN_NETWORK, false);
    }

    public void setFileListStyle(int style) {
        // The analytics event is sent before saving, with the style converted to text, for example
        // 2 becomes "2".
        Analytics.logEvent("ListStyleChanged", Analytics.createSingleBundle("value", style + ""));
        sharedPreferences.edit()
                .putInt(FILE_LIST_STYLE, style)
                .apply();
    }

    public int getFileListStyle() {
        return sharedPreferences.getInt(FILE_LIST_STYLE, 0);
    }
}
