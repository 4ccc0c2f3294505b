package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ExtraSavedState from a parcel. The loader variant lets app classes nested in the state
 * be unmarshalled.
 */
public final class ExtraSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtraSavedState> {

    @Override
    public ExtraSavedState[] newArray(int size) {
        return new ExtraSavedState[size];
    }

    @Override
    public ExtraSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ExtraSavedState(in, loader, null);
    }

    @Override
    public ExtraSavedState createFromParcel(Parcel in) {
        // Without a loader, null is passed in its place.
        return new ExtraSavedState(in, null, null);
    }
}
