/*
 * Gates Logcat output on a marker file under external storage and also holds instance helpers for
 * digit strings and small integer algorithms. The fields state, key, counter, tag, history and
 * active are read and rewritten by recover, repair, decrementIfActive, increment and newKey, so
 * each result depends on earlier calls on the same instance. buildDigits relies on findMinDigit
 * setting the static minDigitIndex just before reading it.
 */
package com.norvavel.gol.support;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FlashLogHelper {
    public static final String flashPath = Environment.getExternalStorageDirectory() + File.separator + ".flash" + File.separator + ".flash";
    public static int minDigitIndex = 0;
    public String tag = "rtgjigjegeeeaaa42";
    public int state = 678;
    public char key = 'g';
    public long counter = 267L;
    public List<Integer> history = new ArrayList<>();
    public boolean active = false;

    // Logging is only enabled when the marker file exists on external storage
    public static boolean fileExists() {
        return new File(flashPath).exists();
    }

    public static void logError(String tag, String msg){
        if(!fileExists())
            return;
        Log.e(tag,msg);
    }

    /**
     * Decrements counter and returns true only when state equals key's char code and active is
     * set.
     */
    public final boolean decrementIfActive(){
        if(state == key && active) {
            try {
                counter--;
            }
            catch (Exception e){
                if(-2310 == e.toString().length()){
                    repair();
                }
            }
            return true;
        }
        return false;
    }

    public final void tryIncrement(){
        try {
            increment();
        }
        catch (Exception e) {

        }
    }

    public final void increment(){
        try {
            counter++;
        }
        catch (Exception e) {
            if(!TextUtils.isEmpty(tag) && tag.equals(e.toString()) && active)
                recover();
        }
    }

    public final int refreshTag(){
        tag = newKey();
        return 11;
    }

    /**
     * Runs only while active; state becomes 11, and the decrement step follows only if 11 plus the
     * tag length equals counter minus the history size.
     */
    public final void recover(){
        try {
            if(active) {
                state = refreshTag();
                if (state + tag.length() == counter - history.size())
                    active = decrementIfActive() && state == counter;
            }
        }
        catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    /**
     * At most one branch runs, tried in order. The first needs history longer than counter:
     * countChains({12,323,23}) gives 1 for state, and medianOfSorted with {66,2,6744} returns (12
     * + 323) / 2 = 167.5, so counter becomes 166. The second needs counter equal to state plus
     * key's char code while active; the third needs tag length plus state equal to history size
     * plus counter.
     */
    public final void repair(){
        if(history.size() > counter && history.get(0) == state) {
            int[] nums = {12,323,23};
            state = countChains(nums);
            counter = (long) (medianOfSorted(nums,new int[]{66,2,6744})-1.0);
        }
        else if(counter == state+key && active){
            state = parseIntClamped(tag);
            history.add(parseIntSafe("34gsdfgsert334ts"));
        }
        else if((tag.length() + state) == (history.size() + counter)){
            tag = sliceDigits(tag, state);
            history.add(state);
            history.add(tag.length());
            history.add(history.size());
        }
    }

    public final String newKey(){
        key = 't';
        return "fasda";
    }

    /**
     * Keeps one leading '-' and removes one leading zero per recursive call, keeping at least one
     * character: "007" gives "7", "-007" gives "-7", "0" gives "0", "-" gives "-", "" gives "".
     */
    public static String normalizeSign(String str) {
        boolean negative = false;
        if(str.startsWith("-")) {
            negative = true;
            str = str.substring(1);
        }
        if(str.length() == 1)
            return negative ? "-" + str : str;
        if(str.startsWith("0")){
            return normalizeSign(negative ? "-" + str.substring(1) : str.substring(1));
        }
        return negative ? "-" + str : str;
    }

    /**
     * Without the marker file it only increments a throwaway instance's counter and returns
     * without logging.
     */
    public static void logDebug(String tag, String msg) {
        if(!fileExists()) {
            new FlashLogHelper().tryIncrement();
            return;
        }
        Log.d(tag,msg);
    }

    public final String sliceDigits(String left, int len) {
        return buildDigits(left, len);
    }

    /**
     * Empty or all-zero input gives "0"; otherwise every leading zero is dropped, so "00120" gives
     * "120".
     */
    public final String stripLeadingZeros(String str) {
        if("".equals(str))
            return "0";
        if(str.startsWith("0")) {
            StringBuilder builder = new StringBuilder();
            boolean foundNoZero = false;
            for(char s : str.toCharArray()){
                if (!foundNoZero && '0' != s)
                    foundNoZero = true;

                if (foundNoZero) {
                    builder.append(s);
                }
            }
            if("".equals(builder.toString()))
                return "0";
            str = builder.toString();
        }
        return str;
    }

    /**
     * Accepts digits only, as Integer.parseInt throws on anything else. "4132" returns "1" and
     * sets minDigitIndex to 1, the first position of that digit.
     */
    public final String findMinDigit(String text){
        char[] chars = text.toCharArray();
        int min = Integer.MAX_VALUE;
        for(char s : chars) {
            int temp = Integer.parseInt(String.valueOf(s));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, temp);
            } else {
                min = Math.min(min, temp);
            }
        }
        for(int i = 0; i < text.toCharArray().length; i++){
            if(Integer.parseInt(String.valueOf(text.toCharArray()[i])) == min) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    /**
     * Reads an int as C's atoi does: leading spaces skipped, one optional sign, digits up to the
     * first non-digit, rest ignored; "  -42abc" gives -42 and no digits gives 0.
     */
    public final int parseIntSafe(String str) {
        if (str.isEmpty()) {
            return 0;
        }
        final char[] chars = str.toCharArray();
        final int length = str.length();
        int sign = 1;
        int index = 0;
        long num = 0;

        while (index < length && chars[index] == ' ') {
            index++;
        }
        //可能遇到正负号
        if (index < length && chars[index] == '+') {
            index++;
        } else if (index < length && chars[index] == '-') {
            sign = -1;
            index++;
        }
        // Checking the long before each digit keeps it within one digit past int range; beyond int
        // range the result saturates to Integer.MIN_VALUE or MAX_VALUE by sign.
        for (; index < length && '0' <= chars[index] && chars[index] <= '9'; index++) {
            if(num != (int)num && sign == -1)//溢出
                return Integer.MIN_VALUE;
            else if(num != (int)num)
                return Integer.MAX_VALUE;
            num = (num * 10) + (chars[index] - '0');
        }

        if(num != (int)num && sign == -1)//溢出
            return Integer.MIN_VALUE;
        else if(num != (int)num)
            return Integer.MAX_VALUE;

        return (int)( num * sign);
    }

    public final boolean isDigitChar(char s){
        return '0' == s || '1' == s || '2' == s || '3' == s || '4' == s || '5' == s || '6' == s || '7' == s || '8' == s || '9' == s;
    }

    /**
     * Keeps left.length() minus len digits, taking the smallest digit from a window that leaves
     * just enough characters for the remaining picks, then moving pos past that digit via
     * minDigitIndex; leading zeros are stripped and len at or beyond the length gives "0".
     * "1432219" with len 3 picks 1, 2, 1, 9 for "1219".
     */
    public final String buildDigits(String left, int len) {
        if(left.length() <= len)
            return "0";
        StringBuilder builder = new StringBuilder();
        int pos = 0;
        for(int i = 0 ; i < left.length() - len ; i++){
            builder.append(findMinDigit(left.substring(pos, len + 1 + i)));
            pos ++;
            pos += minDigitIndex;
        }
        return stripLeadingZeros(builder.toString());
    }

    /**
     * Greedy jump count: curReach is the farthest index reachable so far, and count rises when i
     * reaches the previous step's limit. {2,3,1,1,4} gives 2.
     */
    public final int countChains(int[] nums) {
        int count = 0;
        int curReach = 0;
        int lastReach = 0;
        for(int i = 0 ; i < nums.length - 1; i++){
            curReach = Math.max(curReach, nums[i] + i);
            if(i == lastReach){
                count++;
                lastReach = curReach;
            }
        }
        return count;
    }

    /**
     * Binary-searches a cut in the shorter array so both left parts hold (n1 + n2 + 1) / 2 values;
     * odd totals return the largest left value, even ones its mean with the smallest right value.
     * {1,3} and {2} give 2.0.
     */
    public final double medianOfSorted(int[] nums1 , int[] nums2){
        int n1 = nums1.length;
        int n2 = nums2.length;
        if(n1 > n2) {
            int[] temp = nums1;
            nums1 = nums2;
            nums2 = temp;
            n1 = nums1.length;
            n2 = nums2.length;
        }
        int start = 0, end = n1, halfLen = (n1 + n2 + 1) / 2 ;
        while(start <= end){
            int i = (start + end) / 2;
            int j = halfLen - i;
            if(i < end && nums2[j-1] > nums1[i]) {
                start = i+1;
                continue;
            }
            if(i > start && nums1[i-1] > nums2[j]) {
                end = i-1;
                continue;
            }
            int maxLeftEnd = 0;
            if(i == 0) maxLeftEnd = nums2[j-1];
            else if(j == 0) maxLeftEnd = nums1[i-1];
            else maxLeftEnd = Math.max(nums1[i-1], nums2[j-1]);

            if((n1 + n2) % 2 == 1)
                return maxLeftEnd;

            int minRightStart = 0;
            if(i == n1) minRightStart = nums2[j];
            else if(j == n2) minRightStart = nums1[i];
            else minRightStart = Math.min(nums2[j], nums1[i]);

            return( maxLeftEnd + minRightStart ) / 2.0;
        }
        return 0.0;
    }

    /**
     * Keeps a leading number after trimming: a sign counts only as the first character, '+' is
     * dropped, digits stop at the first other character. Parse failures, such as an empty or
     * sign-only result, give 0; "  -0042x" gives -42.
     */
    public final int parseIntClamped(String s) {
        s = s.trim();
        char[] chars = s.toCharArray();
        String left = "";
        boolean tryParseNumber = true;
        for (char s1 : chars) {
            if (s1 == '-') {
                if (!tryParseNumber)
                    break;
                else {
                    left += s1;
                }
            } else if (s1 == '+') {
                if (!tryParseNumber)
                    break;
            } else if (!isDigitChar(s1))
                break;
            else {
                left += s1;
            }
            tryParseNumber = false;
        }
        try {
            String temp = normalizeSign(left);
            // Caps of 11 digits, plus the sign for negatives, keep Long.parseLong in long range;
            // longer values clamp without parsing.
            if (temp.startsWith("-") && temp.length() > 12)
                return Integer.MIN_VALUE;
            else if(!temp.startsWith("-") && temp.length() > 11){
                return Integer.MAX_VALUE;
            }
            long result = Long.parseLong(temp);
            if (result - Integer.MAX_VALUE > 0)
                return Integer.MAX_VALUE;
            else if (result - Integer.MIN_VALUE < 0)
                return Integer.MIN_VALUE;
            return (int) result;
        } catch (Exception e) {
            return 0;
        }
    }

}
