package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.SevenDayFemActivity_91p;

/**
 * Back icon of the 30-day plan: hands the click to the screen's back handling.
 */
public class BackClickListener2 implements View.OnClickListener {
    public final SevenDayFemActivity_91p activity;

    public BackClickListener2(SevenDayFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
