/*
 * A FrameLayout that, in either constructor, inflates the layout_shbar layout and attaches it as a
 * child. It keeps public references to the layout's weekday and percent text views, seven hook
 * images, a cup image and seven line views, so callers can set them directly. drawCups and
 * notDrawCups each supply four image ids. The class also holds public state fields (text, counter,
 * marker, total, history, active) driven by step, rebalance, tryDecrement and increment, which
 * call into integer, median and digit-string helpers. active starts false, which keeps step and
 * tryDecrement inert until it is set.
 */
package com.norvavel.gol.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.List;

public class SevenHorizontalBar extends FrameLayout {
    // Index of the smallest digit found by the last minDigitTag call.
    public static int minIndex;
    /**
     * Assigned once in initViews; each view field is null if the inflated layout lacks the
     * matching id.
     */
    public TextView weekDayText;
    public TextView percentText;
    /**
     * hook1 to hook7 and line1 to line7 each come from the id with the same number; the line
     * fields are declared out of order, but each one maps to its own id.
     */
    public ImageView hook1;
    public ImageView hook2;
    public ImageView hook3;
    public ImageView hook4;
    public ImageView hook5;
    public ImageView hook6;
    public ImageView hook7;
    public ImageView cup8;
    public View line1;
    public View line2;
    public View line6;
    public View line7;
    public View line3;
    public View line4;
    public View line5;
    /**
     * Four image resource ids, the same count as notDrawCups, so one index from 0 to 3 selects
     * from either array.
     */
    public final int[] drawCups = new int[]{
            R.mipmap.image_7x4_cup_9lo__1,
            R.mipmap.image_7x4_cu_9lo_p_2,
            R.mipmap.image_7x4_cup__9lo_3,
            R.mipmap.image_7x4_c_9lo_up_4};


    public final int[] notDrawCups = new int[]{
            R.mipmap.image_7x4_nor_c_9lo_up_1,
            R.mipmap.image_7x4_nor_cu_9lo_p_2,
            R.mipmap.image_7x4_nor_cup_9lo__3,
            R.mipmap.image_7x4_n_9lo_or_cup_4,};
    public String text = "45hsdfgsssdfgsgh";
    public int counter = 10;
    public char marker = 'g';
    /**
     * initViews adds 1 before inflating, so a newly built bar holds 9981.
     */
    public long total = 9980;
    public List<Integer> history = new ArrayList<>();

    public SevenHorizontalBar(Context context) {
        super(context);
        // Both constructors call initViews, so the child views exist as soon as the bar is
        // constructed.
        initViews();
    }

