package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.ui.activitys.SevenDayFemActivity;

public class SevenDayClickListener2 implements View.OnClickListener {
    public final SevenDayFemActivity activity;

    public SevenDayClickListener2(SevenDayFemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SevenDayFemActivity.onDayClickStatic(activity, SevenDayFemActivity.getWeek3Days(activity), v);
    }
}
