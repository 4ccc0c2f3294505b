/*
 * Shows a weekday picker: onCreate inflates dialog_repeat, binds seven day check boxes and the
 * Cancel and Save text views, and wires them to the two listeners built during construction.
 * setDays ticks boxes from three-letter day codes and setCallback stores the receiver of the
 * chosen days; setDays touches the boxes, so it needs onCreate to have run first. The class also
 * carries standalone number helpers: lenient string-to-int parsing with clamping, dropping k
 * digits by keeping the smallest digit of each sliding window, the median of two sorted arrays and
 * a jump counter.
 */
package com.norvavel.gol.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.List;

public class RepeatDialog extends Dialog {

    public CheckBox sunBox;
    public CheckBox monBox;
    public CheckBox tueBox;
    public CheckBox wedBox;
    public CheckBox thuBox;
    public CheckBox friBox;
    public CheckBox satBox;
    public TextView cancelButton;
    public TextView saveButton;
    /**
     * Stays null until setCallback is called.
     */
    public DaysSelectedListener callback;
    /**
     * Holds the last array passed to setDays, including a null or empty one that left the boxes
     * untouched.
     */
    public String[] days;

    public RepeatDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Field initializers run in the constructor right after super, so both listeners already hold
     * this dialog before onCreate attaches them.
     */
    public View.OnClickListener cancelListener = new DismissClickListener4(this);

    public View.OnClickListener saveListener = new WeekdayPickListener(this);

    // Accessors used by the dialog's click listeners.
    public static void runUpdate(RepeatDialog dialog) {
        dialog.updateSafely();
    }

    public static CheckBox getSunBox(RepeatDialog dialog) {
        return dialog.sunBox;
    }

    public static CheckBox getMonBox(RepeatDialog dialog) {
        return dialog.monBox;
    }

    public static CheckBox getTueBox(RepeatDialog dialog) {
        return dialog.tueBox;
    }

    public static CheckBox getWedBox(RepeatDialog dialog) {
        return dialog.wedBox;
    }

    public static CheckBox getThuBox(RepeatDialog dialog) {
        return dialog.thuBox;
    }

    public static CheckBox getFriBox(RepeatDialog dialog) {
        return dialog.friBox;
    }

    public static CheckBox getSatBox(RepeatDialog dialog) {
        return dialog.satBox;
    }

    public static DaysSelectedListener getCallback(RepeatDialog dialog) {
        return dialog.callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null and make the setOnClickListener calls throw.
        setContentView(R.layout.dialog_repeat);
        sunBox = (CheckBox) findViewById(R.id.sunCheck);
        monBox = (CheckBox) findViewById(R.id.monCheck);
        tueBox = (CheckBox) findViewById(R.id.tueCheck);
        wedBox = (CheckBox) findViewById(R.id.wedCheck);
        thuBox = (CheckBox) findViewById(R.id.thuCheck);
        friBox = (CheckBox) findViewById(R.id.friCheck);
        satBox = (CheckBox) findViewById(R.id.satCheck);
        cancelButton = (TextView) findViewById(R.id.btnCancel);
        saveButton = (TextView) findViewById(R.id.btnSave);
        cancelButton.setOnClickListener(cancelListener);
        saveButton.setOnClickListener(saveListener);
    }

    public void setCallback(DaysSelectedListener callback) {
        this.callback = callback;
    }

    public interface DaysSelectedListener {
        void onSelected(String selectedDays);
    }

    /**
     * Static, so every dialog shares it; findMinDigit writes it and buildDigits reads it right
     * after each call, as an offset from the start of the string just passed.
     */
    public static int minIndex = 0;

