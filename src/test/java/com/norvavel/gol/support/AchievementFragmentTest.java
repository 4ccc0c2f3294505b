/*
 * Robolectric tests of the achievements screen and the badge data behind it. Each test first
 * clears the two database singletons, seeds the badges through AchievementRepository.load and
 * marks one badge complete by writing the isComplate column directly. The first test hosts the
 * fragment in a plain FragmentActivity and checks the group headers, a badge's text and color, the
 * stored flags and the icons. The second checks that a second load keeps the stored data instead
 * of seeding again.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AchievementFragmentTest {

    @Before
    public void freshDatabase() {
        // Dropping the cached instances makes getInstance build new helpers in each test instead
        // of reusing those from an earlier test.
        DatabaseHelper.instance = null;
        AchievementDatabase.instance = null;
    }

    private static Achievement find(List<Achievement> list, int typeIndex) {
        for (Achievement a : list) {
            if (a.getTypeIndex() == typeIndex) return a;
        }
        // A missing type index fails the test with the index in the message rather than returning
        // null.
        throw new AssertionError("no badge " + typeIndex);
    }

    @Test
    public void showsTheThreeGroupsAndAnimatesANewBadgeOnce() {
        new AchievementRepository(RuntimeEnvironment.getApplication()).load();
        ContentValues earned = new ContentValues();
        earned.put("isComplate", true);
        // Marks badge 10003 complete before the fragment exists, so the screen first sees it as
        // newly earned.
        AchievementDatabase.getInstance(RuntimeEnvironment.getApplication()).updateByTypeIndex(earned, 10003);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        AchievementFragment fragment = new AchievementFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // One second of looper time lets the badge animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // One icon view per badge, 27 in all across the three groups.
        assertEquals(27, fragment.iconViews.size());
        LinearLayout group1 = fragment.rootView.findViewById(R.id.layout1);
        assertEquals("Consecutive days", ((TextView) group1.findViewById(R.id.topTitle)).getText().toString());
        // Only badge 10003 is complete, so the first group counts 1 of its 9 and the third group
        // below counts 0.
        assertEquals("1/9 badges achieved", ((TextView) group1.findViewById(R.id.topSubTitle)).getText().toString());
        TextView badge = group1.findViewById(R.id.achievementText2);
        assertEquals("3 consecutive days", badge.getText().toString());
        assertEquals(0xFFF12122, badge.getCurrentTextColor());
        assertEquals("0/9 badges achieved", ((TextView) fragment.rootView.findViewById(R.id.layout3)
                .findViewById(R.id.topSubTitle)).getText().toString());

        List<Achievement> stored = AchievementDatabase.getInstance(RuntimeEnvironment.getApplication()).loadAchievements();
        // Read back from the database after showing: the earned badge is now stored as finished,
        // and the locked one is not.
        assertTrue(find(stored, 10003).isFinished());
        assertFalse(find(stored, 10001).isFinished());
        assertEquals(R.mipmap.finish_badge_streak, shadowOf(fragment.iconViews.get(10003).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.finish_badge_locked, shadowOf(fragment.iconViews.get(10001).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void seedsTheBadgesOnlyOnce() {
        AchievementRepository repository = new AchievementRepository(RuntimeEnvironment.getApplication());
        repository.load();
        ContentValues earned = new ContentValues();
        earned.put("isComplate", true);
        AchievementDatabase.getInstance(RuntimeEnvironment.getApplication()).updateByTypeIndex(earned, 20030);
        // The second load runs against a database that already holds the badges and the change
        // just written.
        repository.load();

        List<Achievement> achievements = repository.getAchievements();
        assertEquals(27, achievements.size());
        // The completion written between the loads survives, so the second load did not seed over
        // it.
        assertTrue(find(achievements, 20030).isCompleted());
        assertEquals(30, find(achievements, 20030).getTarget());
        assertEquals(30000, find(achievements, 30500).getCategory());
    }
}
