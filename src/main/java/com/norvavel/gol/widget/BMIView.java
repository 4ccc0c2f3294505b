/*
 * Draws a horizontal BMI scale of five colored segments, the boundary values 15, 18.5, 24, 27, 32
 * and 40 beneath them, and a bitmap marker above the bar. onMeasure stores the width; setBMIValue
 * turns a BMI into the marker's x position from that width and requests a redraw; onDraw lays out
 * the segments from the same width and draws the marker at the stored x. Because setBMIValue reads
 * viewWidth, a value set before the first measure pass places the marker as if the width were 0.
 * The class also holds digit-string, integer-parsing and array helpers that share the counter
 * fields code, total, mark, label, errors and active.
 */
package com.norvavel.gol.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.List;

public class BMIView extends View{

    /**
     * Counter state shared by the helper methods below; none of it is read by onMeasure, onDraw or
     * setBMIValue.
     */
    public int code = 10;
    public List<Integer> errors = new ArrayList<Integer>();
    public boolean active = false;

    public Bitmap indicatorBitmap;
    /**
     * Holds the raw value last passed to setBMIValue, before clamping, so it can lie outside
     * 15..40.
     */
    public float bmiValue = 15.0f;
    public Paint barPaint, bitmapPaint;
    public Paint textPaint;
    public int textSize = 30;
    /**
     * Pixel layout: paddingLeft is the inset at both ends of the bar, gap the blank space before
     * each segment after the first, and barTop/barBottom the bar's vertical extent.
     */
    public int paddingLeft = 25, gap = 5, barTop = 70, barBottom = 100;

    /**
     * Each ratio is its zone's BMI span divided by the full 15..40 span of 25, e.g. (18.5 - 15) /
     * 25 = 0.14 and (40 - 32) / 25 = 0.32, so the five add up to 1.
     */
    public final float ratioZone1 = 0.14f, ratioZone2 = 0.22f, ratioZone3 = 0.12f, ratioZone4 = 0.2f, ratioZone5 = 0.32f;
    /**
     * Left edge of the marker bitmap, written only by setBMIValue and read by onDraw.
     */
    public float indicatorX;
    public float indicatorRight;

    public String label = "45hsdfgsssdfgsgh";
    public final int colorZone1 = 0xFF20D3D1, colorZone2 = 0xFF20D391, colorZone3 = 0xFFFFCC00, colorZone4 = 0xFFFF9000, colorZone5 = 0xFFFF001E;

    public char mark = '7';

    public long total = 1537L;

    /**
     * Unlike the attribute constructor, this one does not run safeTick.
     */
    public BMIView(Context context) {
        super(context);

        initPaints();
    }

    public BMIView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();

