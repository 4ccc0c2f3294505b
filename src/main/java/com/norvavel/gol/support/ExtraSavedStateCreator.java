package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ExtendableSavedState from a parcel. The loader variant lets app classes nested in the state
 * be unmarshalled.
 */
public final class ExtraSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {

    @Override
    public ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ExtendableSavedState(in, loader, null);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in) {
        // Without a loader, null is passed in its place.
        return new ExtendableSavedState(in, null, null);
    }
}
