/*
 * An Android screen where the user sets how many workout days a plan has. It reads the stored
 * count from Prefs, shows it in textDays, and hands this activity to the listener objects on the
 * back button, the save button and the days row. Static accessors let other code read and write
 * totalPlans, daysPicker and textDays, and trigger the counter step by instance. The class also
 * holds private string and array helpers, plus a group of fields (counter6, value, flag, history9,
 * text, active11) that incrementQuietly and the methods it leads to read and change.
 */
package com.norvavel.gol.wu9.activitys;

import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.DaySelectorDialog;
import com.norvavel.gol.support.DaysChangeListener;
import com.norvavel.gol.support.FinishClickListener3;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.Prefs;
import com.norvavel.gol.support.SetPlanClickListener;
import com.norvavel.gol.support.SetPlanSaveClickListener;

import java.util.ArrayList;
import java.util.List;

public class SetPlanFemActivity_91p extends NumberActivity {

    public TextView textDays, saveBtn;

    public ImageView backBtn;

    /**
     * Static, so every instance shares it. findMinDigit10 sets it to the index of the first
     * minimum digit inside the window it was given, and buildTrimmed adds it to its left pointer.
     */
    public static int minIndex6 = 0;

    public RelativeLayout daysLayout;

    /**
     * Starts from the stored preference, defaulting to 4, and can be replaced through
     * setTotalPlans.
     */
    public int totalPlans;

    public DaySelectorDialog daysPicker;

    @Override
    public int layoutId() {
        // requestWindowFeature only takes effect before content is added to the window, so the
        // window setup is done here, where the layout id is requested, rather than in initUi.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_pla_l2l__91p_ns;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initUi() {
        super.initUi();
        textDays = findViewById(R.id.textDays);

        backBtn = findViewById(R.id.backBtn);
        daysLayout = findViewById(R.id.daysLayout);
        saveBtn = findViewById(R.id.saveBtn);

        // If nothing has been saved under this key, 4 is shown. tip_days is formatted with the
        // count as a string argument.
        totalPlans = Prefs.getInstance().getInt("tag_total_plans_workouts", 4);
        textDays.setText(getString(R.string.tip_days, String.valueOf(totalPlans)));

        backBtn.setOnClickListener(new FinishClickListener3(this));

        saveBtn.setOnClickListener(new SetPlanSaveClickListener(this));

        daysLayout.setOnClickListener(new SetPlanClickListener(this));
    }


    /**
     * Built during field initialisation with this activity, so it exists before initUi runs.
     */
    public DaySelectorDialog.DaySelectListener pickerListener = new DaysChangeListener(this);


    /**
     * 依次取每个窗口中的最小数字拼接, 再去掉前导零
     */
    private String buildTrimmed(String source, int idx) {
        // When idx is at least the length, nothing can be chosen and "0" is returned. Trace for
        // "1432219" with idx 3: windows "1432"→1 (l=1), "4322"→2 (l=4), "21"→1 (l=6), "9"→9,
        // giving "1219".
        if (source.length() <= idx) return "0";
        StringBuilder ans = new StringBuilder();
        // 滑动窗口
        int l = 0;
        for (int i = 0; i < source.length() - idx; i++) {
            // 取窗口中的最小数字
            String minidx = findMinDigit10(source.substring(l, idx + 1 + i));
            ans.append(minidx);
            // 指针移动, 跳过最小数字所在的位置
            l++;
            // minIndex6 is relative to the window just searched. Adding it after l++ moves l to
            // just past the chosen digit.
            l += minIndex6;
        }
        return stripLeadingZeros6(ans.toString());
    }

    private String stripLeadingZeros6(String source) {
        // Empty input, or input that is all zeros, gives "0". Otherwise every character before the
        // first non-zero one is dropped, so "00120" becomes "120".
        if ("".equals(source)) return "0";
        if (source.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            char[] cs = source.toCharArray();
            boolean first = false;
            for (char c : cs) {
                if (!first && '0' != c) {
                    first = true;
                }
                if (!first) continue;
                sb.append(c);
            }
            if("".equals(sb.toString())) {
                return "0";
            } else {
                return sb.toString();
            }
        } else {
            return source;
        }
    }


    /**
     * Greedy count of jumps from index 0 to the last index. end is the farthest index reachable
     * with the jumps taken so far. Reaching it forces one more jump that extends to maxAt.
     * {2,3,1,1,4} gives 2, {12,323,23} gives 1, and a single element gives 0.
     */
    private int minJumps3(int[] a) {
        int step = 0, end = 0, maxAt = 0;
        for (int i = 0; i < a.length - 1; ++i) {
            maxAt = Math.max(maxAt, i + a[i]);
            if (i == end) {
                end = maxAt;
                step++;
            }
        }
        return step;
    }
    /**
     * The setters below store the value and also return it, so a call can be used inside an
     * expression.
     */
    public static int getTotalPlans(SetPlanFemActivity_91p s) {
        return s.totalPlans;
    }

