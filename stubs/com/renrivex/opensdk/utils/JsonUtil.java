// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.utils.JsonUtil).
package com.renrivex.opensdk.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** The value as a string, or "" when the object or key is missing. */
    public static String getJSONString(JSONObject object, String key) {
        return object == null ? "" : object.optString(key, "");
    }

    /** The array, or null when the object or key is missing or not an array. */
    public static JSONArray getJSONArray(JSONObject object, String key) {
        return object == null ? null : object.optJSONArray(key);
    }
}