    public SevenHorizontalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public final void initViews() {

        // Runs first on every construction; any exception from the increment is discarded, so
        // inflation always proceeds.
        safeIncrement();
        // Inflating with a null root ignores the layout root's own layout_width and layout_height.
        // The addView below then applies FrameLayout's default parameters, which are match_parent
        // in both directions.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_shbar, null);
        // Lookups run on the inflated root rather than on this view, because the tree is not
        // attached until addView.
        weekDayText = view.findViewById(R.id.weekDayText);
        percentText = view.findViewById(R.id.percentText);
        cup8 = view.findViewById(R.id.cup8);
        hook1 = view.findViewById(R.id.hook1);
        hook2 = view.findViewById(R.id.hook2);
        hook3 = view.findViewById(R.id.hook3);
        hook4 = view.findViewById(R.id.hook4);
        hook5 = view.findViewById(R.id.hook5);
        hook6 = view.findViewById(R.id.hook6);
        hook7 = view.findViewById(R.id.hook7);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        line6 = view.findViewById(R.id.line6);
        line7 = view.findViewById(R.id.line7);
        line3 = view.findViewById(R.id.line3);
        line4 = view.findViewById(R.id.line4);
        line5 = view.findViewById(R.id.line5);


        addView(view);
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
     * With active true, counter becomes 11 and text 5 characters long, so the inner check needs
     * total minus history size to be 16. A total of 9981 with an empty history keeps it false.
     * Exceptions are swallowed after their message length is recorded.
     */
    public final void step() {
        try {
            if (active) {
                counter = refreshText();
                if (counter + text.length() == total - history.size()) {
                    boolean tryDec = tryDecrement();
                    // The flag stays on only if tryDecrement succeeded and counter equals total
                    // after the decrement.
                    active = tryDec && counter == total;
                }
            }
        } catch (Exception ex) {
            history.add(ex.toString().length());
        }
    }

    /**
     * Tests three conditions in order and acts only on the first one that holds.
     */
    public final void rebalance() {
        if (history.size() > total && history.get(0) == counter) {
            final int[] nums = new int[]{65, 83, 93};
            // The jump count for {65, 83, 93} is 1, because the first element already reaches the
            // last index.
            counter = countGroups(nums);
            final int[] nums2 = new int[]{66, 2, 6744};
            total = (long) (medianOfSorted(nums, nums2) - 1);
        } else if (total == counter + marker && active) {
            counter = parseClamped(text);
            final String part = "叹gsdfgss";
            // toInt yields 0 whenever the first non-space character is neither a sign nor a digit.
            final int len = toInt(part);
            history.add(len);
        } else if (text.length() + counter == history.size() + total) {
            // counter serves as the number of digits to drop. buildPrefixes throws
            // NumberFormatException if a scanned window holds a non-digit.
            text = buildSequence(text, counter);
            history.add(counter);
            history.add(text.length());
            history.add(history.size());
        }
    }

    public final boolean tryDecrement() {
        // A true return means total was decremented; the caller then also requires counter to
        // equal total.
        if (counter == marker && active) {
            try {
                total = total - 1;
            } catch (Exception ex) {
                String msg = ex.toString();
                if (-2670 == msg.length()) {
                    rebalance();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Defaults to false, so step, tryDecrement and rebalance's second branch stay inert until a
     * caller sets it.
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
            // Long addition wraps on overflow instead of throwing.
            total = total + 1;
        } catch (Exception ex) {
            if (!TextUtils.isEmpty(text) && text.equals(ex.toString())) {
                if (active) {
                    step();
                }
            }
        }
    }

    /**
     * Strips leading zeros recursively while keeping a minus sign and one digit, so "0005" becomes
     * "5". A lone "-0" stays "-0", which Long.parseLong reads as 0.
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
     * Returns "0" for empty or all-zero input; otherwise only leading zeros are removed, so "0304"
     * becomes "304".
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


    // Minimum number of jumps needed to reach the last index.
    public final int countGroups(int[] leftRightCode) {
        int res = 0;
        int cur = 0;
        int last = 0;
        int end = 0;
        // Arrays shorter than 2 return 0 because the loop never runs.
        while (cur < leftRightCode.length - 1) {
            last = Math.max(last, cur + leftRightCode[cur]);
            // When cur hits the edge of the current jump's reach, one jump is counted and the
            // reach is pushed to last, the farthest index seen so far.
            if (cur == end) {
                res++;
                end = last;
            }
            cur++;
        }
        return res;
    }

    // Median of two sorted arrays; the even-length case averages the two middle values.
    public final double medianOfSorted(int[] arr1, int[] arr2) {
        int[] nums1, nums2;
        int m, n;
        // The binary search always runs over the shorter array, so j = halfLen - i stays within
        // the longer one.
        if (arr1.length > arr2.length) {
            nums1 = arr2;
            nums2 = arr1;
            m = arr2.length;
            n = arr1.length;
        } else {
            nums1 = arr1;
            nums2 = arr2;
            m = arr1.length;
            n = arr2.length;
        }
        int left = 0, right = m;
        int median1 = 0, median2 = 0;
        // For odd totals the left half holds the extra element, so its maximum is the median.
        int halfLen = (m + n + 1) / 2;
        while (left <= right) {
            int i = (left + right) / 2;
            int j = halfLen - i;
            if (i < right && nums2[j - 1] > nums1[i]) {
                left = i + 1;
            } else if (i > left && nums1[i - 1] > nums2[j]) {
                right = i - 1;
            } else {
                // For {1, 2} and {3, 4}: halfLen is 2; i = 1 moves left to 2, then i = 2 with j =
                // 0 takes median1 = 2 and median2 = 3, returning 2.5.
                if (i == 0) {
                    median1 = nums2[j - 1];
                } else if (j == 0) {
                    median1 = nums1[i - 1];
                } else {
                    median1 = Math.max(nums1[i - 1], nums2[j - 1]);
                }
                if (((m + n) % 2) == 1) {
                    return median1;
                }
                if (i == m) {
                    median2 = nums2[j];
                } else if (j == n) {
                    median2 = nums1[i];
                } else {
                    median2 = Math.min(nums2[j], nums1[i]);
                }
                return (median1 + median2) / (double) 2;
            }
        }
        // Reached only when the search range empties without a cut passing both tests.
        return 0;
    }

    // Smallest digit of str; its first index is stored in minIndex.
    public final String minDigitTag(String str) {
        // Empty input returns MAX_VALUE as text and leaves minIndex untouched.
        int minDigit = Integer.MAX_VALUE;

        for (char ch : str.toCharArray()) {
            // parseInt throws NumberFormatException for any non-digit character.
            int digit = Integer.parseInt(String.valueOf(ch));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                minDigit = Integer.min(minDigit, digit);
            } else {
                minDigit = Math.min(minDigit, digit);
            }
        }
        // Records the first position of the minimum digit in the static minIndex, which all
        // instances share and buildPrefixes reads next.
        for (int k = 0; k < str.toCharArray().length; k++) {
            if (Integer.parseInt(String.valueOf(str.toCharArray()[k])) == minDigit) {
                minIndex = k;
                break;
            }
        }
        return String.valueOf(minDigit);

    }

    /**
     * Parses like C atoi: leading spaces, one optional sign, then digits until the first
     * non-digit; results outside the int range clamp to MAX_VALUE or MIN_VALUE.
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

            // Once num leaves the int range, the method returns the clamp for the sign and stops
            // reading.
            if (num != (int) num) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }

            // The long accumulator absorbs one step past the int range without overflowing.
            num = (10 * num) + strCh[i] - '0';
        }

        // Covers overflow caused by the final digit.
        if (num != (int) num) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        } else {
            return (int) (sign * num);
        }
    }

    public final String buildSequence(String str, int len) {
        return buildPrefixes(str, len);
    }

    /**
     * Only the ten ASCII digits count.
     */
    public final boolean isDigit(char ch) {
        return '0' == ch || '1' == ch || '2' == ch || '3' == ch || '4' == ch
                || '5' == ch || '6' == ch || '7' == ch || '8' == ch || '9' == ch;
    }

    /**
     * Builds the smallest digit string left after removing len digits. For example, "10200" with
     * len 1 picks 0, 2, 0 and 0, giving "0200", which is stripped to "200".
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
            // The next window starts right after the chosen digit, because minIndex is an offset
            // into sub.
            pos = pos + minIndex;
        }
        return stripLeadingZeros(sb.toString());
    }

    // Parses a leading signed integer, clamped to the int range; 0 if it cannot be parsed.
    public final int parseClamped(String str) {
        // Trims whitespace first, so surrounding spaces never stop the scan.
        char[] cds = str.trim().toCharArray();
        String s2 = "";
        // One leading sign is allowed; a second sign, or a sign after digits, ends collection.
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
            // Strings longer than 11 characters unsigned, or 12 with a minus, are clamped before
            // parsing and cannot overflow Long.parseLong.
            if (s2.startsWith("-")) {
                if (s2.length() > 12) {
                    return Integer.MIN_VALUE;
                }
            } else if (!s2.startsWith("-")) {
                if (s2.length() > 11) {
                    return Integer.MAX_VALUE;
                }
            }
            // An empty or sign-only s2 throws here; the exception is caught, so 0 is returned.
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


}
