/*
 * Animator listener that, when an animation finishes without a cancel, passes the bar, its action
 * menu view, a side margin and an in/out flag to BottomAppBar.a.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.bottomappbar.BottomAppBar;
import android.support.v7.widget.ActionMenuView;

public class BottomBarAnimListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int sideMargin;
    public final boolean animateIn;

    /**
     * Set by onAnimationCancel because Animator still calls onAnimationEnd after a cancel; it is
     * never reset, so one instance serves a single run.
     */
    public boolean cancelled;

    public BottomBarAnimListener(
            BottomAppBar bar,
            ActionMenuView menuView,
            int sideMargin,
            boolean animateIn
    ) {
        this.bar = bar;
        this.menuView = menuView;
        this.sideMargin = sideMargin;
        this.animateIn = animateIn;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            BottomAppBar.a(bar, menuView, sideMargin, animateIn);
        }
    }
}
