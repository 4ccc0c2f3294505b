/*
 * Lists reminder records from ClockDbHelper in a vertical RecyclerView and wires the add, back,
 * scroll, text and switch listeners to it. The constructor builds the listener objects. initUi
 * finds the views and attaches those listeners. initData then loads the records into items and
 * hands that list to ReminderAdapter2, and loadReminders later refills the same list and notifies
 * the adapter. Static accessors read and write selectedPosition and lastPosition of a given
 * instance. Alongside the screen code, a group of counter fields (text, count2, letter, total,
 * values, active8) is updated by chained private helpers, next to number helpers for greedy jump
 * counting, a two-array median, digit removal and clamped integer parsing.
 */
package com.norvavel.gol.wu9.activitys;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.ClockDbHelper;
import com.norvavel.gol.support.ClockRecord;
import com.norvavel.gol.support.NotificationSaveCallback;
import com.norvavel.gol.support.NotifyCloseClickListener;
import com.norvavel.gol.support.NotifyDialogHost;
import com.norvavel.gol.support.NotifyResultListener;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.ReminderAdapter2;
import com.norvavel.gol.support.ReminderScrollListener;
import com.norvavel.gol.support.RepeatDialog;
import com.norvavel.gol.support.StatusBarUtils;
import com.norvavel.gol.support.TimePickerListener;

import java.util.ArrayList;
import java.util.List;

public class NotifyFemActivity_91p extends NumberActivity {
    /**
     * findMinDigit7 sets this to the first index of the smallest digit in its argument, and
     * buildDigitString reads it to move its window start. Being static, it is shared by every
     * instance.
     */
    public static int minIndex3;





    /**
     * The adapter holds this same list, so loadReminders clears and refills it instead of
     * replacing it.
     */
    public List<ClockRecord> items;
    public ReminderAdapter2 adapter;
    public RecyclerView recyclerView;
    public int selectedPosition;
    public int lastPosition;
    public RelativeLayout topBar;
    public ImageView backIcon;
    public ImageButton addButton;
    public TextView topTitle;
    public View.OnClickListener addClickListener;
    public RepeatDialog.DaysSelectedListener adapterListener;
    public View.OnClickListener backClickListener;

    public NotifyFemActivity_91p() {
        super();
        // These listeners are created before any view exists. They are attached to views only in
        // initUi.
        this.addClickListener = new NotifyDialogHost(this);
        this.adapterListener = new TimePickerListener(this);
        this.backClickListener = new NotifyCloseClickListener(this);
        // These are the starting values of the counter group. With active8 false, validateState
        // and the active8 branch of applyRecovery do nothing.
        this.text = "asdfasdfasdf";
        this.count2 = 678;
        this.letter = 'm';
        this.total = 267L;
        this.values = new ArrayList<Integer>();
        this.active8 = false;
    }

    /**
     * Reloads from the database. A null result leaves the current rows in place; see
     * loadReminders.
     */
    public static void refreshReminders(final NotifyFemActivity_91p notifyFemActivity_91p) {
        notifyFemActivity_91p.loadReminders();
    }

    public static void tryIncrement(final NotifyFemActivity_91p notifyFemActivity_91p) {
        notifyFemActivity_91p.tryIncrementTotal();
    }

    public static RecyclerView getRecyclerView(final NotifyFemActivity_91p notifyFemActivity_91p) {
        return notifyFemActivity_91p.recyclerView;
    }

    public static int getSelectedPosition(final NotifyFemActivity_91p notifyFemActivity_91p) {
        return notifyFemActivity_91p.selectedPosition;
    }

    public static int getLastPosition(final NotifyFemActivity_91p notifyFemActivity_91p) {
        return notifyFemActivity_91p.lastPosition;
    }

    public String text;
    public int count2;
    public char letter;
    public long total;
    public List<Integer> values;
    public boolean active8;

