/*
 * Drives the training page hosted by JSMainActivity under Robolectric and checks what it shows and
 * what it starts. Each test stores the full-body day and the latest course index, builds the
 * activity and idles the main looper so posted work runs. It then reads the program rows in
 * sevenFourLayout, the bar of a finished plan, and the goal header filled in from the weight and
 * height dialog.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.JSMainActivity;
import com.norvavel.gol.widget.MainProgressBar;
import com.norvavel.gol.wu9.activitys.SevenDayFemActivity_91p;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class TrainHomeFragmentTest {

    private JSMainActivity host;
    private TrainHomeFragment fragment;

    @Before
    public void openTrainingPage() throws Exception {
        // The app's singletons outlive one test's application: drop them.
        TrainingDao.instance = null;
        DatabaseHelper.instance = null;
        HistoryDatabase.instance = null;
        // With day 12 stored, the first test expects 18 days left and 40%, which fits a 30-day
        // plan: 30 - 12 = 18 and 12 / 30 = 0.4.
        Prefs.getInstance().putInt("full_bodytag_current_day", 12);
        // Index 1 is read back by the goal test, which expects the header to name the same program
        // as row 1, Full Body Fat Burning.
        Prefs.getInstance().putInt("tag_latest_course_index", 1);
        host = Robolectric.buildActivity(JSMainActivity.class).setup().get();
        // Runs the messages the activity posted during setup; the rows and texts are read only
        // after this.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = host.trainingPage;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheFourProgramsWithTheirProgressAndOpensThePlanOfOne() {
        // Four rows, one per program; index 1 is the full-body plan whose day was stored above.
        assertEquals(4, fragment.sevenFourLayout.getChildCount());
        View fullBody = fragment.sevenFourLayout.getChildAt(1);
        assertEquals("Full Body Fat Burning", text(fullBody, R.id.itemTitle));
        assertEquals("18 days left", text(fullBody, R.id.dayLeftText));
        assertEquals("40%", text(fullBody, R.id.percentText));
        // The row is given MATCH_PARENT params in the scroll view; its texts must still lie inside it.
        View daysLeft = fullBody.findViewById(R.id.dayLeftText);
        assertTrue(daysLeft.getTop() >= 0 && daysLeft.getBottom() <= fullBody.getHeight());
        // No day is stored in this setup for the fourth row's program, so the test expects all 30
        // days left.
        assertEquals("30 days left", text(fragment.sevenFourLayout.getChildAt(3), R.id.dayLeftText));

        // A row click is expected to start the plan screen with the program's key as the type_name
        // extra.
        fullBody.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SevenDayFemActivity_91p.class.getName(), started.getComponent().getClassName());
        assertEquals("full_body", started.getStringExtra("type_name"));
    }

    @Test
    public void aFinishedProgramShowsAFullBar() {
        // The fourth row counts down from 30, so day 30 should give it a full bar.
        Prefs.getInstance().putInt("legs_workouttag_current_day", 30);
        // A fresh activity is built after the put so the page reads the new day while it builds
        // its rows.
        TrainHomeFragment page = Robolectric.buildActivity(JSMainActivity.class).setup().get().trainingPage;
        shadowOf(Looper.getMainLooper()).idle();
        MainProgressBar bar = page.sevenFourLayout.getChildAt(3).findViewById(R.id.mainProgressBar);
        // A zero width would make the next equality hold trivially, so the bar must have been
        // measured first.
        assertTrue(bar.measuredWidth > 0);
        assertEquals(bar.measuredWidth, bar.progressView.getLayoutParams().width);
    }

    @Test
    public void settingAGoalShowsTheLatestProgramAndOpensItsPlan() {
        // The go button opens the weight and height dialog; saving a weight of 60 and a height of
        // 165 sets a goal.
        fragment.progressView.goButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.weightEditText)).setText("60");
        ((EditText) dialog.findViewById(R.id.heightEditText)).setText("165");
        dialog.findViewById(R.id.saveBtn).performClick();

        // Saving is expected to reveal the latest-program header, named from the stored course
        // index, and to start that program's plan at once.
        assertEquals(View.VISIBLE, fragment.progressView.latestLayout.getVisibility());
        assertEquals("Full Body Fat Burning", fragment.progressView.titleText.getText().toString());
        assertEquals("18 days left", fragment.progressView.dayLeftText.getText().toString());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("full_body", started.getStringExtra("type_name"));

        // The goal lasts through a resume and a relaunch.
        fragment.onResume();
        assertEquals(View.VISIBLE, fragment.lastSportView.getVisibility());
        // A second activity must read the goal back from storage, so both views show without any
        // click.
        TrainHomeFragment relaunched = Robolectric.buildActivity(JSMainActivity.class).setup().get().trainingPage;
        assertEquals(View.VISIBLE, relaunched.progressView.latestLayout.getVisibility());
        assertEquals(View.VISIBLE, relaunched.lastSportView.getVisibility());
    }
}
