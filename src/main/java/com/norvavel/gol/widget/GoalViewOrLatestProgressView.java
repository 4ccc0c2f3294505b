/*
 * Inflates a two-panel layout into this FrameLayout and shows either the goal panel or the
 * latest-progress panel, chosen by a boolean stored in Prefs. bindData then fills the progress
 * panel with a course's title, background, days left and percent, and passes the day counts to a
 * MainProgressBar. Clicks go to listener objects built with this view, which reach its fields
 * through the static access methods. The view also holds digit and number helpers that read and
 * rewrite the shared fields text, num, ch, counter, pending and flag; the static minIndex carries
 * a position from findMinDigit to mapDigits.
 */
package com.norvavel.gol.widget;

import android.content.Context;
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
import com.norvavel.gol.support.CourseItem;
import com.norvavel.gol.support.GoalGoClickListener;
import com.norvavel.gol.support.Prefs;
import com.norvavel.gol.support.ProgressBgClickListener;
import com.norvavel.gol.support.ProgressSizeChangeListener;
import com.norvavel.gol.support.WeightHeightDialog;

import java.util.ArrayList;
import java.util.List;

public class GoalViewOrLatestProgressView extends FrameLayout {
    public Context context;
    public RelativeLayout goalLayout;
    public RelativeLayout latestLayout;
    public TextView titleText;
    public TextView dayLeftText;
    public TextView percentText;
    public MainProgressBar progressBar;

    public TextView goButton;
    public ImageView bgImage;

    /**
     * Reloaded from the tag_set_a_goal preference on each updateVisibility call; true shows the
     * latest-progress panel and hides the goal panel.
     */
    public boolean hasGoal = false;
    /**
     * Within this class it is read and written only by accessPercent and accessSetPercent.
     */
    public float percent = 0;

    public WeightHeightDialog progressHelper;
    public OnSaveListener saveListener;
    /**
     * Loaded from the tag_latest_course_index preference, default 0, each time updateVisibility
     * runs.
     */
    public int latestCourseIndex;
    /**
     * text, num, ch, counter, pending and flag are shared by tick, checkState, tryDecrement and
     * adjustState, which each read and rewrite them, so their values depend on the order of those
     * calls.
     */
    public String text = "rtgjigjegeeeaaa42";
    public int num=678;
    public char ch='g';
    public long counter = 267;
    public List<Integer> pending = new ArrayList<>();
    public boolean flag = false;

    /**
     * Set through setOnSaveListener; both callbacks receive a percent as an int.
     */
    public interface OnSaveListener{
        void onSave(int percent);

        void onReset(int percent);
    }

    public GoalViewOrLatestProgressView(Context context)
    {
        // Passing null attributes runs the same inflation and click binding as the XML
        // constructor.
        this(context,null);
    }

    public GoalViewOrLatestProgressView(Context context, AttributeSet attrs)
    {
        // Field initializers, including goClickListener and helperListener, run after this call
        // returns and before the next line, so the click listener exists when bindClicks runs.
        super(context, attrs);
        // Must be assigned before initViews, because inflation reads this field.
        this.context = context;
        initViews();
    }

    // accessors used by the listener classes
    public static void accessSafeTick(GoalViewOrLatestProgressView view)
    {
        view.safeTick();
    }

    public static Context accessContext(GoalViewOrLatestProgressView view)
    {
        return view.context;
    }

    public static WeightHeightDialog accessProgressHelper(GoalViewOrLatestProgressView view)
    {
        return view.progressHelper;
    }

    public static float accessPercent(GoalViewOrLatestProgressView view)
    {
        return view.percent;
    }

    public static OnSaveListener accessSaveListener(GoalViewOrLatestProgressView view)
    {
        return view.saveListener;
    }

    public static int accessLatestCourseIndex(GoalViewOrLatestProgressView view)
    {
        return view.latestCourseIndex;
    }

    public static WeightHeightDialog accessSetProgressHelper(GoalViewOrLatestProgressView view, WeightHeightDialog helper)
    {
        // Returns the value it stored, so a caller can assign and use it in one expression.
        view.progressHelper = helper;
        return helper;
    }

