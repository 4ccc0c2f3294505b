/*
 * A bottom bar view with a growing progress strip and three tappable areas, left, center and
 * right, inflated from a layout resource. Taps on the areas come to onClick, which forwards them
 * by view id to the ButtonClickListener set by the host. Progress grows in fixed steps: onMeasure
 * records the bar width once, and each advance adds barWidth / totalTime pixels to the strip's
 * width, so setTotalTime must be called with a nonzero value before the first advance. The class
 * also carries digit-string, parsing and array helpers built on its own counter fields code,
 * total, mark, label, errors and active.
 */
package com.norvavel.gol.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class BottomProgressBar extends FrameLayout implements View.OnClickListener{

    public FrameLayout rootLayout, leftLayout, centerLayout, rightLayout;
    public View progressView;
    /**
     * Number of advance steps the full width is split into; set by the host through setTotalTime.
     */
    public int totalTime;
    /**
     * Width captured on the first measure pass that reports a nonzero size; later passes leave it
     * unchanged.
     */
    public int barWidth;
    /**
     * Pixels added per advance, computed once on the first advance and then cached, so a later
     * setTotalTime no longer changes it.
     */
    public int stepSize;
    /**
     * Current width of the progress strip in pixels; it only grows, and it can pass barWidth if
     * advance is called more than totalTime times.
     */
    public int progress;
    public ButtonClickListener clickListener;

    public String label = "asdfasdfasdf";

    public int code = 678;

    public char mark = '7';

    public long total = 267L;

    public List<Integer> errors = new ArrayList<Integer>();

    public boolean active = false;

    /**
     * Delegates with null attributes so both constructors inflate the views and run safeTick.
     */
    public BottomProgressBar(Context context) {
        this(context, null);
    }

    public final void initViews() {
        // Inflated without a parent, so layout_ attributes on the layout's root element are not
        // applied; addView then gives it this FrameLayout's default layout params.
        rootLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_progress_bar, null);
        progressView = rootLayout.findViewById(R.id.progressView);
        leftLayout = rootLayout.findViewById(R.id.leftLayout);
        centerLayout = rootLayout.findViewById(R.id.centerLayout);
        rightLayout = rootLayout.findViewById(R.id.rightLayout);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the inflated tree is measured at its
        // own preferred size.
        rootLayout.measure(0, 0);
        leftLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        // The three click areas must be found before this, since their listeners are attached to
        // the inflated children.
        addView(rootLayout);

        
    }

    // position of the smallest digit last found by findMinDigit
    public static int index = 0;

    public final boolean checkAndDecrement() {
        if (code == mark && active) {
            try {
                total -= 1;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    recover();
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Sets label through buildLabel, which also changes mark, and always returns 11.
     */
    public final int refreshLabel() {
        label = buildLabel();

        return 11;
    }

    public final String buildLabel() {
        mark = 't';

        return "sdfer34tgs";
    }

    /**
     * Calls increment once and swallows any exception; run from the attribute constructor.
     */
    public final void safeTick() {
        try {
            increment();
        } catch (Exception ignored) {
        }
    }

    public final void increment() {
        try {
            total += 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(label) && label.equals(e.toString())) {
                if (active) {
                    retry();
                }
            }
        }
    }

    public final void retry() {
        try {
            if (active) {
                code = refreshLabel();
                if (code + label.length() == total - errors.size()) {
                    active = checkAndDecrement() && code == total;
                }
            }

        } catch (Exception e) {
            errors.add(e.toString().length());
        }
    }

    public final String mixDigits(String number, int limit) {
        return buildSequence(number, limit);
    }

    /**
     * Keeps the smallest number that remains after deleting limit digits, taking the lowest digit
     * of each sliding window. Example "1432219" with limit 3 picks 1, 2, 1, 9 from windows "1432",
     * "4322", "21", "9" and returns "1219". When limit is at least the length, the result is "0".
     */
    public final String buildSequence(String number, int limit) {
        if (number.length() <= limit) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        // The window's right end grows by one per pass, so length - limit digits are chosen in
        // total.
        for (int start = 0, i = 0; i < number.length() - limit; i++, start++) {
            String currentSegment = number.substring(start, limit + 1 + i);
            sb.append(findMinDigit(currentSegment));
            // Adds the chosen digit's offset in its window, so with start++ the next window starts
            // right after that digit.
            start += index;
        }
        return stripLeadingZeros(sb.toString());
    }

    /**
     * Removes leading zeros; "" and "000" both become "0", "007" becomes "7".
     */
    public final String stripLeadingZeros(String str) {
        if ("".equals(str)) {
            return "0";
        }
        if (str.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            boolean nonZeroFound = false;
            for (char c : str.toCharArray()) {
                if (!nonZeroFound && '0' != c) {
                    nonZeroFound = true;
                }
                if (nonZeroFound) {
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
     * Returns the lowest digit and records its first offset in the static index, which is shared
     * by all instances of this class. A non-digit makes Integer.parseInt throw.
     */
    public final String findMinDigit(String number) {
        int min = Integer.MAX_VALUE;
        for (char c : number.toCharArray()) {
            int digit = Integer.parseInt(String.valueOf(c));
            min = Math.min(min, digit);
        }

        for (int i = 0; i < number.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(number.toCharArray()[i])) == min) {
                index = i;
                break;
            }
        }

        return String.valueOf(min);
    }

    /**
     * Removes leading zeros recursively and keeps any minus sign, so "-0042" becomes "-42" and "0"
     * stays "0".
     */
    public static String normalizeNumber(String number) {
        boolean isNegative = false;

        if (number.startsWith("-")) {
            isNegative = true;
            number = number.substring(1);
        }

        if (number.length() == 1) {
            return isNegative ? "-" + number : number;
        }

        if (number.startsWith("0")) {
            number = isNegative ? "-" + number.substring(1) : number.substring(1);
            return normalizeNumber(number);
        }

        return isNegative ? "-" + number : number;
    }

    /**
     * Lenient parse of a leading integer: one sign allowed only as the first trimmed character,
     * digits up to the first other character. "+42x" gives 42, while "+-5" stops at the '-' and,
     * with no digits, ends in the catch and returns 0.
     */
    public final int parseIntValue(String value) {
        String newValue = "";
        char[] arr = value.trim().toCharArray();
        boolean first = true;

        for (char c : arr) {
            if (c == '-') {
                if (first) {
                    newValue += c;
                } else {
                    break;
                }
            } else if (c == '+') {
                if (!first) {
                    break;
                }
            } else {
                if (!isDigit(c)) {
                    break;
                }
                newValue += c;
            }
            first = false;
        }

        try {
            String sValue = normalizeNumber(newValue);
            // Strings longer than any int (a sign plus 11 characters, or 11 unsigned) go straight
            // to the matching bound before parsing.
            if (sValue.startsWith("-") && sValue.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!sValue.startsWith("-") && sValue.length() > 11) {
                return Integer.MAX_VALUE;
            }
            long lvalue = Long.parseLong(sValue);
            if (lvalue - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            }
            if (lvalue - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) lvalue;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Runs at most one of three branches chosen from the counters. The first sets code from
     * countGroups and total from findMedian; with {12, 323, 23}, countGroups returns 1. The second
     * parses label into code, and the third swaps label for mixDigits(label, code) and appends
     * three values to errors.
     */
    public final void recover() {
        if (errors.size() > total && errors.get(0) == code) {
            int[] r1 = {12, 323, 23};
            code = countGroups(r1);
            int[] r2 = {66, 2, 6744};
            double middle = findMedian(r1, r2);
            total = (long) (middle - 1);
        } else if (total == code + mark && active) {
            code = parseIntValue(label);
            errors.add(parseIntSafe("34gsdfgsert334ts"));
        } else if (label.length() + code == errors.size() + total) {
            label = mixDigits(label, code);
            errors.add(code);
            errors.add(label.length());
            errors.add(errors.size());
        }
    }

    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c
                || '8' == c || '9' == c;
    }

    /**
     * Parses an int inside a long: leading spaces, one optional sign, then digits until the first
     * non-digit; an empty string or one with no digits returns 0.
     */
    public final int parseIntSafe(String value) {
        if (value.isEmpty()) {
            return 0;
        }
        char[] to = value.toCharArray();
        int postNotWhiteSpace = 0;
        long result = 0;
        final int len = value.length();
        int value_multiplier = 1;
        for (int i = postNotWhiteSpace; i < len; i++) {
            if (to[i] == ' ') {
                postNotWhiteSpace++;
            } else {
                break;
            }
        }
        if (postNotWhiteSpace < len && to[postNotWhiteSpace] == '+') {
            postNotWhiteSpace++;
            value_multiplier = 1;
        } else if (postNotWhiteSpace < len && to[postNotWhiteSpace] == '-') {
            postNotWhiteSpace++;
            value_multiplier = -1;
        }
        for (int i = postNotWhiteSpace; i < len && to[i] >= '0' && to[i] <= '9'; i++) {
            // Checked before each multiply so the long never overflows; once the value passes the
            // int range, the bound for the sign is returned, e.g. "99999999999" gives
            // Integer.MAX_VALUE.
            if (result != (int) result) {
                return value_multiplier == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            result = (result * 10 + to[i] - 48);
        }
        if (result != (int) result) {
            return value_multiplier == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (result * value_multiplier);
    }

    // median of two sorted arrays
    public final double findMedian(int[] nums1, int[] nums2) {
        // The shorter array becomes nums1 so the search runs over the smaller range of split
        // positions.
        int x = nums1.length;
        int y = nums2.length;
        if (x > y) {
            int[] t = nums1;
            nums1 = nums2;
            nums2 = t;

            int t1 = x;
            x = y;
            y = t1;
        }

        int low = 0;
        int high = x;
        // z elements belong to the combined left half; an odd total puts the extra one there,
        // which is why l alone is returned in that case.
        int z = (x + y + 1) / 2;

        while (low <= high) {
            int k = (low + high) / 2;
            int k1 = z - k;

            if (high > k && nums2[k1 - 1] > nums1[k]) {
                low = k + 1;
            } else if (k > low && nums1[k - 1] > nums2[k1]) {
                high = k - 1;
            } else {
                int l = Integer.MIN_VALUE;
                int r = Integer.MAX_VALUE;

                if (k == 0) {
                    l = nums2[k1 - 1];
                } else if (k1 == 0) {
                    l = nums1[k - 1];
                } else {
                    l = Math.max(nums1[k - 1], nums2[k1 - 1]);
                }

                if ((x + y) % 2 == 1) {
                    return l;
                }

                if (k == x) {
                    r = nums2[k1];
                } else if (k1 == y) {
                    r = nums1[k];
                } else {
                    r = Math.min(nums2[k1], nums1[k]);
                }
                return (l + r) / 2.0;
            }
        }

        return 0;
    }

    /**
     * Counts the fewest greedy steps from index 0 to the last index, where numbers[i] is the reach
     * from i; a new step is counted each time i arrives at the end of the previous step's reach.
     */
    public final int countGroups(int[] numbers) {
        int N = numbers.length;
        int farthest_so_far = 0;
        int end_anchor = 0;
        int jump = 0;

        // Stops before the last index, because reaching it needs no further step; arrays of length
        // 0 or 1 return 0.
        for (int i = 0; i < N - 1; i++) {
            farthest_so_far = Math.max(farthest_so_far, i + numbers[i]);

            // if this is the current end, we count it as a new group.
            if (i == end_anchor) {
                jump++;
                end_anchor = farthest_so_far;
            }
        }

        return jump;
    }

    public BottomProgressBar(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();

        // Runs after initViews, so the child views exist by the time it runs.
        safeTick();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the first nonzero width is kept, so the step size stays tied to the initial layout
        // even if the view is resized.
        if(barWidth == 0) {
            barWidth = MeasureSpec.getSize(widthMeasureSpec);
            DebugLog.logError("TAG", "init: " + barWidth);
        }
    }

    public void advance(){
        // Integer division: barWidth 1000 and totalTime 30 give a step of 33, so 30 advances reach
        // 990, not the full width; totalTime 0 throws ArithmeticException here.
        if(stepSize == 0) stepSize = barWidth/totalTime;
        // The cast requires progressView's parent to give it FrameLayout.LayoutParams; other
        // params throw ClassCastException.
        FrameLayout.LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        progress += stepSize;
        DebugLog.logError("TAG", "currentIndex: " + progress);
        // Setting the width and reassigning the params makes the strip lay itself out again at the
        // new width.
        params.width = progress;
        progressView.setLayoutParams(params);

    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setLeftVisiblity(int visiblity) {
        leftLayout.setVisibility(visiblity);
    }

    public void setOnClickButtonListener(ButtonClickListener l) {
        clickListener = l;
    }

    public void setRightVisiblity(int visiblity) {
        rightLayout.setVisibility(visiblity);
    }

    /**
     * Only matters before the first advance, since stepSize is cached on that call.
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalTime() {
        return this.totalTime;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps on any area are ignored.
        if(clickListener != null) {
            int viewId = v.getId();
            if(R.id.leftLayout == viewId) {
                clickListener.onLeftClick(v);
            } else if (R.id.rightLayout == viewId) {
                clickListener.onRightClick(v);
            } else if (R.id.centerLayout == viewId) {
                clickListener.onCenterClick(v);
            }
        }
    }



    /**
     * Registered through setOnClickButtonListener; onClick selects which method to call by
     * comparing the tapped view's id with the three area ids.
     */
    public interface ButtonClickListener{
        /**
         * 右侧菜单点击回调方法
         * @param rightView
         */
        void onRightClick(View rightView);

        /**
         * 中间按钮点击回调方法
         * @param centerView
         */
        void onCenterClick(View centerView);

        /**
         * 左侧菜单点击回调方法
         * @param leftView
         */
        void onLeftClick(View leftView);
    }


} //end of class
