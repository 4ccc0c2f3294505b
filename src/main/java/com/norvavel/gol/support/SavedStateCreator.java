/*
 * Parcelable creator that rebuilds SavedState objects from a Parcel, passing the given class
 * loader, or null when none is given, and allocates typed SavedState arrays.
 */
package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    @Override
    public SavedState[] newArray(int i) {
        return new SavedState[i];
    }

    @Override
    public SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedState(parcel, classLoader);
    }

    @Override
    public SavedState createFromParcel(Parcel parcel) {
        return new SavedState(parcel, null);
    }
}
