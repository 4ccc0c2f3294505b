/*
 * Drives the exercise player through Robolectric. Each test builds a PlayingFemActivity_91p from a
 * workout of exercise ids and seconds, takes its ExerciseFragment page, and steps it with the
 * ready, exercise, click and text helpers of PlayingFemActivity_91pTest. The tests cover the
 * countdown and pause, previous and next navigation, the rest ring's colours and text size, the
 * stored voice and music switches, and the exercise preview.
 */
package com.norvavel.gol.support;

import static com.norvavel.gol.wu9.activitys.PlayingFemActivity_91pTest.click;
import static com.norvavel.gol.wu9.activitys.PlayingFemActivity_91pTest.exercise;
import static com.norvavel.gol.wu9.activitys.PlayingFemActivity_91pTest.page;
import static com.norvavel.gol.wu9.activitys.PlayingFemActivity_91pTest.ready;
import static com.norvavel.gol.wu9.activitys.PlayingFemActivity_91pTest.text;
import static com.norvavel.gol.wu9.activitys.PlayingFemActivity_91pTest.workout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.wu9.activitys.FinishFemActivity_91p;
import com.norvavel.gol.wu9.activitys.PlayingFemActivity_91p;
import com.ralsania.base.view.CircleProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ExerciseFragmentTest {

    @Before
    public void setUp() {
        // Runs before each test, so every workout starts with the same stored rest time whatever
        // an earlier test left in Prefs.
        Prefs.getInstance().putInt("tag_rest_time", 1);
    }

    /**
     * setup() creates, starts and resumes the player with the Intent from workout(), whose
     * arguments come in pairs of exercise id and seconds.
     */
    public static PlayingFemActivity_91p start(String... idAndSeconds) {
        return Robolectric.buildActivity(PlayingFemActivity_91p.class, workout(idAndSeconds)).setup().get();
    }

    @Test
    public void aProgressColourLeavesTheRestRingBackgroundItsOwn() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.progress_color, "#ffff0000").build();
        CircleProgressBar ring = new CircleProgressBar(RuntimeEnvironment.getApplication(), attrs);
        // Only progress_color is given, so the background must keep its own default rather than
        // take the progress colour.
        assertEquals(0xffff0000, ring.progressColor);
        assertEquals(0x66ffffff, ring.backgroundColor);
    }

    @Test
    public void countdownStartsAfterTheNameIsSaidAndStandsStillWhilePaused() {
        PlayingFemActivity_91p activity = start("4", "5", "5", "5");
        ExerciseFragment page = page(activity);
        // The speech settings listener has already started the ready phase before any ticking,
        // which is what lets the countdown below begin.
        assertTrue(((TtsSettingsListener) page.settingsListener).readyStarted);
        ready(page);
        // Exercise 4 has 5 seconds, so one step of the countdown leaves 4''.
        exercise(page, 1);
        assertEquals("4''", text(page, R.id.actionTime));

        click(page, R.id.centerLayout);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.puaseLayout).getVisibility());
        exercise(page, 2);
        // Two steps while the pause overlay shows still leave 4'', so the countdown stood still;
        // after resuming, one step counts on to 3''.
        assertEquals("4''", text(page, R.id.actionTime));

        click(page, R.id.resumeImage);
        assertFalse(activity.isPaused());
        exercise(page, 1);
        assertEquals("3''", text(page, R.id.actionTime));
    }

    @Test
    public void previousIsHiddenOnTheFirstExerciseAndNextOnTheLastEndsTheWorkout() {
        PlayingFemActivity_91p activity = start("6", "5", "7", "5");
        ExerciseFragment first = page(activity);
        assertEquals(View.GONE, first.getView().findViewById(R.id.leftLayout).getVisibility());
        // rightLayout opens the rest after an exercise and skipText ends it, which brings up the
        // second and last page.
        click(first, R.id.rightLayout);
        click(first, R.id.skipText);

        ExerciseFragment last = page(activity);
        assertEquals(View.VISIBLE, last.getView().findViewById(R.id.leftLayout).getVisibility());
        click(last, R.id.rightLayout);
        // No exercise follows, so the rest previews none.
        assertFalse(text(last, R.id.actionPuaseProgress).startsWith("Next"));
        click(last, R.id.skipText);
        // With no exercise left, ending the last rest starts FinishFemActivity_91p, read from the
        // Intent that Robolectric recorded.
        assertEquals(FinishFemActivity_91p.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void restCountIsSixtyDpTallOnADenseScreen() {
        ExerciseFragment page = page(start("5", "5"));
        float density = page.getResources().getDisplayMetrics().density;
        // xxhdpi means density 3, so the rest count's text must round to 180 px.
        assertEquals(Math.round(60 * density), Math.round(page.circleProgressBar.textPaint.getTextSize()));
    }

    @Test
    public void voiceAndMusicSwitchesAreSavedAndObeyed() {
        PlayingFemActivity_91p activity = start("8", "5");
        ExerciseFragment page = page(activity);
        click(page, R.id.soundOff);
        click(page, R.id.bgMusicOff);
        // Both reads fall back to true, so false proves the clicks wrote the switches off.
        assertFalse(Prefs.getInstance().getBoolean("tag_sound_off", true));
        assertFalse(Prefs.getInstance().getBoolean("tag_music_off", true));
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The next workout keeps both off: nothing is said, and the ready countdown still runs.
        activity = start("9", "5");
        page = page(activity);
        // The second workout reads the stored switches, so the sound button starts unselected and
        // the TTS shadow records nothing spoken during ready.
        assertFalse(page.getView().findViewById(R.id.soundOff).isSelected());
        ready(page);
        assertNull(shadowOf(page.tts).getLastSpokenText());
        assertEquals(View.GONE, page.getView().findViewById(R.id.readyText).getVisibility());
    }

    @Test
    public void previewShowsTheExerciseAndHoldsTheWorkoutUntilClosed() {
        PlayingFemActivity_91p activity = start("10", "5");
        ExerciseFragment page = page(activity);
        click(page, R.id.actionInfoImage);
        ExerciseVideoFragment preview = (ExerciseVideoFragment) activity.getSupportFragmentManager().findFragmentByTag("privew");
        // The preview is found by the tag "privew" as the code spells it, and it shows the
        // exercise name in upper case.
        assertEquals(activity.getString(R.string.fitness_name_10).toUpperCase(), preview.nameView.getText().toString());
        assertTrue(activity.isPaused());

        preview.backIcon.performClick();
        // Idling runs whatever closing posted to the main looper before the test checks that the
        // preview is gone and the workout is running.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("privew"));
        assertFalse(activity.isPaused());
    }
}
