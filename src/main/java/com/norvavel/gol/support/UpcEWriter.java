/*
 * Encodes UPC-E contents as an array of 51 bar modules, and encode refuses every format other than
 * UPC_E before handing off to the base writer. encodeBooleans writes the start guard, then the six
 * digits at positions 1 to 6, then the end guard. A parity word taken from the last character
 * chooses, for each of the six digits, between the first and the second group of ten digit
 * patterns.
 */
package com.norvavel.gol.support;

import java.util.Map;

/**
 * Encodes an UPC-E barcode. This value contains a number system digit, a six digit product code,
 * and a trailing checksum.
 */
public final class UpcEWriter extends UpcWriterBase {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHint, ?> hints) {
        if (format != BarcodeFormat.UPC_E) {
            throw new IllegalArgumentException("Can only encode UPC_E, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] encodeBooleans(String contents) {
        int length = contents.length();
        if (length != 8) {
            throw new IllegalArgumentException("Requested contents should be 8 digits long, but got " + length);
        }
        // The last character, not the first, picks the parity row; the first character is not read
        // by this method, and any non-digit throws NumberFormatException.
        int numSys = Integer.parseInt(contents.substring(7, 8));
        int parities = ParityTable.parityPatterns[numSys];
        // 51 modules matches the UPC-E layout of a 3-module start guard, six 7-module digits and a
        // 6-module end guard.
        boolean[] result = new boolean[51];
        int pos = 0 + BooleanPatternWriter.fillPattern(result, 0, PatternTable.startGuard, true);
        for (int i = 1; i <= 6; i++) {
            int digit = Integer.parseInt(contents.substring(i, i + 1));
            // Digit i reads bit 6 − i, so the first of the six digits uses bit 5 and the last uses
            // bit 0; a set bit moves it to the second group of ten patterns.
            if (((parities >> (6 - i)) & 1) == 1) {
                digit += 10;
            }
            pos += BooleanPatternWriter.fillPattern(result, pos, PatternTable.digitPatterns[digit], false);
        }
        // The width this call returns is not needed, since nothing follows the end guard.
        BooleanPatternWriter.fillPattern(result, pos, PatternTable.endGuard, false);
        return result;
    }
}
