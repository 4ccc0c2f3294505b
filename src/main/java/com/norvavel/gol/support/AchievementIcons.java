package com.norvavel.gol.support;

import com.galnelor.keepfit.girl.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Badge images by badge id (type_index): defaultIcons before a badge is earned, finishedIcons
 * after, iconMap for the dialog that announces it.
 */
public class AchievementIcons {

    public static final Map<Integer, Integer> defaultIcons = new HashMap<>();
    public static final Map<Integer, Integer> finishedIcons = new HashMap<>();
    public static final Map<Integer, Integer> iconMap = new HashMap<>();

    static {
        int[] earned = {R.mipmap.finish_badge_streak, R.mipmap.finish_badge_days,
                R.mipmap.finish_badge_workouts};
        for (int g = 0; g < AchievementRepository.GROUPS.length; g++) {
            for (int count : AchievementRepository.MILESTONES[g]) {
                int typeIndex = AchievementRepository.GROUPS[g] + count;
                defaultIcons.put(typeIndex, R.mipmap.finish_badge_locked);
                finishedIcons.put(typeIndex, earned[g]);
                iconMap.put(typeIndex, earned[g]);
            }
        }
    }
}
