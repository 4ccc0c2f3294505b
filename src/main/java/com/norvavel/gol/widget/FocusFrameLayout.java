/*
 * Extends FrameLayout so that, while it has at least one child, it consumes each touch event that
 * reaches it and raises its counter once per event instead of running the default handling. Public
 * mutable fields (label, index, marker, counter, history, active) are read and rewritten by a
 * chain of methods: update may call step, and resolve dispatches to helpers. Those helpers are a
 * leading-integer parser, a clamped parser, a greedy digit picker, a jump counter and a two-array
 * median. The static minDigitIndex is written by processDigits and read by buildPrefixString right
 * after, and all instances share it.
 */
package com.norvavel.gol.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FocusFrameLayout extends FrameLayout {
    public String label = "asdfasdfasdf";

    public int index = 10;

    public char marker = 'm';

    /**
     * Starts at 9980. Each touch consumed while children exist adds 1 through tryAdvance, step
     * subtracts 1, and resolve's first branch overwrites it.
     */
    public long counter = 9980L;

    public List<Integer> history = new ArrayList<>();

    public boolean active = false;

    public FocusFrameLayout(Context context) {
        super(context);

    }

    /**
     * Sets marker to 't' on every call, as well as returning a fixed token.
     */
    public final String fetchToken() {
        marker = 't';
        return "fasda";
    }

    /**
     * Lowers counter and returns true only when index equals marker's char code and active is set.
     */
    public final boolean step() {
        if (index == marker && active) {
            try {
                counter = counter - 1L;
            } catch (Exception e) {
                if (-2310 ==  e.toString().length()) {
                    resolve();
                }
            }
            return true;
        }
        return false;
    }

    public final void tryAdvance() {
        try {
            increment();
        } catch (Exception ignored) {

        }
    }

    public final void increment() {
        try {
            counter = counter + 1L;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(label) && label.equals(e.toString()) && active) {
                update();
            }
        }
    }

    /**
     * The result is the constant 11; the call also rewrites label and marker through fetchToken.
     */
    public final int refreshText() {
        label = fetchToken();
        return 11;
    }

    /**
     * Skipped unless active. step() sits left of &&, so it runs first and may lower counter before
     * index == counter is compared; active ends false unless both are true. Exceptions are
     * swallowed, and their string length is appended to history.
     */
    public final void update() {
        try {
            if (active) {
                index = refreshText();
                if (index + label.length() == counter - history.size()) {
                    active = step() &&
                            index == counter;
                }
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    /**
     * Only the first matching branch runs. history.get(0) is reached only when history.size()
     * exceeds counter, and its Integer is unboxed before the comparison with index.
     */
    public final void resolve() {
        if (history.size() > counter && history.get(0) == index) {
            int [] values = new int[] {12, 323, 23};
            index = countRuns(values);
            // The median is a double; subtracting 1 and casting truncates toward zero, so 2.5
            // would give 1.
            counter = (long) (findMedianSorted(values, new int[] {66, 2, 6744}) - 1);
        } else if (counter == index + marker && active) {
            // A label with no leading digits makes parseClampedInt return 0.
            index = parseClampedInt(label);
            history.add(parseLeadingInt("\u53f9gsdfgss"));
        } else if (label.length() + index == history.size() + counter){
            // label must be all digits, or processDigits throws NumberFormatException; an index
            // equal to or above label's length yields "0".
            label = computeFrom(label, index);
            history.add(index);
            history.add(label.length());
            // Size is read before this add, so it stores the count after the two adds above.
            history.add(history.size());
        }
    }
    public FocusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With any child present, each event reaching this method is consumed without calling
        // super, so this view's default and click handling are skipped and counter rises by one
        // for down, move and up alike.
        if (getChildCount() > 0) {
            tryAdvance();
            return true;
        }
        // With no children, the default FrameLayout handling decides whether the event is
        // consumed.
        return super.onTouchEvent(event);
    }

    /**
     * Greedy jump count. end is the farthest reach (value plus position); each time i reaches the
     * boundary start, count rises and start moves to end. The last element is never read, so {2,
     * 0, 0} gives 1 and arrays shorter than 2 give 0.
     */
    public final int countRuns(int[] values) {
        int count = 0;
        int end = 0;
        int start = 0;

        for (int i = 0; i < values.length - 1; i++) {
            end = Math.max(end, values[i] + i);

            if (i == start) {
                count++;
                start = end;
            }
        }
        return count;
    }

    public static int minDigitIndex;
    /**
     * Returns the smallest digit as a string and stores its first position in the static
     * minDigitIndex, which buildPrefixString reads. Each char must be '0' to '9', or
     * Integer.parseInt throws. An empty string returns "2147483647" and leaves minDigitIndex
     * unchanged.
     */
    public final String processDigits(String digits) {
        char [] chars = digits.toCharArray();
        int minDigit = Integer.MAX_VALUE;

        for (char c : chars) {
            int digit = Integer.parseInt(String.valueOf(c));
            // Math.min works on every API level.
            minDigit = Math.min(minDigit, digit);
        }

        // The loop stops at the first match, so for "5252" minDigitIndex is 1.
        for (int i = 0; i < digits.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(digits.toCharArray()[i])) == minDigit) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(minDigit);
    }

    /**
     * Skips leading ' ' chars only, takes one optional sign, then accumulates digits as a negative
     * long, stopping at the first non-digit. "+17x" gives 17. Empty, all-space or sign-only input
     * gives 0, and values past int range clamp.
     */
    public final int parseLeadingInt(String s) {
        boolean negative = false;
        int i = 0, len = s.length();
        long limit = -Integer.MAX_VALUE;
        boolean firstDigitReached = false;
        long result = 0;

        if (s.isEmpty()) return (int) result;
        char[] data = s.toCharArray();

        // Skip whitespace characters.
        do {
            if (i >= len)
                // Reach the end of string.
                return (int) result;
            if (data[i] == ' ') {
                i++;
            } else {
                break;
            }
        } while (true);

        // Check for a sign.
        if (data[i] == '-') {
            negative = true;
            limit = Integer.MIN_VALUE;
            i++;
        } else if (data[i] == '+') {
            i++;
        }

        // For positive input multmin is -214748364, so a result of -214748365 or below ends the
        // loop before the next multiply.
        long multmin = limit / 10;
        do {
            // Accumulating negatively avoids surprises near MAX_VALUE.
            if (i >= len || data[i] < '0' || data[i] > '9') {
                break;
            }

            int digit = data[i++] - '0';
            if (result < multmin) {
                firstDigitReached = true;
                break;
            }
            result *= 10;
            // "2147483647" passes this test, since -2147483640 is not below limit + 7.
            // "2147483648" fails it and clamps to MAX_VALUE.
            if (result < limit + digit) {
                firstDigitReached = true;
                break;
            }
            result -= digit;
        } while (true);

        // Once firstDigitReached is set, the sign alone picks which int bound is returned.
        if (firstDigitReached) {
            return negative ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        }

        return negative ? (int) result : (int) -result;
    }

    /**
     * Both arrays must be sorted ascending. It binary-searches mid1, the count of left-half values
     * taken from the shorter array, with mid2 = mid - mid1 taken from the longer one. For {1, 2}
     * and {3, 4}, mid is 2. mid1=1 fails since 3 > 2; mid1=2 gives a left maximum of 2 and a right
     * minimum of 3, so 2.5 comes back.
     */
    public final double findMedianSorted(int[] arr1, int[] arr2)
    {
        int leftSize;
        // Assume the smaller array only: arr1[]
        int minLength = arr1.length;
        int maxLength = arr2.length;

        // Searching over the shorter array keeps mid2 between 0 and the longer array's length.
        if (minLength > maxLength)
        {
            int[] tempArray = arr1;
            arr1 = arr2;
            arr2 = tempArray;

            int temp = maxLength;
            maxLength = minLength;
            minLength = temp;
        }

        int start = 0;
        int end = minLength;
        int sumLen = minLength + maxLength;
        int mid = (sumLen + 1) / 2;

        while (start <= end)
        {
            int mid1 = start + end;
            mid1 /= 2;
            int mid2 = mid - mid1;

            if (mid1 < end && arr2[mid2 - 1] > arr1[mid1])
            {
                // Need to move the mid1 to right side
                start = mid1 + 1;
            } else if (mid1 > start && arr1[mid1 - 1] > arr2[mid2])
            {
                // Need to move the mid1 to left side
                end = mid1 - 1;
            } else
            {
                // mid1 has correct size

                if (mid1 == 0)
                {
                    // Two empty arrays land here with mid2 = 0 and throw
                    // ArrayIndexOutOfBoundsException.
                    leftSize = arr2[mid2 - 1];
                } else if (mid2 == 0)
                {
                    leftSize = arr1[mid1 - 1];
                } else
                {
                    leftSize = Math.max(arr1[mid1 - 1], arr2[mid2 - 1]);
                }

                // No need to calculate right side
                if (sumLen % 2 == 1)
                {
                    // With an odd total the left half holds one extra value, which is the median
                    // itself.
                    return leftSize;
                }

                int rightSize;
                if (mid1 == minLength)
                {
                    rightSize = arr2[mid2];
                } else if (mid2 == maxLength)
                {
                    rightSize = arr1[mid1];
                } else
                {
                    rightSize = Math.min(arr2[mid2], arr1[mid1]);
                }

                // Casting the divisor to double avoids integer division, so 7 and 8 give 7.5.
                return (leftSize + rightSize) / (double)2;
            }
        }

        // Returned only when the loop ends without a valid split.
        return 0.0f;
    }

    /**
     * Removes leading zeros recursively but keeps the last char and a leading '-'. "0050" becomes
     * "50", "-0" stays "-0", and empty input returns empty.
     */
    public static String stripLeadingZeros(String input) {
        boolean isNegative = false;
        if (input.startsWith("-")) {
            isNegative = true;
            input = input.substring(1);
        }
        if (input.length() == 1) {
            return isNegative ? "-" + input : input;
        } else if (input.startsWith("0")) {
            return stripLeadingZeros(isNegative ? "-" + input.substring(1) : input.substring(1));
        } else {
            return isNegative ? "-" + input : input;
        }
    }

    /**
     * Drops start digits from input by way of buildPrefixString.
     */
    public final String computeFrom(String input, int start) {
        return buildPrefixString(input, start);
    }

    /**
     * Only strings starting with '0' are changed: their leading zeros go, and all-zero or empty
     * input gives "0", so "000" becomes "0".
     */
    public final String normalizeNumber(String number) {
        if ("".equals(number)) {
            return "0";
        } else if (number.startsWith("0")) {
            StringBuilder builder = new StringBuilder();
            boolean startCollect = false;
            char [] chars = number.toCharArray();
            for (char ch : chars) {
                if (!startCollect && '0' != ch){
                    startCollect = true;
                }
                if (startCollect) {
                    builder.append(ch);
                }
            }
            if ("".equals(builder.toString())) {
                return "0";
            }
            number = builder.toString();
        }
        return number;
    }

    /**
     * Takes an optional sign as the first char of the trimmed text, then ASCII digits, stopping at
     * anything else, so "-12.5" gives -12. Over-long digit runs clamp by length before parsing and
     * other out-of-range values by comparison after. Input with no digits returns 0 because
     * Long.parseLong throws.
     */
    public final int parseClampedInt(String s) {
        StringBuilder data = new StringBuilder();
        boolean sign = true;
        for (char ch: s.trim().toCharArray()) {
            if (ch == '-') {
                if (sign) {
                    data.append(ch);
                } else {
                    break;
                }
            } else if (ch == '+') {
                if (sign) {
                    // ignore
                } else {
                    break;
                }
            } else if (!isDigit(ch)) {
                break;
            } else {
                data.append(ch);
            }
            // From the second char on, a sign ends the scan like any other non-digit.
            sign = false;
        }

        try {
            String numStr = stripLeadingZeros(data.toString());
            // At most 12 chars with '-' or 11 without fit a long, so longer strings clamp here and
            // Long.parseLong never overflows.
            if (numStr.startsWith("-") && numStr.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!numStr.startsWith("-") && numStr.length() > 11) {
                return Integer.MAX_VALUE;
            }

            long result = Long.parseLong(numStr);
            // "-99999999999" parses to a long below MIN_VALUE and clamps to -2147483648.
            if (result - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            } else if (result - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int)result;
        }catch (Exception e) {
            return 0;
        }
    }

    /**
     * Keeps digits.length() - startIndex digits in order and makes them as small as possible. Each
     * window runs from index to startIndex + j, its minimum is appended, and index moves just past
     * that digit. For "10200" with startIndex 1, the windows "10", "2", "0" and "0" give "0200",
     * which normalizes to "200".
     */
    public final String buildPrefixString(String digits, int startIndex) {
        if (digits.length() <= startIndex) {
            return "0";
        }

        StringBuilder data = new StringBuilder();
        int index = 0;
        for (int j = 0; j < digits.length() - startIndex; j++) {
            String numStr = digits.substring(index, startIndex + 1 + j);
            data.append(processDigits(numStr));
            index += 1;
            // Depends on processDigits having just set minDigitIndex for this window.
            index += minDigitIndex;
        }
        return normalizeNumber(data.toString());
    }

    /**
     * Accepts ASCII digits only; Character.isDigit would also accept other Unicode digits.
     */
    public final boolean isDigit(char c) {
        return '0' == c
                || '1' == c
                || '2' == c
                || '3' == c
                || '4' == c
                || '5' == c
                || '6' == c
                || '7' == c
                || '8' == c
                || '9' == c;
    }
}
