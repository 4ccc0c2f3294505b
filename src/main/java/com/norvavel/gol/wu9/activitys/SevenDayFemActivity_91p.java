/*
 * Shows a 30-day training schedule for the program named by the intent's "type_name" extra and
 * records progress through it. initUi binds the views and attaches listener objects that each hold
 * this activity and call back through the static accessors. initData runs again on every resume:
 * it reads the saved current day from Prefs, loads the day list and its completion records, splits
 * them across four schedule views, and refreshes the tabs and progress texts. Tapping an unlocked
 * day either completes a rest day in place, saving to TrainingDao and Prefs, or opens the player
 * for a result. The activity also shows an interstitial and a native banner through AdManager,
 * plus standalone digit-string and array helpers that work on a few private fields.
 */
package com.norvavel.gol.wu9.activitys;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.galnelor.keepfit.girl.R;
import com.ralsania.base.view.FitProgressBar;
import com.norvavel.gol.JSApp;
import com.norvavel.gol.support.ActionData;
import com.norvavel.gol.support.ActivityDialogClickListener;
import com.norvavel.gol.support.AdManager;
import com.norvavel.gol.support.AdSession;
import com.norvavel.gol.support.AnalyticsHelper;
import com.norvavel.gol.support.BackClickListener2;
import com.norvavel.gol.support.CachedListLoader;
import com.norvavel.gol.support.DayTag;
import com.norvavel.gol.support.DialogHelper;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.NumericStringUtil;
import com.norvavel.gol.support.Prefs;
import com.norvavel.gol.support.ProgressClickListener1;
import com.norvavel.gol.support.ProgressClickListener2;
import com.norvavel.gol.support.ProgressClickListener4;
import com.norvavel.gol.support.ProgressPostTask;
import com.norvavel.gol.support.ProgressState;
import com.norvavel.gol.support.ScrollListener;
import com.norvavel.gol.support.SevenDayClickListener;
import com.norvavel.gol.support.SevenDayClickListener2;
import com.norvavel.gol.support.SevenDayFemCallback;
import com.norvavel.gol.support.StatusBarUtils;
import com.norvavel.gol.support.TrainingDao;
import com.norvavel.gol.support.WorkoutProgramCatalog;
import com.norvavel.gol.widget.MonthScheduleView;
import com.norvavel.gol.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

public class SevenDayFemActivity_91p extends NumberActivity implements AdManager.NativeAdCallback {
    public LinearLayout container;
    /**
     * Days not yet completed out of a fixed 30. It starts at 30, and initUi uses it as the
     * progress bar maximum.
     */
    public int daysLeft = 30;
    /**
     * Zero-based index of the next open day. It is loaded from Prefs under the typeName key, and
     * every day above it is locked.
     */
    public int currentDay = 0;
    public ImageView iconBack;
    public View.OnClickListener backListener = new BackClickListener2(this);
    public TextView topTitle;
    public TextView startBtn;
    public View.OnClickListener startListener = new SevenDayClickListener(this);
    public RelativeLayout topBar;
    public String typeName;
    public NumericStringUtil scheduleHelper;
    public CachedListLoader scheduleLoader;
    public List<ActionData> week1Days;
    public List<ActionData> week2Days;
    public List<ActionData> week3Days;
    public List<ActionData> week4Days;
    /**
     * Completion record per day, kept at the same index as allDays, so dayStatuses.get(i) belongs
     * to allDays.get(i).
     */
    public List<ProgressState> dayStatuses;
    public MonthScheduleView scheduleView1;
    public MonthScheduleView scheduleView2;
    public MonthScheduleView scheduleView3;
    public MonthScheduleView scheduleView4;
    public ImageView headImg;
    public int headHeight;
    public FitProgressBar progressBar;
    public FrameLayout adContainer;
    public AdManager.AdEntry adHolder;
    public FrameLayout bannerContainer;
    public AdManager.AdEntry bannerAdHolder;
    public ImageView progressTab8;
    public ImageView progressTab16;
    public ImageView progressTab24;
    public AdManager adManager;
    public AdSession scheduleAd;
    public List<ActionData> allDays;
    public MyScrollView scrollView;
    public RelativeLayout topProgressLayout;

