/*
 * Turns a one-dimensional barcode pattern of booleans into a ZXing BitMatrix. Subclasses produce
 * the pattern in encodeBooleans. encode checks the input and chooses the quiet zone. toMatrix
 * scales each module to a whole number of pixel columns and centers the bars. fillPattern is a
 * helper for building the boolean pattern from alternating run lengths.
 */
package com.norvavel.gol.support;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public abstract class BooleanPatternWriter implements Writer {
    /**
     * Example: a pattern of 20 modules, margin 10 and width 100 give fullWidth 30 and scale 3.
     * left is (100 - 60) / 2 = 20, so the bars span pixels 20 to 79. A width below fullWidth is
     * widened to fullWidth, giving scale 1, and the height is at least one row.
     */
    public static BitMatrix toMatrix(boolean[] pattern, int width, int height, int margin) {
        int fullWidth = pattern.length + margin;
        int outputWidth = Math.max(width, fullWidth);
        int outputHeight = Math.max(1, height);
        // Integer division leaves leftover pixels, which end up as padding split between both
        // sides by the centering below.
        int scale = outputWidth / fullWidth;
        int left = (outputWidth - (pattern.length * scale)) / 2;
        BitMatrix bitMatrix = new BitMatrix(outputWidth, outputHeight);
        int index = 0;
        while (index < pattern.length) {
            if (pattern[index]) {
                // Each true module fills a block scale pixels wide over the full height; false
                // modules stay blank.
                bitMatrix.setRegion(left, 0, scale, outputHeight);
            }
            index++;
            left += scale;
        }
        return bitMatrix;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        // Zero sizes are accepted here; toMatrix then falls back to the pattern's own width and a
        // single row.
        if (width >= 0 && height >= 0) {
            int quietZone = getQuietZone();
            if (hints != null && hints.containsKey(EncodeHintType.MARGIN)) {
                // A MARGIN hint overrides the default quiet zone. A value whose text is not an
                // integer makes parseInt throw NumberFormatException.
                quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            return toMatrix(encodeBooleans(contents), width, height, quietZone);
        }
        throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + "" + height);
    }

    public abstract boolean[] encodeBooleans(String contents);

    /**
     * The quiet zone is counted in modules and added once to the pattern length, so after
     * centering it is split across both sides. Subclasses may override it.
     */
    public int getQuietZone() {
        return 10;
    }

    /**
     * Writes alternating runs of the given lengths into {@code target}, starting at {@code pos}.
     */
    public static int fillPattern(boolean[] target, int pos, int[] runLengths, boolean color) {
        // The first run takes the given color and later runs alternate. For example, {2, 1}
        // starting with true writes true, true, false and returns 3. target must have room from
        // pos onward, or the write throws ArrayIndexOutOfBoundsException.
        int count = 0;
        for (int runLength : runLengths) {
            for (int j = 0; j < runLength; j++) {
                target[pos] = color;
                pos++;
            }
            count += runLength;
            color = !color;
        }
        return count;
    }
}
