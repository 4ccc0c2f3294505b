/*
 * Animates a chart's viewport from a start rectangle to a target rectangle. A 0-to-1 ValueAnimator
 * drives the frames, and this class listens to its lifecycle and its updates. start stores both
 * rectangles. Each update sets the chart to a rectangle interpolated between them, and the end
 * callback snaps the chart to the target and notifies the AnimationCallback.
 */
package com.norvavel.gol.support;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class ViewportAnimator implements ViewportTransition, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public final ChartView chart;
    public AnimationCallback listener = new NoOpCallback();
    public ValueAnimator animator;
    public ChartViewport startViewport = new ChartViewport();
    public ChartViewport endViewport = new ChartViewport();
    public ChartViewport currentViewport = new ChartViewport();

    public ViewportAnimator(ChartView chart) {
        this.chart = chart;
        // A 300 ms animation of a fraction from 0 to 1. This object receives both its lifecycle
        // and its frame callbacks.
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator.addListener(this);
        this.animator.addUpdateListener(this);
        this.animator.setDuration(300);
    }

    @Override
    public void start(ChartViewport startViewport, ChartViewport targetViewport) {
        // Both rectangles go into the fields that onAnimationUpdate interpolates between, and they
        // must be set before start().
        this.startViewport.set(startViewport);
        this.endViewport.set(targetViewport);
        this.animator.setDuration((long) 300);
        this.animator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.listener.onStarted();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after cancel(), so a cancelled animation still jumps
        // to endViewport and reports finished.
        this.chart.setCurrentViewport(this.endViewport);
        this.listener.onFinished();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each edge moves linearly by the animated fraction. With left going from 0 to 10 at
        // fraction 0.3, left becomes 3.
        float scale = animation.getAnimatedFraction();
        float leftDiff = this.endViewport.left - this.startViewport.left;
        float topDiff = this.endViewport.top - this.startViewport.top;
        float rightDiff = this.endViewport.right - this.startViewport.right;
        float bottomDiff = this.endViewport.bottom - this.startViewport.bottom;
        this.currentViewport.set(this.startViewport.left + (leftDiff * scale), this.startViewport.top + (topDiff * scale), this.startViewport.right + (rightDiff * scale), this.startViewport.bottom + (bottomDiff * scale));
        this.chart.setCurrentViewport(this.currentViewport);
    }

    @Override
    public void cancel() {
        this.animator.cancel();
    }

    @Override
    public void setAnimationListener(AnimationCallback listener) {
        // A null listener is replaced with a no-op callback, so the animator callbacks never need
        // a null check.
        if (listener == null) {
            this.listener = new NoOpCallback();
        } else {
            this.listener = listener;
        }
    }
}