    public View.OnClickListener progressListener1 = new ProgressClickListener1(this);
    public View.OnClickListener progressListener2 = new ProgressClickListener2(this);
    public View.OnClickListener progressListener3 = new SevenDayClickListener2(this);
    public View.OnClickListener progressListener4 = new ProgressClickListener4(this);
    public TextView resetProgressText;
    public TextView remainingDayText;
    public TextView daysPercentText;
    public View.OnClickListener resetListener = new ActivityDialogClickListener(this);
    public DialogHelper.DialogListener dialogCallback = new SevenDayFemCallback(this);
    public MyScrollView.ScrollCallback scrollListener = new ScrollListener(this);
    /**
     * The fields from here to active12 are read and changed only by the private helper chain that
     * starts at tryIncrement.
     */
    public String tagText = "asdfasdfasdf";
    public int probe = 678;
    public char charMark = 'g';
    public long threshold = 267;
    public List<Integer> trace = new ArrayList<>();
    public boolean active12 = false;

    // accessors used by the listener classes
    public static int getCurrentDay(SevenDayFemActivity_91p activity) {
        // Returns the stored index without clamping, so it can go past the last day once every day
        // is done.
        return activity.currentDay;
    }

    public static CachedListLoader getScheduleLoader(SevenDayFemActivity_91p activity) {
        return activity.scheduleLoader;
    }

    public static String getTypeName(SevenDayFemActivity_91p activity) {
        return activity.typeName;
    }

    public static int getCurrentWeek(SevenDayFemActivity_91p activity) {
        return activity.getWeekIndex();
    }

    public static String getMappedType(SevenDayFemActivity_91p activity, String typeName) {
        return activity.mapTypeName(typeName);
    }

    public static void renderDayStatic(SevenDayFemActivity_91p activity, int day) {
        activity.renderDay(day);
    }

    public static List<ProgressState> getDayStatuses(SevenDayFemActivity_91p activity) {
        return activity.dayStatuses;
    }

    /**
     * Changes only the in-memory counter. Nothing is persisted here; the Prefs writes happen in
     * completeDay.
     */
    public static void decrementDaysLeft(SevenDayFemActivity_91p activity) {
        activity.daysLeft--;
    }

    public static void refreshProgress(SevenDayFemActivity_91p activity) {
        activity.updateProgressViews();
    }

    /**
     * Advances only the in-memory day index and does not write it to Prefs.
     */
    public static void nextDay(SevenDayFemActivity_91p activity) {
        activity.currentDay++;
    }

    public static void applyTabState(SevenDayFemActivity_91p activity, int day) {
        activity.updateTabs(day);
    }

    public static void onDayClickStatic(SevenDayFemActivity_91p activity, List<ActionData> days,
            View v) {
        activity.handleDayClick(days, v);
    }

    /**
     * Of the four week lists, only the third has an accessor here.
     */
    public static List<ActionData> getWeek3Days(SevenDayFemActivity_91p activity) {
        return activity.week3Days;
    }

    public static void clearRecords(SevenDayFemActivity_91p activity) {
        activity.clearAllRecords();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_seven_fo__91p_l2l_ur;
    }