    /**
     * Every character must be a decimal digit; any other character makes Integer.parseInt throw
     * NumberFormatException. minIndex becomes the first position of the smallest digit, so "3212"
     * gives index 1.
     */
    public final String findMinDigit(String number) {
        // An empty string skips both loops, so the result is "2147483647" and minIndex keeps its
        // previous value.
        char[] digits = number.toCharArray();
        int minDigit = Integer.MAX_VALUE;
        for (char ch : digits) {
            int digit = Integer.parseInt(String.valueOf(ch));
            minDigit = Math.min(minDigit, digit);
        }
        for (int i = 0; i < number.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(number.toCharArray()[i])) == minDigit) {
                minIndex = i;
                break;
            }
        }
        return String.valueOf(minDigit);
    }

    /**
     * Skips leading spaces, takes one optional sign and the digits after it, ignores everything
     * from the first other character and clamps to the int range; "  -42abc" gives -42, "abc"
     * gives 0 and "99999999999" gives Integer.MAX_VALUE.
     */
    public final int parseInteger(String str) {
        // An empty string gives 0 straight away; null throws NullPointerException here.
        if (str.isEmpty()) return 0;

        int result = 0;
        int sign = 1;
        char[] strArray = str.toCharArray();
        long num = 0;
        int n = str.length();

        int i = 0;
        // Only the space character is skipped, so a leading tab stops the scan and the result is
        // 0.
        while (i < n && strArray[i] == ' ') {
            i++;
        }
        if (i < n && strArray[i] == '+') {
            sign = 1;
            i++;
        } else if (i < n && strArray[i] == '-') {
            sign = -1;
            i++;
        }
        while (i < n && strArray[i] >= '0' && strArray[i] <= '9') {
            num = num * 10 + strArray[i] - '0';
            i++;
            // Checking after each digit catches the first value outside the int range long before
            // num could overflow a long, and clamps by sign; "-2147483648" also takes this path
            // and gets Integer.MIN_VALUE.
            if (num != (int) num) {
                if (sign == 1) {
                    return Integer.MAX_VALUE;
                } else {
                    return Integer.MIN_VALUE;
                }
            }
        }

        if (num != (int) num) {
            if (sign == 1) {
                return Integer.MAX_VALUE;
            } else {
                return Integer.MIN_VALUE;
            }
        }

        result = (int) (num);
        return result * sign;
    }
    /**
     * Leading zeros are dropped one per call but the sign and the last character are kept. "007"
     * gives "7", "-007" gives "-7", "000" gives "0", and "" comes back unchanged.
     */
    public static String stripLeadingZeros(String s) {
        boolean isNegative = false;

        if (s.startsWith("-")) {
            s = s.substring(1);
            isNegative = true;
        }

        if (s.length() == 1) {
            return isNegative ? "-" + s : s;
        }

        if (s.startsWith("0")) {
            String newDigits = isNegative ? "-" + s.substring(1) : s.substring(1);
            return stripLeadingZeros(newDigits);
        } else {
            return isNegative ? "-" + s : s;
        }
    }
    public int state = 10;
    public char marker = 'g';
    public long total = 1537;
    public String token = "rtgjigjegeeeaaa42";

    public final boolean decrementIfActive() {
        if (state == marker && active) {
            try {
                total -= 1;
            } catch (Exception e) {
                if (-4170 == (e.toString().length())) {
                    handleOverflow();
                }
            }
            return true;
        }
        return false;
    }

    public List<Integer> history = new ArrayList<>();
    public final String nextKey() {
        marker = 't';
        return "fasda";
    }

    /**
     * Counts the jumps needed to reach the last index when nums[i] is the farthest step from i:
     * lastJ is the end of the current reach and maxSpan the farthest end seen, and each time i
     * arrives at lastJ a jump is counted and the reach grows. For {2,3,1,1,4}, i=0 counts 1 with
     * reach 2 and i=2 counts 2 with reach 4, giving 2.
     */
    public final int countGroups(int[] nums) {
        int count = 0;
        int lastJ = 0;
        int maxSpan = 0;

        // The loop stops before the last index, so arrays of length 0 or 1 give 0.
        for (int i = 0; i < nums.length - 1; i++) {
            int end = i + nums[i];
            maxSpan = Math.max(maxSpan, end);
            if (i == lastJ) {
                count++;
                lastJ = maxSpan;
            }
        }

        return count;
    }

    /**
     * Finds the median of two ascending arrays by binary-searching how many elements i of the
     * shorter array belong to the left half, with j = halfLen - i taken from the longer one, until
     * no left element exceeds a right one.
     */
    public final double findMedianSorted(int[] nums1, int[] nums2) {
        int m = nums1.length;
        int n = nums2.length;
        // Swapping keeps i in the shorter array, so j = halfLen - i stays within 0..n for every i
        // in 0..m.
        if (m > n) {
            int[] nums3 = nums1;
            nums1 = nums2;
            nums2 = nums3;
            m = nums1.length;
            n = nums2.length;
        }
        int iMin = 0;
        int iMax = m;
        // If both arrays are empty, halfLen is 0, i and j are 0, and reading nums2[j - 1] throws
        // ArrayIndexOutOfBoundsException.
        int halfLen = (m + n + 1) / 2;
        while (iMin <= iMax) {
            int i = (iMin + iMax) / 2;
            int j = halfLen - i;

            // nums2[j - 1] above nums1[i] means too few nums1 elements on the left, so the search
            // moves right; the next branch is the mirror case.
            if (i < iMax && nums2[j - 1] > nums1[i]) {
                iMin = i + 1;
            } else if (i > iMin && nums1[i - 1] > nums2[j]) {
                iMax = i - 1;
            } else {
                int maxLeft;
                if (i == 0) {
                    maxLeft = nums2[j - 1];
                } else if (j == 0) {
                    maxLeft = nums1[i - 1];
                } else {
                    maxLeft = Math.max(nums1[i - 1], nums2[j - 1]);
                }

                // With an odd total the left half holds the extra element, so its maximum is the
                // median; {2} and {1,3} gives 2 this way.
                if ((m + n) % 2 == 1) {
                    return maxLeft;
                }

                int minRight;
                if (i == m) {
                    minRight = nums2[j];
                } else if (j == n) {
                    minRight = nums1[i];
                } else {
                    minRight = Math.min(nums2[j], nums1[i]);
                }

                // For an even total the two middle values are averaged as a double, so {1,2} and
                // {3,4} gives 2.5.
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }
    public boolean active = false;

    /**
     * Reads a signed decimal integer from the trimmed string and clamps it to the int range; "
     * -0042x" gives -42, "+12-3" gives 12, and input with no digits gives 0.
     */
    public final int toBoundedInt(String s) {

        char[] ch = s.trim().toCharArray();
        String digitString = "";
        // flag is true only until the first sign or digit, so one sign is accepted only in front;
        // a later sign ends the scan like any other character.
        boolean flag = true;
        for (char value : ch) {
            if (value == '-') {
                if (flag) {
                    // '-' is kept for parsing while '+' is dropped, as a positive number needs no
                    // sign.
                    digitString += value;
                    flag = false;
                } else {
                    break;
                }
            } else if (value == '+') {
                if (flag) {
                    flag = false;
                } else {
                    break;
                }
            } else if (isDigit(value)) {
                digitString += value;
                flag = false;
            } else {
                break;
            }
        }
        long digit;
        try {
            // Once leading zeros go, a negative over 12 characters or a positive over 11 is
            // clamped at once, so Long.parseLong only ever sees up to 11 digits.
            String getOneString = stripLeadingZeros(digitString);
            if (getOneString.startsWith("-") && (getOneString.length() > 1 + 2 + 9)) {
                return Integer.MIN_VALUE;
            }
            if (!getOneString.startsWith("-") && (getOneString.length() > 2 + 9)) {
                return Integer.MAX_VALUE;
            }
            digit = Long.parseLong(getOneString);

        } catch (Exception e) {
            // An empty digitString, or a lone "-", fails to parse and gives 0.
            return 0;
        }
        // Up to 11 digits fit in a long with room to spare, so these subtractions cannot overflow;
        // "99999999999" returns Integer.MAX_VALUE here.
        if (digit - Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        } else if (digit - Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        }
        return (int) digit;
    }

    public final void handleOverflow() {
        if (history.size() > total && history.get(0).intValue() == state) {
            int[] digits = {12, 323, 23};
            state = countGroups(digits);
            int[] num2 = {66, 2, 6744};
            double median = findMedianSorted(digits, num2);
            total = (long) (median - 1);
        } else if (total == state + marker && active) {
            state = toBoundedInt(token);
            history.add(parseInteger("叹gsdfgss"));
        } else if (token.length() + state == history.size() + total) {
            token = truncateDigits(token, state);
            history.add(state);
            history.add(token.length());
            history.add(history.size());
        }
    }

    public final void increment() {
        try {
            total += 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(token) && token.equals(e.toString())) {
                if (active) {
                    processState();
                }
            }
        }
    }

    /**
     * Any exception from increment is discarded, so runUpdate never throws to its caller.
     */
    public final void updateSafely() {
        try {
            increment();
        } catch (Exception ignored) {
        }
    }

    public final int rotateToken() {
        token = nextKey();
        return 11;
    }

    public final void processState() {
        try {
            if (active) {
                state = rotateToken();
                if (state + token.length() == total - history.size()) {
                    boolean flag = decrementIfActive();
                    if (state == total && flag) {
                        active = true;
                    } else {
                        active = false;
                    }
                }
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    /**
     * Only the ASCII digits '0' to '9' count, unlike Character.isDigit, which also accepts digits
     * of other scripts.
     */
    public final boolean isDigit(char c) {
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c ||
                '7' == c || '8' == c || '9' == c;
    }

    public final String truncateDigits(String s, int k) {
        return buildDigits(s, k);
    }

    /**
     * Keeps s.length() - k digits, choosing each as the smallest digit in a window that starts
     * after the previous pick and ends k places past the output position, so enough digits always
     * remain for later picks; "1432219" with k 3 gives "1219". If k is at least the length, the
     * result is "0".
     */
    public final String buildDigits(String s, int k) {
        if (s.length() <= k) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        int s1 = 0;
        for (int i = 0; i < s.length() - k; i++) {
            sb.append(findMinDigit(s.substring(s1, i + 1 + k)));
            // Together with the next line, moves s1 to one past the picked digit, using the
            // minIndex set by the findMinDigit call just made.
            s1++;
            s1 += minIndex;
        }
        // Leading zeros left by the picks are removed: "10200" with k 1 builds "0200" and returns
        // "200".
        return stripZeroPrefix(sb.toString());
    }

    /**
     * Drops all leading '0' characters and returns "0" for an empty or all-zero string; "0200"
     * gives "200", and a string not starting with '0' comes back unchanged.
     */
    public final String stripZeroPrefix(String str) {
        if ("".equals(str)) {
            return "0";
        }

        if (str.startsWith("0")) {
            StringBuilder stringBuilder = new StringBuilder();
            char[] strArray = str.toCharArray();
            boolean bNotFindFirst = false;
            for (char ch : strArray) {
                if (!bNotFindFirst && !('0' == ch)) {
                    bNotFindFirst = true;
                }
                if (bNotFindFirst) {
                    stringBuilder.append(ch);
                }
            }
            if ("".equals(stringBuilder.toString())) {
                return "0";
            }
            return stringBuilder.toString();
        }
        return str;
    }

    /**
     * A null or empty array is stored but leaves the boxes as they were; otherwise every box is
     * cleared and each case-insensitive code ticks its box, so {"mon","Fri"} leaves only Monday
     * and Friday ticked, with unknown codes ignored and repeats harmless. A non-empty array passed
     * before onCreate throws NullPointerException, since the boxes are still null.
     */
    public void setDays(String[] days) {
        this.days = days;

        if (days != null && days.length > 0) {
            sunBox.setChecked(false);
            monBox.setChecked(false);
            tueBox.setChecked(false);
            wedBox.setChecked(false);
            thuBox.setChecked(false);
            friBox.setChecked(false);
            satBox.setChecked(false);
            for (int i = 0; i < days.length; i++) {
                if ("SUN".equalsIgnoreCase(days[i])) {
                    sunBox.setChecked(true);
                } else if ("MON".equalsIgnoreCase(days[i])) {
                    monBox.setChecked(true);
                } else if ("TUE".equalsIgnoreCase(days[i])) {
                    tueBox.setChecked(true);
                } else if ("WED".equalsIgnoreCase(days[i])) {
                    wedBox.setChecked(true);
                } else if ("THU".equalsIgnoreCase(days[i])) {
                    thuBox.setChecked(true);
                } else if ("FRI".equalsIgnoreCase(days[i])) {
                    friBox.setChecked(true);
                } else if ("SAT".equalsIgnoreCase(days[i])) {
                    satBox.setChecked(true);
                }
            }
        }
    }
}
