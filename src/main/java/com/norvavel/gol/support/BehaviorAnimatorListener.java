/*
 * Animator listener that, when an animation ends, calls the static method a on
 * HideBottomViewOnScrollBehavior with its behavior and null.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.behavior.HideBottomViewOnScrollBehavior;

public class BehaviorAnimatorListener extends AnimatorListenerAdapter {

    public final HideBottomViewOnScrollBehavior behavior;

    public BehaviorAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only the end callback is overridden; start and repeat keep the adapter's empty defaults.
        HideBottomViewOnScrollBehavior.a(behavior, null);
    }
}
