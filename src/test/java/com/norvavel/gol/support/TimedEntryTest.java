/*
 * Checks that TimedEntry's natural order, reversed, sorts history days newest first across years
 * and months, and across days far apart in one month.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TimedEntryTest {

    private static TimedEntry entry(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Each entry is set to noon to keep it away from midnight, and the month is shifted by one
        // because Calendar months are 0-based.
        cal.set(year, month - 1, day, 12, 0, 0);
        TimedEntry entry = new TimedEntry();
        entry.setTimeMillis(cal.getTimeInMillis());
        return entry;
    }

    @Test
    public void historyDaysSortNewestFirstEvenWeeksApartInOneMonth() {
        TimedEntry march1 = entry(2026, 3, 1);
        TimedEntry march30 = entry(2026, 3, 30);
        TimedEntry february = entry(2026, 2, 27);
        TimedEntry lastYear = entry(2025, 12, 31);
        List<TimedEntry> entries = new ArrayList<>(Arrays.asList(march1, lastYear, march30, february));
        Collections.sort(entries, Collections.<TimedEntry>reverseOrder());
        assertEquals(Arrays.asList(march30, march1, february, lastYear), entries);
    }
}
