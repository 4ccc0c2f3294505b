/*
 * A ScrollView that logs each vertical scroll offset and forwards every scroll change to an
 * optional ScrollCallback registered through setOnScrollCallback, bumping the long field total
 * just before each forward. The class also holds public state fields (text, counter, marker,
 * total, history, active) that step, rebalance and tryDecrement read and rewrite. Those methods
 * call into integer, median and digit-string helpers such as parseClamped, toInt, medianOfSorted
 * and buildSequence. active starts false, so step and tryDecrement change nothing until a caller
 * sets it.
 */
package com.norvavel.gol.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.norvavel.gol.support.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class MyScrollView extends ScrollView {
    /**
     * Null until setOnScrollCallback runs; while null, onScrollChanged only logs and skips both
     * the total increment and the forward.
     */
    public ScrollCallback scrollCallback;

    public MyScrollView(Context context) {
        super(context);
    }
    public String text = "45hsdfgsssdfgsgh";
    public int counter = 10;
    public char marker = 'g';
    public long total = 267;
    /**
     * Grows only by appends: step adds an exception message length, and rebalance adds parsed or
     * derived sizes; nothing in this class removes entries.
     */
    public List<Integer> history = new ArrayList<>();

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final String changeMarker() {
        marker = 't';
        return "fasda";
    }

    public final int refreshText() {
        text = changeMarker();
        return 11;
    }


    /**
     * With active set, refreshText leaves counter at 11 and text 5 characters long, so the inner
     * test needs total minus history size to equal 16. With total 267 and an empty history that
     * difference is 267, so the branch is skipped. Any exception inside is caught, and only its
     * message length is kept.
     */
    public final void step() {
        try {
        if (active) {
                counter = refreshText();
                if (counter + text.length() == total - history.size()) {
                    boolean tryDec = tryDecrement();
                    // active survives only when tryDecrement returned true and counter still
                    // equals total after the decrement.
                    active = tryDec && counter == total;
                }
            }
        } catch (Exception ex) {
            history.add(ex.toString().length());
        }
    }

    /**
     * Three conditions are tested in order, and at most one branch runs per call.
     */
    public final void rebalance() {
        if (history.size() > total && history.get(0) == counter) {
            final int[] nums = new int[]{12, 323, 23};
            // For {12, 323, 23} the jump count is 1, because index 0 already reaches index 12,
            // past the last index 2.
            counter = countGroups(nums);
            final int[] nums2 = new int[]{66, 2, 6744};
            total = (long) (medianOfSorted(nums, nums2) - 1);
        } else if (total == counter + marker && active) {
            // counter becomes the leading signed integer of text, or 0 when text has no leading
            // sign or digit.
            counter = parseClamped(text);
            final String part = "叹gsdfgss";
            // toInt returns 0 for any input whose first non-space character is neither a sign nor
            // a digit.
            final int len = toInt(part);
            history.add(len);
        } else if (text.length() + counter == history.size() + total) {
            // text is replaced by its minimum-digit sequence with counter as the window size. A
            // non-digit inside a scanned window makes minDigitTag throw NumberFormatException,
            // which leaves rebalance.
            text = buildSequence(text, counter);
            history.add(counter);
            history.add(text.length());
            history.add(history.size());
        }
    }

    // Index of the smallest digit found by the last minDigitTag call.
    public static int minIndex;

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        DebugLog.logError("TAG","my scroll top : "+scrollY);
        if (scrollCallback != null) {
            safeIncrement();
            scrollCallback.onScroll(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    public void setOnScrollCallback(ScrollCallback callback) {
        scrollCallback = callback;
    }

    public interface ScrollCallback {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
    // Minimum number of jumps needed to reach the last index.
    public final int countGroups(int[] leftRightCode) {
        int res = 0;
        int cur = 0;
        int last = 0;
        int end = 0;
        // The loop stops before the last index, so arrays of length 0 or 1 need 0 jumps.
        while (cur < leftRightCode.length - 1) {
            // last is the farthest index reachable from any position visited so far.
            last = Math.max(last, cur + leftRightCode[cur]);
            // Reaching end means the current jump's range is used up, so one more jump is counted
            // and the range extends to last. For example, {2, 3, 1, 1} counts a jump at index 0
            // (end becomes 2) and at index 2 (end becomes 4), giving 2.
            if (cur == end) {
                res++;
                end = last;
            }
            cur++;
        }
        return res;
    }
    // Smallest digit of str; its first index is stored in minIndex.
    public final String minDigitTag(String str) {
        // Empty input leaves MAX_VALUE, so the method returns its decimal text and minIndex keeps
        // its previous value.
        int minDigit = Integer.MAX_VALUE;

        for (char ch : str.toCharArray()) {
            // Any non-digit character makes parseInt throw NumberFormatException.
            int digit = Integer.parseInt(String.valueOf(ch));
            // Integer.min exists only from API 24; both branches compute the same minimum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                minDigit=Integer.min(minDigit,digit);
            } else {
                minDigit = Math.min(minDigit, digit);
            }
        }
        // The second pass stores the first position of the minimum in the static minIndex, which
        // every instance shares.
        for (int k = 0; k < str.toCharArray().length; k++) {
            if (Integer.parseInt(String.valueOf(str.toCharArray()[k])) == minDigit) {
                minIndex = k;
                break;
            }
        }
        return String.valueOf(minDigit);
    }
    /**
     * Works like C atoi: it skips leading spaces, reads one optional sign, then reads digits up to
     * the first non-digit, so "  +42x" gives 42.
     */
    public final int toInt(String str) {
        if (str.isEmpty()) {
            return 0;
        }
        char[] strCh = str.toCharArray();
        long num = 0;

        int i;
        int strlen = str.length();

        for (i = 0; i < strlen && strCh[i] == ' '; i++) ;

        int sign = 1;

        if (i < strlen) {
            if (strCh[i] == '+') {
                sign = 1;
                i++;
            } else if (strCh[i] == '-') {
                sign = -1;
                i++;
            }
        }

        for (; i < strlen; i++) {
            if (strCh[i] < '0' || strCh[i] > '9') {
                break;
            }

            // Checked before each multiply: once num no longer fits in an int, the sign picks the
            // clamp and the remaining digits are ignored.
            if (num != (int) num) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }

            // num is a long, so one step past the int range cannot overflow it and is caught by
            // the checks.
            num = (10 * num) + strCh[i] - '0';
        }

        // Catches overflow on the last digit. For example, "-2147483648" builds num 2147483648,
        // which does not fit an int, so MIN_VALUE is returned.
        if (num != (int) num) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        } else {
            return (int) (sign * num);
        }
    }
    /**
     * Drops leading zeros recursively while keeping the minus sign and at least one digit, so
     * "-007" becomes "-07" and then "-7". An empty string comes back empty, and "-" comes back as
     * "-".
     */
    public static String normalizeSign(String str) {
        boolean isNegative = false;
        if (str.startsWith("-")) {
            isNegative = true;
            str = str.substring(1);
        }
        if (str.length() == 1) {
            return isNegative ? "-" + str : str;
        }
        if (str.startsWith("0")) {
            return normalizeSign(
                    isNegative
                            ? "-" + str.substring(1)
                            : str.substring(1));
        }
        return isNegative
                ? "-" + str
                : str;
    }

    /**
     * Empty or all-zero input gives "0", and "00120" gives "120". Input that does not start with
     * '0' is returned unchanged.
     */
    public final String stripLeadingZeros(String str) {
        if ("".equals(str)) {
            return "0";
        }
        if (str.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            boolean start = false;
            for (char ch : str.toCharArray()) {
                if (!start) {
                    if ('0' != ch) {
                        start = true;
                    }
                }
                if (start) {
                    sb.append(ch);
                }
            }
            if ("".equals(sb.toString())) {
                return "0";
            }
            str = sb.toString();
        }
        return str;
    }
    // Parses a leading signed integer, clamped to the int range; 0 if it cannot be parsed.
    public final int parseClamped(String str) {
        char[] cds = str.trim().toCharArray();
        String s2 = "";
        // flag stays true until the first sign or digit is seen; a sign after that ends the scan,
        // so "+-5" collects nothing.
        boolean flag = true;

        for (char ch : cds) {
            if (ch == '-') {
                if (flag) {
                    s2 = s2 + ch;
                    flag = false;
                    continue;
                }
                break;
            }
            if (ch == '+') {
                if (flag) {
                    flag = false;
                    continue;
                }
                break;
            }
            if (!isDigit(ch)) {
                break;
            } else {
                flag = false;
                s2 = s2 + ch;
            }
        }
        try {
            s2 = normalizeSign(s2);
            // These length limits stop long digit runs before Long.parseLong: 11 characters
            // without a minus, or 12 with one, already exceed the int range.
            if (s2.startsWith("-")) {
                if (s2.length() > 12) {
                    return Integer.MIN_VALUE;
                }
            } else if (!s2.startsWith("-")) {
                if (s2.length() > 11) {
                    return Integer.MAX_VALUE;
                }
            }
            // An empty or sign-only s2 makes parseLong throw; the exception is caught, so the
            // method returns 0. For example, "  -0042abc" collects "-0042", normalizes it to "-42"
            // and returns -42.
            long l = Long.parseLong(s2);
            if (l - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            }
            if (l - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return new Long(l).intValue();
        } catch (Exception e) {

        }
        return 0;
    }
    // Median of two sorted arrays; the even-length case averages the two middle values.
    public final double medianOfSorted(int[] arr1, int[] arr2) {
        int[] nums1,nums2;
        int m,n;
        // Swaps so that nums1 is the shorter array; the binary search then runs over its m + 1 cut
        // positions and keeps j inside nums2.
        if (arr1.length > arr2.length) {
            nums1 = arr2;
            nums2 = arr1;
            m=arr2.length;
            n=arr1.length;
        }else {
            nums1 =arr1;
            nums2 =arr2;
            m=arr1.length;
            n=arr2.length;
        }
        int left = 0, right = m;
        int median1 = 0, median2 = 0;
        // For odd totals halfLen puts the extra element on the left, so the left half's maximum is
        // the median.
        int halfLen = (m + n + 1) / 2;
        while (left <= right) {
            int i = (left + right) / 2;
            int j = halfLen -i;
            // If nums2's left part exceeds nums1's right part, cut i is too small; the next
            // condition handles the opposite case.
            if (i < right && nums2[j -1] > nums1[i]) {
                left = i + 1;
            }else if (i > left && nums1[i - 1] > nums2[j]) {
                right = i - 1;
            }else {
                // At an edge cut only one side contributes. For {1, 3} and {2}: nums1 = {2} and
                // halfLen is 2; i = 0 moves left to 1, then i = 1 with j = 1 gives max(2, 1) = 2,
                // returned because the total is odd.
                if (i == 0) {
                    median1=nums2[j - 1];
                } else if (j == 0) {
                    median1=nums1[i - 1];
                }else {
                    median1 = Math.max(nums1[i - 1], nums2[j - 1]);
                }
                if (((m + n) % 2) == 1){
                    return median1;
                }
                if (i == m) {
                    median2=nums2[j];
                } else if (j == n) {
                    median2 = nums1[i];
                }else {
                    median2= Math.min(nums2[j], nums1[i]) ;
                }
                return(median1 + median2) / (double) 2;
            }
        }
        // Reached only when the search range empties without passing the partition test.
        return 0;
    }

    /**
     * Accepts only ASCII 0 to 9, unlike Character.isDigit.
     */
    public final boolean isDigit(char ch) {
        return '0' == ch || '1' == ch || '2' == ch || '3' == ch || '4' == ch
                || '5' == ch || '6' == ch || '7' == ch || '8' == ch || '9' == ch;
    }
    /**
     * Keeps str.length() - len digits by taking the smallest digit from each window that still
     * leaves enough characters. For example, "1432219" with len 3 scans windows "1432", "4322",
     * "21" and "9" and returns "1219". A str no longer than len gives "0".
     */
    public final String buildPrefixes(String str, int len) {
        if (str.length() <= len)
            return "0";
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        for (int i = 0; i < str.length() - len; i++) {
            String sub = str.substring(pos, len + 1 + i);
            sb.append(minDigitTag(sub));
            pos++;
            // minIndex is relative to sub, so the next window starts just after the chosen digit;
            // it must be read right after minDigitTag sets it.
            pos = pos + minIndex;
        }
        return stripLeadingZeros(sb.toString());
    }
    public final String buildSequence(String str, int len) {
        return buildPrefixes(str, len);
    }
    public final boolean tryDecrement() {
        // counter is compared with marker's character code.
        if (counter == marker && active) {
            try {
                total = total - 1;
            } catch (Exception ex) {
                String msg = ex.toString();
                if (-2310 == msg.length()) {
                    rebalance();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Defaults to false; while it stays false, step, tryDecrement and the second branch of
     * rebalance do nothing.
     */
    public boolean active = false;

    public final void safeIncrement() {
        try {
            increment();
        } catch (Exception ignored) {
        }
    }

    public final void increment() {
        try {
            // Long addition wraps silently on overflow rather than throwing.
            total = total + 1;
        } catch (Exception ex) {
            if (!TextUtils.isEmpty(text) && text.equals(ex.toString())) {
                if (active) {
                    step();
                }
            }
        }
    }
}
