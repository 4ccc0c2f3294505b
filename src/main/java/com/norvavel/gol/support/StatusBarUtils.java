/*
 * Static helpers adjust an Activity's window for the status bar. One makes the bar translucent and
 * pads a view down by the status bar height from the system dimen resource, another lays content
 * under a coloured or translucent bar, and two switch the fullscreen flags on and off. The
 * instance methods read and rewrite a small set of mutable fields through chained checks, and they
 * include atoi-style parsing, leading-zero stripping and a sliding minimum-digit string helper.
 * sharedCounter is static and written by findMinDigit, so windowing calls on different instances
 * share it.
 */
package com.norvavel.gol.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class StatusBarUtils {

    /**
     * Index of the minimum digit from the last findMinDigit call; buildWindowedString reads it
     * right after each call to move its window.
     */
    public static int sharedCounter;
    public String secretKey = "rtgjigjegeeeaaa42";
    public int checkValue = 10;
    public char marker = 'm';
    /**
     * Compared with checkValue, marker and the size of history in the chained checks below.
     */
    public long totalLength = 9980L;
    public List<Integer> history = new ArrayList<>();
    public boolean enabled = false;

    public static void applyStatusBarPadding(Activity activity, View fitsTopView) {
        // A null activity or view leaves the window and the view unchanged.
        if (activity == null) {
            return;
        }
        if (fitsTopView == null) {
            return;
        }
        // On API 19 and up the status bar becomes translucent, so content starts underneath it and
        // needs the top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The height is 0 when the dimen resource is missing, which leaves no top padding.
        int statusBarHeight = getStatusBarHeight((Context) activity);
        DebugLog.logError("TAG", "statusBarHeight: " + statusBarHeight);

        // Replaces all four paddings, so any left, right or bottom padding the view had is
        // cleared.
        fitsTopView.setPadding(0, statusBarHeight, 0, 0);
    }

    public static void applyTransparentStatusBar(Activity activity, View fitsTopView) {

        if (activity == null) {
            return;
        }

        if (fitsTopView == null) {
            return;
        }

        Window window = activity.getWindow();

        // From API 21 the layout extends under the status bar, which is drawn in a fixed colour;
        // API 19 and 20 fall back to the translucent flag; older versions get no change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(-15198184);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            final int FLAG_TRANSLUCENT_STATUS = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);

            // safeTick on a new instance changes only that instance's fields.
            StatusBarUtils utils = new StatusBarUtils();
            utils.safeTick();
        }
    }

    /**
     * No Exception from advanceTotal escapes this method.
     */
    public final void safeTick() {
        try {
            advanceTotal();
        } catch (Exception ignored) {
        }
    }

    /**
     * Increments totalLength; the catch branch calls recoverState only when secretKey is
     * non-empty, equals the exception's text and enabled is set.
     */
    public final void advanceTotal() {
        try {
            totalLength++;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(secretKey) && secretKey.equals(e.toString()) && enabled) {
                recoverState();
            }
        }
    }

    /**
     * Side effect: getLabel sets marker to 't', and its result replaces secretKey; the return
     * value is always 11.
     */
    public final int resetCheckValue() {
        secretKey = getLabel();
        return 11;
    }

    /**
     * Does nothing unless enabled. It sets checkValue to 11 and compares 11 plus the new key
     * length with totalLength minus the history size; on a match, enabled stays true only if
     * verifyState passes and checkValue equals totalLength. The text length of any exception is
     * appended to history.
     */
    public final void recoverState() {
        try {
            if (enabled) {
                checkValue = resetCheckValue();
                if (checkValue + secretKey.length() == totalLength - history
                    .size()) {
                    enabled = verifyState() && checkValue == totalLength;
                }
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    public final void adjustHistory() {
        // The Integer from history.get(0) is unboxed for the comparison with checkValue.
        if (history.size() > totalLength && history.get(0) == checkValue) {
            int[] arrayFour = {65, 83, 93};
            // With {65, 83, 93}, countRuns returns 1, and medianOfSorted on these two arrays picks
            // 65 and 83, giving 74.0, so totalLength becomes 73.
            checkValue = countRuns(arrayFour);
            totalLength = (long) (medianOfSorted(arrayFour, new int[]{66, 2, 6744}) - 1);
        } else if (totalLength == checkValue + marker && enabled) {
            checkValue = parseClampedInt(secretKey);
            history.add(parseIntSafe("叹gsdfgss"));
        } else if (secretKey.length() + checkValue == history.size() + totalLength) {
            secretKey = buildSegment(secretKey, checkValue);
            history.add(checkValue);
            history.add(secretKey.length());
            history.add(history.size());
        }
    }

    /**
     * Every character must be a digit, or Integer.parseInt throws NumberFormatException; an empty
     * string returns the text of Integer.MAX_VALUE and leaves sharedCounter alone. Example: "3152"
     * gives "1" and sets sharedCounter to 1, the first index that holds it.
     */
    public final String findMinDigit(String s) {
        char[] charArray = s.toCharArray();
        int min = Integer.MAX_VALUE;
        for (char c : charArray) {
            int a = Integer.parseInt(String.valueOf(c));
            min = Math.min(min, a);
        }
        for (int i = 0; i < s.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(s.toCharArray()[i])) == min) {
                sharedCounter = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    /**
     * Parses like atoi: it skips leading spaces, takes one optional sign, reads digits up to the
     * first non-digit and clamps to the int range. The overflow check runs before each new digit
     * and once more at the end. Example: "  -42abc" gives -42, "99999999999" gives
     * Integer.MAX_VALUE, and "-2147483648" returns Integer.MIN_VALUE through the final check.
     */
    public final int parseIntSafe(String var) {
        if (var.isEmpty()) {
            return 0;
        }

        char[] arry = var.toCharArray();
        long num = 0;
        int i = 0;
        int len = var.length();
        int sign = 1;

        while (i < len) {
            if (arry[i] != ' ')
                break;
            i++;
        }

        if (i < len && arry[i] == '+') {
            sign = 1;
            i++;
        } else if (i < len && arry[i] == '-') {
            sign = -1;
            i++;
        }

        while (i < len && arry[i] >= '0' && arry[i] <= '9') {
            if (num != (int) num) {
                return (sign == 1) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            num = (num * 10) + ((int) arry[i] - '0');
            i++;
        }

        if (num != (int) num) {
            return (sign == 1) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }

        return (int) (sign * num);
    }

    /**
     * Drops one leading zero per recursive call, keeping a leading minus sign and at least one
     * character. Example: "-007" becomes "-07", then "-7". An empty string comes back empty, and
     * "-" comes back unchanged.
     */
    public static String stripLeadingZeros(final String originStr) {
        String str = originStr;
        Boolean isNegative = false;
        if (str.startsWith("-")) {
            isNegative = true;
            str = str.substring(1);
        }

        if (str.length() == 1) {
            return isNegative ? "-" + str : str;
        } else if (str.startsWith("0")) {
            str = str.substring(1);
            return stripLeadingZeros(isNegative ? "-" + str : str);
        } else {
            return isNegative ? "-" + str : str;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework dimen is absent, which keeps the height at 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the window extend past
     * the screen decorations.
     */
    public static void enableFullscreen(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Reverses enableFullscreen by clearing the same two flags.
     */
    public static void disableFullscreen(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Besides returning a fixed label, it changes marker, and with it the marker comparisons in
     * verifyState and adjustHistory.
     */
    public final String getLabel() {
        marker = 't';
        return "45ywrfgrt54ygssssss";
    }

    /**
     * Greedy jump count: each value is a reach from its index, and result counts how often the
     * scan reaches the current boundary before the last element. Example: {2, 3, 1, 1, 4} gives 2.
     * Arrays of length 0 or 1 give 0.
     */
    public final int countRuns(int[] var) {
        int result = 0;
        int currentMax = 0;
        int breakPoint = 0;
        for (int i = 0; i < var.length - 1; i++) {
            currentMax = Math.max(currentMax, var[i] + i);
            if (i == breakPoint) {
                result += 1;
                breakPoint = currentMax;
            }
        }
        return result;
    }

    /**
     * Returns true only when checkValue equals marker's char code and enabled is set, and in that
     * case it decrements totalLength first.
     */
    public final boolean verifyState() {
        if (checkValue == marker && enabled) {
            try {
                totalLength--;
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
     * Binary-searches a cut in the shorter array so that the left parts of both arrays hold half
     * of all elements, then reads the median from the values at the cut. The result is the true
     * median only when both arrays are sorted ascending. Example: {1, 3} and {2} give 2.0.
     */
    public final double medianOfSorted(int[] nums1, int[] nums2) {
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

        int lower = 0;
        int upper = m;

        // This local shadows the totalLength field, so the field is left untouched.
        int totalLength = m + n;
        int half = (totalLength + 1) / 2;

        while (lower <= upper) {
            int partitionA = (lower + upper) / 2;
            int partitionB = half - partitionA;

            if (partitionA < upper && nums2[partitionB - 1] > nums1[partitionA]) {
                lower = partitionA + 1;
            } else if (partitionA > lower && nums1[partitionA - 1] > nums2[partitionB]) {
                upper = partitionA - 1;
            } else {
                int leftMax = (partitionA == 0) ? nums2[partitionB - 1] : (partitionB == 0) ? nums1[partitionA - 1] : Math.max(nums1[partitionA - 1], nums2[partitionB - 1]);

                if (totalLength % 2 == 1)
                    return leftMax;

                int rightMin = (partitionA == m) ? nums2[partitionB] : (partitionB == n) ? nums1[partitionA] : Math.min(nums2[partitionB], nums1[partitionA]);

                return (leftMax + rightMin) / 2.0;
            }
        }

        return 0.0;
    }

    public final String buildSegment(String var, int nn) {
        return buildWindowedString(var, nn);
    }

    /**
     * Empty or all-zero input yields "0"; otherwise everything from the first non-zero character
     * on is kept, so "00120" becomes "120".
     */
    public final String trimLeadingZeros(String var) {
        if ("".equals(var))
            return "0";
        if (var.startsWith("0")) {
            StringBuilder result = new StringBuilder();
            char[] chars = var.toCharArray();
            boolean hasStart = false;
            for (char ch : chars) {
                if (!hasStart && '0' != ch) {
                    hasStart = true;
                }
                if (hasStart) {
                    result.append(ch);
                }
            }

            if ("".equals(result.toString())) {
                return "0";
            }
            return result.toString();
        }
        return var;
    }

    /**
     * After trimming, it collects one leading sign and the digits that follow, stopping at the
     * first other character, then clamps the value to the int range. Results that cannot be
     * parsed, such as an empty string or a lone "-", return 0. Example: "  -0042x" collects
     * "-0042", which is stripped to "-42" and gives -42.
     */
    public final int parseClampedInt(String var) {
        String handledStr = var.trim();
        String formatStr = "";
        char[] charArray = handledStr.toCharArray();
        boolean isIntStr = true;
        for (char ch : charArray) {
            if (ch == '-') {
                if (isIntStr) {
                    formatStr = formatStr + ch;
                } else {
                    break;
                }
            } else if (ch == '+') {
                if (!isIntStr) {
                    break;
                }
            } else if (!isDigit(ch)) {
                break;
            } else {
                formatStr = formatStr + ch;
            }
            isIntStr = false;

        }
        try {
            formatStr = stripLeadingZeros(formatStr);
            // The length caps stop Long.parseLong from overflowing on long digit runs; shorter
            // values outside the int range are clamped by the comparisons below. Example:
            // "3000000000" has 10 characters, parses as a long and is clamped to
            // Integer.MAX_VALUE.
            if (formatStr.startsWith("-") && formatStr.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!formatStr.startsWith("-") && formatStr.length() > 11) {
                return Integer.MAX_VALUE;
            }
            long res = Long.parseLong(formatStr);
            if (res - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            } else if (res - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) res;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Appends the minimum digit of each window and trims leading zeros; a string no longer than
     * lengthVal returns "0". Each window ends one character further right and starts just past the
     * previous minimum. Example: "1432219" with 3 takes windows "1432", "4322", "21" and "9",
     * giving "1219".
     */
    public final String buildWindowedString(String var, int lengthVal) {

        if (var.length() <= lengthVal)
            return "0";
        StringBuilder result = new StringBuilder();
        int cur = 0;
        for (int i = 0; i < var.length() - lengthVal; i++) {
            result.append(findMinDigit(
                var.substring(cur, lengthVal + 1 + i)
            ));
            cur += 1;
            cur += sharedCounter;
        }
        return trimLeadingZeros(result.toString());
    }

    /**
     * Accepts only ASCII '0' to '9'; unlike Character.isDigit, it rejects other Unicode digits.
     */
    public final boolean isDigit(char ch) {
        return '0' == ch
            ||
            '1' == ch
            ||
            '2' == ch
            ||
            '3' == ch
            ||
            '4' == ch
            ||
            '5' == ch
            ||
            '6' == ch
            ||
            '7' == ch
            ||
            '8' == ch
            ||
            '9' == ch;
    }
}
