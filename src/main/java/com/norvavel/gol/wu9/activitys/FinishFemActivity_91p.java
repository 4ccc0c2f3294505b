/*
 * Runs the screen shown after a workout ends. initData takes the finished workout from the intent
 * extras, adds its minutes, kcal and count to running totals in Prefs, and inserts a row into
 * HistoryDatabase. It also marks each milestone achievement reached and shows a dialog for it,
 * then slides in the tip and shows a BMI tip. initData writes to text views that initUi looks up,
 * so initUi must run first; initUi also wires the click listeners, may show a reminder dialog and
 * starts the badge and cup entry animations. Within this file, the scratch fields and the string
 * and number routines at the end are reached only through tryTick on a back press.
 */
package com.norvavel.gol.wu9.activitys;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ContentValues;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.AchievementDatabase;
import com.norvavel.gol.support.AchievementDialog;
import com.norvavel.gol.support.AchievementIcons;
import com.norvavel.gol.support.ActionData;
import com.norvavel.gol.support.TextCounter;
import com.norvavel.gol.support.AnalyticsHelper;
import com.norvavel.gol.support.DateUtils;
import com.norvavel.gol.support.DebugLog;
import com.norvavel.gol.support.EditClickListener;
import com.norvavel.gol.support.FinishClickListener5;
import com.norvavel.gol.support.HistoryDatabase;
import com.norvavel.gol.support.ItemSelectListener;
import com.norvavel.gol.support.LoadingDialog;
import com.norvavel.gol.support.MailClickListener;
import com.norvavel.gol.support.NavigateToWorkoutListener;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.PopupClickListener;
import com.norvavel.gol.support.Prefs;
import com.norvavel.gol.support.RefreshRunnable;
import com.norvavel.gol.support.RemindClickListener;
import com.norvavel.gol.support.RemindDialog;
import com.norvavel.gol.support.RemindListener;
import com.norvavel.gol.support.ShareClickListener;
import com.norvavel.gol.support.StatusBarUtils;
import com.norvavel.gol.support.TrainingDao;
import com.norvavel.gol.support.WeightHeightDialog;
import com.norvavel.gol.widget.BMIView;
import com.norvavel.gol.widget.SevenHorizontalBar;

import java.util.ArrayList;
import java.util.List;

public class FinishFemActivity_91p extends NumberActivity {

    /**
     * Read from the "is7x4" extra, defaulting to false; when true, recordExerciseTotals also
     * advances the per-type "tag_current_day" pref.
     */
    public boolean is7x4;
    /**
     * Read from the "type_name" extra; it is stored in the history row, used directly as the Prefs
     * key for the highest completed day, and used as the prefix of the "tag_current_day" key.
     */
    public String typeName;

    /**
     * Static, so every instance shares it; minDigitOf writes the index of the smallest digit it
     * found, and buildDigitString reads it right after each call to move its window start.
     */
    public static int minDigitIndex = 0;

    public View popPoint;

    /**
     * Deserialized from the "sevenFourInfo" extra; when it is null, initData skips all recording,
     * the history insert, the tip animation and refreshBmi.
     */
    public ActionData workoutRecord;
    public TextView tipText;

    public TextView editButton;

    public TextView bmiValueText;

    public TextView healthyTipText;

    public LoadingDialog loadingDialog;

    public TextView shareText;

    /**
     * Fallback used by refreshBmi when "tag_bmi_value" is absent from Prefs; setBmiValue also
     * writes it.
     */
    public float bmiValue=0f;

    public TextView kcalText;

    public TextView nextText;

    public TextView timeText;

    public ImageView moreIcon;
    public TextView remindText;

    public TextView exerciseText;

    public TextView feedbackText;

    public BMIView bmiView;
    public SevenHorizontalBar sevenBar;

    public ImageView dayBadge1, dayBadge2, dayBadge3, dayBadge4, dayBadge5, dayBadge6,
            dayBadge7, dayBadge8, dayBadge9, dayBadge10, dayBadge11, dayBadge12;


    public ImageView cupIcon;

    /**
     * Initial ARGB text color for the health tip; it stays in use if refreshBmi meets a BMI that
     * matches none of its ranges.
     */
    public int tipColor = 0xff44cef6;

    /**
     * Ordered from the lowest BMI range to the highest; refreshBmi picks indexes 0 through 4 in
     * that order.
     */
    public final int[] tipStringIds = new int[]{R.string.tip_thin, R.string.tip_good_body_shape,
            R.string.tip_overweight, R.string.tip_obese, R.string.tip_severe_obesity};
    public String healthyTipString;

    public NestedScrollView scrollView;

    /**
     * Static accessors read and write this activity's BMI fields and views from outside the
     * instance.
     */
    public static float getBmiValue(FinishFemActivity_91p activity) {
        return activity.bmiValue;
    }

    public static BMIView getBmiView(FinishFemActivity_91p activity) {
        return activity.bmiView;
    }

    public static void refreshBmiOf(FinishFemActivity_91p activity) {
        activity.refreshBmi();
    }

    public static TextView getBmiValueText(FinishFemActivity_91p activity) {
        return activity.bmiValueText;
    }

