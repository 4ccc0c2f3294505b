package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChartViewportCreator implements Parcelable.Creator<ChartViewport> {

    @Override
    public ChartViewport createFromParcel(Parcel in) {
        // Fills an empty instance from the parcel through readFromParcel.
        ChartViewport viewport = new ChartViewport();
        viewport.readFromParcel(in);
        return viewport;
    }

    @Override
    public ChartViewport[] newArray(int size) {
        return new ChartViewport[size];
    }
}
