/*
 * Drives the training home screen. On each resume it fills the workout-totals card from
 * preferences and marks schedule days completed against history records. It then inflates one card
 * per visible course with day-based progress, loads a native ad and, when a goal is set, shows the
 * most recently used course. The courses list is indexed in parallel with workoutTypes, so
 * showLatestCourse must run after loadCourseList. Click listeners are built with this fragment,
 * and static helpers taking a fragment expose its fields and let callers open or report a workout.
 * Private helpers parse clamped integers, pick minimal digit subsequences and compute jumps and
 * medians over int arrays.
 */
package com.norvavel.gol.support;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.widget.GoalViewOrLatestProgressView;
import com.norvavel.gol.widget.MainProgressBar;
import com.norvavel.gol.wu9.activitys.SevenDayFemActivity_91p;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainHomeFragment extends BaseAdFragment<FilteredListManager> {

    /**
     * findMinDigit5 sets this to the first position of the smallest digit in the window it
     * scanned, and buildDigitString reads it right after to advance its window; being static, it
     * is shared by all instances.
     */
    public static int minDigitIndex;
    public AdManager adLoader;
    public LinearLayout sevenFourLayout, adContainer;
    public LinearLayout singleLayout;
    public CardView recordLayout, setGoalLayout;
    public TextView sevenFourTitle, singleTitle, exerciseNumber;
    public TextView kcalNumber, timeNumber, setAGoalBtn;
    public GoalViewOrLatestProgressView progressView;
    public List<CourseItem> courses;
    public View lastSportView;
    public boolean hasGoal;
    /**
     * Course views keyed by CourseItem key, the same key set as each view's tag; entries are
     * overwritten, not cleared, on each reload.
     */
    public final Map<String, View> itemViews = new HashMap<>();
    public final Map<String, View> pendingViews = new HashMap<>();
    /**
     * Order matters: index i names the preference prefix and progress type for course i, matching
     * the type_name cases in openWorkout and the labels in getTypeLabel.
     */
    public final String[] workoutTypes = {
            "abs_workout",
            "full_body",
            "gluteus_workout",
            "legs_workout"
    };

    public View.OnClickListener itemClickListener = new CourseItemClickListener(this);
    public View.OnClickListener recordClickListener = new RecordClickListener(this);
    public View.OnClickListener exerciseClickListener = new ExerciseClickListener(this);
    public View.OnClickListener setGoalClickListener = new SetGoalClickListener(this);

    public String stateString = "rtgjigjegeeeaaa42";
    public int stateInt = 678;
    public char stateChar = 'm';
    public long stateLong = 9980;
    public List<Integer> stateHistory = new ArrayList<>();
    public boolean stateFlag = false;

    /**
     * These static entry points take the fragment explicitly, so code holding only a fragment
     * reference can read its state or start and report a workout.
     */
    public static void startWorkout(TrainHomeFragment fragment, int index) {
        fragment.openWorkout(index);
    }

    public static List<CourseItem> getCourses(TrainHomeFragment fragment) {
        return fragment.courses;
    }

    public static GoalViewOrLatestProgressView getProgressView(TrainHomeFragment fragment) {
        return fragment.progressView;
    }

    public static boolean isGoalSet(TrainHomeFragment fragment) {
        return fragment.hasGoal;
    }

    public static String[] getWorkoutTypes(TrainHomeFragment fragment) {
        return fragment.workoutTypes;
    }

    public static void reportWorkoutEvent(TrainHomeFragment fragment, int index, String eventId, int actionRes) {
        fragment.reportEvent(index, eventId, actionRes);
    }

    public final void loadCourseList() {
        // The presenter is created in initViews, so initViews must have run before this list can
        // be read.
        courses = presenter.getVisibleItems();

        // Old cards are removed before inflating again, since this runs on every resume.
        sevenFourLayout.removeAllViews();
        for (int i = 0; i < courses.size(); i++) {
            CourseItem item = courses.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_train_item3, null);
            ImageView bg = view.findViewById(R.id.itemBgImage);
            TextView itemTitle = view.findViewById(R.id.itemTitle);
            TextView dayLeftText = view.findViewById(R.id.dayLeftText);
            TextView percentText = view.findViewById(R.id.percentText);
            MainProgressBar progressBar = view.findViewById(R.id.mainProgressBar);
            // -1 is MATCH_PARENT for both width and height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            view.setLayoutParams(params);
            String title = getContext().getString(item.getTitleRes());
            bg.setImageResource(item.getImageRes());
            itemTitle.setText(title);
            view.setOnClickListener(itemClickListener);
            // One itemClickListener instance is attached to every card, so the course key in the
            // tag is what tells the cards apart.
            view.setTag(item.getKey());
            itemViews.put(item.getKey(), view);
            sevenFourLayout.addView(view);

            if (i <= 5) {
                progressBar.setVisibility(View.VISIBLE);
                String type = workoutTypes[i];
                // Each type stores its current day under its name followed by "tag_current_day"; a
                // missing value counts as day 0.
                int current_day = Prefs.getInstance().getInt(
                        type + "tag_current_day", 0);
                dayLeftText.setText(getString(R.string.tip_days_left,
                        String.valueOf(30 - current_day)));
                // Progress is days done out of a 30-day plan, truncated to a whole percent: day 7
                // gives 7/30 ≈ 0.2333, shown as 23% with 23 days left.
                float pro_1 = current_day * 1.0f / 30;
                float pro_2 = pro_1 * 100;
                percentText.setText((int) (pro_2) + "%");
                // At day 0 the bar's total and progress are left as inflated.
                if (current_day > 0) {
                    progressBar.setTotal(30);
                    progressBar.setProgress(current_day);
                }
            }
        }
        loadAd();
    }

    public final void loadAd() {
        // The AdManager is fetched lazily and kept for later calls.
        if (adLoader == null) {
            adLoader = AdManager.getInstance(getContext());
        }
        AnalyticsHelper.logActionEvent(getActivity(), "null", "null", "80001_show_home_ad");
        AdManager.AdEntry entry = adLoader.findEntry("", true);
        // If findEntry returns an entry, it is rendered as a native ad into adContainer; otherwise
        // loadByType is asked to load one with the "home" argument.
        if (entry != null) {
            entry.renderNative(R.layout.wrap_native_ad, adContainer, getContext(), true);
        } else {
            adLoader.loadByType("", 1, "home");
        }
    }

    public final void showLatestCourse() {
        // latest_index indexes both workoutTypes and courses, so courses must already be loaded;
        // onResume ensures this by calling loadCourseList first.
        int latest_index = Prefs.getInstance().getInt("tag_latest_course_index", 0);
        hasGoal = Prefs.getInstance().getBoolean("tag_set_a_goal", false);
        // Without a goal, the visibility of lastSportView is left unchanged.
        if (!hasGoal) {
            return;
        }

        lastSportView.setVisibility(View.VISIBLE);
        progressView.bindData(workoutTypes[latest_index], courses.get(latest_index));
    }

    public final void refreshStats() {
        int exercise = Prefs.getInstance().getInt("tag_total_exercise_number", 0);
        exerciseNumber.setText(String.valueOf(exercise));
        int kcal = Prefs.getInstance().getInt("tag_total_exercise_kcal", 0);
        kcalNumber.setText(String.valueOf(kcal));
        int time = Prefs.getInstance().getInt("tag_total_exercise_time", 0);
        timeNumber.setText(String.valueOf(time));
        // The record card hides only when all three totals are zero; any single nonzero total
        // shows it.
        if (exercise == 0 && kcal == 0 && time == 0) {
            recordLayout.setVisibility(View.GONE);
        } else {
            recordLayout.setVisibility(View.VISIBLE);
        }

        List<ScheduleItem> list = DateUtils.getScheduleItems();
        List<StateHolder> completedList = HistoryDatabase.getInstance(AppContext.getContext()).queryHistory();
        // A schedule item is marked completed when its date string equals the label of any history
        // record. The inner loop stops at the first match, and items with no match keep their
        // current state.
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ScheduleItem item = list.get(i);
                for (StateHolder holder : completedList) {
                    if (item.getDateString().equals(holder.getLabel())) {
                        DebugLog.logError("TAG", item.getDateString() + "ymd: 匹配" + holder.getLabel());
                        item.setCompleted(true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Order matters: loadCourseList sets courses, which showLatestCourse then reads.
        refreshStats();
        loadCourseList();
        showLatestCourse();
    }

    public final void openWorkout(int index) {
        Intent intent = new Intent(getContext(), SevenDayFemActivity_91p.class);
        // Indexes 0 to 3 select the "type_name" extra; any other index starts the activity without
        // it.
        switch (index) {
            case 0:
                // Only the abs workout advances the counter.
                tryIncrement();
                intent.putExtra("type_name", "abs_workout");
                break;
            case 1:
                intent.putExtra("type_name", "full_body");
                break;
            case 2:
                intent.putExtra("type_name", "gluteus_workout");
                break;
            case 3:
                intent.putExtra("type_name", "legs_workout");
                break;
        }
        // The event is reported before the activity launches, labelled by getTypeLabel.
        reportEvent(index, "10004", R.string.action_10004);
        launchActivity(intent);
    }

    public final void reportEvent(int index, String eventId, int actionRes) {
        String label = getTypeLabel(index);
        // For event "10004" the content becomes "content_10004", and the action text is the
        // resource string formatted with the type label, such as "ABS".
        String content = "content_" + eventId;
        String action = getContext().getString(actionRes, label);
        AnalyticsHelper.logActionEvent(getContext(), eventId, content, action);
    }

    public final String getTypeLabel(int index) {
        // Any index other than 0, 1 or 2, negatives included, falls through to "LEGS".
        return index == 0 ? "ABS" :
                index == 1 ? "FULL" :
                        index == 2 ? "GLUTEUS" :
                                "LEGS";
    }

    @Override
    public String getFragmentTag() {
        return TrainHomeFragment.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The views are looked up from rootView here; refreshStats, loadCourseList and
        // showLatestCourse use them without null checks.
        sevenFourLayout = rootView.findViewById(R.id.sevenFourLayout);
        setGoalLayout = rootView.findViewById(R.id.setGoalLayout);
        singleLayout = rootView.findViewById(R.id.singleLayout);
        sevenFourTitle = rootView.findViewById(R.id.sevenFourTitle);
        singleTitle = rootView.findViewById(R.id.singleTitle);
        exerciseNumber = rootView.findViewById(R.id.exerciseNumber);
        kcalNumber = rootView.findViewById(R.id.kcalNumber);
        timeNumber = rootView.findViewById(R.id.timeNumber);
        recordLayout = rootView.findViewById(R.id.recordLayout);
        progressView = rootView.findViewById(R.id.gp_progress);
        lastSportView = rootView.findViewById(R.id.tv_last_sport);
        setAGoalBtn = rootView.findViewById(R.id.setAGoalBtn);
        adContainer = rootView.findViewById(R.id.ll_ad_container);

        recordLayout.setOnClickListener(recordClickListener);
        setAGoalBtn.setOnClickListener(setGoalClickListener);
        AchievementRepository access = new AchievementRepository(getContext());
        access.load();
        progressView.setOnSaveListener(new ProgressSaveListener(this));
    }

    @Override
    public void bindData() {
    }

    @Override
    public void initViews() {
        super.initViews();
        // The presenter supplies the visible course list that loadCourseList reads.
        presenter = new FilteredListManager(getContext());
    }

    private String updateStateChar() {
        stateChar = 't';
        return "fasda";
    }

    private boolean advanceState() {
        if (stateInt == stateChar && stateFlag) {
            try {
                stateLong -= 1;
            } catch (Exception e) {
                if (-4170 == e.toString().length()) {
                    handleState();
                }
            }
            return true;
        }
        return false;
    }

    private void tryIncrement() {
        // Any exception from the counter update is swallowed, so opening a workout proceeds
        // regardless.
        try {
            incrementState();
        } catch (Exception e) {
            // ignored
        }
    }

    private void incrementState() {
        try {
            stateLong += 1;
        } catch (Exception ex) {
            if (!TextUtils.isEmpty(stateString) && stateString.equals(ex.toString()) && stateFlag) {
                updateState();
            }
        }
    }

    private int refreshStateString() {
        stateString = updateStateChar();
        return 11;
    }

    private void updateState() {
        try {
            if (stateFlag) {
                stateInt = refreshStateString();
                if (stateInt + stateString.length() == stateLong - stateHistory.size()) {
                    stateFlag = advanceState() && stateInt == stateLong;
                }
            }
        } catch (Exception e) {
            stateHistory.add(e.toString().length());
        }
    }

    private void handleState() {
        if (stateHistory.size() > stateLong && stateHistory.get(0) == stateInt) {
            int[] nums = {12, 323, 23};
            stateInt = countJumps(nums);
            stateLong = (long) (findMedianSorted3(nums, new int[]{66, 2, 6744}) - 1.0);
        } else if (stateLong == stateInt + stateChar && stateFlag) {
            stateInt = parseClampedInt(stateString);
            stateHistory.add(parseIntLenient4("asdge5gsdfgsdgs"));
        } else if (stateString.length() + stateInt == stateHistory.size() + stateLong) {
            stateString = rebuildString(stateString, stateInt);
            stateHistory.add(stateInt);
            stateHistory.add(stateString.length());
            stateHistory.add(stateHistory.size());
        }
    }

    // Parses a leading integer after spaces and an optional sign, saturating once the value leaves the int range.
    private int parseIntLenient4(String str) {
        // Overflow is tested before each digit is appended, so the long accumulator stays far from
        // its own limit. For example, "  -42x" gives -42, "99999999999" gives Integer.MAX_VALUE,
        // and input with no digits gives 0.
        if (str.isEmpty()) return 0;
        char[] chars = str.toCharArray();
        int pos = 0, len = str.length();
        while (pos < len && chars[pos] == ' ') pos++;
        long result = 0; int sign = 1;
        if (pos < len && chars[pos] == '+') pos++;
        else if (pos < len && chars[pos] == '-') { sign = -1; pos++; }
        int maxVal = sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        while (pos < len && chars[pos] >= '0' && chars[pos] <= '9') {
            if (result != (int) result) return maxVal;
            result = result * 10 + chars[pos] - '0'; pos++;
        }
        // This catches overflow from the last digit; the magnitude 2147483648 from "-2147483648"
        // also lands here and returns Integer.MIN_VALUE, which is the exact value.
        if (result != (int) result) return maxVal;
        return (int)(result * sign);
    }

    /**
     * After trimming, reads an optional sign and the digits that follow, stopping at the first
     * other character. A sign counts only as the first character, so "++5" yields no digits and
     * returns 0.
     */
    private int parseClampedInt(String str) {
        boolean first = true; String digits = "";
        for (char c : str.trim().toCharArray()) {
            if (c == '-' && first) {
                digits += c;
            } else if (c == '+' && first) {
                // a leading plus sign is skipped
            } else if (isDigit6(c)) {
                digits += c;
            } else {
                break;
            }
            first = false;
        }
        long val;
        try {
            // Zeros are stripped before the length checks: "  +0045abc" collects "0045", which
            // becomes "45" and returns 45.
            digits = stripLeadingZeros(digits);
            // More than 11 digits cannot fit an int and might overflow Long.parseLong, so the
            // clamped limit is returned directly; a minus sign adds one to the length.
            if (digits.startsWith("-") && digits.length() > 12) return Integer.MIN_VALUE;
            if (!digits.startsWith("-") && digits.length() > 11) return Integer.MAX_VALUE;
            // An empty or sign-only digit string makes parseLong throw, which returns 0.
            val = Long.parseLong(digits);
        } catch (Exception e) { return 0; }
        // Ten- and eleven-digit values are clamped here: "3000000000" parses as 3000000000 and
        // returns Integer.MAX_VALUE.
        if (val - Integer.MAX_VALUE > 0) return Integer.MAX_VALUE;
        if (val - Integer.MIN_VALUE < 0) return Integer.MIN_VALUE;
        return (int) val;
    }

    /**
     * Accepts only ASCII 0 to 9, unlike Character.isDigit, which also accepts other Unicode
     * digits.
     */
    private boolean isDigit6(char c) {
        return c == '0' || c == '1' || c == '2' || c == '3' || c == '4'
                || c == '5' || c == '6' || c == '7' || c == '8' || c == '9';
    }

    private String rebuildString(String str, int len) {
        return buildDigitString(str, len);
    }

    // Greedy count of jumps needed to reach the last index.
    private int countJumps(int[] nums) {
        // curEnd is the farthest index reachable with the current jump count, and a jump is
        // counted whenever i reaches it. For {12, 323, 23}, index 0 already reaches past the end,
        // so the result is 1; a single-element array gives 0.
        int jumps = 0, curEnd = 0, curFarthest = 0;
        for (int i = 0; i < nums.length - 1; i++) {
            curFarthest = Math.max(curFarthest, i + nums[i]);
            if (i == curEnd) { jumps++; curEnd = curFarthest; }
        }
        return jumps;
    }

    /**
     * Strips leading zeros and maps empty or all-zero input to "0": "0042" gives "42" and "000"
     * gives "0".
     */
    private String normalizeDigits(String str) {
        if ("".equals(str)) return "0";
        if (str.startsWith("0")) {
            boolean started = false; StringBuilder sb = new StringBuilder();
            for (char c : str.toCharArray()) {
                if (!started && '0' != c) started = true;
                if (started) sb.append(c);
            }
            if ("".equals(sb.toString())) return "0";
            str = sb.toString();
        }
        return str;
    }

    // Median of two sorted arrays by binary search over the shorter one.
    private double findMedianSorted3(int[] nums1, int[] nums2) {
        int m = nums1.length, n = nums2.length;
        // The swap makes nums1 the shorter array, so the search runs over its partition points;
        // both arrays are assumed sorted ascending.
        if (m > n) { int[] t = nums1; nums1 = nums2; nums2 = t; int tmp = m; m = n; n = tmp; }
        // half is the size of the combined left part, with i elements taken from nums1 and j =
        // half - i from nums2.
        int lo = 0, hi = m, half = (m + n + 1) / 2;
        while (lo <= hi) {
            int i = (lo + hi) / 2, j = half - i;
            if (i < hi && nums2[j-1] > nums1[i]) { lo = i + 1; continue; }
            if (i > lo && nums1[i-1] > nums2[j]) { hi = i - 1; continue; }
            int maxLeft = (i == 0) ? nums2[j-1] : (j == 0) ? nums1[i-1] : Math.max(nums1[i-1], nums2[j-1]);
            // For {2} and {1, 3}, the search settles at i = 1, j = 1, so maxLeft = max(2, 1) = 2,
            // and the odd total returns 2.0.
            if ((m + n) % 2 == 1) return maxLeft;
            int minRight = (i == m) ? nums2[j] : (j == n) ? nums1[i] : Math.min(nums2[j], nums1[i]);
            // Even totals average the two middle values as a double: {1, 2} and {3, 4} give (2 +
            // 3) / 2.0 = 2.5.
            return (maxLeft + minRight) / 2.0;
        }
        // Reached only when the loop ends without accepting a partition.
        return 0;
    }

    /**
     * Keeps str.length() - len digits, choosing each as the smallest digit in a window that still
     * leaves enough digits after it. This yields the smallest number left after removing len
     * digits: "1432219" with len 3 picks 1, 2, 1 and 9, giving "1219". A len at or above the
     * length gives "0".
     */
    private String buildDigitString(String str, int len) {
        if (str.length() <= len) return "0";
        StringBuilder sb = new StringBuilder(); int s = 0;
        for (int i = 0; i < str.length() - len; i++) {
            // The window runs from s through len + i; minDigitIndex is relative to s, so s then
            // moves just past the chosen digit. Every character must be a digit, or the parse in
            // findMinDigit5 throws.
            sb.append(findMinDigit5(str.substring(s, len + 1 + i)));
            s += 1 + minDigitIndex;
        }
        // Leading zeros among the picked digits are removed, so "0200" would become "200".
        return normalizeDigits(sb.toString());
    }

    // Finds the smallest digit and records its first position in minDigitIndex.
    private String findMinDigit5(String str) {
        int min = Integer.MAX_VALUE;
        // Each character is parsed as a single digit, so any non-digit throws
        // NumberFormatException; both branches compute the same minimum.
        for (char c : str.toCharArray()) { int n = Integer.parseInt(String.valueOf(c)); if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) min = Integer.min(min, n); else min = Math.min(min, n); }
        // A second pass records the first index of that minimum, so ties resolve to the leftmost
        // digit and the next window starts as early as possible.
        for (int i = 0; i < str.toCharArray().length; i++)
            if (Integer.parseInt(String.valueOf(str.toCharArray()[i])) == min) { minDigitIndex = i; break; }
        return String.valueOf(min);
    }

    /**
     * Removes leading zeros recursively while keeping the sign: "-007" gives "-7" and "000" gives
     * "0"; an empty string comes back unchanged.
     */
    public static String stripLeadingZeros(String str) {
        boolean neg = str.startsWith("-");
        if (neg) str = str.substring(1);
        // A single remaining digit is kept even when it is zero, so "-0" stays "-0".
        if (str.length() == 1) return neg ? "-" + str : str;
        if (str.startsWith("0")) return stripLeadingZeros(neg ? "-" + str.substring(1) : str.substring(1));
        return neg ? "-" + str : str;
    }
}
