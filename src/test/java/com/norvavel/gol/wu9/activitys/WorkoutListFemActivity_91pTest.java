/*
 * Covers the workout history screen over a fresh history database, with workouts saved on chosen
 * days. One case checks that the calendar marks those days and pages between months with a
 * matching title, and that a tapped day becomes the selected one. It also checks that the list
 * shows the workouts newest first, and that folding the calendar keeps only the selected day's
 * week row above the list. The helpers build the dates, write the rows, find a day's cell on a
 * month page and idle the looper for 500 ms so that delayed work runs. Another case checks that
 * back still closes the screen while a fragment is attached.
 */
package com.norvavel.gol.wu9.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.AdapterHost;
import com.norvavel.gol.support.CalendarHelperTest;
import com.norvavel.gol.support.DateUtils;
import com.norvavel.gol.support.HistoryDatabase;
import com.norvavel.gol.widget.calendar.CalendarDateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;

/**
 * A fixed screen size keeps the measured row heights and widths the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class WorkoutListFemActivity_91pTest {

    @Before
    public void setUp() {
        // Each case starts from an empty history.
        CalendarHelperTest.freshDatabase();
    }

    /**
     * Noon on a day of the month, monthsBack months from now. day(1, 10) is noon on the 10th of
     * last month.
     */
    private static Calendar day(int monthsBack, int day) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -monthsBack);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, 12);
        return cal;
    }

    /**
     * totalTime is in milliseconds, so min = 10 gives 600000. cos_index counts from 0, and the
     * list shows it plus one, as in "Day3" for 2.
     */
    private static void saveWorkout(Calendar when, String type, int kcal, int min, int dayIndex) {
        ContentValues values = new ContentValues();
        values.put("dateId", when.getTimeInMillis());
        values.put("totalTime", min * 60000L);
        values.put("typeName", type);
        values.put("ymdId", DateUtils.formatYmd(when.getTimeInMillis()));
        values.put("kcal", kcal);
        values.put("min", min);
        values.put("cos_index", dayIndex);
        HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).insertHistory(values);
    }

    private static void idle() {
        // Advances the looper clock by 500 ms, so that posted and delayed work, such as paging and
        // folding, completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Position on the page of the given day of the page's own month. */
    private static int cellOf(AdapterHost page, int day) {
        // Cells with a nonzero monthOffset are neighbour-month days shown on the page, so they are
        // skipped. The loop has no bound, and a day that is missing ends in an out-of-range get.
        for (int i = 0; ; i++) {
            if (page.days.get(i).monthOffset == 0 && page.days.get(i).day == day) {
                return i;
            }
        }
    }

    private static boolean marked(AdapterHost page, int day) {
        // A day counts as marked when its cell's calendarMark view is visible.
        return page.getChildAt(cellOf(page, day)).findViewById(R.id.calendarMark).getVisibility() == View.VISIBLE;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void backLeavesTheScreenWhileAFragmentIsAttached() {
        // Even with a fragment added outside the back stack, back finishes the activity.
        WorkoutListFemActivity_91p activity = Robolectric.buildActivity(WorkoutListFemActivity_91p.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), "plain").commitNow();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void calendarMarksWorkoutDaysPagesMonthsAndListsWorkouts() {
        // Two workouts fall in this month, on the 1st and 2nd, and one on the 10th of last month.
        saveWorkout(day(0, 1), "full_body", 30, 10, 2);
        saveWorkout(day(0, 2), "abs_workout", 20, 7, 0);
        saveWorkout(day(1, 10), "gluteus_workout", 15, 5, 4);
        WorkoutListFemActivity_91p activity = Robolectric.buildActivity(WorkoutListFemActivity_91p.class).setup().get();
        idle();
        CalendarDateView calendar = activity.findViewById(R.id.dateView);
        TextView title = activity.findViewById(R.id.dayText);
        // The title is the month name from DateUtils.MONTHS, then ", " and the year.
        String thisMonth = DateUtils.MONTHS[day(0, 1).get(Calendar.MONTH)] + ", " + day(0, 1).get(Calendar.YEAR);
        assertEquals(thisMonth, title.getText().toString());

        AdapterHost page = calendar.pageViews.get(calendar.getCurrentPosition());
        assertTrue(marked(page, 1));
        assertTrue(marked(page, 2));
        assertFalse(marked(page, 3));
        // The 10th has a workout only last month, so it is unmarked on this page.
        assertFalse(marked(page, 10));

        // The left icon pages back one month, and the title and marks follow.
        activity.findViewById(R.id.iconLeft).performClick();
        idle();
        Calendar last = day(1, 10);
        assertEquals(DateUtils.MONTHS[last.get(Calendar.MONTH)] + ", " + last.get(Calendar.YEAR), title.getText().toString());
        AdapterHost lastPage = calendar.pageViews.get(calendar.getCurrentPosition());
        assertTrue(marked(lastPage, 10));
        // The 1st of last month has no workout.
        assertFalse(marked(lastPage, 1));

        activity.findViewById(R.id.iconRight).performClick();
        idle();
        assertEquals(thisMonth, title.getText().toString());
        page = calendar.pageViews.get(calendar.getCurrentPosition());
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Today starts selected. other is a different day of this month, the 1st, or the 2nd when
        // today is the 1st.
        int other = today == 1 ? 2 : 1;
        assertTrue(page.getChildAt(cellOf(page, today)).isSelected());
        page.getChildAt(cellOf(page, other)).performClick();
        assertTrue(page.getChildAt(cellOf(page, other)).isSelected());
        // Tapping a cell moves the selection, so only one day is selected at a time.
        assertFalse(page.getChildAt(cellOf(page, today)).isSelected());

        // Newest day first: the 2nd, then the 1st, then last month's day.
        RecyclerView list = activity.findViewById(R.id.historyRecycleView);
        View first = list.getChildAt(0);
        assertEquals(list.getWidth(), first.getWidth());
        // The list holds all three workouts, last month's included.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("20 Kcal", text(first, R.id.totalKcalText));
        assertEquals("7min", text(first, R.id.totalMinText));
        assertEquals("ABS WORKOUT - Day1", text(first, R.id.projectNameText));
        View second = list.getChildAt(1);
        // The second row puts its numbers in different views, kcalTime and exerciseTime, and
        // writes "10 min" with a space.
        assertEquals("FULL BODY - Day3", text(second, R.id.projectNameText));
        assertEquals("30 Kcal", text(second, R.id.kcalTime));
        assertEquals("10 min", text(second, R.id.exerciseTime));

        // Folding leaves only the selected day's row above the list; unfolding shows the month.
        View content = (View) activity.findViewById(R.id.downBtn).getParent();
        int row = calendar.getItemHeight();
        // Unfolded, the list content sits below six week rows.
        assertEquals(6 * row, content.getTop());
        activity.findViewById(R.id.downBtn).performClick();
        idle();
        assertEquals(row, content.getTop());
        // Folded, the content moves up to one row, and the calendar shifts up by the selected
        // cell's week. Cell 9 is week 9 / 7 = 1, which gives a top of -row.
        assertEquals(-(cellOf(page, other) / 7) * row, calendar.getTop());
        activity.findViewById(R.id.downBtn).performClick();
        idle();
        assertEquals(6 * row, content.getTop());
        // Unfolding brings back the six rows and the calendar's top of 0.
        assertEquals(0, calendar.getTop());
    }
}