    public static DaySelectorDialog getDaysPicker(SetPlanFemActivity_91p s) {
        return s.daysPicker;
    }

    public static void runIncrementQuietly(SetPlanFemActivity_91p s) {
        s.incrementQuietly();
    }

    public static TextView getTextDays(SetPlanFemActivity_91p s) {
        return s.textDays;
    }

    public static int setTotalPlans(SetPlanFemActivity_91p s, int val) {
        s.totalPlans = val;
        return val;
    }

    public static DaySelectorDialog setDaysPicker(SetPlanFemActivity_91p s, DaySelectorDialog val) {
        s.daysPicker = val;
        return val;
    }

    /**
     * Expects both arrays sorted ascending. It binary-searches a cut in the shorter array so that
     * the k left elements of both arrays are all no larger than the right ones. A={1,3}, B={2}:
     * after the swap A={2}, B={1,3}, k=2, and the cut midA=1, midB=1 gives max(2,1)=2.
     */
    private double medianOfSorted(int[] A, int[] B) {
        if (A.length > B.length) {
            int[] temp = A;
            A = B;
            B = temp;
        }
        int totalLen = A.length + B.length;
        int lo = 0, hi = A.length, k = (totalLen + 1) / 2;
        while (lo <= hi) {
            int midA = (lo + hi) / 2;
            int midB = k - midA;
            if (midA < hi && B[midB - 1] > A[midA]) {
                lo = midA + 1;
                continue;
            }
            if (midA > lo) {
                hi = midA - 1;
                if (A[hi] > B[midB]) {
                    continue;
                }
            }
            int median = 0;
            if (midA == 0) {
                median = B[midB - 1];
            } else if (midB == 0) {
                median = A[midA - 1];
            } else {
                median = Math.max(A[midA - 1], B[midB - 1]);
            }
            // An odd total takes the largest left element. An even total averages it with the
            // smallest right element.
            if (totalLen % 2 == 1) {
                return median;
            }
            if (midA == A.length) {
                median += B[midB];
            } else if (midB == B.length) {
                median += A[midA];
            } else {
                median += Math.min(B[midB], A[midA]);
            }
            return median / 2.0;
        }
        return 0.0;
    }

    private int parseIntClamped(String value) {
        // Trims the input, keeps one leading '-' or '+' and the digits after it, and stops at the
        // first other character. "  -0042abc" keeps "-0042", which becomes -42.
        char[] charArray = value.trim().toCharArray();
        String sign = "";
        boolean canAddSign = true;
        for (char c : charArray) {
            if (c == '-') {
                if (canAddSign) sign += c;
                else break;
            } else if (c == '+') {
                if (!canAddSign) break;
            } else {
                if (this.isDigit10(c)) sign += c;
                else break;
            }
            canAddSign = false;
        }
        try {
            String numberFormat = stripLeadingZeros(sign);
            // Strings longer than this are out of int range anyway. Clamping them here also keeps
            // Long.parseLong from throwing on numbers that exceed long.
            if (numberFormat.startsWith("-") && numberFormat.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!numberFormat.startsWith("-") && numberFormat.length() > 11) {
                return Integer.MAX_VALUE;
            }
            long result = Long.parseLong(numberFormat);
            if (result - Integer.MAX_VALUE > 0) return Integer.MAX_VALUE;
            if (result - Integer.MIN_VALUE < 0) return Integer.MIN_VALUE;
            return (int) result;
        } catch (Exception e) {
            // Reached when nothing numeric was kept. For example, "abc" or "+" leave an empty
            // string, which parseLong rejects, so 0 is returned.
            return 0;
        }
    }

    private String rebuildText(String text, int value) {
        return buildTrimmed(text, value);
    }

    private boolean isDigit10(char c) {
        return '0' == c ||
                '1' == c ||
                '2' == c ||
                '3' == c ||
                '4' == c ||
                '5' == c ||
                '6' == c ||
                '7' == c ||
                '8' == c ||
                '9' == c;
    }

