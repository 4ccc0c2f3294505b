/*
 * Shows the reminder records from ClockDbHelper in a vertical RecyclerView. Listener objects built
 * with this fragment reach its private state through the static access methods. initListeners
 * finds the views and attaches the add-button and scroll listeners. initViews loads the records
 * and wires the adapter's text and switch listeners. The list stays shared with the adapter, and
 * reloadReminders refills it in place. The class also holds string and number helpers: saturating
 * integer parsing, leading-zero removal, a greedy jump count, the median of two sorted arrays, and
 * smallest-number digit removal.
 */
package com.norvavel.gol.support;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.galnelor.keepfit.girl.R;

import java.util.ArrayList;
import java.util.List;

public class ReminderFragment extends BaseAdFragment{
    public RecyclerView reminderList;
    public ReminderAdapter2 adapter;
    public List<ClockRecord> reminders;
    public ImageButton addButton;
    public int startIndex;
    public int endIndex;
    /**
     * Each listener gets this fragment so it can call back into it. The listeners exist before the
     * views; initListeners attaches two of them.
     */
    public View.OnClickListener addClickListener = new TimePickerClickListener(this);

    public RepeatDialog.DaysSelectedListener itemListener = new ReminderDaysListener(this);

    public RecyclerView.OnScrollListener scrollListener = new ReminderListListener(this);

    // Accessors used by the fragment's listeners
    public static void accessReloadReminders(ReminderFragment fragment) {
        fragment.reloadReminders();
    }

    public static RecyclerView accessReminderList(ReminderFragment fragment) {
        return fragment.reminderList;
    }

    public static int accessStartIndex(ReminderFragment fragment) {
        return fragment.startIndex;
    }

    public static int accessEndIndex(ReminderFragment fragment) {
        return fragment.endIndex;
    }

