/*
 * Turns a string into a CODE 93 barcode as a row of module flags that the parent class scales into
 * a matrix. encode only checks the format. encodeBooleans lays out the start symbol, the
 * characters, two check characters and the stop symbol, each as nine modules unpacked from a bit
 * pattern table, and then adds one closing bar.
 */
package com.norvavel.gol.support;

import java.util.Map;

/**
 * This object renders a CODE93 code as a {@link BitMatrix}.
 */
public class Code93Writer extends BooleanPatternWriter {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHint, ?> hints) {
    if (format != BarcodeFormat.CODE_93) {
      throw new IllegalArgumentException("Can only encode CODE_93, but got " + format);
    }
    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encodeBooleans(String contents) {
    int length = contents.length();
    if (length > 80) {
      throw new IllegalArgumentException(
          "Requested contents should be less than 80 digits long, but got " + length);
    }
    int[] widths = new int[9];
    // Nine modules for each of the characters plus start, stop and two checks, then one closing
    // bar; e.g. 3 characters give (3+4)*9+1 = 64.
    int codeWidth = (contents.length() + 2 + 2) * 9 + 1;
    boolean[] result = new boolean[codeWidth];

    // start character (*)
    unpackPattern(Code93Table.CHARACTER_PATTERNS[47], widths);
    int pos = appendPattern(result, 0, widths, true);

    for (int i = 0; i < length; i++) {
      // A character outside this alphabet makes indexOf return -1, and the table lookup then
      // throws ArrayIndexOutOfBoundsException.
      int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i));
      unpackPattern(Code93Table.CHARACTER_PATTERNS[indexInString], widths);
      pos += appendPattern(result, pos, widths, true);
    }

    // add two checksums
    int check1 = computeChecksum(contents, 20);
    unpackPattern(Code93Table.CHARACTER_PATTERNS[check1], widths);
    pos += appendPattern(result, pos, widths, true);
    char temp = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".charAt(check1);
    // The second check is computed over the contents followed by the first check character.
    int check2 = computeChecksum(contents + temp, 15);
    unpackPattern(Code93Table.CHARACTER_PATTERNS[check2], widths);
    pos += appendPattern(result, pos, widths, true);

    // termination bar (*)
    unpackPattern(Code93Table.CHARACTER_PATTERNS[47], widths);
    pos += appendPattern(result, pos, widths, true);
    // This single bar fills the last slot counted by the +1 in codeWidth.
    result[pos] = true;

    return result;
  }

  // Spreads the 9 low bits of the pattern into the array, most significant bit first.
  public static void unpackPattern(int pattern, int[] pArray) {
    for (int i = 0; i < 9; i++) {
      // Bit 8 lands at index 0, so 0b100000001 unpacks to 1,0,0,0,0,0,0,0,1.
      boolean set = (((1 << (8 - i)) & pattern) == 0) ? false : true;
      pArray[i] = set ? 1 : 0;
    }
  }

  public static int appendPattern(boolean[] target,
                                  int pos,
                                  int[] pattern,
                                  boolean startColor) {
    // Always reports nine positions, so pattern must hold nine entries; startColor does not affect
    // the output.
    int length = 9;
    for (int bit : pattern) {
      target[pos++] = bit != 0;
    }
    return length;
  }

  /**
   * Weighted sum taken from the rightmost character, with weights 1,2,... that wrap back to 1
   * after maxWeight, then mod 47; e.g. "AB" gives 11*1 + 10*2 = 31.
   */
  public static int computeChecksum(String contents, int maxWeight) {
    int weight = 1;
    int total = 0;
    for (int i = contents.length() - 1; i >= 0; i--) {
      int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i));
      total += weight * indexInString;
      if (++weight > maxWeight) {
        weight = 1;
      }
    }
    return total % 47;
  }
}
