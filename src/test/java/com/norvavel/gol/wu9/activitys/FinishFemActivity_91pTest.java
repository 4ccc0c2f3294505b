/*
 * Runs FinishFemActivity_91p at the end of day 1 of the abs plan and checks what it shows, stores
 * and starts. Before each test the store singletons are cleared, the badges are loaded and one
 * plan-day row for abs_1 is inserted, so the screen has a day to mark done. finishDay builds the
 * intent and idles the looper, shown finds the newest dialog of a type, and earned reads one
 * badge's completed flag. The tests cover the results and badge dialog, the reminder prompt, the
 * saved history and plan day, the BMI and the streak counters.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.Achievement;
import com.norvavel.gol.support.AchievementDatabase;
import com.norvavel.gol.support.AchievementDialog;
import com.norvavel.gol.support.AchievementRepository;
import com.norvavel.gol.support.ClockDbHelper;
import com.norvavel.gol.support.ClockRecord;
import com.norvavel.gol.support.ActionData;
import com.norvavel.gol.support.DatabaseHelper;
import com.norvavel.gol.support.HistoryDatabase;
import com.norvavel.gol.support.Prefs;
import com.norvavel.gol.support.RemindDialog;
import com.norvavel.gol.support.StateHolder;
import com.norvavel.gol.support.TrainingDao;
import com.norvavel.gol.support.WeightHeightDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FinishFemActivity_91pTest {

    @Before
    public void freshStores() throws Exception {
        // Clearing the four singletons makes each getInstance below open stores for this test's
        // application instead of reusing ones from an earlier test.
        DatabaseHelper.instance = null;
        AchievementDatabase.instance = null;
        HistoryDatabase.instance = null;
        TrainingDao.instance = null;
        // The training page seeds the badges and the plan days before any workout.
        new AchievementRepository(RuntimeEnvironment.getApplication()).load();
        // This row, not yet complete, is the plan day that finishDay finishes; the history test
        // reads back its complete flag.
        ContentValues training = new ContentValues();
        training.put("curr_position", 0);
        training.put("is_complete", "0");
        training.put("p_id", "abs_1");
        training.put("group_id", 0);
        TrainingDao.getInstance(RuntimeEnvironment.getApplication()).insertAll(Collections.singletonList(training));
    }

    /** Starts the finish screen as the player does at the end of day 1 of the abs plan. */
    private static FinishFemActivity_91p finishDay() {
        // kcal 30 and totalTime 300 seconds come back as 30 in the kcal text, and in the history
        // row as width 30, height 5 minutes and 300000 ms.
        ActionData day = new ActionData();
        day.pid = "abs_1";
        day.kcal = 30;
        day.totalTime = 300;
        // Four empty play items give the workout its exercise list.
        for (int i = 0; i < 4; i++) day.playItems.add(new ActionData.PlayItem());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishFemActivity_91p.class)
                .putExtra("sevenFourInfo", day).putExtra("type_name", "abs")
                .putExtra("totalTime", "05:00").putExtra("is7x4", true);
        FinishFemActivity_91p activity = Robolectric.buildActivity(FinishFemActivity_91p.class, intent).setup().get();
        // Idling lets posted work, such as the dialogs the tests look for, run before the activity
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walking from the end returns the most recently shown dialog of the type, since several
        // dialogs open over the finish screen.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) return type.cast(dialogs.get(i));
        }
        // Failing here names the dialog type that was not shown, instead of a later
        // NullPointerException.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static boolean earned(int typeIndex) {
        // Badges are looked up by type index; the first match decides, and an unknown index fails
        // the test.
        for (Achievement a : AchievementDatabase.getInstance(RuntimeEnvironment.getApplication()).loadAchievements()) {
            if (a.getTypeIndex() == typeIndex) return a.isCompleted();
        }
        throw new AssertionError("no badge " + typeIndex);
    }

    @Test
    public void finishingAWorkoutShowsTheResultsAndTheNewBadge() {
        FinishFemActivity_91p activity = finishDay();

        assertEquals("30", activity.kcalText.getText().toString());
        assertEquals("05:00", activity.timeText.getText().toString());
        assertEquals("3", activity.exerciseText.getText().toString());

        // The first workout is a streak of one day: its badge is earned and announced.
        AchievementDialog badge = shown(AchievementDialog.class);
        assertEquals("Consecutive days", ((TextView) badge.findViewById(R.id.topTitle)).getText().toString());
        assertTrue(earned(10001));

        // Closing the reminder prompt stores that it should not ask again.
        shown(RemindDialog.class).findViewById(R.id.closeIcon).performClick();
        assertTrue(Prefs.getInstance().getBoolean("tag_open_set_remind", false));

        // Share is expected as a chooser wrapped around an ACTION_SEND intent, and feedback as an
        // ACTION_SENDTO with a mailto URI.
        activity.findViewById(R.id.shareText).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        activity.findViewById(R.id.feedbackText).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        activity.findViewById(R.id.moreIcon).performClick();
        // The more icon opens a popup window; its remind button leads to the reminder list screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.remindBtn).performClick();
        assertEquals(NotifyFemActivity_91p.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Next opens the workout list and finishes this screen, so back does not return to it.
        activity.findViewById(R.id.nextText).performClick();
        assertEquals(WorkoutListFemActivity_91p.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theReminderPromptStoresThePickedTimes() {
        finishDay();
        RemindDialog prompt = shown(RemindDialog.class);
        // Measuring and laying out the list by hand creates its item views, so the holder at
        // position 1 exists to be clicked.
        prompt.remindList.measure(0, 0);
        prompt.remindList.layout(0, 0, 600, 2000);
        prompt.remindList.findViewHolderForAdapterPosition(1).itemView.performClick();
        prompt.findViewById(R.id.finishText).performClick();

        List<ClockRecord> reminders = ClockDbHelper.getInstance(RuntimeEnvironment.getApplication()).loadAll();
        // Picking the second preset and finishing is expected to store one reminder at 09:00 on
        // all seven week days and to mark the prompt as handled.
        assertEquals(1, reminders.size());
        assertEquals("09:00", reminders.get(0).getClockTime());
        assertEquals(7, reminders.get(0).getWeekDays().length);
        assertTrue(Prefs.getInstance().getBoolean("tag_open_set_remind", false));
    }

    @Test
    public void savesTheWorkoutAsAHistoryRowAndMarksThePlanDayDone() {
        // This lower bound is taken before the activity runs, so the saved row must carry the
        // finish time, not zero or an older value.
        long before = System.currentTimeMillis();
        FinishFemActivity_91p activity = finishDay();

        List<StateHolder> history = HistoryDatabase.getInstance(activity).queryHistory();
        assertEquals(1, history.size());
        StateHolder row = history.get(0);
        assertEquals("abs", row.getName());
        // Width holds the 30 kcal and height the 5 minutes from 300 seconds; elapsed is 300 × 1000
        // ms.
        assertEquals(30, row.getWidth());
        assertEquals(5, row.getHeight());
        assertEquals(300000L, row.elapsed);
        assertTrue(row.getTimestamp() >= before);
        assertTrue(TrainingDao.getInstance(activity).getTrainingByPid("abs_1").isComplete());
        // The pref keyed by the plan name is expected to hold 1 after this first finished day.
        assertEquals(1, Prefs.getInstance().getInt("abs", 0));
    }

    @Test
    public void weightAndHeightGiveTheBmiOnTheScale() {
        FinishFemActivity_91p activity = finishDay();

        activity.findViewById(R.id.editBtn).performClick();
        WeightHeightDialog sizes = shown(WeightHeightDialog.class);
        ((EditText) sizes.findViewById(R.id.weightEditText)).setText("60");
        ((EditText) sizes.findViewById(R.id.heightEditText)).setText("165");
        sizes.findViewById(R.id.saveBtn).performClick();
        // A second of looper time lets any delayed update of the BMI text and scale run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // 60 ÷ 1.65² = 60 ÷ 2.7225 ≈ 22.038, shown with two decimals as 22.04.
        assertEquals("22.04", activity.bmiValueText.getText().toString());
        assertEquals(22.04f, activity.bmiView.bmiValue, 0.001f);
        assertEquals(activity.getString(R.string.tip_good_body_shape), activity.healthyTipText.getText().toString());
    }

    @Test
    public void aBmiAboveFortyShowsTheSevereObesityTip() {
        // A stored BMI of 45 lies above the 40 at the top end of BMIView's scale.
        Prefs.getInstance().putFloat("tag_bmi_value", 45f);
        FinishFemActivity_91p activity = finishDay();
        assertEquals(activity.getString(R.string.tip_severe_obesity), activity.healthyTipText.getText().toString());
    }

    @Test
    public void theStreakGrowsOnTheNextDayAndHoldsOnTheSameDay() {
        // A last workout exactly one day ago makes this finish the next day of a streak, so 2
        // becomes 3 for both the streak and the total.
        Prefs.getInstance().putLong("tag_last_time", System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        Prefs.getInstance().putInt("tag_total_continuous_workouts", 2);
        Prefs.getInstance().putInt("tag_total_workouts", 2);

        finishDay();
        assertEquals(3, Prefs.getInstance().getInt("tag_total_continuous_workouts", 0));
        assertTrue(earned(10003));
        assertTrue(earned(20003));

        // A second finish on the same day must change neither counter.
        finishDay();
        assertEquals(3, Prefs.getInstance().getInt("tag_total_continuous_workouts", 0));
        assertEquals(3, Prefs.getInstance().getInt("tag_total_workouts", 0));
    }
}
