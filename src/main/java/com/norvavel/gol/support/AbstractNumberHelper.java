/*
 * Holds mutable state in public fields (seedText, code, marker, counter, history, active) that the
 * counter, seed and history methods read and rewrite. It also provides standalone numeric helpers:
 * reading an asset into one string, stripping leading zeros, clamped integer parsing, a greedy
 * jump count, the median of two sorted arrays and a digit-sequence builder. buildSequence asks
 * findMinDigit for each window's smallest digit and then reads the static minDigitIndex that call
 * left behind, so the two calls must stay paired in that order.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractNumberHelper<T> implements Tagged {
    public String seedText = "rtgjigjegeeeaaa42";
    public int code = 678;
    public Context appContext;
    public char marker = '7';
    public long counter = 9980;
    public List<Integer> history = new ArrayList<>();
    public boolean active = false;
    /**
     * Static, so every instance shares one value; findMinDigit writes the position of the smallest
     * digit here and buildSequence reads it immediately afterwards to move its window start.
     */
    public static int minDigitIndex = 0;

    /**
     * Field initializers have already run, so initCounter moves counter from 9980 to 9981 before
     * the context is stored; that call does not touch appContext.
     */
    public AbstractNumberHelper(Context context) {
        initCounter();
        this.appContext = context;
    }

    /**
     * 加载 Assets 中的文件内容到字符串中
     *
     * @param fileName String
     * @param context Context
     * @return String
     */
    public String readAssetText(String fileName, Context context) {
        // Joins the lines with no separator, because readLine drops line terminators: an asset
        // holding "a", a newline, then "b" yields "ab". The reader uses the platform default
        // charset.
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (IOException e) {
            // Failures are only logged: a missing asset gives an empty string, and an error
            // partway through gives the text read so far.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 获取范型
     * @return 范型列表
     */
    public List<T> getItems() {
        return null;
    }

    /**
     * 重置一些符号
     * @return String
     */
    public final String resetMarker() {
        // Side effect: marker becomes 't', which is 116 as a number and changes the code == marker
        // test in decrementCounter.
        marker = 't';
        return "fasda";
    }

    /**
     * 满足条件时递减计数器
     * @return 是否递减
     */
    public final boolean decrementCounter() {
        // Compares the int code with the numeric value of the char marker. With the defaults (678
        // against '7', which is 55) the test fails, so counter is left alone and false is
        // returned.
        if (code == marker) {
            if(active){
                try {
                    counter--;
                }catch (Exception e){
                    if(-2310 == e.toString().length()){
                        rebuildHistory();
                    }
                }

                return true;
            }
        }
        return false;
    }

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
     * 刷新种子文本
     *
     * @return int
     */
    public final int refreshSeed() {
        seedText = resetMarker();
        return 11;
    }
    /**
     * 恢复状态
     */
    public final void recoverState() {
        // When active, code becomes 11 and seedText becomes the five-character string from
        // resetMarker, so the inner test is 16 == counter - history.size(). If that holds,
        // decrementCounter compares 11 with 't' (116) and returns false, the && short-circuits,
        // and active ends false. An exception appends its message length to history.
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
     * 重建历史数据
     */
    public final void rebuildHistory() {
        // The three branches are tested in order, and at most one runs. In this first branch
        // history.get(0) is unboxed for the comparison; minJumps on {65, 83, 93} gives 1 and the
        // median call gives 74.0, so code becomes 1 and counter becomes 73.
        if (history.size() > counter && history.get(0) == code) {
            // 计算步数
            int[] stepList = {65, 83, 93};
            code = minJumps(stepList);
            // 找中位数重置计数器
            counter = (long)(findMedianSorted(stepList,new int[]{66,2,6744}) - 1);
        }else if (counter == code + marker && active) {
            code = parseSafeInt(seedText);
            history.add(this.parseLeadingInt("叹gsdfgss"));
        } else if (seedText.length() + code == history.size() + counter) {
            // Once seedText is longer than code, every character must be a digit, or findMinDigit
            // throws NumberFormatException.
            seedText = sequenceFrom(seedText, code);
            history.add(code);
            history.add(this.seedText.length());
            // history.size() is read before this add, so a history that was empty gains code, the
            // new length and 2.
            history.add(history.size());
        }
    }
    /**
     * 移除开头的 0
     * @param str string
     * @return str
     */
    public final String stripLeadingZeros(String str) {
        // Empty input gives "0". Only text starting with '0' is rewritten: "0070" becomes "70"
        // because inner zeros are kept once a nonzero digit is seen, "000" becomes "0", and "700"
        // is returned as is.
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
     * 获取最小值
     *
     * @param seedText String 种子文本
     * @return String
     */
    public final String findMinDigit(String seedText) {
        // Each character must be a decimal digit, or Integer.parseInt throws
        // NumberFormatException. Below API 24 the minimum is taken with Math.min instead.
        int min = Integer.MAX_VALUE;
        for (char element : seedText.toCharArray()) {
            int digit = Integer.parseInt(String.valueOf(element));
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                min = Integer.min(min, digit);
            } else {
                min = Math.min(min, digit);
            }
        }
        for (int i = 0; i < seedText.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(seedText.toCharArray()[i])) == min) {
                // Records the first position of the minimum. "3141" sets it to 1 and returns
                // "1".
                minDigitIndex = i;
                break;
            }
        }
        // Empty input skips both loops, so "2147483647" is returned and minDigitIndex keeps its
        // previous value.
        return String.valueOf(min);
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
        // Skips only ' ' and not tabs, accepts one optional sign, then reads digits until the
        // first non-digit; "  -42abc" gives -42 and "abc" gives 0.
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
                // Checked before each multiply, so the long cannot overflow: once value leaves int
                // range the clamp is returned. "2147483648" finishes the loop and is clamped by
                // the check after the loop, and "-2147483648" clamps to Integer.MIN_VALUE, which
                // is its exact value.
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
     * 最小跳格子数
     * @param arr 每格可跳的最大步数
     * @return 最小跳格子数
     */
    public final int minJumps(int[] arr){
        // curEnd is the farthest index reachable with step jumps; when i reaches it, one more jump
        // is counted and the bound grows to curFarthest. The last index is never visited. For {2,
        // 3, 1, 1, 4}, step becomes 1 at i = 0 (curEnd 2) and 2 at i = 2 (curEnd 4), so the result
        // is 2. Arrays of length 0 or 1 return 0.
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
     * 求两个有序的arr1和arr2合并之后的中间位置的值，时间复杂度O(log(m+n))
     * @param arr1  第一个有序数组
     * @param arr2  第二个有序数组
     * @return Double
     */
    public final double findMedianSorted(int[] arr1, int[] arr2) {
        int len1 = arr1.length;
        int len2 = arr2.length;
        if (len1 > len2) {
            return findMedianSorted(arr2, arr1);
        }
        int min = 0, max = len1, i, j;
        // k is the size of the left half, and an odd total puts the extra element on the left, so
        // leftNum alone is the median. For {1, 3} and {2}, the swap searches {2}, ends at i = 1, j
        // = 1 and returns max(2, 1) = 2. With both arrays empty, arr2[j - 1] is read at index -1
        // and throws.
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
                // The even-length result is the plain mean, so 65 and 83 give 74.0.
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
        // Keeps a '-' only in first position, drops a leading '+', collects digits, and stops at
        // any other character or a later sign; "  -0012abc" collects "-0012", which normalizes to
        // -12.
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

            // More than 11 digits always exceeds int range, so those are clamped without parsing.
            // Shorter values fit in a long and are clamped after parsing, so "99999999999" returns
            // Integer.MAX_VALUE. A result with no digits makes Long.parseLong throw, which returns
            // 0.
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
        // Removes one leading zero per recursive call and stops at a single remaining character,
        // so "000" gives "0" and "-007" gives "-7". An empty string comes back unchanged, and "-"
        // comes back as "-".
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
        // Text no longer than code gives "0". Otherwise the loop runs length minus code times.
        // Each window ends one position further right and starts just past the previous window's
        // smallest digit, because minDigitIndex is relative to that window. For "1432219" with
        // code 3, the windows are "1432", "4322", "21" and "9", giving "1219".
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

}
