/*
 * Runnable that calls b() on the DrawerLayout listener it was given, so that call can be handed to
 * anything that runs a Runnable.
 */
package com.norvavel.gol.support;

import android.support.v4.widget.DrawerLayout;

public class DrawerRunnable implements Runnable {
    public final DrawerLayout.f listener;

    public DrawerRunnable(DrawerLayout.f listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.b();
    }
}
