/*
 * Treats null and zero-length strings as empty, while whitespace counts as content.
 */
package pl.alvolin.core.utils;

public class StringUtils {
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
