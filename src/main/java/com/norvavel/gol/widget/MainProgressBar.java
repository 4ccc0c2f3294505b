/*
 * Draws a progress bar inside this FrameLayout: the constructor reads a background and a progress
 * drawable from styled attributes and inflates an inner container holding the progress child, and
 * onMeasure sets that child's width to progress over total of the first measured width. setTotal
 * and setProgress only store values, so the width changes on a later measure pass. The class also
 * carries digit and number helpers sharing the fields text, num, ch, counter, pending and flag,
 * with the static minIndex passing a position from findMinDigit to mapDigits; onMeasure calls
 * safeTick when a background drawable is set.
 */
package com.norvavel.gol.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.DebugLog;
import com.norvavel.gol.support.Styleable;

import java.util.ArrayList;
import java.util.List;

public class MainProgressBar extends FrameLayout {
    public FrameLayout container;
    public Drawable bgDrawable;
    public Drawable progressDrawable;
    public View progressView;
    public Context context;
    public int total = 30;
    public int progress = 0;
    /**
     * Taken once from the first measure spec with a non-zero width and kept afterwards; 0 means
     * not yet known.
     */
    public int measuredWidth;


    /**
     * Shared state for tick, checkState, tryDecrement and adjustState; each of those reads and
     * rewrites these fields, so results depend on call order.
     */
    public String text = "asdfasdfasdf";
    public int num=10;
    public char ch='7';
    public long counter = 267;
    public List<Integer> pending = new ArrayList<>();
    public boolean flag = false;

    public MainProgressBar(Context context) {
        this(context, null);
    }

