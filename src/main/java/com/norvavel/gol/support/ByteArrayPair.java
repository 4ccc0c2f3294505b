/*
 * Immutable holder of two byte-array references; the arrays are stored as given and stay mutable
 * through the getters.
 */
package com.norvavel.gol.support;

/** A pair of byte arrays. */
public final class ByteArrayPair {

  public final byte[] first;
  public final byte[] second;

  public ByteArrayPair(byte[] first, byte[] second) {
    this.first = first;
    this.second = second;
  }

  public byte[] getFirst() {
    return first;
  }

  public byte[] getSecond() {
    return second;
  }
}