    public static void accessTryIncrementTotal(ReminderFragment fragment) {
        fragment.tryIncrementTotal();
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static int accessSetStartIndex(ReminderFragment fragment, int startIndex) {
        fragment.startIndex = startIndex;
        return startIndex;
    }

    public static int accessSetEndIndex(ReminderFragment fragment, int endIndex) {
        fragment.endIndex = endIndex;
        return endIndex;
    }

    @Override
    public String getFragmentTag() {
        return ReminderFragment.class.getName();
    }

    /**
     * Dereferences reminderList, which initListeners assigns, so initListeners must already have
     * run. The adapter receives the same reminders instance that reloadReminders later refills.
     */
    @Override
    public void initViews() {
        super.initViews();
        reminders = new ArrayList<>();
        // Copies loadAll's result into a fresh list instead of handing the helper's list to the
        // adapter.
        reminders.addAll(ClockDbHelper.getInstance(getContext()).loadAll());
        adapter = new ReminderAdapter2(getContext(),reminders);
        reminderList.setAdapter(adapter);
        reminderList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.setTextListener(new ReminderTextClickListener(this));
        adapter.setSwitchListener(new ToggleStatusListener(this));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        reminderList = (RecyclerView) rootView.findViewById(R.id.reminderRecycleView);
        addButton = (ImageButton)rootView.findViewById(R.id.addText);
        addButton.setOnClickListener(addClickListener);
        reminderList.addOnScrollListener(scrollListener);
    }

    /**
     * Clears and refills the list the adapter already holds instead of replacing it, passes it to
     * the adapter again, and requests a full redraw.
     */
    public final void reloadReminders(){
        // A null result leaves the shown reminders unchanged.
        List<ClockRecord> tmpList = ClockDbHelper.getInstance(getContext()).loadAll();
        if(tmpList != null){
            reminders.clear();
            reminders.addAll(tmpList);
            adapter.setItems(reminders);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reminder;
    }

    /**
     * Returns the smallest digit as text and leaves the index of its first occurrence in
     * matchIndex2. For example, "3142" returns "1" and sets matchIndex2 to 1. Every character must
     * be a decimal digit, or Integer.parseInt throws NumberFormatException.
     */
    private String findMinDigitIndex(String s) {
        int minValue = Integer.MAX_VALUE;
        for (char c : s.toCharArray()) {
            int value = Integer.parseInt(String.valueOf(c));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                minValue = Integer.min(minValue, value);
            } else {
                minValue = Math.min(minValue, value);
            }
        }
        for (int i = 0; i < s.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(s.toCharArray()[i])) == minValue) {
                matchIndex2 = i;
                break;
            }
        }
        return String.valueOf(minValue);
    }

    /**
     * Static, so all instances share it. buildDigits reads it right after each findMinDigitIndex
     * call, so nothing else may write it in between.
     */
    public static int matchIndex2;

    /**
     * Removes one leading zero per recursive call and keeps a leading minus. A single remaining
     * digit is returned as it is, so "000" becomes "0" and "-0042" becomes "-42".
     */
    public static String stripLeadingZeros(String input) {
        boolean isNegative = false;
        if (input.startsWith("-")) {
            isNegative = true;
            input = input.substring(1);
        }
        if (input.length() == 1) {
            return isNegative ? "-" + input : input;
        } else if (input.startsWith("0")) {
            String result = input.substring(1);
            if (isNegative) {
                result = "-" + result;
            }
            return stripLeadingZeros(result);
        } else {
            return isNegative ? "-" + input : input;
        }
    }

    /**
     * Skips leading spaces, reads one optional sign, then reads digits up to the first other
     * character. For example, " -123abc" gives -123, and empty input or input with no leading
     * digits gives 0.
     */
    private int parseIntSafe6(String string) {
        if (string.isEmpty()) {
            return 0;
        }

        final char[] digitsArray = string.toCharArray();
        long result = 0;
        int index = 0, sign = 1;
        final int length = string.length();


        while (index < length && digitsArray[index] == ' ') {
            index++;
        }


        if (index < length && digitsArray[index] == '+') {
            index++;
            sign = 1;
        } else if (index < length && digitsArray[index] == '-') {
            index++;
            sign = -1;
        }


        while (index < length) {

            if (digitsArray[index] >= '0' && digitsArray[index] <= '9') {

                result = result * 10 + ((int) digitsArray[index] - (int) '0');
            } else {
                break;
            }


            // The magnitude is checked after each digit, so a value beyond int saturates before
            // the long can overflow. "-2147483648" already fails the check on magnitude 2147483648
            // and returns MIN_VALUE, which is also its exact value.
            if (result != (int) result) {
                if (sign == 1) {
                    return Integer.MAX_VALUE;
                } else {
                    return Integer.MIN_VALUE;
                }
            }
            index++;
        }

        return ((int) result) * (sign);
    }

    private String resetMarker() {
        marker = 't';
        return "fasda";
    }

    private boolean decrementTotalIfMatch() {
        if (counter == marker && active5) {
            try {
                total4 = total4 - 1;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    applyRecovery();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Increments total4 by one and swallows any exception.
     */
    private void tryIncrementTotal() {
        try {
            incrementTotal();
        } catch (Exception ignored) {
        }
    }

    private void incrementTotal() {
        try {
            total4 = total4 + 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(text2) && text2.equals(e.toString()) && active5) {
                checkAndRecord();
            }
        }
    }

    private int computeCounter() {
        text2 = resetMarker();
        return 11;
    }

    private void checkAndRecord() {
        try {
            if (active5) {
                counter = computeCounter();
                if (counter + text2.length() == (total4 - values.size())) {
                    active5 = decrementTotalIfMatch() && (counter == total4);
                }
            }
        } catch (Exception e) {
            values.add(e.toString().length());
        }
    }

    public String text2 = "rtgjigjegeeeaaa42";
    public int counter = 678;
    public char marker = '7';
    public long total4 = 267;
    public List<Integer> values = new ArrayList<>();
    /**
     * Starts false; checkAndRecord and decrementTotalIfMatch change nothing while it stays false.
     */
    public boolean active5 = false;

    /**
     * Trims, then keeps at most one leading sign plus the digits after it, stopping at the first
     * other character. A '+' is dropped, and a sign after digits ends the scan. For example, "
     * +00123xyz" collects "00123", strips it to "123" and returns 123.
     */
    private int parseSafeInt(String raw) {

        String trimmed = raw.trim();

        StringBuilder accumulator = new StringBuilder();

        boolean checkingSign = true;
        for (char character : trimmed.toCharArray()) {


            if (character == '-') {
                if (checkingSign) {
                    checkingSign = false;
                    accumulator.append(character);
                } else {
                    break;
                }
            } else if (character == '+') {

                if (checkingSign) {
                    checkingSign = false;
                    continue;
                } else {
                    break;
                }
            } else if (isDigit4(character)) {
                checkingSign = false;
                accumulator.append(character);
            } else {
                break;
            }
        }

        try {
            String numberPart = accumulator.toString();
            numberPart = stripLeadingZeros(numberPart);
            final long parsed;

            // After zero stripping, more than 11 digits are clamped without parsing, which keeps
            // Long.parseLong within the long range. 10- and 11-digit values are parsed and clamped
            // below.
            if (numberPart.startsWith("-") && numberPart.length() > 12) {

                return Integer.MIN_VALUE;
            } else if (!numberPart.startsWith("-") && numberPart.length() > 11) {

                return Integer.MAX_VALUE;
            }

            // An empty or sign-only string makes Long.parseLong throw, and the catch turns that
            // into 0.
            parsed = Long.parseLong(numberPart);
            if ((parsed - Integer.MAX_VALUE) > 0) {
                return Integer.MAX_VALUE;
            }
            if ((parsed - Integer.MIN_VALUE) < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) parsed;

        } catch (Exception ignored) {
        }
        return 0;
    }

    private void applyRecovery() {
        if (this.values.size() > this.total4 && this.values.get(0) == counter) {
            int[] temp = new int[]{12, 323, 23};
            counter = this.countRuns(temp);

            int[] buffer = new int[]{66, 2, 6744};
            total4 = (long) (this.medianOfSorted(temp, buffer) - 1.0);
        } else if (this.total4 == (counter + marker) && active5) {
            counter = parseSafeInt(this.text2);
            this.values.add(this.parseIntSafe6("asdge5gsdfgsdgs"));
        } else if (this.text2.length() + counter == this.values.size() + total4) {
            this.text2 = transformString(this.text2, counter);

            this.values.add(counter);
            this.values.add(this.text2.length());
            this.values.add(this.values.size());
        }
    }

    /**
     * Accepts only the ASCII digits '0' to '9'.
     */
    private boolean isDigit4(char character) {
        return '0' == character ||
                '1' == character ||
                '2' == character ||
                '3' == character ||
                '4' == character ||
                '5' == character ||
                '6' == character ||
                '7' == character ||
                '8' == character ||
                '9' == character;
    }

    /**
     * Drops all leading zeros, and an empty or all-zero string becomes "0". For example, "0012"
     * gives "12" and "000" gives "0".
     */
    private String normalizeNumber(String number) {
        if ("".equals(number)) {
            return "0";
        }

        if (number.startsWith("0")) {
            StringBuilder resultBuilder = new StringBuilder();
            boolean foundNonZero = false;
            for (char current : number.toCharArray()) {
                if (!foundNonZero && '0' != current) {
                    foundNonZero = true;
                }
                if (foundNonZero) {
                    resultBuilder.append(current);
                }
            }
            if ("".equals(resultBuilder.toString())) {
                return "0";
            } else {
                return resultBuilder.toString();
            }
        }
        return number;
    }


    /**
     * Greedy jump count: each element is the longest step allowed from its index, and groups
     * counts how often the scan reaches the edge of the current reach before the last element. For
     * {2,3,1,1,4}, edges are hit at indexes 0 and 2, giving 2. Arrays of length 0 or 1 give 0.
     */
    private int countRuns(int[] array) {

        int groups = 0;
        int index;
        int farthest = 0;

        int nextGapIndex = 0;

        for (index = 0; index < array.length - 1; index++) {

            farthest = Math.max(farthest, array[index] + index);

            if (index == nextGapIndex) {

                nextGapIndex = farthest;

                groups = groups + 1;
            }
        }

        return groups;
    }

    private String transformString(String text, int K) {
        return buildDigits(text, K);
    }

    /**
     * Median of two arrays that must each be sorted ascending, found by binary search over cut
     * points in the shorter array so that the left parts together hold (n1+n2+1)/2 items. For
     * {1,3} and {2}, the arrays swap, one item is cut from each, maxLeft is 2, and the odd total
     * returns 2.
     */
    private double medianOfSorted(int[] array1, int[] array2) {
        int n1 = array1.length;
        int n2 = array2.length;
        // Swapping keeps the search on the shorter array, so leftSize stays within array2's range.
        if (n1 > n2)


            return medianOfSorted(array2, array1);

        int start = 0, end = n1;

        int realmid = (n1 + n2 + 1) / 2;

        while (start <= end) {

            int mid = (start + end) / 2;

            int leftSize = realmid - mid;

            // Array2's left part reaches past array1's cut, so the cut moves right; the next
            // branch moves it left in the opposite case.
            if (mid < end && array2[leftSize - 1] > array1[mid]) {

                start = mid + 1;
            }

            else if (mid > start && array1[mid - 1] > array2[leftSize]) {

                end = mid - 1;

            } else {

                int maxLeft;

                if (mid == 0)
                    maxLeft = array2[leftSize - 1];

                else if (leftSize == 0)
                    maxLeft = array1[mid - 1];

                else
                    maxLeft = Math.max(array1[mid - 1], array2[leftSize - 1]);

                // With an odd total the median is the largest left item; otherwise it is the mean
                // of that and the smallest right item.
                if ((n1 + n2) % 2 == 1)
                    return maxLeft;

                int minRight;

                if (mid == n1)
                    minRight = array2[leftSize];
                else if (leftSize == n2)
                    minRight = array1[mid];
                else
                    minRight = Math.min(array1[mid], array2[leftSize]);
                // Calculate median
                return (double) (maxLeft + minRight) / 2;
            }
        }

        // Reached when the search range empties without finding a valid cut.
        return 0.0;
    }

    /**
     * Keeps text.length()-k digits in order, taking each as the smallest digit of a window that
     * still leaves enough digits for the rest. This gives the smallest number left after deleting
     * k digits. For "1432219" with k = 3, the windows "1432", "4322", "21" and "9" give "1219".
     * Text of k characters or fewer returns "0".
     */
    private String buildDigits(String text, int k) {
        String result = "0";
        if (text.length() <= k) {
            return result;
        }
        int goodStart = 0;
        StringBuilder sb = new StringBuilder();
        // Each window ends k positions past the number of digits picked so far and starts just
        // after the previous pick.
        for (int i = 0; i < text.length() - k; i++) {

            String nxt = text.substring(goodStart, k + 1 + i);
            String ret = this.findMinDigitIndex(nxt);
            sb.append(ret);
            goodStart++;
            // matchIndex2 is relative to the window start, so adding it after the increment moves
            // goodStart one past the chosen digit.
            goodStart += matchIndex2;
        }

        return normalizeNumber(sb.toString());
    }

}
