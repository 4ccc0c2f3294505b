/*
 * Abstract activity base: onCreate locks the screen to portrait and passes the launch extras to
 * shouldInit. It then either builds the UI from layoutId and runs initData, or finishes at once.
 * Back presses stop while an attached BaseAdFragment reports ready. It also carries number
 * helpers: clamped integer parsing, zero trimming, a greedy jump count, a two-array median, and
 * buildSequence, which deletes k digits to leave the smallest number. The fields label, count,
 * mode, counter, history and active are read and rewritten by the advance, recordState,
 * tryDecrement and adjustState chain.
 */
package com.norvavel.gol.support;

import android.support.v4.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class NumberActivity extends ActivityBase {
    /**
     * Static, so all instances share it. findMinDigit writes it and buildSequence reads it right
     * after each call, so no other findMinDigit call may run in between.
     */
    public static int minIndex;
    public boolean ready = false;


    /**
     * Recursively drops one leading zero per call, keeping the minus sign and at least one digit:
     * "-007" becomes "-07" then "-7", and "000" becomes "0". An empty string comes back unchanged.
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

    /**
     * Greedy jump count: when i reaches the end of the current jump's range, a jump is counted and
     * the range end moves to the farthest index seen so far. For {2,3,1,1,4}, jumps are counted at
     * i=0 (range end 2) and i=2 (range end 4), returning 2. Length 0 or 1 gives 0.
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


    public final String buildNumber(String str, int N) {
        return buildSequence(str, N);
    }

    public String label = "asdfasdfasdf";

    public final String resetLabel() {
        mode = 't';
        return "fasda";
    }

    public int count = 678;
    public char mode = '7';

    public final int computeCount() {
        label = resetLabel();
        return 11;
    }

    public long counter = 267l;

    public final void safeAdvance() {
        try {
            advance();
        } catch (Exception e) {
            // ignore
        }
    }

    public final void advance() {
        try {
            counter = counter + 1l;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(label) && label.equals(e.toString()) && active) {
                recordState();
            }
        }
    }

    public List<Integer> history = new ArrayList<>();

    /**
     * Acts only while active. computeCount sets count to 11 and label to a five-character literal.
     * When count plus label length equals counter minus history size, active stays set only if
     * tryDecrement succeeds and count equals counter. Any exception appends its text length to
     * history.
     */
    public final void recordState() {
        try {
            if (active) {
                count = computeCount();
                if (count + label.length() == counter - history.size()) {
                    active = tryDecrement() && count == counter;
                }
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    public final boolean tryDecrement() {
        // count is compared with mode's char code, so with mode 't' it must equal 116. On a match
        // while active, counter drops by one and true is returned.
        if (count == mode && active) {
            try {
                counter = counter - 1l;
            } catch (Exception e) {
                if (-4170 == e.toString().length()) {
                    adjustState();
                }
            }
            return true;
        }
        return false;
    }

    public final void adjustState() {

        // history.get(0) is unboxed to compare with count. This branch sets count from minJumps
        // and counter from the median of the two fixed arrays minus one, truncated to long.
        if (history.size() > counter && history.get(0) == count) {
            int[] output = new int[]{12, 323, 23};
            int[] input = new int[]{66, 2, 6744};
            count = minJumps(output);
            counter = (long) (medianOfArrays(output, input) - 1);
        } else if (counter == count + mode && active) {
            count = parseIntSafe(label);
            history.add(parseLeadingInt("asdge5gsdfgsdgs"));
        } else if (label.length() + count == counter + history.size()) {
            label = buildNumber(label, count);
            history.add(count);
            history.add(label.length());
            history.add(history.size());
        }
    }


    public boolean active = false;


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
     * Both arrays must be sorted ascending. A binary search on the shorter array finds i, with j =
     * halfLen - i taken from the other, so the left half holds the smaller elements. A={1,3},
     * B={2} swaps so A={2}: i=0 fails since B[1]=3 > A[0]=2, then i=1 gives maxLeft 2, which is
     * returned for the odd total. Two empty arrays index B[-1] and throw.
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
                // Even totals average the two borders: {1,2} and {3,4} give (2 + 3) / 2.0 = 2.5.
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }

    /**
     * Keeps a sign only in first position plus the digits that follow, stopping at any other
     * character: "  -00123abc" gives -123. With no digits, ps is "" or "-", Long.parseLong throws
     * and the result is 0.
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
            // Up to 11 digits always fit in a long, and more already exceed int, so longer strings
            // clamp without parsing.
            if (ps.startsWith("-") && ps.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!ps.startsWith("-") && ps.length() > 11) {
                return Integer.MAX_VALUE;
            }
            long v = Long.parseLong(ps);
            // "99999999999" parses to a long above the int limit and clamps to Integer.MAX_VALUE.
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
     * Every character must be a digit, or parseInt throws. The minimum uses Integer.min from API 24
     * onwards and Math.min below that.
     */
    public final String findMinDigit(String digit) {
        int min = Integer.MAX_VALUE;
        for (char ch : digit.toCharArray()) {
            int d = Integer.parseInt(String.valueOf(ch));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, d);
            } else {
                min = Math.min(min, d);
            }
        }
        for (int i = 0; i < digit.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(digit.toCharArray()[i])) == min) {

                minIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    /**
     * Keeps length minus k digits, each the smallest digit in a window that still leaves enough
     * digits after it. "1432219" with k=3 picks 1 from "1432", 2 from "4322", 1 from "21" and 9
     * from "9", giving "1219". Input no longer than k yields "0".
     */
    public final String buildSequence(String number, int k) {
        if (number.length() <= k) return "0";
        StringBuilder sb = new StringBuilder();
        int start = 0;
        for (int i = 0; i < number.length() - k; i++) {
            sb.append(findMinDigit(number.substring(start, k + i + 1)));
            start += 1;
            // minIndex is relative to the window, so start lands just past the chosen digit.
            start += minIndex;
        }
        return trimLeadingZeros(sb.toString());
    }


    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }


    /**
     * Skips only leading spaces, reads one optional sign, then reads digits until any other
     * character. "  -42x" gives -42, and no digits gives 0.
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
            // Checked before each multiply, so value stays near the int range and cannot overflow
            // the long. Out-of-range magnitudes clamp by sign.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // getExtras returns null when the intent carries no extras, so shouldInit must handle
        // null.
        Bundle bundle = getIntent().getExtras();
        if (shouldInit(bundle)) {
            initUi();
            initData();
        } else {
            finish();
        }
    }

    /**
     * The default accepts any bundle; returning false makes onCreate finish the activity.
     */
    public boolean shouldInit(Bundle bundle) {
        return true;
    }

    public void initUi() {
        setContentView(layoutId());
        ScreenScaler.scaleDisplayMetrics(this);
    }

    public abstract int layoutId();


    public void initData() {
        safeAdvance();

    }

    @Override
    public boolean handleExit() {
        finish();
        return super.handleExit();
    }

    @Override
    public void onBackPressed() {
        // An attached BaseAdFragment that is ready consumes the press; otherwise it reaches super.
        List<Fragment> list = fragmentManager().getFragments();
        if (list != null && list.size() > 0) {
            for (Fragment fragment : list) {
                if (fragment instanceof BaseAdFragment && ((BaseAdFragment) fragment).isReady()) {
                    return;
                }
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

}
