/*
 * Opens PlayDetailFemActivity_91p for the exercise with action id 5. It checks that the name, in
 * upper case, appears in both the heading and the top title, and that the description is shown. It
 * also checks that the video view points at the raw resource motion_5 of this package and that the
 * back icon finishes the activity.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.ActionData;
import com.norvavel.gol.support.VideoTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayDetailFemActivity_91pTest {

    @Test
    public void showsTheExerciseAndItsVideoAndCloses() {
        ActionData.PlayItem item = new ActionData.PlayItem();
        // The test expects the action id to pick resources by suffix: fitness_name_5,
        // fitness_desc_5 and motion_5.
        item.actionId = "5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayDetailFemActivity_91p.class)
                .putExtra("actionInfo", item);
        ActivityController<PlayDetailFemActivity_91p> controller =
                Robolectric.buildActivity(PlayDetailFemActivity_91p.class, intent).setup();
        PlayDetailFemActivity_91p activity = controller.get();

        // Both the heading and the top title are expected to show the name in upper case.
        String name = activity.getString(R.string.fitness_name_5).toUpperCase();
        assertEquals(name, ((TextView) activity.findViewById(R.id.exerciseName)).getText().toString());
        assertEquals(name, ((TextView) activity.findViewById(R.id.topTitle)).getText().toString());
        assertEquals(activity.getString(R.string.fitness_desc_5),
                ((TextView) activity.findViewById(R.id.exerciseDesc)).getText().toString());
        VideoTextureView video = activity.findViewById(R.id.quickVideoView);
        // The URI is compared in android.resource form: the package name, then raw, then the file
        // name.
        assertEquals(Uri.parse("android.resource://" + activity.getPackageName() + "/raw/motion_5"), video.videoUri);

        activity.findViewById(R.id.iconBack).performClick();
        // Idling runs any work the back click posted before the finish state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
