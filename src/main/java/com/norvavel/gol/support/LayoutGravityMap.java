package com.norvavel.gol.support;

// Maps anchor types to the case indices of switch statements over them.
public class LayoutGravityMap {
    /**
     * Indexed by ordinal. Slots left at 0 mean no case, so a switch over this map falls to its
     * default.
     */
    public static final int[] $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type = new int[LayoutAnchor.Type.values().length];

    static {
        // Each assignment is guarded on its own, so an enum constant missing at run time
        // (NoSuchFieldError) skips only its own entry.
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[LayoutAnchor.Type.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[LayoutAnchor.Type.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[LayoutAnchor.Type.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[LayoutAnchor.Type.TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[LayoutAnchor.Type.BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[LayoutAnchor.Type.BASELINE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[LayoutAnchor.Type.CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[LayoutAnchor.Type.CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tom$gol$kk$LayoutAnchor$Type[LayoutAnchor.Type.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
