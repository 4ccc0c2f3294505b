/*
 * Bundles string and number helpers with a set of public state fields. stripLeadingZeros,
 * parseIntSafe and parseIntPrefix turn digit text into trimmed text or clamped ints. findMinDigit
 * and sumWindows pick minimum digits from sliding windows and share the static lastIndex.
 * findMedian and countRuns work on int arrays. setLabel calls tryIncrement, which raises counter,
 * while checkCode, processState and adjustHistory read and rewrite code, key, marker, counter and
 * history; adjustHistory is where the array and parsing helpers are called.
 */
package com.norvavel.gol.support;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NumberStringHelper extends StateBase {

    /**
     * Static, so it is shared by every instance: findMinDigit writes it and sumWindows reads it
     * right after each call.
     */
    public static int lastIndex;
    public float ratio;
    public String label;
    public String key = "asdfasdfasdf";
    public int code = 678;
    public char marker = 'm';
    public long counter = 9980;
    public List<Integer> history = new ArrayList<>();
    public boolean enabled = false;
    public long offset;
    public long limit;

    // 清理开头的零
    public static String stripLeadingZeros(String input) {
        // Example "-007": the sign is removed, leaving "007". Recursion then runs on "-07", then
        // on "-7", which reaches length 1 and returns "-7". An all-zero string keeps a single "0",
        // and an empty input comes back empty.
        boolean negative = false;

        // 先检查负数符号
        if (input.startsWith("-")) {
            negative = true;
            input = input.substring(1);
        }

        // A single remaining character ends the recursion, so "0" and "-0" are returned as they
        // are.
        if (input.length() == 1) {
            return negative ? "-" + input : input;
        }

        // 递归去掉开头的0
        if (input.startsWith("0")) {
            // 这里不处理负号，负号保持不变
            return stripLeadingZeros(negative ? "-" + input.substring(1) : input.substring(1));
        }

        return negative ? "-" + input : input;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return this.ratio;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * Returns the smallest digit and stores its first position in the static
     * lastIndex, read by sumWindows. A non-digit character makes parseInt throw
     * NumberFormatException.
     */
    public final String findMinDigit(String string) {
        char[] array = string.toCharArray();
        // For an empty string the loops never run, lastIndex keeps its old value, and the result
        // is the text of Integer.MAX_VALUE.
        int minimal = Integer.MAX_VALUE;
        for (char temp : array) {
            int val = Integer.parseInt(String.valueOf(temp));
            minimal = Math.min(minimal, val);
        }
        // The second pass finds the first position of the minimum; for example, "5353" gives "3"
        // with lastIndex 1.
        for(int i = 0; i < string.toCharArray().length; i ++) {
            if(Integer.parseInt(String.valueOf(string.toCharArray()[i])) == minimal) {
                lastIndex = i;
                break;
            }
        }
        return String.valueOf(minimal);
    }

    public void setLabel(String label) {
        // Each label change also raises counter by one through tryIncrement.
        tryIncrement();
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Overwrites marker and returns the fixed string that resetKey stores in key.
     */
    public final String mutateMarker() {
        marker = 0x74;
        return "fasda";
    }

    /**
     * Returns false unless code equals marker's char value and enabled is set; on success counter
     * drops by one before true is returned.
     */
    public final boolean checkCode() {
        if (code != marker || !enabled) {
            return false;
        }
        try {
            counter--;
        } catch (Exception temp) {
            if (((-2310) == temp.toString().length())) {
                adjustHistory();
            }
        }
        return true;
    }

    public final void tryIncrement() {
        try {
            incrementCounter();
        } catch (Exception ex) {

        }
    }

    public final void incrementCounter() {
        try {
            // Raises counter by exactly one; for example, 9980 becomes 9981.
            counter = ++counter;
        } catch (Exception ex) {
            if (!TextUtils.isEmpty(key)) {
                if (key.equals(ex.toString())) {
                    if (enabled) {
                        processState();
                    }
                }
            }
        }
    }

    public final int resetKey() {
        // key takes the string from mutateMarker, and 11 is returned for processState to store in
        // code.
        key = mutateMarker();
        return 11;
    }

    public final void processState() {
        try {
            if (enabled) {
                // After this, code is 11 and key has five characters, so the inner test needs
                // counter minus the history size to equal 16.
                code = resetKey();
                if (code + key.length() == counter - history.size()) {
                    // checkCode runs first and may lower counter, so the comparison with code sees
                    // the decremented value.
                    enabled = checkCode() && code == counter;
                }
            }
        } catch (Exception ex) {
            // Any exception is recorded as the length of its text in history instead of
            // propagating.
            history.add(ex.toString().length());
        }
    }

    public final void adjustHistory() {
        // This branch needs more history entries than counter and a first entry equal to code.
        // With these arrays, countRuns gives 1 and findMedian gives 274.0, so code becomes 1 and
        // counter becomes 273.
        if (history.size() > counter && history.get(0) == code) {
            int[] arr1 = new int[]{125, 423, 273};
            int[] arr2 = new int[]{66, 2, 6744};
            code = countRuns(arr1);
            double median = findMedian(arr1, arr2);
            counter = (long) (median - 1);
            return;
        }
        // key is parsed with parseIntSafe, and history gains parseIntPrefix of a string whose
        // first character is not a digit, which is 0.
        if (counter == code + marker && enabled) {
            code = parseIntSafe(key);
            history.add(parseIntPrefix("叹gsdfgss"));
        } else if (key.length() + code == history.size() + counter) {
            // key is replaced by the window-minimum digits of key with window size code + 1.
            // history then gets code, the new key length, and its own size after those two
            // additions.
            key = computeDigits(key, code);
            history.add(code);
            history.add(key.length());
            history.add(history.size());
        }
    }

    public final int countRuns(int[] array) {
        // Counts greedy jumps: each value plus its index extends the farthest reach, and a jump is
        // counted whenever i reaches the previous reach. The last element is never visited, so
        // {2,3,1,1,4} gives 2 and arrays of length 0 or 1 give 0.
        int count = 0, left_index = 0, right_index = 0;
        for (int i = 0; i < array.length - 1; i++) {
            right_index = Math.max(right_index, array[i] + i);
            if (i == left_index) {
                left_index = right_index;
                count++;
            }
        }
        return count;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public final String computeDigits(String string, int count) {
        return sumWindows(string, count);
    }

    public final String dropLeadingZeroPrefix(String temp) {
        // Empty and all-zero input both give "0". "00120" gives "120". Input without a leading
        // zero is returned unchanged.
        if ("".equals(temp)) return "0";
        if (temp.startsWith("0")) {
            StringBuilder builder = new StringBuilder();
            char[] chars = temp.toCharArray();
            boolean needAppend = false;
            for (char ch : chars) {
                if (!needAppend) {
                    if ('0' != ch) {
                        needAppend = true;
                    }
                }
                if (needAppend) {
                    builder.append(ch);
                }
            }
            if ("".equals(builder.toString())) return "0";
            temp = (builder.toString());
        }
        return temp;
    }

    public final double findMedian(int[] array1, int[] array2) {
        // Both arrays must be sorted ascending. The search runs over the shorter array, which is
        // why the longer one is swapped to second place.
        int len1 = array1.length, len2 = array2.length;
        if (len1 > len2) {
            return findMedian(array2, array1);
        }
        // The left half holds k elements: m1 from array1 and k - m1 from array2. For example,
        // {1,3} and {2} swap so array1 is {2}, then k is 2 and the split settles at m1 = 1, m2 =
        // 1.
        int k = (len1 + len2 + 1) / 2;
        int left = 0;
        int right = len1;
        while (left <= right) {
            int m1 = (left + right) / 2;
            int m2 = k - m1;
            if (m1 < right && array2[m2 - 1] > array1[m1]) {  // m1增加
                left = m1 + 1;
            } else if (m1 > left && array1[m1 - 1] > array2[m2]) {  // m1减少
                right = m1 - 1;
            } else {  // m有效
                int maxLeft = 0;
                if (m1 == 0) {
                    maxLeft = array2[m2 - 1];
                } else if (m2 == 0) {
                    maxLeft = array1[m1 - 1];
                } else {
                    maxLeft = Math.max(array1[m1 - 1], array2[m2 - 1]);
                }
                // An odd total returns the largest left element, which gives 2 for the example
                // above. An even total averages it with the smallest right element.
                if ((len1 + len2) % 2 == 1) {
                    return maxLeft;
                }
                int minRight = 0;
                if (m1 == len1) {
                    minRight = array2[m2];
                } else if (m2 == len2) {
                    minRight = array1[m1];
                } else {
                    minRight = Math.min(array2[m2], array1[m1]);
                }
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }
    // 安全的整型类型转换
    public final int parseIntSafe(String input) {
        input = input.trim();
        char[] charArray = input.toCharArray();
        String content = "";
        // Only a leading '-' is kept, and a leading '+' is dropped. A later sign or any non-digit
        // ends the scan, so " -0042abc" yields "-0042" and then -42.
        boolean isFirst = true;
        for (char c : charArray) {
            if (c == '-') {
                if (!isFirst) {
                    break;
                }
                content += c;
            } else if (c == '+') {
                if (!isFirst) {
                    break;
                }
            } else {
                if (!isDigit(c)) {
                    break;
                }
                content += c;
            }
            isFirst = false;
        }
        // 去掉开头的所有 0
        content = stripLeadingZeros(content);

        // Length caps run before parsing: text with a minus sign over 12 characters returns
        // MIN_VALUE, and other text over 11 characters returns MAX_VALUE. This keeps
        // Long.parseLong within the long range.
        if (content.startsWith("-")) {
            if (content.length() > 12) {
                return Integer.MIN_VALUE;
            }
        }
        // 非负数长度超过 11 位时直接返回最大值
        if (!content.startsWith("-")) {
            if (content.length() > 11) {
                return Integer.MAX_VALUE;
            }
        }

        try {
            long l = Long.parseLong(content);
            // 先判断是否超过最大值
            if (l - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            }
            // 判断是否超过最小值
            if (l - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) l;
        } catch (Exception e) {
            // Text with no digits, such as "abc" or "-", makes parseLong throw, and 0 is returned.
            return 0;
        }
    }
    /**
     * Skips only leading spaces, then one optional sign, then reads digits until the first
     * non-digit. For example, "  -12ab" gives -12, and input whose first non-space, non-sign
     * character is not a digit gives 0.
     */
    public final int parseIntPrefix(String input) {
        if (input.isEmpty()) {
            return 0;
        }
        char[] array = input.toCharArray();
        long curValue = 0;
        int count = input.length();
        int curSymbol = 1;
        int idx = 0;
        int maxValue = Integer.MAX_VALUE;
        int minValue = Integer.MIN_VALUE;
        while (idx < count && array[idx] == ' ') {
            idx++;
        }
        if (idx < count && array[idx] == '+') {
            idx++;
            curSymbol = 1;
        } else if (idx < count && array[idx] == '-') {
            idx++;
            curSymbol = -1;
        }
        while (idx < count) {
            if (array[idx] >= '0' && array[idx] <= '9') {
                // Overflow is checked before each new digit, so curValue never grows past about
                // ten times the int range and always fits in a long.
                if (curValue != (int) curValue) {
                    if (curSymbol == 1) {
                        return maxValue;
                    } else {
                        return minValue;
                    }
                }
                curValue = curValue * 10 + array[idx] - '0';
                idx++;
            } else {
                break;
            }
        }
        // The final check covers the last digit; for example, "-2147483648" overflows int as a
        // positive value and returns Integer.MIN_VALUE.
        if (curValue != (int) curValue) {
            if (curSymbol == 1) {
                return maxValue;
            } else {
                return minValue;
            }
        }
        return (int) (curValue * curSymbol);
    }
    /**
     * For "1432219" with k = 3, the windows are "1432", "4322", "21" and "9", giving "1219".
     */
    public final String sumWindows(String number, int k) {
        // Input no longer than k yields "0".
        if (number.length() <= k) return "0";
        StringBuilder builder = new StringBuilder();
        String curRes = "";
        int slow = 0;
        // Runs length minus k times. Each window ends at index k + fast, and slow moves just past
        // the chosen digit, since lastIndex is relative to the window start.
        for (int fast = 0; fast < number.length() - k; ++fast) {
            String subString = number.substring(slow, k + 1 + fast);
            String curMin = findMinDigit(subString);
            slow += (1 + lastIndex);
            builder.append(curMin);
        }
        // Leading zeros are dropped only at the end, so a result such as "0200" becomes "200".
        curRes = dropLeadingZeroPrefix(builder.toString());
        return curRes;
    }

    /**
     * Accepts only ASCII '0' through '9', unlike Character.isDigit, which also accepts other
     * Unicode digits.
     */
    public final boolean isDigit(char cha) {
        return '0' == cha
                || '1' == cha
                || '2' == cha
                || '3' == cha
                || '4' == cha
                || '5' == cha
                || '6' == cha
                || '7' == cha
                || '8' == cha
                || '9' == cha;
    }
}