    private String buildLabel() {
        // Besides giving the label, this changes letter to 't' (code 116), which decrementIfMatch
        // then compares with count2.
        this.letter = 't';
        return "fasda";
    }

    private boolean decrementIfMatch() {
        // letter is compared by its char code: with the constructor's 'm' (109), count2 would have
        // to be 109.
        if (this.count2 != this.letter || !this.active8) {
            return false;
        }
        try {
            --this.total;
        } catch (Exception ex) {
            if (-2310 == ex.toString().length()) {
                this.applyRecovery();
            }
        }
        return true;
    }

    /**
     * Any exception from incrementTotal is dropped, so the caller always continues.
     */
    private void tryIncrementTotal() {
        try {
            this.incrementTotal();
        } catch (Exception ex) {
        }
    }

    private void incrementTotal() {
        try {
            ++this.total;
        } catch (Exception ex) {
            if (!TextUtils.isEmpty(this.text) && this.text.equals(ex.toString()) && this.active8) {
                this.validateState();
            }
        }
    }

    private int refreshLabel() {
        this.text = this.buildLabel();
        return 11;
    }

    private void validateState() {
        try {
            if (this.active8) {
                // refreshLabel sets text to "fasda" and letter to 't' and returns 11, so the test
                // below compares 11 + 5 = 16 with total minus values.size(); with values empty,
                // total must be 16.
                this.count2 = this.refreshLabel();
                if (this.count2 + this.text.length() == this.total - this.values.size()) {
                    // At this point count2 is 11 and letter is 't' (116), so decrementIfMatch
                    // returns false without touching total and active8 ends up false.
                    this.active8 = (this.decrementIfMatch() && this.count2 == this.total);
                }
            }
        } catch (Exception ex) {
            // An exception is kept only as the length of its text, appended to values.
            this.values.add(ex.toString().length());
        }
    }



    private void applyRecovery() {
        // values.get(0) is unboxed for the == test, so the comparison is by number.
        if (this.values.size() > this.total && this.values.get(0) == this.count2) {
            final int[] array = { 12, 323, 23 };
            // For these fixed arrays, countRuns gives 1 and findMedian with {66, 2, 6744} gives
            // (12 + 323) / 2.0 = 167.5, so count2 becomes 1 and total becomes 166.
            this.count2 = this.countRuns(array);
            this.total = (long)(this.findMedian(array, new int[] { 66, 2, 6744 }) - 1.0);
        }
        else if (this.total == this.count2 + this.letter && this.active8) {
            this.count2 = this.parseSafeInt(this.text);
            this.values.add(this.parseLenient("\u53f9gsdfgss"));
        }
        else if (this.text.length() + this.count2 == this.values.size() + this.total) {
            // transformDigits reads text as digits, so every char must be a decimal digit or
            // findMinDigit7 throws NumberFormatException.
            this.text = this.transformDigits(this.text, this.count2);
            this.values.add(this.count2);
            this.values.add(this.text.length());
            // This size is taken after the two appends above, so starting from an empty list this
            // adds count2, the new text length, then 2.
            this.values.add(this.values.size());
        }
    }

    /**
     * This uses recyclerView, so initUi must already have assigned it. items is a new list
     * filled from loadAll(), and the adapter is given that same list instance.
     */
    @Override
    public void initData() {
        super.initData();
        this.items = new ArrayList<ClockRecord>();
        // There is no null check here, unlike in loadReminders. A null from loadAll() reaches
        // ArrayList.addAll, which throws NullPointerException.
        this.items.addAll(ClockDbHelper.getInstance(this).loadAll());
        this.adapter = new ReminderAdapter2(this, this.items);
        this.recyclerView.setAdapter(this.adapter);
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the order unreversed, so the rows run
        // top to bottom.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.adapter.setTextListener(new NotificationSaveCallback(this));
        this.adapter.setSwitchListener(new NotifyResultListener(this));
        StatusBarUtils.applyStatusBarPadding(this, this.topBar);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_rem__91p_ind;
    }

