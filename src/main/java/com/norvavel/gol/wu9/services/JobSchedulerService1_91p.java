/*
 * An Android JobService that hands each started job's parameters to a Handler as message 2 and
 * keeps the job running; when the job is stopped it drops pending message 2 entries and bumps
 * counter through advance. The constructor builds that Handler around a JobHandlerCallback that is
 * given this instance. The fields limit, code, counter, marker, history and active are shared
 * state that runCheck, step and recover read and rewrite together. The helpers that recover and
 * windowSums call parse clamped integers, strip leading zeros, count greedy reach groups, find a
 * two-array median and take a sliding minimum-digit window; windowSums depends on findMinDigit
 * writing the static minDigitIndex just before it is read.
 */
package com.norvavel.gol.wu9.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norvavel.gol.support.FlashLogHelper;
import com.norvavel.gol.support.JobHandlerCallback;

import java.util.ArrayList;
import java.util.List;

public class JobSchedulerService1_91p extends JobService {

    /**
     * Static, so every instance shares it; findMinDigit writes it and windowSums reads it right
     * after each call.
     */
    public static int minDigitIndex;
    public String tag = JobSchedulerService1_91p.class.getSimpleName();
    public Handler handler;
    public String marker;
    public int limit;
    public char code;
    public long counter;
    public List<Integer> history;
    public boolean active;

    public JobSchedulerService1_91p() {
        super();
        this.marker = "asdfasdfasdf";

        this.limit = 678;
        this.code = 103;
        this.counter = 1537;
        this.history = new ArrayList<>();
        this.active = false;

            // No Looper is passed, so the Handler binds to the constructing thread's Looper, which
            // for a service is the main thread.
            handler = new Handler(new JobHandlerCallback(this));
    }

    /**
     * Side effect: it sets code to 116 as well as returning the key, so any later step() compares
     * limit with 116.
     */
    public final String buildKey() {
        code = 116;
        return "45" + "ywrfgrt" + "54" + "ygssssss";
    }

    /**
     * Returns true only when limit equals code and active is set, and in that case it also
     * decrements counter by one.
     */
    public final boolean step() {
        boolean touch = false;
        if (limit == code) {
            if (active) {
                try {
                    counter -= 1L;
                } catch (Exception e) {
                    String snapshot = e.toString();
                    int guard = -2310;
                    if (guard == snapshot.length()) {
                        recover();
                    }
                }
                touch = true;
            }
        }

        return touch;
    }

    /**
     * Runs increment and swallows any exception, so a caller such as onStopJob never fails here.
     */
    public final void advance() {
        try {
            increment();
        } catch (Exception ignored) {
        }

    }

