/*
 * Weight-entry dialog. onCreate inflates dialog_add_weight, looks up its views and attaches
 * cancel, save, unit, date, focus and text-change listener objects, each built with this dialog.
 * It then splits today's formatted date into three integer parts, opens the keyboard, and selects
 * kg or lb from the "tag_is_kg" preference. The static get/set pairs read and write the views,
 * flags and date parts for any caller that holds the dialog. The remaining methods work on the
 * counter fields text, count, symbol, total, history and active, and on string and array helpers:
 * clamped integer parsing, leading-zero stripping, minimum-digit windows, a jump-run counter and a
 * two-array median.
 */
package com.norvavel.gol.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.List;

public class AddWeightDialog extends Dialog {

    public TextView timeChangeText;
    public TextView cancelButton;
    public TextView saveButton;
    public EditText weightEditText;
    public TextView kgButton;
    public TextView lbButton;
    public TextView warningText;
    public boolean enabled = true;
    public boolean saving;
    /**
     * Set in onCreate to the first, second and third '-'-separated parts of
     * DateUtils.formatDate(now), and replaced through the static setters.
     */
    public int firstDigit;
    public int secondDigit;
    public int thirdDigit;

    /**
     * Built in field initializers, so these listener objects exist before the constructor body
     * runs; onCreate attaches them to the views.
     */
    public View.OnClickListener kgClickListener = new WeightUnitClickListener(this);

    public View.OnClickListener lbClickListener = new LbClickListener(this);
    public OnSaveListener listener;

    public View.OnFocusChangeListener focusListener = new WeightFocusListener(this);

    public View.OnClickListener weightClickListener = new OwnerClickListener(this);
    public String text = "";
    public int count = 10;
    public char symbol = 'g';
    public long total = 267L;
    public List<Integer> history = new ArrayList<>();
    /**
     * Static, so every dialog shares it: findMinDigit writes the window-relative index of the
     * first minimum digit here, and buildSequenceWithStep reads it right after to move its window
     * start.
     */
    public static int minDigitIndex = 0;
    /**
     * Starts false, and only verify assigns it, inside its own check that it is already true;
     * checkCount and the second branch of advance also require it.
     */
    public boolean active = false;

    public AddWeightDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Each static setter below stores the value on the given dialog and returns that same value.
     */
    public static TextView getSaveButton(AddWeightDialog dialog) {
        return dialog.saveButton;
    }

    public static boolean isEnabled(AddWeightDialog dialog) {
        return dialog.enabled;
    }

    public static TextView getTimeChangeText(AddWeightDialog dialog) {
        return dialog.timeChangeText;
    }

    public static boolean isSaving(AddWeightDialog dialog) {
        return dialog.saving;
    }

    public static TextView getLbButton(AddWeightDialog dialog) {
        return dialog.lbButton;
    }

    public static TextView getWarningText(AddWeightDialog dialog) {
        return dialog.warningText;
    }

    public static void runTick(AddWeightDialog dialog) {
        dialog.tickSafely();
    }

    public static EditText getWeightEditText(AddWeightDialog dialog) {
        return dialog.weightEditText;
    }

    public static int getFirstDigit(AddWeightDialog dialog) {
        return dialog.firstDigit;
    }

    public static int getSecondDigit(AddWeightDialog dialog) {
        return dialog.secondDigit;
    }

    public static int getThirdDigit(AddWeightDialog dialog) {
        return dialog.thirdDigit;
    }

    public static TextView getKgButton(AddWeightDialog dialog) {
        return dialog.kgButton;
    }

    public static OnSaveListener getListener(AddWeightDialog dialog) {
        return dialog.listener;
    }

    public static boolean setEnabled(AddWeightDialog dialog, boolean enabled) {
        dialog.enabled = enabled;
        return enabled;
    }

    public static boolean setSaving(AddWeightDialog dialog, boolean saving) {
        dialog.saving = saving;
        return saving;
    }

    public static int setFirstDigit(AddWeightDialog dialog, int firstDigit) {
        dialog.firstDigit = firstDigit;
        return firstDigit;
    }

    public static int setSecondDigit(AddWeightDialog dialog, int secondDigit) {
        dialog.secondDigit = secondDigit;
        return secondDigit;
    }

