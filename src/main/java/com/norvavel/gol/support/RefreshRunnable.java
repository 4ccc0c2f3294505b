package com.norvavel.gol.support;

import com.norvavel.gol.wu9.activitys.FinishFemActivity_91p;

/**
 * Moves the finish screen's BMI marker to the activity's current BMI.
 */
public class RefreshRunnable implements Runnable {

    public final FinishFemActivity_91p activity;

    public RefreshRunnable(FinishFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FinishFemActivity_91p.getBmiView(activity).setBMIValue(FinishFemActivity_91p.getBmiValue(activity));
    }
}
