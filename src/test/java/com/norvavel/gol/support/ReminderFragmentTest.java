/*
 * Works the reminder page of JSMainActivity end to end through Robolectric. A reminder is added
 * with the time picker and the repeat dialog, then switched off, retimed, given another weekday
 * and deleted. Each step is checked both in the rows stored by ClockDbHelper and in the first row
 * of the RecyclerView. The helpers pick a time in the latest dialog and force the list to lay out
 * at a fixed size. A second test checks that the add picker follows the system 12 or 24 hour
 * setting.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.JSMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderFragmentTest {

    @Before
    public void freshDatabase() {
        // Clearing the cached DatabaseHelper makes each test open a new database, so reminders
        // from an earlier test do not show.
        DatabaseHelper.instance = null;
    }

    @Test
    public void addSwitchOffRetimeAndDeleteOnTheReminderPage() {
        JSMainActivity activity = Robolectric.buildActivity(JSMainActivity.class).setup().get();
        // Page 3 of the pager is the reminder page, and idling lets the pager attach it before
        // reminderPage is read.
        activity.viewPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        ReminderFragment page = activity.reminderPage;
        RecyclerView list = page.getView().findViewById(R.id.reminderRecycleView);

        page.getView().findViewById(R.id.addText).performClick();
        pickTime(7, 30);
        RepeatDialog repeat = (RepeatDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) repeat.findViewById(R.id.monCheck)).setChecked(true);
        ((CheckBox) repeat.findViewById(R.id.wedCheck)).setChecked(true);
        repeat.findViewById(R.id.btnSave).performClick();
        List<ClockRecord> stored = ClockDbHelper.getInstance(activity).loadAll();
        assertEquals(1, stored.size());
        assertEquals("07:30", stored.get(0).getClockTime());
        // The stored repeat keeps a comma after every day, while the row shows the days without
        // the trailing one.
        assertEquals("MON,WED,", stored.get(0).repeat);
        assertEquals("07:30", rowText(list, R.id.timeText));
        assertEquals("MON,WED", rowText(list, R.id.weekText));

        row(list).findViewById(R.id.switchOff).performClick();
        // Idling for one second runs any tasks posted with a delay up to then, before the stored
        // flag and the switch state are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ClockDbHelper.getInstance(activity).loadAll().get(0).isEnabled());
        assertFalse(row(list).findViewById(R.id.switchOff).isSelected());

        row(list).findViewById(R.id.timeText).performClick();
        pickTime(8, 0);
        assertEquals("08:00", ClockDbHelper.getInstance(activity).loadAll().get(0).getClockTime());
        assertEquals("08:00", rowText(list, R.id.timeText));

        row(list).findViewById(R.id.repeatText).performClick();
        repeat = (RepeatDialog) ShadowDialog.getLatestDialog();
        assertTrue(repeat.monBox.isChecked() && repeat.wedBox.isChecked());
        assertFalse(repeat.friBox.isChecked());
        repeat.friBox.setChecked(true);
        repeat.saveButton.performClick();
        assertEquals("MON,WED,FRI,", ClockDbHelper.getInstance(activity).loadAll().get(0).repeat);

        row(list).findViewById(R.id.deleteImage).performClick();
        layout(list);
        assertTrue(ClockDbHelper.getInstance(activity).loadAll().isEmpty());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void addPickerFollowsTheTwelveHourClockSetting() {
        JSMainActivity activity = Robolectric.buildActivity(JSMainActivity.class).setup().get();
        // The setting is written before the page opens the picker, and "12" must make the picker
        // use the 12 hour view.
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
        activity.viewPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        activity.reminderPage.getView().findViewById(R.id.addText).performClick();
        assertFalse(shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getIs24HourView());
    }

    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list) {
        layout(list);
        return list.getChildAt(0);
    }

    private static String rowText(RecyclerView list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }

    /**
     * Idles first so pending adapter updates run, then measures and lays out at 1080 by 1920 px,
     * because the RecyclerView creates its child rows only during layout.
     */
    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
