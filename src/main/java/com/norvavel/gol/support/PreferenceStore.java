/*
 * Wraps the private SharedPreferences file "pure" as a single shared instance created on first
 * use. getInstance builds it from the application context using double-checked locking on the
 * volatile instance field. Writes go through one editor kept for the store's lifetime and are
 * committed at once, while reads return the given default, or 0 for getLong, when a key is absent.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PreferenceStore {
    public String placeholder = "asdfasdfasdf";
    public static volatile PreferenceStore instance;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("pure", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    /**
     * The context passed to the first call is reduced to its application context, so the singleton
     * does not keep an Activity alive; contexts passed to later calls are ignored.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Takes the value before the key, the reverse of SharedPreferences.Editor's order.
     */
    public void putLong(long value, String key) {
        if (editor != null) {
            this.editor.putLong(key, value);
            // commit writes synchronously and blocks the calling thread until the value is stored.
            this.editor.commit();
        }
    }

    public long getLong(String key) {
        if (prefs != null) {
            return prefs.getLong(key, 0L);
        }
        return 0L;
    }

    public long getLongOrDefault(String key, long defaultValue) {
        if (prefs != null) {
            return prefs.getLong(key, defaultValue);

        }
        return defaultValue;
    }

    public void putInt(int value, String key) {
        if (editor != null) {
            this.editor.putInt(key, value);
            this.editor.commit();
        }
    }

    public int getIntOrDefault(String key, int defaultValue) {
        if (prefs != null) {
            return prefs.getInt(key, defaultValue);
        }
        return -1;
    }

    public int limit = 678;
    public char separator = '7';
    public long timestamp = 9980L;

    public List<Integer> pending = new ArrayList<>();
    public boolean flag = false;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
}
