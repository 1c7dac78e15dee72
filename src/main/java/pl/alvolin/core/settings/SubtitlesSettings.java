/*
 * Reads and writes the subtitle download preferences (languages, format, encoding, target folder)
 * in one SharedPreferences store. Any key not yet written returns a fixed default. Each setter
 * commits asynchronously with apply(), and the string constants are the keys for each value.
 */
package pl.alvolin.core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.subtitles.SubtitleEncoding;
import pl.alvolin.core.subtitles.SubtitleFormat;

public class SubtitlesSettings {

    public static final String SUBTITLES_LANGUAGE_NAME = "subtitles_language";
    public static final String SUBTITLES_FORMAT_NAME = "subtitles_format";
    public static final String SUBTITLES_ENCODING_NAME = "subtitles_encoding";
    public static final String SUBTITLES_FOLDER_PATH_NAME = "subtitles_folder_path";
    public static final String USE_SUBTITLES_FOLDER_NAME = "use_subtitles_folder";
    SharedPreferences sharedPreferences;

    /**
     * Takes an existing store, so callers can supply their own preferences instead of the
     * application's private "subtitles" file.
     */
    public SubtitlesSettings(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public SubtitlesSettings() {
        sharedPreferences = AlvoLinApplication.getAppContext().getSharedPreferences("subtitles", Context.MODE_PRIVATE);
    }

    /**
     * An empty call is ignored and keeps the previous list; otherwise the languages are stored as
     * one ';'-joined string, e.g. ("PL", "EN") becomes "PL;EN".
     */
    public void setSubtitlesLanguage(String... languages) {
        if (languages.length != 0)
            sharedPreferences.edit().putString(SUBTITLES_LANGUAGE_NAME, TextUtils.join(";", languages)).apply();
    }

    /**
     * Splits the stored string back into codes in their saved order, which SubtitlesRequest tries
     * one after another; with nothing stored the result is the one-element array {"PL"}.
     */
    public String[] getSubtitlesLanguage() {
        return sharedPreferences.getString(SUBTITLES_LANGUAGE_NAME, "PL").split(";");
    }

    public void setSubtitlesFormat(@SubtitleFormat.Format int subtitlesFormat) {
        sharedPreferences.edit().putInt(SUBTITLES_FORMAT_NAME, subtitlesFormat).apply();
    }

    @SubtitleFormat.Format
    public int getSubtitlesFormat() {
        return sharedPreferences.getInt(SUBTITLES_FORMAT_NAME, SubtitleFormat.SRT);
    }

    public void setSubtitlesEncoding(int subtitlesEncoding) {
        sharedPreferences.edit().putInt(SUBTITLES_ENCODING_NAME, subtitlesEncoding).apply();
    }

    @SubtitleEncoding.Encoding
    public int getSubtitlesEncoding() {
        return sharedPreferences.getInt(SUBTITLES_ENCODING_NAME, SubtitleEncoding.UTF_8);
    }

    public void setUseSubtitleFolder(boolean useSubtitleFolder) {
        sharedPreferences.edit().putBoolean(USE_SUBTITLES_FOLDER_NAME, useSubtitleFolder).apply();
    }

    public boolean getUseSubtitlesFolder() {
        return sharedPreferences.getBoolean(USE_SUBTITLES_FOLDER_NAME, false);
    }

    public void setSubtitleFolderPath(String path) {
        sharedPreferences.edit().putString(SUBTITLES_FOLDER_PATH_NAME, path).apply();
    }

    /**
     * Defaults to a "Napisy" folder at the root of external storage when no path has been saved.
     */
    public String getSubtitleFolderPath() {
        return sharedPreferences.getString(SUBTITLES_FOLDER_PATH_NAME, new File(Environment.getExternalStorageDirectory(), "Napisy").getPath());
    }
}
