/*
 * Parcelable creator that rebuilds a ParcelableState from a Parcel and allocates arrays of null
 * entries of the requested size.
 */
package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator<ParcelableState> {
  public final ParcelableState createFromParcel(Parcel in) {
    return new ParcelableState(in);
  }

  public final ParcelableState[] newArray(int size) {
    return new ParcelableState[size];
  }
}
