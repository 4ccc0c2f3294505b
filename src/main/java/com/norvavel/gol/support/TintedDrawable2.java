/*
 * Drawable subclass that declares setters for corner radius and tint alongside the draw, alpha,
 * color filter and opacity overrides that Drawable requires.
 */
package com.norvavel.gol.support;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class TintedDrawable2 extends Drawable {
    public final void setCornerRadius(float radius) {
        throw null;
    }

    public void applyTint(ColorStateList tint) {
        throw null;
    }

    @Override
    public void draw(Canvas canvas) {
        throw null;
    }

    @Override
    public void setAlpha(int alpha) {
        throw null;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw null;
    }

    @Override
    public int getOpacity() {
        throw null;
    }
}
