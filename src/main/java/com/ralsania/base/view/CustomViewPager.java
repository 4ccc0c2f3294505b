/*
 * Extends the support ViewPager so the public flag scanScroll gates both touch paging and whether
 * setCurrentItem(int) animates. It starts false, so swiping is blocked and page switches jump
 * until setScanScroll(true) is called. setOffscreenPageLimit writes the parent's private field by
 * reflection instead of calling the parent setter. Counter, token, mode, code, active and history
 * fields are shared by a chain of state methods: every intercepted touch raises counter through
 * safeIncrement, and adjustState is where the string, parsing, median and group-counting helpers
 * are called.
 */
package com.ralsania.base.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomViewPager extends ViewPager {
    // 是否允许滑动，同时决定切换页面时是否平滑滚动
    public boolean scanScroll = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes both arguments straight to the parent and ignores scanScroll, so a switch can animate
     * even while swiping is disabled.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * 切换页面，是否平滑滚动取决于scanScroll
     */
    @Override
    public void setCurrentItem(int item) {
        // scanScroll is passed as the smooth flag, so the switch that blocks swiping also turns
        // off the scroll animation. Call setCurrentItem(int, boolean) directly to choose the two
        // separately.
        super.setCurrentItem(item, scanScroll);
    }

    /**
     * 设置预加载的页面数量
     */
    @Override
    public void setOffscreenPageLimit(int limit) {
        // The limit is written straight into the superclass field "mOffscreenPageLimit", and the parent's own
        // setOffscreenPageLimit is never called. If the field is missing or cannot be accessed,
        // only a stack trace is printed and the old value stays.
        try {
            // 通过反射直接写入父类保存预加载页数的字段
            Field offscreenLimitField = ViewPager.class.getDeclaredField("mOffscreenPageLimit");
            //设置为可以访问的
            offscreenLimitField.setAccessible(true);
            // No range check is made here, so 0 or a negative limit is stored exactly as passed.
            offscreenLimitField.set(this, limit);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置是否可以滚动,默认false
     */
    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    /**
     * 仅在scanScroll为true时拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs before scanScroll is checked, so counter counts every event whether or not paging
        // is allowed.
        safeIncrement();
        // With scanScroll false the && short-circuits and false is returned, so the parent never
        // sees the event and child views keep receiving touches.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    /**
     * 仅在scanScroll为true时处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    /**
     * State shared by the methods below: counter changes in incrementCounter and decrementCounter,
     * mode in switchMode and token in refreshToken, while validateState and adjustState read them
     * all and append to history.
     */
    public List<Integer> history = new ArrayList();
    public int code = 678;
    public String token = "rtgjigjegeeeaaa42";
    public char mode = 'm';
    public long counter = 267;
    public boolean active = false;

    public final String switchMode() {
        mode = 't';
        return "fasda";
    }

    /**
     * The int code is compared with the char mode, which Java widens to its numeric value. Counter
     * drops and true is returned only when the two match and active is set.
     */
    public final boolean decrementCounter() {
        if (code == mode && active) {
            try {
                counter--;
            } catch (Exception e) {
                if (-4170 == e.toString().length()) {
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
     * refreshToken runs first, so the test sees code 11 and the new token "fasda" of length 5, and
     * passes only when counter minus history.size() is 16. Any exception is recorded in history as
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
     * Picks one of three branches from the current state. Traced through the code, the first sets
     * code to countGroups({12, 323, 23}) = 1 and counter to 166, since findMedianSorted returns
     * (12 + 323) / 2.0 = 167.5. The third replaces token with its transformDigits result, then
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
     * 依次取各窗口内的最小数字拼接，并去掉前导0
     *
     * @param str 数字字符串
     * @param n   n<str.length
     * @return
     */
    public final String encodeDigits(String str, int n) {
        // Keeps str.length() - n digits in their original order, each step taking the smallest
        // digit that still leaves enough characters for the later steps. Example "1432219" with n
        // 3: windows "1432", "4322", "21" and "9" give 1, 2, 1 and 9, so "1219" is returned.
        if (str.length() <= n) return "0";
        StringBuilder result = new StringBuilder();
        int i = 0;
        for (int j = 0; j < str.length() - n; j++) {
            // findMinDigit sets minDigitIndex relative to this window, so the line below moves i
            // just past the chosen digit. No other findMinDigit call may come between the two.
            result.append(findMinDigit(str.substring(i, j + n + 1)));
            // minDigitIndex是最小的数字出现的索引-----------------
            i = i + minDigitIndex + 1;
        }

        return removeLeadingZeros(result.toString());
    }
    public final String transformDigits(String s, int n) {
        return encodeDigits(s, n);
    }
    /**
     * Static, so one value is shared by every instance.
     */
    public static int minDigitIndex;

    /**
     * 找到字符串中最小的数字，并记录其第一次出现的索引
     *
     * @param str 数字字符串
     * @return 最小数字
     */
    public final String findMinDigit(String str) {
        // Every character must be a decimal digit, because Integer.parseInt throws
        // NumberFormatException otherwise and the exception reaches the caller. Example "4322"
        // returns "2" with minDigitIndex 2. For an empty string minDigitIndex is left as it was
        // and the text of Integer.MAX_VALUE comes back.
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
     * 去掉字符串前面的0
     *
     * @param input 字符串
     * @return 无前置0字符串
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
     * 将字符串解析为int，溢出时取边界值
     */
    public final int parseIntSafe(String input) {
        // Skips only the space character, takes one optional sign, then reads digits until any
        // other character: " -42abc" gives -42.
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
            // result is within int range whenever this check passes, so result * 10 + digit always
            // fits in a long. The check after the loop catches the last digit, so "-2147483648"
            // builds 2147483648 and returns Integer.MIN_VALUE.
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
     * 解析字符串开头的整数，超出int范围时取边界值，解析失败返回0
     */
    public final int parseInteger(String str) {
        // A sign counts only as the first character after trimming, because noError turns false
        // after one character; a leading '+' is dropped. Example "  -0042x" collects "-0042",
        // which normalizes to "-42" and returns -42. With no leading digits, s is empty or "-",
        // Long.parseLong throws and 0 is returned.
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
            // The caps, a sign plus 11 digits or 11 unsigned digits, apply after zero stripping,
            // so anything that passes fits in a long before the int clamps below.
            if (s.startsWith("-") && s.length() > 12) {
                return Integer.MIN_VALUE;
            } else if (!s.startsWith("-") && s.length() > 5 * 2 + 1) {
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
     * 标准化数字字符串
     *
     * @param str 数字字符串
     * @return 标准化后的数字字符串
     */
    public static String normalizeNumber(String str) {
        // Removes leading zeros one per recursive call but keeps a lone digit: "-007" gives "-7"
        // and "000" gives "0", while "" and "-" come back unchanged.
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

    /**
     * 判断字符是不是数字
     *
     * @return 是数字返回true 否则返回false
     */
    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }

    /**
     * Binary-searches a split of the shorter array so that the two left parts together hold
     * halfLen elements, each no larger than any right element; both arrays must be sorted
     * ascending. Example {1, 3} and {2}: after the swap nums1 is {2}, the split settles at i 1, j
     * 1, the total is odd and maxLeft 2 is returned.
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

    /**
     * Greedy count: a new group starts whenever i reaches end, the farthest index reachable from
     * the previous group, while max tracks the farthest reach so far. Example {2, 3, 1, 1, 4}:
     * groups start at i 0 and 2, returning 2. Arrays of length 0 or 1 return 0.
     */
    public final int countGroups(int[] nums) {
        int l=nums.length,count=0,max=0,end=0;
        for(int i=0;i<l-1;i++){
            max=Math.max(max,i+nums[i]);
            if(i==end){
                count++;
                end=max;
            }
        }return count;
    }


}
