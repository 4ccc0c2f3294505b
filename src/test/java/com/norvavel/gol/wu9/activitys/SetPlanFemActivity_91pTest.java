/*
 * Opens the plan settings screen, which shows 4 days when nothing is stored. It turns the dialog's
 * wheel to 5 and checks the label, the value saved under "tag_total_plans_workouts" and a fresh
 * screen showing it again.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.Prefs;
import com.norvavel.gol.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetPlanFemActivity_91pTest {

    @Test
    public void pickingFiveOnTheWheelAndSavingStoresIt() {
        SetPlanFemActivity_91p activity = Robolectric.buildActivity(SetPlanFemActivity_91p.class).setup().get();
        assertEquals("4 days", ((TextView) activity.findViewById(R.id.textDays)).getText().toString());

        activity.findViewById(R.id.daysLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wheelView);
        // Scrolling four item heights selects the fifth entry, read back as "5 days".
        wheel.scrollTo(0, 4 * wheel.itemHeight);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's save only changes the label; the value is stored by the screen's saveBtn.
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("5 days", ((TextView) activity.findViewById(R.id.textDays)).getText().toString());

        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(5, Prefs.getInstance().getInt("tag_total_plans_workouts", 4));
        // A new activity must read the stored 5 back, not the default.
        SetPlanFemActivity_91p again = Robolectric.buildActivity(SetPlanFemActivity_91p.class).setup().get();
        assertEquals("5 days", ((TextView) again.findViewById(R.id.textDays)).getText().toString());
    }
}
