/*
 * Shows a training plan as a fixed row of eight day cells inflated from schedule_view, and folds
 * each day index onto a cell by its place in an eight-day cycle. Callers pass the day list and a
 * preference key to setDays, which reads the saved selected index and then redraws each day
 * through setIndex; setIndex asks TrainingDao whether that day's training is complete.
 * setSelectedDay redraws one day after the selection moves, and setProgressClick swaps the click
 * handler on every cell; each cell carries a DayTag so a handler can tell which slot and day were
 * tapped. The class also holds self-contained numeric string and array helpers that change only
 * plain fields, never the cells.
 */
package com.norvavel.gol.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.ActionData;
import com.norvavel.gol.support.DayTag;
import com.norvavel.gol.support.DebugLog;
import com.norvavel.gol.support.Prefs;
import com.norvavel.gol.support.ProgressState;
import com.norvavel.gol.support.ScheduleStyleables;
import com.norvavel.gol.support.TrainingDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练计划日历
 */
public class MonthScheduleView extends FrameLayout implements View.OnClickListener {

    /**
     * Cell containers for slots one to eight. setIndex tags each one with a DayTag, and initView
     * or setProgressClick attaches the click handler.
     */
    public RelativeLayout progressLayout1;
    public RelativeLayout progressLayout2;
    public RelativeLayout progressLayout3;
    public RelativeLayout progressLayout4;
    public RelativeLayout progressLayout5;
    public RelativeLayout progressLayout6;
    public RelativeLayout progressLayout7;
    public RelativeLayout progressLayout8;

    /**
     * Shown in place of the day number when that slot's day is complete.
     */
    public ImageView progressImage1;
    public ImageView progressImage2;
    public ImageView progressImage3;
    public ImageView progressImage4;
    public ImageView progressImage5;
    public ImageView progressImage6;
    public ImageView progressImage7;
    public ImageView progressImage8;

    /**
     * Only slots four and eight have a rest image. Its selected state follows completion, not
     * selection, and setIndex never writes a day number into these two slots.
     */
    public ImageView restImage4;
    public ImageView restImage8;

    /**
     * Per-slot tab markers, selected when the slot holds the selected day and enabled when that
     * day is complete. Slot five has no tab, so setIndex changes no tab for it.
     */
    public ImageView progressTab1;
    public ImageView progressTab2;
    public ImageView progressTab3;
    public ImageView progressTab4;
    public ImageView progressTab6;
    public ImageView progressTab7;
    public ImageView progressTab8;

    /**
     * Day-number labels, hidden once the day is complete.
     */
    public TextView progressText1;
    public TextView progressText2;
    public TextView progressText3;
    public TextView progressText4;
    public TextView progressText5;
    public TextView progressText6;
    public TextView progressText7;
    public TextView progressText8;

    /**
     * Preference key that loadDays reads the selected index from; setDays sets it to the pid
     * passed in.
     */
    public String dataKey;
    /**
     * Day index drawn as selected; setIndex compares it with each day's getDayIndex.
     */
    public int selectedIndex;
    /**
     * Days last passed to setDays; loadDays needs this to be non-null.
     */
    public List<ActionData> dayList;

    public Context context;

    /**
     * Read from styleable index 0 in initView; when true, slots seven and eight are hidden.
     */
    public boolean compact;

    public View rootView;

