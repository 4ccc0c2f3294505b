/*
 * Groups static helpers that launch activities, services, settings, share sheets and mail intents
 * with an instance that keeps mutable counters. The instance fields text, count, marker, total,
 * values and flag are read and changed by increment, validate, adjust and checkAndDecrement, which
 * call one another. Digit-string routines sit alongside them: clamped integer parsing, sign-aware
 * removal of leading zeros, and building the smallest number left after removing k digits. The
 * last of these gets the position of each chosen digit through the static matchIndex, and further
 * helpers count jumps and find the median of two arrays.
 */
package com.norvavel.gol.support;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TextCounter {
    public String text = "asdfasdfasdf";
    public int count = 10;
    /**
     * Static, so all instances share it. findMinDigit writes it and buildDigits reads it right
     * after each call.
     */
    public static int matchIndex;
    public char marker = 'g';
    public long total = 9980;
    public List<Integer> values = new ArrayList<>();
    public boolean flag = false;

    public static void startActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }
    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent per target
     * and refreshes its "index" extra. FLAG_IMMUTABLE: from Android 12 a PendingIntent must say.
     */
    public static PendingIntent createPendingIntent(Context context ,Class clazz){
        Intent resultIntent = new Intent(context, clazz);
        resultIntent.putExtra("index", 0);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(clazz);
        stackBuilder.addNextIntent(resultIntent);
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    /**
     * The passed context only builds the Intent; the service itself is started through
     * AppContext's context.
     */
    public static void startService2(Context context, Class clazz) {
        new TextCounter().safeIncrement();
        AppContext.getContext().startService(new Intent(context, clazz));
    }

    public final void increment() {
        try {
            total++;
        } catch (Exception e) {
            if (TextUtils.isEmpty(text) || !text.equals(e.toString()) || !flag) {
            } else {
                validate();
            }
        }
    }

    public final int resetText() {
        // Going through mark() also sets marker to 't', and the fixed return value of 11 ends up
        // in count in validate.
        this.text = mark();
        return 11;
    }

    public final void validate() {
        try {
            if (flag) {
                // After this line count is 11 and text is "fasda" (5 characters), so the next
                // check compares 16 with total minus the number of recorded values.
                count = resetText();
                if (count + this.text.length() == this.total - values.size()) {
                    flag = checkAndDecrement() && count == total;
                }
            }
        } catch (Exception e) {
            // A failure is not rethrown; it is recorded as the length of the exception's string
            // form.
            values.add(e.toString().length());
        }
    }

    public final void adjust() {

        if (values.size() > total && values.get(0) == count) {
            int[] array = {'A','S',']'};
            count = countJumps(array);
            total = (long) (findMedian(array,new int[]{0x42,0x02,6744}) - 1.0);
        } else if (total == count + marker && flag) {
            count = parseSafeInt(text);
            values.add(parseLeadingInt("\u53f9gsdfgss"));
        } else {
            // buildNumber parses each character of text as a digit, so this branch needs text to
            // hold only digits.
            if (text.length() + count == values.size() + total) {
                text = buildNumber(text, count);
                values.add(count);
                values.add(text.length());
                values.add(values.size());
            }
        }
    }

    public static void startIntent(Intent intent) {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK on the
        // intent, which openAppSettings sets.
        startIntent(AppContext.getContext(), intent);
    }

    public static void startIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public final void safeIncrement() {
        // Every exception from increment is swallowed, so callers get no failure signal.
        try {
            increment();
        } catch (Exception e) {
        }
    }
    public static void sendTo(Context context, String mailto) {
        // ACTION_SENDTO with a mailto: Uri limits the choice to email apps; if none is installed,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(mailto));
        context.startActivity(intent);
    }
    /**
     * Skips leading spaces, reads one optional sign, then reads digits until the first non-digit.
     * For example, "  -42abc" gives -42. Out-of-range values clamp, so "2147483648" gives
     * Integer.MAX_VALUE. Empty or digit-free input gives 0.
     */
    public final int parseLeadingInt(String val) {
        if (val.isEmpty()) return 0;
        long sum = 0;
        int sign = 1;
        int index = 0;
        int len = val.length();
        char[] cs = val.toCharArray();
        // Only the space character is skipped; tabs and other whitespace end the scan, which then
        // gives 0.
        while (index < len && cs[index] == ' ') {
            index++;
        }
        if (index < len && cs[index] == '+') {
            index++;
        } else if (index < len && cs[index] == '-') {
            index++;
            sign = -1;
        }
        while (index < len && cs[index] >= '0' && cs[index] <= '9') {
            sum = sum * 10 + (cs[index] - '0');
            index++;
            // The range is checked after each digit, so the long never grows past about ten times
            // the int range. "-2147483648" passes 2147483647 and clamps to Integer.MIN_VALUE.
            if (sum != (int) sum) {
                // out of int range: clamp to the bound for the sign
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
        }
        if (sum != (int) sum) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        // The sign is applied last, to the magnitude that was already checked.
        return (int) (sum * sign);
    }

    /**
     * Returns the smallest digit as a string and stores in matchIndex the first index where it
     * appears. For example, "5213" gives "1" and sets matchIndex to 2. Any non-digit makes
     * Integer.parseInt throw NumberFormatException. An empty string returns Integer.MAX_VALUE as
     * text and leaves matchIndex unchanged.
     */
    public final String findMinDigit(String str) {
        int val = Integer.MAX_VALUE;
        for (char num : str.toCharArray()) {
            int digit = Integer.parseInt(num + "");
            val = Math.min(val, digit);
        }
        for (int i = 0; i < str.toCharArray().length; i++) {
            if (Integer.parseInt(str.toCharArray()[i] + "") == val) {
                matchIndex = i;
                break;
            }
        }
        return String.valueOf(val);
    }

    /**
     * Strips leading zeros one at a time by recursion, keeping a leading minus and at least one
     * digit. For example, "-007" becomes "-07", then "-7"; "000" becomes "0"; and "" stays "".
     */
    public static String normalizeNumber(String str) {
        boolean negative = false;
        if (str.startsWith("-")) {
            negative = true;
            str = str.substring(1);
        }
        // The single-character base case stops the recursion, so a lone "0" is kept.
        if (str.length() == 1) {
            return negative ? "-" + str : str;
        }
        if (str.startsWith("0")) {
            str = !negative ? str.substring(1) : "-" + str.substring(1);
            return normalizeNumber(str);
        } else {
            return negative ? "-" + str : str;
        }
    }
    public static void shareApp(Context context) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The shared text is a store-page address built from this app's package name, and the
        // chooser lets the user pick the target app.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sendIntent, "Share app"));
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: Uri so the settings screen opens on this app's details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // Goes through the AppContext overload, which is why FLAG_ACTIVITY_NEW_TASK is added
        // above.
        startIntent(intent);
    }

    public final String mark() {
        marker = 't';
        return "fasda";
    }

    public final boolean checkAndDecrement() {
        // count is compared with the character code of marker. total is decremented and true is
        // returned only when that matches and flag is set.
        if (count == marker && flag) {
            try {
                total--;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    adjust();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Greedy count of the fewest jumps to reach the last index, where nums[i] is the farthest jump
     * allowed from i. For example, {2,3,1,1,4} sets end to 2 and then to 4 and returns 2. Arrays
     * of length 0 or 1 return 0.
     */
    public final int countJumps(int[] nums) {
        int step = 0;
        int end = 0;
        int maxPosition = 0;
        for (int i = 0; i < nums.length - 1; i++) {
            maxPosition = Math.max(maxPosition, nums[i] + i);
            // When i reaches the edge of the current jump's range, one more jump is taken, to the
            // farthest position seen so far.
            if (i == end) {
                end = maxPosition;
                step++;
            }
        }
        return step;
    }

    /**
     * Median of two arrays, each sorted ascending, found by binary-searching a split point in the
     * shorter one. For example, {1,3} and {2} are swapped, the split i=1, j=1 gives
     * maxLeft=max(2,1)=2, and the total of 3 is odd, so the result is 2.0.
     */
    public final double findMedian(int[] A, int[] B) {
        int m = A.length;
        int n = B.length;
        if (m > n) {
            // Searching over the shorter array keeps j = halfLen - i inside B's bounds and keeps
            // the search at O(log min(m, n)).
            return findMedian(B, A);
        }
        // The left side gets half the elements, plus one when the total is odd, so maxLeft alone
        // is the median in that case.
        int iMin = 0, iMax = m, halfLen = (m + n + 1) / 2;
        while (iMin <= iMax) {
            int i = (iMin + iMax) / 2;
            int j = halfLen - i;
            // B's left side still has an element larger than A[i], so the split in A moves right.
            if (i < iMax && B[j - 1] > A[i]) {
                iMin = i + 1;
            } else if (i > iMin && A[i - 1] > B[j]) {
                iMax = i - 1;
            } else {
                int maxLeft = 0;
                if (i == 0) {
                    maxLeft = B[j - 1];
                } else if (j == 0) {
                    maxLeft = A[i - 1];
                } else {
                    maxLeft = Math.max(A[i - 1], B[j - 1]);
                }
                if ((m + n) % 2 == 1) {
                    return maxLeft;
                }
                int minRight = 0;
                if (i == m) {
                    minRight = B[j];
                } else if (j == n) {
                    minRight = A[i];
                } else {
                    minRight = Math.min(B[j], A[i]);
                }
                // With an even total, the median is the average of the largest left value and the
                // smallest right value.
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }

    public final String buildNumber(String val, int index) {
        return buildDigits(val, index);
    }

    /**
     * Removes leading zeros, for example "0012" to "12". Empty input or all zeros gives "0", and
     * values not starting with '0' are returned unchanged.
     */
    public final String stripLeadingZeros(String val) {
        if ("".equals(val))
            return "0";
        if (val.startsWith("0")) {
            StringBuilder builder = new StringBuilder();
            char[] c = val.toCharArray();
            // This local flag shadows the instance field and only marks that the first non-zero
            // digit has been seen.
            boolean flag = false;
            for (char an : c) {
                if (!flag && '0' != an) {
                    flag = true;
                }
                if (flag) {
                    builder.append(an);
                }
            }
            if ("".equals(builder.toString()))
                val = "0";
            else {
                val = builder.toString();
            }
        }
        return val;
    }

    /**
     * Clamped integer parse that reads an optional sign only at the first position after trimming,
     * then digits up to the first other character. For example, "  -0042x" gives "-0042", which is
     * normalised to "-42" and returns -42. A '+' is accepted but not kept.
     */
    public final int parseSafeInt(String val) {
        char[] chars = val.trim().toCharArray();
        String result = "";
        boolean flag = true;
        for (char aChar : chars) {
            if (aChar == '-') {
                if (flag) {
                    result += aChar;
                } else {
                    break;
                }
            } else if (aChar == '+') {
                if (!flag) {
                    break;
                }
            } else if (isDigit(aChar)) {
                result += aChar;
            } else {
                break;
            }
            // Cleared after the first character, so any later sign ends the scan.
            flag = false;
        }
        long x = 0;
        try {
            String number = normalizeNumber(result);
            // Without leading zeros, 11 or more digits are certainly outside the int range, so
            // those strings clamp at once. Shorter ones fit in a long and are clamped further
            // down.
            if (number.startsWith("-") && number.length() > 12) {
                x = Integer.MIN_VALUE;
            } else {
                if (!number.startsWith("-") && number.length() > 11) {
                    return Integer.MAX_VALUE;
                }
                x = Long.parseLong(number);
            }
        } catch (Exception e) {
            // A result of "" or "-" normalises to a string Long.parseLong rejects, so input with
            // no digits returns 0.
            return 0;
        }
        // x is a long, so these subtractions cannot overflow, and values outside the int range
        // clamp to its bounds.
        if (x - Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        } else if (x - Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        } else {
            return (int) x;
        }
    }

    public final boolean isDigit(char val) {
        // 0x30 is the character code of '0', so exactly the ASCII digits '0' to '9' are accepted.
        boolean digi = 0x30 == val || '1' == val
                || '2' == val || '3' == val || '4' == val || '5' == val
                || '6' == val || '7' == val || '8' == val || '9' == val;
        return digi;
    }

    /**
     * Builds the smallest number left after removing index digits from val. It picks a minimum
     * digit from a sliding window for each remaining position. For example, "1432219" with index 3
     * picks 1, 2, 1, 9 and returns "1219". Removing every digit or more gives "0".
     */
    public final String buildDigits(String val, int index) {
        if (val.length() <= index) {
            return "0";
        }
        StringBuilder res = new StringBuilder();
        int j = 0;
        for (int i = 0; i < val.length() - index; i++) {
            // The window runs from j to index + i, so enough digits are always left after it to
            // fill the remaining positions.
            res.append(findMinDigit(val.substring(j, index + 1 + i)));
            j++;
            // matchIndex is relative to the window start, so j moves just past the chosen digit;
            // for example, the window "4322" at j=1 picks index 2, and j becomes 4.
            j += matchIndex;
        }
        return stripLeadingZeros(res.toString());
    }
}
