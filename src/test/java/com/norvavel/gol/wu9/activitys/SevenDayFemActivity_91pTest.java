/*
 * Opens the 30-day abs plan with days 1 to 3 done and the progress pref at 3. It checks how day
 * cells react to clicks: the rest day gets marked done, a later day stays locked, a finished day
 * replays, and reset clears both the pref and the stored completions. Before each case the
 * singletons are dropped, so each case builds its data against the current test application. The
 * days-left count follows the progress pref: 30 - 3 gives "27 days left".
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.ActionData;
import com.norvavel.gol.support.DatabaseHelper;
import com.norvavel.gol.support.HistoryDatabase;
import com.norvavel.gol.support.NumericStringUtil;
import com.norvavel.gol.support.Prefs;
import com.norvavel.gol.support.TrainingDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SevenDayFemActivity_91pTest {

    /**
     * The application used for the database setup and the intents.
     */
    private Application app;

    @Before
    public void startWithDaysOneToThreeDone() throws Exception {
        // The app's singletons outlive one test's application: drop them.
        TrainingDao.instance = null;
        DatabaseHelper.instance = null;
        HistoryDatabase.instance = null;
        app = RuntimeEnvironment.getApplication();
        // NumericStringUtil is opened on the new application before the training DAO is used.
        new NumericStringUtil(app).open();
        for (int day = 1; day <= 3; day++) {
            // Completions are stored per day under ids "abs_workout_" plus the day number, so
            // "abs_workout_1" to "abs_workout_3".
            TrainingDao.getInstance(app).updateCompletion(true, "abs_workout_" + day);
        }
        // The plan's progress is kept under its type name, here 3 days done.
        Prefs.getInstance().putInt("abs_workout", 3);
    }

    private SevenDayFemActivity_91p openPlan() {
        // The "type_name" extra picks the plan whose pref and day ids are used.
        Intent intent = new Intent(app, SevenDayFemActivity_91p.class).putExtra("type_name", "abs_workout");
        SevenDayFemActivity_91p activity = Robolectric.buildActivity(SevenDayFemActivity_91p.class, intent).setup().get();
        // Idles so the work the activity posted while starting up has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void restDayIsMarkedDoneThenTheNextDayStartsThePreviewAndResetClearsAll() {
        SevenDayFemActivity_91p activity = openPlan();
        // With 3 days done, day 3 shows its progress image and day 4 is the selected one.
        assertEquals(View.VISIBLE, activity.scheduleView1.progressImage3.getVisibility());
        assertTrue(activity.scheduleView1.progressTab4.isSelected());
        assertEquals("27 days left", activity.remainingDayText.getText().toString());
        // The top bar grows by the status bar padding and keeps its content, the title, below it.
        View bar = activity.findViewById(R.id.topbar);
        View title = activity.findViewById(R.id.topTitle);
        assertEquals(bar.getPaddingTop(), title.getTop());
        assertEquals(bar.getPaddingTop() + title.getHeight(), bar.getHeight());

        // Day 4 is a rest day: clicking it marks it done in place and moves the pref to 4 and the
        // selection to day 5, with no activity started.
        activity.scheduleView1.progressLayout4.performClick();
        assertTrue(activity.scheduleView1.restImage4.isSelected());
        assertTrue(activity.scheduleView1.progressText5.isSelected());
        assertEquals(4, Prefs.getInstance().getInt("abs_workout", 0));
        // 30 - 4 days done gives 26.
        assertEquals("26 days left", activity.remainingDayText.getText().toString());

        activity.startBtn.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayListFemActivity_91p.class.getName(), started.getComponent().getClassName());
        ActionData day = (ActionData) started.getSerializableExtra("seven_four_info");
        assertEquals("abs_workout_5", day.getId());
        // The start button opens the preview for the next day, "abs_workout_5", which has 7
        // exercises.
        assertEquals(7, day.getPlayItems().size());

        activity.resetProgressText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.resetOkBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Reset sets the pref back to 0 and clears the stored completions, so 30 days are left
        // again.
        assertEquals(0, Prefs.getInstance().getInt("abs_workout", -1));
        assertFalse(TrainingDao.getInstance(app).getTrainingByPid("abs_workout_1").isComplete());
        assertEquals("30 days left", activity.remainingDayText.getText().toString());
    }

    @Test
    public void aDayAfterTheCurrentOneIsLocked() {
        SevenDayFemActivity_91p activity = openPlan();
        activity.scheduleView1.progressLayout6.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please finish the previous training first", ShadowToast.getTextOfLatestToast());
        assertEquals(3, Prefs.getInstance().getInt("abs_workout", 0));
    }

    @Test
    public void aDoneRestDayStaysDoneAndAnEarlierDayReplays() {
        Prefs.getInstance().putInt("abs_workout", 4);
        TrainingDao.getInstance(app).updateCompletion(true, "abs_workout_4");
        SevenDayFemActivity_91p activity = openPlan();
        activity.scheduleView1.progressLayout4.performClick();
        assertEquals("today is day-off", ShadowToast.getTextOfLatestToast());
        assertEquals(4, Prefs.getInstance().getInt("abs_workout", 0));

        activity.scheduleView1.progressLayout2.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("abs_workout_2", ((ActionData) started.getSerializableExtra("seven_four_info")).getId());
    }
}
