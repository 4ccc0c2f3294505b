/*
 * Checks the reminder receiver against clocks stored in the clock database. A time tick posts
 * nothing for a clock that is off today or set only for another day, and posts one notification
 * opening JSMainActivity once an enabled everyday clock matches the current minute. isDue is also
 * checked directly: a clock is due only at its exact HH:mm on a listed weekday.
 */
package com.norvavel.gol.wu9.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norvavel.gol.JSMainActivity;
import com.norvavel.gol.support.ClockDbHelper;
import com.norvavel.gol.support.ClockRecord;
import com.norvavel.gol.support.ClockTableContract;
import com.norvavel.gol.support.DatabaseHelper;
import com.norvavel.gol.wu9.services.RemindFemService_91p;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindFemReceiver_91pTest {

    @Before
    public void freshDatabase() {
        // Drops the database singleton so each case starts from a new database.
        DatabaseHelper.instance = null;
    }

    @Test
    public void timeTickPostsOneNotificationThatOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Near the end of a minute it waits 3 s, so the HH:mm read below does not roll over before
        // the ticks are handled.
        if (Calendar.getInstance().get(Calendar.SECOND) >= 58) {
            Thread.sleep(3000);
        }
        Calendar now = Calendar.getInstance();
        // Zero-padded 24-hour time, as in "07:05".
        String time = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        String today = RemindFemReceiver_91p.WEEK_DAYS[now.get(Calendar.DAY_OF_WEEK) - 1];
        // DAY_OF_WEEK runs from 1 for Sunday, so today is at index - 1 and index % 7 gives
        // tomorrow; Saturday, 7, wraps to 0.
        String otherDay = RemindFemReceiver_91p.WEEK_DAYS[now.get(Calendar.DAY_OF_WEEK) % 7];
        insert(app, time, today + ",", false);
        // Today's clock is off and the enabled one is for another day, so the first tick must post
        // nothing.
        insert(app, time, otherDay + ",", true);
        // The service is created before any tick is sent.
        Robolectric.buildService(RemindFemService_91p.class).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // An enabled clock for every day at this minute makes the second tick post exactly one
        // notification.
        insert(app, time, "SUN,MON,TUE,WED,THU,FRI,SAT", true);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(JSMainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void dueOnlyAtItsMinuteOnItsWeekdays() {
        // A Saturday at 07:30.
        Calendar saturday = Calendar.getInstance();
        saturday.set(2026, Calendar.DECEMBER, 19, 7, 30);
        assertTrue(RemindFemReceiver_91p.isDue(new ClockRecord(1, "07:30", "SAT", true), saturday));
        // The day list may end in a comma, and a list without SAT does not match.
        assertFalse(RemindFemReceiver_91p.isDue(new ClockRecord(1, "07:30", "SUN,FRI,", true), saturday));
        assertFalse(RemindFemReceiver_91p.isDue(new ClockRecord(1, "07:31", "SAT", true), saturday));
        // Times are 24-hour, so 19:30 does not match 07:30.
        assertFalse(RemindFemReceiver_91p.isDue(new ClockRecord(1, "19:30", "SAT", true), saturday));
        // An empty day list never makes a clock due.
        assertFalse(RemindFemReceiver_91p.isDue(new ClockRecord(1, "07:30", "", true), saturday));
        Calendar sunday = Calendar.getInstance();
        sunday.set(2026, Calendar.DECEMBER, 20, 7, 5);
        // A Sunday at 07:05 matches "07:05" with SUN at the head of "SUN,MON,".
        assertTrue(RemindFemReceiver_91p.isDue(new ClockRecord(1, "07:05", "SUN,MON,", true), sunday));
    }

    /**
     * Writes one clock row through the ClockDbHelper singleton: a time, comma-separated days and
     * an enabled flag.
     */
    private static void insert(Context context, String time, String days, boolean on) {
        ContentValues values = new ContentValues();
        values.put(ClockTableContract.COLUMN_TIME, time);
        values.put(ClockTableContract.COLUMN_REPEAT, days);
        values.put(ClockTableContract.COLUMN_ENABLED, on);
        ClockDbHelper.getInstance(context).insertRecord(values);
    }
}
