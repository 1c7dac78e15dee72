/*
 * Builds a new map of client name and version parameters on each call, so callers may add to it.
 */
package pl.alvolin.core.utils;

import java.util.HashMap;
import java.util.Map;

public class ApiHelper {
    public static Map<String, String> generateCommonParams() {
        final Map<String, String> data = new HashMap<>();
        data.put("client", "alvolin");
        data.put("clientver", "3.1.2");
        return data;
    }
}
