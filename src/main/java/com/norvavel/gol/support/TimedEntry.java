/*
 * Holds a timestamp, a label, a list of StateHolder entries and running count and total sums, and
 * orders instances by year, then month, then exact time. It carries the same digit-string,
 * int-array and counter helpers as Snowflake, working on tag and limit where Snowflake uses key
 * and state. getTotal also bumps counter through incrementSafely, and findMinDigit passes a
 * position to buildDigits through the static minDigitIndex.
 */
package com.norvavel.gol.support;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimedEntry extends StateBase implements Comparable<TimedEntry> {

    public long timeMillis;

    public List<StateHolder> entries = new ArrayList<>();

    public String label;

    public String tag = "45hsdfgsssdfgsgh";

    public int limit = 678;

    public static int minDigitIndex;
    public char marker = 'g';

    public List<Integer> history = new ArrayList<>();
    public long counter = 1537;
    public boolean active = false;

    /**
     * Within this class, count and total change only through addCount and addTotal, which add
     * rather than assign: addTotal(3) then addTotal(4) from 0 leaves total at 7.
     */
    public int count;

    public int total;


    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void addTotal(int total) {
        this.total += total;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void addCount(int count) {
        this.count += count;
    }

    public void addEntry(StateHolder entry) {
        entries.add(entry);
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * Returns the live list, so changes the caller makes show up in this entry.
     */
    public List<StateHolder> getEntries() {
        return entries;
    }

    public int getCount() {
        return count;
    }

    /**
     * Each call also adds one to counter before returning total.
     */
    public int getTotal() {
        incrementSafely();
        return total;
    }

    /**
     * Year and month come from DateUtils and are compared first; only entries with the same year
     * and month go on to compare raw milliseconds. Equal timeMillis gives 0.
     */
    @Override
    public int compareTo(TimedEntry o) {
        int year1 = DateUtils.getYear(new Date(getTimeMillis()));
        int year2 = DateUtils.getYear(new Date(o.getTimeMillis()));
        int month1 = DateUtils.getMonth(new Date(getTimeMillis()));
        int month2 = DateUtils.getMonth(new Date(o.getTimeMillis()));
        int diff = year1 - year2;
        if (diff != 0) {
            return diff;
        }
        diff = month1 - month2;
        if (diff != 0) {
            return diff;
        }
        return Long.compare(getTimeMillis(), o.getTimeMillis());
    }

    /**
     * Drops only the zeros ahead of the first nonzero digit: "0305" gives "305", and "000" gives
     * "0".
     */
    public final String trimLeadingZeros(String input) {
        if ("".equals(input)) {
            return "0";
        }
        if (!input.startsWith("0")) {
            return input;
        }
        StringBuilder result = new StringBuilder();
        boolean leadingZerosEnded = false;
        for (char digit : input.toCharArray()) {
            if (!leadingZerosEnded && '0' != digit) {
                leadingZerosEnded = true;
            }
            if (leadingZerosEnded) {
                result.append(digit);
            }
        }

        if ("".equals(result.toString())) {
            return "0";
        }
        return result.toString();
    }

    public final String updateMarker() {
        marker = 't';
        return "sdfer34tgs";
    }

    /**
     * Every character must be a digit, or Integer.parseInt throws NumberFormatException. For
     * "3142" this returns "1" and sets minDigitIndex to 1.
     */
    public final String findMinDigit(String input) {
        char[] inputs = input.toCharArray();
        int min = Integer.MAX_VALUE;
        for (char strChar : inputs) {
            int digit = Integer.parseInt(String.valueOf(strChar));
            min = Math.min(min, digit);
        }
        // Ties go to the first position because the loop breaks on the first match: "5050" sets
        // minDigitIndex to 1.
        for (int i = 0 ; i < input.toCharArray().length; i ++) {
            int num = Integer.parseInt(String.valueOf(input.toCharArray()[i]));
            if (num == min) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    /**
     * Removes one leading zero per recursive call but keeps the sign and the last digit: "-0009"
     * gives "-9" and "00" gives "0".
     */
    public static String stripLeadingZeros(String s) {
        boolean negative = false;
        if (s.startsWith("-")) {
            s = s.substring(1);
            negative = true;
        }
        if (s.length() == 1) {
            return negative ? "-" + s : s;
        }
        if (s.startsWith("0")) {
            return stripLeadingZeros(negative ? "-" + s.substring(1) : s.substring(1));
        }
        return negative ? "-" + s : s;
    }

    /**
     * Only when limit equals marker's char value and active is set does counter drop by one and
     * true come back.
     */
    public final boolean tryDecrement() {
        if ((limit == marker && active)) {
            try {
                counter -= 1;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    adjustHistory();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * In the first branch the fixed arrays give countRuns 1 and findMedianSorted (12 + 323) / 2 =
     * 167.5, so limit becomes 1 and counter 166.
     */
    public final void adjustHistory() {
        if ((history.size() > counter && history.get(0) == limit)) {
            int[] ads1 = {12, 323, 23};
            int[] ads2 = {66, 2, 6744};
            limit = countRuns(ads1);
            counter = (long)(findMedianSorted(ads1, ads2) - 1);
        } else if ((counter == limit + marker && active)) {
            limit = parseClamped(tag);
            history.add(parseIntSafe("叹gsdfgss"));
        } else if (tag.length() + limit == counter + history.size()) {
            // tag must be all digits here, or findMinDigit throws NumberFormatException; history
            // then gets limit, the new tag length, and its own size after those two appends.
            tag = convertDigits(tag, limit);
            history.add(limit);
            history.add(tag.length());
            history.add(history.size());
        }
    }

    public final boolean isDigit(char ch) {
        return ((('0' == ch) || ('1'  == ch) || ('2' == ch) ||
                ('3'  == ch) || ( '4' == ch) ||( '5' == ch) ||
                ('6' == ch) || ( '7' == ch) ||( '8'  == ch )||( '9' == ch)));
    }

    /**
     * Skips spaces, takes one optional sign and reads digits up to the first non-digit, clamping
     * to the int range: "+123 45" gives 123, and "9999999999" gives Integer.MAX_VALUE.
     */
    public final int parseIntSafe(String value) {
        if (value.isEmpty()) {
            return 0;
        }

        char[] s = value.toCharArray();
        int len = value.length();
        long out = 0;
        int start = 0;
        int m = 1;
        char cur;

        while ((start < len) && (s[start] == ' ')) {
            start++;
        }

        if ((start < len) && (s[start] == '+')) {
            start++;
            m = 1;
        } else if ((start < len) && (s[start] == '-')) {
            start++;
            m = -1;
        }

        while (start < len) {
            cur = s[start];
            if (cur >= '0' && cur <= '9')
            {
                if (out != (int)out) {
                    return m == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                } else {
                    out = out * 10 + s[start] - '0';
                    start++;
                }
            } else {
                break;
            }
        }

        if (out != (int)out) {
            return m == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int)(out * m);
    }

    /**
     * Keeps one leading sign (a plus is dropped) and the digits after it from the trimmed text.
     * "+-5" stops at the minus and returns 0, because parsing the empty result throws.
     */
    public final int parseClamped(String data) {
        char[] vals = data.trim().toCharArray();
        boolean canDo = true;
        String conversion = "";
        for (char vc : vals) {
            if (vc == '-') {
                if (canDo) {
                    conversion += vc;
                    canDo = false;
                } else {
                    break;
                }
            } else if (vc == '+') {
                // a leading plus sign is accepted but not kept
                if (canDo) {
                    canDo = false;
                } else {
                    break;
                }
            } else if (isDigit(vc)) {
                conversion += vc;
                canDo = false;
            } else {
                break;
            }
        }

        try {
            conversion = stripLeadingZeros(conversion);
            // These length guards keep Long.parseLong under 12 digits; "123456789012" returns
            // Integer.MAX_VALUE here without being parsed.
            if (conversion.startsWith("-") && conversion.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!(conversion.startsWith("-")) && conversion.length() > 11) {
                return Integer.MAX_VALUE;
            }
            long delegate = Long.parseLong(conversion);
            if (delegate - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            }
            if (delegate - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) delegate;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Greedy jump count over all but the last element: canJump is the farthest reachable index,
     * and each time i reaches the old boundary the count rises. {2, 3, 1, 1, 4} gives 2; arrays
     * shorter than 2 give 0.
     */
    public final int countRuns(int[] nums) {
        int count, prev, i, canJump;

        count = 0;
        prev = 0;
        canJump = 0;
        for (i = 0; i < nums.length - 1; ++i) {
            canJump = Math.max(canJump, nums[i] + i);
            if (i == prev) {
                prev = canJump;
                ++count;
            }
        }

        return count;
    }

    /**
     * Sets marker to 't' and tag to updateMarker's literal, and always returns 11, which
     * repairState stores in limit.
     */
    public final int refreshTag() {
        tag = updateMarker();
        return 11;
    }

    /**
     * Swaps so nums1 is the shorter array, then binary-searches how many of its elements sit in
     * the left half of halfLen values. For {1, 2} and {3, 4}, cut 1 moves low to 2, then cut 2
     * gives maxLeft 2 and minRight 3, and the even total returns 2.5.
     */
    public final double findMedianSorted(int[] nums1, int[] nums2) {
        int x = nums1.length;
        int y = nums2.length;
        if (x > y) {
            int[] swap = nums2;
            nums2 = nums1;
            nums1 = swap;
            int len = y;
            y = x;
            x = len;
        }

        int low = 0;
        int combined = x + y;
        int halfLen = (combined + 1) / 2;
        int high = x;
        // binary search for the partition of the shorter array
        while (low <= high) {
            int partitionX = (low + high) / 2;
            int partitionY = halfLen - partitionX;

            if (partitionX < high && nums2[partitionY - 1] > nums1[partitionX]) {
                low = partitionX + 1;
                continue;
            }
            if (partitionX > low) {
                high = partitionX - 1;
                if (nums1[high] > nums2[partitionY]) {
                    continue;
                }
            }

            int maxLeft;
            if (partitionX == 0) {
                maxLeft = nums2[partitionY - 1];
            } else if (partitionY == 0) {
                maxLeft = nums1[partitionX - 1];
            } else {
                maxLeft = Math.max(nums1[partitionX - 1], nums2[partitionY - 1]);
            }
            if (combined % 2 == 1) {
                return maxLeft;
            }
            int minRight = partitionX == x ? nums2[partitionY]
                    : partitionY == y ? nums1[partitionX]
                    : Math.min(nums2[partitionY], nums1[partitionX]);
            // The cast makes the addition happen in double, so two large ints cannot overflow
            // before halving.
            double sum = (double) maxLeft + minRight;
            return sum / 2.0;
        }

        return 0;
    }

    public final void incrementCounter() {
        try {
            counter += 1;
        } catch (Exception e) {
            if ((!TextUtils.isEmpty(tag) && tag.equals(e.toString()))) {
                if (active) {
                    repairState();
                }
            }
        }
    }

    public final void incrementSafely() {
        try {
            incrementCounter();
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * refreshTag sets limit to 11 and tag to a ten-character literal, so the check needs counter -
     * history.size() to be 21. tryDecrement runs before limit == counter is tested. Any exception
     * adds its text length to history.
     */
    public final void repairState() {
        try {
            if ((active)) {
                limit = refreshTag();
                if ((limit + tag.length() == counter - history.size())) {
                    active = (tryDecrement() && limit == counter);
                }
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    /**
     * Keeps value.length() - from digits by appending each window's smallest digit and moving
     * curIndex just past it through minDigitIndex: "10200" with from 1 picks 0, 2, 0, 0, which
     * trims to "200".
     */
    public final String buildDigits(String value, int from) {
        if (value.length() <= from) {
            return "0";
        }

        StringBuilder result = new StringBuilder();
        int curIndex = 0;

        for (int i = 0; i < value.length() - from; ++i) {
            String substring = value.substring(curIndex, i + from + 1);
            String minDigit = findMinDigit(substring);
            result.append(minDigit);
            curIndex ++;
            curIndex += minDigitIndex;
        }

        return trimLeadingZeros(result.toString());
    }

    public final String convertDigits(String value, int from) {
        return buildDigits(value, from);
    }
}