    @Override
    public void initData() {
        // This uses topTitle, headImg, progressBar and the tabs, so it relies on initUi having
        // bound those views first.
        super.initData();

        Intent intent = getIntent();
        typeName = intent.getStringExtra("type_name");

        // A null or empty name leaves the layout's default title. Otherwise underscores become
        // spaces and the text is upper-cased, so "abs_workout" shows as "ABS WORKOUT".
        if (!TextUtils.isEmpty(typeName)) {
            String title = typeName.replaceAll("_", " ").toUpperCase();
            topTitle.setText(title);
        }

        // The mask map must hold an entry for typeName, because its value is unboxed straight into
        // an int.
        int grid = WorkoutProgramCatalog.getNameToMaskRes().get(typeName);
        headImg.setImageResource(grid);
        // Measuring with zero (UNSPECIFIED) specs gives the image's natural height before layout
        // has run.
        headImg.measure(0, 0);
        headHeight = headImg.getMeasuredHeight();

        // Each program keeps its own progress, because the Prefs key is the program name itself.
        // The default is 0 for a new program.
        currentDay = Prefs.getInstance().getInt(typeName, 0);
        loadSchedule();
        // Each initData run raises threshold by one through incrementLimit.
        tryIncrement();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void initUi() {
        super.initUi();

        topBar = findViewById(R.id.topbar);
        iconBack = findViewById(R.id.iconBack);
        topTitle = findViewById(R.id.topTitle);
        startBtn = findViewById(R.id.startBtn);
        container = findViewById(R.id.container);
        resetProgressText = findViewById(R.id.resetProgressText);
        headImg = findViewById(R.id.fitnessHeadImg);
        progressBar = findViewById(R.id.fitProgressBar);
        topProgressLayout = findViewById(R.id.topProgressLayout);
        adContainer = findViewById(R.id.fl_ad_container);
        scheduleView1 = findViewById(R.id.mv_schedule1);
        scheduleView2 = findViewById(R.id.mv_schedule2);
        scheduleView3 = findViewById(R.id.mv_schedule3);
        scheduleView4 = findViewById(R.id.mv_schedule4);
        progressTab8 = findViewById(R.id.progressTabeight);
        progressTab16 = findViewById(R.id.progressTab16);
        progressTab24 = findViewById(R.id.progressTab24);
        remainingDayText = findViewById(R.id.remainingDayText);
        daysPercentText = findViewById(R.id.daysPercentText);
        scrollView = findViewById(R.id.scrollView);
        bannerContainer = findViewById(R.id.fl_banner_container);

        StatusBarUtils.applyStatusBarPadding(this, topBar);
        // mutate() gives the top bar its own drawable, so the zero alpha does not change other
        // views that share the same background resource.
        Drawable backClickBg = topBar.getBackground().mutate();
        backClickBg.setAlpha(0);

        iconBack.setOnClickListener(backListener);
        startBtn.setOnClickListener(startListener);
        scrollView.setOnScrollCallback(scrollListener);
        resetProgressText.setOnClickListener(resetListener);
        progressBar.setMax(daysLeft);

        scheduleView1.setProgressClick(progressListener1);
        scheduleView2.setProgressClick(progressListener2);
        scheduleView3.setProgressClick(progressListener3);
        scheduleView4.setProgressClick(progressListener4);
        // This runs once from initUi, while the banner is reloaded on every resume.
        loadScheduleAd();
        JSApp.setReady(true);
    }

    public final void loadSchedule() {
        // The loader and helper are created and opened once per activity instance. Later initData
        // calls reuse them.
        if (scheduleLoader == null) {
            scheduleLoader = new CachedListLoader(this, typeName);
            scheduleLoader.open();
        }

        if (scheduleHelper == null) {
            scheduleHelper = new NumericStringUtil(this);
            scheduleHelper.open();
        }
        // All five lists are rebuilt from scratch, so a resume never adds to stale entries.
        allDays = scheduleLoader.getAll();
        week1Days = new ArrayList<>();
        week2Days = new ArrayList<>();
        week3Days = new ArrayList<>();
        week4Days = new ArrayList<>();
        dayStatuses = new ArrayList<>();
        int weekNum = 0;
        int processWeekNum = 0;
        // Days are split into blocks of eight, one block per schedule view.
        for (int i = 0; i < allDays.size(); i++) {
            // Example with 30 days: indexes 0–7 go to week1Days, 8–15 to week2Days, 16–23 to
            // week3Days and 24–29 to week4Days. Any day from index 32 on lands in no week list but
            // still gets a status.
            if (processWeekNum >= 8) {
                weekNum++;
                processWeekNum = 0;
            }

            switch (weekNum) {
                case 3:
                    week4Days.add(allDays.get(i));
                    break;
                case 2:
                    week3Days.add(allDays.get(i));
                    break;
                case 1:
                    week2Days.add(allDays.get(i));
                    break;
                case 0:
                    week1Days.add(allDays.get(i));
                    break;
            }

            // The status is looked up by the day's id, which keeps its position in step with
            // allDays.
            ProgressState st = scheduleHelper.findRecord(allDays.get(i).getId());
            dayStatuses.add(st);
            processWeekNum++;
        }

        // The progress maximum is set in a task posted to the bar, so it runs after the current
        // layout pass.
        postProgressMax();
        updateTabs(currentDay);
    }

    public final int getWeekIndex() {
        // Groups days into seven-day weeks numbered from 1, for example day 9 gives week 2. These
        // weeks are separate from the eight-day blocks used by the schedule views.
        if (currentDay >= 0 && currentDay <= 6) {
            return 1;
        }
        if (currentDay >= 7 && currentDay <= 13) {
            return 2;
        }
        if (currentDay >= 14 && currentDay <= 20) {
            return 3;
        }
        if (currentDay >= 21 && currentDay <= 27) {
            return 4;
        }
        // Reached for any day from 28 on and for a negative day.
        return 5;
    }

    public final void updateProgressViews() {
        String daysLeftTxt = getString(R.string.tip_days_left, String.valueOf(daysLeft));
        remainingDayText.setText(daysLeftTxt);

        // Example: daysLeft 12 gives 18 done, 18/30*100 = 60, shown as "60 %". A value of 29 gives
        // 3.33, which the int cast cuts to 3.
        int daysTotal = 30;
        int daysDone = daysTotal - daysLeft;
        int completePercentage = (int) ((daysDone * 1.0f / daysTotal) * 100);
        String daysPercentTxt = completePercentage + " %";
        daysPercentText.setText(daysPercentTxt);

        progressBar.setProgress(daysDone);
    }

    /**
     * Counts down from 30 by each completed day, so a second run (initData runs again on every
     * resume and after a reset) gives the same count.
     */
    public final void recountRemaining() {
        daysLeft = 30;
        for (ProgressState status : dayStatuses) {
            if (status.isComplete()) {
                daysLeft--;
            }
        }
        updateProgressViews();
    }

    public final void clearAllRecords() {
        // With no loaded days there is nothing to reset, so even the Prefs keys stay untouched.
        if (allDays == null || allDays.isEmpty()) return;

        // Resets the saved current day, which initData reads under this same key.
        Prefs.getInstance().putInt(typeName, 0);
        for (ActionData day : allDays) {
            // Marks every loaded day incomplete by id. The in-memory currentDay, daysLeft and
            // dayStatuses are not changed here.
            TrainingDao.getInstance(this).updateCompletion(false, day.getId());
        }
        Prefs.getInstance().putInt(typeName + "tag_current_day", 0);
    }

    @SuppressLint("SetTextI18n")
    public final void postProgressMax() {
        // ProgressPostTask receives this activity and runs on the bar's message queue.
        progressBar.post(new ProgressPostTask(this));
    }

    @Override
    public void finish() {
        String name = getString(R.string.action_70001, "plan_page");
        AnalyticsHelper.logActionEvent(this, "70001", "content_70001", name);
        super.finish();
    }

    @Override
    public void onActivityResult(int flag, int result, Intent data) {
        super.onActivityResult(flag, result, data);
        // Request code 200 matches the one the player is started with in handleDayClick. Result
        // 201 from the player closes this schedule as well.
        if (flag == 200 && result == 201) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While a held ad is showing, back only removes and destroys the ad and leaves fullscreen.
        // The next back press then finishes the activity.
        if (adHolder == null || !adHolder.isShown()) {
            finish();
        } else {
            adContainer.removeAllViews();
            StatusBarUtils.disableFullscreen(this);
            adHolder.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both ad entries may be null if no ad was ever shown or found.
        if (adHolder != null) {
            adHolder.destroy();
        }
        if (bannerAdHolder != null) {
            bannerAdHolder.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs on every resume, so statuses completed in the player show up on return.
        // Each resume reuses both opened loaders and rebuilds every list.
        initData();
        loadBannerAd();
    }

    public final void loadScheduleAd() {
        AnalyticsHelper.logActionEvent(this, "null", "null", "80001_show_schedule_ad");
        // The manager is obtained here first. loadBannerAd only creates one if this has not run.
        adManager = AdManager.getInstance(this);
        scheduleAd = adManager.getAdRequest();
        // The held interstitial is shown only while no ad entry is held and the manager returned
        // a request. The listener is registered in either case.
        if (adHolder == null && scheduleAd != null) {
            // The session is switched to mode 0 before it is shown.
            scheduleAd.setMode(0);
            scheduleAd.show();
        }

        adManager.setListener(this);
    }

    public final void loadBannerAd() {
        AnalyticsHelper.logActionEvent(this, "null", "null", "80001_show_schedule_banner_ad");
        // Guards against a banner load happening before loadScheduleAd has set the manager.
        if (adManager == null) {
            adManager = AdManager.getInstance(this);
        }

        // The previous banner is destroyed before a new one is looked up, so repeated resumes do
        // not keep old entries alive.
        if (bannerAdHolder != null) {
            bannerAdHolder.destroy();
        }

        // If the manager already holds an entry, it is rendered into the banner container. If not,
        // a type-1 load tagged "schedule_banner" is requested instead.
        bannerAdHolder = adManager.findEntry("", true);
        if (bannerAdHolder != null) {
            bannerAdHolder.renderNative(R.layout.native_ad_unit, bannerContainer, this, true);
        } else {
            adManager.loadByType("", 1, "schedule_banner");
        }
    }

    public final MonthScheduleView getScheduleViewFor(int day) {
        // The bounds match the eight-day blocks of loadSchedule by zero-based index: 0–7, 8–15,
        // 16–23, and 24 or more.
        if (day <= 7) return scheduleView1;
        if (day <= 15) return scheduleView2;
        if (day <= 23) return scheduleView3;
        return scheduleView4;
    }

    public final void renderDay(int day) {
        MonthScheduleView s = getScheduleViewFor(day);
        // The day must be a valid index into allDays.
        s.setSelectedDay(allDays.get(day), day);
    }

    public final void handleDayClick(
            List<ActionData> sched, View v) {
        // Each clickable day view must carry a DayTag holding the global dayIndex and the position
        // inside its week list.
        DayTag dt = (DayTag) v.getTag();

        // Only days up to currentDay can be opened. For example, with currentDay 5, day 6 shows
        // the toast.
        if (dt.dayIndex > currentDay) {
            Toast.makeText(this, "Please finish the previous training first", Toast.LENGTH_SHORT).show();
            return;
        }

        // Every fourth day is a rest day that is completed directly.
        if ((dt.dayIndex + 1) % 4 == 0) {
            // The rest days are indexes 3, 7, 11 and so on: for index 7, (7 + 1) % 4 == 0.
            ProgressState st = dayStatuses.get(dt.dayIndex);
            if (st.isComplete()) {
                Toast.makeText(this, "today is day-off", Toast.LENGTH_SHORT).show();
            } else {
                completeDay(dt);
            }
        } else {
            // A training day is looked up by its position within the clicked week list, not by its
            // global index.
            ActionData item = sched.get(dt.position);
            Intent planItent = new Intent(this, PlayListFemActivity_91p.class);
            planItent.putExtra("seven_four_info", item);
            planItent.putExtra("type_name", typeName);
            planItent.putExtra("is7x4", true);
            // This sends the next open day (currentDay + 1, one-based), not the clicked day.
            // Replaying an earlier finished day still reports the upcoming day to the player.
            planItent.putExtra("day", (currentDay + 1));
            planItent.putExtra("week", getWeekIndex());
            // The request code 200 is what onActivityResult checks for.
            startActivityForResult(planItent, 200);
        }
    }

    public final void completeDay(DayTag dt) {
        // The action and the status are taken from the clicked day, while the rendering uses
        // currentDay.
        ActionData action = allDays.get(dt.dayIndex);
        MonthScheduleView s = getScheduleViewFor(dt.dayIndex);

        TrainingDao.getInstance(this).updateCompletion(true, action.getId());
        // The day is rendered once before and once after the index moves, so the old day shows as
        // done and the new day shows as next.
        renderDay(currentDay);
        currentDay++;
        // This relies on the clicked day, which handleDayClick only allows up to currentDay.
        // Example: currentDay 3 and rest day 3 give currentDay 4, and daysLeft drops by one.
        dayStatuses.get(dt.dayIndex).setComplete(true);

        daysLeft--;
        updateProgressViews();
        long ts = System.currentTimeMillis();

        // Saves the new index under the program name, which is the key initData reads on the next
        // resume.
        Prefs.getInstance().putInt(typeName, currentDay);
        Prefs.getInstance().putLong("tag_last_time", ts);
        // Stores the one-based day number of the completed action under the program name plus the
        // "tag_current_day" suffix.
        Prefs.getInstance().putInt(typeName + "tag_current_day", (action.getDayIndex() + 1));
        renderDay(currentDay);
        updateTabs(currentDay);
    }

    public final void updateTabs(int day) {
        // A tab is marked selected when the day is the last index of its block (7, 15 or 23), and
        // enabled once the day has passed it.
        progressTab8.setSelected(day == 7);
        progressTab16.setSelected(day == 15);
        progressTab24.setSelected(day == 23);
        progressTab8.setEnabled(day > 7);
        progressTab16.setEnabled(day > 15);
        progressTab24.setEnabled(day > 23);
    }

    @Override
    public void onNativeLoaded(NativeAd ad) {
        // Leaves fullscreen and releases the loaded native ad without showing it.
        StatusBarUtils.disableFullscreen(this);
        ad.unregisterView();
        ad.destroy();
        adContainer.removeAllViews();
    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdPrepared(AdManager.AdEntry entry) {
        // Switches to fullscreen once an ad entry is ready.
        StatusBarUtils.enableFullscreen(this);
    }

    public final String mapTypeName(String v) {
        String result = null;

        // Four program names map to short codes. Any other name, including null, returns null.
        if ("abs_workout".equals(v)) {
            result = "ABS";
        } else if ("full_body".equals(v)) {
            result = "FULL";
        } else if ("gluteus_workout".equals(v)) {
            result = "GLUTEUS";
        } else if ("legs_workout".equals(v)) {
            result = "LEGS";
        }

        return result;
    }

    private int loadTag() {
        // Sets tagText to "fasda" and charMark to 't', then returns 11.
        tagText = fetchTagText();
        return 11;
    }

    private String fetchTagText() {
        charMark = 't';
        return "fasda";
    }

    private boolean checkActive() {
        // Holds only when probe equals the char code of charMark and active12 is set. In that case
        // it lowers threshold by one and returns true.
        if (probe == charMark && active12) {
            try {
                threshold--;
            } catch (Exception e) {
                if (-2310 == e.toString().length()) {
                    recoverTrace();
                }
            }
            return true;
        }

        return false;
    }

    private void verifyProbe() {
        try {
            // Nothing happens unless active12 is set. Any exception thrown inside adds the length
            // of its text to trace.
            if (active12) {
                probe = loadTag();
                // After loadTag, probe is 11 and tagText has 5 characters, so this compares 16
                // with threshold minus the size of trace.
                if ((probe + tagText.length()) == (threshold - trace.size())) {
                    active12 = checkActive() && (probe == threshold);
                }
            }
        } catch (Exception e) {
            trace.add(e.toString().length());
        }
    }

    private void recoverTrace() {
        // Chooses one of three rewrites of probe, threshold, tagText and trace from their current
        // values. The branches are tried in order and at most one runs.
        if (trace.size() > threshold && trace.get(0) == probe) {
            int[] p1 = new int[]{12, 323, 23};
            int[] p2 = new int[]{66, 2, 6744};
            // countJumps of {12, 323, 23} is 1, because the first jump already reaches past the
            // last index.
            probe = countJumps(p1);
            threshold = (long) (findMedian(p1, p2) - 1);
        } else if (threshold == (probe + charMark) && active12) {
            probe = parseSignedNumber(tagText);
            trace.add(parseIntPrefix("叹gsdfgss"));
        } else if ((tagText.length() + (probe)) == (trace.size() + threshold)) {
            tagText = buildSequence4(tagText, probe);
            trace.add(probe);
            trace.add(tagText.length());
            trace.add(trace.size());
        }
    }

    private void tryIncrement() {
        try {
            // Any exception from the increment is ignored, so initData always continues.
            incrementLimit();
        } catch (Exception ignored) {
        }
    }

    private void incrementLimit() {
        try {
            // Inside incrementLimit, a caught exception leads to verifyProbe only when its text
            // equals a non-empty tagText and active12 is set.
            threshold++;
        } catch (Exception ex) {
            if (!TextUtils.isEmpty(tagText) && tagText.equals(ex.toString()) && active12) {
                verifyProbe();
            }
        }
    }

    /**
     * Strips leading zeros recursively and keeps a leading minus sign. Example: "-007" becomes
     * "-07", then "-7". "000" becomes "0", a lone digit comes back as it is, and "" stays "".
     */
    public static String stripLeadingZeros(String s) {
        boolean numWas4f4Set = false;
        if (s.startsWith("-")) {
            numWas4f4Set = true;
            s = s.substring(1);
        }
        // Stopping at one character keeps a single "0" from being stripped to an empty string.
        if (s.length() == 1) {
            return numWas4f4Set ? "-" + s : s;
        }
        // The sign is put back in front of the shortened text before the recursive call, which
        // strips it off again.
        if (s.startsWith("0")) {
            s = numWas4f4Set ? "-" + s.substring(1) : s.substring(1);
            return stripLeadingZeros(s);
        } else {
            return numWas4f4Set ? "-" + s : s;
        }
    }

    // Parses an optionally signed integer prefix after leading spaces, clamping to the int range.
    private int parseIntPrefix(String s) {
        // Returns 0 for an empty string and for text that has no digits after the optional spaces
        // and sign.
        if (s.isEmpty()) {
            return 0;
        }
        char[] chars = s.toCharArray();
        long value = 0;
        int length = s.length();
        int i = 0;
        // Only space characters are skipped, not tabs or other whitespace.
        while (i < length && chars[i] == ' ') {
            i++;
        }
        int sign = 1;
        // A single '+' or '-' is accepted. Example: "  -42abc" gives sign -1, then digits 42, and
        // stops at 'a', returning -42.
        if (i < length && chars[i] == '+') {
            i++;
        } else if (i < length && chars[i] == '-') {
            i++;
            sign = -1;
        }
        while (i < length && chars[i] >= '0' && chars[i] <= '9') {
            // The check is made before each new digit on the long accumulator, so the value can
            // never leave the long range before it is clamped.
            if (value != (int) value) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            value = value * 10 + chars[i] - '0';
            i++;
        }
        // This catches a value that overflows on its last digit. Example: "99999999999" returns
        // Integer.MAX_VALUE, and the same digits after '-' return Integer.MIN_VALUE.
        if (value != (int) value) {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        return (int) (value * sign);
    }

    // Index of the smallest digit found by the last findMinDigit11 call.
    public static int minDigitIndex;

    /**
     * Passes probe on as the window size for buildWindowSums.
     */
    private String buildSequence4(String s, int bits) {
        return buildWindowSums(s, bits);
    }

    /**
     * Greedy count of the jumps needed to reach the last index, where nums[i] is the longest jump
     * allowed from i. It does not check whether the end can actually be reached.
     */
    private int countJumps(int[] nums) {
        int delays = 0;
        int currentPos = 0;
        int reach = 0;
        // Example {2,3,1,1,4}: at i=0 the reach becomes 2 (jump 1), and at i=2 the position moves
        // to the reach of 4 (jump 2), so it returns 2.
        for (int i = 0; i < nums.length - 1; i++) {
            reach = Math.max(reach, i + nums[i]);
            // A jump is counted each time i reaches the end of the range covered by the jumps so
            // far. The next range then ends at the furthest reach seen.
            if (i == currentPos) {
                currentPos = reach;
                delays++;
            }
        }

        return delays;
    }

    // Median of two sorted arrays by binary search over the shorter one.
    private double findMedian(int[] nums1, int[] nums2) {
        // Both arrays must be sorted in ascending order. This value is returned only if the search
        // loop ends without finding a partition.
        double res = 0;
        int length1 = nums1.length;
        int length2 = nums2.length;
        // The swap makes nums1 the shorter array, so the binary search runs over the smaller
        // range.
        if (length1 > length2) {
            length1 = nums2.length;
            length2 = nums1.length;
            int[] tempNums = nums1;
            nums1 = nums2;
            nums2 = tempNums;
        }
        // count is the size of the left half. For an odd total, the median is the largest element
        // on the left side.
        int count = (length1 + length2 + 1) / 2;
        int p1 = 0;
        int p2 = length1;
        int maxLeft;
        // Example {1,3} and {2}: after the swap nums1 is {2} and count is 2. The try i=0 moves p1
        // to 1, then i=1, j=1 gives maxLeft = max(2, 1) = 2, which is returned because the total
        // is odd.
        while (p1 <= p2) {
            int i = (p1 + p2) / 2;
            int j = count - i;
            // If the left part of nums2 ends above the right part of nums1, the cut in nums1 moves
            // right. The next branch checks the mirror case and moves the cut left.
            if (i < p2 && nums2[j - 1] > nums1[i]) {
                p1 = i + 1;
            } else if (i > p1 && nums1[i - 1] > nums2[j]) {
                p2 = i - 1;
            } else {
                if (i == 0) {
                    maxLeft = nums2[j - 1];
                } else if (j == 0) {
                    maxLeft = nums1[i - 1];
                } else {
                    maxLeft = Math.max(nums1[i - 1], nums2[j - 1]);
                }
                // For an even total, the median is the average of maxLeft and the smallest element
                // on the right side.
                if (((length1 + length2) % 2) == 1) {
                    return maxLeft;
                }
                int min;

                // At either array's end only the other array has a right-side element, so that
                // element is the minimum.
                if (i == length1) {
                    min = nums2[j];
                } else if (j == length2) {
                    min = nums1[i];
                } else {
                    min = Math.min(nums2[j], nums1[i]);
                }
                return (maxLeft + min) / 2.0;
            }
        }

        return res;
    }

    private int parseSignedNumber(String str) {
        // The leading sign or digits come from the trimmed text. A sign counts only as the first
        // character, with '+' dropped and '-' kept, and the first other character stops the scan.
        str = str.trim();
        char[] chars = str.toCharArray();
        String val = "";
        boolean charIsDigitOrSymbol = true;

        // Example: " +0042x" collects "0042", which stripLeadingZeros turns into "42", and the
        // method returns 42.
        for (char charItem : chars) {
            if (charItem == '-') {
                if (charIsDigitOrSymbol) val = val + charItem;
                else break;
            } else if (charItem == '+') {
                if (!charIsDigitOrSymbol) break;
            } else if (isDigitChar(charItem)) {
                val = val + charItem;
            } else {
                break;
            }
            charIsDigitOrSymbol = false;
        }

        // An empty or sign-only result makes Long.parseLong throw, which the catch turns into 0.
        try {
            val = stripLeadingZeros(val);

            // The length limits keep parseLong within the long range: up to 12 characters with a
            // minus sign, or 11 digits without one. Longer text clamps at once.
            if (val.startsWith("-")) {
                if (val.length() > 12) {
                    return Integer.MIN_VALUE;
                }
            }
            if (!val.startsWith("-")) {
                if (val.length() > 11) {
                    return Integer.MAX_VALUE;
                }
            }

            long nVal = Long.parseLong(val);

            // The comparisons run in long arithmetic, so any value outside the int range clamps to
            // the nearest bound.
            if (nVal - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            }

            if (nVal - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }

            return (int) nVal;
        } catch (Exception ex) {
            return 0;
        }
    }

    private boolean isDigitChar(char charItem) {
        return ('0' == charItem) || ('1' == charItem) || ('2' == charItem)
                || ('3' == charItem) || ('4' == charItem) || ('5' == charItem)
                || ('6' == charItem) || ('7' == charItem) || ('8' == charItem)
                || ('9' == charItem);
    }

    /**
     * s must contain only digits, because each character is parsed with Integer.parseInt. The
     * result keeps s.length() - windowSize digits, taking each time the smallest digit that still
     * leaves enough digits after it.
     */
    private String buildWindowSums(String s, int windowSize) {
        if (s.length() <= windowSize)
            return "0";

        StringBuilder sequence = new StringBuilder();
        int start = 0;
        // Example "1432219" with window 3 runs four steps. It picks 1 from "1432", then 2 from
        // "4322", 1 from "21" and 9 from "9", giving "1219".
        for (int offset = 0; offset < s.length() - windowSize; offset++) {
            // The slice starts at start and its end grows by one each step, so enough digits
            // always remain to finish the result.
            sequence.append(findMinDigit11(s.substring(start, windowSize + 1 + offset)));
            start++;
            // minDigitIndex is relative to the slice, so start moves just past the digit that was
            // chosen.
            start += minDigitIndex;
        }
        return stripLeadingZeros7(sequence.toString());
    }

    /**
     * Returns the smallest digit as text and sets the static minDigitIndex to its first
     * occurrence. An empty string returns Integer.MAX_VALUE as text and leaves the index
     * unchanged.
     */
    private String findMinDigit11(String str) {
        String min = "";
        String tempStr = str;
        char[] chars = tempStr.toCharArray();
        int intMin = Integer.MAX_VALUE;
        // Integer.min and Math.min give the same result here; the SDK check only chooses which one
        // is called.
        for (char aChar : chars) {
            int digit = Integer.parseInt(String.valueOf(aChar));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intMin = Integer.min(intMin, digit);
            } else {
                intMin = Math.min(intMin, digit);
            }
        }

        // The first index with the minimum wins. For "4322" that is index 2, not 3.
        for (int i = 0; i < str.toCharArray().length; i++) {
            char aChar = str.toCharArray()[i];
            if (Integer.parseInt(String.valueOf(aChar)) == intMin) {
                minDigitIndex = i;
                break;
            }
        }

        min = String.valueOf(intMin);
        return min;
    }

    /**
     * Drops every leading '0' from an unsigned digit string. "0040" gives "40", while "", "000"
     * and any all-zero input give "0".
     */
    private String stripLeadingZeros7(String str) {
        if ("".equals(str)) {
            return "0";
        }
        // Once the first non-zero character is seen, stop stays true, so every later zero is kept.
        if (str.startsWith("0")) {
            StringBuilder sb = new StringBuilder();
            boolean stop = false;
            char[] chars = str.toCharArray();
            for (char aChar : chars) {
                if (!stop) {
                    stop = ('0' != aChar);
                }
                if (stop) sb.append(aChar);
            }
            if ("".equals(sb.toString())) {
                return "0";
            }
            str = sb.toString();
        }
        return str;
    }

}
