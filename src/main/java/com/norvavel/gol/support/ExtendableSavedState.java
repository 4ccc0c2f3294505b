/*
 * Saved view state that carries, alongside the parent's saved state, a map of string keys to
 * Bundles, and writes that map to a Parcel and rebuilds it from one. writeToParcel and the
 * two-argument constructor must use the same sequence: parent data, entry count, key array, then
 * Bundle array.
 */
package com.norvavel.gol.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    /**
     * The creator argument is ignored; parsing is exactly that of the two-argument constructor.
     */
    public ExtendableSavedState(Parcel in, ClassLoader loader, ExtraSavedStateCreator creator) {
        this(in, loader);
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Keys and values are copied out in map index order, so position i in each array belongs
        // to the same entry.
        final int N = states.size();
        dest.writeInt(N);
        String[] keys = new String[N];
        Bundle[] values = new Bundle[N];
        for (int i = 0; i < N; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        final int N = in.readInt();
        String[] keys = new String[N];
        in.readStringArray(keys);
        Bundle[] values = new Bundle[N];
        in.readTypedArray(values, Bundle.CREATOR);
        states = new SimpleArrayMap<>(N);
        for (int i = 0; i < N; i++) {
            // If the parcel held a repeated key, put keeps the later Bundle.
            states.put(keys[i], values[i]);
        }
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR
            = new ExtraSavedStateCreator();

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }
}