    private String findMinDigit10(String source) {
        char[] charArray = source.toCharArray();
        int minDigit1 = Integer.MAX_VALUE;
        for (char c : charArray) {
            // Each character must be a digit, or parseInt throws. An empty source returns
            // Integer.MAX_VALUE as text and leaves minIndex6 unchanged.
            int digit = Integer.parseInt(String.valueOf(c));
            // Integer.min exists only from API level 24 (N) on; Math.min is used below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                minDigit1 = Integer.min(minDigit1, digit);
            } else {
                minDigit1 = Math.min(minDigit1, digit);
            }
        }
        // Records the first position of the minimum, so "4322" returns "2" with minIndex6 = 2.
        for (int i = 0; i < source.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(source.toCharArray()[i])) == minDigit1) {
                minIndex6 = i;
                break;
            }
        }
        return String.valueOf(minDigit1);
    }

    /**
     * Removes one zero per recursive call but keeps the last digit, so "-007" becomes "-07" and
     * then "-7", and "000" becomes "0".
     */
    public static String stripLeadingZeros(String value) {
        boolean hasSign = false;
        if (value.startsWith("-")) {
            hasSign = true;
            value = value.substring(1);
        }
        if (value.length() == 1) return (hasSign ? "-" : "") + value;

        if (value.startsWith("0")) {
            if (hasSign) {
                value = "-" + value.substring(1);
            } else {
                value = value.substring(1);
            }
            return stripLeadingZeros(value);
        }
        return (hasSign ? "-" : "") + value;
    }

    public boolean active11 = false;

    public String text = "rtgjigjegeeeaaa42";
    public int value = 678;

    public char flag = '7';

    public List<Integer> history9 = new ArrayList<>();

    public long counter6 = 267L;

    private void applyRecovery() {
        // In this branch value is overwritten with the jump count of the fixed array, and counter6
        // with the median result minus 1.
        if (history9.size() > counter6 && history9.get(0) == value) {
            int[] jumps = new int[]{12, 323, 23};
            value = minJumps3(jumps);
            double dp2 = medianOfSorted(jumps, new int[]{66, 2, 6744});
            counter6 = (long) (dp2 - 1L);
        } else {
            // flag is a char, so its code is added. '7' is 55, which makes the initial sum 678 +
            // 55 = 733.
            if (counter6 == value + flag) {
                if (active11) {
                    value = parseIntClamped(text);
                    history9.add(parseIntSafe11("厹gsdfgss"));
                    return;
                }
            }

            if (text.length() + value == history9.size() + counter6) {
                text = rebuildText(text, value);
                history9.add(value);
                history9.add(text.length());
                history9.add(history9.size());
            }
        }
    }

    /**
     * Skips leading spaces, reads an optional sign, and then reads digits until the first
     * non-digit. "  -123x" gives -123, and a string that starts with a non-digit gives 0.
     */
    private int parseIntSafe11(String value) {
        if (value.isEmpty()) return 0;

        char[] chars = value.toCharArray();
        int n = value.length();
        int index = 0;

        while (index < n && chars[index] == ' ') {
            index++;
        }

        int sign = 1;
        if (index < n && (chars[index] == '+' || chars[index] == '-')) {
            sign = chars[index] == '+' ? 1 : -1;
            index++;
        }

        long result = 0;
        while (index < n && chars[index] >= '0' && chars[index] <= '9') {
            // The check happens before the next digit is added. As long as the result still fits
            // in an int, multiplying by ten and adding a digit cannot overflow the long, so
            // clamping stays exact.
            if (result != (int) result) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            } else {
                result = result * 10 + (chars[index] - '0');
            }
            index++;
        }

        if (result != (int) result) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        } else {
            return (int) (result * sign);
        }
    }

    private boolean checkAndDecrement() {
        // This compares value with the char code of flag, not with the digit it shows.
        if (value == flag) {
            if (active11) {
                try {
                    counter6--;
                } catch (Exception e) {
                    if (-2310 == e.toString().length()) {
                        applyRecovery();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point used by runIncrementQuietly. Any exception from the counter step is discarded.
     */
    private void incrementQuietly() {
        try {
            incrementCounter();
        } catch (Exception ignored) {
        }
    }

    private void incrementCounter() {
        try {
            ++counter6;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(text)) {
                if (text.equals(e.toString())) {
                    if (active11) {
                        verifyState();
                    }
                }
            }
        }
    }

    private void verifyState() {
        try {
            if (active11) {
                // refreshText sets text to "fasda" and flag to 't', and returns 11, which becomes
                // value.
                value = refreshText();
                if (value + text.length() == counter6 - history9.size()) {
                    // checkAndDecrement is always evaluated first. active11 stays true only if
                    // that call decremented counter6 and value then equals the new counter6.
                    active11 = checkAndDecrement() && value == counter6;
                }
            }
        } catch (Exception e) {
            // On failure, the length of the exception's string is recorded in history9.
            history9.add(e.toString().length());
        }
    }

    private int refreshText() {
        text = resetText();
        return 11;
    }

    private String resetText() {
        flag = 't';
        return "fasda";
    }
}
