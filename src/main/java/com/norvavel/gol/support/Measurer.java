package com.norvavel.gol.support;

/**
 * Measures text held in a char array, using either an Options value or an explicit size and style.
 */
public interface Measurer {

    int measureWith(char[] str, Options options);

    int measure(char[] str, float textSize, int textStyle);
}
