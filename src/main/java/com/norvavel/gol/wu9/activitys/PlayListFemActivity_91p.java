/*
 * Shows a workout's list of play items as a preview screen before the workout starts. initUi looks
 * up the views and attaches the back and start listeners. initData then reads the workout and the
 * day, week and type choices from the launching Intent, puts a header entry at the front of the
 * item list, and hands it to a PreviewAdapter on the RecyclerView. initData uses views that initUi
 * looks up, so initUi has to run first. onResume shows or requests a native banner ad and
 * onDestroy releases it; the static accessors expose fields of a given activity, and the private
 * helpers work on the seedText, limit, marker, score, history and running fields.
 */
package com.norvavel.gol.wu9.activitys;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.ActionData;
import com.norvavel.gol.support.AdManager;
import com.norvavel.gol.support.AnalyticsHelper;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.PlayItemClickListener;
import com.norvavel.gol.support.PlayListClickListener;
import com.norvavel.gol.support.PlayListFinishClickListener;
import com.norvavel.gol.support.PreviewAdapter;
import com.norvavel.gol.support.PreviewScrollListener;
import com.norvavel.gol.support.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayListFemActivity_91p extends NumberActivity{
    public RelativeLayout topBar;
    public ImageView backIcon;
    public TextView startButton;
    public RecyclerView previewList;
    public PreviewAdapter adapter;
    public ActionData sevenFourInfo;
    public String typeName;
    public boolean is7x4;
    public int day;
    public int week;
    public List<ActionData.PlayItem> items;
    public TextView topTitle;
    public int selectedIndex;
    public int scrollDistance;
    public static final String className = PlayListFemActivity_91p.class.getName();
    // Index of the smallest digit found by the last findMinDigit call
    public static int minIndex;
    /**
     * Each listener gets this activity when the field is initialised, so it exists before initUi
     * attaches it to a view.
     */
    public View.OnClickListener backClickListener = new PlayListFinishClickListener(this);
    public View.OnClickListener startClickListener = new PlayListClickListener(this);
    public PreviewAdapter.OnItemSelectedListener adapterListener = new PlayItemClickListener(this);
    public RecyclerView.OnScrollListener scrollListener = new PreviewScrollListener(this);
    /**
     * These fields are read and written by the private helpers below; none of the screen lifecycle
     * methods here read them.
     */
    public String seedText = "rtgjigjegeeeaaa42";
    public int limit = 10;
    public char marker = 'g';
    public long score = 9980L;
    public FrameLayout bannerContainer;
    public AdManager adManager;
    public AdManager.AdEntry nativeAd;
    public List<Integer> history = new ArrayList();
    /**
     * Starts false, and every branch below that is guarded by running is skipped while it stays
     * false.
     */
    public boolean running = false;

    public static String getClassName() {
        return className;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_preview__91p_exe_l2l_rcise;
    }

    @Override
    public void finish() {
        // The analytics event is logged on every close, including the close made from
        // onActivityResult.
        AnalyticsHelper.logActionEvent(this, "70001", "content_70001", getString(R.string.action_70001, "action_preview_page"));
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with request code 200 returns, this preview closes and passes
        // result 201 to its own caller, whatever result code came back.
        if (requestCode == 200) {
            setResult(201, new Intent());
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeAd stays null when bindBannerAd found no ready entry, so there may be nothing to
        // release.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the ad entry is looked up again each time the screen comes
        // back.
        this.bindBannerAd();
    }

    @Override
    public void initData() { super.initData();
        Intent intent = this.getIntent();
        this.sevenFourInfo = (ActionData)intent.getSerializableExtra("seven_four_info");
        this.typeName = intent.getStringExtra("type_name");
        // Missing extras default to false for is7x4 and 1 for day and week.
        this.is7x4 = intent.getBooleanExtra("is7x4", false);
        this.day = intent.getIntExtra("day", 1);
        this.week = intent.getIntExtra("week", 1);
        this.items = this.sevenFourInfo.getPlayItems();
        // The header placeholder sits at index 0, so each real item's adapter position is its list
        // index plus one.
        ActionData.PlayItem playItem = new ActionData.PlayItem();
        playItem.setHeader(true);
        this.items.add(0, playItem);
        this.adapter = new PreviewAdapter(this.items, this);
        this.adapter.setWorkout(this.sevenFourInfo);
        this.adapter.setKey(this.typeName);
        this.adapter.setShowDetails(this.is7x4);
        this.adapter.setPosition(this.day);
        this.adapter.setCount(this.week);
        this.previewList.setAdapter(this.adapter);
        // Orientation 1 is vertical, with no reversed layout.
        this.previewList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.previewList.addOnScrollListener(this.scrollListener);
        this.adapter.setListener(this.adapterListener);
        if (!TextUtils.isEmpty(this.typeName)) {
            // For example, "full_body" becomes "FULL BODY".
            String title = this.typeName.replaceAll("_", " ").toUpperCase();
            this.topTitle.setText(title);
        }
        // mutate() makes the alpha change apply only to this bar's drawable; alpha 0 starts the
        // bar fully transparent.
        this.topBar.getBackground().mutate().setAlpha(0);
    }

    @Override
    public void initUi() {
        super.initUi();
        // Adds one to score before any view lookups; any exception from it is swallowed.
        tryIncrement();
        this.topBar = (RelativeLayout)this.findViewById(R.id.topbar);
        this.backIcon = (ImageView)this.findViewById(R.id.iconBack);
        this.startButton = (TextView)this.findViewById(R.id.startBtn);
        this.previewList = (RecyclerView)this.findViewById(R.id.privewList);
        this.topTitle = (TextView)this.findViewById(R.id.topTitle);
        this.bannerContainer = (FrameLayout)this.findViewById(R.id.fl_banner_container);
        StatusBarUtils.applyStatusBarPadding(this, this.topBar);
        this.backIcon.setOnClickListener(this.backClickListener);
        this.startButton.setOnClickListener(this.startClickListener);
    }

    public final void bindBannerAd() {
        // The literal "null" string is logged as both the event id and the event name.
        String key = "null";
        AnalyticsHelper.logActionEvent(this, key, key, "80001_show_traning_banner_ad");
        if (this.adManager == null) {
            this.adManager = AdManager.getInstance(this);
        }
        key = "";
        // If an entry is found it is rendered into bannerContainer with the native_ad_unit layout;
        // otherwise a load of type 1 is requested under the same empty key.
        this.nativeAd = this.adManager.findEntry(key, true);
        if (this.nativeAd != null) {
            this.nativeAd.renderNative(R.layout.native_ad_unit, this.bannerContainer, this, true);
        } else {
            this.adManager.loadByType(key, 1, "training_banner");
        }
    }

    /**
     * Sets marker to 't' and returns a fixed five-character string, which refreshSeed stores as
     * seedText.
     */
    private String updateMarker() {
        this.marker = 't';
        return "fasda";
    }

    private boolean checkCounter() {
        // limit (an int) is compared with marker's char code: with the initial 'g' (103) against
        // 10 this is false.
        if (this.limit == this.marker && this.running) {
            try {
                --this.score;
            } catch (Exception exception) {
                if (-4170 == exception.toString().length()) {
                    this.recover();
                }
            }
            return true;
        }
        return false;
    }

    private void tryIncrement() {
        try {
            this.increment();
        } catch (Exception exception) {
        }
    }

    /**
     * score starts at 9980, so it is 9981 after initUi.
     */
    private void increment() {
        try {
            ++this.score;
        } catch (Exception exception) {
            if (!TextUtils.isEmpty(this.seedText) && this.seedText.equals(exception.toString()) && this.running) {
                this.processState();
            }
        }
    }

    /**
     * Replaces seedText with updateMarker's result and always returns 11.
     */
    private int refreshSeed() {
        this.seedText = this.updateMarker();
        return 11;
    }

    private void processState() {
        try {
            // When running, limit becomes 11 and seedText gets length 5. running is then
            // recomputed only if 16 equals score minus the history size. Any exception appends the
            // length of its text to history.
            if (this.running) {
                this.limit = this.refreshSeed();
                if ((long)(this.limit + this.seedText.length()) == this.score - (long)this.history.size()) {
                    this.running = this.checkCounter() && (long)this.limit == this.score;
                }
            }
        } catch (Exception exception) {
            this.history.add(exception.toString().length());
        }
    }

    private void recover() {
        // history.get(0) is unboxed to compare with limit. In this branch countGroups({12, 323,
        // 23}) gives 1: index 0 reaches 12 and counts one jump; index 1 reaches 324 but is not the
        // current end.
        if (this.history.size() > this.score && this.history.get(0) == this.limit) {
            int[] values = new int[]{12, 323, 23};
            this.limit = this.countGroups(values);
            int[] otherValues = new int[]{66, 2, 6744};
            double median = this.findMedianSorted(values, otherValues);
            this.score = (long)(median - 1.0);
        } else if (this.score == (long)this.limit + (long)this.marker && this.running) {
            // The second parse stops at its first character, because that character is not a
            // space, sign or digit, so it adds 0 to history.
            this.limit = this.parseIntClamped(this.seedText);
            int parsed = this.parseIntSafe3("\u53f9gsdfgss");
            this.history.add(parsed);
        } else if ((long)(this.seedText.length() + this.limit) == (long)this.history.size() + this.score) {
            // seedText must be all digits here, or findMinDigit3 throws. The last add stores the
            // list size as it was before that add.
            this.seedText = this.transformDigits(this.seedText, this.limit);
            this.history.add(this.limit);
            this.history.add(this.seedText.length());
            List<Integer> list = this.history;
            list.add(list.size());
        }
    }

    /**
     * The static accessors read or write fields of the activity they are given; setSelectedIndex
     * returns the index it stored.
     */
    public static ActionData getSevenFourInfo(PlayListFemActivity_91p activity) {
        return activity.sevenFourInfo;
    }

    public static String getTypeName(PlayListFemActivity_91p activity) {
        return activity.typeName;
    }

    public static RelativeLayout getTopBar(PlayListFemActivity_91p activity) {
        return activity.topBar;
    }

    public static boolean isSevenByFour(PlayListFemActivity_91p activity) {
        return activity.is7x4;
    }

    public static int getDay(PlayListFemActivity_91p activity) {
        return activity.day;
    }

    public static int getWeek(PlayListFemActivity_91p activity) {
        return activity.week;
    }

    public static List getItems(PlayListFemActivity_91p activity) {
        return activity.items;
    }

    public static RecyclerView getPreviewList(PlayListFemActivity_91p activity) {
        return activity.previewList;
    }

    public static int getSelectedIndex(PlayListFemActivity_91p activity) {
        return activity.selectedIndex;
    }

    public static int setSelectedIndex(PlayListFemActivity_91p activity, int index) {
        activity.selectedIndex = index;
        return index;
    }

    public static String workoutLabel(PlayListFemActivity_91p activity, String type) {
        return activity.mapWorkoutType(type);
    }

    private String transformDigits(String text, int width) {
        return this.buildDigitString(text, width);
    }

    /**
     * Every character must be a decimal digit, or parseInt throws a NumberFormatException. The
     * result is the smallest digit.
     */
    private String findMinDigit3(String text) {
        // Starting at Integer.MAX_VALUE lets any digit replace it. Empty text returns "2147483647"
        // and leaves minIndex unchanged.
        int minDigit = 0x7FFFFFFF;
        for (char digitChar : text.toCharArray()) {
            int digit = Integer.parseInt(String.valueOf(digitChar));
            minDigit = Math.min(minDigit, digit);
        }
        // The second pass records the first position that holds the minimum: for "3141" the result
        // is 1 and minIndex is 1.
        for (int index = 0; index < text.toCharArray().length; ++index) {
            int digit = Integer.parseInt(String.valueOf(text.toCharArray()[index]));
            if (digit != minDigit) continue;
            minIndex = index;
            break;
        }
        return String.valueOf(minDigit);
    }

    /**
     * Removes one leading zero per recursive call and keeps the minus sign. A single remaining
     * character is kept, so "000" gives "0" and "-007" goes to "-07" and then "-7". Empty input
     * comes back as "".
     */
    public static String stripLeadingZeros(String value) {
        boolean negative;
        if (value.startsWith("-")) {
            value = value.substring(1);
            negative = true;
        } else {
            negative = false;
        }
        if (value.length() == 1) {
            return negative ? "-" + value : value;
        }
        if (value.startsWith("0")) {
            return PlayListFemActivity_91p.stripLeadingZeros(negative ? "-" + value.substring(1) : value.substring(1));
        }
        return negative ? "-" + value : value;
    }

    // Greedy count of the jumps needed to reach the last element
    private int countGroups(int[] values) {
        int jumps = 0;
        int farthest = 0;
        int currentEnd = 0;
        // The loop stops before the last element, because standing on it needs no further jump.
        // For {2,3,1,1,4}, jumps happen at index 0 (end 2) and index 2 (end 4), so the result is
        // 2.
        for (int index = 0; index < values.length - 1; ++index) {
            farthest = Math.max(farthest, values[index] + index);
            if (index != currentEnd) continue;
            ++jumps;
            currentEnd = farthest;
        }
        return jumps;
    }

    // Binary-search median of two sorted arrays
    private double findMedianSorted(int[] first, int[] second) {
        int firstLength = first.length;
        int secondLength = second.length;
        // Swapping makes first the shorter array, so the binary search runs over the smaller
        // range; both arrays must be sorted ascending.
        if (firstLength > secondLength) {
            int[] swapArray = second;
            second = first;
            first = swapArray;
            int swapLength = secondLength;
            secondLength = firstLength;
            firstLength = swapLength;
        }
        int low = 0;
        int total = firstLength + secondLength;
        // half is the size of the left partition; it takes the extra element when total is odd.
        int half = (total + 1) / 2;
        int high = firstLength;
        while (low <= high) {
            int cut = (low + high) / 2;
            int otherCut = half - cut;
            // The right side of first is too small, so the cut moves right. For first {2} and
            // second {1,3}, cut 0 moves to low 1 because 3 > 2.
            if (cut < high && second[otherCut - 1] > first[cut]) {
                low = cut + 1;
                continue;
            }
            // high moves left. If first[cut-1] still exceeds second[otherCut], the search goes on;
            // otherwise the current cut is taken as the partition.
            if (cut > low) {
                high = cut - 1;
                if (first[high] > second[otherCut]) {
                    continue;
                }
            }
            int leftMax;
            // Edge cuts take the left maximum from the one array that has elements left of its
            // cut. Continuing the example, cut 1 gives max(2, 1) = 2, and total 3 is odd, so 2 is
            // returned.
            if (cut == 0) {
                leftMax = second[otherCut - 1];
            } else if (otherCut == 0) {
                leftMax = first[cut - 1];
            } else {
                leftMax = Math.max(first[cut - 1], second[otherCut - 1]);
            }
            if (total % 2 == 1) {
                return leftMax;
            }
            // For an even total, leftMax is averaged with the smallest element right of the cut,
            // using only the array that still has one there.
            double sum = leftMax + (cut == firstLength ? second[otherCut] : otherCut == secondLength ? first[cut] : Math.min(second[otherCut], first[cut]));
            return sum / 2.0;
        }
        return 0.0;
    }

    /**
     * Skips leading spaces, reads an optional sign and then digits, and stops at the first other
     * character. For example, "  -42abc" gives -42, and empty text gives 0.
     */
    private int parseIntSafe3(String text) {
        if (text.isEmpty()) {
            return 0;
        }
        char[] chars = text.toCharArray();
        long value = 0L;
        int index = 0;
        int length = text.length();
        while (index < length && chars[index] == ' ') {
            ++index;
        }
        int sign;
        if (index < length && chars[index] == '+') {
            ++index;
            sign = 1;
        } else if (index < length && chars[index] == '-') {
            ++index;
            sign = -1;
        } else {
            sign = 1;
        }
        while (index < length && chars[index] >= '0' && chars[index] <= '9') {
            // The check runs before each new digit, so the long holds at most one digit beyond int
            // range and cannot itself overflow.
            if (value != (int)value) {
                return sign != 1 ? Integer.MIN_VALUE : Integer.MAX_VALUE;
            }
            value = value * 10L + chars[index] - 48L;
            ++index;
        }
        // Catches a value pushed out of int range by the final digit, so "99999999999" clamps to
        // Integer.MAX_VALUE.
        if (value != (int)value) {
            return sign != 1 ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        }
        return (int)(value * sign);
    }

    /**
     * Keeps length minus width digits, each time choosing the smallest digit in a window that
     * still leaves enough digits after it.
     */
    private String buildDigitString(String text, int width) {
        if (text.length() <= width) {
            return "0";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int start = 0;
        // For "1432219" with width 3: the windows "1432", "4322", "21" and "9" yield 1, 2, 1 and
        // 9, giving "1219".
        for (int index = 0; index < text.length() - width; ++index) {
            int end = width + 1 + index;
            String window = text.substring(start, end);
            stringBuilder.append(this.findMinDigit3(window));
            ++start;
            // minIndex is relative to the window, which begins at start, so start moves to just
            // past the chosen digit.
            start += minIndex;
        }
        return this.normalizeNumber(stringBuilder.toString());
    }

    private int parseIntClamped(String text) {
        // Reads one optional leading sign and then digits up to the first other character. A '+'
        // is dropped, and a sign anywhere else ends the scan.
        char[] chars = text.trim().toCharArray();
        String digits = "";
        boolean first = true;
        for (char current : chars) {
            if (current == '-') {
                if (!first) break;
                digits = digits + current;
            } else if (current == '+') {
                if (!first) break;
            } else {
                if (!this.isDigitChar(current)) break;
                digits = digits + current;
            }
            first = false;
        }
        long parsed;
        try {
            String stripped = PlayListFemActivity_91p.stripLeadingZeros(digits);
            // After zeros are stripped, more than 11 characters (12 with a minus sign) is outside
            // int range whatever the digits. Clamping here keeps Long.parseLong from ever seeing a
            // value too long for a long.
            if (stripped.startsWith("-") && stripped.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!stripped.startsWith("-") && stripped.length() > 11) {
                return Integer.MAX_VALUE;
            }
            parsed = Long.parseLong(stripped);
        }
        catch (Exception exception) {
            // An empty string or a lone "-" makes parseLong throw, which gives 0. For example, "
            // -0042x" goes to "-0042", then "-42", then -42.
            return 0;
        }
        // The subtraction is done in long and the value has at most 12 characters, so it cannot
        // overflow.
        if (parsed - (long)Integer.MAX_VALUE > 0L) {
            return Integer.MAX_VALUE;
        }
        if (parsed - (long)Integer.MIN_VALUE < 0L) {
            return Integer.MIN_VALUE;
        }
        return (int)parsed;
    }

    private boolean isDigitChar(char value) {
        return '0' == value || '1' == value || '2' == value || '3' == value || '4' == value || '5' == value || '6' == value || '7' == value || '8' == value || '9' == value;
    }

    /**
     * Empty text and text made only of zeros both give "0"; "0012" gives "12".
     */
    private String normalizeNumber(String text) {
        if ("".equals(text)) {
            return "0";
        }
        if (text.startsWith("0")) {
            StringBuilder builder = new StringBuilder();
            boolean started = false;
            for (char current : text.toCharArray()) {
                if (!started && '0' != current) {
                    started = true;
                }
                if (started) {
                    builder.append(current);
                }
            }
            if ("".equals(builder.toString())) {
                return "0";
            }
            text = builder.toString();
        }
        return text;
    }

    /**
     * Only these four keys have labels; any other type, including null, gives null.
     */
    public final String mapWorkoutType(String type) {
        if ("abs_workout".equals(type)) {
            return "ABS";
        }
        if ("full_body".equals(type)) {
            return "FULL";
        }
        if ("gluteus_workout".equals(type)) {
            return "GLUTEUS";
        }
        if ("legs_workout".equals(type)) {
            return "LEGS";
        }
        return null;
    }
}
