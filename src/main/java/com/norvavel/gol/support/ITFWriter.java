/*
 * Turns an even-length string of decimal digits into the module pattern of an Interleaved 2 of 5
 * barcode. encode only checks that the requested format is ITF before handing the work to the
 * parent writer. encodeBooleans writes the start pattern, one interleaved block per digit pair,
 * and the end pattern into one boolean array.
 */
package com.norvavel.gol.support;

import java.util.Map;

/**
 * This object renders an ITF code as a {@link BitMatrix}.
 *
 */

/**
 * 类：ITFWriter
 * 作用：用于生成ITF格式的条形码图像。
 */
public final class ITFWriter extends BooleanPatternWriter {

    // 定义起始模式，用于标记ITF条形码的起始位置
    public static final int[] START_PATTERN = {1, 1, 1, 1};
    // 定义结束模式，用于标记ITF条形码的结束位置
    public static final int[] END_PATTERN = {3, 1, 1};

    /**
     * 方法：encode
     * 作用：生成ITF格式的条形码图像的BitMatrix表示。
     * @param contents 条形码所包含的数字内容
     * @param format 条形码的格式，必须是ITF格式
     * @param width 图像的宽度
     * @param height 图像的高度
     * @param hints 图像编码的提示
     * @return 生成的条形码图像的BitMatrix表示
     */
    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHint,?> hints) {
        // 检查条形码格式是否为ITF格式
        if (format != BarcodeFormat.ITF) {
            throw new IllegalArgumentException("Can only encode ITF, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    /**
     * 方法：encodeBooleans
     * 作用：生成ITF格式的条形码图像的布尔值数组表示。
     * @param contents 条形码所包含的数字内容
     * @return 生成的条形码图像的布尔值数组表示
     */
    @Override
    public boolean[] encodeBooleans(String contents) {
        int length = contents.length();
        // 检查输入内容的长度是否为偶数
        if (length % 2 != 0) {
            throw new IllegalArgumentException("The length of the input should be even");
        }
        // 检查内容长度是否超过80位
        if (length > 80) {
            throw new IllegalArgumentException(
                "Requested contents should be less than 80 digits long, but got " + length);
        }

        // The start pattern's four modules plus the end pattern's five give the fixed 9, and each
        // digit gets 9 more, so 4 digits need 9 + 36 = 45 entries.
        boolean[] result = new boolean[9 + 9 * length];
        int pos = fillPattern(result, 0, START_PATTERN, true);
        for (int i = 0; i < length; i += 2) {
            // 将连续的两个数字编码为一个ITF格式的条形码图案
            int one = Character.digit(contents.charAt(i), 10);
            // A non-digit character makes Character.digit return -1, and indexing DIGIT_PATTERNS
            // with it throws ArrayIndexOutOfBoundsException.
            int two = Character.digit(contents.charAt(i + 1), 10);
            int[] encoding = new int[18];
            for (int j = 0; j < 5; j++) {
                // Even slots take the first digit's five widths and odd slots the second's, so the
                // two digits alternate element by element within one block.
                encoding[j << 1] = ItfPatterns.DIGIT_PATTERNS[one][j];
                encoding[(j << 1) + 1] = ItfPatterns.DIGIT_PATTERNS[two][j];
            }
            // fillPattern returns how many modules it wrote, so pos moves past the block just
            // added.
            pos += fillPattern(result, pos, encoding, true);
        }
        fillPattern(result, pos, END_PATTERN, true);

        return result;
    }

}
