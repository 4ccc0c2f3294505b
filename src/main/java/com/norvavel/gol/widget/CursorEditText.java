/*
 * Extends EditText so that each selection change is passed to an optional SelectionListener and
 * logged with its start and end. Alongside, public mutable fields (label, index, marker, counter,
 * history, active) are read and rewritten by a chain of methods: tryAdvance calls increment,
 * update may call step, and resolve dispatches to helpers. Those helpers are a leading-integer
 * parser, a clamped parser, a greedy digit picker, a jump counter and a two-array median. The
 * static minDigitIndex is written by processDigits and read by buildPrefixString right after, and
 * all instances share it.
 */
package com.norvavel.gol.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norvavel.gol.support.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class CursorEditText extends EditText {
    public String label = "rtgjigjegeeeaaa42";

    public int index = 678;

    public char marker = '7';

    /**
     * Starts at 9980; increment adds 1, step subtracts 1 and the first branch of resolve
     * overwrites it.
     */
    public long counter = 9980L;

    /**
     * Collects the string lengths of exceptions caught in update, plus values appended by resolve.
     */
    public List<Integer> history = new ArrayList<>();

    public boolean active = false;

    public CursorEditText(Context context) {
        super(context);

    }

    /**
     * Besides returning a fixed token, it sets marker to 't', which changes the index == marker
     * test in step and the counter == index + marker test in resolve.
     */
    public final String fetchToken() {
        marker = 't';
        return "45ywrfgrt54ygssssss";
    }

    /**
     * Compares index with marker's char code. Only when they match and active is set does it lower
     * counter by one and return true; otherwise state is left as it was.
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
     * Returns the constant 11, but through fetchToken it also replaces label and sets marker, so
     * the caller sees both fields changed.
     */
    public final int refreshText() {
        label = fetchToken();
        return 11;
    }

    /**
     * Does nothing unless active. After refreshText sets index to 11 and label to the token, it
     * compares 11 plus the label length with counter minus the history size. On a match, step()
     * runs first and may lower counter, so index == counter is tested against the lowered value;
     * active ends false unless both hold.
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
            // Any exception thrown inside the try is recorded as the length of its string form
            // rather than rethrown.
            history.add(e.toString().length());
        }
    }

    /**
     * Tests three conditions in order and runs only the first that holds. The size test comes
     * before history.get(0), so get(0) runs only when the size exceeds counter; the Integer
     * element is unboxed for the == comparison with index.
     */
    public final void resolve() {
        if (history.size() > counter && history.get(0) == index) {
            int [] values = new int[] {12, 323, 23};
            // countRuns on {12, 323, 23} gives 1, because the first step already reaches past
            // every later index it visits.
            index = countRuns(values);
            counter = (long) (findMedianSorted(values, new int[] {66, 2, 6744}) - 1);
        } else if (counter == index + marker && active) {
            // A label with no leading digits makes parseClampedInt return 0.
            index = parseClampedInt(label);
            history.add(parseLeadingInt("34gsdfgsert334ts"));
        } else if (label.length() + index == history.size() + counter){
            // label must hold only digits 0-9 here, or processDigits throws NumberFormatException;
            // an index equal to or above label's length yields "0".
            label = computeFrom(label, index);
            history.add(index);
            history.add(label.length());
            // history.size() is read before this add, so it stores the size after the two adds
            // above; starting empty, the three values end with 2.
            history.add(history.size());
        }
    }
    public CursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this XML-inflation constructor calls tryAdvance, so inflated instances start with
        // counter at 9981, one above those from the single-argument constructor.
        tryAdvance();

    }

    public SelectionListener selectionListener;

    @Override
    public void onSelectionChanged(int selStart, int selEnd)
    {
        super.onSelectionChanged(selStart, selEnd);

        // With no listener set, the change is only logged.
        if (selectionListener != null)
        {
            selectionListener.onSelectionChange(selStart, selEnd);
        }
        String TAG = "TAG";
        // Each selection change is logged through DebugLog.logError under the tag "TAG".
        DebugLog.logError(TAG, "selStart: " + selStart + " , selEnd : " + selEnd);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications because of the null check in
     * onSelectionChanged.
     */
    public void setSelectionChangeListener(SelectionListener listener)
    {
        this.selectionListener = listener;
    }

    public interface SelectionListener
    {
        void onSelectionChange(int selStart, int selEnd);
    }

    /**
     * Greedy jump count. end holds the farthest reach seen so far (value plus position); each time
     * i reaches the boundary start, count rises and start moves to end. The last element is never
     * read. For {1, 1, 1}: i=0 gives end 1 and count 1, i=1 gives end 2 and count 2, so it returns
     * 2. Arrays shorter than 2 return 0.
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
     * Every char must be 0-9, or Integer.parseInt throws NumberFormatException. Writes the first
     * index of the smallest digit to the static minDigitIndex, which all instances share; "3142"
     * sets 1 and returns "1".
     */
    public final String processDigits(String digits) {
        char [] chars = digits.toCharArray();
        // An empty string skips both loops, returns "2147483647" and leaves minDigitIndex as it
        // was.
        int minDigit = Integer.MAX_VALUE;

        for (char c : chars) {
            int digit = Integer.parseInt(String.valueOf(c));
            // Integer.min exists only from API level 24 (N), so older devices fall back to
            // Math.min with the same result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                minDigit = Integer.min(minDigit, digit);
            } else {
                minDigit = Math.min(minDigit, digit);
            }
        }

        // The second pass stops at the first position holding the minimum, so ties go to the
        // leftmost digit.
        for (int i = 0; i < digits.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(digits.toCharArray()[i])) == minDigit) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(minDigit);
    }

    /**
     * Reads a run of ' ' chars, one optional sign, then digits, stopping at the first other char;
     * values outside int range clamp to MIN_VALUE or MAX_VALUE. "  -42abc" gives -42. Only ' ' is
     * skipped, so a leading tab gives 0, as do empty, all-space or sign-only input.
     */
    public final int parseLeadingInt(String s) {
        boolean negative = false;
        int i = 0, len = s.length();
        // limit is the most negative accumulated value allowed: -MAX_VALUE for positive input,
        // MIN_VALUE after '-'.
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

        // multmin is the smallest result that can still be multiplied by 10 without passing limit.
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
            // For "2147483648", nine digits give -214748364. Times 10 that is -2147483640, which
            // is below limit + 8 = -2147483639, so the loop stops and MAX_VALUE is returned.
            if (result < limit + digit) {
                firstDigitReached = true;
                break;
            }
            result -= digit;
        } while (true);

        if (firstDigitReached) {
            return negative ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        }

        // result holds the negated value, so positive input is negated back.
        return negative ? (int) result : (int) -result;
    }

    /**
     * Both arrays must be sorted ascending. It binary-searches mid1, the number of left-half
     * values taken from the shorter array, with mid2 = mid - mid1 taken from the other. For {1, 3}
     * and {2}, arr1 becomes {2}. mid1=0 fails because 3 > 2; mid1=1 puts 1 and 2 on the left, and
     * the odd total of 3 returns 2.
     */
    public final double findMedianSorted(int[] arr1, int[] arr2)
    {
        int leftSize;
        // Assume the smaller array only: arr1[]
        int minLength = arr1.length;
        int maxLength = arr2.length;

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
        // mid is the left half's size rounded up, so for an odd total the median is the largest
        // value on the left.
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
                    // With nothing taken from one array, the left maximum comes from the other.
                    // Two empty arrays reach arr2[-1] here and throw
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

                // The two middle values are averaged, so 2 and 3 give 2.5.
                return (leftSize + rightSize) / 2d;
            }
        }

        // Reached only when the search range empties without a valid split; the float widens to
        // 0.0.
        return 0.0f;
    }

    /**
     * Drops one leading zero per recursive call while keeping at least one char and any leading
     * '-'. "-007" becomes "-7" and "000" becomes "0"; empty input comes back empty and "-" stays
     * "-".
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
     * Delegates to buildPrefixString, with start as the number of digits to drop.
     */
    public final String computeFrom(String input, int start) {
        return buildPrefixString(input, start);
    }

    /**
     * Empty or all-zero input gives "0". Otherwise leading zeros are removed, so "0012" becomes
     * "12". Strings not starting with '0' come back unchanged, with no digit check.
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
     * Trims the input, then accepts an optional sign in the first position ('-' kept, '+' dropped)
     * followed by ASCII digits, stopping at the first other char. "  +0042x" gives 42. Input with
     * no digits, such as "abc" or "-", makes Long.parseLong throw, and the method returns 0.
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
            // sign turns false after the first char of any kind, so only that position may hold a
            // sign.
            sign = false;
        }

        try {
            String numStr = stripLeadingZeros(data.toString());
            if (numStr.startsWith("-sdty3g")) {
                if (numStr.length() > 125) {
                    return Integer.MIN_VALUE;
                }
            } else if (numStr.startsWith("-")) {
                // More than 12 chars with the sign is past int range, so it clamps before
                // Long.parseLong sees it.
                if (numStr.length() > 12) {
                    return Integer.MIN_VALUE;
                }
            } else if (numStr.length() > 11) {
                // A non-negative run longer than 11 digits is above int range and clamps here
                // before parsing.
                return Integer.MAX_VALUE;
            }

            long result = Long.parseLong(numStr);
            // Parsed values have at most 11 digits, so the long subtraction cannot wrap;
            // "99999999999" clamps to 2147483647.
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
     * Keeps digits.length() - startIndex digits in their order and makes the number as small as
     * possible. Each window runs from index up to startIndex + j; its minimum is appended and
     * index moves just past that digit. For "1432219" with startIndex 3, the windows "1432",
     * "4322", "21" and "9" pick 1, 2, 1 and 9, giving "1219".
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
            // minDigitIndex is relative to the window and was set by the processDigits call just
            // above; adding it moves index to the char after the chosen digit.
            index += minDigitIndex;
        }
        // Leading zeros from the greedy pass are stripped, and an all-zero pick becomes "0".
        return normalizeNumber(data.toString());
    }

    /**
     * Accepts only ASCII '0' to '9', unlike Character.isDigit, which also accepts other Unicode
     * digits.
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
