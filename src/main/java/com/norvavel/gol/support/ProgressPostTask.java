package com.norvavel.gol.support;

import com.norvavel.gol.wu9.activitys.SevenDayFemActivity_91p;

/**
 * Runs once the plan's days are loaded and the progress bar is laid out: hands each schedule
 * block its days (the current day is stored under the plan's type name), then counts the days
 * left and shows the progress.
 */
public class ProgressPostTask implements Runnable {
    public final SevenDayFemActivity_91p activity;

    public ProgressPostTask(SevenDayFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scheduleView1.setDays(activity.week1Days, activity.typeName);
        activity.scheduleView2.setDays(activity.week2Days, activity.typeName);
        activity.scheduleView3.setDays(activity.week3Days, activity.typeName);
        activity.scheduleView4.setDays(activity.week4Days, activity.typeName);
        activity.progressBar.setMax(30);
        activity.recountRemaining();
    }
}
