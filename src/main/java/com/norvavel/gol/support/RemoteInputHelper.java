/*
 * Converts an array of RemoteInputHelper objects into platform RemoteInput objects, one per
 * element and in the same order; a null array gives null.
 */
package com.norvavel.gol.support;

import android.app.RemoteInput;

public final class RemoteInputHelper {
  public String getResultKey() {
    throw null;
  }

  public static RemoteInput toRemoteInput(RemoteInputHelper rh) {
    rh.getResultKey();
    throw null;
  }

  public static RemoteInput[] toRemoteInputs(RemoteInputHelper[] src) {
    // Null in gives null out instead of an empty array, so callers must handle both.
    if (src == null) {
      return null;
    }
    // The output is sized to match the input, so an empty input gives an empty array.
    RemoteInput[] dst = new RemoteInput[src.length];
    for (int i = 0; i < src.length; i++) {
      dst[i] = toRemoteInput(src[i]);
    }
    return dst;
  }
}
