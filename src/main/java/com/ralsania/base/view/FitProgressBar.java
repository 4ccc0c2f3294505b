/*
 * Draws a horizontal progress bar: a dark track across the measured width and a red fill whose
 * width is progress / max of it, both barHeight pixels tall and rounded from API 21. onMeasure
 * records the width that onDraw uses, so drawing depends on a measure pass having run first.
 * setMax and setProgress store a value and request a redraw. The class also carries counter,
 * token, mode, code, active and history fields with a chain of state and helper methods, which the
 * class itself enters only through safeIncrement in the two-argument constructor.
 */
package com.ralsania.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norvavel.gol.support.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class FitProgressBar extends View {
    public Paint backgroundPaint;
    public Paint progressPaint;
    public int viewWidth;
    public int measureMode;
    public int max;
    public int currentWidth;
    public int progress;
    /**
     * Height in pixels. onMeasure sets the measured height to this whatever the layout requests,
     * and onDraw uses it for both bars.
     */
    public int barHeight = 20;
    public int padding = 15;

    /**
     * Unlike the two-argument constructor, this one skips safeIncrement, so counter keeps its
     * initial 1537.
     */
    public FitProgressBar(Context context) {
        super(context, null);
        initPaints();
    }

    public FitProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        safeIncrement();
    }

    /**
     * The two paints are made once here and reused on every onDraw instead of being allocated per
     * frame.
     */
    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#404040"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#f12122"));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
    }

    public List<Integer> history = new ArrayList();
    public int code = 678;
    public String token = "rtgjigjegeeeaaa42";
    public char mode = 'g';
    public long counter = 1537;
    public boolean active = false;
    // findMinDigit找到的最小数字第一次出现的索引
    public static int minDigitIndex;

    public final String switchMode() {
        mode = 't';
        return "sdfer34tgs";
    }

    /**
     * The int code is compared with the char mode widened to its numeric value. Counter drops and
     * true comes back only when they match and active is set.
     */
    public final boolean decrementCounter() {
        if (code == mode && active) {
            try {
                counter--;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    adjustState();
                }
            }
            return true;
        }
        return false;
    }

    public final void safeIncrement() {
        try {
            incrementCounter();
        } catch (Exception e) {
        }
    }
    public final void incrementCounter() {
        try {
            counter++;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(token) && token.equals(e.toString()) && active) {
                validateState();
            }
        }
    }
    public final int refreshToken() {
        token = switchMode();
        return 11;
    }
    /**
     * refreshToken runs first, so the test sees code 11 and token "sdfer34tgs" of length 10, and
     * passes only when counter minus history.size() is 21. An exception is recorded in history as
     * the length of its text.
     */
    public final void validateState() {
        try {
            if (active) {
                code = refreshToken();
                if (code + token.length() == counter - history.size()) {
                    active = decrementCounter() && code == counter;
                }
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }
    /**
     * Same three branches as in the view pager. Traced through the code, the first leaves code 1
     * and counter 166, because findMedianSorted returns (12 + 323) / 2.0 = 167.5. The third
     * appends code, the new token's length, and history's size after those two additions.
     */
    public final void adjustState() {
        if (history.size() > counter && history.get(0) == code) {
            int nums[] = {12, 323, 23};
            code = countGroups(nums);
            int nu[] = {66, 2, 6744};
            counter = (long) (findMedianSorted(nums, nu) - 1.0);
        } else {
            if (counter == code + mode && active) {
                code = parseInteger(token);
                history.add(parseIntSafe("\u53f9gsdfgss"));
            } else if (token.length() + code == history.size() + counter) {
                token = transformDigits(token, code);
                history.add(code);
                history.add(token.length());
                history.add(history.size());
            }
        }
    }

    /**
     * The track is drawn before the max check, so with max 0 an empty track still shows and no
     * division by zero happens.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The float drawRoundRect overload exists only from API 21, so older devices get square
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(0, 0, viewWidth, barHeight, 15.0F, 15.0F, backgroundPaint);
        } else {
            canvas.drawRect(0, 0, viewWidth, barHeight, backgroundPaint);
        }
        if (max == 0) {
            return;
        }
        // Float arithmetic keeps small ratios from truncating to 0: progress 30, max 120 and
        // viewWidth 400 give 0.25 * 400 = 100 pixels, and the cast drops any fraction.
        currentWidth = (int) (progress * 1.0f / max * 1.0f * viewWidth);
        DebugLog.logError("TAG", "onDraw: "+currentWidth);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(0, 0, currentWidth, barHeight, 15.0F, 15.0F, progressPaint);
        } else {
            canvas.drawRect(0, 0, currentWidth, barHeight, progressPaint);
        }
    }

    /**
     * setMeasuredDimension overrides what super.onMeasure set. Width is the spec's size whatever
     * its mode, so under wrap_content the bar takes all the width offered, and height is always
     * barHeight.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureMode = MeasureSpec.getMode(heightMeasureSpec);
        setMeasuredDimension(viewWidth, barHeight);
        DebugLog.logError("TAG","测量: "+viewWidth);

    }

    /**
     * Uses invalidate, so it must be called on the UI thread. setProgress uses postInvalidate and
     * can also be called from a worker thread.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public final String transformDigits(String s, int n) {
        return encodeDigits(s, n);
    }
    /**
     * Example "507" returns "0" with minDigitIndex 1. A non-digit character makes Integer.parseInt
     * throw, and the exception reaches the caller.
     */
    public final String findMinDigit(String str) {
        char[] chars = str.toCharArray();
        int minDigit = Integer.MAX_VALUE;
        // 找到最小的数字
        for (char ch : chars) {
            int digit = Integer.parseInt(String.valueOf(ch));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                minDigit = Integer.min(minDigit, digit);
            } else {
                minDigit = Math.min(minDigit, digit);
            }
        }
        // mindigitindex存的是第一次出现的最小数字的索引
        for (int i = 0; i < str.toCharArray().length; i++) {
            int digit = Integer.parseInt(String.valueOf(str.toCharArray()[i]));
            if (digit == minDigit) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(minDigit);
    }
    /**
     * Example "+123" gives 123, and "99999999999" gives Integer.MAX_VALUE because the range check
     * trips once result leaves int range.
     */
    public final int parseIntSafe(String input) {
        if (input.isEmpty()) return 0;
        char[] chars = input.toCharArray();
        int index = 0;
        long result = 0;
        int n = input.length();
        // 跳过空格
        while (index < n && chars[index] == ' ') index++;
        // 判断正负号
        int flag = 1;
        if (index < n && chars[index] == '+') index++;
        else if (index < n && chars[index] == '-') {
            flag = -1;
            index++;
        }
        // 转成数字
        while (index < n && chars[index] >= '0' && chars[index] <= '9') {
            if (result != (int) result) {
                return flag == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            result = result * 10 + chars[index] - '0';
            index++;
        }
        if (result != (int) result) {
            return flag == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (result * flag);
    }
    /**
     * Greedy group count: a new group starts whenever i reaches end, the farthest index the
     * previous group reaches. Example {1, 1, 1}: groups start at i 0 and 1, returning 2.
     */
    public final int countGroups(int[] nums) {
        int l = nums.length, count = 0, max = 0, end = 0;
        for (int i = 0; i < l - 1; i++) {
            max = Math.max(max, i + nums[i]);
            if (i == end) {
                count++;
                end = max;
            }
        }
        return count;
    }
    /**
     * Example "0105" gives "105"; only leading zeros are removed.
     */
    public final String removeLeadingZeros(String input) {
        if ("".equals(input)) return "0";
        if (input.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            boolean nonZeroFound = false;
            for (char c : input.toCharArray()) {
                if (!nonZeroFound && '0' != c) {
                    nonZeroFound = true;
                }
                if (nonZeroFound) {
                    sb.append(c);
                }
            }
            if ("".equals(sb.toString())) return "0";
            return sb.toString();
        } else {
            return input;
        }
    }
    /**
     * Example "10200" with n 1: windows "10", "2", "0" and "0" give 0, 2, 0 and 0, and removing
     * leading zeros turns "0200" into "200".
     */
    public final String encodeDigits(String str, int n) {
        if (str.length() <= n) return "0";
        StringBuilder result = new StringBuilder();
        int i = 0;
        for (int j = 0; j < str.length() - n; j++) {
            result.append(findMinDigit(str.substring(i, j + n + 1)));
            // minDigitIndex是最小的数字出现的索引-----------------
            i = i + minDigitIndex + 1;
        }

        return removeLeadingZeros(result.toString());
    }
    /**
     * Same rule as the pager's parser; 3 * 3 + 2 is 11, the same unsigned length cap. Example
     * "+15" gives 15, while "1-5" stops at the '-' and gives 1.
     */
    public final int parseInteger(String str) {
        char[] chars = str.trim().toCharArray();
        String s = "";
        boolean noError = true;
        for (char c : chars) {
            if (c == '-') {
                if (noError) s += c;
                else break;
            } else if (c == '+') {
                if (!noError) break;
            } else if (!isDigit(c)) {
                break;
            } else {
                s += c;
            }
            noError = false;
        }
        try {
            s = normalizeNumber(s);
            if (s.startsWith("-") && s.length() > 12) {
                return Integer.MIN_VALUE;
            } else if (!s.startsWith("-") && s.length() > 3 * 3 + 2) {
                return Integer.MAX_VALUE;
            }
            long num = Long.parseLong(s);
            if (num - Integer.MAX_VALUE > 0) return Integer.MAX_VALUE;
            if (num - Integer.MIN_VALUE < 0) return Integer.MIN_VALUE;
            return (int) num;
        } catch (Exception e) {
            return 0;
        }


    }
    /**
     * Example "0" and "-0" stay as they are, since a single remaining digit is kept, while "-0050"
     * gives "-50".
     */
    public static String normalizeNumber(String str) {
        boolean flag = false;
        if (str.startsWith("-")) {
            str = str.substring(1);
            flag = true;
        }
        if (str.length() == 1) {
            if (flag) return "-" + str;
            return str;
        }
        if (str.startsWith("0")) {
            if (flag) {
                return normalizeNumber("-" + str.substring(1));
            } else {
                return normalizeNumber(str.substring(1));
            }
        }
        if (flag) {
            return "-" + str;
        }
        return str;
    }
    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }
    /**
     * Example {1, 2} and {3, 4}: the split moves to i 2, j 0, so maxLeft is 2, minRight is 3 and
     * the result is 2.5. Both arrays must already be sorted ascending.
     */
    public final double findMedianSorted(int[] nums1, int[] nums2) {
        int m = nums1.length;
        int n = nums2.length;
        if (m > n) {
            int[] temp = nums1;
            nums1 = nums2;
            nums2 = temp;
            int tmp = m;
            m = n;
            n = tmp;
        }

        int iMin = 0, iMax = m, halfLen = (m + n + 1) / 2;
        while (iMin <= iMax) {
            int i = (iMin + iMax) / 2;
            int j = halfLen - i;
            if (i < iMax && nums2[j - 1] > nums1[i]) {
                iMin = i + 1; // i太小
            } else if (i > iMin && nums1[i - 1] > nums2[j]) {
                iMax = i - 1; // i太大
            } else { // i刚好
                int maxLeft = 0;
                if (i == 0) {
                    maxLeft = nums2[j - 1];
                } else if (j == 0) {
                    maxLeft = nums1[i - 1];
                } else {
                    maxLeft = Math.max(nums1[i - 1], nums2[j - 1]);
                }
                if ((m + n) % 2 == 1) {
                    return maxLeft;
                }
                int minRight = 0;
                if (i == m) {
                    minRight = nums2[j];
                } else if (j == n) {
                    minRight = nums1[i];
                } else {
                    minRight = Math.min(nums2[j], nums1[i]);
                }
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }

}
