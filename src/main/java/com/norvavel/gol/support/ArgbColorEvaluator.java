/*
 * Blends two colours packed as ARGB ints for an Android animator. Alpha is interpolated directly,
 * while red, green and blue are raised to the power 2.2, interpolated, then raised back by 1/2.2
 * and repacked. INSTANCE holds no fields, so one shared object can serve every animation.
 */
package com.norvavel.gol.support;

import android.animation.TypeEvaluator;

public class ArgbColorEvaluator implements TypeEvaluator {
    public static final ArgbColorEvaluator INSTANCE = new ArgbColorEvaluator();
    public static ArgbColorEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object evaluate(float step, Object defaultStopColor, Object endStopColor) {
        // These are unboxing casts, so an argument that is not an Integer throws
        // ClassCastException and null throws NullPointerException.
        int defaultStopColorInt = (int) defaultStopColor;
        float defaultStopA = ((defaultStopColorInt >> 24) & 0xff) / 255f;
        float defaultStopRLinearValue = (float) Math.pow(((defaultStopColorInt >> 16) & 0xff) / 255f, 2.2);
        float defaultStopGLinearValue = (float) Math.pow(((defaultStopColorInt >> 8) & 0xff) / 255f, 2.2);
        float defaultStopBLinearValue = (float) Math.pow(((defaultStopColorInt) & 0xff) / 255f, 2.2);
        int endStopColorInt = (int) endStopColor;
        float endStopRLinearValue = (float) Math.pow(((endStopColorInt >> 16) & 0xff) / 255f, 2.2);
        float endStopGLinearValue = (float) Math.pow(((endStopColorInt >> 8) & 0xff) / 255f, 2.2);
        float endStopBLinearValue = (float) Math.pow(((endStopColorInt) & 0xff) / 255f, 2.2);
        // These are the real alpha values (0-1).
        float a = (defaultStopA + step * (((endStopColorInt >> 24) & 0xff) / 255f - defaultStopA));
        // And these are "linear" (not gamma-corrected) R, G and B values (0-1).
        float r = (defaultStopRLinearValue + step * (endStopRLinearValue - defaultStopRLinearValue));
        float g = (defaultStopGLinearValue + step * (endStopGLinearValue - defaultStopGLinearValue));
        float b = (defaultStopBLinearValue + step * (endStopBLinearValue - defaultStopBLinearValue));
        // Gamma correct R, G and B.
        r = (float) Math.pow(r, 1 / 2.2) * 255;
        g = (float) Math.pow(g, 1 / 2.2) * 255;
        b = (float) Math.pow(b, 1 / 2.2) * 255;

        // Each channel is rounded and shifted into its byte; an alpha of 128 or more sets the
        // int's sign bit, as usual for packed colours.
        return (Math.round(a * 255) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
    }
}
