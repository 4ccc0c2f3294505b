package com.norvavel.gol.support;

import android.content.Context;

import com.norvavel.gol.JSApp;

/**
 * The application context, for classes that are not handed one.
 */
public class AppContext {

    public static Context getContext() {
        return JSApp.getApp();
    }
}
