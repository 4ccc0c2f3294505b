package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.SevenDayFemActivity_91p;

/**
 * A day of the plan's block 2 clicked: forwards to the day-click handler with that block's days.
 */
public class ProgressClickListener2 implements View.OnClickListener {
    public final SevenDayFemActivity_91p activity;

    public ProgressClickListener2(SevenDayFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SevenDayFemActivity_91p.onDayClickStatic(activity, activity.week2Days, v);
    }
}
