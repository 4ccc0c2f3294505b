/*
 * Shared time interpolator instances and a linear interpolation helper, held as static constants
 * so animations can reuse them instead of creating their own.
 */
package com.norvavel.gol.support;

import android.animation.TimeInterpolator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class AnimationInterpolators {

    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator INTERPOLATOR_B = new FastOutSlowInInterpolator();
    public static final TimeInterpolator INTERPOLATOR_C = new FastOutLinearInInterpolator();
    public static final TimeInterpolator INTERPOLATOR_D = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

    /**
     * Interpolates linearly: lerp(10, 20, 0.25) gives 10 + 10 * 0.25 = 12.5. A fraction outside 0
     * to 1 extrapolates past the ends, because nothing clamps it.
     */
    public static float lerp(float first, float end, float fraction) {
        return first + (end - first) * fraction;
    }
}