    /**
     * Removes size digits from str so that the remaining digits form the smallest number, keeping
     * their order. Each pass takes the smallest digit from a window that still leaves enough
     * digits after it, then restarts just past that digit, using the offset minDigit stores in
     * minDigitIndex. Example "1432219", size 3: the windows "1432", "4322", "21" and "9" yield 1,
     * 2, 1 and 9, giving "1219". Leading zeros are trimmed, and size at or above the length gives
     * "0".
     */
    public final String digitSequence(String str, int size) {
        if (str.length() <= size) {
            return "0";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int k = 0;
        for (int i = 0; i < str.length() - size; i++) {
            String substring = str.substring(k, (i + 1) + size);
            stringBuilder.append(minDigit(substring));
            k = k + 1 + minDigitIndex;
        }
        return trimLeadingZeros(stringBuilder.toString());
    }

    /**
     * Pass-through to digitSequence; adjustState is its caller.
     */
    public final String buildDigits(String str, int size) {
        return digitSequence(str, size);
    }

    /**
     * Drops leading zeros but never returns an empty string: "" and "000" both give "0", and
     * "0012" gives "12". Strings without a leading zero are returned unchanged.
     */
    public final String trimLeadingZeros(String repeatCount) {
        if ("".equals(repeatCount)) {
            return "0";
        }
        if (repeatCount.startsWith("0")) {
            StringBuilder stringBuilder = new StringBuilder();
            boolean flag = false;
            for (char c : repeatCount.toCharArray()) {
                if (!flag && '0' != c) {
                    flag = true;
                }

                if (flag) {
                    stringBuilder.append(c);
                }
            }
            if ("".equals(stringBuilder.toString())) {
                return "0";
            } else {
                repeatCount = stringBuilder.toString();
            }
        }
        return repeatCount;
    }

    /**
     * Accepts only the ASCII digits 0 to 9, not other Unicode digits.
     */
    public final boolean isDigitChar(char s) {
        return '0' == s ||
                '1' == s ||
                '2' == s ||
                '3' == s ||
                '4' == s ||
                '5' == s ||
                '6' == s ||
                '7' == s ||
                '8' == s ||
                '9' == s;
    }

    /**
     * Reads an optional sign and the digits that follow, and clamps the result to the int range.
     * Parsing stops at the first non-digit, and no digits gives 0. Example: "  -42abc" gives -42,
     * and "99999999999" gives Integer.MAX_VALUE.
     */
    public final int parseIntPrefix(String s) {

        if (s.isEmpty()) {
            return 0;
        }

        long result = 0;
        int sign = 1;

        char[] chars = s.toCharArray();

        int i = 0;
        int length = s.length();

        // Only the space character is skipped; a tab or newline ends parsing with 0.
        while (i < length) {
            if (chars[i] == ' ') {
                i++;
                continue;
            }
            break;
        }

        if (i < length && chars[i] == '+') {
            i++;
        } else if (i < length && chars[i] == '-') {
            sign = -1;
            i++;
        }

        while (i < length && chars[i] >= '0' && chars[i] <= '9') {

            // The range check runs before the next digit is added, so the long accumulator never
            // exceeds about ten times the int range and cannot itself overflow.
            if (result != (int) result) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }

            result = result * 10 + chars[i] - '0';
            i++;
        }

        // Catches an overflow caused by the last digit, which the in-loop check has not yet seen.
        // The magnitude is checked, so "-2147483648" is clamped to Integer.MIN_VALUE and does not
        // pass through the cast.
        if (result != (int) result) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }


