/*
 * Computes how far a card's shadow must pad its content. When corner padding is requested, the
 * offset grows by the part of the corner radius that a rounded corner leaves uncovered.
 */
package com.norvavel.gol.support;

import android.graphics.Rect;
import android.support.v7.graphics.drawable.DrawableWrapper;

public class CardShadowDelegate extends DrawableWrapper {

    /**
     * cos 45° ≈ 0.7071, so 1 - cos45 ≈ 0.2929 of the radius separates a rounded corner's 45-degree
     * point from the square corner along each axis.
     */
    public static final double cos45 = Math.cos(Math.toRadians(45));

    public static float adjustShadowOffset(float shadowOffset, float shadowRadius, boolean addPaddingForCorners) {
        // With corner padding, an offset of 2 and a radius of 10 give 2 + 0.2929 × 10 ≈ 4.93.
        if (addPaddingForCorners) {
            return (float) (shadowOffset + (1 - cos45) * shadowRadius);
        } else {
            return shadowOffset;
        }
    }

    public static float adjustShadowOffsetScaled(float shadowOffset, float shadowRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // The offset is first scaled by 1.5: an offset of 2 and a radius of 10 give 3 + 2.93 ≈
            // 5.93, or just 3 without corner padding.
            return (float) (1.5f * shadowOffset + (1 - cos45) * shadowRadius);
        } else {
            return 1.5f * shadowOffset;
        }
    }

    public final void setRadius(float radius) {
        throw null;
    }

    public void setShadowSize(float shadowSize, float maxShadowSize) {
        throw null;
    }

    public float getMaxShadowSize() {
        throw null;
    }

    public void setMaxShadowSize(float maxShadowSize) {
        throw null;
    }

    @Override
    public boolean getPadding(Rect padding) {
        throw null;
    }

    protected CardShadowDelegate() {
        super(null);
    }
}
