package com.norvavel.gol.support;

import java.util.Arrays;

/**
 * A simple, fast array of bits, represented compactly by an array of ints internally.
 */
public final class BitArray implements Cloneable {
  public int[] bits;
  public int size;

  public BitArray() {
    size = 0;
    bits = new int[1];
  }

  /**
   * Number of ints needed to hold size bits, rounded up: 33 bits need (33 + 31) / 32 = 2 ints.
   */
  public static int[] newWordArray(int size) {
    return new int[(size + 31) / 32];
  }

  public int getSize() {
    return size;
  }

  public int getByteSize() {
    return (size + 7) / 8;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitArray)) {
      return false;
    }
    BitArray other = (BitArray) o;
    return size == other.size && Arrays.equals(bits, other.bits);
  }

  @Override
  public int hashCode() {
    return 31 * size + Arrays.hashCode(bits);
  }

  /**
   * @param i bit to get
   * @return true iff bit i is set
   */
  public boolean get(int i) {
    // Bit i is stored in word i / 32 at position i & 0x1F, least significant bit first.
    return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(size);
    for (int i = 0; i < size; i++) {
      if ((i & 0x07) == 0) {
        result.append(' ');
      }
      result.append(get(i) ? 'X' : '.');
    }
    return result.toString();
  }

  @Override
  public BitArray clone() {
    return new BitArray(bits.clone(), size);
  }

  public void xorWith(BitArray other) {
    if (size != other.size) {
      throw new IllegalArgumentException("Sizes don't match");
    }
    for (int i = 0; i < bits.length; i++) {
      // The last int could be incomplete (i.e. not have 32 bits in
      // it) but there is no problem since 0 XOR 0 == 0.
      bits[i] ^= other.bits[i];
    }
  }


  public final void ensureCapacity(int size) {
    // bits.length << 5 is the capacity in bits. Growth is only to the exact word count, so
    // appending one bit at a time copies the array every 32 bits.
    if (size > bits.length << 5) {
      int[] newBits = newWordArray(size);
      System.arraycopy(bits, 0, newBits, 0, bits.length);
      bits = newBits;
    }
  }

  /**
   * Keeps the given array without copying it, which is why clone() passes its own copy.
   */
  public BitArray(int[] bits, int size) {
    this.bits = bits;
    this.size = size;
  }





  public void append(boolean bit) {
    ensureCapacity(size + 1);
    if (bit) {
      bits[size / 32] |= 1 << (size & 0x1F);
    }
    size++;
  }


  public void appendBits(int value, int numBits) {
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    ensureCapacity(size + numBits);
    for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
      // Appends the low numBits of value, most significant first: value 5 with numBits 3 appends
      // true, false, true.
      append(((value >> (numBitsLeft - 1)) & 0x01) == 1);
    }
  }

  public void appendBitArray(BitArray other) {
    int otherSize = other.size;
    ensureCapacity(size + otherSize);
    for (int i = 0; i < otherSize; i++) {
      append(other.get(i));
    }
  }



  /**
   * Packs bits, starting at the given bit offset, into len bytes of array, most significant
   * bit first.
   *
   * @param offset first bit to read
   * @param array array to write to
   * @param off position in array to start at
   * @param len number of bytes of data to write
   */
  public void toBytes(int offset, byte[] array, int off, int len) {
    for (int i = 0; i < len; i++) {
      int value = 0;
      for (int j = 0; j < 8; j++) {
        if (get(offset++)) {
          // The first bit read becomes bit 7, so a set bit followed by seven clear ones packs to
          // 0x80.
          value |= 1 << (7 - j);
        }
      }
      array[off + i] = (byte) value;
    }
  }




}
