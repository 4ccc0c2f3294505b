package com.norvavel.gol.support;

import lecho.lib.hellocharts.model.Viewport;
import android.os.Parcel;
import android.os.Parcelable;

public final class ChartViewportCreator implements Parcelable.Creator<Viewport> {

    @Override
    public Viewport createFromParcel(Parcel in) {
        // Fills an empty instance from the parcel through readFromParcel.
        Viewport viewport = new Viewport();
        viewport.readFromParcel(in);
        return viewport;
    }

    @Override
    public Viewport[] newArray(int size) {
        return new Viewport[size];
    }
}
