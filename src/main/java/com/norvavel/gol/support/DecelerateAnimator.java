/*
 * Eases one float toward a target over time, driven by polling: start stamps the clock and clears
 * finished, then each update call recomputes currentValue until the duration has passed.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class DecelerateAnimator {

    public boolean finished = true;

    public float targetValue;

    public float currentValue;

    public long startTime;

    public Interpolator interpolator = new DecelerateInterpolator();

    public long duration = 200L;

    public DecelerateAnimator(Context context) {

    }

    public void setFinished(boolean finished)
    {
        this.finished = finished;
    }

    public float getCurrentValue()
    {
        return currentValue;
    }

    public void start(float targetValue)
    {
        startTime = SystemClock.elapsedRealtime();
        this.targetValue = targetValue;
        finished = false;
        // The first update overwrites this value, and at 0 ms elapsed it gives 0, so the value
        // rises from 0 toward targetValue rather than from 1.
        currentValue = 1.0f;
    }

    public boolean update()
    {
        if (finished)
        {
            return false;
        }

        long interval = SystemClock.elapsedRealtime() - startTime;
        // Once 200 ms have passed, the value snaps exactly to the target and update returns false,
        // which tells the caller to stop redrawing.
        if (interval >= duration)
        {
            finished = true;
            currentValue = targetValue;
            return false;
        }

        // The default DecelerateInterpolator maps fraction t to 1-(1-t)^2, so at 100 of 200 ms
        // with target 10 the value is 7.5.
        currentValue = targetValue
                * interpolator.getInterpolation(interval * 1.0f / duration);

        return true;
    }
}