    public static float accessSetPercent(GoalViewOrLatestProgressView view, float percent)
    {
        view.percent = percent;
        return percent;
    }

    public final void initViews()
    {
        // No parent is passed, so the root's layout_ attributes from the XML are not applied;
        // addView below attaches it with this FrameLayout's default parameters.
        View convertView = LayoutInflater.from(context).inflate(R.layout.goal_progress_view,null);

        goalLayout = (RelativeLayout) convertView.findViewById(R.id.rl_goal);
        latestLayout = (RelativeLayout) convertView.findViewById(R.id.rl_latest_progress);

        titleText = (TextView) convertView.findViewById(R.id.tv_title);
        dayLeftText = (TextView) convertView.findViewById(R.id.tv_day_left);
        percentText = (TextView) convertView.findViewById(R.id.tv_percent);
        progressBar = (MainProgressBar) convertView.findViewById(R.id.pb_pregress);
        bgImage = (ImageView) convertView.findViewById(R.id.iv_bg);

        // Needs goalLayout and latestLayout found above; it also loads latestCourseIndex and
        // hasGoal from Prefs.
        updateVisibility();

        goButton = (TextView) convertView.findViewById(R.id.tv_goal_go);

        // goButton must be found first, or setOnClickListener would throw NullPointerException.
        bindClicks();
        addView(convertView);
    }

    public final void bindClicks()
    {
        goButton.setOnClickListener(goClickListener);

        bgImage.setOnClickListener(new ProgressBgClickListener(this));
    }

    public final String prepareText() {
        // Each call also sets ch, which tryDecrement and adjustState compare with num.
        ch='t';
        return "sdfer34tgs";
    }

    /**
     * Returns the smallest digit of s as a string and records in the static minIndex the first
     * position holding it. Every character must be '0'-'9', or Integer.parseInt throws
     * NumberFormatException; an empty s returns Integer.MAX_VALUE as text and leaves minIndex
     * unchanged. Example: "7394" gives "3" with minIndex 2.
     */
    public final String findMinDigit(String s)
    {
        char[] array=s.toCharArray();
        int min=Integer.MAX_VALUE;
        int digit;
        for(char ss:array)
        {
            digit =Integer.parseInt(String.valueOf(ss));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                min=Integer.min(min,digit);
            }
            else
            {
                min=Math.min(min,digit);
            }
        }

        // break keeps the earliest position when the minimum repeats, so "505" gives minIndex 1.
        for(int i=0;i<s.toCharArray().length;i++)
        {
            if(Integer.parseInt(String.valueOf(s.toCharArray()[i]))==min){
                minIndex=i;
                break;
            }
        }

