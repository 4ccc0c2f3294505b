/*
 * Contract through which callers read four chart axes and text styling from an implementer, and
 * push progress or a finish signal to it.
 */
package com.norvavel.gol.support;

import android.graphics.Typeface;

import lecho.lib.hellocharts.model.Axis;

public interface ReaderView {
    Axis getAccentItem();

    int getColor();

    int getFontSize();

    boolean isBold();

    boolean isEnabled();

    int getLineCount();

    Axis getPrimaryItem();

    Axis getSecondaryItem();

    void finish();

    void setProgress(float f);

    Axis getTertiaryItem();

    Typeface getTypeface();
}
