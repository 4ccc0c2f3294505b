package com.norvavel.gol.support;

import android.graphics.Typeface;

/**
 * Read-only styling and item access, plus finish and setProgress.
 */
public interface ReaderView {
    ReaderItem getAccentItem();

    int getColor();

    int getFontSize();

    boolean isBold();

    boolean isEnabled();

    int getLineCount();

    ReaderItem getPrimaryItem();

    ReaderItem getSecondaryItem();

    void finish();

    void setProgress(float f);

    ReaderItem getTertiaryItem();

    Typeface getTypeface();
}
