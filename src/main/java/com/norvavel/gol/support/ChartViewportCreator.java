/*
 * Rebuilds chart Viewport objects from a Parcel by creating an empty Viewport and letting it read
 * its own fields; newArray returns an array of nulls for the caller to fill.
 */
package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;

import lecho.lib.hellocharts.model.Viewport;

public final class ChartViewportCreator implements Parcelable.Creator<Viewport> {

    @Override
    public Viewport createFromParcel(Parcel in) {
        Viewport viewport = new Viewport();
        viewport.readFromParcel(in);
        return viewport;
    }

    @Override
    public Viewport[] newArray(int size) {
        return new Viewport[size];
    }
}
