/*
 * Chart animation listener whose start and finish callbacks do nothing.
 */
package com.norvavel.gol.support;

import lecho.lib.hellocharts.animation.ChartAnimationListener;

public class NoOpCallback implements ChartAnimationListener {
    @Override
    public void onAnimationStarted() {

    }

    @Override
    public void onAnimationFinished() {

    }
}
