/*
 * Drives the reminder list screen through adding a reminder with the time picker and repeat
 * dialog, switching it off, changing its time and deleting it. Each change is checked both in the
 * ClockDbHelper store and in the first row of the RecyclerView. A second test seeds a row before
 * launch and checks that the row fills the list width. The helpers pick a time in the newest
 * TimePickerDialog, read the stored reminders, and force a layout at 1080 by 1920 so the list has
 * child views to read.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.ClockDbHelper;
import com.norvavel.gol.support.ClockRecord;
import com.norvavel.gol.support.ClockTableContract;
import com.norvavel.gol.support.DatabaseHelper;
import com.norvavel.gol.support.RepeatDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotifyFemActivity_91pTest {

    @Before
    public void freshDatabase() {
        // Clearing this singleton lets getInstance open a database for this test's application.
        DatabaseHelper.instance = null;
    }

    @Test
    public void addSwitchOffRetimeAndDeleteAReminder() {
        NotifyFemActivity_91p activity = Robolectric.buildActivity(NotifyFemActivity_91p.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.reminderRecycleView);
        View bar = activity.findViewById(R.id.topbar);
        // The top bar must carry top padding, and the title must start exactly at that padding.
        assertTrue(bar.getPaddingTop() > 0);
        assertEquals(bar.getPaddingTop(), activity.findViewById(R.id.topTitle).getTop());

        // Adding opens the time picker first and, once a time is picked, the repeat dialog.
        activity.findViewById(R.id.addText).performClick();
        pickTime(7, 30);
        RepeatDialog repeat = (RepeatDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) repeat.findViewById(R.id.monCheck)).setChecked(true);
        ((CheckBox) repeat.findViewById(R.id.wedCheck)).setChecked(true);
        repeat.findViewById(R.id.btnSave).performClick();
        List<ClockRecord> stored = reminders(activity);
        assertEquals(1, stored.size());
        assertEquals("07:30", stored.get(0).getClockTime());
        // The stored repeat text ends each day with a comma; the row shows the days without the
        // final one.
        assertEquals("MON,WED,", stored.get(0).repeat);
        assertTrue(stored.get(0).isEnabled());
        assertEquals("07:30", rowText(list, R.id.timeText));
        assertEquals("MON,WED", rowText(list, R.id.weekText));

        row(list).findViewById(R.id.switchOff).performClick();
        // A second of looper time lets any delayed save run before the store is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(reminders(activity).get(0).isEnabled());
        assertFalse(row(list).findViewById(R.id.switchOff).isSelected());

        row(list).findViewById(R.id.timeText).performClick();
        pickTime(8, 0);
        assertEquals("08:00", reminders(activity).get(0).getClockTime());
        assertEquals("08:00", rowText(list, R.id.timeText));

        row(list).findViewById(R.id.deleteImage).performClick();
        // Laying out again after the delete lets the list drop the removed row's view.
        layout(list);
        assertTrue(reminders(activity).isEmpty());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void aStoredReminderRowSpansTheListWidth() {
        ContentValues values = new ContentValues();
        values.put(ClockTableContract.COLUMN_TIME, "07:30");
        values.put(ClockTableContract.COLUMN_REPEAT, "MON,");
        ClockDbHelper.getInstance(RuntimeEnvironment.getApplication()).insertRecord(values);
        NotifyFemActivity_91p activity = Robolectric.buildActivity(NotifyFemActivity_91p.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.reminderRecycleView);
        assertEquals("07:30", rowText(list, R.id.timeText));
        // A row as wide as the list shows the item layout was given the list's width.
        assertEquals(list.getWidth(), row(list).getWidth());
    }

    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The positive button delivers the picked time to the listener, and idling runs what that
        // posts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<ClockRecord> reminders(NotifyFemActivity_91p activity) {
        return ClockDbHelper.getInstance(activity).loadAll();
    }

    private static View row(RecyclerView list) {
        // The list is laid out first, so this returns the current first child, or null when the
        // list is empty.
        layout(list);
        return list.getChildAt(0);
    }

    private static String rowText(RecyclerView list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 1080 by 1920 specs give the list a size, so it creates views for its items without
        // a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
