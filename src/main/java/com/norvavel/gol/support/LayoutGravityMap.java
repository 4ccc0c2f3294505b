/*
 * Builds, once when the class loads, a lookup from ConstraintAnchor.Type ordinals to the numbers 1
 * to 9, so code that switches over an anchor type can use fixed labels even if the enum's order
 * differs at run time.
 */
package com.norvavel.gol.support;

import android.support.constraint.solver.widgets.ConstraintAnchor;

// Maps anchor types to the case indices of switch statements over them.
public class LayoutGravityMap {
    /**
     * Sized from values(), so every ordinal of the enum present at run time indexes inside the
     * array; any constant given no number keeps the default 0, which matches none of the labels 1
     * to 9.
     */
    public static final int[] $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type = new int[ConstraintAnchor.Type.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError for that entry alone and the rest are still filled; LEFT still gets 2
        // if CENTER is absent.
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[ConstraintAnchor.Type.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[ConstraintAnchor.Type.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[ConstraintAnchor.Type.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[ConstraintAnchor.Type.TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[ConstraintAnchor.Type.BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[ConstraintAnchor.Type.BASELINE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[ConstraintAnchor.Type.CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[ConstraintAnchor.Type.CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[ConstraintAnchor.Type.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
