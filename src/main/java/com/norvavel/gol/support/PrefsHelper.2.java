package com.norvavel.gol.support;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    /**
     * The type of the default value picks the getter. A default of any other type, or null,
     * returns null without reading anything.
     */
    public static Object getPref(Context context, String name, Object dataT) {
        SharedPreferences sp = context.getSharedPreferences("omFmdruXg", Context.MODE_PRIVATE);
        if (dataT instanceof String)
            return sp.getString(name, (String) dataT);
        else if (dataT instanceof Integer)
            return sp.getInt(name, (Integer) dataT);
        else if (dataT instanceof Boolean)
            return sp.getBoolean(name, (Boolean) dataT);
        else if (dataT instanceof Float)
            return sp.getFloat(name, (Float) dataT);
        else if (dataT instanceof Long)
            return sp.getLong(name, (Long) dataT);
        return null;
    }

    /**
     * Values that are not String, Integer, Boolean, Float or Long are stored as their toString().
     * A null value throws.
     */
    public static void putPref(Context context, String name, Object dataT) {
        SharedPreferences.Editor editor = context.getSharedPreferences("omFmdruXg", Context.MODE_PRIVATE).edit();
        if (dataT instanceof String) {
            editor.putString(name, (String) dataT);
        } else if (dataT instanceof Integer)
            editor.putInt(name, (Integer) dataT);
        else if (dataT instanceof Boolean)
            editor.putBoolean(name, (Boolean) dataT);
        else if (dataT instanceof Float)
            editor.putFloat(name, (Float) dataT);
        else if (dataT instanceof Long)
            editor.putLong(name, (Long) dataT);
        else
            editor.putString(name, dataT.toString());
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }
}
