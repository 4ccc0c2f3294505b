/*
 * Holds plain fields with getters and setters; reading the timestamp first runs safeTick, which
 * adds one to total. The same number helpers as NumberActivity appear again, with their own static
 * minIndex: clamped parsing, zero trimming, a jump count, a two-array median, and buildSequence
 * for deleting k digits. text, value, mode, total, history and enabled form the state that tick,
 * checkRecord, tryDecrementTotal and recordState read and rewrite.
 */
package com.norvavel.gol.support;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StateHolder extends StateBase {
    public long total = 9980l;
    public String text = "45hsdfgsssdfgsgh";
    public long elapsed;
    public int value = 678;
    public List<Integer> history = new ArrayList<>();
    public boolean enabled = false;
    public int width;
    public int height;
    public long timestamp;
    public int depth;
    public String name;
    public String label;
    public char mode = 'm';
    public int baseValue;

    public void setBaseValue(int baseValue) {
        this.baseValue = baseValue;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * Skips leading spaces, reads one sign and then digits, clamping when the magnitude leaves int
     * range: "  -42x" gives -42.
     */
    public final int parseLeadingInt(String leadingInteger) {
        if (leadingInteger.isEmpty()) {
            return 0;
        }

        char[] integer = leadingInteger.toCharArray();
        int start = 0;
        int end = leadingInteger.length();

        while (start < end && integer[start] == ' ') {
            start++;
        }

        int sign = 1;

        if (start < end && integer[start] == '+') {
            sign = 1;
            start++;

        } else if (start < end && integer[start] == '-') {
            sign = -1;
            start++;
        }

        long value = 0;
        while (start < end && integer[start] >= 48 && integer[start] <= 57) {
            if (value != (int) value) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            value = value * 10 + integer[start] - 48;
            start++;
        }

        if (value != (int) value) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (value * sign);
    }



    public int getDepth() {
        return depth;
    }

    /**
     * Each read increments total through safeTick before returning, so this getter has a side
     * effect.
     */
    public long getTimestamp() {
        safeTick();
        return timestamp;
    }



    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }


    public final String resetMode() {
        mode = 't';
        return "45ywrfgrt54ygssssss";
    }


    /**
     * value is compared with mode's char code ('m' is 109 until resetMode sets 't'). On a match
     * while enabled, total drops by one and true is returned.
     */
    public final boolean tryDecrementTotal() {
        if (value == mode && enabled) {
            try {
                total = total - 1l;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    recordState();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Exceptions from tick are discarded so getTimestamp still returns.
     */
    public final void safeTick() {
        try {
            tick();
        } catch (Exception e) {
            // ignore
        }
    }

    public final void tick() {
        try {
            total = total + 1l;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(text) && text.equals(e.toString()) && enabled) {
                checkRecord();
            }
        }
    }

    /**
     * Through resetMode, sets mode to 't' and text to a literal, then returns 11 for value.
     */
    public final int refreshText() {
        text = resetMode();
        return 11;
    }

    /**
     * Acts only while enabled. value becomes 11 via refreshText. When value plus text length
     * equals total minus history size, enabled survives only if tryDecrementTotal succeeds and
     * value equals total. Any exception appends its text length to history.
     */
    public final void checkRecord() {
        try {
            if (enabled) {
                value = refreshText();
                if (value + text.length() == total - history.size()) {
                    enabled = tryDecrementTotal() && value == total;
                }
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    public final void recordState() {

        // history.get(0) is unboxed for the comparison. The branch then sets value from minJumps
        // and total from the median of the two fixed arrays minus one.
        if (history.size() > total && history.get(0) == value) {
            int[] output = new int[]{125, 423, 273};
            int[] input = new int[]{66, 2, 6744};
            value = minJumps(output);
            total = (long) (medianOfArrays(output, input) - 1);
        } else if (total == value + mode && enabled) {
            value = parseIntSafe(text);
            history.add(parseLeadingInt("\u53f9gsdfgss"));
        } else if (text.length() + value == history.size() + total) {
            // buildNumber parses every character, so text must be all digits when it is longer
            // than value. The last add stores the size after the two additions before it.
            text = buildNumber(text, value);
            history.add(value);
            history.add(text.length());
            history.add(history.size());
        }
    }

    /**
     * Drops one leading zero per recursive call, keeping the sign and one digit: "-007" becomes
     * "-7".
     */
    public static String stripLeadingZeros(String str) {
        boolean negative = false;
        if (str.startsWith("-")) {
            negative = true;
            str = str.substring(1);
        }
        if (str.length() == 1) {
            return negative ? "-" + str : str;
        }
        if (str.startsWith("0")) {
            return stripLeadingZeros(negative ? "-" + str.substring(1) : str.substring(1));
        } else {
            return negative ? "-" + str : str;
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Non-digit characters make parseInt throw.
     */
    public final String findMinDigit(String digit) {
        // Unlike NumberActivity's version this always uses Math.min. An empty argument returns the
        // text of Integer.MAX_VALUE and leaves minIndex unchanged.
        int min = Integer.MAX_VALUE;
        for (char ch : digit.toCharArray()) {
            int d = Integer.parseInt(String.valueOf(ch));
            min = Math.min(min, d);
        }
        // Stores the first index of the minimum, relative to the argument, for buildSequence to
        // read.
        for (int i = 0; i < digit.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(digit.toCharArray()[i])) == min) {

                minIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    /**
     * Greedy: a jump is counted whenever i reaches the current range end, which then moves to the
     * farthest index seen; {2,3,1,1,4} gives 2.
     */
    public final int minJumps(int[] nums) {
        int jumps = 0;
        int currentJumpEnd = 0;
        int farthest = 0;
        for (int i = 0; i < nums.length - 1; i++) {
            farthest = Math.max(farthest, nums[i] + i);
            if (i == currentJumpEnd) {
                currentJumpEnd = farthest;
                jumps++;
            }
        }
        return jumps;
    }

    /**
     * Separate from NumberActivity.minIndex. buildSequence reads it straight after each
     * findMinDigit call, so the two calls must stay paired.
     */
    public static int minIndex;

    public final String buildNumber(String str, int N) {
        return buildSequence(str, N);
    }

    /**
     * "" and all-zero input give "0"; "00120" gives "120".
     */
    public final String trimLeadingZeros(String str) {
        if ("".equals(str)) {
            return "0";
        }
        if (str.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            char[] chars = str.toCharArray();
            boolean prefixOver = false;
            for (char c : chars) {
                if (!prefixOver && ('0' != c)) {
                    prefixOver = true;
                }
                if (prefixOver) {
                    sb.append(c);
                }
            }
            if ("".equals(sb.toString())) {
                return "0";
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Needs both arrays sorted ascending. A binary search on the shorter array picks i, with j =
     * halfLen - i from the other. {1,2} and {3,4} settle on i=2, j=0, so maxLeft 2 and minRight 3
     * average to 2.5.
     */
    public final double medianOfArrays(int[] A, int[] B) {
        int aLen = A.length;
        int bLen = B.length;
        if (aLen > bLen) {
            int[] temp = A;
            A = B;
            B = temp;
            int tmpLen = aLen;
            aLen = bLen;
            bLen = tmpLen;
        }
        int totalLen = aLen + bLen;
        int iMin = 0, iMax = aLen;
        int halfLen = (totalLen + 1) / 2;
        while (iMin <= iMax) {
            int i = (iMin + iMax) / 2;
            int j = halfLen - i;
            if (i < iMax && B[j - 1] > A[i]) {
                iMin = i + 1;
            } else if (i > iMin && A[i - 1] > B[j]) {
                iMax = i - 1;
            } else {
                int maxLeft = 0;

                if (i == 0) {
                    maxLeft = B[j - 1];
                } else if (j == 0) {
                    maxLeft = A[i - 1];
                } else {
                    maxLeft = Math.max(A[i - 1], B[j - 1]);
                }
                // end of left part
                if (totalLen % 2 == 1) {
                    return maxLeft;

                }
                int minRight = 0;
                if (i == aLen) {
                    minRight = B[j];
                } else if (j == bLen) {
                    minRight = A[i];
                } else {
                    minRight = Math.min(B[j], A[i]);
                }
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }

    /**
     * Accepts a sign only in first position, stops at the first non-digit and clamps to int:
     * "+0042" gives 42. Digitless input makes Long.parseLong throw, returning 0.
     */
    public final int parseIntSafe(String value) {
        value = value.trim();
        String ps = "";
        boolean neg = true;
        out:
        for (char c : value.toCharArray()) {
            if (c == '-') {
                if (neg) {
                    ps = ps + c;
                } else {
                    break out;
                }
            } else if (c == '+') {
                if (!neg) {
                    break out;
                }
            } else {
                if (!isDigit(c)) {
                    break out;
                }
                ps = ps + c;
            }
            neg = false;

        }
        try {
            ps = stripLeadingZeros(ps);
            // More than 11 digits exceeds int, so these clamp before parsing; shorter strings fit
            // a long.
            if (ps.startsWith("-") && ps.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!ps.startsWith("-") && ps.length() > 11) {
                return Integer.MAX_VALUE;
            }
            long v = Long.parseLong(ps);
            if (v - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            }
            if (v - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) v;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Keeps length minus k digits, each the smallest in a window that leaves enough digits after
     * it. "10200" with k=1 builds "0200", which is trimmed to "200".
     */
    public final String buildSequence(String number, int k) {
        if (number.length() <= k) return "0";
        StringBuilder sb = new StringBuilder();
        int start = 0;
        for (int i = 0; i < number.length() - k; i++) {
            sb.append(findMinDigit(number.substring(start, k + i + 1)));
            start += 1;
            // minIndex counts from the window start, so start moves past the chosen digit.
            start += minIndex;
        }
        return trimLeadingZeros(sb.toString());
    }

    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }
}
