package com.norvavel.gol.support;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: an AppCompatActivity with a short name for its fragment manager and an
 * exit hook that subclasses extend.
 */
public abstract class ActivityBase extends AppCompatActivity {

    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Called when the screen is left; true when the exit was handled.
     */
    public boolean handleExit() {
        return true;
    }
}
