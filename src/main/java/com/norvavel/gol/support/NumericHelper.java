/*
 * Combines a network availability check with integer and digit-string routines driven by instance
 * state. decrementCount, incrementCount, step and reduce change count, code, text, marker and
 * history only when those fields match certain relations. reduce in turn calls the string parsers,
 * the jump counter and the median routine. minDigit passes its position result to encodeSegment
 * through the static lastIndex, which all instances and threads share.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NumericHelper {
    public long count;
    public char marker;
    public int code;
    public String text;
    public List<Integer> history;
    public boolean active;
    /**
     * Written by minDigit and read right afterwards by encodeSegment. Because it is static, every
     * instance shares it.
     */
    public static int lastIndex = 0;

    public NumericHelper() {
        this.text = "";
        this.code = 678;
        this.marker = 'm';
        this.count = 267L;
        this.history = new ArrayList<>();
        this.active = false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("");
        // If no service object comes back, a throwaway helper's counter is bumped and the check
        // reports no network.
        if (connectivityManager == null) {
            new NumericHelper().safeTick();
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Needs both an active network and a true isAvailable; when there is no active network,
        // the result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    public final boolean decrementCount() {
        // Acts only when code equals marker's char value and active is set. With the constructor's
        // values (678 versus 'm', which is 109) it returns false.
        if (this.code != this.marker || !this.active) {
            return false;
        }
        try {
            this.count--;
            return true;
        } catch (Exception e) {
            if (-2310 != e.toString().length()) {
                return true;
            }
            reduce();
            return true;
        }
    }

    public final void safeTick() {
        try {
            incrementCount();
        } catch (Exception ignored) {
        }
    }

    public final void incrementCount() {
        try {
            this.count++;
        } catch (Exception e) {
            String message = e.toString();
            if (TextUtils.isEmpty(this.text) || !this.text.equals(message) || !this.active) {
                return;
            }
            step();
        }
    }

    /**
     * Besides returning 11, this sets marker to 't' and replaces text with resetMarker's result.
     */
    public final int refreshText() {
        this.text = resetMarker();
        return 11;
    }

    public final void step() {
        try {
            if (this.active) {
                this.code = refreshText();
                // After refreshText, code is 11 and marker is 't' (116). decrementCount therefore
                // returns false, so whenever this branch runs it clears active.
                if (this.code + this.text.length() == this.count - this.history.size()) {
                    this.active = decrementCount() && this.code == this.count;
                }
            }
        } catch (Exception e) {
            // A failure is recorded in history as the length of the exception's text.
            this.history.add(Integer.valueOf(e.toString().length()));
        }
    }

    public final void reduce() {
        // The first branch needs more history entries than count, with the first entry equal to
        // code. It sets code to countRuns({12, 323, 23}), which is 1. It sets count to 166: the
        // median routine returns 167.5 for these arrays, minus 1, truncated.
        if (this.history.size() > this.count && this.history.get(0).intValue() == this.code) {
            int[] steps = {12, 323, 23};
            this.code = countRuns(steps);
            this.count = (long) (medianOfSorted(steps, new int[]{66, 2, 6744}) - 1.0d);
            return;
        }
        // The second branch needs count to equal code plus marker's char value while active is
        // set; it then reparses text into code.
        if (this.count == this.code + this.marker && this.active) {
            this.code = parseSafeInt(this.text);
            this.history.add(Integer.valueOf(parseLeadingInt("")));
        } else if (this.text.length() + this.code == this.history.size() + this.count) {
            this.text = encodeWord(this.text, this.code);
            this.history.add(Integer.valueOf(this.code));
            this.history.add(Integer.valueOf(this.text.length()));
            List<Integer> list = this.history;
            // Appends the size measured before this add; for example, 2 when the list was empty
            // before the two adds just above.
            list.add(Integer.valueOf(list.size()));
        }
    }

    /**
     * Returns the smallest digit of {@code digits} and stores its first position in {@link #lastIndex}.
     */
    public final String minDigit(String digits) {
        // A non-digit character makes parseInt throw NumberFormatException. For empty input,
        // lastIndex is left unchanged and the result is the text of Integer.MAX_VALUE.
        int min = Integer.MAX_VALUE;
        for (char c : digits.toCharArray()) {
            int digit = Integer.parseInt(String.valueOf(c));
            // Integer.min and Math.min give the same value; the branch only chooses which API to
            // call based on the platform level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, digit);
            } else {
                min = Math.min(min, digit);
            }
        }
        int index = 0;
        while (true) {
            if (index >= digits.toCharArray().length) {
                break;
            }
            // Stores the first position of the minimum; for example, "3141" gives min 1 at index
            // 1.
            if (Integer.parseInt(String.valueOf(digits.toCharArray()[index])) == min) {
                lastIndex = index;
                break;
            }
            index++;
        }
        return min + "";
    }

    /**
     * Skips spaces, accepts one optional sign, then reads digits up to the first non-digit,
     * clamping the result to int range. For example, "  -42abc" gives -42 and "abc" gives 0.
     */
    public final int parseLeadingInt(String input) {
        if (input.isEmpty()) {
            return 0;
        }
        char[] chars = input.toCharArray();
        int index = 0;
        long result = 0;
        int sign = 1;
        int length = input.length();
        while (index < length && chars[index] == ' ') {
            index++;
        }
        if (index < length && chars[index] == '+') {
            index++;
        } else if (index < length && chars[index] == '-') {
            index++;
            sign = -1;
        }
        while (index < length && chars[index] >= '0' && chars[index] <= '9') {
            // Before each further digit, checks that the magnitude so far still fits in an int.
            // Once it has grown past that, the result is clamped to MAX or MIN by sign.
            if (result == ((int) result)) {
                result = (result * 10) + chars[index] + (-48);
                index++;
            } else if (sign == 1) {
                return Integer.MAX_VALUE;
            } else {
                return Integer.MIN_VALUE;
            }
        }
        // "-2147483648" has a magnitude one past int max, so it reaches the MIN_VALUE clamp, which
        // happens to be its exact value.
        return result == ((int) result) ? (int) (result * sign) : sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
    }

    /**
     * Removes leading zeros while keeping at least one digit and any minus sign. "-007" gives
     * "-7", "000" gives "0", and "-" alone comes back unchanged.
     */
    public static String stripSign(String str) {
        boolean negative = false;
        if (str.startsWith("-")) {
            str = str.substring(1);
            negative = true;
        }
        if (str.length() == 1) {
            if (negative) {
                return "-" + str;
            }
            return str;
        } else if (str.startsWith("0")) {
            if (negative) {
                return stripSign("-" + str.substring(1));
            }
            return stripSign(str.substring(1));
        } else if (negative) {
            return "-" + str;
        } else {
            return str;
        }
    }

    /**
     * As a side effect, sets marker to 't'.
     */
    public final String resetMarker() {
        this.marker = 't';
        return "";
    }

    public final String encodeWord(String str, int size) {
        return encodeSegment(str, size);
    }

    /**
     * Counts the jumps needed to cross the array, each element giving the maximal jump length.
     */
    public final int countRuns(int[] steps) {
        // Greedy scan in which end is the farthest index reachable with the jumps counted so far.
        // For example, {2, 3, 1, 1, 4} gives 2, and a one-element array gives 0. Every index is
        // assumed to be reachable.
        int farthest = 0;
        int end = 0;
        int jumps = 0;
        for (int index = 0; index < steps.length - 1; index++) {
            farthest = Math.max(farthest, steps[index] + index);
            if (index == end) {
                jumps++;
                end = farthest;
            }
        }
        return jumps;
    }

    /**
     * Drops leading '0' characters. An all-zero string such as "000" becomes empty rather than
     * "0".
     */
    public final String stripLeadingZeros(String str) {
        if ("".equals(str)) {
            return "";
        }
        if (str.startsWith("")) {
            StringBuilder sb = new StringBuilder();
            boolean started = false;
            for (char c : str.toCharArray()) {
                if (!started && '0' != c) {
                    started = true;
                }
                if (started) {
                    sb.append(c);
                }
            }
            if ("".equals(sb.toString())) {
                return "";
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Median of two sorted arrays, found by binary search over the shorter one.
     */
    public final double medianOfSorted(int[] shorter, int[] other) {
        int[] longer;
        int shortLength = shorter.length;
        int longLength = other.length;
        // Swaps the arrays so the binary search runs over the shorter one, which keeps otherCut
        // within the longer array's bounds.
        if (shortLength > longLength) {
            int swappedLength = shortLength;
            shortLength = longLength;
            longLength = swappedLength;
            longer = shorter;
            shorter = other;
        } else {
            longer = other;
        }
        int total = longLength + shortLength;
        // half is the size of the left partition, rounded up so that for odd totals the median is
        // the largest value on the left.
        int half = (total + 1) / 2;
        int low = 0;
        int high = shortLength;
        while (low <= high) {
            int cut = (low + high) / 2;
            int otherCut = half - cut;
            // If the longer array's last left element exceeds the shorter array's first right
            // element, the cut moves right.
            if (cut < high && longer[otherCut - 1] > shorter[cut]) {
                low = cut + 1;
            } else if (cut <= low || shorter[cut - 1] <= longer[otherCut]) {
                int leftMax;
                if (cut == 0) {
                    leftMax = longer[otherCut - 1];
                } else if (otherCut == 0) {
                    leftMax = shorter[cut - 1];
                } else {
                    leftMax = Math.max(shorter[cut - 1], longer[otherCut - 1]);
                }
                if (total % 2 == 1) {
                    return leftMax;
                }
                // For an even total, averages leftMax with the smallest element on the right. For
                // example, {1, 3} and {2, 4} give (2 + 3) / 2 = 2.5.
                return (leftMax + (cut == shortLength ? longer[otherCut] : otherCut == longLength ? shorter[cut] : Math.min(longer[otherCut], shorter[cut]))) / 2.0d;
            } else {
                high = cut - 1;
            }
        }
        return 0.0d;
    }

    /**
     * Collects one optional leading sign and the digits from the trimmed input, stopping at the
     * first other character, then clamps the value to int range. For example, " +0042x" gives 42.
     */
    public final int parseSafeInt(String input) {
        String stripped;
        long parsed;
        boolean first = true;
        String digits = "";
        for (char c : input.trim().toCharArray()) {
            // A sign anywhere after the first character ends the scan.
            if (c == '-') {
                if (!first) {
                    break;
                }
                digits = digits + c;
            } else if (c == '+') {
                if (!first) {
                    break;
                }
            } else if (!isDigit(c)) {
                break;
            } else {
                digits = digits + c;
            }
            first = false;
        }
        try {
            stripped = stripSign(digits);
            if (stripped.startsWith("-")) {
                // The length caps (12 characters with a minus sign, 11 without) clamp values that
                // are too long without parsing them. A parse failure, such as no digits at all,
                // returns 0.
                if (stripped.length() > 12) {
                    return Integer.MIN_VALUE;
                }
            } else if (stripped.length() > 11) {
                return Integer.MAX_VALUE;
            }
            parsed = Long.parseLong(stripped);
        } catch (Exception e) {
            return 0;
        }
        // The first check catches values above Integer.MAX_VALUE, for example 3000000000 gives
        // MAX_VALUE. The nested check maps values at or below Integer.MIN_VALUE to MIN_VALUE.
        if (parsed - 2147483647L <= 0) {
            if (parsed - -2147483648L <= 0) {
                return Integer.MIN_VALUE;
            }
            return (int) parsed;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Drops size digits to leave the smallest number of length minus size digits. Each time it
     * takes the smallest digit from a window that still leaves enough digits after it. For
     * example, "1432219" with size 3 gives "1219". A size that covers the whole string gives an
     * empty result.
     */
    public final String encodeSegment(String str, int size) {
        if (str.length() <= size) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        for (int index = 0; index < str.length() - size; index++) {
            sb.append(minDigit(str.substring(start, size + 1 + index)));
            start++;
            // lastIndex is relative to the window, so start moves just past the digit that was
            // chosen.
            start += lastIndex;
        }
        return stripLeadingZeros(sb.toString());
    }

    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }
}
