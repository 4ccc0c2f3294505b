/*
 * Shows a training-history screen with a month calendar, previous, next and collapse controls, and
 * a list of past workouts grouped by label. initUi finds the views and hands this activity to
 * listener objects, which read and change its state through the static accessors. It sets the
 * header to the current month, then reads every history row, merges the rows into one TimedEntry
 * per label, sorts the entries in reverse natural order and gives them to HistoryAdapter. The
 * private methods form a separate chain over textState, intState, longState, charState and
 * pendingList, and the only way into it from outside is runUpdate.
 */
package com.norvavel.gol.wu9.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.CalendarAdapter;
import com.norvavel.gol.support.CalendarUtils;
import com.norvavel.gol.support.CloseClickListener2;
import com.norvavel.gol.support.DateUtils;
import com.norvavel.gol.support.DownClickListener;
import com.norvavel.gol.support.HistoryAdapter;
import com.norvavel.gol.support.HistoryDatabase;
import com.norvavel.gol.support.NextPageClickListener;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.PrevClickListener;
import com.norvavel.gol.support.StateHolder;
import com.norvavel.gol.support.StatusBarUtils;
import com.norvavel.gol.support.TimedEntry;
import com.norvavel.gol.support.WorkoutDateListener;
import com.norvavel.gol.widget.calendar.CalendarDateView;
import com.norvavel.gol.widget.calendar.CalendarLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutListFemActivity_91p extends NumberActivity {

    public TextView downButton, dayText;
    public RelativeLayout topBar;
    public TextView topTitle;
    public ImageView backIcon;
    public CalendarDateView calendarDateView;
    public RecyclerView historyRecycler;
    public ImageView leftIcon,rightIcon;
    public boolean flag;
    public CalendarLayout calendarLayout;
    public HistoryAdapter adapter;
    /**
     * Raw rows from HistoryDatabase, kept after initUi has grouped them into workoutMap.
     */
    public List<StateHolder> workouts;
    public Map<String, TimedEntry> workoutMap=new HashMap<>();
    /**
     * Stays null when the database returns no rows, and HistoryAdapter is then built with null.
     */
    public List<TimedEntry> sortedWorkouts;

    // Accessors used by the listener classes
    public static TextView getDayText(WorkoutListFemActivity_91p activity) {
        return activity.dayText;
    }

    public static boolean isFlag(WorkoutListFemActivity_91p activity) {
        return activity.flag;
    }

    public static CalendarLayout getCalendarLayout(WorkoutListFemActivity_91p activity) {
        return activity.calendarLayout;
    }

    public static CalendarDateView getCalendarDateView(WorkoutListFemActivity_91p activity) {
        return activity.calendarDateView;
    }

    public static void runUpdate(WorkoutListFemActivity_91p activity) {
        activity.runUpdateSafely();
    }

    /**
     * Returns the value it stored, so a listener can set the flag and test it in one expression.
     */
    public static boolean setFlag(WorkoutListFemActivity_91p activity, boolean flag) {
        activity.flag = flag;
        return flag;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_hi_l2_91p_l_story;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
    }
    @Override
    public void initUi() {
        super.initUi();
        topBar = (RelativeLayout)findViewById(R.id.topbar);
        topTitle = (TextView) findViewById(R.id.topTitle);
        dayText =(TextView) findViewById(R.id.dayText);
        downButton = (TextView) findViewById(R.id.downBtn);
        backIcon=(ImageView) findViewById(R.id.iconBack);
        calendarDateView=(CalendarDateView)findViewById(R.id.dateView);
        leftIcon=(ImageView)findViewById(R.id.iconLeft);
        rightIcon=(ImageView)findViewById(R.id.iconRight);
        calendarLayout=findViewById(R.id.calendarLayout);
        historyRecycler=(RecyclerView)findViewById(R.id.historyRecycleView);
        topTitle.setText(getResources().getString(R.string.train_history));
        StatusBarUtils.applyStatusBarPadding(WorkoutListFemActivity_91p.this, topBar);

        calendarDateView.setAdapter(new CalendarAdapter(this));
        calendarDateView.setChangeListener(new WorkoutDateListener(this));

        downButton.setOnClickListener(new DownClickListener(this));
        leftIcon.setOnClickListener(new PrevClickListener(this));
        rightIcon.setOnClickListener(new NextPageClickListener(this));

        // a[1] is used as a 1-based month, so a[1] == 3 picks MONTHS[2]; a[0] is printed after the
        // comma.
        int []a =CalendarUtils.toYmd(new Date());
        String mon = DateUtils.MONTHS[a[1]-1];
        dayText.setText(mon+", "+a[0]);




        workouts = HistoryDatabase.getInstance(this).queryHistory();
        if (workouts!=null&&!workouts.isEmpty()){
            for (StateHolder workout:workouts){
                // Rows with the same label share one entry; count and total add up the row's width
                // and height.
                TimedEntry wt=workoutMap.get(workout.getLabel());
                if (wt==null){
                    wt=new TimedEntry();
                }
                // Each row overwrites the time, so an entry keeps the timestamp of the last row
                // for its label in query order.
                wt.setTimeMillis(workout.getTimestamp());
                wt.addCount(workout.getWidth());
                wt.addTotal(workout.getHeight());
                wt.setLabel(workout.getLabel());
                wt.addEntry(workout);
                workoutMap.put(workout.getLabel(),wt);
            }

            if (workoutMap!=null&&!workoutMap.isEmpty()){
                Collection<TimedEntry> timedWorkoutCollection= workoutMap.values();
                sortedWorkouts = new ArrayList<TimedEntry>(timedWorkoutCollection);
                // reverseOrder needs TimedEntry to be Comparable, or sort throws
                // ClassCastException; the list ends in descending natural order.
                Collections.sort(sortedWorkouts, Collections.<TimedEntry>reverseOrder());
            }
        }


        //init adapter
        adapter=new HistoryAdapter(sortedWorkouts,this);
        // With no history, the adapter receives the null sortedWorkouts from above.
        historyRecycler.setAdapter(adapter);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        backIcon.setOnClickListener(backListener);
    }




    /**
     * Built when the activity is constructed, so it already exists when initUi attaches it to
     * backIcon.
     */
    public View.OnClickListener backListener=new CloseClickListener2(this);


    /**
     * Sets charState to 't'; computeIntState stores the returned fixed string in textState.
     */
    private String resetTextState() {
        charState = 't';
        return "fasda";
    }

    /**
     * Always returns 11, and resets textState and charState as a side effect.
     */
    private int computeIntState() {
        textState = resetTextState();
        return 11;
    }


    /**
     * Any Exception from incrementLong is swallowed, so runUpdate never throws from it.
     */
    private void runUpdateSafely() {
        try {
                incrementLong();
        } catch (Exception ignored) {
        }
    }
    public String textState = "asdfasdfasdf";

    /**
     * Acts only while running; if intState plus the text length equals longState minus the list
     * size, running stays true only when tryDecrementLong succeeds and intState equals the new
     * longState. A caught exception adds the length of its text to pendingList.
     */
    private void recoverState() {
        try {
            if (running) {
                intState = computeIntState();
                if (intState + textState.length() == longState - pendingList.size()) {
                    running = tryDecrementLong() && intState == longState;
                }
            }
        } catch (Exception e) {
            pendingList.add(e.toString().length());
        }
    }
    public int intState = 678;
    /**
     * The branches are tried in order and at most one runs; the first replaces intState and
     * longState from fixed arrays, the second parses textState into intState, and the third
     * shortens textState to digits and appends three values.
     */
    private void adjustState4() {
        if (pendingList.size() > longState && pendingList.get(0) == intState) {
            int[] nums1 = new int[]{'A', 'S', ']'};
            int[] nums2 = new int[]{'B', 0b000000010, 6744};
            intState = countPeaks(nums1);
            longState = (long) (findMedian(nums1, nums2) - 1.0);
        } else if (longState == intState + charState && running) {
            intState = parseIntClamped(textState);
            pendingList.add(parseIntSafe12("叹gsdfgss"));
        } else if (textState.length() + intState == pendingList.size() + longState) {
            textState = truncateText(textState, intState);
            pendingList.add(intState);
            pendingList.add(textState.length());
            pendingList.add(pendingList.size());
        }
    }
    public char charState = '7';

    /**
     * Static, so all instances share it: findMinDigitDigits writes it and buildDigitsText reads it
     * right after each call.
     */
    public static int minIndex7 = 0b0;

    public List<Integer> pendingList = new ArrayList<>();
    /**
     * Starts false, so recoverState, tryDecrementLong and the second branch of adjustState4 do
     * nothing until it is true.
     */
    public boolean running = false;
    private void incrementLong() {
        try {
            longState += 1;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(textState) && textState.equals(e.toString()) && running) {
                recoverState();
            }
        }
    }

    public long longState = 9980L;

    private boolean tryDecrementLong() {
        // Decrements and returns true only when intState equals charState's code and running is
        // set; otherwise longState is left alone.
        if (intState == charState && running) {
            try {
                longState -= 1;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    adjustState4();
                }
            }
            return true;
        }
        return false;
    }

    private String truncateText(String text, int count) {
        return buildDigitsText(text, count);
    }

    /**
     * Every char must be an ASCII digit, or Integer.parseInt throws NumberFormatException. Below
     * API N, Math.min takes the place of Integer.min.
     */
    private String findMinDigitDigits(String num) {
        // Returns the smallest digit and stores its first index in minIndex7; "5723" gives "2" and
        // index 2. An empty string returns Integer.MAX_VALUE as text and leaves minIndex7
        // unchanged.
        char[] digits = num.toCharArray();
        int minNum = Integer.MAX_VALUE;
        for (char digit : digits) {
            int d = Integer.parseInt(String.valueOf(digit));
            if (android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.N){
                minNum = Integer.min(minNum, d);
            } else {
                minNum = Math.min(minNum, d);
            }
        }
        // A second pass finds the first position of the minimum, so for repeated digits the
        // earliest index wins.
        for (int i = 0; i < num.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(num.toCharArray()[i])) == minNum) {
                minIndex7 = i;
                break;
            }
        }
        return String.valueOf(minNum);
    }

    /**
     * Strips one zero per recursive call and keeps a final lone character, so "0" and "-0"
     * survive; "-007" becomes "-07", then "-7". An empty string comes back unchanged.
     */
    public static String stripLeadingZeros(String str) {
        boolean negative = false;

        // 如果是负数，先去掉负号
        if (str.startsWith("-")) {
            negative = true;
            str = str.substring(1);
        }

        // 如果字符串只剩一个字符，直接返回
        if (str.length() == 1) {
            return negative ? "-" + str : str;
        }

        // 如果字符串以0开头，去除前导零
        if (str.startsWith("0")) {
            str = str.substring(1);
            return stripLeadingZeros(negative ? "-" + str : str);
        }

        // 恢复负号（如果有）
        return negative ? "-" + str : str;
    }

    /**
     * Skips leading spaces, takes one optional sign, reads digits up to the first non-digit and
     * clamps to the int range; "  -42abc" gives -42 and "2147483648" gives Integer.MAX_VALUE.
     */
    private int parseIntSafe12(String str) {
        if (str.isEmpty()) {
            return 0;
        }
        int i = 0, sign = 1;
        long ans = 0;
        int n = str.length();
        char[] strArr = str.toCharArray();
        while (i < n && strArr[i] == ' ') {
            i++;
        }
        if (i < n && strArr[i] == '+') {
            i++;
        } else if (i < n && strArr[i] == '-') {
            i++;
            sign = -1;
        }
        while (i < n && strArr[i] >= '0' && strArr[i] <= '9') {
            // ans is a long, so checking before each new digit catches overflow before one more
            // digit could overflow the long itself.
            if (ans != (int) ans) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            ans = ans * 10 + strArr[i] - '0';
            i++;
        }
        if (ans != (int) ans) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        ans *= sign;
        return (int) ans;
    }

    /**
     * Counts the jumps needed to reach the last index, where nums[i] is the farthest step from i;
     * {2,3,1,1,4} gives 2, and arrays of length 0 or 1 give 0.
     */
    private int countPeaks(int[] nums) {
        int count = 0;
        int maxPosition = 0;
        int currentEnd = 0;
        for (int i = 0; i < nums.length - 1; i++) {
            maxPosition = Math.max(maxPosition, nums[i] + i);
            if (i == currentEnd) {
                count++;
                currentEnd = maxPosition;
            }
        }
        return count;
    }

    /**
     * Drops leading zeros, and an empty or all-zero input becomes "0"; "0030" gives "30".
     */
    private String normalizeZeros(String num) {
        if ("".equals(num)) {
            return "0";
        }
        if (num.startsWith("0")) {
            boolean start = false;
            StringBuilder sb = new StringBuilder();
            char[] chars = num.toCharArray();
            for (char k:chars) {
                if (!start && '0' != k) {
                    start = true;
                }
                if (start) {
                    sb.append(k);
                }
            }
            if ("".equals(sb.toString())) {
                return "0";
            }
            num = sb.toString();
        }
        return num;
    }

    /**
     * Both arrays must be sorted ascending; a binary search on the shorter array finds the split.
     * For {1,3} and {2}, the arrays are swapped, the split lands at nums1Index 1 and nums2Index 1,
     * and the odd total returns max(2,1) = 2.
     */
    private double findMedian(int[] nums1, int[] nums2) {
        int length1 = nums1.length;
        int length2 = nums2.length;
        if (length1 > length2) {
            int[] totalNums = nums1;
            nums1 = nums2;
            nums2 = totalNums;
            int maxLength = length1;
            length1 = length2;
            length2 = maxLength;
        }
        int totalLength = length1 + length2;
        int nums1Index = 0;
        int nums2Index = (totalLength + 1) / 2;
        // Returns 0.0 only if the search ends without finding a valid split.
        for (int l = nums1Index, r = length1; l <= r; ) {
            nums1Index = (l + r) / 2;
            nums2Index = (totalLength + 1) / 2 - nums1Index;
            if (nums1Index < r && nums2[nums2Index - 1] > nums1[nums1Index]) {
                l = nums1Index + 1;
            } else if (nums1Index > l && nums1[nums1Index - 1] > nums2[nums2Index]) {
                r = nums1Index - 1;
            } else {
                int maxLeft;
                if (nums1Index == 0) {
                    maxLeft = nums2[nums2Index - 1];
                } else if (nums2Index == 0) {
                    maxLeft = nums1[nums1Index - 1];
                } else {
                    maxLeft = Math.max(nums1[nums1Index - 1], nums2[nums2Index - 1]);
                }
                if (totalLength % 2 == 1) {
                    return maxLeft;
                }
                int minRight;
                if (nums1Index == length1) {
                    minRight = nums2[nums2Index];
                } else if (nums2Index == length2) {
                    minRight = nums1[nums1Index];
                } else {
                    minRight = Math.min(nums2[nums2Index], nums1[nums1Index]);
                }
                return (maxLeft + minRight) / 2.0;
            }
        }
        return 0.0;
    }

    /**
     * Keeps a '-' only as the first character, accepts '+' only there and does not copy it, and
     * stops at the first other non-digit; " -0012x" builds "-0012", which strips to "-12" and
     * gives -12.
     */
    private int parseIntClamped(String str) {
        str = str.trim();
        char[] strArr = str.toCharArray();
        String tmp = "";
        int index = 1;
        for (char s : strArr) {
            if ('-' == s) {
                if (index == 1) {
                    tmp += s;
                } else {
                    break;
                }
            } else if ('+' == s) {
                if (index != 1) {
                    break;
                }
            } else {
                if (isDigitChar(s)) {
                    tmp += s;
                } else {
                    break;
                }
            }
            index = 0;
        }
        long res;
        try {
            tmp = stripLeadingZeros(tmp);
            // Strings too long to fit in a long are clamped here, before Long.parseLong could
            // throw on them.
            if (tmp.startsWith("-") && tmp.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!tmp.startsWith("-") && tmp.length() > 11) {
                return Integer.MAX_VALUE;
            }
            // An empty string or a lone "-" makes parseLong throw, so the method returns 0.
            res = Long.parseLong(tmp);
        } catch (Exception e) {
            return 0;
        }

        // The int constant is widened to long, so this subtraction cannot overflow.
        if (res - 0x7fffffff > 0) {
            return Integer.MAX_VALUE;
        }

        if (res - -0x80000000L < 0) {
            return Integer.MIN_VALUE;
        }
        return (int) res;
    }

    /**
     * For each of the text.length() - depth windows, it appends the smallest digit and moves start
     * just past that digit. For "1432219" with depth 3, the windows "1432", "4322", "21" and "9"
     * give "1219". The text must contain only digits.
     */
    private String buildDigitsText(String text, int depth) {
        if (text.length() <= depth) {
            return "0";
        }
        StringBuilder tmpStr = new StringBuilder();
        int start = 0;
        for (int i = 0; i < text.length() - depth; i++) {
            tmpStr.append(findMinDigitDigits(text.substring(start, (depth + 1) + i)));
            start++;
            // minIndex7 is relative to the current window, so start + minIndex7 + 1 is the
            // absolute position after the chosen digit.
            start += minIndex7;
        }
        return normalizeZeros(tmpStr.toString());
    }

    private boolean isDigitChar(char c) {
        // Accepts only ASCII '0' through '9', unlike Character.isDigit.
        return '0' == c || '1' == c || '2' == c || '3' == c ||'4' == c || '5' == c || '6' == c || '7' == c || '8' == c || '9' == c ;
    }

}
