/*
 * Click listener that passes each click to the activity's static onDayClickStatic, along with the
 * activity, the result of getWeek3Days for it, and the clicked view.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.SevenDayFemActivity_91p;

public class SevenDayClickListener2 implements View.OnClickListener {
    public final SevenDayFemActivity_91p activity;

    public SevenDayClickListener2(SevenDayFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The day data is fetched on every click rather than captured when the listener is built.
        SevenDayFemActivity_91p.onDayClickStatic(activity, SevenDayFemActivity_91p.getWeek3Days(activity), v);
    }
}