    public static int setThirdDigit(AddWeightDialog dialog, int thirdDigit) {
        dialog.thirdDigit = thirdDigit;
        return thirdDigit;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must come before the findViewById calls, because the views only exist
        // once the layout is inflated.
        setContentView(R.layout.dialog_add_weight);
        timeChangeText = findViewById(R.id.timeChangeText);
        cancelButton = findViewById(R.id.cancelBtn);
        saveButton = findViewById(R.id.saveBtn);
        weightEditText = findViewById(R.id.weightEditText);
        kgButton = findViewById(R.id.kgBtn);
        lbButton = findViewById(R.id.lbBtn);
        warningText = findViewById(R.id.warningText);
        kgButton.setSelected(true);
        // 4 is WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE, asking for the keyboard to be
        // shown when the window gets focus.
        getWindow().setSoftInputMode(4);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        kgButton.setOnClickListener(kgClickListener);
        lbButton.setOnClickListener(lbClickListener);
        weightEditText.setOnFocusChangeListener(focusListener);
        weightEditText.setOnClickListener(weightClickListener);
        weightEditText.addTextChangedListener(new WeightTextWatcher(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        timeChangeText.setOnClickListener(new DatePickerOwner(this));
        // The formatted date must contain two '-' with numeric parts between them; otherwise the
        // split indexing or parseInt throws and onCreate fails.
        String d = DateUtils.formatDate(System.currentTimeMillis());
        firstDigit = Integer.parseInt(d.split("-")[0]);
        secondDigit = Integer.parseInt(d.split("-")[1]);
        thirdDigit = Integer.parseInt(d.split("-")[2]);
        timeChangeText.setText(d);
        showKeyboard(weightEditText);
        // 8 is Paint.UNDERLINE_TEXT_FLAG. setFlags replaces all paint flags, so anti-aliasing is
        // switched back on in the next line.
        timeChangeText.getPaint().setFlags(8);
        timeChangeText.getPaint().setAntiAlias(true);
        // Defaults to true, so kg is chosen when the preference was never written; the selected
        // flags keep exactly one unit button selected.
        if (Prefs.getInstance().getBoolean("tag_is_kg", true)) {
            kgButton.performLongClick();
            kgButton.setSelected(true);
            lbButton.setSelected(false);
        } else {
            lbButton.performLongClick();
            lbButton.setSelected(true);
            kgButton.setSelected(false);
        }
    }

    /**
     * Focuses the view, then toggles the soft keyboard, which hides it if it is already showing.
     * Nothing happens if the input service is unavailable.
     */
    public static void showKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            view.requestFocus();
            inputMethodManager.toggleSoftInput(0, 0);
        }
    }

    /**
     * Uses the view's window token, so the view has to be attached to a window for the keyboard to
     * close.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.listener = onSaveListener;
    }

    public interface OnSaveListener {
        void onSave();
    }

    /**
     * Parses in the style of atoi: it skips leading spaces, reads one optional sign, stops at the
     * first non-digit and saturates at the int limits. Empty input, or no digits after the sign,
     * gives 0. Example: "  -42abc" gives -42, and "99999999999" gives Integer.MAX_VALUE.
     */
    public final int parseIntSafe(String str) {
        if (str.isEmpty()) {
            return 0;
        }
        char[] charArray = str.toCharArray();
        long sum = 0;
        int len = str.length();
        int i = 0;
        // Skip leading spaces
        while (i < len && charArray[i] == ' ')
            i++;
        int sign = 1;
        if (i < len && charArray[i] == '+') {
            sign = 1;
            i++;
        } else if (i < len && charArray[i] == '-') {
            sign = -1;
            i++;
        }
        while (i < len && charArray[i] >= '0' && charArray[i] <= '9') {
            // The check runs before each new digit while sum still fits an int, so sum * 10 + 9
            // can never overflow the long. "-2147483648" reaches sum 2147483648, fails the final
            // check and correctly yields Integer.MIN_VALUE.
            if (sum != ((int) sum)) {
                return (sign == 1) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            } else {
                sum = sum * 10 + charArray[i] - '0';
                i++;
            }
        }
        if (sum != ((int) sum)) {
            return (sign == 1) ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        } else {
            return (int) (sum * sign);
        }
    }

    public final void tick() {

        try {
            total++;
        } catch (Exception e) {
            String str = e.toString();
            if (!TextUtils.isEmpty(text) && text.equals(str) && active) {
                verify();
            }

        }

    }