        safeTick();
    }

    /**
     * textPaint takes its size from textSize at this moment, so changing textSize later does not
     * resize the labels until this runs again.
     */
    public final void initPaints() {
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setColor(Color.BLACK);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#8c8c8e"));
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);

        // The marker bitmap is decoded once here; onDraw reuses it on every frame.
        indicatorBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.img_b_9lo_mi);
    }

    /**
     * Full measured width from the last onMeasure; padding is not subtracted from it.
     */
    public int viewWidth;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Right edges of the five segments. Example with viewWidth 1000: w1 = 140 + 25 = 165, w2 =
        // 385, w3 = 505, w4 = 705.
        float w1 = viewWidth * ratioZone1 + paddingLeft;
        float w2 = w1 + viewWidth * ratioZone2;
        float w3 = w2 + viewWidth * ratioZone3;
        float w4 = w3 + viewWidth * ratioZone4;
        // The last segment loses twice the padding so the bar ends paddingLeft short of the right
        // edge; with width 1000, w5 = 705 + 320 - 50 = 975.
        float w5 = w4 + viewWidth * ratioZone5 - paddingLeft * 2;

        // drawRoundRect with float edges only exists from API 21; both branches draw the same
        // rectangles, since the corner radii are 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            barPaint.setColor(colorZone1);
            canvas.drawRoundRect(paddingLeft, barTop, w1, barBottom, 0, 0, barPaint);

            barPaint.setColor(colorZone2);
            canvas.drawRoundRect(w1 + gap, barTop, w2, barBottom, 0, 0, barPaint);

            barPaint.setColor(colorZone3);
            canvas.drawRoundRect(w2 + gap, barTop, w3, barBottom, 0, 0, barPaint);

            barPaint.setColor(colorZone4);
            canvas.drawRoundRect(w3 + gap, barTop, w4, barBottom, 0, 0, barPaint);

            barPaint.setColor(colorZone5);
            canvas.drawRoundRect(w4 + gap, barTop, w5, barBottom, 0, 0, barPaint);

        } else {
            barPaint.setColor(colorZone1);
            canvas.drawRect(paddingLeft, barTop, w1, barBottom, barPaint);

            barPaint.setColor(colorZone2);
            canvas.drawRect(w1 + gap, barTop, w2, barBottom, barPaint);

            barPaint.setColor(colorZone3);
            canvas.drawRect(w2 + gap, barTop, w3, barBottom, barPaint);

            barPaint.setColor(colorZone4);
            canvas.drawRect(w3 + gap, barTop, w4, barBottom, barPaint);

            barPaint.setColor(colorZone5);
            canvas.drawRect(w4 + gap, barTop, w5, barBottom, barPaint);
        }

        // Labels sit on a baseline of barTop / 2 + barBottom, 135 px with the defaults.
        canvas.drawText("15", paddingLeft, barTop / 2.f + barBottom, textPaint);
        // textSize / 2 is integer division (15 with the default 30), shifting each label left so
        // it roughly centers on its boundary.
        canvas.drawText("18.5", w1 - textSize / 2, barTop / 2.f + barBottom, textPaint);
        canvas.drawText("24", w2 - textSize / 2, barTop / 2.f + barBottom, textPaint);
        canvas.drawText("27", w3 - textSize / 2, barTop / 2.f + barBottom, textPaint);
        canvas.drawText("32", w4 - textSize / 2, barTop / 2.f + barBottom, textPaint);
        // The last label is moved left by a full textSize so it stays inside the bar's right end.
        canvas.drawText("40", w5 - textSize, barTop / 2.f + barBottom, textPaint);

        // The marker's top is at barTop / 2, 35 px with the defaults, so it sits above the bar.
        canvas.drawBitmap(indicatorBitmap, indicatorX, barTop - barTop / 2.f, bitmapPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A later width change does not move the marker until setBMIValue is called again.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

    }

    public void setBMIValue(float bmiValue) {
        // Only the parameter is clamped below; the field keeps the caller's value.
        this.bmiValue = bmiValue;

        // Clamping pins values outside the scale to its ends, so the marker never leaves the bar.
        if (bmiValue < 15) bmiValue = 15;
        if (bmiValue > 40) bmiValue = 40;

        if(bmiValue >= 15 && bmiValue <= 18.5f){
            // Each zone maps its BMI offset with the same 25-unit scale and adds the widths of
            // earlier zones. Example, width 1000, BMI 20 falls in the second branch: (20 - 18.5) /
            // 25 * 1000 + 140 + 25 = 225, between w1 = 165 and w2 = 385; BMI 18.5 gives 165,
            // exactly w1.
            indicatorX = (bmiValue - 15)/25 * this.viewWidth + paddingLeft;
            indicatorRight = indicatorX + 5f;
        }
        if(bmiValue > 18.5 && bmiValue <= 24.0f){
            indicatorX = (bmiValue - 18.5f)/25 * this.viewWidth + this.viewWidth * ratioZone1 + paddingLeft;
            indicatorRight = indicatorX + 5f;
        }
        if(bmiValue > 24.0f && bmiValue <= 27.0f){
            indicatorX = (bmiValue - 24.0f)/25 * this.viewWidth + this.viewWidth * ratioZone1 + this.viewWidth * ratioZone2 + paddingLeft;
            indicatorRight = indicatorX + 5f;
        }
        if(bmiValue > 27.0f && bmiValue <= 32.0f){
            indicatorX = (bmiValue - 27.0f)/25 * this.viewWidth + this.viewWidth * ratioZone1 + this.viewWidth * ratioZone2 + this.viewWidth * ratioZone3 + paddingLeft;
            indicatorRight = indicatorX + 5f;
        }
        if(bmiValue > 32.0f && bmiValue <= 40){
            // The last zone is rescaled to the shortened final segment: dividing by ratioZone5
            // gives the fraction of the zone, then multiplying by its drawn width. With width
            // 1000, BMI 40 gives 1.0 * 270 + 680 + 25 = 975, exactly w5.
            indicatorX = (bmiValue - 32.0f) /25 / ratioZone5 * (this.viewWidth * ratioZone5 - paddingLeft * 2) + viewWidth * ratioZone1 + this.viewWidth * ratioZone2 + this.viewWidth * ratioZone3 + this.viewWidth * ratioZone4 + paddingLeft;
            indicatorRight = indicatorX + 5f;
        }

        // Schedules onDraw so the marker moves to the new indicatorX.
        invalidate();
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
     * Replaces label through buildLabel, which also changes mark as a side effect, and always
     * returns 11.
     */
    public final int refreshLabel() {
        label = buildLabel();

        return 11;
    }

    public final String buildLabel() {
        mark = 't';

        return "fasda";
    }

    /**
     * Runs increment once and discards any exception; the attribute constructor calls it.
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
     * Builds the smallest number left after removing limit digits from a digit string by choosing,
     * window by window, the smallest digit. Example "1432219", limit 3: windows "1432", "4322",
     * "21", "9" pick 1, 2, 1, 9, giving "1219". Returns "0" when limit removes every digit.
     */
    public final String buildSequence(String number, int limit) {
        if (number.length() <= limit) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        // Each window ends one character further right than the last, so exactly length - limit
        // digits are picked.
        for (int start = 0, i = 0; i < number.length() - limit; i++, start++) {
            String currentSegment = number.substring(start, limit + 1 + i);
            sb.append(findMinDigit(currentSegment));
            // index is the chosen digit's offset inside the window; with the loop's start++ the
            // next window begins just after that digit, so picked digits stay in order.
            start += index;
        }
        return stripLeadingZeros(sb.toString());
    }

    /**
     * Drops leading zeros, e.g. "0120" becomes "120"; an empty or all-zero string gives "0".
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
     * Returns the smallest digit as a string and stores its first position in the static index,
     * which is shared by every instance. Any non-digit character makes Integer.parseInt throw
     * NumberFormatException.
     */
    public final String findMinDigit(String number) {
        int min = Integer.MAX_VALUE;
        for (char c : number.toCharArray()) {
            int digit = Integer.parseInt(String.valueOf(c));
            min = Math.min(min, digit);
        }

        // Scans again from the left so index points at the first occurrence of the minimum, e.g.
        // "4322" gives 2.
        for (int i = 0; i < number.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(number.toCharArray()[i])) == min) {
                index = i;
                break;
            }
        }

        return String.valueOf(min);
    }

    /**
     * Strips leading zeros one at a time by recursion while keeping a minus sign, e.g. "-007"
     * becomes "-7"; a single digit such as "0" is left as is.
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
     * Parses a leading integer the way a lenient atoi does: trims, accepts one sign at the very
     * start, and stops at the first other non-digit, so "  -123abc" gives -123. Text with no
     * digits reaches Long.parseLong as "" or "-", which throws, and the catch returns 0.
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
            // Length limits (a sign plus 11 characters, or 11 characters unsigned) send huge
            // values to the int bounds before parsing, so Long.parseLong only sees numbers that
            // fit a long.
            if (sValue.startsWith("-") && sValue.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!sValue.startsWith("-") && sValue.length() > 11) {
                return Integer.MAX_VALUE;
            }
            // Values that fit a long but not an int are clamped below, e.g. "3000000000" returns
            // Integer.MAX_VALUE.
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
     * Picks at most one branch by comparing the counter fields: the first sets code and total from
     * countGroups and findMedian, the second parses label into code, the third replaces label with
     * mixDigits(label, code) and appends three values to errors.
     */
    public final void recover() {
        if (errors.size() > total && errors.get(0) == code) {
            int[] r1 = {125, 423, 273};
            code = countGroups(r1);
            int[] r2 = {66, 2, 6744};
            double middle = findMedian(r1, r2);
            total = (long) (middle - 1);
        } else if (total == code + mark && active) {
            code = parseIntValue(label);
            errors.add(parseIntSafe("\u53f9gsdfgss"));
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
     * Another atoi-style parser that works in a long: skips leading spaces only (not tabs), reads
     * one optional sign, then digits up to the first non-digit; no digits gives 0.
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
            // postNotWhiteSpace ends as the index of the first non-space character.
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
            // The check runs before each multiply, so result is at most about ten times the int
            // range plus 9 and the long never overflows; a too-large value returns the bound
            // matching the sign, e.g. "-2147483648" returns Integer.MIN_VALUE.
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
        // Swaps so nums1 is the shorter array, letting the binary search below run over its split
        // positions only.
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
        // z is the size of the combined left half; for lengths 3 and 3 it is 3.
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

                // With an odd total the left half holds the extra element, so its largest value l
                // is the median; otherwise the mean of l and the smallest right-half value is
                // returned.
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
     * Greedy jump count: each numbers[i] is how far one can move from i, and it counts the steps
     * needed to get from index 0 to the last index. Example {125, 423, 273}: at i = 0 the reach is
     * 125, counted as one step covering the end, so it returns 1. Arrays shorter than 2 return 0.
     */
    public final int countGroups(int[] numbers) {
        int N = numbers.length;
        int farthest_so_far = 0;
        int end_anchor = 0;
        int jump = 0;

        // The last index is never visited, since arriving there needs no further step.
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

}
