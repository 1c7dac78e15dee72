/*
 * Defines the integer subtitle format setting and turns it into a file extension or into the
 * format name sent to the subtitles service.
 */
package pl.alvolin.core.subtitles;

import android.support.annotation.IntDef;

public class SubtitleFormat {
    public static final int MDVD = 0;
    public static final int SRT = 1;
    public static final int MPL2 = 2;
    public static final int TMP = 3;
    public static final int DFXP = 4;

    @IntDef({MDVD, SRT, MPL2, TMP, DFXP})
    public @interface Format { }

    /**
     * Indexed directly by the format constant, starting from 0, so MDVD, MPL2 and TMP all map to
     * "txt".
     */
    private static final String[] SUBTITLES_EXTENSIONS = new String[]{"txt", "srt", "txt", "txt", "dfxp"};
    public static final String[] SUBTITLES_EXTENSIONS_UNIQUE = new String[]{"srt", "txt", "dfxp"};

    public static String getExtension(@Format int format) {
        return SUBTITLES_EXTENSIONS[format];
    }

    /**
     * Any value outside the constants falls through the default label to "MicroDVD".
     */
    public static String getSubtitleFormatName(@Format int format) {
        switch (format) {
            default:
            case MDVD:
                return "MicroDVD";
            case SRT:
                return "SRT";
            case MPL2:
                return "MPL2";
            case TMP:
                return "TMPlayer";
            case DFXP:
                return "DFXP";
        }
    }
}