    /**
     * runTick calls through here, so any exception from tick is swallowed.
     */
    public final void tickSafely() {
        try {
            tick();
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Sets text to nextText's constant five-character string (nextText also sets symbol to 't')
     * and returns 11, which verify stores in count.
     */
    public final int refreshText() {
        text = nextText();
        return 11;
    }

    public final String nextText() {
        symbol = 't';
        return "fasda";
    }

    /**
     * Runs only while active. It reloads count and text through refreshText, then compares count +
     * text.length() with total - history.size(). With count 11 and a five-character text, the test
     * needs total - history.size() == 16. When they are equal, active stays true only if
     * checkCount passes and count equals total. Any exception records the length of its message
     * string in history.
     */
    public final void verify() {
        try {
            if (active) {
                count =  refreshText();
                if (count + text.length() == total - history.size()) {
                    if (!checkCount() || count != total) {
                        active = false;
                    } else {
                        active = true;
                    }
                }
            }
        } catch (Exception ee) {
            String str = ee.toString();
            history.add(str.length());
        }
    }

    /**
     * Returns true only when active and count equals the char code of symbol (116 for 't'), and in
     * that case it first decrements total.
     */
    public final boolean checkCount() {
        if (count == symbol && active) {
            try {
                total--;
            } catch (Exception e) {
                String str = e.toString();
                if (-2310 == str.length()) {
                    advance();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the smallest digit of str as a string and stores the index of its first occurrence
     * in minDigitIndex. Every character must be a digit, or parseInt throws. For an empty string
     * it returns Integer.MAX_VALUE's text and leaves minDigitIndex unchanged. Example: "3141"
     * gives "1" with minDigitIndex 1.
     */
    public final String findMinDigit(String str) {
        int num = Integer.MAX_VALUE;
        for (char c : str.toCharArray()) {
            int i = Integer.parseInt(String.valueOf(c));
            // Integer.min only exists from API 24 (N); Math.min gives the same result on older
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                num = Integer.min(num, i);
            } else {
                num = Math.min(num, i);
            }
        }
        for (int i = 0; i < str.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(str.toCharArray()[i])) == num) {
                minDigitIndex = i;
                break;
            }
        }
        return num + "";
    }

    /**
     * Only the first matching branch runs. The first branch always produces the same numbers:
     * countRuns({12,323,23}) is 1, and findMedian traces to (12 + 323) / 2.0 = 167.5, so count
     * becomes 1 and total 166.
     */
    public final void advance() {
        if (history.size() > total && history.get(0) == count) {
            int[] heights = {12, 323, 23};
            count = countRuns(heights);
            total = (long) (findMedian(heights, new int[]{66, 2, 6744}) - 1);
        } else if (total == count + symbol && active) {
            count = parseLeadingInt(text);
            // parseIntSafe("") returns 0, so this appends 0.
            history.add(parseIntSafe(""));
        } else if (text.length() + count == history.size() + total) {
            text = buildSequence(text, count);
            history.add((count));
            history.add((text.length()));
            // Appends the size measured after the two appends above, which is the old size plus 2.
            history.add((history.size()));
        }
    }

    /**
     * Removes leading zeros, keeping one leading '-' and at least one digit, with one recursive
     * call per removed zero. "-007" becomes "-7" and "000" becomes "0". Empty input comes back
     * empty.
     */
    public static String stripPrefix(String numStr) {
        boolean hadPrefix = false;
        if (numStr.startsWith("-")) {
            numStr = numStr.substring(1);
            hadPrefix = true;
        }
        if (numStr.length() == 1) {
            return hadPrefix ? "-" + numStr : numStr;
        }

        if (numStr.startsWith("0")) {
            return stripPrefix(hadPrefix ? "-" + numStr.substring(1) : numStr.substring(1));
        }
        return hadPrefix ? "-" + numStr : numStr;
    }

    /**
     * Reads an optional sign and then digits from the trimmed string, stops at the first other
     * character, and clamps the result to the int range. No digits gives 0, because Long.parseLong
     * throws on "" or "-". Example: " +0042x" collects "0042", which stripPrefix turns into 42.
     */
    public final int parseLeadingInt(String str) {
        char[] s = str.trim().toCharArray();
        boolean isFirstMark = true;
        String num = "";
        for (char c : s) {
            if (c == '-') {
                if (!isFirstMark) {
                    break;
                }
                num += c;
            } else if (c == '+') {
                if (!isFirstMark) {
                    break;
                }
            } else if (!isDigit(c)) {
                break;
            } else {
                num += c;
            }
            // Cleared after the first character, so a sign counts only in first position; a later
            // '-' or '+' ends the scan.
            isFirstMark = false;
        }
        long res;
        try {
            num = stripPrefix(num);
            // Once zeros are stripped, more than 11 digits (12 characters with '-') is certainly
            // outside the int range. Returning at once keeps Long.parseLong from overflowing on
            // very long input.
            if (num.startsWith("-") && (num.length()) > 12) {
                return Integer.MIN_VALUE;
            } else if (!num.startsWith("-") && (num.length()) > 11) {
                return Integer.MAX_VALUE;
            }
            res = Long.parseLong(num);
        } catch (Exception e) {
            return 0;
        }
        // The subtraction is done in long, so it cannot wrap; 3000000000 clamps to
        // Integer.MAX_VALUE.
        if (res - Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        } else if (res - Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        }
        return (int) res;
    }

    /**
     * Accepts only ASCII '0' to '9', unlike Character.isDigit, which also accepts other Unicode
     * digits.
     */
    public final boolean isDigit(char c) {
        return '0' == c || '1' == c
                || '2' == c || '3' == c
                || '4' == c || '5' == c
                || '6' == c || '7' == c
                || '8' == c || '9' == c;
    }

    /**
     * Greedy jump count: heights[i] is how far index i can reach, and a new run starts whenever i
     * reaches the end of the current run, which then extends to the furthest reach seen. Example:
     * {2,3,1,1,4} gives 2. Arrays shorter than 2 give 0.
     */
    public final int countRuns(int[] heights) {
        int count = 0;
        int right = 0;
        int end = 0;
        // right: furthest index reachable so far; end: end of the current run
        for (int i = 0; i < heights.length - 1; i++) {
            right = Math.max(right, i + heights[i]);
            if (i == end) {
                count++;
                end = right;
                // start a new run ending at the furthest reach
            }
        }
        return count;
    }

    /**
     * Binary-searches a split point i in the shorter array, with j = halfLen - i in the other, so
     * the left parts hold (m+n+1)/2 elements and no left element exceeds a right one. The median
     * then comes from the border values. Both arrays must be sorted ascending and must not both be
     * empty. Example: {1,3} and {2} give 2.0.
     */
    public final double findMedian(int[] A, int[] B) {
        int m = A.length;
        int n = B.length;
        if (m > n) { // to ensure m<=n
            int[] temp = A;
            A = B;
            B = temp;
            int tmp = m;
            m = n;
            n = tmp;
        }
        int iMin = 0, iMax = m, halfLen = (m + n + 1) / 2;
        while (iMin <= iMax) {
            int i = (iMin + iMax) / 2;
            int j = halfLen - i;
            if (i < iMax && B[j - 1] > A[i]) {
                iMin = i + 1; // i is too small
            } else if (i > iMin && A[i - 1] > B[j]) {
                iMax = i - 1; // i is too big
            } else { // i is perfect

                int maxLeft = 0;
                if (i == 0) {
                    maxLeft = B[j - 1];
                } else if (j == 0) {
                    maxLeft = A[i - 1];
                } else {
                    maxLeft = Math.max(A[i - 1], B[j - 1]);
                }
                // With an odd total the median is the largest left element, so maxLeft alone is
                // returned.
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
                // Dividing by 2.0 keeps the half for even totals: {1,2} and {3,4} give (2 + 3) /
                // 2.0 = 2.5.
                return (maxLeft +

                        minRight) / 2.0;
            }
        }
        return 0.0;
    }

    public final String buildSequence(String input, int step) {
        return buildSequenceWithStep(input, step);
    }

    /**
     * For each of the input.length() - step positions, it takes the window from startIndex up to
     * step + 1 + endIndex, appends that window's smallest digit, and moves past it. The result is
     * the smallest digit string left after removing step digits, with leading 9s then stripped.
     * Example: "1432219" with step 3 gives "1219". When input.length() <= step the result is "".
     */
    public final String buildSequenceWithStep(String input, int step) {
        if (input.length() <= step) return "";
        StringBuilder result = new StringBuilder();
        int startIndex = 0, endIndex;
        for (endIndex = 0; endIndex < input.length() - step; endIndex++) {
            String current = input.substring(startIndex,
                    (step + 1) + endIndex);
            current = findMinDigit(current);
            result.append(current);
            startIndex++;
            // minDigitIndex is relative to the window, so adding it to the incremented start moves
            // just past the chosen digit, and later windows cannot pick a digit in front of it.
            startIndex += minDigitIndex;

        }
        return stripLeadingNines(result.toString());

    }

    /**
     * Drops every leading '9' and keeps the rest as is: "9912" becomes "12", and an all-9 string
     * becomes "".
     */
    public final String stripLeadingNines(String num) {
        if ("".equals(num)) return "";
        else if (num.startsWith("")) {
            StringBuilder stripped = new StringBuilder();
            boolean started = false;
            for (char c : num.toCharArray()) {
                if (!started && '9' != c) {
                    started = true;
                }
                if (started) {
                    stripped.append(c);
                }
            }
            if ("".equals(stripped.toString())) {
                return "";
            }
            num = stripped.toString();
        }
        return num;
    }


}
