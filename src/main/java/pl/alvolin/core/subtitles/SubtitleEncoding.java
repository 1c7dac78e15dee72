/*
 * Maps the integer encoding setting to a Java charset name.
 */
package pl.alvolin.core.subtitles;

import android.support.annotation.IntDef;

public class SubtitleEncoding {

    public static final int UTF8_BOM = 1;
    public static final int UTF_8 = 2;
    public static final int WINDOWS_1250 = 3;
    public static final int ISO_8859_2 = 4;

    @IntDef({UTF8_BOM, UTF_8, WINDOWS_1250, ISO_8859_2})
    public @interface Encoding {
    }

    private static final String[] ENCODINGS = {"UTF8", "UTF8", "Cp1250", "ISO-8859-2"};

    public static String getEncodingString(@Encoding int encoding){
        // Constants start at 1, hence the minus one: WINDOWS_1250 (3) reads index 2, "Cp1250", and
        // both UTF8_BOM and UTF_8 give "UTF8".
        return ENCODINGS[encoding - 1];
    }
}
