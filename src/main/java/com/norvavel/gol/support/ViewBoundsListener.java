/*
 * Animator listener holding a BarHost and its starting bounds. mViewBounds starts as the same
 * object as startBounds and is the only field that can be reassigned.
 */
package com.norvavel.gol.support;

import android.animation.AnimatorListenerAdapter;

public class ViewBoundsListener extends AnimatorListenerAdapter {
    public final BarHost transition;
    public final BarHost.ViewBounds startBounds;
    public BarHost.ViewBounds mViewBounds;

    public ViewBoundsListener(BarHost barHost, BarHost.ViewBounds viewBounds) {
        this.transition = barHost;
        this.startBounds = viewBounds;
        this.mViewBounds = viewBounds;
    }
}
