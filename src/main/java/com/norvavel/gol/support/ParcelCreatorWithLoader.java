/*
 * Parcelable creator for SavedStateHost.SavedState. It passes the caller's class loader to the
 * constructor when one is supplied and null otherwise, and newArray allocates an array of null
 * entries of the requested size.
 */
package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreatorWithLoader implements Parcelable.ClassLoaderCreator<SavedStateHost.SavedState> {
  public final SavedStateHost.SavedState createFromParcel(Parcel in, ClassLoader loader) {
    return new SavedStateHost.SavedState(in, loader);
  }

  public final SavedStateHost.SavedState createFromParcel(Parcel in) {
    return new SavedStateHost.SavedState(in, null);
  }

  public final SavedStateHost.SavedState[] newArray(int size) {
    return new SavedStateHost.SavedState[size];
  }
}
