/*
 * Parcelable creator that rebuilds BottomAppBar.SavedState from a Parcel. When no class loader is
 * supplied it passes null, and it allocates typed arrays for the framework.
 */
package com.norvavel.gol.support;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.bottomappbar.BottomAppBar;

public final class BottomAppBarSavedStateCreator  implements Parcelable.ClassLoaderCreator<BottomAppBar.SavedState> {
  /**
   * Android prefers this overload when unparceling, so nested state is read with the given loader.
   */
  @Override public BottomAppBar.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
    return new BottomAppBar.SavedState(parcel, classLoader);
  }

  @Override public BottomAppBar.SavedState createFromParcel(Parcel parcel) {
    return new BottomAppBar.SavedState(parcel, null);
  }

  @Override public BottomAppBar.SavedState[] newArray(int size) {
    return new BottomAppBar.SavedState[size];
  }
}
