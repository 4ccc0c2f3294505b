/*
 * Parses an item's json text into a JSONObject and returns null instead of throwing when the text
 * isn't valid JSON.
 */
package com.norvavel.gol.support;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {
    public static JSONObject toJsonObject(ItemModel item) {
        try {
            return new JSONObject(item.json);
        } catch (JSONException ex) {
            return null;
        }
    }
}
