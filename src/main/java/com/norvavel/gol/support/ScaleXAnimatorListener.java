package com.norvavel.gol.support;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of a badge's horizontal scale animation on the achievement page; the vertical one
 * (IconAnimationEndListener) does the work when the animation ends.
 */
public class ScaleXAnimatorListener extends AnimatorListenerAdapter {

    public final AchievementFragment fragment;

    public ScaleXAnimatorListener(AchievementFragment fragment) {
        this.fragment = fragment;
    }
}
