/*
 * Animator listener that passes the stored targetView to presenter.b when an animation ends; the
 * other AnimatorListenerAdapter callbacks stay empty, and host is only kept as a field.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norvavel.gol.support.Bd;
import com.norvavel.gol.support.Rd;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final Rd host;
    public final Bd presenter;
    public final View targetView;

    public AnimationEndListener(Rd host, Bd presenter, View view) {
        this.host = host;
        this.presenter = presenter;
        this.targetView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.presenter.b(this.targetView);
    }
}
