package com.norvavel.gol.support;

import android.content.Context;

/**
 * Text and size helpers for the exercise screens.
 */
public class TextUtil {

    /**
     * Exercise names are stored in lower case with underscores; shows them as words with the
     * first letter in capitals.
     */
    public static String format(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        String text = name.replace('_', ' ').trim();
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String formatName(String name) {
        return format(name);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
