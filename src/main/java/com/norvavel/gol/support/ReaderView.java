package com.norvavel.gol.support;

import lecho.lib.hellocharts.model.Axis;
import android.graphics.Typeface;

/**
 * Read-only styling and item access, plus finish and setProgress.
 */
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
