/*
 * Parcelable creator that rebuilds BottomSheetBehavior.SavedState from a parcel and allocates
 * typed arrays of it when the framework restores state.
 */
package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetBehavior;

public final class BottomSheetSavedStateCreator implements Parcelable.ClassLoaderCreator<BottomSheetBehavior.SavedState> {
    @Override
    public BottomSheetBehavior.SavedState[] newArray(int size) {
        return new BottomSheetBehavior.SavedState[size];
    }

    @Override
    public BottomSheetBehavior.SavedState createFromParcel(Parcel input, ClassLoader classLoader) {
        return new BottomSheetBehavior.SavedState(input, classLoader);
    }

    /**
     * The loader-less variant passes null as the class loader to the same constructor the
     * two-argument variant uses.
     */
    @Override
    public BottomSheetBehavior.SavedState createFromParcel(Parcel input) {
        return new BottomSheetBehavior.SavedState(input, null);
    }
}
