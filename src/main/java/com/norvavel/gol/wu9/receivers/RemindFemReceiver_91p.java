package com.norvavel.gol.wu9.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvavel.gol.JSMainActivity;
import com.norvavel.gol.support.ClockDbHelper;
import com.norvavel.gol.support.ClockRecord;
import com.norvavel.gol.support.NotificationHelper2;
import com.norvavel.gol.support.TextCounter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Registered by RemindFemService_91p for the time tick: when a reminder that is on is set for this
 * minute on today's weekday, posts the reminder notification, which opens the main screen.
 */
public class RemindFemReceiver_91p extends BroadcastReceiver {

    public static final String[] WEEK_DAYS = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar now = Calendar.getInstance();
        for (ClockRecord record : ClockDbHelper.getInstance(context).loadAll()) {
            if (isDue(record, now)) {
                NotificationHelper2.showNotification(context, TextCounter.createPendingIntent(context, JSMainActivity.class));
                return;
            }
        }
    }

    /**
     * Whether the reminder is on, set for this hour and minute, and repeats on this weekday.
     */
    public static boolean isDue(ClockRecord record, Calendar now) {
        String time = String.format(Locale.US, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        return record.isEnabled() && time.equals(record.getClockTime())
                && Arrays.asList(record.getWeekDays()).contains(WEEK_DAYS[now.get(Calendar.DAY_OF_WEEK) - 1]);
    }
}
