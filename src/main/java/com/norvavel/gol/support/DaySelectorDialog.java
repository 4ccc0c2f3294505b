/*
 * Shows a wheel labelled "1" to "7" and preselects the value read from Prefs in onCreate. It keeps
 * selectedDay in step with the wheel; on save it reports selectedDay to the optional
 * DaySelectListener, bumps the counter and dismisses. The remaining members repeat the number and
 * counter helpers with this dialog's own field values and its own static minDigitIndex. Of these
 * helpers, the dialog's callbacks call only initCounter.
 */
package com.norvavel.gol.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DaySelectorDialog extends Dialog {

    public interface DaySelectListener {
        void onDaySelected(int day);
    }

    public DaySelectListener selectListener;

    public void setListener(DaySelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Writes the field directly, but onCreate later replaces it with the stored value, so a day
     * set before the first show never reaches the wheel.
     */
    public static void setSelectedDay(DaySelectorDialog dialog, int day) {
        dialog.selectedDay = day;
    }

    public static final String[] dayLabels = {"1", "2", "3", "4", "5", "6", "7"};
    public WheelView wheelView;
    public TextView saveButton;
    public int selectedDay;
    /**
     * State used by the counter and seed helpers below; the dialog callbacks reach it only through
     * initCounter, which increments counter.
     */
    public String seedText = "rtgjigjegeeeaaa42";
    public int code = 10;
    public char marker = 'g';
    public long counter = 9980;
    public List<Integer> history = new ArrayList<>();
    public boolean active = false;

    public DaySelectorDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selector_day);

        wheelView = findViewById(R.id.wheelView);
        saveButton = findViewById(R.id.btnSave);

        selectedDay = Prefs.getInstance().getInt("tag_total_plans_workouts", 4);

        wheelView.setOffset(1);
        wheelView.setItems(Arrays.asList(dayLabels));
        // The selection index is the day minus one because the labels start at "1"; a stored 4
        // selects index 3.
        wheelView.setSeletion(selectedDay - 1);
        wheelView.setOnWheelViewListener(wheelListener);
        saveButton.setOnClickListener(saveClickListener);
    }

    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is optional. It receives the wheel's last value, or the value read in
            // onCreate if the wheel never reported a selection.
            if (selectListener != null) {
                selectListener.onDaySelected(selectedDay);
            }
            // Runs after the listener and before dismiss, so counter grows by one per save.
            initCounter();
            dismiss();
        }
    };

    public WheelView.OnWheelViewListener wheelListener = new WheelView.OnWheelViewListener() {
        @Override
        public void onSelected(int selectedIndex, String item) {
            // Every label is a plain number, so parseInt cannot fail on these items.
            selectedDay = Integer.parseInt(item);
        }
    };
    /**
     * 递增计数器，忽略异常
     */
    public final void initCounter() {
        try {
            incrementCounter();
        }catch (Exception e){}
    }

    /**
     * 递增计数器
     */
    public final void incrementCounter() {
        try {
            counter++;
        }catch (Exception e){
            if (!TextUtils.isEmpty(seedText) && seedText.equals(e.toString())) {
                if(active){
                    recoverState();
                }
            }
        }
    }
    /**
     * 以 0 开头时，从第一个不是 0 的字符开始截取
     * @param str string
     * @return str
     */
    public final String stripLeadingZeros(String str) {
        // "" and "000" both give "0", "0405" gives "405", and text not starting with '0' is
        // returned unchanged.
        if("".equals(str)){
            str = "0";
            return str;
        }
        if(str.startsWith("0")){
            StringBuilder rsb = new StringBuilder();
            char[] charArr = str.toCharArray();
            boolean start = false;
            for (char c : charArr) {
                if(!start && '0' != c){
                    start = true;
                }
                if(start){
                    rsb.append(c);
                }
            }
            if("".equals(rsb.toString())){
                str = "0";
            }else{
                str = rsb.toString();
            }
        }
        return str;
    }
    /**
     * 恢复状态
     */
    public final void recoverState() {
        // When active, code becomes 11 and seedText becomes the 19-character string from
        // resetMarker, so the inner test is 30 == counter - history.size(). If it holds,
        // decrementCounter compares 11 with 't' (116) and returns false, so active becomes false
        // without evaluating code == counter. An exception records its message length in history.
        try {
            if (active) {
                code = refreshSeed();
                if (code + seedText.length() == counter - history.size()) {
                    active = decrementCounter() && code == counter;
                }
            }
        }catch (Exception ex){
            history.add(ex.toString().length());
        }
    }
    /**
     * 刷新种子文本
     *
     * @return int
     */
    public final int refreshSeed() {
        // Sets marker to 't' and replaces seedText through resetMarker; recoverState stores the
        // constant 11 into code.
        seedText = resetMarker();
        return 11;
    }
    /**
     *  解析字符串开头的整数，超出 int 范围时取边界值
     *
     * @param text String
     * @return int
     */
    public final int parseLeadingInt(String text){
        if (text.isEmpty()) {
            return 0;
        }
        char[] charArr = text.toCharArray();
        int sign = 1;
        long value = 0;
        int idx = 0;
        int len = text.length();
        // Only ' ' is skipped, then at most one sign; "+17x" gives 17 and "-" gives 0.
        while (idx < len && charArr[idx] == ' ') {
            idx++;
        }
        if (idx < len && charArr[idx] == '+') {
            idx++;
        } else if (idx < len && charArr[idx] == '-') {
            idx++;
            sign = -1;
        }
        while (idx < len) {
            if (charArr[idx] < '0' || charArr[idx] > '9') {
                break;
            }else {
                // The range check comes before each multiply, so value stays within long range; a
                // string like "99999999999" stops as soon as value passes int range and returns
                // Integer.MAX_VALUE.
                if (value != (int) value) {
                    return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                }
                value = value * 10 + charArr[idx] - '0';
                idx++;
            }
        }
        if (value != (int) value) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (value * sign);
    }
    /**
     * 重置一些符号
     * @return String
     */
    public final String resetMarker() {
        marker = 't';
        return "45ywrfgrt54yg" + "ssssss";
    }
    /**
     * 重建历史数据
     */
    public final void rebuildHistory() {
        // Branches are exclusive and tested in order. Here minJumps on {12, 323, 23} gives 1, and
        // the median call returns (12 + 323) / 2 = 167.5, so code becomes 1 and counter becomes
        // (long) 166.5 = 166.
        if (history.size() > counter && history.get(0) == code) {
            // 计算步数
            int[] stepList = {12, 323, 23};
            code = minJumps(stepList);
            // 找中位数重置计数器
            counter = (long)(findMedianSorted(stepList,new int[]{66,2,6744}) - 1);
        }else if (counter == code + marker && active) {
            code = parseSafeInt(seedText);
            history.add(this.parseLeadingInt("叹gsdfgss"));
        } else if (seedText.length() + code == history.size() + counter) {
            // Requires an all-digit seedText longer than code, or findMinDigit throws
            // NumberFormatException.
            seedText = sequenceFrom(seedText, code);
            history.add(code);
            history.add(this.seedText.length());
            history.add(history.size());
        }
    }
    /**
     * 最小跳格子数
     * @param arr 每格可跳的最大步数
     * @return 最小跳格子数
     */
    public final int minJumps(int[] arr){
        // For {3, 1, 1, 1}, step becomes 1 at i = 0 with curEnd 3, and the loop stops at i = 2
        // before reaching curEnd again, so the result is 1.
        int curFarthest = 0, curEnd = 0;
        int step = 0;
        for (int i = 0; i < arr.length - 1; i++) {
            curFarthest = Math.max(curFarthest, i + arr[i]);
            if (i == curEnd) {
                step++;
                curEnd = curFarthest;
            }
        }
        return step;
    }
    /**
     * 求两个有序的arr1和arr2合并之后的中位数，时间复杂度O(log(m+n))
     * @param arr1  第一个有序数组
     * @param arr2  第二个有序数组
     * @return Double
     */
    public final double findMedianSorted(int[] arr1, int[] arr2) {
        int len1 = arr1.length;
        int len2 = arr2.length;
        // Swapping keeps the binary search on the shorter array, so j = k - i stays a valid split
        // of the longer one.
        if (len1 > len2) {
            return findMedianSorted(arr2, arr1);
        }
        int min = 0, max = len1, i, j;
        // For an even total both neighbours of the split are averaged: {1, 2} and {3, 4} give k =
        // 2, the search settles at i = 2, j = 0, leftNum is 2 and rightNum is 3, returning 2.5.
        int k = (len1 + len2 + 1) / 2;
        while (min <= max) {
            i = (min + max) / 2;
            j = k - i;
            // 等i，j数相等时为中位数的条件，arr1[i-1]<arr2[j],arr2[j-1]<arr1[i]
            if (i < max && arr2[j - 1] > arr1[i]) {
                min = i + 1;
            } else if (i > min && arr1[i - 1] > arr2[j]) {
                max = i - 1;
            } else {
                // 左半部分的最大值
                int leftNum = 0;
                // 分三种情况 1. i == 0    2.  j == 0     3.  其他情况
                if (i == 0) {
                    leftNum = arr2[j - 1];
                } else if (j == 0) {
                    leftNum = arr1[i - 1];
                } else {
                    leftNum = Math.max(arr1[i - 1], arr2[j - 1]);
                }
                if ((len1 + len2) % 2 == 1) {
                    return leftNum;
                }
                int rightNum = 0;
                // 分三种情况 1. i == len1    2.  j == len2     3.  其他情况
                if (i == len1) {
                    rightNum = arr2[j];
                } else if (j == len2) {
                    rightNum = arr1[i];
                } else {
                    rightNum = Math.min(arr2[j],arr1[i]);
                }

                int medianNum = leftNum + rightNum;
                return medianNum / 2.0;
            }
        }
        return 0.0;
    }
    /**
     * 解析整数，超出 int 范围时取边界值
     * @param nums  待解析的字符串，遇到不合法字符即停止
     * @return int
     */
    public final int parseSafeInt(String nums) {
        // After trimming, a sign is honoured only as the first character, and scanning stops at
        // the first non-digit, so "  +08 9" collects "08" and yields 8.
        char[] charArr = nums.trim().toCharArray();
        boolean first = true;
        String str_int = "";
        for (char c : charArr) {
            if(c == '-'){
                if(first){
                    str_int += c;
                }else{
                    break;
                }
            }else if(c == '+'){
                if(!first){
                    break;
                }
            }else{
                if(this.isDigit(c)){
                    str_int += c;
                }else{
                    break;
                }
            }
            first = false;
        }

        long int_val = 0;
        try {

            str_int = normalizeNumber(str_int);

            // Lengths are counted after normalizeNumber, so only significant digits matter; over
            // 11 digits clamps without parsing, and shorter values are clamped after
            // Long.parseLong.
            if(str_int.startsWith("-") && str_int.length() > 12){
                return Integer.MIN_VALUE;
            }

            if(!str_int.startsWith("-") && str_int.length() > 11){
                return Integer.MAX_VALUE;
            }

            int_val = Long.parseLong(str_int);
        } catch (Exception e) {
            return 0;
        }

        if(int_val - Integer.MAX_VALUE > 0){
            return Integer.MAX_VALUE;
        }

        if(int_val - Integer.MIN_VALUE < 0){
            return Integer.MIN_VALUE;
        }
        return (int) int_val;
    }
    /**
     * 判断是否为数字
     * @param c char
     * @return boolean
     */
    public final boolean isDigit(char c){
        return '0' == c
                || '1' == c
                || '2' == c
                || '3' == c
                || '4' == c
                || '5' == c
                || '6' == c
                || '7' == c
                || '8' == c
                || '9' == c;
    }
    /**
     * 去除首位“0”
     * @param num String
     * @return String
     */
    public static String normalizeNumber(String num) {
        // Recursion strips one leading zero at a time but always keeps the last character: "0"
        // stays "0", "-0050" becomes "-50".
        boolean minus = false;
        if (num.startsWith("-")) {
            minus = true;
            num = num.substring(1);
        }

        if (num.length() == 1) {
            return minus ? "-" + num : num;
        }

        if (num.startsWith("0")) {
            // 去除掉首位的 0
            return normalizeNumber(minus ? "-" + num.substring(1) : num.substring(1));
        }

        return minus ? "-" + num : num;
    }
    /**
     *  建立新种子
     * @param str String
     * @param code int
     * @return String
     */
    public final String sequenceFrom(String str, int code) {
        return buildSequence(str,code);
    }
    /**
     * 构建新种子
     * @param seedText String
     * @param code int
     * @return String
     */
    public final String buildSequence(String seedText, int code) {
        // Each window ends one place further right and begins just after the previous window's
        // minimum. For "10200" with code 1, the windows are "10", "2", "0" and "0", the buffer is
        // "0200", and the result after stripping is "200".
        if (seedText.length() <= code) {
            return "0";
        }
        StringBuilder buffer = new StringBuilder();
        int start = 0;
        for (int windowSize = 0; windowSize < seedText.length() - code; windowSize++) {
            String window = seedText.substring(start, code + windowSize + 1);
            buffer.append(findMinDigit(window));
            start++;
            start += minDigitIndex;
        }
        return stripLeadingZeros(buffer.toString());
    }
    /**
     * This static field belongs to the dialog class, separate from AbstractNumberHelper's; this
     * class's findMinDigit writes it and buildSequence reads it.
     */
    public static int minDigitIndex = 0;
    /**
     * 满足条件时递减计数器
     * @return 是否递减
     */
    public final boolean decrementCounter() {
        // With the defaults, code 10 is compared with 'g' (103), so nothing changes and false is
        // returned.
        if (code == marker) {
            if(active){
                try {
                    counter--;
                }catch (Exception e){
                    if(-4170 == e.toString().length()){
                        rebuildHistory();
                    }
                }

                return true;
            }
        }
        return false;
    }
    /**
     * 获取最小值
     *
     * @param seedText String 种子文本
     * @return String
     */
    public final String findMinDigit(String seedText) {
        // Returns the smallest digit and records the first index holding it; "3050" gives "0" with
        // index 1. Empty input returns "2147483647" and leaves minDigitIndex unchanged.
        int min = Integer.MAX_VALUE;
        for (char element : seedText.toCharArray()) {
            // Each character must be a digit, or NumberFormatException is thrown.
            int digit = Integer.parseInt(String.valueOf(element));
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                min = Integer.min(min, digit);
            } else {
                min = Math.min(min, digit);
            }
        }
        for (int i = 0; i < seedText.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(seedText.toCharArray()[i])) == min) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }
}
