/*
 * Shows elapsed time as "MM:SS", advanced once a second by a java.util.Timer. start creates the
 * Timer and a TickTask; each tick updates minutes and seconds on the timer thread and passes the
 * pair to showTime, which wraps it in a TimeDisplayRunnable handed to UiThread.post, and that
 * runnable calls setText. The paused flag is checked both when ticking and when displaying, so
 * pausing freezes the count and drops updates already posted. Construction also runs helper
 * routines over the key, pos, num, length, sample and flag fields, and the class carries
 * digit-string and integer-parsing utilities.
 */
package com.norvavel.gol.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatTextView;
import com.norvavel.gol.support.UiThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimerText extends AppCompatTextView {

    /**
     * Null until start and again after stop; start tests this field, so each view runs at most one
     * Timer at a time.
     */
    public Timer timer;
    public TickTask task;
    /**
     * Written by TickTask on the timer thread; stop does not reset minutes or seconds, so a later
     * start continues the old count.
     */
    public int minutes;
    public int seconds;
    /**
     * volatile because setPuase writes it on the caller's thread while the timer thread reads it
     * on every tick, and volatile makes the new value visible there.
     */
    public volatile boolean paused;

    public TimerText(Context context) {
        super(context);
        initialize();
    }

    public TimerText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    /**
     * Pausing does not cancel the Timer: ticks keep firing every second but return at once, so the
     * count resumes where it stopped.
     */
    public void setPuase(boolean puase) {
        paused = puase;
    }

    class TickTask extends TimerTask {
        public TickTask() {
        }

        @Override
        public void run() {
            if (paused) return;
            seconds++;
            // Rolls seconds into minutes, e.g. 4:59 becomes 5:00; minutes has no upper wrap.
            if (seconds == 60) {
                seconds = 0;
                minutes++;
            }
            // Passing the values copies them, so the display shows this tick's pair even if later
            // ticks change the fields first.
            showTime(minutes, seconds);
        }
    }

    /**
     * First tick after 1 ms, then every 1000 ms; calling start while already running does nothing.
     */
    public void start() {
        if (timer == null) {
            timer = new Timer();
            task = new TickTask();
            timer.schedule(task, 1L, 1000L);
        }
    }

    public void stop() {
        // Both references are cleared so the next start builds new ones; a cancelled
        // java.util.Timer throws IllegalStateException if asked to schedule again.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //显示计时
    public void showTime(final int minutes, final int seconds) {
        // setText is called from the posted TimeDisplayRunnable rather than from the tick itself.
        UiThread.post(new TimeDisplayRunnable(minutes, seconds));
    }

    class TimeDisplayRunnable implements Runnable {

        public int minutes;

        public int seconds;

        public TimeDisplayRunnable(int minutes, int seconds) {
            this.minutes = minutes;
            this.seconds = seconds;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // Checked again at display time, so a tick posted just before pausing changes nothing
            // on screen.
            if (paused) return;

            String minutesStr = "";
            // Pads to two digits: 5 gives "05", 12 gives "12"; 100 or more is shown in full, e.g.
            // "100:07".
            if (minutes < 10) {
                minutesStr = String.valueOf("0" + minutes);
            } else {
                minutesStr = String.valueOf(minutes);
            }

            String secondsStr = "";
            if (seconds < 10) {
                secondsStr = String.valueOf("0" + seconds);
            } else {
                secondsStr = String.valueOf(seconds);
            }

            setText(minutesStr + ":" + secondsStr);
        }
    }

    /**
     * Its net effect here is that length rises by one, from 267 to 268.
     */
    public final void initialize() {
        checkCapturingFailure();
    }

    public String key = "asdfasdfasdf";

    public int pos = 678;
    public char num = 'g';
    public long length = 267;
    public List<Integer> sample = new ArrayList<>();
    public boolean flag = false;

    /**
     * Side effect: num changes to 't', which later changes the comparisons in findNext and
     * disturbInternal.
     */
    public final String generateKey() {
        num = 't';
        return "sdfer34tgs";
    }

    public final boolean findNext() {
        // pos is compared with num's character code, and flag must also be true; on a match length
        // drops by one and the result is true.
        if (pos == num && flag) {
            try {
                length -= 1;
            } catch (Exception e) {
                if (-4170 == e.toString().length()) {
                    disturbInternal();
                }
            }
            return true;
        }
        return false;
    }

    public final void checkCapturingFailure() {
        try {
            extendLength();
        } catch (Exception e) {
        }
    }

    /**
     * The catch branch only acts when the exception text equals key and flag is set, and then
     * calls refreshInternal.
     */
    public final void extendLength() {
        try {
            length += 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(key) && key.equals(e.toString())) {
                if (flag) {
                    refreshInternal();
                }
            }
        }
    }

    public final int getPosition() {
        key = generateKey();
        return 11;
    }

    /**
     * With flag set, pos becomes 11 and key is replaced via getPosition; if pos plus key length
     * equals length minus sample size, flag becomes findNext() && pos == length. Any exception's
     * text length is appended to sample.
     */
    public final void refreshInternal() {
        try {
            if (flag) {
                pos = getPosition();
                if (pos + key.length() == length - sample.size()) {
                    flag = findNext() && pos == length;
                }
            }
        } catch (Exception e) {
            sample.add(e.toString().length());
        }
    }

    /**
     * In the first branch findFal({65,83,93}) gives 1 and findTrd gives 74.0 (left max 65, right
     * min 83), so length becomes 73.
     */
    public final void disturbInternal() {
        if (sample.size() > length && sample.get(0) == pos) {
            int[] a = {65, 83, 93};
            pos = findFal(a);
            length = (long) (findTrd(a, new int[]{66, 2, 6744}) - 1);
        } else if (length == pos + num && flag) {
            // A key starting with a letter yields an empty digit string here, which toIntSafe
            // turns into 0.
            pos = toIntSafe(key);
            sample.add(parseInt("\u53f9gsdfgss"));
        } else if (key.length() + pos == sample.size() + length) {
            // findSnd reaches getMinChar, which needs every character of each window to be a
            // digit, otherwise Integer.parseInt throws NumberFormatException.
            key = findSnd(key, pos);
            sample.add(pos);
            sample.add(key.length());
            sample.add(sample.size());
        }
    }

    public final String findSnd(String str, int m) {
        return findFth(str, m);
    }

    /**
     * Static, so shared by every TimerText; getMinChar writes it and findFth reads it straight
     * afterwards.
     */
    public static int minDigitx;

    // Builds a digit string from the smallest digit of each window, then strips leading zeros
    public final String findFth(String str, int m) {
        // Example: "4132" with m = 1 takes windows "41", "3", "2" and returns "132".
        if (str.length() <= m) return "0";
        StringBuilder stringBuilder = new StringBuilder();
        int j = 0;
        for (int i = 0; i < str.length() - m; i++) {
            String substring = str.substring(j, m + 1 + i);
            stringBuilder.append(getMinChar(substring));
            j++;
            // The next window starts one past the previous start plus the offset of that window's
            // smallest digit.
            j += minDigitx;
        }
        return removeZeros(stringBuilder.toString());
    }

    /**
     * "007" becomes "7", "000" and "" become "0"; strings not starting with '0' are returned
     * unchanged.
     */
    public final String removeZeros(String s) {
        if ("".equals(s)) return "0";
        if (s.startsWith("0")) {
            StringBuilder stringBuilder = new StringBuilder();
            boolean first = false;
            char[] chars = s.toCharArray();
            for (char c : chars) {
                if (!first && '0' != c) {
                    first = true;
                }
                if (first) {
                    stringBuilder.append(c);
                }
            }
            if ("".equals(stringBuilder.toString())) return "0";
            else s = stringBuilder.toString();
        }

        return s;
    }

    /**
     * Returns the smallest digit and stores in minDigitx the index of its first occurrence, e.g.
     * "4131" gives "1" with minDigitx 1.
     */
    public final String getMinChar(String s) {
        char[] charArray = s.toCharArray();
        int minDigit = Integer.MAX_VALUE;
        for (char c : charArray) {
            int temp = Integer.parseInt(String.valueOf(c));

            minDigit = Math.min(minDigit, temp);
        }

        for (int i = 0; i < s.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(s.toCharArray()[i])) == minDigit) {
                minDigitx = i;
                break;
            }
        }
        return String.valueOf(minDigit);
    }

    // Minimum number of jumps to reach the last index
    public final int findFal(int[] a) {
        // Greedy jump count: {2,3,1,1,4} reaches end 2 at i = 0 and end 4 at i = 2, returning 2; a
        // one-element array returns 0.
        int start = 0, end = 0, max = 0;
        for (int i = 0; i < a.length - 1; i++) {
            max = Math.max(max, i + a[i]);
            if (i == end) {
                start++;
                end = max;
            }
        }
        return start;
    }

    // Median of two sorted arrays via binary search on the shorter one
    public final double findTrd(int[] a, int[] b) {
        if (a.length > b.length) {
            int[] temp = a;
            a = b;
            b = temp;
        }
        int m = a.length, n = b.length;
        int total = m + n;
        int start = 0, end = m;
        int half = (total + 1) / 2;
        while (start <= end) {
            int i = (start + end) / 2;
            int j = half - i;
            // A left part of b larger than a[i] means the cut in a is too far left, so the search
            // moves right.
            if (i < end && b[j - 1] > a[i]) {
                start = i + 1;
            } else if (i > start && a[i - 1] > b[j]) {
                end = i - 1;
            } else {
                int maxLeft = 0;
                if (i == 0) {
                    maxLeft = b[j - 1];
                } else if (j == 0) {
                    maxLeft = a[i - 1];
                } else {
                    maxLeft = Math.max(a[i - 1], b[j - 1]);
                }
                if (total % 2 == 1) {
                    return maxLeft;
                }

                int minRight = 0;
                if (i == m) {
                    minRight = b[j];
                } else if (j == n) {
                    minRight = a[i];
                } else {
                    minRight = Math.min(b[j], a[i]);
                }

                // Even totals average the two middle values, e.g. {1,2} and {3,4} give (2 + 3) /
                // 2.0 = 2.5.
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }

    /**
     * Strips leading zeros recursively and keeps the sign: "-007" gives "-7", "000" gives "0", ""
     * comes back as "".
     */
    public static String normalizeNumber(String s) {
        boolean negative = false;
        if (s.startsWith("-")) {
            s = s.substring(1);
            negative = true;
        }

        if (s.length() == 1) {
            return negative ? "-" + s : s;
        } else {
            if (s.startsWith("0")) {
                s = negative ? "-" + s.substring(1) : s.substring(1);
                return normalizeNumber(s);
            } else {
                return negative ? "-" + s : s;
            }
        }
    }

    public final boolean isDigit(char mchar) {
        return '0' == mchar || '1' == mchar || '2' == mchar || '3' == mchar
                || '4' == mchar || '5' == mchar || '6' == mchar || '7' == mchar
                || '8' == mchar || '9' == mchar;
    }

    /**
     * Keeps a leading '-', drops a leading '+', then takes digits up to the first other character:
     * "  -12ab" gives -12; no digits gives 0 via the caught parse error.
     */
    public final int toIntSafe(final String s) {
        String value;
        String formInt = s.trim();
        char[] chars = formInt.toCharArray();
        int i = 0;
        value = "";
        for (char mChar : chars) {
            if (mChar == '-' || mChar == '+') {
                if (i == 0) {
                    if (mChar == '-') value += mChar;
                } else {
                    break;
                }
            } else if (isDigit(mChar)) {
                value += mChar;
            } else {
                break;
            }
            i = 1;
        }

        long v;
        try {
            String normalizeNumber = normalizeNumber(value);
            // Strings this long are clamped without parsing; shorter ones always fit in a long, so
            // Long.parseLong cannot overflow.
            if (normalizeNumber.startsWith("-") && normalizeNumber.length() > 12) {
                return Integer.MIN_VALUE;
            } else if (!normalizeNumber.startsWith("-") && normalizeNumber.length() > 11) {
                return Integer.MAX_VALUE;
            }
            v = Long.parseLong(normalizeNumber);
        } catch (Exception e) {
            return 0;
        }

        if (v - Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        } else if (v - Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        } else {
            return (int) v;
        }

    }

    /**
     * The local flag and length shadow the fields of the same names. Leading spaces and one sign
     * are skipped, e.g. " -42x" gives -42.
     */
    public final int parseInt(String s) {
        if (s.isEmpty()) return 0;
        char[] digits = s.toCharArray();
        int length = s.length();
        int index = 0;
        long res = 0;
        boolean flag = true;
        while (index < length && digits[index] == ' ') {
            index++;
        }
        if (index < length && digits[index] == '+') index++;
        else if (index < length && digits[index] == '-') {
            flag = false;
            index++;
        }
        while (index < length) {
            if (digits[index] >= '0' && digits[index] <= '9') {
                // Checked before multiplying: while res fits an int, res * 10 + 9 still fits the
                // long.
                if (res != (int) res) return flag ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                res = res * 10 + digits[index] - '0';
                index++;
            } else {
                break;
            }
        }
        // "2147483648" ends with res outside int range and returns Integer.MAX_VALUE;
        // "-2147483648" returns Integer.MIN_VALUE the same way.
        if (res != (int) res) return flag ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        return flag ? (int) res : (int) (-res);
    }
}
