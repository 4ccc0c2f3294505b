package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarHelperTest {

    @Before
    public void setUp() {
        freshDatabase();
    }

    /** Robolectric keeps static fields from test to test: drop the database of an earlier one. */
    public static void freshDatabase() {
        DatabaseHelper.instance = null;
        HistoryDatabase.instance = null;
        CalendarHelper.holidays = null;
        CalendarHelper.monthCache.clear();
    }

    /** {year, month as the pager asks for it, weekday offset of the 1st, days, shown year, shown month} */
    private static final int[][] MONTHS = {
            {2026, 2, 0, 28, 2026, 2},   // starts on a Sunday: no leading days
            {2024, 2, 4, 29, 2024, 2},   // leap February, starts on a Thursday
            {2026, 8, 6, 31, 2026, 8},   // starts on a Saturday: six leading days
            {2026, 0, 1, 31, 2025, 12},  // month 0 is December of the year before
            {2026, 13, 5, 31, 2027, 1},  // month 13 is January of the next year
    };

    @Test
    public void monthGridStartsOnItsWeekdayAndHoldsItsDays() {
        for (int[] m : MONTHS) {
            List<CalendarDay> grid = CalendarHelper.buildMonth(m[0], m[1]);
            String which = m[0] + "-" + m[1];
            assertEquals(which, 42, grid.size());
            int leading = 0;
            int inMonth = 0;
            for (CalendarDay day : grid) {
                leading += day.monthOffset == -1 ? 1 : 0;
                inMonth += day.monthOffset == 0 ? 1 : 0;
            }
            assertEquals(which, m[2], leading);
            assertEquals(which, m[3], inMonth);
            CalendarDay first = grid.get(leading);
            assertEquals(which, m[4] * 100 + m[5], first.year * 100 + first.month);
            assertEquals(which, 1, first.day);
            assertEquals(which, m[3], grid.get(leading + m[3] - 1).day);
            assertEquals(which, 1, grid.get(leading + m[3]).day);
        }
    }
}
