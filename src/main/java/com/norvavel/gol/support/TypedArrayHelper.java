/*
 * Resolves a drawable or a color state list from a styled attribute. It tries AppCompatResources
 * first for attributes that hold a resource ID, and falls back to the TypedArray's own getter.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

public class TypedArrayHelper {

    public static Drawable resolveDrawable(Context context,
                                           TypedArray attrs, int styleableId) {
        // An unset attribute, or a value that is not a resource reference (resource ID 0), skips
        // the compat lookup.
        if (attrs.hasValue(styleableId)) {
            int resourceId = attrs.getResourceId(styleableId, 0);
            if (resourceId != 0) {
                Drawable compatDrawable =
                        AppCompatResources.getDrawable(context, resourceId);
                if (compatDrawable != null) {
                    return compatDrawable;
                }
            }
        }
        // Also reached when the compat lookup returns null. TypedArray.getDrawable returns null if
        // the attribute is not defined.
        return attrs.getDrawable(styleableId);
    }


    public static ColorStateList resolveColorStateList(Context context,
                                                       TypedArray attrs, int styleableId) {
        // The same order as resolveDrawable: compat lookup for a resource ID, then the TypedArray
        // getter.
        if (attrs.hasValue(styleableId)) {
            int resourceId = attrs.getResourceId(styleableId, 0);
            if (resourceId != 0) {
                ColorStateList compatTint =
                        AppCompatResources.getColorStateList(context, resourceId);
                if (compatTint != null) {
                    return compatTint;
                }
            }
        }
        return attrs.getColorStateList(styleableId);
    }

}
