/*
 * Binds rows of PreviewAdapter over a header item followed by two exercises, ids 3 and 7, of 30
 * and 45 seconds, and checks what each row shows. A fresh adapter is made before every test with a
 * workout day, a key and a count of 3. Tests then add a selection listener or turn details on
 * before binding, because bind() makes a new holder and reads the adapter's current settings.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActionData.PlayItem> items = new ArrayList<>();
    private PreviewAdapter adapter;

    @Before
    public void setUp() {
        ActionData.PlayItem header = new ActionData.PlayItem();
        header.setHeader(true);
        items.add(header);
        items.add(item("3", 30));
        items.add(item("7", 45));
        ActionData day = new ActionData();
        adapter = new PreviewAdapter(items, context);
        adapter.setWorkout(day);
        adapter.setKey("abs_workout");
        adapter.setCount(3);
    }

    private static ActionData.PlayItem item(String id, int seconds) {
        ActionData.PlayItem item = new ActionData.PlayItem();
        item.actionId = id;
        item.duration = seconds;
        return item;
    }

    /**
     * Creates a fresh holder on every call, so a test that checks recycling binds the same holder
     * again itself.
     */
    private PreviewAdapter.PreviewViewHolder bind(int position) {
        PreviewAdapter.PreviewViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void exerciseRowShowsNameAndSecondsAndReportsItsPosition() {
        final int[] selected = {-1};
        adapter.setListener(new PreviewAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                selected[0] = position;
            }
        });
        PreviewAdapter.PreviewViewHolder holder = bind(2);
        assertEquals(View.VISIBLE, holder.getItemLayout().getVisibility());
        assertEquals(View.GONE, holder.getBgImageLayout().getVisibility());
        // Position 2 is exercise id 7 with 45 seconds, so the row shows that exercise's display
        // name and its seconds with the SEC suffix.
        assertEquals("Plank", holder.getExerciseName().getText().toString());
        assertEquals("45 SEC", holder.getTotalTime().getText().toString());
        holder.itemView.performClick();
        assertEquals(2, selected[0]);
    }

    @Test
    public void headerOfThePlanDayCountsExercisesAndShowsTheWeek() {
        adapter.setShowDetails(true);
        PreviewAdapter.PreviewViewHolder holder = bind(0);
        assertEquals(View.GONE, holder.getItemLayout().getVisibility());
        assertEquals(View.VISIBLE, holder.getWorkoutsLayout().getVisibility());
        assertEquals(View.GONE, holder.getActionsLayout().getVisibility());
        // The header counts the two exercise items but not itself, and it shows the count of 3
        // given by setCount as the week.
        assertEquals("2", holder.getWorkoutsNumber().getText().toString());
        assertEquals("3", holder.getWeekNumber().getText().toString());
    }

    @Test
    public void aRowRecycledAsTheHeaderNoLongerOpensItsExercise() {
        final int[] selected = {-1};
        adapter.setListener(new PreviewAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                selected[0] = position;
            }
        });
        adapter.setShowDetails(true);
        PreviewAdapter.PreviewViewHolder holder = bind(2);
        // A holder first bound as an exercise row is rebound to the header position and must lose
        // its click action, so the listener still holds -1 after the click.
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertEquals(-1, selected[0]);
    }
}
