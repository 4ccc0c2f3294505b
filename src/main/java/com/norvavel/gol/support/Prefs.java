package com.norvavel.gol.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and counters, in one SharedPreferences file. Every getter takes the key
 * first and the value to use when nothing is stored.
 */
public class Prefs {

    public static final String FILE_NAME = "fit_prefs";

    private static Prefs instance;

    private final Context context;
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The settings of the running application; a new application (as each test host starts)
     * gets its own.
     */
    public static synchronized Prefs getInstance() {
        Context app = AppContext.getContext();
        if (instance == null || instance.context != app) {
            instance = new Prefs(app);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
