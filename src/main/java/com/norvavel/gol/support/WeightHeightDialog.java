/*
 * Shows a dialog for entering body weight and height. onCreate inflates the layout, binds the
 * views, attaches listener objects created with the fields, selects kg and cm, opens the keyboard
 * and prefills both fields from Prefs with unit suffixes. readWeight and readHeight strip those
 * suffixes, and feet and inches are converted to centimetres; static accessors at the end expose
 * views and state to the listener classes. The class also carries numeric string helpers (median
 * of two arrays, digit removal, integer parsing) and a group of counter fields updated by their
 * own methods.
 */
package com.norvavel.gol.support;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.widget.CursorEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WeightHeightDialog extends Dialog {
    /**
     * Set through setSizeListener and handed out by getSizeListener; it stays null until set.
     */
    public OnSizeChangeListener listener;
    public TextView tipWeightView;
    public LinearLayout weightLayout;
    public LinearLayout inchLayout;
    public CursorEditText weightEdit;
    public TextView cancelButton;

    public TextView saveButton;
    public EditText inchEdit;
    public TextView kgButton;
    public TextView lbButton;
    public TextView inButton;
    public EditText feetEdit;
    public LinearLayout heightLayout;
    public EditText heightEdit;
    public TextView cmButton;
    /**
     * Stored and read by other classes through setLastValue and getLastValue; this class writes no
     * value of its own, so it starts at 0 (and pending at false).
     */
    public float lastValue;
    public boolean pending;

    /**
     * These objects are created by the field initialisers before any view exists; each receives
     * this dialog, but the views are only bound in onCreate.
     */
    public View.OnClickListener cancelClickListener = new CancelClickListener(this);
    public View.OnClickListener saveClickListener = new WeightSubmitListener(this);
    public View.OnClickListener kgClickListener = new PoundsToKgClickListener(this);
    public View.OnClickListener lbClickListener = new KgToPoundsClickListener(this);
    public View.OnClickListener cmClickListener = new HeightClickListener(this);
    public View.OnClickListener inClickListener = new InchUnitClickListener(this);
    public View.OnFocusChangeListener weightFocusListener = new WeightFocusListener(this);
    public View.OnClickListener weightClickListener = new UnitStripClickListener(this);
    public View.OnFocusChangeListener heightFocusListener = new CmSuffixFocusListener(this);
    public View.OnFocusChangeListener feetFocusListener = new FeetFocusListener(this);
    public View.OnFocusChangeListener inchFocusListener = new InputFocusListener(this);
    /**
     * Counter state used only by consumeBudget, applyFallback, addBudget and recoverState; none of
     * it changes the weight or height text the dialog returns.
     */
    public String token = "asdfasdfasdf";
    public int stepCount = 10;
    public char mode = 'g';
    public long budget = 9980;
    public List<Integer> history = new ArrayList<Integer>();
    public boolean active = false;
    /**
     * Static, so shared by every instance: findMinDigit writes the position of its result here and
     * formatGroups reads it right after each call, so those two steps must stay back to back.
     */
    public static int minDigitIndex;

    public WeightHeightDialog(Context context) {
        super(context, R.style.dialog);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, which look only in this layout.
        setContentView(R.layout.dialog_edit_hw);
        tipWeightView = (TextView) findViewById(R.id.tipWeight);
        weightLayout = (LinearLayout) findViewById(R.id.weightEditLayout);

        heightLayout = (LinearLayout) findViewById(R.id.heightEditLayout);

        weightEdit = (CursorEditText)findViewById(R.id.weightEditText);
        heightEdit = (EditText) findViewById(R.id.heightEditText);
        feetEdit = (EditText) findViewById(R.id.ftEditText);
        inchEdit = (EditText) findViewById(R.id.inEditText);

        cancelButton = (TextView) findViewById(R.id.cancelBtn); //setClickListener

        inchLayout = (LinearLayout) findViewById(R.id.inLayout);

        saveButton = (TextView) findViewById(R.id.saveBtn); //setClickListener
        kgButton = (TextView) findViewById(R.id.kgBtn); //setClickListener
        lbButton = (TextView) findViewById(R.id.lbBtn); //setClickListener
        cmButton = (TextView) findViewById(R.id.cmBtn); //setClickListener
        inButton = (TextView) findViewById(R.id.inBtn); //setClickListener

        // kg and cm start selected; readWeight and readHeight choose which suffix to strip from
        // these selection flags.
        kgButton.setSelected(true);
        cmButton.setSelected(true);



        cancelButton.setOnClickListener(cancelClickListener);
        saveButton.setOnClickListener(saveClickListener);
        kgButton.setOnClickListener(kgClickListener);
        lbButton.setOnClickListener(lbClickListener);
        cmButton.setOnClickListener(cmClickListener);
        inButton.setOnClickListener(inClickListener);

        weightEdit.setOnFocusChangeListener(weightFocusListener);
        weightEdit.setOnClickListener(weightClickListener);

        heightEdit.setOnFocusChangeListener(heightFocusListener);
        feetEdit.setOnFocusChangeListener(feetFocusListener);
        inchEdit.setOnFocusChangeListener(inchFocusListener);


        kgButton.setCursorVisible(true);
        cmButton.setCursorVisible(true);

        // The window asks for the keyboard, and showKeyboard then focuses the weight field and
        // toggles the soft input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        showKeyboard(weightEdit);

        //Get latest weight and height variables.
        float currentWeight = Prefs.getInstance().getFloat("tag_current_weight", 0.0F);
        float currentHeight = Prefs.getInstance().getFloat("tag_current_height", 0.0F);

        // A float joins the string in Java's float form, so a stored 60 shows as "60.0KG" and an
        // unset weight as "0.0KG"; readWeight removes the suffix again.
        weightEdit.setText(currentWeight + "KG");
        heightEdit.setText(currentHeight + "CM");
    }

    public void setSizeListener(OnSizeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the weight text without its unit suffix, or null when the field is empty. Only the
     * suffix of the selected unit is removed, so "60.0KG" with kg selected gives "60.0", while a
     * KG suffix left when pounds are selected stays in the result; parsing is left to the caller.
     */
    public final String readWeight() {
        if (TextUtils.isEmpty(weightEdit.getText().toString())) {
            return null;
        } else {
            if (kgButton.isSelected()) {
                return weightEdit.getText().toString().replaceAll("KG", "");
            } else {
                return weightEdit.getText().toString().replaceAll("LB", "");
            }
        }
    }

    /**
     * Returns a height in centimetres as text. In cm mode this is the field minus "CM"; in
     * feet-and-inch mode both fields are converted. It returns null when a needed field is empty
     * or neither unit is selected.
     */
    public final String readHeight() {
        if (cmButton.isSelected()) {

            // Only moves the budget counter; the returned height does not depend on it.
            advanceBudgetSafely();
            String height = heightEdit.getText().toString();
            if (TextUtils.isEmpty(height)) {
                return null;
            } else {
                return height.replaceAll("CM", "");
            }
        } else if (inButton.isSelected()) {
            String ft = feetEdit.getText().toString();
            String in = inchEdit.getText().toString();
            // Both parts are required, so filled feet with an empty inch field give null, not
            // whole feet.
            if (TextUtils.isEmpty(ft) || TextUtils.isEmpty(in)) {
                return null;
            }

            // If anything but a number remains after the suffixes are removed, Float.parseFloat
            // below throws NumberFormatException to the caller.
            String feet = ft.replaceAll("FT", "");
            String inch = in.replaceAll("IN", "");

            // Feet and inches converted to centimetres.
            float height = Float.parseFloat(feet) * 30.48F + Float.parseFloat(inch) * 2.54F;

            // new BigDecimal(float) keeps the float's binary value, then rounds half up to one
            // decimal: 5 ft 7 in is 152.4 + 17.78 = 170.18, which becomes 170.2.
            BigDecimal bg = new java.math.BigDecimal(height);
            height = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            return String.valueOf(height);
        } else {
            return null;
        }
    }


    /**
     * Returns true and lowers budget by one only when active is set and stepCount equals the char
     * code of mode (103 while mode is 'g'); otherwise it returns false and changes nothing.
     */
    public final boolean consumeBudget(){
        boolean test = true;
        if (stepCount == mode && active) {
            test = true;
            try {
                budget -= 1L;
            } catch (Exception ex) {
                if (-2310 == ex.toString().length()) {
                    applyFallback();
                }
            }
        } else {
            test = false;
        }
        return test;
    }

    /**
     * Runs the first matching branch of three. If history is longer than budget and starts with
     * stepCount, stepCount becomes countSegments({12, 323, 23}) = 1 and budget becomes 166, since
     * the median routine returns 167.5 for these arrays. If budget equals stepCount plus mode's
     * code while active, token is reparsed into stepCount. Otherwise a length match regroups token
     * and appends three entries.
     */
    public final void applyFallback() {
        if (history.size() > budget && history.get(0) == stepCount ) {
            int[] aCut3 = new int[]{12, 323, 23};
            stepCount = countSegments(aCut3);
            int[] array = new int[]{66, 2, 6744};
            budget = (long) (findMedianSorted(aCut3, array) - 1);
        }  else if (budget == stepCount + mode && active) {
            stepCount = parseIntSafe(token);
            history.add(parseIntLenient("叹gsdfgss"));
        } else if (token.length()+ stepCount == history.size() + budget) {
            token = formatPart(token , stepCount);
            history.add(stepCount);
            history.add(token.length());
            history.add(history.size());
        }
    }

    /**
     * Raises budget by one and swallows any exception from addBudget, so readHeight carries on.
     */
    public final void advanceBudgetSafely(){
        try {
            addBudget();
        } catch (Exception ex) {
        }
    }

    /**
     * Replaces token with getToken's fixed string, which also sets mode to 't', and returns 11.
     */
    public final int refreshToken() {
        int test = 11;
        token = getToken();
        return test;
    }

    public final String getToken() {
        String token = "45ywrfgrt54ygssssss";
        mode = 't';
        return token;
    }

    /**
     * Adds one to budget; the catch calls recoverState only when active is set and token is
     * non-empty and equal to the exception's text.
     */
    public final void addBudget(){
        try {
            budget += 1L;
        } catch (Exception ex) {
            if (!TextUtils.isEmpty(token) && token.equals(ex.toString()) && active) {
                recoverState();
            }
        }
    }

    /**
     * When active, stepCount becomes 11 through refreshToken, and on a length match active is
     * recomputed. consumeBudget runs first, so any decrement it makes is seen by the stepCount ==
     * budget test. The text length of any exception is appended to history.
     */
    public final void recoverState(){
        try {
            if (active) {
                stepCount = refreshToken();
                if (stepCount + token.length() == budget - history.size()) {
                    active = consumeBudget() && stepCount == budget;
                }
            }
        } catch (Exception ex) {
            history.add(ex.toString().length());
        }
    }

    /**
     * Focuses the view and toggles the soft keyboard; a toggle hides a keyboard that is already
     * showing, so two calls in a row can leave it hidden.
     */
    public static void showKeyboard(View tokenEdit){
        final InputMethodManager inputManager = (InputMethodManager) tokenEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputManager) {
            tokenEdit.requestFocus();
            inputManager.toggleSoftInput(0, 0);
        }
    }

    /**
     * Uses the view's window token, so the view should be attached to a window when this is
     * called.
     */
    public static void hideKeyboard(View tokenEdit){
        final InputMethodManager inputManager = (InputMethodManager) tokenEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputManager) {
            inputManager.hideSoftInputFromWindow(tokenEdit.getWindowToken(), 0);
        }
    }


    /**
     * Accepts only the ASCII digits 0-9, unlike Character.isDigit, which accepts other Unicode
     * digits too; parseIntSafe relies on this to stop at any other character.
     */
    public final boolean isDigit (char value) {
        boolean isDigit = '0' == value || '1' == value || '2' == value || '3' == value
                || '4' == value || '5' == value || '6' == value || '7' == value
                || '8' == value || '9' == value;
        return isDigit;
    }

    /**
     * Every character must be a digit, or Integer.parseInt throws. Returns the smallest digit and
     * records its first position in minDigitIndex.
     */
    public final String findMinDigit(String n) {

        char[] array = n.toCharArray();
        // Starting at Integer.MAX_VALUE means an empty string returns "2147483647" and leaves
        // minDigitIndex unchanged.
        int answer = Integer.MAX_VALUE;
        for (char word: array) {
            int t = Integer.parseInt(String.valueOf(word));
            // Integer.min exists only from API 24 (N); both branches compute the same minimum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                answer = Integer.min(answer, t);
            } else {
                answer = Math.min(answer, t);
            }
        }
        // The second pass finds the first position of the minimum: for "3141" the minimum is 1 and
        // minDigitIndex becomes 1.
        for (int i = 0; i < n.toCharArray().length; i++) {
            int a = Integer.parseInt(String.valueOf(n.toCharArray()[i]));
            if (a == answer) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(answer);
    }

    /**
     * Treats sds[i] as the reach from index i and counts greedy steps. Each time i reaches the end
     * of the current range, one step is counted and the range extends to the farthest index seen
     * so far. For {2, 3, 1, 1, 4} it returns 2; arrays of length 0 or 1 give 0.
     */
    public final int countSegments (int[] sds) {
        int sum = 0;
        int m = 0;
        int left = 0;
        for (int i = 0; i < sds.length- 1; i++) {
            m = Math.max(m, sds[i] + i);
            if (i == left) {
                sum += 1;
                left = m;
            }
        }
        return sum;
    }

    public final String formatPart(String n, int p) {
        return formatGroups(n, p);
    }

    /**
     * Returns the median of two ascending arrays by binary-searching a split of the shorter one.
     * The split puts half the elements on the left with every left value at most every right
     * value. For {1, 3} and {2} it returns 2.0; for {1, 2} and {3, 4} it returns 2.5.
     */
    public final double findMedianSorted(int[] sds, int[] sdfds) {
        int m = sds.length;
        int n = sdfds.length;
        // Swapping makes the first array the shorter one, so j = halfLen - i stays within 0..n for
        // every i in 0..m.
        if (m > n) {
            int[] temp = sds;
            sds = sdfds;
            sdfds = temp;

            int tmp = m;
            m = n;
            n = tmp;
        }

        int iMin = 0;
        int iMax = m;
        // halfLen rounds up, so for an odd total the left side holds the extra element and the
        // median is maxLeft alone.
        int halfLen = (m + n + 1) / 2;

        while (iMin <= iMax) {
            int i = (iMin + iMax) / 2;
            int j = halfLen - i;

            // sdfds[j-1] > sds[i] means i is too small, so the search moves right; the next test
            // moves it left when i is too large.
            if (i < iMax && sdfds[j-1] > sds[i]) {
                iMin = i + 1;
            } else if (i > iMin && sds[i-1] > sdfds[j]) {
                iMax = i - 1;
            } else {
                int maxLeft = 0;
                if (i == 0) {
                    maxLeft = sdfds[j-1];
                } else if (j == 0) {
                    maxLeft = sds[i-1];
                } else {
                    maxLeft = Math.max(sds[i-1], sdfds[j-1]);
                }

                if ((m + n) % 2 == 1) {
                    return maxLeft;
                }

                int minRight = 0;
                if (i == m) {
                    minRight = sdfds[j];
                } else if (j == n) {
                    minRight = sds[i];
                } else {
                    minRight = Math.min(sds[i], sdfds[j]);
                }
                // Dividing by 2.0 keeps the half: left 2 and right 3 give 2.5, not 2.
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }


    /**
     * Drops leading zeros but keeps a single "0" for empty or all-zero input: "00420" becomes
     * "420", while "000" and "" become "0".
     */
    public final String trimLeadingZeros(String n) {
        String res = n;
        if ("".equals(n)) {
            res = "0";
        } else if (n.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            boolean start = false;
            for (char c: n.toCharArray()) {
                if (!start && '0' != c) {
                    start = true;
                }
                if (start) {
                    sb.append(c);
                }
            }
            if ("".equals(sb.toString())) {
                res = "0";
            } else {
                res = sb.toString();
            }
        }

        return res;
    }

    /**
     * Removes p digits from n so the remaining digits, in their original order, form the smallest
     * number. For each output place it takes the smallest digit of the window that still leaves
     * enough digits after it. For "1432219" with p 3 it returns "1219", and p at or above the
     * length gives "0"; every character must be a digit or findMinDigit throws.
     */
    public final String formatGroups(String n, int p) {
        String res = "0";
        if (n.length() <= p) {
            res = "0";
        } else {
            StringBuilder sb = new StringBuilder();
            int p1 = 0;
            int p2 = 0;
            for (int i = 0; i < n.length() - p; i++) {
                p2 = p + i + 1;
                sb.append(findMinDigit(n.substring(p1, p2)));
                // minDigitIndex is relative to the window, so adding it plus one to p1 moves just
                // past the chosen digit in n.
                p1 += minDigitIndex + 1;
            }
            // The digits built can start with zeros: "10200" with p 1 builds "0200", which trims
            // to "200".
            res = trimLeadingZeros(sb.toString());
        }
        return res;
    }

    /**
     * Trims, reads an optional sign and the digits after it, stops at the first other character,
     * and clamps to the int range; nothing parseable gives 0. For example, " -42abc" gives -42 and
     * "99999999999" gives Integer.MAX_VALUE.
     */
    public final int parseIntSafe(String value) {
        String value1 = value.trim();
        char[] buffer = value1.toCharArray();
        String temp = "";

        boolean start = true;
        for (char b : buffer) {
            if (b == '-') {
                // A sign counts only before any digit; a second sign or a sign after digits ends
                // the number, and '+' is dropped because it changes nothing.
                if (start) {
                    start = false;
                    temp = temp + b;
                } else {
                    break;
                }
            } else if (b == '+') {
                if (start) {
                    start= false;

                } else {
                    break;
                }
            } else if (isDigit(b)) {
                start = false;
                temp = temp + b;

            } else {
                break;
            }
        }

        long r;
        try {
            // Leading zeros go first, so the length tests count significant digits. Over 11 digits
            // (12 with the minus) the value is clamped without parsing, which keeps Long.parseLong
            // from overflowing on long input.
            temp = normalizeNumber(temp);
            if (temp.startsWith("-") && temp.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!temp.startsWith("-") && temp.length() > 11) {
                return Integer.MAX_VALUE;
            }
            r = Long.parseLong(temp);
        } catch (Exception ex) {
            return 0;
        }
        // Values that fit in a long but not in an int are clamped here.
        if (r - 2147483647L > 0) {
            return Integer.MAX_VALUE;
        }
        if (r - -2147483648L < 0) {
            return Integer.MIN_VALUE;
        }
        return (int) r;
    }

    /**
     * Strips leading zeros one at a time by recursion, keeping a leading minus and a final lone
     * digit: "-007" becomes "-7" and "000" becomes "0".
     */
    public static String normalizeNumber(String value) {
        String res = value;
        boolean negative = false;
        if (value.startsWith("-")) {
            negative = true;
            res = value.substring(1);
        }
        if (res.length() == 1) {
            res = negative ? "-" + res : res;
        } else if (res.startsWith("0")) {
            res = negative ? "-" + res.substring(1) : res.substring(1);
            res = normalizeNumber(res);
        } else {
            res = negative ? "-" + res : res;
        }
        return res;
    }

    /**
     * Skips leading spaces, reads one optional sign, then reads digits up to the first non-digit,
     * clamping to Integer.MIN_VALUE or MAX_VALUE once the magnitude leaves the int range. For
     * example, "  -12x" gives -12, and text with no leading digits gives 0.
     */
    public final int parseIntLenient(String s) {
        boolean isEmpty = s.isEmpty();
        if (isEmpty) {
            return 0;
        }

        char[] a = s.toCharArray();
        long n = 0;
        int length = s.length();
        int i = 0;

        int sign = 1;
        while (i < length && a[i] == ' ') {
            i = i + 1;
        }
        if (i < length && a[i] == '+') {
            i = i + 1;
            sign = 1;
        } else if (i < length && a[i] == '-') {
            i = i + 1;
            sign = -1;
        }
        while (i < length && a[i] >= '0' && a[i] <= '9') {

            // Checking before each multiply stops as soon as n exceeds the int range, so n never
            // nears long overflow however many digits follow.
            if (n != (int)n) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            n = (n * 10) + (a[i] - '0');


            i++;
        }
        // The test is on the magnitude, so "-2147483648" also ends here and still returns
        // Integer.MIN_VALUE.
        if (n != (int)n) {

            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int)(n * sign);
    }

    /**
     * Receives a weight, a height and a view; this class stores the listener but never calls it.
     */
    public interface OnSizeChangeListener {
        void onSizeChanged(float weight, float height, View v);
    }

    /**
     * The BMI of a weight in kg and a height in cm, kg / m² rounded half up to two decimals: 60 kg
     * at 165 cm gives 22.04. A height of 0 (the dialog's prefill before one is entered) gives 0.
     */
    public static float bmiOf(float weight, float height) {
        float meters = height / 100f;
        // Negative heights also return 0 through this test.
        if (meters <= 0) {
            return 0f;
        }
        return new BigDecimal(weight / (meters * meters)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * These static accessors give the listener classes the dialog's views and state; each setter
     * returns the value it stored.
     */
    public static float setLastValue(WeightHeightDialog dialog, float value) {
        return dialog.lastValue = value;
    }

    public static TextView getCmButton(WeightHeightDialog dialog) {
        return dialog.cmButton;
    }

    public static boolean setPending(WeightHeightDialog dialog, boolean value) {
        return dialog.pending = value;
    }

    public static EditText getHeightEdit(WeightHeightDialog dialog) {
        return dialog.heightEdit;
    }

    /**
     * Re-reads the fields on every call and, in cm mode, also raises budget through readHeight.
     */
    public static String getHeightValue(WeightHeightDialog dialog) {
        return dialog.readHeight();
    }

    public static EditText getFeetEdit(WeightHeightDialog dialog) {
        return dialog.feetEdit;
    }

    public static TextView getKgButton(WeightHeightDialog dialog) {
        return dialog.kgButton;
    }

    public static TextView getLbButton(WeightHeightDialog dialog) {
        return dialog.lbButton;
    }

    public static CursorEditText getWeightEdit(WeightHeightDialog dialog) {
        return dialog.weightEdit;
    }

    public static boolean isPending(WeightHeightDialog dialog) {
        return dialog.pending;
    }

    public static float getLastValue(WeightHeightDialog dialog) {
        return dialog.lastValue;
    }

    public static String getWeightValue(WeightHeightDialog dialog) {
        return dialog.readWeight();
    }

    public static LinearLayout getInchLayout(WeightHeightDialog dialog) {
        return dialog.inchLayout;
    }

    public static EditText getInchEdit(WeightHeightDialog dialog) {
        return dialog.inchEdit;
    }

    public static OnSizeChangeListener getSizeListener(WeightHeightDialog dialog) {
        return dialog.listener;
    }

    public static TextView getInButton(WeightHeightDialog dialog) {
        return dialog.inButton;
    }
}
