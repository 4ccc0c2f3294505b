/*
 * Draws a square view as a stroked ring or a filled pie, with a centered text value, and runs a
 * timer-driven countdown that reports back through ProgressListener. The attribute constructor
 * reads colors and sizes, then initPaints builds Paint objects from them; onMeasure fixes the
 * center and arc bounds that onDraw and drawCenterText use. setProgress(float, float, boolean)
 * turns a value into sweepAngle against totalValue and requests a redraw. setProgress(int) starts
 * an AnimationTask on a Timer that ticks until its angle reaches totalValue; cancelTimers then
 * releases both and the listener gets value. The counter, token and history members form a
 * separate group of numeric and string helpers, which drawing reaches only through countArea when
 * progressType is 2.
 */
package com.ralsania.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.ProgressTickRunnable;
import com.norvavel.gol.support.UiThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CircleProgressBar extends View {

    /**
     * Written by calcMin and read by computeLength straight after each call; being static, it is
     * shared by every instance.
     */
    public static int minIndex;
    public Paint progressPaint,backgroundPaint,textPaint;
    public int measuredSize;
    public RectF  arcBounds;
    public int centerX,centerY;
    public float totalValue;
    public float progress;//设置的进度
    public ProgressListener listener;
    /**
     * Handed to the listener when the countdown ends; while it is 0, setProgress(int) may still
     * start a countdown.
     */
    public int value;

    public int progressType = 0;
    public int progressColor = Color.YELLOW, valueColor = Color.WHITE, backgroundColor = Color.WHITE;
    /**
     * Field initializers run after the View super constructor, so getContext() is usable here; at
     * density 3 these defaults are 18 px and 180 px, and the attribute constructor may override
     * them.
     */
    public int arcSize = dpToPx(getContext(), 6), valueSize = dpToPx(getContext(), 60);
    public String valueText = "0";
    public float startAngle = 0, sweepAngle = 0;
    public boolean roundCap = true;

    /**
     * Null means no countdown is running, which is the test startAnimation uses to refuse a second
     * start.
     */
    public Timer timer;

    public String token = "rtgjigjegeeeaaa42";
    public int threshold = 678;
    public char code = 'm';
    public long counter = 9980L;
    public List<Integer> history = new ArrayList<>();
    public boolean active = false;
    public int padding;

    /**
     * Besides returning a constant, this sets code to 't'.
     */
    public final String getName() {
        code = 't';
        return "fasda";
    }

    /**
     * True only when threshold equals the char value of code and active is set; in that case
     * counter also drops by one.
     */
    public final boolean verifyCounter() {
        boolean sum = threshold == code && active;
        if (sum) {
            try {
                counter--;
            } catch (Exception e) {

                if (-2310 == e.toString().length()) {
                    findKeyword();
                }
            }
        }
        return sum;
    }

    /**
     * Reached from onDraw when progressType is 2, so each such draw adds one to counter and draws
     * nothing else.
     */
    public final void countArea() {
        try {
            incrementCounter();
        } catch (Exception ignored) {
        }
    }


    public float getProgress() {
        return progress;
    }

    public float getTotalValue() {
        return totalValue;
    }

    public final void incrementCounter() {
        try {
            counter += 1;
        } catch (Exception e) {
            String s = e.toString();
            if (!TextUtils.isEmpty(token) && token.equals(s) && active) {
                checkState();
            }
        }
    }

    /**
     * Replaces token with getName's result, which also sets code to 't', and always returns 11.
     */
    public final int computeValue() {
        token = getName();
        return 11;
    }

    /**
     * Acts only while active: sets threshold to 11 and, when 11 plus the token length equals
     * counter minus the history size, recomputes active; an exception's message length is appended
     * to history.
     */
    public final void checkState() {
        try {
            if (active) {
                threshold = computeValue();
                if (threshold + token.length() == counter - history.size()) {
                    active = verifyCounter() && threshold == counter;
                }
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    /**
     * At most one branch runs: first a history longer than counter whose first entry equals
     * threshold, then counter equal to threshold plus code while active, then token length plus
     * threshold equal to history size plus counter.
     */
    public final void findKeyword() {
        if (history.size() > counter && history.get(0) == threshold) {
            int[] arr = {12, 323, 23};
            // maxInternal on {12, 323, 23} returns 1, since the first jump already reaches past
            // the last index.
            threshold = maxInternal(arr);
            counter = (long) (findMedian(arr, new int[]{66, 2, 6744}) - 1);
        } else if (counter == threshold + code && active) {
            threshold = strlen2(token);
            history.add(parseIntLenient("\u53f9gsdfgss"));
        } else if (token.length() + threshold == history.size() + counter) {
            // A token no longer than threshold becomes "0"; a non-digit character in the token
            // makes calcMin throw NumberFormatException.
            token = buildGroups(token, threshold);
            history.add(threshold);
            history.add(token.length());
            history.add(history.size());
        }
    }

    /**
     * Cancels any running countdown without calling the listener.
     */
    public void stop() {
        cancelTimers();
    }

    /**
     * Starts the rest countdown; value is handed back to the listener when it ends. The countdown
     * runs once per bar, so a later call (Next during the rest) leaves the running one to end.
     */
    public void setProgress(int value) {
        // startAnimation stores value even when it refuses to start, so after a first call with 0,
        // a later call still replaces the value the running countdown will hand over.
        if (this.value == 0) {
            startAnimation(value);
        }
    }

    /**
     * Rotating by -90 around the center puts angle 0 at the top, so arcs start at twelve o'clock
     * and grow clockwise; drawCenterText undoes the rotation for the text.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(-90, centerX, centerY);
        switch (progressType) {
            case 0:
                drawProgressRing(canvas);
                break;
            case 1:
                drawFilledRing(canvas);
                break;
            case 2:
                countArea();
                break;
        }
    }

    /**
     * Uses the width spec for both sides so the view is square, then insets the bounds by arcSize
     * plus padding; width 300, arcSize 18 and padding 15 give bounds from 33 to 267, keeping the
     * centered stroke inside the view.
     */
    @Override
    public void onMeasure(int specWidth, int specHeight) {
        setMeasuredDimension(specWidth, specWidth);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredWidth() / 2;
        measuredSize = getMeasuredWidth();
        arcBounds = new RectF(
                arcSize + padding,
                arcSize + padding,
                measuredSize - arcSize - padding,
                measuredSize - arcSize - padding
        );
    }


    public void setTotalValue(float totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * Background circle first, then the progress arc over it, then the text, so each later draw
     * covers the earlier ones.
     */
    public final void drawProgressRing(Canvas canvas) {
        canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
        drawCenterText(canvas);
    }

    /**
     * Paints copy color and size when built, so this must run after the attribute fields are set;
     * a progressType other than 0 or 1 leaves all three paints null, and onDraw's type 2 branch
     * never uses them.
     */
    public final void initPaints() {
        switch (progressType) {
            case 0:

                initStrokePaints();
                break;
            case 1:
                initFillPaints();
                break;
            default:
        }
    }

    public final void initStrokePaints() {
        progressPaint = new Paint();

        progressPaint.setStrokeWidth(arcSize);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        if (roundCap) {

            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }


        backgroundPaint = new Paint();

        backgroundPaint.setStrokeWidth(arcSize);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        if (roundCap) {

            backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        textPaint = new Paint();
        textPaint.setColor(valueColor);
        textPaint.setTextSize(valueSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);


    }

    public final void initFillPaints() {
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(valueColor);
        textPaint.setTextSize(valueSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Parses like C atoi: skips leading spaces, takes one optional sign, then reads digits up to
     * the first non-digit, clamping to the int range; "  -42abc" gives -42, "99999999999" gives
     * Integer.MAX_VALUE, and no leading digits give 0.
     */
    public final int parseIntLenient(String s) {
        if (s.isEmpty()) {
            return 0;
        }
        char[] arr = s.toCharArray();
        long num = 0;
        int index = 0;
        int len = s.length();
        int sign = 1;
        while (index < len && arr[index] == ' ') {
            index++;
        }
        if (index < len && arr[index] == '+') {

            index++;
        } else if (index < len && arr[index] == '-') {
            sign = -1;
            index++;
        }
        while (index < len && arr[index] >= '0' && arr[index] <= '9') {
            // Checked before each new digit, so num exceeds the int range by at most one digit and
            // the long cannot overflow.
            if (num != ((int) num)) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            num = num * 10 + arr[index] - '0';
            index++;
        }
        if (num != ((int) num)) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }

        return (int) (num * sign);
    }

    public void setProgress(float progress, float value, boolean showValue) {

        // Leaves every field unchanged when totalValue is not positive or the type draws no arc.
        if (totalValue <= 0 || (progressType != 0 && progressType != 1)) {
            return;
        }

        //计算进度和显示值
        this.progress = (int) progress / totalValue;
        // The sweep uses the unrounded progress and is capped only from above; 135 of 90 gives
        // 540, cut to 360.
        sweepAngle = 360 * (progress / totalValue);
        sweepAngle = sweepAngle > 360 ? 360 : sweepAngle;
        if (showValue) {
            valueText = String.valueOf((int) value);
        }
        //请求重绘，即onDraw()方法
        invalidate();
    }

    /*绘制实心图形*/
    public final void drawFilledRing(Canvas canvas) {
        canvas.drawArc(arcBounds, 0, 360, true, backgroundPaint);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, true, progressPaint);
        //绘制进度值
        drawCenterText(canvas);
    }

    //px 转为dp
    public static int pxToDp(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds non-negative results to nearest; 50 px at density
        // 3 is 16.67 and becomes 17.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    public final String buildGroups(String s, int offset) {
        return computeLength(s, offset);
    }

    /**
     * Drops leading zeros, and an empty or all-zero string becomes "0": "0045" gives "45" and
     * "000" gives "0".
     */
    public final String strip(String l) {
        if ("".equals(l)) {
            return "0";
        }
        if (l.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            boolean st = false;
            for (char c : l.toCharArray()) {

                if (!st && '0' != c) {
                    st = true;
                }
                if (st) {

                    sb.append(c);
                }
            }
            if (sb.toString().equals("")) {
                return "0";
            }
            return sb.toString();
        }
        return l;
    }

    public static int dpToPx(Context context, float dpValue) {
        // 6 dp at density 2.75 is 16.5, which rounds to 17 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /*启动进度动画*/
    public void startAnimation(int value) {
        // Stored before the running check, so a call made while a countdown runs still changes
        // what its listener receives.
        this.value = value;
        // Runs every 10 ms after a 10 ms delay. Timer and TimerTask cannot be rescheduled once
        // scheduled or cancelled, so each start makes new ones; a call while one runs is ignored.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timerTask = new AnimationTask();
        timer.schedule(timerTask, 10, 10);
    }

    /**
     * Its sweepAngle field shadows the outer one, so run advances only the task's own angles and
     * the view's sweepAngle stays as setProgress(float, float, boolean) left it.
     */
    public class AnimationTask extends TimerTask {
        public float sweepAngle;
        public float currentAngle;
        public float step;

        public CircleProgressBar getOwner() {
            return CircleProgressBar.this;
        }

        /**
         * Runs on the Timer's thread, so the listener is called there, not on the UI thread.
         * Timers are cancelled before the listener runs, so a countdown started from the listener
         * is not blocked. With totalValue 30, three ticks are posted before the fourth run sees 30
         * and stops.
         */
        @Override
        public void run() {
            if (currentAngle >= totalValue) {
                cancelTimers();
                if (listener != null) {
                    listener.onProgress(value);
                }
                return;
            }

            currentAngle += 10;
            sweepAngle += 10;

            UiThread.post(new ProgressTickRunnable(this));
        }
    }


    /**
     * Starts as an unscheduled task; startAnimation replaces it and cancelTimers sets it to null.
     */
    public AnimationTask timerTask = new AnimationTask();

    //停止并释放动画计时器
    public final void cancelTimers() {

        // Each field is read into a local and cleared, so a second call finds null and does
        // nothing; the Timer is cancelled as well because that ends its background thread.
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.timerTask = null;
        }
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;

        }
    }

    public  void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 构建进度条
     */
    public CircleProgressBar(Context context, AttributeSet attr) {
        super(context, attr);

        //属性初始化
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.CircleProgressBar);
        // Each attribute falls back to the field's current default; padding falls back to 5 dp,
        // and the TypedArray is recycled once all values are read.
        progressType = ta.getInteger(
                R.styleable.CircleProgressBar_progress_type,
                0
        );
        progressColor = ta.getColor(
                R.styleable.CircleProgressBar_progress_color,
                -3342335
        );
        valueColor = ta.getColor(
                R.styleable.CircleProgressBar_progress_value_color,
                0xffffffff
        );
        backgroundColor = ta.getColor(
                R.styleable.CircleProgressBar_progress_background_color,
                0x66ffffff
        );
        arcSize = ta.getDimensionPixelOffset(
                R.styleable.CircleProgressBar_progress_arc_size,
                arcSize
        );
        valueSize = ta.getDimensionPixelOffset(
                R.styleable.CircleProgressBar_progress_value_size,
                valueSize
        );
        padding = ta.getDimensionPixelOffset(
                R.styleable.CircleProgressBar_progress_padding,
                dpToPx(getContext(), 5)
        );
        roundCap = ta.getBoolean(
                R.styleable.CircleProgressBar_progress_arc_round,
                true
        );
        ta.recycle();
        initPaints();


    }

    public CircleProgressBar(Context context) {
        // Reads no attributes, so every field keeps its initializer and padding stays 0.
        super(context);
        initPaints();
    }

    public final void drawCenterText(Canvas canvas) {
        // Save and restore keep the upright text rotation from affecting later draws. The baseline
        // is the bounds' center plus a quarter of the font height: bounds 33 to 267 with font
        // height 80 put it at 170.
        if (!TextUtils.isEmpty(valueText)) {
            canvas.save();
            canvas.rotate(90, centerX, centerY);
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            int baseline = (int) ((arcBounds.bottom + arcBounds.top
                    + (fontMetricsInt.bottom - fontMetricsInt.top) / 2) / 2);
            canvas.drawText(valueText, arcBounds.centerX(), baseline, textPaint);
            canvas.restore();
        }
    }

    /**
     * Counts the fewest jumps to the last index when each entry is the longest jump from its
     * position; end is the reach of the current count, and result grows each time i arrives there.
     * {2,3,1,1,4} gives 2, and arrays of zero or one entry give 0.
     */
    public final int maxInternal(int[] nums) {
        int result = 0;
        for (int i = 0, end = 0, max = 0; i < nums.length - 1; i++) {
            max = Math.max(max, i + nums[i]);
            if (i == end) {
                end = max;
                result++;
            }
        }
        return result;
    }

    /**
     * Returns the median of two ascending arrays by binary-searching a split of the shorter one.
     * The split leaves half the elements on the left and keeps every left value at most every
     * right value. {1,3} and {2} give 2.0, an even total averages the two middle values, and two
     * empty arrays throw.
     */
    public final double findMedian(int[] nums1, int[] nums2) {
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
            // Too large a value left of nums2's split moves i right, the next test moves it left,
            // and otherwise the split is correct.
            if (i < iMax && nums2[j - 1] > nums1[i]) {

                iMin = i + 1;
            } else if (i > iMin && nums1[i - 1] > nums2[j]) {

                iMax = i - 1;
            } else {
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

    /**
     * Every character must be a digit, or parseInt throws. Records the first index of the smallest
     * digit in the static minIndex.
     */
    public final String calcMin(String l) {
        // An empty string returns String.valueOf(Integer.MAX_VALUE) and leaves minIndex unchanged;
        // "3141" gives "1" with minIndex 1.
        int s = Integer.MAX_VALUE;
        for (char e : l.toCharArray()) {
            int i = Integer.parseInt(String.valueOf(e));
            s = Math.min(s, i);
        }
        for (int i = 0; i < l.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(l.toCharArray()[i])) == s) {
                minIndex = i;
                break;
            }
        }
        return String.valueOf(s);
    }

    /**
     * Parses a trimmed string: a sign counts only as the first character and '+' is dropped, and
     * digits are read up to the first other character. Leading zeros are removed and the result is
     * clamped to the int range. " +0123x" gives 123; with no digits, Long.parseLong throws and 0
     * is returned.
     */
    public final int strlen2(String l) {
        String s = "";
        boolean t = true;
        for (char c : l.trim().toCharArray()) {
            if (c == '-') {
                if (!t) {
                    break;
                }
                s += c;
            } else if (c == '+') {

                if (!t) {
                    break;
                }
            } else {
                if (!isInputAllowed(c)) {
                    break;
                }
                s += c;
            }
            t = false;
        }
        try {
            s = normalizeNumber(s);
            // Twelve or more digits already lie outside the int range, so they are clamped before
            // Long.parseLong could overflow.
            if (s.startsWith("-") && s.length() > 12) {

                return Integer.MIN_VALUE;
            }
            if (!s.startsWith("-") && s.length() > 11) {

                return Integer.MAX_VALUE;
            }
            long res = Long.parseLong(s);
            if (res - Integer.MAX_VALUE > 0) {

                return Integer.MAX_VALUE;
            }

            if (res - Integer.MIN_VALUE < 0) {

                return Integer.MIN_VALUE;
            }

            return (int) res;
        } catch (Exception ignored) {


        }

        return 0;
    }


    /**
     * Removes lengh digits, keeping digit order, to leave the smallest number. Each pass takes the
     * smallest digit from left through index lengh + i, then moves left just past it. "1432219"
     * with 3 uses windows "1432", "4322", "21", "9" and returns "1219"; a string no longer than
     * lengh gives "0".
     */
    public final String computeLength(String s, int lengh) {
        if (s.length() <= lengh) {

            return "0";
        }
        String res = "";
        int left = 0, i = 0;
        while (i < s.length() - lengh) {
            res += calcMin(s.substring(left, lengh + i + 1));
            left++;
            left += minIndex;
            i++;
        }
        return strip((res));
    }

    public final boolean isInputAllowed(char c) {
        // Only the ASCII digits 0 to 9 pass.
        return '0' == c ||
                '1' == c ||
                '2' == c ||
                '3' == c ||
                '4' == c ||
                '5' == c ||
                '6' == c ||
                '7' == c ||
                '8' == c ||
                '9' == c
                ;
    }

    /**
     * Removes leading zeros but keeps a sign and at least one digit, recursing once per zero;
     * "-007" gives "-7" and "0" stays "0".
     */
    public static String normalizeNumber(String s) {
        boolean isNegative = false;
        if (s.startsWith("-")) {
            isNegative = true;
            s = s.substring(1);
        }
        if (s.length() == 1) {

            return !isNegative ? s : ("-" + s);
        }
        if (s.startsWith("0")) {
            return normalizeNumber(
                    !isNegative ? s.substring(1) : ("-" + s.substring(1))
            );
        }
        return !isNegative ? s : ("-" + s);
    }
    /**
     * Receives value when a countdown started by setProgress(int) ends, on the Timer thread.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }

}
