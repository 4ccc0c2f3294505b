/*
 * Typed read and write helpers over two private SharedPreferences files, with one getter and one
 * setter per file. A read picks the getter from the runtime type of the default value, and a write
 * picks the putter from the runtime type of the value, covering String, Integer, Boolean, Float
 * and Long.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    /**
     * A default of any other type, or null, returns null because each instanceof test fails; if
     * the key holds a value of a different type, the typed getter throws ClassCastException.
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("KDhqx", Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    /**
     * Values outside the five types are stored as their toString() text, so they read back only
     * with a String default; a null object throws NullPointerException at that call.
     */
    public static void putValue(Context context, String key, Object object) {
        SharedPreferences preferences = context.getSharedPreferences("KDhqx", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // commit() writes on the calling thread and blocks until the write finishes.
        editor.commit();
    }


    /**
     * Same dispatch as getValue, but against the second file, so its keys are separate from those
     * used by getValue and putValue.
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
        editor.commit();
    }
}
