/*
 * Checks that HistoryAdapter rebuilds a day card's workout rows on each bind. One holder is bound
 * first to a day with three workouts and then to a day with one, and it must end with exactly one
 * child, so rows from the earlier day are removed rather than kept.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryAdapterTest {

    /**
     * Builds a day entry holding the given number of workouts, all with the same name, since only
     * the count matters.
     */
    private static TimedEntry dayWith(int workouts) {
        TimedEntry entry = new TimedEntry();
        for (int i = 0; i < workouts; i++) {
            StateHolder workout = new StateHolder();
            workout.setName("full_body");
            entry.addEntry(workout);
        }
        return entry;
    }

    @Test
    public void recycledDayCardShowsOnlyItsOwnWorkouts() {
        HistoryAdapter adapter = new HistoryAdapter(Arrays.asList(dayWith(3), dayWith(1)), RuntimeEnvironment.getApplication());
        HistoryAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(3, holder.itemLayout.getChildCount());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(1, holder.itemLayout.getChildCount());
    }
}