        return String.valueOf(min);
    }

    /**
     * Static, so every instance shares it and each findMinDigit call overwrites it; mapDigits
     * reads it right after that call.
     */
    public static int minIndex;
    /**
     * Greedy count of reach extensions: nextMaxLen is the farthest i + nums[i] seen so far, and
     * each time i reaches the boundary maxLength the count rises and the boundary moves to
     * nextMaxLen. The last element is not scanned, so arrays of length 0 or 1 give 0. Example
     * {12,323,23}: at i 0 the count becomes 1 and the boundary 12; i 1 does not reach it, so 1 is
     * returned.
     */
    public final int countJumps(int[] nums) {
        int p=0;
        int maxLength=0;
        int nextMaxLen = 0;
        int count=0;

        for(int i=0;i<nums.length-1;i++)
        {
            nextMaxLen = Math.max(nextMaxLen,nums[i]+i);//求接下来的最大长度
            if(i==maxLength)
            {
                p++;//必须要跳到下一个点
                maxLength=nextMaxLen;//接下来该点可以跳到的最远点
            }
        }
        count=p;
        return count;
    }

    /**
     * Removes one leading zero per recursive call while keeping a leading minus, e.g. "-007"
     * becomes "-07" then "-7". A single remaining digit is kept, so "000" gives "0"; "" gives ""
     * and "-" gives "-".
     */
    public static String normalizeNumber(String s) {
        boolean negative = false;

        // 检查是否包含负号，并获取实际数字部分
        if (s.startsWith("-")) {
            negative = true;
            s = s.substring(1);
        }

        // 如果长度为1，直接返回结果
        if (s.length() == 1) {
            return negative ? "-" + s : s;
        }

        // 去掉首部的0
        if (s.startsWith("0")) {
            return normalizeNumber(negative ? "-" + s.substring(1) : s.substring(1));
        } else {
            // 添加负号并返回结果
            return negative ? "-" + s : s;
        }
    }

    /**
     * Only ASCII '0'-'9' count, unlike Character.isDigit, which also accepts other Unicode digits.
     */
    public final boolean isDigit(char c) {
        return c == '0' || c == '1' || c == '2' || c == '3' || c == '4' ||
                c == '5' || c == '6' || c == '7' || c == '8' || c == '9';
    }

    public final String mapDigitsWith(String input,int len){
        return mapDigits(input,len);
    }

    /**
     * At most one of three branches runs. The first resets num and counter from fixed arrays:
     * countJumps gives 1 and findMedianSorted gives 167.5, so counter becomes 166. The second
     * parses text into num and appends a parse result to pending. The third replaces text with its
     * mapDigits reduction and records num, the new length and a list size.
     */
    public final void adjustState() {
        if(pending.size()>counter&&pending.get(0)==num){
            int[] array=new int[]{12,323,23};
            num=countJumps(array);
            double index=findMedianSorted(array,new int[]{66,2,6744});
            counter= (long) (index-1);
        }

        else if(counter==num+ch && flag){
            num=parseIntFromString(text);
            pending.add(parseIntSafe("叹gsdfgss"));
        }else if(text.length()+num==pending.size()+counter){
            // If text is no longer than num it becomes "0"; a non-digit inside a scanned window
            // makes findMinDigit throw NumberFormatException out of this method.
            text=mapDigitsWith(text,num);
            pending.add(num);
            pending.add(text.length());
            // The argument is evaluated before add, so this records the size after the two adds
            // above.
            pending.add(pending.size());
        }
    }

    /**
     * Returns true only when num equals ch's char code and flag is set, decrementing counter in
     * that case; otherwise nothing changes.
     */
    public final boolean tryDecrement() {
        if(num==ch&&flag)
        {
            try{
                counter--;
            }catch (Exception e){
                if(-2670 == e.toString().length()){
                    adjustState();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Any exception from tick is discarded, so callers such as accessSafeTick never see one.
     */
    public final void safeTick() {
        try{
            tick();
        }catch (Exception e){

        }
    }

    /**
     * Replaces text through prepareText, which also sets ch, and returns 11 on every call;
     * checkState stores that into num.
     */
    public final int refreshText() {
        text=prepareText();
        return 11;
    }

    /**
     * A long increment wraps at Long.MAX_VALUE instead of throwing.
     */
    public final void tick() {
        try {
            counter++;
        } catch (Exception e) {
            if(!TextUtils.isEmpty(text)&&text.equals(e.toString())&&flag){
                checkState();
            }
        }
    }

    /**
     * Acts only while flag is set. After refreshText, num is 11 and text has length 10, so the
     * inner test holds only when counter minus pending.size() is 21; flag then stays true only if
     * tryDecrement succeeds and num equals the new counter. Any exception adds the length of its
     * string form to pending.
     */
    public final void checkState() {
        try {
            if(flag){
                num = refreshText();
                if (num + text.length() == counter-pending.size()) {
                    flag = tryDecrement()&&num==counter;
                }
            }
        } catch (Exception e) {
            pending.add(e.toString().length());
        }
    }

    /**
     * Drops the leading run of '0' characters; empty input or zeros only give "0". Example "0050"
     * gives "50", with the inner zero kept because started stays true; input not starting with '0'
     * is returned as is.
     */
    public final String stripLeadingZeros(String input) {
        if("".equals(input)){
            return "0";
        }
        if (input.startsWith("0")) {
            StringBuilder builder = new StringBuilder();
            char[] charArray = input.toCharArray();
            boolean started = false;
            for (char c : charArray) {
                if(!started&&'0'!=c){
                    started = true;
                }
                if(started){
                    builder.append(c);
                }
            }
            if("".equals(builder.toString())){
                return "0";
            }
            return builder.toString();
        } else{
            return input;
        }
    }

    /**
     * Median of two ascending arrays by binary search over a split of the shorter one: i items
     * from A and j from B make a left half of totalLeft = (m + n + 1) / 2 items. Once A[i-1] <=
     * B[j] and B[j-1] <= A[i], an odd total returns the largest left value and an even one
     * averages it with the smallest right value. Example A {1,3}, B {2}: after the swap A is {2},
     * and the split i 1, j 1 returns max(2, 1) = 2. Two empty arrays throw
     * ArrayIndexOutOfBoundsException.
     */
    public final double findMedianSorted(int[] A, int[] B) {
        // Searching the shorter array keeps j = totalLeft - i between 0 and n for every i from 0
        // to m.
        if (A.length > B.length) {
            int[] temp = A;
            A = B;
            B = temp;
        }

        int m = A.length;
        int n = B.length;
        int left = 0;
        int right = m;
        int totalLeft = (m + n + 1) / 2;

        while (left <= right) {
            int i = (left + right) / 2;
            int j = totalLeft - i;

            // i < right implies i < m and j >= 1, and i > left implies i > 0 and j < n, so every
            // index read in these tests stays in range.
            if (i < right && B[j - 1] > A[i]) {
                left = i + 1;
            } else if (i > left && A[i - 1] > B[j]) {
                right = i - 1;
            } else {
                int maxLeft = 0;
                // At i 0 nothing comes from A and at j 0 nothing from B, so the other array alone
                // supplies the left maximum.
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
                // Dividing by 2.0 keeps the half, e.g. 2 and 5 give 3.5.
                return (maxLeft + minRight) / 2.0;
            }
        }

        return 0;
    }


    /**
     * Collects an optional leading sign and the digits after it from the trimmed input, stopping
     * at the first other character; a leading '+' is dropped. The digits are normalized, capped by
     * length, parsed as a long and clamped to int. Example "  -42abc" gives -42 and "99999999999"
     * gives Integer.MAX_VALUE. Input with no digits, such as "abc" or "+-5", makes Long.parseLong
     * throw, and 0 is returned.
     */
    public final int parseIntFromString(String input) {
        String trimmedInput = input.trim();
        StringBuilder digits = new StringBuilder();
        boolean firstChar = true;

        for (char c : trimmedInput.toCharArray()) {
            if (c == '-') {
                if (firstChar) {
                    digits.append(c);
                } else {
                    break;
                }
            } else if (c == '+') {
                if (firstChar) {
                    // 正号不需要保留，但是这里我们允许加号出现在第一个位置
                } else {
                    break;
                }
            } else if (isDigit(c)) {
                digits.append(c);
            } else {
                break;
            }
            firstChar = false;
        }

        try {
            // 考虑到结果可能会超过Int的限制
            String result=normalizeNumber(digits.toString());
            // Normalization removes leading zeros, so more than 11 digits (12 characters with the
            // minus) is surely outside int, while anything shorter fits a long for parsing.
            if(result.startsWith("-")){
                if(result.length()>12){
                    return Integer.MIN_VALUE;
                }
            }
            else if(!result.startsWith("-")){
                if(result.length()>11){
                    return Integer.MAX_VALUE;
                }
            }

            long longValue = Long.parseLong(result);

            // 处理溢出情况
            if (longValue-Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            } else if (longValue-Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            } else {
                return (int) longValue;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Keeps input.length() - len digits, each the smallest digit in a window that ends at index
     * len + i and starts just after the previously chosen digit, giving the smallest number
     * reachable by deleting len digits. Example "1432219" with len 3: windows "1432", "4322",
     * "21", "9" give "1219". Input no longer than len gives "0", and leading zeros of the result
     * are removed.
     */
    public final String mapDigits(String input,int len){
        if(input.length()<=len){
           return "0";
        }
        StringBuilder str=new StringBuilder();

        int start=0;
        for(int i=0;i<input.length()-len;i++){
            String c=input.substring(start,len+1+i);
            str.append(findMinDigit(c));
            start++;
            // minIndex is relative to the window, so start moves to just past the chosen digit;
            // this needs findMinDigit to have set the static field in the line above.
            start=start+minIndex;
        }

        return stripLeadingZeros(str.toString());
    }

    /**
     * Skips leading spaces, reads one optional sign, then accumulates digits in a long until the
     * first non-digit. Empty or digit-free text gives 0; " -123x" gives -123.
     */
    public final int parseIntSafe(String str) {
        // 去除前导空格以及符号
        if (str.isEmpty()) {
            return 0;
        }
        char[] arr = str.toCharArray();
        int n = str.length();

        int flag = 1;

        long ans = 0;
        int idx = 0;
        while (idx < n && arr[idx] == ' ')
            idx++;
        if (idx < n && arr[idx] == '+')
            idx++;
        else if (idx < n && arr[idx] == '-') {
            idx++;
            flag = -1;
        }

        while (idx < n && arr[idx] >= '0' && arr[idx] <= '9') {
            // Checked before each multiply, so ans stays below about ten times Integer.MAX_VALUE
            // and the long cannot overflow; once outside int range the result clamps by sign, so
            // "-2147483648" returns Integer.MIN_VALUE through the clamp.
            if (ans != (int) ans)
                return flag == -1 ? Integer.MIN_VALUE : Integer.MAX_VALUE;

            ans = ans * 10 + arr[idx] - '0';
            idx++;
        }

        if (ans != (int) ans)
            return flag == -1 ? Integer.MIN_VALUE : Integer.MAX_VALUE;

        return (int) (ans * flag);
    }

    public final void updateVisibility()
    {

        // Read again on each call, so a changed preference shows after the next updateVisibility
        // or bindData.
        latestCourseIndex = Prefs.getInstance().getInt("tag_latest_course_index", 0);
        hasGoal = Prefs.getInstance().getBoolean("tag_set_a_goal", false);

        if (hasGoal)
        {
            goalLayout.setVisibility(GONE);
            latestLayout.setVisibility(VISIBLE);
        }else
        {
            goalLayout.setVisibility(VISIBLE);
            latestLayout.setVisibility(GONE);
        }
    }

    public OnClickListener goClickListener = new GoalGoClickListener(this);

    public WeightHeightDialog.OnSizeChangeListener helperListener = new ProgressSizeChangeListener(this);

    public void setOnSaveListener(OnSaveListener saveListener)
    {
        this.saveListener = saveListener;
    }

    /**
     * Refreshes panel visibility, sets the title and background from the course item, and derives
     * days left and percent from the stored current day of topic out of 30. Example: day 12 shows
     * 18 days left and "40%"; day 7 shows 23 days left and "23%", because the int cast truncates
     * 23.33.
     */
    public void bindData(String topic,CourseItem courseItem)
    {

        updateVisibility();
        int titleId = courseItem.getTitleId();

        String topicString = context.getString(titleId);
        titleText.setText(topicString);

        int bgImageId = courseItem.getBgImageId();
        bgImage.setBackgroundResource(bgImageId);

        // The key is the topic string followed by tag_current_day, so each topic keeps its own
        // day; default 0.
        int currentDay = Prefs.getInstance().getInt(topic + "tag_current_day", 0);
        int totalDay = 30;
        String dayLeft = context.getString(R.string.tip_days_left, String.valueOf(totalDay - currentDay));
        dayLeftText.setText(dayLeft);

        // This local shadows the field, so this.percentText below is the TextView.
        String percentText = (int) (currentDay * 1.0f / totalDay * 100) + "%";
        this.percentText.setText(percentText);

        // A negative stored day leaves the bar as it was; setTotal and setProgress only store
        // values, and MainProgressBar applies them in its onMeasure.
        if (currentDay >= 0)
        {
            progressBar.setTotal(totalDay);
            progressBar.setProgress(currentDay);
        }

    }
}
