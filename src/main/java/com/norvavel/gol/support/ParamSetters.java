/*
 * Static helpers that each store one argument into one BaseAd field by plain reference assignment
 * with no checks, leaving the order and null handling to the caller.
 */
package com.norvavel.gol.support;

public final class ParamSetters {
    public static void setPrimary(BaseAd ad, AdSlot slot) {
        ad.adSlot = slot;
    }

    public static void setSecondary(BaseAd ad, ItemModel model) {
        ad.itemModel = model;
    }

    public static void setTertiary(BaseAd ad, AdUnit unit) {
        ad.adUnit = unit;
    }

    public static void setQuaternary(BaseAd ad, ListenerBroadcast broadcast) {
        ad.listenerBroadcast = broadcast;
    }

    public static void setLabel(BaseAd ad, String label) {
        ad.label = label;
    }
}
