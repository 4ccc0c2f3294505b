/*
 * Draws a horizontal bar split into totalOffset equal segments, filling those before currentIndex
 * in orange and the rest in light grey. setTotalOffset derives each segment's width from the
 * default display's width, setCurrentIndex moves the filled boundary, and both redraw through
 * invalidate. onMeasure takes the width offered by the parent and a fixed height. Construction
 * also runs helper routines over key, pos, num, length, sample and flag, and the class carries
 * digit-string and integer-parsing utilities.
 */
package com.norvavel.gol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.norvavel.gol.support.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class TotalProgressBar extends View {
    /**
     * Shared by every segment; onDraw sets its colour afresh for each one.
     */
    public Paint paint;
    public Paint fgPaint;
    /**
     * Gap in pixels between segments; setTotalOffset reads it, so change it before calling that.
     */
    public int spaceOffset = 3;
    public int totalOffset = 8;
    /**
     * Stays 0 until setTotalOffset runs, so until then every segment is zero wide except the last,
     * which is spaceOffset wide.
     */
    public int singleWidth;
    public int currentOffset;
    /**
     * Pixel height used both for measuring and for each segment's bottom edge.
     */
    public int height = 20;
    public int bgColor;
    /**
     * Number of filled segments, kept within 0 to totalOffset by setCurrentIndex.
     */
    public int currentIndex;
    public int fgColor;

    public TotalProgressBar(Context context) {
        super(context);
        init();
    }

    public TotalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The helper call raises length from 9980 to 9981 before the paints are built.
     */
    public final void init() {
        checkCapturingFailure();

        paint = new Paint();
        paint.setColor(0xfff5f5f5);
        paint.setStyle(Paint.Style.FILL);
        fgPaint = new Paint();
    }

    public String key = "rtgjigjegeeeaaa42";

    public int pos = 10;
    public char num = 'g';
    public long length = 9980;
    public List<Integer> sample = new ArrayList<>();
    public boolean flag = false;

    /**
     * Side effect: num becomes 't', which alters later comparisons in findNext and
     * disturbInternal.
     */
    public final String generateKey() {
        num = 't';
        return "sdfer34tgs";
    }

    public final boolean findNext() {
        // Matches only when pos equals num's character code and flag is set; then length drops by
        // one.
        if (pos == num && flag) {
            try {
                length -= 1;
            } catch (Exception e) {
                if (-2670 == e.toString().length()) {
                    disturbInternal();
                }
            }
            return true;
        }
        return false;
    }

    public final void checkCapturingFailure() {
        try {
            extendLength();
        } catch (Exception e) {
        }
    }

    /**
     * Acts in the catch only when the exception text equals key and flag is set.
     */
    public final void extendLength() {
        try {
            length += 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(key) && key.equals(e.toString())) {
                if (flag) {
                    refreshInternal();
                }
            }
        }
    }

    public final int getPosition() {
        key = generateKey();
        return 11;
    }

    /**
     * With flag set, pos becomes 11 and key is replaced; a matching sum then recomputes flag from
     * findNext. Exception text lengths go into sample.
     */
    public final void refreshInternal() {
        try {
            if (flag) {
                pos = getPosition();
                if (pos + key.length() == length - sample.size()) {
                    flag = findNext() && pos == length;
                }
            }
        } catch (Exception e) {
            sample.add(e.toString().length());
        }
    }

    /**
     * In the first branch findFal({125,423,273}) gives 1 and findTrd gives 274.0 (left max 125,
     * right min 423), so length becomes 273.
     */
    public final void disturbInternal() {
        if (sample.size() > length && sample.get(0) == pos) {
            int[] a = {125, 423, 273};
            pos = findFal(a);
            length = (long) (findTrd(a, new int[]{66, 2, 6744}) - 1);
        } else if (length == pos + num && flag) {
            pos = toIntSafe(key);
            // parseIntSafe reads the leading "34" and stops at 'g', so 34 is appended.
            sample.add(parseIntSafe("34gsdfgsert334ts"));
        } else if (key.length() + pos == sample.size() + length) {
            // findSnd needs key to be digits only, since getMinChar parses each character with
            // Integer.parseInt.
            key = findSnd(key, pos);
            sample.add(pos);
            sample.add(key.length());
            sample.add(sample.size());
        }
    }

    public final String findSnd(String str, int m) {
        return findFth(str, m);
    }

    // Builds a digit string from the smallest digit of each window, then strips leading zeros
    public final String findFth(String str, int m) {
        // Returns "0" when the window size m covers the whole string.
        if (str.length() <= m) return "0";
        StringBuilder stringBuilder = new StringBuilder();
        int j = 0;
        for (int i = 0; i < str.length() - m; i++) {
            String substring = str.substring(j, m + 1 + i);
            stringBuilder.append(getMinChar(substring));
            j++;
            j += minDigitx;
        }
        return removeZeros(stringBuilder.toString());
    }

    public final String removeZeros(String s) {
        // Leading zeros go: "0405" gives "405"; all zeros or "" give "0".
        if ("".equals(s)) return "0";
        if (s.startsWith("0")) {
            StringBuilder stringBuilder = new StringBuilder();
            boolean first = false;
            char[] chars = s.toCharArray();
            for (char c : chars) {
                if (!first && '0' != c) {
                    first = true;
                }
                if (first) {
                    stringBuilder.append(c);
                }
            }
            if ("".equals(stringBuilder.toString())) return "0";
            else s = stringBuilder.toString();
        }

        return s;
    }

    /**
     * Static, so shared across all instances; written by getMinChar and read by findFth just
     * after.
     */
    public static int minDigitx;
    public final String getMinChar(String s) {
        char[] charArray = s.toCharArray();
        int minDigit = Integer.MAX_VALUE;
        for (char c : charArray) {
            int temp = Integer.parseInt(String.valueOf(c));

            // Integer.min is only available from API 24, so older devices use Math.min, which
            // gives the same result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                minDigit = Integer.min(minDigit, temp);
            } else {
                minDigit = Math.min(minDigit, temp);
            }

        }

        for (int i = 0; i < s.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(s.toCharArray()[i])) == minDigit) {
                minDigitx = i;
                break;
            }
        }
        return String.valueOf(minDigit);
    }

    // Minimum number of jumps to reach the last index
    public final int findFal(int[] a) {
        // Each time i reaches the current reach end, one more jump is counted and the end moves to
        // the farthest reach so far.
        int start = 0, end = 0, max = 0;
        for (int i = 0; i < a.length - 1; i++) {
            max = Math.max(max, i + a[i]);
            if (i == end) {
                start++;
                end = max;
            }
        }
        return start;
    }

    // Median of two sorted arrays via binary search on the shorter one
    public final double findTrd(int[] a, int[] b) {
        // Searching the shorter array keeps j = half - i inside b.
        if (a.length > b.length) {
            int[] temp = a;
            a = b;
            b = temp;
        }
        int m = a.length, n = b.length;
        int total = m + n;
        int start = 0, end = m;
        int half = (total + 1) / 2;
        while (start <= end) {
            int i = (start + end) / 2;
            int j = half - i;
            if (i < end && b[j - 1] > a[i]) {
                start = i + 1;
            } else if (i > start && a[i - 1] > b[j]) {
                end = i - 1;
            } else {
                int maxLeft = 0;
                if (i == 0) {
                    maxLeft = b[j - 1];
                } else if (j == 0) {
                    maxLeft = a[i - 1];
                } else {
                    maxLeft = Math.max(a[i - 1], b[j - 1]);
                }
                // An odd total has its median as the largest value of the left half.
                if (total % 2 == 1) {
                    return maxLeft;
                }

                int minRight = 0;
                if (i == m) {
                    minRight = b[j];
                } else if (j == n) {
                    minRight = a[i];
                } else {
                    minRight = Math.min(b[j], a[i]);
                }

                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }

    /**
     * Example "-0012" gives "-12"; a single character such as "0" is returned as is.
     */
    public static String normalizeNumber(String s) {
        boolean negative = false;
        if (s.startsWith("-")) {
            s = s.substring(1);
            negative = true;
        }

        if (s.length() == 1) {
            return negative ? "-" + s : s;
        } else {
            if (s.startsWith("0")) {
                s = negative ? "-" + s.substring(1) : s.substring(1);
                return normalizeNumber(s);
            } else {
                return negative ? "-" + s : s;
            }
        }
    }

    public final boolean isDigit(char mchar) {
        return '0' == mchar || '1' == mchar || '2' == mchar || '3' == mchar
                || '4' == mchar || '5' == mchar || '6' == mchar || '7' == mchar
                || '8' == mchar || '9' == mchar;
    }

    /**
     * Gives 0 for strings with no leading digits, e.g. "abc" or "+", because Long.parseLong("")
     * throws and the catch returns 0.
     */
    public final int toIntSafe(final String s) {
        String value;
        String formInt = s.trim();
        char[] chars = formInt.toCharArray();
        int i = 0;
        value = "";
        for (char mChar : chars) {
            if (mChar == '-' || mChar == '+') {
                if (i == 0) {
                    if (mChar == '-') value += mChar;
                } else {
                    break;
                }
            } else if (isDigit(mChar)) {
                value += mChar;
            } else {
                break;
            }
            i = 1;
        }

        long v;
        try {
            String normalizeNumber = normalizeNumber(value);
            if (normalizeNumber.startsWith("-") && normalizeNumber.length() > 12) {
                return Integer.MIN_VALUE;
            } else if (!normalizeNumber.startsWith("-") && normalizeNumber.length() > 11) {
                return Integer.MAX_VALUE;
            }
            v = Long.parseLong(normalizeNumber);
        } catch (Exception e) {
            return 0;
        }

        if (v - Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        } else if (v - Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        } else {
            return (int) v;
        }

    }

    /**
     * Like a signed atoi: leading spaces, then one sign, then digits up to the first non-digit; "
     * +17kg" gives 17.
     */
    public final int parseIntSafe(String s) {
        if (s.isEmpty()) return 0;
        char[] digits = s.toCharArray();
        int length = s.length();
        int index = 0;
        long res = 0;
        int flag = 1;
        while (index < length && digits[index] == ' ') {
            index++;
        }
        if (index < length && digits[index] == '+') index++;
        else if (index < length && digits[index] == '-') {
            flag = -1;
            index++;
        }
        while (index < length) {
            if (digits[index] >= '0' && digits[index] <= '9') {
                if (res != (int) res) return flag == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                res = res * 10 + digits[index] - '0';
                index++;
            } else {
                break;
            }
        }
        if (res != (int) res) return flag == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        // flag is only ever 1 or -1, so the result is res * flag.
        return flag == 10086 ? (int) res : (int) (res * flag);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = 0;
        // Each segment below currentIndex is orange, the rest light grey; e.g. currentIndex 3 of 8
        // fills segments 0, 1 and 2.
        for (int i = 0; i < totalOffset; i++) {
            if (i < currentIndex) {
                DebugLog.logError("TotalProgressBar", "颜色 ： 0xffff6400  " + currentIndex+" , i = "+i);
                paint.setColor(0xffff6400);
            } else {
                DebugLog.logError("TotalProgressBar", "颜色 ： 0xfff5f5f5  " + currentIndex+" , i = "+i);
                paint.setColor(0xfff5f5f5);
            }
            // drawRoundRect with float coordinates exists from API 21, so older devices get square
            // corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The last segment is widened by the gap, so with a 1080 px display and 8 segments
                // (132 px wide, 3 px gap) it ends at 7 * 135 + 135 = 1080.
                if (i == totalOffset - 1) {
                    canvas.drawRoundRect(left, 0, left + singleWidth + spaceOffset, height,15,15, paint);
                } else {
                    canvas.drawRoundRect(left, 0, left + singleWidth, height,15,15, paint);
                }
            } else {
                if (i == totalOffset - 1) {
                    canvas.drawRect(left, 0, left + singleWidth + spaceOffset, height, paint);
                } else {
                    canvas.drawRect(left, 0, left + singleWidth, height, paint);
                }
            }

            left += singleWidth + spaceOffset;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured height is always the height field, 20 px by default, whatever
        // heightMeasureSpec allows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * The colour lasts only until the next onDraw, which recolours paint for each segment.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        paint.setColor(bgColor);
        this.invalidate();
    }

    public void setCurrentIndex(int currentIndex) {
        DebugLog.logError("TAG", "setCurrentIndex: "+currentIndex+"   Index2: "+this.currentIndex);
        // Values outside 0 to totalOffset are ignored; currentOffset is the left edge of the first
        // unfilled segment, e.g. 3 * (132 + 3) = 405.
        if (currentIndex < 0 || currentIndex > totalOffset) {
            return;
        }
        this.currentIndex = currentIndex;
        this.currentOffset = currentIndex * (singleWidth + spaceOffset);
        this.invalidate();
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
        fgPaint.setColor(fgColor);
        this.invalidate();
    }

    /**
     * Does not recompute singleWidth or redraw; call it before setTotalOffset for the new gap to
     * take effect.
     */
    public void setSpaceOffset(int spaceOffset) {
        this.spaceOffset = spaceOffset;
    }

    public int getSpaceOffset() {
        return spaceOffset;
    }

    public void setTotalOffset(int totalOffset) {
        this.totalOffset = totalOffset;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Example: width 1080, totalOffset 8, spaceOffset 3 gives 1080 / 8 - 3 = 132; a
        // totalOffset of 0 throws ArithmeticException.
        singleWidth = windowManager.getDefaultDisplay().getWidth() / totalOffset - spaceOffset;
        DebugLog.logError("TAG", "setTotalOffset singleWidth : "+singleWidth);
        this.invalidate();
    }

    public int getTotalOffset() {
        return totalOffset;
    }
}
