/*
 * Animator listener that, when a reveal animation ends, sets the widget's reveal radius to
 * Float.MAX_VALUE, so the reveal circle no longer limits what the widget draws.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.circularreveal.CircularRevealWidget;
import android.support.design.transformation.FabTransformationBehavior;

public class RevealEndListener extends AnimatorListenerAdapter {

    public final FabTransformationBehavior behavior;
    public final CircularRevealWidget revealable;

    public RevealEndListener(FabTransformationBehavior behavior, CircularRevealWidget revealable) {
        this.behavior = behavior;
        this.revealable = revealable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CircularRevealWidget.RevealInfo revealInfo = revealable.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        // The changed radius takes effect through setRevealInfo.
        revealable.setRevealInfo(revealInfo);
    }
}
