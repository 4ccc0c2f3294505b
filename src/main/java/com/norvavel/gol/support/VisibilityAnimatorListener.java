/*
 * Links a scrim view's visibility to an animation: when visible is true the scrim is shown as the
 * animation starts, and when false it is hidden only once the animation ends.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.transformation.FabTransformationScrimBehavior;
import android.view.View;

public class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final FabTransformationScrimBehavior behavior;
    public final boolean visible;
    public final View scrim;

    public VisibilityAnimatorListener(
            FabTransformationScrimBehavior behavior, boolean visible, View scrim) {
        this.behavior = behavior;
        this.visible = visible;
        this.scrim = scrim;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (visible) {
            scrim.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE rather than GONE keeps the scrim's layout space after it is hidden.
        if (!visible) {
            scrim.setVisibility(View.INVISIBLE);
        }
    }
}
