/*
 * Animator listener that keeps a fragment's animation fields in step with its animator.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class VisibilityAnimatorListener2 extends AnimatorListenerAdapter {
    public final Fragment owner;
    public final boolean isReverse;
    public final Fragment.VisibilityListener listener;

    public VisibilityAnimatorListener2(Fragment owner, boolean isReverse, Fragment.VisibilityListener listener) {
        this.owner = owner;
        this.isReverse = isReverse;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // animState is reset and the animator cleared before the optional listener is told, so the
        // listener already sees the finished state.
        owner.animState = 0;
        owner.currentAnimator = null;
        if (listener != null) {
            listener.onVisibilityChanged();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // At start the view gets visibility value 0 along with the reverse flag, and the fragment
        // records animState 2 and the running animator.
        owner.view.internalSetVisibility(0, isReverse);
        owner.animState = 2;
        owner.currentAnimator = animator;
    }
}
