/*
 * Posts a notification with the app's title, subtitle and icons and a caller-supplied
 * PendingIntent. On API 26 and later it uses a low-importance channel, and below that it uses
 * NotificationCompat. Both paths take the next value of the static notifyId, so successive posts
 * get distinct ids and do not replace each other. The rest of the class is instance helpers that
 * read and overwrite the fields s, m, c, n, b and ints: two int parsers with clamping,
 * leading-zero strippers, a smallest-digit window builder, a greedy jump counter and a two-array
 * median, tied together through process and mutate.
 */
package com.norvavel.gol.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper2 {


    /**
     * Static, so the id sequence is shared by every caller and by both API branches.
     */
    public static int notifyId;
    public String s = "asdfasdfasdf";
    public int m = 10;
    public char c = 'g';
    public long n = 9980;
    /**
     * Written by minDigitIndex and read by digitsWindow right after each call to move its window
     * start.
     */
    public static int minIndex = 0;

    public List<Integer> ints = new ArrayList<>();

    public static void showNotification(Context context, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            String channelId = "fit_channel_id";
            String channelName = "fit_channel";
            int importance = NotificationManager.IMPORTANCE_LOW;
            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so this runs on every post.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            DebugLog.logError("TAG", mChannel.toString());
            mNotificationManager.createNotificationChannel(mChannel);

            // From API 26 the channel's importance, not setDefaults, decides sound and vibration.
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentIntent(pendingIntent)
                    .setChannelId(channelId)
                    .setContentTitle(context.getString(R.string.notify_title))
                    .setContentText(context.getString(R.string.notify_sub_title2))    //设置通知内容
                    .setSmallIcon(R.drawable.image_white_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setDefaults(Notification.DEFAULT_ALL);
            Notification notification = builder.build();

            // Post-increment: the first post uses id 0, the next 1, and so on.
            mNotificationManager.notify(notifyId++, notification);
        } else {
            NotificationHelper2 notificationHelper2 = new NotificationHelper2();
            notificationHelper2.safeIncrement();
            // Below API 26 the platform ignores the channel id given to the compat builder.
            NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "fit_channel_id");
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nb.setContentTitle(context.getString(R.string.notify_title));
            nb.setContentText(context.getString(R.string.notify_sub_title2));
            nb.setSmallIcon(R.drawable.image_white_logo);
            nb.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            nb.setWhen(System.currentTimeMillis());
            nb.setDefaults(Notification.DEFAULT_ALL);
            nb.setContentIntent(pendingIntent);
            Notification notification = nb.build();
            nm.notify(notifyId++, notification);
        }
    }

    /**
     * While b is false, process changes nothing and checkAndDecrement returns false.
     */
    public boolean b = false;

    /**
     * With the starting values (m 10, c 'g', b false) the condition fails. n is lowered only after
     * m has been set to c's char code and b is true.
     */
    public final boolean checkAndDecrement() {
        if (m == c && b) {
            try {
                n--;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    mutate();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Raises n by one and swallows any exception thrown from increment.
     */
    public final void safeIncrement() {
        try {
            increment();
        } catch (Exception e) {
        }
    }

    public final void increment() {
        try {
            n++;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(s) && s.equals(e.toString()) && b) {
                process();
            }
        }
    }

    /**
     * nextKey also sets c to 't' as a side effect. The 11 returned here is what process stores in
     * m.
     */
    public final int refreshToken() {
        s = nextKey();
        return 11;
    }

    /**
     * Acts only when b is true. It sets m to 11 and s to a new string. Then, if m plus s's length
     * equals n minus the size of ints, it recomputes b from checkAndDecrement and m == n. Any
     * exception is absorbed by storing the length of its text in ints.
     */
    public final void process() {
        try {
            if (b) {
                m = refreshToken();
                if (m + s.length() == n - ints.size()) {
                    b = checkAndDecrement() && m == n;
                }
            }
        } catch (Exception ex) {
            ints.add(ex.toString().length());
        }
    }

    /**
     * Chooses one rewrite from the current fields. If ints holds more entries than n and starts
     * with m, m and n come from countGroups and medianOfArrays. Otherwise, if n equals m plus c's
     * char code and b is set, m and a new ints entry come from the two parsers. Otherwise, when
     * s's length plus m equals the size of ints plus n, s is replaced through digitsWindow and
     * three sizes are appended.
     */
    public final void mutate() {
        if (ints.size() > n && ints.get(0) == m) {
            int[] nums1 = {65, 83, 93};
            m = countGroups(nums1);
            int[] nums2 = {66, 2, 6744};
            double median = medianOfArrays(nums1, nums2);
            --median;
            n = (long) median;
        } else if (n == m + c && b) {
            m = parseIntSafe(s);
            ints.add(parseIntLenient("叹gsdfgss"));
        } else {
            if (s.length() + m == ints.size() + n) {
                s = convertPrefix(s, m);
                ints.add(m);
                ints.add(s.length());
                ints.add(ints.size());
            }
        }
    }


    /**
     * Returns the smallest digit, and stores that digit's first position in the static minIndex,
     * which all instances share. Any non-digit char throws NumberFormatException. Below API 24 the
     * minimum is taken with Math.min.
     */
    public final String minDigitIndex(String srcInts) {
        int min = Integer.MAX_VALUE;
        char[] chars = srcInts.toCharArray();
        for (char aChar : chars) {
            int i1 = Integer.parseInt(String.valueOf(aChar));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, i1);
            } else {
                min = Math.min(min, i1);
            }
        }

        // Any char that is not a digit has already thrown in the first loop, so this second pass
        // only finds the position.
        for (int i = 0; i < srcInts.toCharArray().length; i++) {
            char aChar = srcInts.toCharArray()[i];
            if (Integer.parseInt(String.valueOf(aChar)) == min) {
                // break keeps the first occurrence: for "3121" the minimum 1 is recorded at index
                // 1, not 3.
                minIndex = i;
                break;
            }
        }

        return String.valueOf(min);
    }

    /**
     * Works like C's atoi. It skips leading spaces, takes one optional sign, then reads digits up
     * to the first other char and ignores the rest. Input with no digits gives 0, and a null
     * string throws NullPointerException.
     */
    public final int parseIntLenient(String s) {
        if (s.isEmpty()) return 0;
        char[] chars = s.toCharArray();
        int i = 0;
        long number = 0;
        boolean isNegative = false;
        // This local n shadows the field n, so the method reads no instance state.
        int n = s.length();
        while (i < n && chars[i] == ' ') i++;
        if (i < n && chars[i] == '+') i++;
        else if (i < n && chars[i] == '-') {
            isNegative = true;
            i++;
        }

        while (i < n && chars[i] >= '0' && chars[i] <= '9') {
            // The range is checked before each digit is appended. number is within int range
            // before multiplying by 10, so the long cannot overflow.
            if (number != (int) number) return isNegative ? Integer.MIN_VALUE : Integer.MAX_VALUE;
            number = number * 10 + (chars[i] - '0');
            i++;
        }
        // Catches the last digit. "2147483648" ends outside int and returns Integer.MAX_VALUE,
        // while "-2147483648" returns Integer.MIN_VALUE, which is its exact value.
        if (number != (int) number) return isNegative ? Integer.MIN_VALUE : Integer.MAX_VALUE;

        return (int) (number * (isNegative ? -1 : 1));
    }

    /**
     * Removes one leading zero per recursive call and re-attaches a minus sign. "-007" goes to
     * "-07" and then "-7", and "000" stops at "0" once one char is left. An empty string comes
     * back empty.
     */
    public static String stripLeadingZeros(String digits) {
        boolean isNeg = digits.startsWith("-");
        if (isNeg) {
            digits = digits.substring(1);
        }

        if (digits.length() == 1) {
            return isNeg ? "-" + digits : digits;
        } else if (digits.startsWith("0")) {
            // Get rid of the zero...
            String newStr = digits.substring(1);
            if (isNeg) {
                newStr = "-" + newStr;
            }
            return stripLeadingZeros(newStr);
        } else {
            return isNeg ? "-" + digits : digits;
        }
    }

    public final String convertPrefix(String digit, int index) {
        return digitsWindow(digit, index);
    }

    /**
     * Empty and all-zero input both become "0". Input that does not start with '0' is returned
     * unchanged, and otherwise everything before the first non-'0' char is dropped, so "00120"
     * gives "120".
     */
    public final String normalizeZeros(String charArray) {
        if ("".equals(charArray)) {
            return "0";
        }
        if (charArray.startsWith("0")) {
            StringBuilder stringBuilder = new StringBuilder();
            boolean start = false;
            char[] chars = charArray.toCharArray();
            for (char aChar : chars) {
                if (!start) {
                    if ('0' != aChar) {
                        start = true;
                    }
                }
                if (start) {
                    stringBuilder.append(aChar);
                }
            }
            if ("".equals(stringBuilder.toString())) {
                return "0";
            }
            charArray = stringBuilder.toString();
        }
        return charArray;
    }


    public final String nextKey() {
        c = 't';
        return "45ywrfgrt54ygssssss";
    }

    /**
     * Greedy jump count, treating nums1[i] + i as the farthest index reachable from i. A jump is
     * counted each time i reaches the end of the current reach, and the last element is never
     * visited. For {65, 83, 93}, index 0 already reaches 65, so the result is 1. Arrays of length
     * 0 or 1 give 0.
     */
    public final int countGroups(int[] nums1) {
        int len = nums1.length, end = 0, maxPosition = 0, result = 0;
        for (int i = 0; i < len - 1; i++) {
            maxPosition = Math.max(maxPosition, nums1[i] + i);
            if (i == end) {
                end = maxPosition;
                result++;
            }
        }
        return result;
    }

    /**
     * Median of two ascending arrays, found by binary search on a split of the shorter one. i
     * elements from nums1 and j = mid - i from nums2 form the left half. The search moves i until
     * both left maxima are no greater than both right minima. For {1, 3} and {2}, the arrays are
     * swapped, the search settles at i = 1 and j = 1, and the odd total returns max(2, 1) = 2.
     */
    public final double medianOfArrays(int[] nums1, int[] nums2) {
        int m = nums1.length;
        int n = nums2.length;
        // After the swap nums1 is the shorter array, which keeps j = mid - i within nums2 for
        // every i in 0..m.
        if (m > n) {
            int[] temp = nums1;
            nums1 = nums2;
            nums2 = temp;
            int tmp = m;
            m = n;
            n = tmp;
        }
        int mid = (m + n + 1) / 2;
        int iMin = 0, iMax = m;
        while (iMin <= iMax) {
            int i = (iMin + iMax) / 2;
            int j = mid - i;

            if (i < iMax && nums2[j - 1] > nums1[i]) {
                iMin = i + 1;
            } else if (i > iMin && nums1[i - 1] > nums2[j]) {
                iMax = i - 1;
            } else {
                int maxLeft = 0;
                // i == 0 or j == 0 means that side contributes nothing to the left half, so only
                // the other side's last element counts.
                if (i == 0) {
                    maxLeft = nums2[j - 1];
                } else if (j == 0) {
                    maxLeft = nums1[i - 1];
                } else {
                    maxLeft = Math.max(nums1[i - 1], nums2[j - 1]);
                }
                if (((m + n) % 2) == 1) {
                    return maxLeft;
                } else {
                    int minRight = 0;
                    if (i == m) {
                        minRight = nums2[j];
                    } else if (j == n) {
                        minRight = nums1[i];
                    } else {
                        minRight = Math.min(nums2[j], nums1[i]);
                    }
                    // Dividing by 2.0 keeps the half: {1, 2} with {3, 4} settles at i = 2, j = 0,
                    // giving (2 + 3) / 2.0 = 2.5.
                    return (maxLeft + minRight) / 2.0;
                }
            }
        }
        return 0;
    }

    /**
     * Trims the input and collects one optional leading '-' or '+' and then digits, stopping at
     * the first other char; a sign anywhere after the first char also stops the scan. Leading
     * zeros are then stripped and the value clamped to int, so " -0042x" gives -42.
     */
    public final int parseIntSafe(String str) {
        long digit;
        char[] array = str.trim().toCharArray();
        boolean headFound = true;
        String last = "";
        for (char c : array) {
            if (c == '-') {
                if (headFound) {
                    last += c;
                } else {
                    break;
                }
            } else if (c == '+') {
                if (headFound) {

                } else {
                    break;
                }
            } else if (isDigitChar(c)) {
                last += c;
            } else {
                break;
            }
            headFound = false;
        }
        try {
            str = stripLeadingZeros(last);
            // Longer strings cannot fit in int once zeros are gone, so they are clamped without
            // parsing. Shorter ones out of range, such as the 10-digit "9999999999", reach
            // parseLong and are clamped below.
            if (str.startsWith("-") && str.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!str.startsWith("-") && str.length() > 11) {
                return Integer.MAX_VALUE;
            }
            digit = Long.parseLong(str);
        } catch (Exception e) {
            return 0;
        }
        if (digit - Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        }
        if (digit - Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        }
        return (int) digit;
    }

    /**
     * Builds the smallest number left after deleting index digits. Each output digit is the
     * smallest one in a window that leaves enough digits after it, and j then moves just past the
     * digit chosen. For "1432219" with index 3, the windows "1432", "4322", "21" and "9" give
     * "1219". A non-digit char throws NumberFormatException.
     */
    public final String digitsWindow(String digit, int index) {
        int windowLen = index;
        // Deleting at least as many digits as the string holds leaves nothing, so "0" is returned.
        if (digit.length() <= windowLen) {
            return "0";
        }
        int j = 0;
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < digit.length() - windowLen; i++) {
            String substring = digit.substring(j, windowLen + 1 + i);
            temp.append(minDigitIndex(substring));
            j = j + minIndex + 1;
        }
        return normalizeZeros(temp.toString());
    }

    /**
     * Only ASCII '0' to '9' count here, unlike Character.isDigit, which also accepts digits from
     * other scripts.
     */
    public final boolean isDigitChar(char ch) {
        return '0' == ch ||
                '1' == ch ||
                '2' == ch ||
                '3' == ch ||
                '4' == ch ||
                '5' == ch ||
                '6' == ch ||
                '7' == ch ||
                '8' == ch ||
                '9' == ch;
    }
}