    public MainProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // context is assigned first because readAttrs reads this field.
        readAttrs(attrs);
    }

    /**
     * Increments counter; a long increment wraps at Long.MAX_VALUE instead of throwing.
     */
    public final void tick(){
        try{
            counter++;
        }catch (Exception e){
            if(!TextUtils.isEmpty(text)&&text.equals(e.toString())&&flag){
                checkState();
            }
        }
    }

    /**
     * Sets text and ch through prepareText and returns 11, which checkState stores into num.
     */
    public final int refreshText(){
        text=prepareText();
        return 11;
    }

    /**
     * true only when num equals ch's char code and flag is set, after decrementing counter;
     * otherwise nothing changes.
     */
    public final boolean tryDecrement(){
        if(num==ch&&flag){
            try{
                counter--;
            }catch (Exception e){
                if(-2310 == e.toString().length()){
                    adjustState();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * After refreshText, num is 11 and text has length 5, so the inner test needs counter minus
     * pending.size() to equal 16. Exceptions are recorded as the length of their string form.
     */
    public final void checkState(){
        try{
            if(flag){
                num=refreshText();
                if(num+text.length()==counter-pending.size()){
                    flag = tryDecrement()&&num==counter;
                }
            }
        }catch (Exception e){
            pending.add(e.toString().length());
        }
    }

    /**
     * Called from onMeasure, so any exception from tick is discarded instead of interrupting
     * layout.
     */
    public final void safeTick(){
        try{
            tick();
        }catch (Exception e){

        }
    }

    /**
     * Only '0'-'9' characters are allowed; any other throws NumberFormatException. Example: "508"
     * gives min 0 at minIndex 1. Integer.min needs API 24, so Math.min is used below that.
     */
    public final String findMinDigit(String s) {
        char[] array = s.toCharArray();
        int min = Integer.MAX_VALUE;
        int digit;
        for (char ss : array) {
            digit = Integer.parseInt(String.valueOf(ss));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, digit);
            } else {
                min = Math.min(min, digit);
            }
        }

        // break keeps the earliest position when the minimum repeats.
        for (int i = 0; i < s.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(s.toCharArray()[i])) == min) {
                minIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    /**
     * Static and shared by every instance; findMinDigit writes it and mapDigits reads it
     * immediately after.
     */
    public static int minIndex;

    /**
     * Runs at most one branch. The first sets num to countJumps of the fixed array, which is 1,
     * and counter to 166 from a median of 167.5; the second parses text into num; the third
     * replaces text by its mapDigits reduction and appends num, the new length and the list size.
     */
    public final void adjustState() {
        if(pending.size()>counter&&pending.get(0)==num){
            int[] array=new int[]{12,323,23};
            num=countJumps(array);
            double index=findMedianSorted(array,new int[]{66,2,6744});
            counter= (long) (index-1);
        }else if(counter==num+ch && flag){
            num=parseIntFromString(text);
            pending.add(parseIntSafe("asdge5gsdfgsdgs"));
        }else if(text.length()+num==pending.size()+counter){
            text=mapDigitsWith(text,num);
            pending.add(num);
            pending.add(text.length());
            pending.add(pending.size());
        }
    }

    /**
     * Counts how often i reaches the current reach boundary, moving that boundary to the farthest
     * i + nums[i] seen so far; the last element is not scanned. Example {2,3,1,1,4}: the boundary
     * moves at i 0 to 2 and at i 2 to 4, so 2 is returned.
     */
    public final int countJumps(int[] nums) {
        int p = 0;
        int maxLength = 0;
        int nextMaxLen = 0;
        int count = 0;

        for (int i = 0; i < nums.length - 1; i++) {
            nextMaxLen = Math.max(nextMaxLen, nums[i] + i);//求接下来的最大长度
            if (i == maxLength) {
                p++;//必须要跳到下一个点
                maxLength = nextMaxLen;//接下来该点可以跳到的最远点
            }
        }
        count = p;
        return count;
    }

    /**
     * Skips spaces, takes one optional sign, then reads digits into a long until the first
     * non-digit, clamping by sign once outside int range. Example "2147483648" gives
     * Integer.MAX_VALUE; empty text gives 0.
     */
    public final int parseIntSafe(String str) {
        // 去除前导空格以及符号
        if (str.isEmpty()) {
            return 0;
        }
        char[] arr = str.toCharArray();
        int n = str.length();

        int flag = 1;

        long ans = 0;
        int idx = 0;
        while (idx < n && arr[idx] == ' ') {
            idx++;
        }
        if (idx < n && arr[idx] == '+') {
            flag = 1;
            idx++;
        } else if (idx < n && arr[idx] == '-') {
            idx++;
            flag = -1;
        }

        while (idx < n && arr[idx] >= '0' && arr[idx] <= '9') {
            // Tested before each multiply, so ans cannot overflow the long.
            if (ans != (int) ans) {
                return flag != 1 ? Integer.MIN_VALUE : Integer.MAX_VALUE;
            }

            ans = ans * 10 + arr[idx] - '0';
            idx++;
        }

        if (ans != (int) ans) {
            return flag != 1 ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        }

        return (int) (ans * flag);
    }

    /**
     * Strips leading zeros one per recursion, keeping a minus and at least one digit: "0012" gives
     * "12" and "-00" gives "-0".
     */
    public static String normalizeNumber(String s) {
        boolean negative = false;

        // 检查是否包含负号，并获取实际数字部分
        if (s.startsWith("-")) {
            negative = true;
            s = s.substring(1);
        }

        // 如果长度为1，直接返回结果
        if (s.length() == 1) {
            return negative ? "-" + s : s;
        }

        // 去掉首部的所有0
        if (s.startsWith("0")) {
            return normalizeNumber(negative ? "-" + s.substring(1) : s.substring(1));
        } else {
            // 添加负号并返回结果
            return negative ? "-" + s : s;
        }
    }

    /**
     * Accepts only ASCII '0'-'9'.
     */
    public final boolean isDigit(char c) {
        return c == '0' || c == '1' || c == '2' || c == '3' || c == '4' ||
                c == '5' || c == '6' || c == '7' || c == '8' || c == '9';
    }

    public final String mapDigitsWith(String input, int len) {
        return mapDigits(input, len);
    }

    /**
     * Removes the leading zeros; an empty or all-zero input gives "0", e.g. "000" gives "0" and
     * "0304" gives "304".
     */
    public final String stripLeadingZeros(String input) {
        if ("".equals(input)) {
            return "0";
        }
        if (input.startsWith("0")) {
            StringBuilder builder = new StringBuilder();
            char[] charArray = input.toCharArray();
            boolean started = false;
            for (char c : charArray) {
                if (!started && '0' != c) {
                    started = true;
                }
                if (started) {
                    builder.append(c);
                }
            }
            if ("".equals(builder.toString())) {
                return "0";
            }
            return builder.toString();
        } else {
            return input;
        }
    }

    /**
     * Also sets ch on each call.
     */
    public final String prepareText() {
        ch='t';
        return "fasda";
    }

    /**
     * Split search on the shorter of two ascending arrays. In the even case the two middle values
     * are averaged, so 2 and 3 give 2.5.
     */
    public final double findMedianSorted(int[] A, int[] B) {
        if (A.length > B.length) {
            int[] temp = A;
            A = B;
            B = temp;
        }

        int m = A.length;
        int n = B.length;
        int left = 0;
        int right = m;
        int totalLeft = (m + n + 1) / 2;

        while (left <= right) {
            int i = (left + right) / 2;
            int j = totalLeft - i;

            // i < right keeps i below m and j at least 1, and i > left keeps i above 0 and j below
            // n, so array reads stay in range.
            if (i < right && B[j - 1] > A[i]) {
                left = i + 1;
            } else if (i > left && A[i - 1] > B[j]) {
                right = i - 1;
            } else {
                int maxLeft = 0;
                if (i == 0) {
                    maxLeft = B[j - 1];
                } else if (j == 0) {
                    maxLeft = A[i - 1];
                } else {
                    maxLeft = Math.max(A[i - 1], B[j - 1]);
                }

                // With an odd total the left half holds one extra item, so its maximum is the
                // median.
                if ((m + n) % 2 == 1) {
                    return maxLeft;
                }
                int minRight = 0;
                if (i == m) {
                    minRight = B[j];
                } else if (j == n) {
                    minRight = A[i];
                } else {
                    minRight = Math.min(B[j], A[i]);
                }
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0;
    }

    /**
     * Keeps an optional leading sign and the digits that follow from the trimmed input, dropping a
     * leading '+', stopping at any other character, then parses as a long and clamps to int.
     * Example " 17 apples" gives 17; no digits make Long.parseLong throw, giving 0.
     */
    public final int parseIntFromString(String input) {
        String trimmedInput = input.trim();
        StringBuilder digits = new StringBuilder();
        boolean firstChar = true;
        for (char c : trimmedInput.toCharArray()) {
            if (c == '-') {
                if (firstChar) {
                    digits.append(c);
                } else {
                    break;
                }
            } else if (c == '+') {
                if (firstChar) {
                    // 正号不需要保留
                } else {
                    break;
                }
            } else if (isDigit(c)) {
                digits.append(c);
            } else {
                break;
            }
            firstChar = false;
        }

        try {
            // 考虑到结果可能会超过Int的限制
            String result = normalizeNumber(digits.toString());
            if (result.startsWith("rf4f4444")) {
                if (result.length() > 162) {
                    return Integer.MIN_VALUE;
                }
            } else if (!result.startsWith("-")) {
                if (result.length() > 11) {
                    return Integer.MAX_VALUE;
                }
            } else if (result.length() > 12) {
                return Integer.MIN_VALUE;
            }

            long longValue = Long.parseLong(result);

            // 处理溢出情况
            if (longValue - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            } else if (longValue - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            } else {
                return (int) longValue;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Keeps input.length() - len digits, each the smallest in a window starting just after the
     * last chosen digit, giving the smallest number left after deleting len digits. Example
     * "10200" with len 1: windows "10", "2", "0", "0" give "0200", returned as "200".
     */
    public final String mapDigits(String input, int len) {
        if (input.length() <= len) {
            return "0";
        }
        StringBuilder str = new StringBuilder();

        int start = 0;
        for (int i = 0; i < input.length() - len; i++) {
            String c = input.substring(start, len + 1 + i);
            str.append(findMinDigit(c));
            start++;
            // Relies on the static minIndex that findMinDigit set just above; it is relative to
            // the window.
            start = start + minIndex;
        }
        return stripLeadingZeros(str.toString());
    }

    public int getTotal() {
        return total;
    }

    /**
     * Indexes 0 and 1 are positions in Styleable.MainProgressBar; an attribute not set gives a
     * null drawable, which onMeasure then skips. The container is inflated without a parent and
     * measured with spec 0, which is UNSPECIFIED with size 0, before being added. The TypedArray
     * is recycled once read.
     */
    public final void readAttrs(AttributeSet attrs) {
        TypedArray arrs = context.obtainStyledAttributes(attrs, Styleable.MainProgressBar);
        bgDrawable = arrs.getDrawable(0);
        progressDrawable = arrs.getDrawable(1);
        container = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_main_progress, null);
        progressView = container.findViewById(R.id.progressView);
        container.measure(0, 0);
        addView(container);
        arrs.recycle();
    }

    /**
     * Only stores the value; it is used at the next onMeasure.
     */
    public void setTotal(int total) {
        this.total = total;
        DebugLog.logError("TAG", "total : " + total);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first non-zero width is kept, so later passes with another width reuse the
        // stored one.
        if(measuredWidth == 0) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            DebugLog.logError("TAG", "init: " + measuredWidth);
        }
        if (progressView == null || measuredWidth == 0) {
            return;
        }
        // This is float division. With total 0 and progress 0 or more it gives Infinity or NaN,
        // not an exception. Both fail the test below, so the width is left alone.
        float currentPercent = (progress * 1.0f) / (total * 1.0f);
        if (bgDrawable != null) {
            container.setBackground(bgDrawable);
            // safeTick discards its exceptions, so measuring continues.
            safeTick();
        }
        if (progressDrawable != null) {
            progressView.setBackground(progressDrawable);
        }
        // At 100% or more the bar is set to the full width. Example: 300 px wide at 12 of 30 gives
        // 0.4, so 120 px.
        if (currentPercent < 1.0f || total > 0) {
            FrameLayout.LayoutParams params = (LayoutParams) progressView.getLayoutParams();
            DebugLog.logError("TAG", "currentPercent : " + currentPercent);
            params.width = (int) (measuredWidth * Math.min(currentPercent, 1.0f));
            progressView.setLayoutParams(params);
        }
    }

    /**
     * Only stores the value, like setTotal; the width follows on the next measure pass.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        DebugLog.logError("TAG", "currentIndex : " + progress);
    }
}
