/*
 * Blends two packed ARGB ints for animators. Each channel is scaled to 0..1, and the colour
 * channels are raised to the 2.2 power to approximate linear light. All four channels are
 * interpolated by fraction, and colour is re-encoded with the 1/2.2 power. Alpha skips the gamma
 * step. The class holds no state, so one shared instance serves all callers.
 */
package com.norvavel.gol.support;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator<Integer> {

  public static final ColorEvaluator INSTANCE = new ColorEvaluator();

  public static ColorEvaluator getInstance() {
    return INSTANCE;
  }

  @Override
  public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
    float startA = ((startValue >> 24) & 0xff) / 255.0f;
    float startR = ((startValue >> 16) & 0xff) / 255.0f;
    float startG = ((startValue >> 8) & 0xff) / 255.0f;
    float startB = (startValue & 0xff) / 255.0f;

    float endA = ((endValue >> 24) & 0xff) / 255.0f;
    float endR = ((endValue >> 16) & 0xff) / 255.0f;
    float endG = ((endValue >> 8) & 0xff) / 255.0f;
    float endB = (endValue & 0xff) / 255.0f;

    // convert from sRGB to linear
    startR = (float) Math.pow(startR, 2.2);
    startG = (float) Math.pow(startG, 2.2);
    startB = (float) Math.pow(startB, 2.2);

    endR = (float) Math.pow(endR, 2.2);
    endG = (float) Math.pow(endG, 2.2);
    endB = (float) Math.pow(endB, 2.2);

    // compute the interpolated color in linear space
    float a = startA + (endA - startA) * fraction;
    float r = startR + (endR - startR) * fraction;
    float g = startG + (endG - startG) * fraction;
    float b = startB + (endB - startB) * fraction;

    // convert back to sRGB in the [0..255] range
    a = a * 255.0f;
    // Example: halfway from black to white gives 0.5^(1/2.2) × 255 ≈ 186 per channel rather than
    // 128.
    r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
    g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
    b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

    return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
  }
}
