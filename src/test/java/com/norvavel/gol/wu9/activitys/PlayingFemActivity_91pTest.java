/*
 * Plays whole workouts through the player screen with its countdowns frozen, running each ready
 * and exercise tick by hand. ManualTimer keeps the scheduled task instead of running it, and
 * page() puts it in place of the fragment's exercise timer. Each fragment shown needs its own
 * page() call before ready() or exercise() can drive it. The helpers idle the main looper after
 * each tick or click, so the screen has changed before anything is asserted. A shared rest-time
 * pref is set before each case, and the first case raises it so that the rest has to end on real
 * time.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.ActionData;
import com.norvavel.gol.support.ExerciseFragment;
import com.norvavel.gol.support.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUiAutomation;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class PlayingFemActivity_91pTest {

    /** Takes the page's countdowns off the clock: the test runs their ticks itself. */
    public static class ManualTimer extends Timer {
        /**
         * Holds the last task given to schedule, so exercise() can run its ticks.
         */
        public TimerTask task;

        public ManualTimer() {
            // Passing true makes the timer's thread a daemon, so it cannot keep the JVM alive.
            super(true);
        }

        /**
         * Only this fixed-delay overload is replaced. It stores the task and never schedules it,
         * so no tick happens unless the test runs one.
         */
        @Override
        public void schedule(TimerTask task, long delay, long period) {
            this.task = task;
        }
    }

    /**
     * Set by each case and read by page() with no argument.
     */
    public PlayingFemActivity_91p activity;

    /**
     * Arguments come in pairs of id and seconds. workout("1", "2", "2", "30", "3", "1") gives
     * three exercises of 2, 30 and 1 seconds. An odd count runs past the array at i + 1. The same
     * item objects go into both the actions list and the day.
     */
    public static Intent workout(String... idAndSeconds) {
        ArrayList<ActionData.PlayItem> actions = new ArrayList<>();
        ActionData day = new ActionData();
        for (int i = 0; i < idAndSeconds.length; i += 2) {
            ActionData.PlayItem item = new ActionData.PlayItem();
            item.actionId = idAndSeconds[i];
            item.duration = Integer.parseInt(idAndSeconds[i + 1]);
            actions.add(item);
            day.playItems.add(item);
        }
        // day.day is 2 while the "day" extra is 3; the finish screen is expected to get 2.
        day.day = 2;
        return new Intent(RuntimeEnvironment.getApplication(), PlayingFemActivity_91p.class)
                .putExtra("actions", actions).putExtra("sevenFourInfo", day)
                .putExtra("type_name", "abs_workout").putExtra("day", 3);
    }

    public static void idle() {
        // Runs everything posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public ExerciseFragment page() {
        return page(activity);
    }

    /** The page on screen, with its ready and exercise countdowns driven by hand. */
    public static ExerciseFragment page(PlayingFemActivity_91p activity) {
        // Idling first makes currentFragment the page now on screen.
        idle();
        ExerciseFragment page = activity.currentFragment;
        page.readyTimer.cancel();
        // Both real timers are stopped. A ManualTimer takes the exercise timer's place, so the
        // page's later schedule call lands in it rather than on a clock.
        page.actionTimer.cancel();
        page.actionTimer = new ManualTimer();
        return page;
    }

    public static void ready(ExerciseFragment page) {
        TimerTask ready = ExerciseFragment.getReadyTask(page);
        // Six runs of the ready task take the page from the exercise name through "ready", 3, 2
        // and 1 to the exercise, with the ready text gone.
        for (int i = 0; i < 6; i++) {
            ready.run();
            idle();
        }
    }

    public static void exercise(ExerciseFragment page, int ticks) {
        // Needs a task already scheduled on the ManualTimer that page() installed; otherwise the
        // cast or the run fails.
        TimerTask action = ((ManualTimer) page.actionTimer).task;
        for (int i = 0; i < ticks; i++) {
            action.run();
            idle();
        }
    }

    public static String text(ExerciseFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    public static void click(ExerciseFragment page, int id) {
        page.getView().findViewById(id).performClick();
        // Idles so the click's posted work is done before anything is asserted.
        idle();
    }

    @Before
    public void setUp() {
        // A one-second rest unless a case sets another.
        Prefs.getInstance().putInt("tag_rest_time", 1);
    }

    @Test
    public void workoutRunsFromTheReadyCountdownToTheFinishScreen() throws Exception {
        // A rest of two seconds: it must end on the time gone by, past the ring's one-second steps.
        Prefs.getInstance().putInt("tag_rest_time", 2);
        // Three exercises: id 1 for 2 s, id 2 for 30 s and id 3 for 1 s.
        activity = Robolectric.buildActivity(PlayingFemActivity_91p.class,
                workout("1", "2", "2", "30", "3", "1")).setup().get();
        ExerciseFragment first = page();
        // The exercise name is said, then the ready countdown speaks 3, 2, 1 and says go.
        assertEquals(first.actionName, shadowOf(first.tts).getSpokenTextList().get(0));
        ready(first);
        assertEquals(java.util.Arrays.asList(first.actionName, activity.getString(R.string.tip_ready), "3", "2", "1"),
                shadowOf(first.tts).getSpokenTextList());
        assertEquals(View.GONE, first.getView().findViewById(R.id.readyText).getVisibility());

        // The timed exercise counts down each second, then the rest shows the next exercise.
        exercise(first, 1);
        // One tick into a 2-second exercise leaves 1 second, shown as "1''".
        assertEquals("1''", text(first, R.id.actionTime));
        exercise(first, 2);
        // The third tick ends the 2-second exercise and shows the rest layout.
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.resetLayout).getVisibility());
        String next = activity.getString(R.string.female_name_2).toUpperCase();
        assertEquals(next, text(first, R.id.actionPuaseName));
        // The rest names the coming exercise, the 2nd of 3.
        assertEquals("Next 2/3", text(first, R.id.actionPuaseProgress));

        // Next during the rest leaves it running; it ends by itself and the second exercise plays.
        click(first, R.id.rightLayout);
        // The rest runs on real time, so this polls up to 500 times at 30 ms, about 15 s, until
        // the page changes.
        for (int i = 0; i < 500 && activity.currentFragment == first; i++) {
            Thread.sleep(30);
            idle();
        }
        // The new fragment has fresh real timers, so page() must be called again.
        ExerciseFragment second = page();
        // Action indexes count from 0, so 1 is the second exercise.
        assertEquals(1, ExerciseFragment.getActionIndex(second));

        // Next skips to the rest, Skip ends it; Previous goes back.
        click(second, R.id.rightLayout);
        click(second, R.id.skipText);
        ExerciseFragment third = page();
        assertEquals(2, ExerciseFragment.getActionIndex(third));
        click(third, R.id.leftLayout);
        // Previous from index 2 brings back index 1.
        assertEquals(1, ExerciseFragment.getActionIndex(page()));
        click(activity.currentFragment, R.id.rightLayout);
        click(activity.currentFragment, R.id.skipText);
        // Next and Skip lead to the third exercise again; page() freezes that page's timers.
        third = page();

        // The last exercise ends the workout: the finish screen gets the day and the time.
        ready(third);
        // Two ticks outlast the 1-second last exercise and end the workout.
        exercise(third, 2);
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishFemActivity_91p.class.getName(), finish.getComponent().getClassName());
        assertEquals(2, ((ActionData) finish.getSerializableExtra("sevenFourInfo")).day);
        // The total time is given as two digits, a colon and two digits.
        assertTrue(finish.getStringExtra("totalTime").matches("\\d\\d:\\d\\d"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitAsksFirstCancelResumesAndQuitCloses() {
        activity = Robolectric.buildActivity(PlayingFemActivity_91p.class, workout("1", "5")).setup().get();
        page();
        activity.onBackPressed();
        assertTrue(activity.isPaused());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertFalse(activity.isPaused());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnQuit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheQuitDialogClosesItAndResumes() {
        activity = Robolectric.buildActivity(PlayingFemActivity_91p.class, workout("1", "5")).setup().get();
        page();
        activity.onBackPressed();
        idle();
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isPaused());
    }
}
