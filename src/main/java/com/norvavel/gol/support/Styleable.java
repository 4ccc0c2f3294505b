package com.norvavel.gol.support;

import com.galnelor.keepfit.girl.R;

/**
 * Attribute sets of the app's own views, as declared in res/values.
 */
public class Styleable {
    /** Index 0 the background drawable, index 1 the fill drawable. */
    public static final int[] MainProgressBar = R.styleable.MainProgressBar;
}
