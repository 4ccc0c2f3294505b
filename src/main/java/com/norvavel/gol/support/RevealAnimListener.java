/*
 * Animator listener for a ChangeBounds transition. When the animation ends without a cancel, it
 * applies the stored clip rectangle to the view and then sets the view's final left, top, right
 * and bottom edges.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.support.transition.ChangeBounds;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class RevealAnimListener extends AnimatorListenerAdapter {

    public final ChangeBounds owner;
    public final View view;
    public final Rect bounds;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Raised by onAnimationCancel. onAnimationEnd still fires after a cancel, and this flag makes
     * that call skip the final clip and bounds.
     */
    public boolean cancelled;

    public RevealAnimListener(
            ChangeBounds owner,
            View view,
            Rect bounds,
            int left,
            int top,
            int right,
            int bottom
    ) {
        this.owner = owner;
        this.view = view;
        this.bounds = bounds;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            ViewCompat.setClipBounds(view, bounds);
            view.setLeftTopRightBottom(left, top, right, bottom);
        }
    }
}