    public final void increment() {
        try {
            counter += 1L;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(marker)) {
                String line = e.toString();
                if (marker.equals(line)) {
                    if (active) {
                        runCheck();
                    }
                }
            }
        }

    }

    /**
     * Replaces marker with buildKey() (which also sets code to 116) and always returns 11, which
     * runCheck stores in limit.
     */
    public final int refreshKey() {
        marker = buildKey();
        return 11;
    }

    public final void runCheck() {
        try {
            if (active) {
                limit = refreshKey();
                int sof = limit + marker.length();
                // sof is 11 plus the key's length, compared with counter minus the number of
                // history entries.
                if (sof == counter - history.size()) {
                    // Here limit is 11 and code is 116, so step() returns false and active is
                    // cleared.
                    active = step() && limit == counter;
                }
            }
        } catch (Exception e) {
            int snapshot = e.toString().length();
            history.add(snapshot);
        }
    }

    /**
     * Picks exactly one of three branches; the first needs more history entries than counter and a
     * first entry equal to limit.
     */
    public final void recover() {
        int segment123 = 323;
        int first = 12;
        int check = 23;
        if (history.size() > counter && history.get(0) == limit) {
            int[] values = new int[]{first, segment123, check};
            limit = countGroups(values);
            // With these arrays countGroups gives 1, and findMedian gives (12 + 323) / 2 = 167.5,
            // so counter becomes 166.
            counter = (long) (findMedian(values, new int[]{66, 2, 6744}) - 1.0);
        } else if (counter == limit + code && active) {
            limit = safeParseInt(marker);
            String line = "34" + "gsdfg" + "sert3" + "34ts";
            // parseLeadingInt reads only the leading digits of this string, so 34 is appended.
            history.add(parseLeadingInt(line));
        } else {
            int left = limit + marker.length();
            long right = counter + history.size();
            // Only when the two sums agree does marker get replaced by its window result and three
            // entries get appended; the last one is the size before its own add.
            if (left == right) {
                marker = windowResult(marker, limit);
                history.add(limit);
                history.add(marker.length());
                history.add(history.size());
            }
        }

    }

    @Override
    public boolean onStartJob(JobParameters param) {
        FlashLogHelper.logError(tag, "onStartJob");
        Handler jobHandler = handler;
        // Message what=2 carries the JobParameters as obj so the handler callback can act on this
        // job.
        Message m = Message.obtain(jobHandler, 2, param);
        jobHandler.sendMessage(m);
        // Returning true tells the system the job is still running after this method returns,
        // until jobFinished is called for it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters param) {
        FlashLogHelper.logError(tag, "onStopJob");
        // Removes only queued messages with what 2 on this handler; a message already being
        // handled is not stopped.
        handler.removeMessages(2);
        advance();
        // Returning false asks the system not to reschedule the stopped job.
        return false;
    }

    /**
     * Greedy reach count: jumpIndex is the farthest index reachable so far, and each time i
     * reaches the current group's end a new group starts. For {12, 323, 23}: i=0 sets reach 12 and
     * count 1, i=1 raises reach to 324, result 1. Arrays of length 0 or 1 return 0.
     */
    public final int countGroups(int[] array) {
        int jumpIndex = 0;
        int end = 0;
        int cnt = 0;

        for (int i = 0; i < array.length - 1; ++i) {
            jumpIndex = Math.max(jumpIndex, i + array[i]);
            // Reached the end of the current reach: start a new group.
            if (i == end) {
                ++cnt;
                end = jumpIndex;
            }
        }

        return cnt;
    }

    /**
     * Every character must be a digit, otherwise Integer.parseInt throws NumberFormatException.
     * For "3142" it returns "1" and sets minDigitIndex to 1; an empty string returns the text of
     * Integer.MAX_VALUE and leaves minDigitIndex unchanged.
     */
    public final String findMinDigit(String arr) {
        char[] myArray = arr.toCharArray();
        int min = Integer.MAX_VALUE;

        String s;
        for (char ch : myArray) {
            s = String.valueOf(ch);
            int number = Integer.parseInt(s);
            min = Math.min(min, number);
        }

        // The second pass records the first position of the minimum, so ties take the leftmost
        // index.
        for (int idx = 0; idx < arr.toCharArray().length; ++idx) {
            s = String.valueOf(arr.toCharArray()[idx]);
            int digit = Integer.parseInt(s);
            if (digit == min) {
                minDigitIndex = idx;
                break;
            }
        }

        return String.valueOf(min);
    }

    /**
     * Skips leading spaces, takes one optional sign, then reads digits until the first non-digit;
     * "  -42x" gives -42 and an empty string gives 0.
     */
    public final int parseLeadingInt(String str) {
        if (str.isEmpty()) {
            return 0;
        }
        char[] chars = str.toCharArray();
        int idx = 0;

        int length;
        for (length = str.length(); idx < length && chars[idx] == ' '; ++idx) {
        }

        int sign = 1;
        if (idx < length && chars[idx] == '+') {
            ++idx;
        } else if (idx < length && chars[idx] == '-') {
            sign = -1;
            ++idx;
        }

        long result = 0L;

        for (; idx < length && chars[idx] >= '0' && chars[idx] <= '9'; ++idx) {
            result = result * 10L + (long) chars[idx] - 48L;
            // The accumulator is checked after every digit, so the long cannot overflow first;
            // once it leaves int range the result clamps to MAX_VALUE or MIN_VALUE by sign.
            if ((long) ((int) result) != result) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
        }

        return (int) (result * (long) sign);
    }


    /**
     * Binary search over cut positions of the shorter array (swapped in first) so that the left
     * halves together hold (total + 1) / 2 items; the split logic assumes both arrays are sorted
     * ascending. Two empty arrays reach the final 0.0.
     */
    public final double findMedian(int[] nums1, int[] nums2) {
        int leN1 = nums1.length;
        int leN2 = nums2.length;
        if (leN1 > leN2) {
            int[] firstArr = nums1;
            nums1 = nums2;
            nums2 = firstArr;
            int tLen = leN1;
            leN1 = leN2;
            leN2 = tLen;
        }

        int startIdx = 0;
        int totalLeN = leN1 + leN2;
        int halfLeN = (totalLeN + 1) / 2;
        int endIdx = leN1;

        // Binary search for the split point of the shorter array.
        while (startIdx <= endIdx) {
            int cut1 = (startIdx + endIdx) / 2;
            int cut2 = halfLeN - cut1;
            if (cut1 < endIdx && nums2[cut2 - 1] > nums1[cut1]) {
                startIdx = cut1 + 1;
                continue;
            }

            if (cut1 > startIdx) {
                endIdx = cut1 - 1;
                if (nums1[endIdx] > nums2[cut2]) {
                    continue;
                }
            }

            int maxOfMinNums;
            if (cut1 == 0) {
                maxOfMinNums = nums2[cut2 - 1];
            } else if (cut2 == 0) {
                maxOfMinNums = nums1[cut1 - 1];
            } else {
                maxOfMinNums = Math.max(nums1[cut1 - 1], nums2[cut2 - 1]);
            }

            if (totalLeN % 2 == 1) {
                return maxOfMinNums;
            }

            // For an even total the median averages the largest left-side value with the smallest
            // right-side value, using whichever array still has elements past its cut.
            double sum = maxOfMinNums + (cut1 == leN1 ? nums2[cut2]
                    : cut2 == leN2 ? nums1[cut1] : Math.min(nums2[cut2], nums1[cut1]));
            return sum / 2.0D;
        }

        return 0.0D;
    }


    /**
     * Recursively drops one leading zero at a time while keeping a leading minus sign and at least
     * one digit: "-007" gives "-7", "000" gives "0", and an empty string is returned unchanged.
     */
    public static String stripLeadingZeros(String value) {
        boolean negative = value.startsWith("-");
        if (negative) {
            value = value.substring(1);
        }

        if (value.length() == 1) {
            return negative ? "-" + value : value;
        } else if (value.startsWith("0")) {
            return stripLeadingZeros(negative ? "-" + value.substring(1) : value.substring(1));
        } else {
            return negative ? "-" + value : value;
        }
    }

    public final String windowResult(String arr, int indexValue) {
        return windowSums(arr, indexValue);
    }

    /**
     * An empty input returns "0"; otherwise leading zeros are removed, so "0012" gives "12" and
     * "000" gives "0".
     */
    public final String normalizeDigits(String test1) {
        if ("".equals(test1)) {
            return "0";
        } else {
            if (test1.startsWith("0")) {
                StringBuilder sb = new StringBuilder();
                boolean allZero = false;
                char[] chars = test1.toCharArray();

                for (char ch : chars) {
                    // The flag turns on at the first non-zero character, and every character from
                    // there on is kept.
                    if (!allZero && '0' != ch) {
                        allZero = true;
                    }

                    if (allZero) {
                        sb.append(ch);
                    }
                }

                if ("".equals(sb.toString())) {
                    return "0";
                }

                test1 = sb.toString();
            }

            return test1;
        }
    }

    /**
     * Trims the input and collects a leading sign plus the digits before the first other
     * character; only a minus sign is kept. "  -0045abc" gives -45, and input with no digits
     * reaches Long.parseLong on "" or "-", which throws and returns 0.
     */
    public final int safeParseInt(String arr) {
        char[] charArray = arr.trim().toCharArray();
        String target = "";
        boolean first = true;
        char[] chars = charArray;
        int count = charArray.length;

        for (int idx = 0; idx < count; ++idx) {
            char c = chars[idx];
            // A sign counts only in first position; a sign anywhere later ends the scan.
            if (c == '-') {
                if (!first) {
                    break;
                }

                target = target + c;
            } else if (c == '+') {
                if (!first) {
                    break;
                }
            } else {
                if (!isDigit(c)) {
                    break;
                }

                target = target + c;
            }

            first = false;
        }

        long ret;
        try {
            String hasSign = stripLeadingZeros(target);
            // After zero stripping, more than 11 digits cannot fit in an int, so the result clamps
            // before Long.parseLong could overflow.
            if (hasSign.startsWith("-") && hasSign.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!hasSign.startsWith("-") && hasSign.length() > 11) {
                return Integer.MAX_VALUE;
            }
            ret = Long.parseLong(hasSign);
        } catch (Exception e) {
            return 0;
        }

        // Values that fit in a long but not in an int clamp to the int bounds.
        if (ret - 2147483647L > 0L) {
            return Integer.MAX_VALUE;
        } else {
            return ret - -2147483648L < 0L ? Integer.MIN_VALUE : (int) ret;
        }
    }

    /**
     * Each window ends one character later than the previous one, while its start moves past the
     * minimum digit just found. For "1432219" with length 3 the windows are "1432", "4322", "21"
     * and "9", giving "1219". A string no longer than length gives "0".
     */
    public final String windowSums(String arr, int length) {
        if (arr.length() <= length) {
            return "0";
        } else {
            StringBuilder sb = new StringBuilder();
            int index = 0;

            for (int i = 0; i < arr.length() - length; ++i) {
                String sum = findMinDigit(arr.substring(index, length + 1 + i));
                sb.append(sum);
                ++index;
                // minDigitIndex is relative to the current window, so it is added to the window's
                // start.
                index += minDigitIndex;
            }

            return normalizeDigits(sb.toString());
        }
    }

    public final boolean isDigit(char c) {
        return ('0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c);
    }
}
