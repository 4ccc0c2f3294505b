package com.norvavel.gol.support;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The achievements of the achievement page. load() writes the badge rows the first time, when the
 * table is empty: nine badges in each group, with the milestones the finish screen awards.
 */
public class AchievementRepository extends ActionCollection<Achievement> {

    /**
     * Groups: days in a row, total workout days, workouts.
     */
    public static final int[] GROUPS = {10000, 20000, 30000};

    /**
     * The counts that earn a badge, one row a group, as FinishFemActivity_91p awards them.
     */
    public static final int[][] MILESTONES = {
            {1, 3, 5, 7, 14, 21, 30, 60, 100},
            {3, 10, 30, 60, 100, 200, 365, 730, 1000},
            {3, 7, 10, 30, 60, 100, 150, 200, 500}
    };

    public AchievementRepository(Context context) {
        this.context = context;
    }

    @Override
    public void load() {
        AchievementDatabase database = AchievementDatabase.getInstance(context);
        List<Achievement> stored = database.loadAchievements();
        if (stored != null && !stored.isEmpty()) {
            items = stored;
            return;
        }
        List<ContentValues> rows = new ArrayList<>();
        for (int g = 0; g < GROUPS.length; g++) {
            for (int count : MILESTONES[g]) {
                ContentValues values = new ContentValues();
                values.put("type", GROUPS[g]);
                values.put("type_index", GROUPS[g] + count);
                values.put("count", count);
                rows.add(values);
            }
        }
        database.insertAll(rows);
        items = database.loadAchievements();
    }

    public List<Achievement> getAchievements() {
        return AchievementDatabase.getInstance(context).loadAchievements();
    }
}