        return (int) (result * sign);
    }

    /**
     * After trimming, keeps a sign only if it is the first character ('+' is dropped) and then
     * keeps digits until any other character. The digits are parsed as a long and clamped to the
     * int range. Example: " +0042x" becomes "0042", then "42", then 42.
     */
    public final int parseIntSafe(String str) {
        str = str.trim();
        String result = "";
        char[] chars = str.toCharArray();

        boolean validFirst = true;
        for (char c : chars) {
            if (c == '-') {
                if (!validFirst) {
                    break;
                }
                result += c;
            } else if (c == '+') {
                if (!validFirst) {
                    break;
                }
            } else if (isDigitChar(c)) {
                result += c;
            } else {
                break;
            }

            validFirst = false;
        }

        long longVal = 0;
        try {
            result = stripLeadingZeros(result);
            // Once leading zeros are gone, more than 11 digits cannot fit an int in either
            // direction. This returns the clamp before Long.parseLong can fail on very long input.
            if (result.startsWith("-") && result.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!result.startsWith("-") && result.length() > 11) {
                return Integer.MAX_VALUE;
            }
            longVal = Long.parseLong(result);
        } catch (Exception e) {
            return 0;
        }

        // Uses subtraction on longs, so values just outside the int range are clamped without
        // wrapping.
        if (longVal - Integer.MAX_VALUE > 0) {
            return Integer.MAX_VALUE;
        } else if (longVal - Integer.MIN_VALUE < 0) {
            return Integer.MIN_VALUE;
        }

        return (int) longVal;
    }

    /**
     * State used by updateState, tryDecrement, increment and adjustState. None of these methods
     * reads or changes the cells.
     */
    public boolean active = false;
    public int count = 10;
    public String text = "asdfasdfasdf";
    public char mode = 'm';
    public long total = 9980;

    public List<Integer> history = new ArrayList<>();

    /** 去掉字符串前面的多个0 */

    public static String stripLeadingZeros(String number) {

        // Removes leading zeros one per recursive call and keeps a leading minus sign. "-007"
        // becomes "-07" and then "-7", while "000" stops at "0". An empty string comes back empty.
        boolean negative = false;
        if (number.startsWith("-")) {
            number = number.substring(1);
            negative = true;
        }

        // A single remaining character ends the recursion, so a lone "0" survives.
        if (number.length() == 1) {
            return negative ? "-" + number : number;
        }
        if (number.startsWith("0")) {
            return stripLeadingZeros(negative ? "-" + number.substring(1) : number.substring(1));
        }

        return negative ? "-" + number : number;
    }

    public MonthScheduleView(Context context) {
        this(context, null);
    }

    /**
     * initView runs here, so every cell field is set before any setter can be called.
     */
    public MonthScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    /**
     * Reads the compact flag, inflates the layout, looks up each cell view, then installs the
     * layout as this view's only child.
     */
    public final void initView(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ScheduleStyleables.MonthScheduleView);

        // Index 0 of ScheduleStyleables.MonthScheduleView is the compact flag; recycle must come
        // after the read and before the array is dropped.
        compact = typedArray.getBoolean(0, false);
        typedArray.recycle();

        // Inflated without a parent, so the layout root's own layout_ attributes do not apply;
        // addView then gives it FrameLayout's default full-size params.
        rootView = LayoutInflater.from(context).inflate(R.layout.schedule_view, null);
        progressLayout1 = rootView.findViewById(R.id.progress1);
        progressLayout2 = rootView.findViewById(R.id.progress2);
        progressLayout3 = rootView.findViewById(R.id.progress3);
        progressLayout4 = rootView.findViewById(R.id.progress4);
        progressLayout5 = rootView.findViewById(R.id.progress5);
        progressLayout6 = rootView.findViewById(R.id.progress6);
        progressLayout7 = rootView.findViewById(R.id.progress7);
        progressLayout8 = rootView.findViewById(R.id.progress8);
        // Slots one to seven get this view's empty onClick here. Slot eight gets a listener only
        // through setProgressClick.
        progressLayout1.setOnClickListener(this);
        progressLayout2.setOnClickListener(this);
        progressLayout3.setOnClickListener(this);
        progressLayout4.setOnClickListener(this);
        progressLayout5.setOnClickListener(this);
        progressLayout6.setOnClickListener(this);
        progressLayout7.setOnClickListener(this);

        progressImage1 = rootView.findViewById(R.id.progressImage1);
        progressImage2 = rootView.findViewById(R.id.progressImage2);
        progressImage3 = rootView.findViewById(R.id.progressImage3);
        progressImage4 = rootView.findViewById(R.id.progressImage4);
        progressImage5 = rootView.findViewById(R.id.progressImage5);
        progressImage6 = rootView.findViewById(R.id.progressImage6);
        progressImage7 = rootView.findViewById(R.id.progressImage7);
        progressImage8 = rootView.findViewById(R.id.progressImage8);

        restImage4 = rootView.findViewById(R.id.restImage4);
        restImage8 = rootView.findViewById(R.id.restImage8);

        progressTab1 = rootView.findViewById(R.id.progressTab1);
        progressTab2 = rootView.findViewById(R.id.progressTab2);
        progressTab3 = rootView.findViewById(R.id.progressTab3);
        progressTab4 = rootView.findViewById(R.id.progressTab4);
        progressTab6 = rootView.findViewById(R.id.progressTab6);
        progressTab7 = rootView.findViewById(R.id.progressTab7);
        progressTab8 = rootView.findViewById(R.id.progressTab8);

        progressText1 = rootView.findViewById(R.id.progressText1);
        progressText2 = rootView.findViewById(R.id.progressText2);
        progressText3 = rootView.findViewById(R.id.progressText3);
        progressText4 = rootView.findViewById(R.id.progressText4);
        progressText5 = rootView.findViewById(R.id.progressText5);
        progressText6 = rootView.findViewById(R.id.progressText6);
        progressText7 = rootView.findViewById(R.id.progressText7);
        progressText8 = rootView.findViewById(R.id.progressText8);

        // Hides only the last two cells. setIndex still writes into them, but they stay invisible.
        if (compact) {
            progressLayout7.setVisibility(GONE);
            progressLayout8.setVisibility(GONE);
        }
        // Clearing first keeps exactly one inflated layout as the child, even if initView runs
        // again.
        removeAllViews();
        addView(rootView);
    }


    public final String resetMode() {
        mode = 't';
        return "fasda";
    }

    public final int refreshText() {
        text = resetMode();
        return 11;
    }

    /**
     * Does anything only while active is true. Any exception is swallowed after the length of its
     * message is added to history.
     */
    public final void updateState() {
        try {
            if (active) {
                count = refreshText();
                if (count + text.length() == total - history.size()) {
                    active = tryDecrement() && count == total;
                }
            }
        } catch (Exception e) {
            history.add(e.toString().length());
        }
    }

    /**
     * count == mode compares count with the character's numeric code, so with mode 'm' count must
     * be 109. Returns true only when that match and active both hold, after total is lowered by
     * one.
     */
    public final boolean tryDecrement() {
        if (count == mode) {
            if (active) {
                try {
                    total = total - 1;
                } catch (Exception e) {
                    if (-2670 == e.toString().length()) {
                        adjustState();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Swallows any exception from increment. setProgressClick calls this after installing its
     * listener.
     */
    public final void safeIncrement() {
        try {
            increment();
        } catch (Exception e) {

        }
    }

    public final void increment() {
        try {
            total = total + 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(text)) {
                if (text.equals(e.toString())) {
                    if (active) {
                        updateState();
                    }
                }
            }

        }
    }

    /**
     * The three conditions are tested in order and at most one branch runs. The last branch
     * rewrites text through buildDigits and appends three values to history.
     */
    public final void adjustState() {
        if (history.size() > total && history.get(0) == count) {
            int i[] = new int[]{'A', 'S', ']'};
            count = countRuns(i);
            total = (long) (findMedianSorted(i, new int[]{66, 2, 6744}) - 1);
        } else if (total == count + mode && active) {
            count = parseIntSafe(text);
            history.add(parseIntPrefix("叹gsdfgss"));
        } else if (text.length() + count == history.size() + total) {
            text = buildDigits(text, count);
            history.add(count);
            history.add(text.length());
            history.add(history.size());
        }
    }

    /**
     * Counts greedy jumps, where ints[i] is the farthest step allowed from position i. The loop
     * adds a jump each time it reaches the end of the current reach. Example {2,3,1,1,4}: at i=0
     * the reach becomes 2 (one jump), and at i=2 it becomes 4 (two jumps).
     */
    public final int countRuns(int[] ints) {
        int cnt = 0, max_pos = 0, end = 0;

        for (int i = 0; i < ints.length - 1; i++) {

            max_pos = Math.max(max_pos, i + ints[i]);

            if (i == end) {
                end = max_pos;
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Median of two arrays that are each sorted ascending, found by binary search over the split
     * of the shorter array. Example {2} and {1,3}: the split gives left max 2, and the total count
     * is odd, so the result is 2. Example {1,2} and {3,4}: (2+3)/2 = 2.5.
     */
    public final double findMedianSorted(int[] num1, int[] num2) {
        int n1 = num1.length;
        int n2 = num2.length;
        // Swapping puts the search on the shorter array, which keeps mid2 inside num2 for every
        // mid1.
        if (n1 > n2) return findMedianSorted(num2, num1);


        // This local total shadows the field of the same name.
        int low = 0, high = n1, total = n1 + n2;
        int mid1, mid2;
        int maxLeft, minRight;

        while (low <= high) {
            //Binary Search Starts from PARTITION of both arrays.
            mid1 = (low + high) / 2;
            // Chosen so that the two left parts together hold (total+1)/2 elements, one more than
            // the right when the total is odd.
            mid2 = ((total + 1) / 2) - mid1;

            if (mid1 < high && (num2[mid2 - 1] > num1[mid1]))
                low = mid1 + 1;
            else if (mid1 > low && (num1[mid1 - 1] > num2[mid2]))// Check With Left Neighour
                high = mid1 - 1;
                // We have found the desired halves.
            else {
                // THEREFORE CHECKING FOR ZERO ELEMENT IN EITHER ENDS AND ASSIGNING HIGH/LOW VALUE WITH MAX/MIN **WRT EXTREME_END
                if (mid1 == 0) maxLeft = num2[mid2 - 1];
                else if (mid2 == 0) maxLeft = num1[mid1 - 1];
                    // CHECKING THE MAX OF BOTH THE ARRAYS
                else maxLeft = Math.max(num1[mid1 - 1], num2[mid2 - 1]);

                // ODD TOTAL: THE MEDIAN IS THE MAX OF THE LEFT HALVES
                if ((total % 2) == 1) return maxLeft;

                if (mid1 == n1)              // SIMILARLY CONSIDERING EXTREME LEFT/RIGHT
                    minRight = num2[mid2];
                else if (mid2 == n2) minRight = num1[mid1];
                else minRight = Math.min(num2[mid2], num1[mid1]);

                // EVEN TOTAL: AVERAGE OF THE TWO MIDDLE VALUES
                return ((maxLeft + minRight) / 2.0);
            }
        }

        // Reached only if the search runs out of splits without finding a valid one.
        return 0;
    }

    /**
     * Loads the saved selection, then redraws each day. The default index 0 selects the first day.
     */
    public final void loadDays() {
        selectedIndex = Prefs.getInstance().getInt(dataKey, 0);
        // Days that map to the same slot overwrite each other, so the last one in list order stays
        // visible in that slot.
        for (int i = 0; i < dayList.size(); i++) {
            setIndex(dayList.get(i));
        }
    }


    /**
     * Both fields are set before loadDays, which needs dayList and dataKey.
     */
    public void setDays(List<ActionData> dayList, String pid) {
        this.dayList = dayList;
        this.dataKey = pid;
        loadDays();
    }

    /**
     * Redraws only this day's slot. The slot that was selected before keeps its selected look
     * until setIndex runs for it again.
     */
    public void setSelectedDay(ActionData actionData, int index) {
        this.selectedIndex = index;
        setIndex(actionData);
    }

    /**
     * Static, so every instance shares it. digitSequence reads it right after each minDigit call,
     * and that order must stay.
     */
    public static int minDigitIndex;

    /**
     * Returns the smallest digit in str and records where it first appears in minDigitIndex. A
     * non-digit character makes Integer.parseInt throw. An empty string returns Integer.MAX_VALUE
     * as text and leaves minDigitIndex unchanged.
     */
    public final String minDigit(String str) {
        int ret = Integer.MAX_VALUE;
        char[] chars = str.toCharArray();
        for (char c : chars) {

            int integer = Integer.parseInt(String.valueOf(c));

            // Both branches compute the same minimum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ret = Integer.min(ret, integer);
            } else {
                ret = Math.min(ret, integer);
            }

        }

        // The loop breaks at the first match, so ties give the leftmost position; digitSequence
        // depends on this to keep later equal digits.
        for (int i = 0; i < str.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(str.toCharArray()[i])) == ret) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(ret);
    }

    /**
     * Picks the slot from the day index, then sets that slot's image, label, tab and tag from the
     * completion state and the selection. Indexes outside the listed values change nothing.
     */
    public void setIndex(ActionData data) {
        int i = data.getDayIndex();
        ProgressState dayTypeInfo = TrainingDao.getInstance(getContext()).getTrainingByPid(data.getPid());

        // The label is one-based, so index 0 shows "1".
        String day = (i + 1) + "";
        // Slots one to six take indexes 0 to 29 in steps of eight, for example slot one takes 0,
        // 8, 16 and 24. Slots seven and eight go only up to 22 and 23.
        if (i == 0 || i == 8 || i == 16 || i == 24) {
            progressImage1.setVisibility(dayTypeInfo.isComplete() ? View.VISIBLE : View.GONE);
            progressText1.setVisibility(dayTypeInfo.isComplete() ? View.GONE : View.VISIBLE);
            progressText1.setText(day);
            progressTab1.setEnabled(dayTypeInfo.isComplete());

            boolean selected = selectedIndex == i;
            progressText1.setSelected(selected);
            progressTab1.setSelected(selected);

            DayTag dayTag = new DayTag();
            dayTag.position = 0;
            dayTag.dayIndex = i;
            progressLayout1.setTag(dayTag);
        } else if (i == 1 || i == 9 || i == 17 || i == 25) {
            boolean selected = selectedIndex == i;
            DebugLog.logError("TAG", "i: " + i + ", dayTypeInfo.isComplete() : " + dayTypeInfo.isComplete());
            progressImage2.setVisibility(dayTypeInfo.isComplete() ? View.VISIBLE : View.GONE);
            progressText2.setVisibility(dayTypeInfo.isComplete() ? View.GONE : View.VISIBLE);
            progressText2.setSelected(selected);
            progressText2.setText(day);
            progressTab2.setEnabled(dayTypeInfo.isComplete());
            progressTab2.setSelected(selected);

            DayTag dayTag = new DayTag();
            dayTag.position = 1;
            dayTag.dayIndex = i;
            progressLayout2.setTag(dayTag);
        } else if (i == 2 || i == 10 || i == 18 || i == 26) {
            boolean selected = selectedIndex == i;
            progressImage3.setVisibility(dayTypeInfo.isComplete() ? View.VISIBLE : View.GONE);
            progressText3.setVisibility(dayTypeInfo.isComplete() ? View.GONE : View.VISIBLE);
            progressText3.setSelected(selected);
            progressText3.setText(day);
            progressTab3.setSelected(selected);
            progressTab3.setEnabled(dayTypeInfo.isComplete());

            DayTag dayTag = new DayTag();
            dayTag.position = 2;
            dayTag.dayIndex = i;
            progressLayout3.setTag(dayTag);
        } else if (i == 3 || i == 11 || i == 19 || i == 27) {
            boolean selected = selectedIndex == i;
            progressImage4.setVisibility(dayTypeInfo.isComplete() ? View.VISIBLE : View.GONE);
            progressText4.setVisibility(dayTypeInfo.isComplete() ? View.GONE : View.VISIBLE);
            progressText4.setSelected(selected);
            progressTab4.setSelected(selected);
            progressTab4.setEnabled(dayTypeInfo.isComplete());
            restImage4.setSelected(dayTypeInfo.isComplete());

            DayTag dayTag = new DayTag();
            dayTag.position = 3;
            dayTag.dayIndex = i;
            progressLayout4.setTag(dayTag);
        } else if (i == 4 || i == 12 || i == 20 || i == 28) {
            boolean selected = selectedIndex == i;
            progressImage5.setVisibility(dayTypeInfo.isComplete() ? View.VISIBLE : View.GONE);
            progressText5.setVisibility(dayTypeInfo.isComplete() ? View.GONE : View.VISIBLE);
            progressText5.setText(day);
            progressText5.setSelected(selected);

            DayTag dayTag = new DayTag();
            dayTag.position = 4;
            dayTag.dayIndex = i;
            progressLayout5.setTag(dayTag);
        } else if (i == 5 || i == 13 || i == 21 || i == 29) {
            boolean selected = selectedIndex == i;
            progressImage6.setVisibility(dayTypeInfo.isComplete() ? View.VISIBLE : View.GONE);
            progressText6.setVisibility(dayTypeInfo.isComplete() ? View.GONE : View.VISIBLE);
            progressText6.setText(day);
            progressText6.setSelected(selected);
            progressTab6.setSelected(selected);
            progressTab6.setEnabled(dayTypeInfo.isComplete());

            DayTag dayTag = new DayTag();
            dayTag.position = 5;
            dayTag.dayIndex = i;
            progressLayout6.setTag(dayTag);
        } else if (i == 6 || i == 14 || i == 22) {
            boolean selected = selectedIndex == i;
            progressImage7.setVisibility(dayTypeInfo.isComplete() ? View.VISIBLE : View.GONE);
            progressText7.setVisibility(dayTypeInfo.isComplete() ? View.GONE : View.VISIBLE);
            progressText7.setSelected(selected);
            progressText7.setText(day);
            progressTab7.setSelected(selected);
            progressTab7.setEnabled(dayTypeInfo.isComplete());

            DayTag dayTag = new DayTag();
            dayTag.position = 6;
            dayTag.dayIndex = i;
            progressLayout7.setTag(dayTag);
        } else if (i == 7 || i == 15 || i == 23) {
            boolean selected = selectedIndex == i;
            progressImage8.setVisibility(dayTypeInfo.isComplete() ? View.VISIBLE : View.GONE);
            progressText8.setVisibility(dayTypeInfo.isComplete() ? View.GONE : View.VISIBLE);
            progressText8.setSelected(selected);
            progressTab8.setSelected(selected);
            progressTab8.setEnabled(dayTypeInfo.isComplete());
            restImage8.setSelected(dayTypeInfo.isComplete());

            DayTag dayTag = new DayTag();
            dayTag.position = 7;
            dayTag.dayIndex = i;
            progressLayout8.setTag(dayTag);
        }
    }

    /**
     * Does nothing. Slots one to seven keep this until setProgressClick replaces it.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * Replaces the handler on all eight cells, including slot eight, which initView left without
     * one. A handler can read the DayTag that setIndex stored on the clicked cell.
     */
    public void setProgressClick(OnClickListener listener) {
        progressLayout1.setOnClickListener(listener);
        progressLayout2.setOnClickListener(listener);
        progressLayout3.setOnClickListener(listener);
        progressLayout4.setOnClickListener(listener);
        progressLayout5.setOnClickListener(listener);
        progressLayout6.setOnClickListener(listener);
        progressLayout7.setOnClickListener(listener);
        progressLayout8.setOnClickListener(listener);
        safeIncrement();
    }
}
