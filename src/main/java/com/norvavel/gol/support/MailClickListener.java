package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.FinishFemActivity_91p;

/**
 * Feedback entry of the finish screen: opens a new e-mail.
 */
public class MailClickListener implements View.OnClickListener {

    public final FinishFemActivity_91p activity;

    public MailClickListener(FinishFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextCounter.sendTo(activity, "mailto:");
    }
}
