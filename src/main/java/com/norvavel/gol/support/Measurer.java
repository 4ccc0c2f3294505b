/*
 * Measures character text from a chart AxisValue or from an explicit size and style.
 */
package com.norvavel.gol.support;

import lecho.lib.hellocharts.model.AxisValue;

public interface Measurer {

    int measureWith(char[] str, AxisValue options);

    int measure(char[] str, float textSize, int textStyle);
}
