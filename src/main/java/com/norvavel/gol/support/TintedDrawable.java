/*
 * Drawable that draws nothing, ignores alpha and colour filters, and returns 0 from getOpacity.
 * getTint throws a NullPointerException, because throw null does that in Java.
 */
package com.norvavel.gol.support;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class TintedDrawable extends Drawable implements TintProvider {
    public void draw(Canvas canvas) {

    }

    public void setAlpha(int i) {

    }

    public void setColorFilter(ColorFilter colorFilter) {

    }

    public int getOpacity() {
        return 0;
    }

    public ColorStateList getTint() {
        throw null;
    }
}
