/*
 * Drives the workout preview screen the way the 30-day plan opens it, with a day of two exercises,
 * "2" and "7". It checks that a listed exercise's row shows its name and length and opens a detail
 * dialog. It also checks that the start button launches the player for a result and that the
 * returned result closes the preview. One activity carries the whole flow, and its main looper is
 * idled after each step that posts work.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.ActionData;
import com.norvavel.gol.support.ItemDetailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayListFemActivity_91pTest {

    @Test
    public void listsTheDayShowsAnExerciseAndStartsThePlayer() {
        // Each exercise lasts 30 seconds, so every row is expected to read "30 SEC".
        ActionData day = new ActionData();
        day.pid = "abs_workout_1";
        for (String id : new String[]{"2", "7"}) {
            ActionData.PlayItem item = new ActionData.PlayItem();
            item.actionId = id;
            item.duration = 30;
            day.playItems.add(item);
        }
        // Started as the 30-day plan's start button starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayListFemActivity_91p.class)
                .putExtra("seven_four_info", day).putExtra("type_name", "abs_workout")
                .putExtra("is7x4", true).putExtra("day", 1).putExtra("week", 1);
        PlayListFemActivity_91p activity = Robolectric.buildActivity(PlayListFemActivity_91p.class, intent).setup().get();
        // Runs the work queued while the activity started up, so the list rows exist before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.privewList);
        // Position 2 is expected to hold the second item, "7", so one row comes before the
        // exercises.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(activity.getString(R.string.female_name_7), ((TextView) row.findViewById(R.id.exerciseName)).getText().toString());
        assertEquals("30 SEC", ((TextView) row.findViewById(R.id.totalTime)).getText().toString());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog shows the fitness_name string upper-cased, while the row uses female_name.
        ItemDetailDialog dialog = (ItemDetailDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.fitness_name_7).toUpperCase(),
                ((TextView) dialog.findViewById(R.id.exerciseName)).getText().toString());
        // Dismissing the dialog lets the start button's click reach the activity.
        dialog.dismiss();

        activity.findViewById(R.id.startBtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlayingFemActivity_91p.class.getName(), started.intent.getComponent().getClassName());
        // The player is started for a result with request code 200, and the preview waits for that
        // result.
        assertEquals(200, started.requestCode);
        List<?> actions = (List<?>) started.intent.getSerializableExtra("actions");
        assertEquals(2, actions.size());
        // The items are passed on in the day's order.
        assertEquals("2", ((ActionData.PlayItem) actions.get(0)).getId());

        // The finished workout comes back through the preview, which hands 201 on to the plan.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        // Receiving the player's OK result makes the preview finish with 201 of its own.
        assertTrue(activity.isFinishing());
        assertEquals(201, shadowOf(activity).getResultCode());
    }
}
