package com.norvavel.gol.support;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers: the day keys stored with the history, the current week and month names.
 */
public class DateUtils {

    public static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    public static final String[] monthNames = MONTHS;

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** The day key stored with each history row, such as "2026-03-09". */
    public static String formatYmd(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** The date as the weight dialog shows and reads it: year-month-day, such as "2026-3-9". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-M-d", Locale.US).format(new Date(millis));
    }

    /** The number of the local day since 1970, so that consecutive days differ by one. */
    public static String formatDayNumber(long millis) {
        long local = millis + TimeZone.getDefault().getOffset(millis);
        return String.valueOf(Math.floorDiv(local, DAY_MILLIS));
    }

    /** Reads a shown duration ("mm:ss" or "hh:mm:ss") back into milliseconds; 0 if unreadable. */
    public static long parseDurationMillis(String duration) {
        if (duration == null) {
            return 0;
        }
        long seconds = 0;
        try {
            for (String part : duration.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000;
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /** The month of the date, 1 for January. */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /** The seven days of the current week, Monday first. */
    public static List<ScheduleItem> getScheduleItems() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        List<ScheduleItem> items = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ScheduleItem item = new ScheduleItem();
            item.setDateString(formatYmd(calendar.getTimeInMillis()));
            item.setTitle(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            items.add(item);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }
}
