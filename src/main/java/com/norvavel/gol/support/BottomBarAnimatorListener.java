/*
 * Animator listener that, when an animation ends, passes its bottom app bar and null to
 * BottomAppBar.b; other animator events keep the adapter's empty behaviour.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.bottomappbar.BottomAppBar;

public class BottomBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomBar;

    public BottomBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomBar = bottomAppBar;
    }

    public void onAnimationEnd(Animator animator) {
        BottomAppBar.b(this.bottomBar, null);
    }
}
