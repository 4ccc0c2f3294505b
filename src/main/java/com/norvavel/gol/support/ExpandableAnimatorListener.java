/*
 * Waits for an animator to end, then calls ExpandableTransformationBehavior.a with the stored
 * behavior and null. The other animator callbacks keep the adapter's empty defaults.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.transformation.ExpandableTransformationBehavior;

public class ExpandableAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    public ExpandableAnimatorListener(ExpandableTransformationBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ExpandableTransformationBehavior.a(behavior, null);
    }

}