    public static View getPopPoint(FinishFemActivity_91p activity) {
        return activity.popPoint;
    }

    /**
     * Writes only the field and returns the same value so the call can be used inside an
     * expression; nothing is redrawn until refreshBmi runs.
     */
    public static float setBmiValue(FinishFemActivity_91p activity, float bmiValue) {
        activity.bmiValue = bmiValue;
        return bmiValue;
    }

    /**
     * Applies the no-title and fullscreen window settings as a side effect before returning the
     * layout; Android accepts requestWindowFeature only before the content view is set.
     */
    @Override
    public int layoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_workout_fin_91p_ish;
    }

    @Override
    public void onBackPressed() {
        // tryTick only adds one to scratchLong and swallows any exception, so the back press
        // always goes on to log, finish and open the list.
        tryTick();
        AnalyticsHelper.logActionEvent(FinishFemActivity_91p.this, "40001", "content_40001",
                getString(R.string.action_40001));
        // The activity is finished before the workout list is started, so the list is not stacked
        // on top of this screen.
        finish();
        TextCounter.startActivity(this, WorkoutListFemActivity_91p.class);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving its destroyed activity
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();

        // clearViewAnimation checks for null, so this is safe if some badges were never found in
        // the layout.
        clearViewAnimation(dayBadge1);
        clearViewAnimation(dayBadge2);
        clearViewAnimation(dayBadge3);
        clearViewAnimation(dayBadge4);
        clearViewAnimation(dayBadge5);
        clearViewAnimation(dayBadge6);
        clearViewAnimation(dayBadge7);
        clearViewAnimation(dayBadge8);
        clearViewAnimation(dayBadge9);
        clearViewAnimation(dayBadge10);
        clearViewAnimation(dayBadge11);
        clearViewAnimation(dayBadge12);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // The order below matters: recordExerciseTime writes tipText before the slide animation
        // starts, and both record methods may show achievement dialogs before the BMI tip is set.
        super.initData();

        workoutRecord = (ActionData) getIntent().getSerializableExtra("sevenFourInfo");
        typeName =getIntent().getStringExtra("type_name");
        is7x4 =getIntent().getBooleanExtra("is7x4",false);
        String totalTime = getIntent().getStringExtra("totalTime");
        if (workoutRecord != null) {
            // Integer division drops the seconds, e.g. a 125-second duration counts as 2 minutes
            // in the totals and in the history row.
            int min = workoutRecord.getDuration() / 60;
            kcalText.setText(String.valueOf(workoutRecord.getKcal()));
            timeText.setText(totalTime);
            // Shows one less than the number of steps in the record, e.g. 11 steps display as 10.
            exerciseText.setText(String.valueOf(workoutRecord.getSteps().size() - 1));
            DebugLog.logError("TAG", "sevenFourInfo.getPid() : " + workoutRecord.getPid());
            recordExerciseTime(min);
            recordExerciseTotals();
            // The same timestamp gives both the exact dateId and the ymdId day key, so the two
            // history columns always agree.
            long dateId = System.currentTimeMillis();
            DebugLog.logError("TAG", "workouts: " + DateUtils.formatYmd(dateId));
            ContentValues values = new ContentValues();

            values.put("dateId", dateId);
            // The history stores the duration parsed from the display string in the "totalTime"
            // extra, not the record's own duration.
            values.put("totalTime", DateUtils.parseDurationMillis(totalTime));
            values.put("typeName", typeName);
            values.put("ymdId", DateUtils.formatYmd(dateId));
            values.put("kcal", workoutRecord.getKcal());
            values.put("min", min);
            values.put("cos_index", workoutRecord.getCosIndex());

            HistoryDatabase.getInstance(FinishFemActivity_91p.this).insertHistory(values);


            getWeekNumber();
            getWeekDayOffset();

            // The tip slides from 1000 px left of its place back to 0 over 3 seconds, pulling back
            // first and overshooting at the end.
            ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(tipText, "translationX",-1000, 0f);

            moveAnimator.setDuration(3000);
            moveAnimator.setInterpolator(new AnticipateOvershootInterpolator());
            moveAnimator.start();

            refreshBmi();
        }

    }

    /**
     * Reads the stored BMI, with the current field as the fallback. The ranges are ≤18.5,
     * (18.5,24], (24,27], (27,32] and above 32. A value matching no range, such as NaN, keeps the
     * color and tip text from the previous call (or the initial values).
     */
    public final void refreshBmi() {
        // A stored BMI overrides the field; the current field is used only when no value was
        // saved.
        this.bmiValue = Prefs.getInstance().getFloat("tag_bmi_value", this.bmiValue);
        float bmi = this.bmiValue;
        // pick the tip text and its color from the BMI range
        if (bmi <= 18.5f) {
            tipColor = 0xff20d3d1;
            healthyTipString = getString(tipStringIds[0]);
        } else if (bmi > 18.5 && bmi <= 24f) {
            tipColor = 0xff20d391;
            healthyTipString = getString(tipStringIds[1]);
        } else if (bmi > 24f && bmi <= 27f) {
            tipColor = 0xffffcc00;
            healthyTipString = getString(tipStringIds[2]);
        } else if (bmi > 27f && bmi <= 32f) {
            tipColor = 0xffff9000;
            healthyTipString = getString(tipStringIds[3]);
        } else if (bmi > 32f) {
            tipColor = 0xffff001e;
            healthyTipString = getString(tipStringIds[4]);
        }
        healthyTipText.setTextColor(tipColor);
        healthyTipText.setText(healthyTipString);
        DebugLog.logError("TAG", " \u5b8c\u6210\u9875bmi  \uff1a  " + this.bmiValue);
        // The BMI view update is deferred by 100 ms through the view's message queue, so it runs
        // on the UI thread after this method returns.
        bmiView.postDelayed(new RefreshRunnable(this), 100L);
        // The raw float is shown without rounding, e.g. 21.5 shows as "21.5".
        bmiValueText.setText(String.valueOf(this.bmiValue));
    }

    /**
     * Maps the 0-based cosIndex to a 1-based day of a 28-day plan and returns its position within
     * its week. For example, cosIndex 9 gives day 10, which is in the 8 to 14 band, so the result
     * is 10 - 7 = 3. Days outside 1 to 28 give 0.
     */
    public final int getWeekDayOffset() {
        int dayIndex = workoutRecord.getCosIndex() +1;
        if ((dayIndex > 0) & !(dayIndex >= 8)) {
            return dayIndex;
        }
        if (dayIndex > 7 & dayIndex < 15) {
            return dayIndex - 7;
        }
        if (dayIndex > 14 & dayIndex < 22) {
            return dayIndex - 14;
        }
        if (dayIndex > 21 & dayIndex < 29) {
            return dayIndex - 21;
        }
        return 0;
    }

    /**
     * Uses the same 1-based day as getWeekDayOffset and returns its week from 1 to 4. For example,
     * cosIndex 9 gives day 10, which is week 2; cosIndex 28 gives day 29, which returns 0.
     */
    public final int getWeekNumber() {
        int dayIndex = workoutRecord.getCosIndex() + 1;
        if (dayIndex > 0 & dayIndex < 8) {
            return 1;
        }
        if (dayIndex > 7 & dayIndex < 15) {
            return 2;
        }
        if (dayIndex > 14 & dayIndex < 22) {
            return 3;
        }
        if (dayIndex > 21 & dayIndex < 29) {
            return 4;
        }
        return 0;
    }

    @Override
    public void initUi() {


        super.initUi();

        // Every view used later, including those that initData fills, is looked up here, which is
        // why initUi must run before initData.
        cupIcon = findViewById(R.id.cup);

        dayBadge1 = findViewById(R.id.cd1);
        dayBadge2 = findViewById(R.id.cd2);
        dayBadge3 = findViewById(R.id.cd3);
        dayBadge4 = findViewById(R.id.cd4);
        dayBadge5 = findViewById(R.id.cd5);
        dayBadge6 = findViewById(R.id.cd6);
        dayBadge7 = findViewById(R.id.cd7);
        dayBadge8 = findViewById(R.id.cd8);
        dayBadge9 = findViewById(R.id.cd9);
        dayBadge10 = findViewById(R.id.cd10);
        dayBadge11 = findViewById(R.id.cd11);
        dayBadge12 = findViewById(R.id.cd12);

        popPoint = findViewById(R.id.popPoint);

        tipText = findViewById(R.id.tip2);
        editButton = findViewById(R.id.editBtn);

        bmiView = findViewById(R.id.bmiView);
        bmiValueText = findViewById(R.id.bmiValue);

        kcalText = findViewById(R.id.kcalText);
        nextText = findViewById(R.id.nextText);
        timeText = findViewById(R.id.timeText);

        shareText = findViewById(R.id.shareText);
        closeIcon = findViewById(R.id.iconClose);

        moreIcon = findViewById(R.id.moreIcon);

        remindText = findViewById(R.id.remindText);

        healthyTipText = findViewById(R.id.healthyTip);

        sevenBar = findViewById(R.id.seventHbar);

        exerciseText = findViewById(R.id.exerciseText);
        feedbackText = findViewById(R.id.feedbackText);

        colorPaperLayout = findViewById(R.id.colorPaperLayout);
        topBarLayout = findViewById(R.id.topBarlayout);

        scrollView = findViewById(R.id.scrollView);

        editButton.setOnClickListener(editClickListener);
        nextText.setOnClickListener(nextClickListener);
        shareText.setOnClickListener(shareClickListener);
        closeIcon.setOnClickListener(closeClickListener);
        remindText.setOnClickListener(remindClickListener);
        feedbackText.setOnClickListener(feedbackClickListener);
        moreIcon.setOnClickListener(moreClickListener);

        // The reminder dialog opens on every visit while "tag_open_set_remind" is false; this
        // method never sets that flag itself, and remindListener handles the dialog's close.
        if (!Prefs.getInstance().getBoolean("tag_open_set_remind", false)) {
            RemindDialog remindDialog = new RemindDialog(this);
            remindDialog.setOnCloseListener(this.remindListener);
            remindDialog.show();
        }

        // All entry animations start together here: four badges grow in place, the cup spins,
        // three badges fly in from the upper right and five from the lower left.
        animateFadeScale(dayBadge2);
        animateFadeScale(dayBadge7);
        animateFadeScale(dayBadge11);
        animateFadeScale(dayBadge12);

        animateBounceSpin(cupIcon);

        animateSlideInFromUpperRight(dayBadge1);
        animateSlideInFromUpperRight(dayBadge3);
        animateSlideInFromUpperRight(dayBadge5);

        animateSlideInFromLowerLeft(dayBadge4);
        animateSlideInFromLowerLeft(dayBadge6);
        animateSlideInFromLowerLeft(dayBadge8);
        animateSlideInFromLowerLeft(dayBadge9);
        animateSlideInFromLowerLeft(dayBadge10);
        // Needs topBarLayout, which is found earlier in this method, so it must stay after the
        // lookups.
        StatusBarUtils.applyStatusBarPadding(FinishFemActivity_91p.this,topBarLayout);


    }

    /**
     * Fades the view in while it moves from 300 px right and 300 px up (a negative translationY is
     * upward) back to its place. It takes 3 seconds, and the interpolator pulls back before and
     * overshoots after.
     */
    public final void animateSlideInFromUpperRight(View view) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder transx = PropertyValuesHolder.ofFloat("translationX", 300f, 0f);
        PropertyValuesHolder transy = PropertyValuesHolder.ofFloat("translationY", -300f, 0f);

        ObjectAnimator rot = ObjectAnimator.ofPropertyValuesHolder(view, alpha, transx, transy);
        rot.setDuration(3000);
        rot.setInterpolator(new AnticipateOvershootInterpolator());
        rot.start();
    }

    /**
     * Mirror of animateSlideInFromUpperRight: the view starts 300 px left and 300 px down, with
     * the same fade, duration and interpolator.
     */
    public final void animateSlideInFromLowerLeft(View view) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder transx = PropertyValuesHolder.ofFloat("translationX", -300f, 0f);
        PropertyValuesHolder transy = PropertyValuesHolder.ofFloat("translationY", 300f, 0f);

        ObjectAnimator rot = ObjectAnimator.ofPropertyValuesHolder(view, alpha, transx, transy);
        rot.setDuration(3000);
        rot.setInterpolator(new AnticipateOvershootInterpolator());
        rot.start();
    }

    /**
     * Two separate animators act on the same view at once: a plain 1-second fade, and a 3-second
     * grow from zero size with overshoot. They do not conflict because they change different
     * properties.
     */
    public final void animateFadeScale(View view) {
        ObjectAnimator rot = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        rot.setDuration(1000);
        rot.start();

        PropertyValuesHolder p0 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);

        rot = ObjectAnimator.ofPropertyValuesHolder(view, p0, p1);
        rot.setDuration(3000);
        rot.setInterpolator(new AnticipateOvershootInterpolator());
        rot.start();
    }

    /**
     * The scale keyframes 0, 1, 1.5, 1 are spread evenly over 3 seconds, so the view grows to full
     * size, swells to 1.5 times, then settles. Meanwhile it turns once around its vertical axis
     * and fades in.
     */
    public final void animateBounceSpin(View view) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder s0 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f, 1.5f, 1f);
        PropertyValuesHolder s1 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f, 1.5f, 1f);

        PropertyValuesHolder rot = PropertyValuesHolder.ofFloat("rotationY", 0, 360f);

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, alpha, rot, s0, s1);
        anim.setDuration(3000);
        anim.setInterpolator(new AnticipateOvershootInterpolator());
        anim.start();
    }

    public final void clearViewAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    /**
     * Raises the total exercise count and the kcal total in Prefs, marks the training item for the
     * workout's pid as complete, and moves the per-type progress forward. For example, if the
     * count becomes 7, getExerciseReward gives 30007; that achievement is marked complete and its
     * dialog uses badge 30007.
     */
    public final void recordExerciseTotals() {
        int total = Prefs.getInstance().getInt("tag_total_exercise_number", 0) + 1;

        Prefs.getInstance().putInt("tag_total_exercise_number", total);

        int reward = getExerciseReward(total);
        if (reward > 0) {
            ContentValues values = new ContentValues();
            values.put("isComplate", true);

            AchievementDatabase.getInstance(FinishFemActivity_91p.this).updateByTypeIndex(values, reward);

            AchievementDialog dialog = new AchievementDialog(FinishFemActivity_91p.this);
            dialog.setTipText(getString(R.string.tip_achievement_top3_3, String.valueOf(total)));
            dialog.setTitleText(getString(R.string.tip_achievement_top3));
            dialog.setIconRes(AchievementIcons.iconMap.get(reward));
            dialog.setBadgeRes(30000 + total);
            dialog.show();
        }

        int kcal = Prefs.getInstance().getInt("tag_total_exercise_kcal", 0);

        // The kcal total is kept as an int sum across all finished workouts.
        kcal += workoutRecord.getKcal();

        Prefs.getInstance().putInt("tag_total_exercise_kcal", kcal);

        TrainingDao.getInstance(this).updateCompletion(true, workoutRecord.getPid());

        // Progress only moves forward: with 5 stored and cosIndex 3, day 4 is not above 5, so
        // nothing is written.
        if (Prefs.getInstance().getInt(typeName, 0) < workoutRecord.getCosIndex() + 1) {

            Prefs.getInstance().putInt(typeName, workoutRecord.getCosIndex() + 1);

            if (is7x4) {
                // The current day is rewritten only while the stored value is below 30, and it is
                // set to the finished day (cosIndex + 1), not incremented.
                if (Prefs.getInstance().getInt(typeName + "tag_current_day", 0) < 30) {
                    Prefs.getInstance().putInt(typeName + "tag_current_day", workoutRecord.getCosIndex() + 1);
                }
            }
        }
    }

    /**
     * Adds the workout's minutes to the total time, counts at most one workout day per calendar
     * date, and updates the streak of consecutive days, marking achievements and showing a dialog
     * whenever a milestone is hit.
     */
    public final void recordExerciseTime(int min) {
        int totalTime = Prefs.getInstance().getInt("tag_total_exercise_time", 0);

        totalTime += min;

        Prefs.getInstance().putInt("tag_total_exercise_time", totalTime);

        long lastTime = Prefs.getInstance().getLong("tag_last_time", 0L);

        long currentTime = System.currentTimeMillis();

        String lYmd = DateUtils.formatYmd(lastTime);
        String cYmd = DateUtils.formatYmd(currentTime);

        // True when the last finish and now format to different dates, and that is the case in
        // which a new workout day is counted.
        boolean sameDay = !lYmd.equals(cYmd);

        // A stored time of 0 means nothing was finished before, so the first finish always counts
        // as a workout day.
        if (lastTime == 0 || sameDay) {
            int totalWorkouts = Prefs.getInstance().getInt("tag_total_workouts", 0);
            totalWorkouts += 1;

            // The tip text is set only when a workout day is counted; otherwise it keeps its
            // layout text.
            tipText.setText(getString(R.string.tip_finish_sub2, String.valueOf(totalWorkouts)));

            Prefs.getInstance().putInt("tag_total_workouts", totalWorkouts);

            int reward = getWorkoutReward(totalWorkouts);

            if (reward > 0) {
                ContentValues values = new ContentValues();
                values.put("isComplate", true);

                AchievementDatabase.getInstance(FinishFemActivity_91p.this).updateByTypeIndex(values, reward);

                AchievementDialog dialog = new AchievementDialog(FinishFemActivity_91p.this);
                dialog.setTipText(getString(R.string.tip_achievement_top2_2, String.valueOf(totalWorkouts)));
                dialog.setTitleText(getString(R.string.tip_achievement_top2));
                dialog.setIconRes(AchievementIcons.iconMap.get(reward));
                dialog.setBadgeRes(20000 + totalWorkouts);
                dialog.show();
            }
        }

        // The new time is stored only after the date check, so the comparisons above use the
        // previous finish.
        Prefs.getInstance().putLong("tag_last_time", currentTime);

        // With no previous finish, lastTime is 0 and its day number comes from the epoch; a zero
        // streak count still starts the streak at 1 below.
        String dayId = DateUtils.formatDayNumber(lastTime);

        int ld2 = Integer.parseInt(dayId);

        dayId = DateUtils.formatDayNumber(currentTime);

        int cd2 = Integer.parseInt(dayId);

        DebugLog.logError("TAG", "ld2: " + ld2);
        DebugLog.logError("TAG", "cd2: " + cd2);

        int cWorkouts = Prefs.getInstance().getInt("tag_total_continuous_workouts", 0);

        // The streak grows only when today's day number is exactly one more than the last
        // finish's, e.g. 14 then 15. A stored 0 starts it at 1, which is already a milestone
        // (reward 10001). A second finish on the same day keeps the streak; any other gap
        // stores 1.
        if (cWorkouts == 0 || cd2 - ld2 == 1) {
            cWorkouts += 1;
            Prefs.getInstance().putInt("tag_total_continuous_workouts", cWorkouts);
            int reward = getContinuousReward(cWorkouts);

            if (reward > 0) {

                ContentValues values = new ContentValues();
                values.put("isComplate", true);

                AchievementDatabase.getInstance(FinishFemActivity_91p.this).updateByTypeIndex(values, reward);

                AchievementDialog dialog = new AchievementDialog(FinishFemActivity_91p.this);

                dialog.setTipText(getString(R.string.tip_achievement_top1_1, String.valueOf(cWorkouts)));
                dialog.setTitleText(getString(R.string.tip_achievement_top1));
                dialog.setIconRes(AchievementIcons.iconMap.get(reward));
                dialog.setBadgeRes(10000 + cWorkouts);
                dialog.show();
            }
        } else if (cd2 != ld2) {
            Prefs.getInstance().putInt("tag_total_continuous_workouts", 1);
        }
    }

    /**
     * Each list holds exact milestone counts; a count between two of them, e.g. 11 workout days,
     * earns nothing.
     */
    public final int[] continuousMilestones = new int[]{1, 3, 5, 7, 14, 21, 30, 60, 100};
    public final int[] workoutMilestones = new int[]{3, 10, 30, 60, 100, 200, 365, 730, 1000};
    public final int[] exerciseMilestones = new int[]{3, 7, 10, 30, 60, 100, 150, 200, 500};

    /**
     * Scans for an exact match and returns the count plus 20000, e.g. 30 gives 20030, or -1 when
     * there is none. The 10000, 20000 and 30000 offsets keep the three achievement kinds apart,
     * and the dialogs reuse the same number as the badge.
     */
    public final int getWorkoutReward(int totalWorkouts) {
        for (int i = 0; i < workoutMilestones.length; i++) {
            if (workoutMilestones[i] == totalWorkouts) {
                return totalWorkouts + 20000;
            }
        }

        return -1;
    }

    /**
     * Same scan as getWorkoutReward over exerciseMilestones with offset 30000, e.g. 7 gives 30007.
     */
    public final int getExerciseReward(int totalNumber) {
        for (int i = 0; i < exerciseMilestones.length; i++) {
            if (exerciseMilestones[i] == totalNumber) {
                return totalNumber + 30000;
            }
        }

        return -1;
    }

    /**
     * Same scan over continuousMilestones with offset 10000, so a first streak day of 1 gives
     * 10001.
     */
    public final int getContinuousReward(int totalWorkouts) {
        for (int i = 0; i < continuousMilestones.length; i++) {
            if (continuousMilestones[i] == totalWorkouts) {
                return totalWorkouts + 10000;
            }
        }

        return -1;
    }

    /**
     * The listeners are built in field initializers, which run during construction before any view
     * exists, and each one holds a reference to this activity.
     */
    public View.OnClickListener editClickListener = new EditClickListener(this);

    public RelativeLayout topBarLayout;

    public View.OnClickListener closeClickListener = new FinishClickListener5(this);

    public WeightHeightDialog.OnSizeChangeListener itemSelectListener = new ItemSelectListener(this);

    public View.OnClickListener feedbackClickListener = new MailClickListener(this);

    public View.OnClickListener shareClickListener = new ShareClickListener(this);

    public View.OnClickListener remindClickListener = new RemindClickListener(this);

    public View.OnClickListener nextClickListener = new NavigateToWorkoutListener(this);

    public View.OnClickListener moreClickListener = new PopupClickListener(this);

    public ImageView closeIcon;

    public LinearLayout colorPaperLayout;

    /**
     * Handed to the reminder dialog that initUi opens.
     */
    public RemindDialog.OnCloseListener remindListener = new RemindListener(this);


    /**
     * The scratch fields below are read and changed only by tryTick and the private methods it
     * reaches; each back press adds one to scratchLong.
     */
    public String scratchText = "asdfasdfasdf";

    /**
     * Starts at 10; pickScratchCount sets it to 11.
     */
    public int scratchCount = 10;

    /**
     * Compared by its char code with scratchCount in tickScratch; starting as 'g', it is 103
     * there.
     */
    public char scratchChar = 'g';

    public long scratchLong = 9980L;

    public List<Integer> scratchList = new ArrayList<>();

    public boolean scratchFlag = false;

    /**
     * Returns true, after taking one from scratchLong, only when scratchCount equals the char code
     * of scratchChar and scratchFlag is set; otherwise it returns false and changes nothing.
     */
    private boolean tickScratch() {
        if (scratchCount == scratchChar && scratchFlag) {
            try {
                scratchLong -= 1L;
            } catch (Exception e) {
                if (-4170 == e.toString().length()) {
                    recoverScratchState();
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Any exception from incrementScratchLong is swallowed, so callers never see a failure.
     */
    private void tryTick() {
        try {
            incrementScratchLong();
        } catch (Exception ignore) {

        }
    }

    /**
     * Adds one to scratchLong. The catch branch calls runScratch only when the exception text
     * equals a non-empty scratchText and scratchFlag is set.
     */
    private void incrementScratchLong() {
        try {
            scratchLong++;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(scratchText) && scratchText.equals(e.toString()) && scratchFlag) {
                runScratch();
            }
        }
    }

    /**
     * With scratchFlag set, scratchCount becomes 11; as side effects, scratchText becomes "fasda"
     * and scratchChar becomes 't'. The flag is then recomputed only when 11 + 5 equals scratchLong
     * minus the list size. An exception records the length of its text in scratchList.
     */
    private void runScratch(){
        try {
            if (scratchFlag) {
                scratchCount = pickScratchCount();

                if (scratchCount + scratchText.length() == scratchLong - scratchList.size()) {
                    scratchFlag = tickScratch() && scratchCount == scratchLong;
                }
            }
        } catch (Exception e) {
            scratchList.add(e.toString().length());
        }
    }

    /**
     * Sets scratchText, and through pickString also scratchChar, before returning the fixed count
     * 11.
     */
    private int pickScratchCount() {
        scratchText = pickString();
        return 11;
    }

    private String pickString() {
        scratchChar = 't';
        return "fasda";
    }

    /**
     * Picks one of three branches from the scratch state. The first reseeds scratchCount and
     * scratchLong through minJumps2 and findMedianSorted. The second parses numbers from strings
     * into scratchCount and scratchList. The third shortens scratchText with shrinkDigits and
     * appends three sizes to the list.
     */
    private void recoverScratchState() {
        if (scratchList.size() > scratchLong && scratchList.get(0) == scratchCount) {
            int[] nums = {12, 323, 23};

            scratchCount = minJumps2(nums);

            scratchLong = (long) (findMedianSorted(nums, new int[]{66, 2, 6744}) - 1.0D);
        } else if (scratchLong == scratchCount + scratchChar && scratchFlag) {
            scratchCount = parseIntClamped(scratchText);
            scratchList.add(parseIntSafe8("\u53f9gsdfgss"));
        } else if (scratchText.length() + scratchCount == scratchList.size() + scratchLong) {
            scratchText = shrinkDigits(scratchText, scratchCount);
            scratchList.add(scratchCount);
            scratchList.add(scratchText.length());
            scratchList.add(scratchList.size());
        }
    }

    /**
     * Expects both arrays sorted ascending. It binary searches a split point i in the shorter
     * array and sets j so that the left parts together hold (m + n + 1) / 2 elements. For A = {2},
     * B = {1, 3}, with half 2: i = 0, j = 2 moves right because 3 > 2; then i = 1, j = 1 stops,
     * maxLeft = max(2, 1) = 2, and the odd total of 3 returns 2.
     */
    private double findMedianSorted(int[] A, int[] B) {
        // binary search on the shorter array
        if (A.length > B.length)
            return findMedianSorted(B, A);

        int m = A.length;
        int n = B.length;

        int i, j;

        int ijtmp = (m + n + 1) / 2;

        int imin = 0, imax = m;
        while (imin <= imax) {
            i = (imin + imax) / 2;
            j = ijtmp - i;

            if (i < imax && B[j - 1] > A[i]) {

                imin = i + 1;
                continue;
            } else if (i > imin && A[i - 1] > B[j]) {

                imax = i - 1;
                continue;

            } else {
                int maxLeft = 0;

                if (i == 0) {
                    maxLeft = B[j - 1];
                } else if (j == 0) {
                    maxLeft = A[i - 1];
                } else {
                    maxLeft = Math.max(A[i - 1], B[j - 1]);


                }
                // With an odd total, the left half holds the extra element, so its largest value
                // is the answer.
                if ((m + n) % 2 == 1) {
                    return maxLeft;
                }


                int minRight = i == A.length ? B[j] : (j == B.length ? A[i] : Math.min(B[j], A[i]));

                // With an even total, the result is the mean of the two middle values, e.g. 2 and
                // 3 give 2.5.
                return (maxLeft + minRight) / 2.0;
            }

        }
        return 0.0D;
    }

    /**
     * Removes len digits by the window scan in buildDigitString and returns what is left.
     */
    private String shrinkDigits(String s, int len) {
        return buildDigitString(s, len);
    }

    /**
     * Empty input and all-zero input give "0", e.g. "000" gives "0". Leading zeros are dropped, so
     * "0070" gives "70", and a string that does not start with '0' is returned unchanged.
     */
    private String trimZeroPrefix(String str) {
        if ("".equals(str)) {
            return "0";
        } else if (str.startsWith("0")) {
            StringBuilder z = new StringBuilder();

            boolean next = false;
            for (char c : str.toCharArray()) {
                if (!next) {
                    if ('0' != c) {
                        next = true;
                    }
                }

                if (next) {
                    z.append(c);
                }
            }

            if ("".equals(z.toString())) {
                return "0";
            }

            str = z.toString();
        }

        return str;
    }

    /**
     * Every char must be a decimal digit, otherwise Integer.parseInt throws NumberFormatException.
     * For "3412" it returns "1" and sets minDigitIndex to 2, the first position of the smallest
     * digit. An empty string returns the text of Integer.MAX_VALUE and leaves the index unchanged.
     */
    private String minDigitOf(String s) {
        int min = Integer.MAX_VALUE;

        for (char c : s.toCharArray()) {
            int v = Integer.parseInt(String.valueOf(c));
            // Integer.min exists only from API 24; both branches give the same result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, v);
            } else {
                min = Math.min(min, v);
            }
        }

        // 获取最小值的索引
        for (int i = 0; i < s.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(s.toCharArray()[i])) == min) {
                minDigitIndex = i;
                break;
            }
        }

        return String.valueOf(min);
    }

    /**
     * Removes one leading zero per recursive call and keeps a leading minus sign, e.g. "-007"
     * becomes "-07", then "-7". A single digit stops the recursion, so "000" gives "0".
     */
    public static String stripLeadingZeros(String numStr) {
        boolean isNegative = false;
        if (numStr.startsWith("-")) {
            isNegative = true;
            numStr = numStr.substring(1);
        }

        if (numStr.length() == 1)
            return isNegative ? ("-" + numStr) : numStr;

        if (numStr.startsWith("0")) {
            return stripLeadingZeros(isNegative ? "-" + numStr.substring(1) : numStr.substring(1));
        }

        return isNegative ? ("-" + numStr) : numStr;
    }

    /**
     * Parses like a C atoi: it skips leading spaces, takes one optional sign, then reads digits up
     * to the first non-digit. For example, "  -42abc" gives -42 and "abc" gives 0.
     */
    private int parseIntSafe8(String string) {
        if (string.isEmpty()) {
            return 0;
        }
        char[] chars = string.toCharArray();
        long result = 0L;
        int i = 0;
        int len = string.length();
        int sign = 1;

        while (i < len) {
            if (chars[i] != ' ') {
                break;
            }
            i++;
        }
        if (i < len) {
            if (chars[i] == '+') {
                i++;
                sign = 1;
            } else if (chars[i] == '-') {
                i++;
                sign = -1;
            }
        }
        for (; i < len; i++) {
            if (chars[i] < '0' || chars[i] > '9') {
                break;
            }
            // The int-range check before each multiply keeps the long from overflowing, since the
            // largest int times 10 plus 9 still fits in a long. Once the value leaves int range,
            // the result is clamped to MAX_VALUE or MIN_VALUE.
            if (result == (long) (int) result) {
                result = result * 10 + (chars[i] - '0');
            } else {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
        }
        if (result == (int) result) {
            return (int) (result * sign);
        } else {
            return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
    }

    /**
     * Keeps at most one leading sign and then digits up to the first other char, e.g. " +12a3"
     * gives "12" and 12. A '-' is kept while a '+' is dropped. A sign after a digit or after
     * another sign ends the scan.
     */
    private int parseIntClamped(String string) {
        String temp = "";
        char[] chars = string.trim().toCharArray();
        boolean flag = true;
        // 如果字符串是负数,只接受第一个字符为'-';如果字符串是整数,只接受但第一个字符为'+',或不接受字符
        for (char c : chars) {
            if (c == '-') {
                if (flag) {
                    temp += c;
                    flag = false;
                } else {
                    break;
                }
            } else if (c == '+') {
                if (flag) {
                    flag = false;
                } else {
                    break;
                }
            } else {
                if (isDigitChar(c)) {
                    temp += c;
                } else {
                    break;
                }
                flag = false;
            }
        }
        try {
            // Zeros are stripped before the length checks so they do not count toward the length,
            // e.g. "0005" is treated as "5".
            temp = stripLeadingZeros(temp);
            // More than 12 chars with the sign, or 11 without it, is certainly outside int range,
            // so it is clamped before Long.parseLong can overflow.
            if (temp.startsWith("-") && temp.length() > 12) {
                return Integer.MIN_VALUE;
            } else {
                if (!temp.startsWith("-")) {
                    if (temp.length() > 11) {
                        return Integer.MAX_VALUE;
                    }
                }
            }
            long val = Long.parseLong(temp);
            // The subtraction is done in long arithmetic, so a value up to 11 digits cannot wrap
            // around.
            if (val - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            }
            if (val - Integer.MIN_VALUE < 0) {
                return Integer.MIN_VALUE;
            }
            return (int) val;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Greedy count of jumps to reach the last index, where A[i] is the longest jump from i. For
     * {2, 3, 1, 1, 4}: at i = 0, step becomes 1 with reach 2; at i = 2, step becomes 2 with reach
     * 4; the result is 2. An array of length 1 gives 0.
     */
    private int minJumps2(int[] A) {

        int step = 0; // 到达终点的步数

        int firstIndex = 0; // 上次跳跃可达范围右边界

        int maxFar = 0; // 能跳到的最远距离

        for (int i = 0; i < A.length - 1; i++) { // 不能走过头，i < A.length - 1

            maxFar = Math.max(maxFar, i + A[i]);

            if (i == firstIndex) {

                step++;

                firstIndex = maxFar;

            }
        }

        return step;

    }

    // 对每个窗口取最小数字，拼成新的字符串
    private String buildDigitString(String s, int len) {
        // Asking to remove at least as many digits as the string has leaves nothing, which is
        // returned as "0".
        if (s.length() <= len) {
            return "0";
        }

        StringBuilder str = new StringBuilder();

        int start = 0;

        int end = len + 1;

        // The loop appends one digit per pass, s.length() - len in all. Each window ends one char
        // further right, and the start moves past the digit just chosen. For "1432219" with len 3,
        // the windows are "1432", "4322", "21" and "9", giving "1219".
        for (int i = 0; i < s.length() - len; i++) {

            String s2 = s.substring(start, end);

            end++;

            str.append(minDigitOf(s2));

            start++;

            // minDigitIndex is relative to the current window, and it was set by the minDigitOf
            // call just above; adding it moves the start past the chosen digit.
            start = start + minDigitIndex;
        }

        return trimZeroPrefix(str.toString());
    }

    /**
     * Accepts only the ASCII digits '0' to '9', unlike Character.isDigit, which also accepts other
     * Unicode digits.
     */
    private boolean isDigitChar(char c) {
        return '0' == c || '1' == c || '2' == c
                || '3' == c || '4' == c || '5' == c
                || '6' == c || '7' == c || '8' == c || '9' == c;
    }

}