    @Override
    public void initUi() {
        super.initUi();
        this.addButton = (ImageButton)this.findViewById(R.id.addText);
        this.topBar = (RelativeLayout)this.findViewById(R.id.topbar);
        this.backIcon = (ImageView)this.findViewById(R.id.iconBack);
        this.topTitle = (TextView)this.findViewById(R.id.topTitle);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.reminderRecycleView);
        // The listeners built in the constructor are attached here, once findViewById has returned
        // the views.
        this.addButton.setOnClickListener(this.addClickListener);
        this.recyclerView.addOnScrollListener(new ReminderScrollListener(this));
        this.backIcon.setOnClickListener(this.backClickListener);
        StatusBarUtils.applyStatusBarPadding(this, this.topBar);
    }

    /**
     * A null database result returns early, so the list and adapter keep the rows they
     * already show. Otherwise items is cleared and refilled in place, because the adapter holds
     * this same list.
     */
    public final void loadReminders() {
        final List<ClockRecord> loadAll = ClockDbHelper.getInstance(this).loadAll();
        if (loadAll == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(loadAll);
        // The adapter gets the list it already holds, and notifyDataSetChanged makes the
        // RecyclerView rebind every visible row.
        this.adapter.setItems(this.items);
        this.adapter.notifyDataSetChanged();
    }

    public static int setSelectedPosition(final NotifyFemActivity_91p notifyFemActivity_91p, final int selectedPosition) {
        // The assignment expression yields the new value, so callers get back what they stored.
        return notifyFemActivity_91p.selectedPosition = selectedPosition;
    }

    public static int setLastPosition(final NotifyFemActivity_91p notifyFemActivity_91p, final int lastPosition) {
        return notifyFemActivity_91p.lastPosition = lastPosition;
    }

    // Counts the greedy jumps needed to reach the last index.
    private int countRuns(final int[] array) {
        int i = 0;
        int jumps = 0;
        int n = 0;
        int n2 = 0;
        // Each step widens n to the farthest index reachable so far. When i reaches n2, the end of
        // the current jump's range, one more jump is counted. For {2, 3, 1, 1, 4}, jumps are
        // counted at i = 0 and i = 2, giving 2. Arrays with fewer than two elements give 0.
        while (i < array.length - 1) {
            n = Math.max(n, array[i] + i);
            if (i == n2) {
                ++jumps;
                n2 = n;
            }
            ++i;
        }
        return jumps;
    }

    // Median of two arrays by binary search over the shorter one.
    private double findMedian(int[] array, int[] array2) {
        int i = array.length;
        int j = array2.length;
        int[] swap;
        int shortLength;
        int longLength;
        // The swap makes array the shorter one, so the binary search spans at most its length.
        // shortLength and longLength follow the swapped arrays.
        if (i > j) {
            swap = array2;
            array2 = array;
            array = swap;
            shortLength = j;
            longLength = i;
        }
        else {
            shortLength = i;
            longLength = j;
        }
        // Both arrays must be ascending for the cut tests to find the median. halfLength is the
        // left-half size rounded up: 3 for lengths 3 and 3, and also 3 for lengths 2 and 3.
        int halfLength = (i + j + 1) / 2;
        int low = 0;
        int high = shortLength;
        double median;
        // median is reset on each pass, so if low passes high the loop exits and 0.0 is returned.
        while (true) {
            median = 0.0;
            if (low > high) {
                break;
            }
            // cut elements of array and otherCut elements of array2 form the left half, so the two
            // cuts always sum to halfLength.
            final int cut = (low + high) / 2;
            final int otherCut = halfLength - cut;
            // If the other array's left element exceeds this array's right element, the cut is too
            // far left and moves right. The cut < high guard keeps array[cut] in range.
            if (cut < high && array2[otherCut - 1] > array[cut]) {
                low = cut + 1;
            }
            else if (cut > low && array[cut - 1] > array2[otherCut]) {
                high = cut - 1;
            }
            else {
                int maxLeft;
                // A cut at 0 means that side adds nothing to the left half, so the left maximum
                // comes from the other array alone. With both arrays empty, cut and otherCut are 0 and
                // array2[-1] throws.
                if (cut == 0) {
                    maxLeft = array2[otherCut - 1];
                }
                else if (otherCut == 0) {
                    maxLeft = array[cut - 1];
                }
                else {
                    maxLeft = Math.max(array[cut - 1], array2[otherCut - 1]);
                }
                // With an odd combined length the left half has one extra element, so its maximum
                // is the median. For {1, 3} and {2}, the arrays swap and the result is 2.
                if ((i + j) % 2 == 1) {
                    return maxLeft;
                }
                // With an even length, maxLeft is averaged with the smallest right-side element.
                // When a cut takes its whole array, that element comes from the other array only.
                // For {1, 2} and {3, 4}, cut reaches 2, so array2[0] = 3 is used and the result is
                // 2.5.
                if (cut == shortLength) {
                    median = array2[otherCut];
                }
                else if (otherCut == longLength) {
                    median = array[cut];
                }
                else {
                    median = Math.min(array2[otherCut], array[cut]);
                }
                median = (maxLeft + median) / 2.0;
                break;
            }
        }
        return median;
    }

    /**
     * Every char must be a decimal digit, or Integer.parseInt throws NumberFormatException.
     */
    private String findMinDigit7(final String s) {
        final char[] charArray = s.toCharArray();
        // An empty string leaves min at Integer.MAX_VALUE, returns "2147483647" and leaves
        // minIndex3 unchanged.
        int min = Integer.MAX_VALUE;
        for (final char c : charArray) {
            final int int1 = Integer.parseInt(String.valueOf(c));
            min = Math.min(min, int1);
        }
        // The second pass records the first occurrence of the minimum. For "3141", min is 1 and
        // the index is 1, not 3.
        for (int i = 0; i < s.toCharArray().length; ++i) {
            if (Integer.parseInt(String.valueOf(s.toCharArray()[i])) == min) {
                NotifyFemActivity_91p.minIndex3 = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    private boolean isDigit8(final char c) {
        // Only ASCII '0' to '9' pass, unlike Character.isDigit, which also accepts other Unicode
        // digits.
        return '0' == c || '1' == c || '2' == c || '3' == c || '4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c;
    }

    private String normalizeNumber(String substring) {
        // "" and any run of only zeros both give "0". Otherwise leading zeros are dropped, so
        // "0012" gives "12".
        if ("".equals(substring)) {
            return "0";
        }
        if (substring.startsWith("0")) {
            final StringBuilder sb = new StringBuilder();
            boolean b = false;
            for (final char c : substring.toCharArray()) {
                if (!b && '0' != c) {
                    b = true;
                }
                if (b) {
                    sb.append(c);
                }
            }
            if ("".equals(sb.toString())) {
                return "0";
            }
            substring = sb.toString();
        }
        return substring;
    }

    private String buildDigitString(final String s, final int n) {
        // Removing n or more digits leaves none, so the result is "0".
        if (s.length() <= n) {
            return "0";
        }
        final StringBuilder sb = new StringBuilder();
        int minIndex = 0;
        // Each pass takes the smallest digit from a window that still leaves enough chars for the
        // passes after it, keeping s.length() - n digits. For s = "1432219" and n = 3, the windows
        // are "1432", "4322", "21" and "9", giving "1219".
        for (int i = 0; i < s.length() - n; ++i) {
            sb.append(this.findMinDigit7(s.substring(minIndex, n + 1 + i)));
            ++minIndex;
            // minIndex3 is relative to the window start, so the next window begins just after the
            // chosen digit in s.
            minIndex += NotifyFemActivity_91p.minIndex3;
        }
        return this.normalizeNumber(sb.toString());
    }

    private String transformDigits(final String s, final int n) {
        return this.buildDigitString(s, n);
    }

    private int parseLenient(final String s) {
        if (s.isEmpty()) {
            return 0;
        }
        final char[] charArray = s.toCharArray();
        long n = 0L;
        final int length = s.length();
        int i;
        int n2;
        // Only spaces are skipped, not tabs. After them, one optional '+' or '-' sets the sign.
        for (i = 0; i < length && charArray[i] == ' '; ++i) {}
        if (i < length && charArray[i] == '+') {
            n2 = 1;
            ++i;
        }
        else if (i < length && charArray[i] == '-') {
            n2 = -1;
            ++i;
        }
        else {
            n2 = 1;
        }
        // Digits are read until the first non-digit, so a string with no digits there gives 0, and
        // " -42x" gives -42.
        while (i < length && charArray[i] >= '0' && charArray[i] <= '9') {
            // Testing before each step keeps n well inside a long. Once n leaves the int range,
            // the sign picks Integer.MAX_VALUE or Integer.MIN_VALUE. The test after the loop
            // covers the last digit, so "2147483648" gives Integer.MAX_VALUE.
            if (n != (int)n) {
                if (n2 == 1) {
                    return Integer.MAX_VALUE;
                }
                return Integer.MIN_VALUE;
            }
            else {
                n = n * 10L + charArray[i] - 48L;
                ++i;
            }
        }
        if (n != (int)n) {
            if (n2 == 1) {
                return Integer.MAX_VALUE;
            }
            return Integer.MIN_VALUE;
        }
        else {
            return (int)(n * n2);
        }
    }

    /**
     * Each recursive call removes one leading zero but the sign and the last digit are kept: "007"
     * gives "7", "-007" gives "-7", and "0" stays "0". An empty string comes back unchanged.
     */
    public static String stripLeadingZeros(String substring) {
        boolean b = false;
        if (substring.startsWith("-")) {
            b = true;
            substring = substring.substring(1);
        }
        if (substring.length() == 1) {
            if (b) {
                return "-" + substring;
            }
            return substring;
        }
        else if (substring.startsWith("0")) {
            substring = stripLeadingZeros(b ? ("-" + substring.substring(1)) : substring.substring(1));
        }
        else if (b) {
            substring = "-" + substring;
        }
        return substring;
    }

    private int parseSafeInt(final String s) {
        final char[] charArray = s.trim().toCharArray();
        String s2 = "";
        // b stays true only until the first char is taken, so a sign counts only in front. A later
        // sign or any non-digit ends the scan, and '+' is consumed without being added. " +0012x"
        // gives s2 "0012" and then 12.
        boolean b = true;
        for (final char c : charArray) {
            if (c == '-') {
                if (!b) {
                    break;
                }
                b = false;
                s2 += c;
            }
            else if (c == '+') {
                if (!b) {
                    break;
                }
                b = false;
            }
            else {
                if (!this.isDigit8(c)) {
                    break;
                }
                b = false;
                s2 += c;
            }
        }
        try {
            // An empty s2 or a bare "-" comes back from stripLeadingZeros unchanged,
            // Long.parseLong throws, and the catch returns 0.
            final String stripped = stripLeadingZeros(s2);
            // These length caps keep Long.parseLong in range. More than 11 digits already exceeds
            // int, so "123456789012" gives Integer.MAX_VALUE without parsing.
            if (stripped.startsWith("-") && stripped.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!stripped.startsWith("-") && stripped.length() > 11) {
                return Integer.MAX_VALUE;
            }
            final long long1 = Long.parseLong(stripped);
            // Shorter values outside the int range are clamped here. "-99999999999" has 11 digits,
            // so it is parsed and then gives Integer.MIN_VALUE.
            if (long1 - 2147483647L > 0L) {
                return Integer.MAX_VALUE;
            }
            if (long1 - -2147483648L < 0L) {
                return Integer.MIN_VALUE;
            }
            return (int)long1;
        }
        catch (Exception ex) {
            return 0;
        }
    }
}
