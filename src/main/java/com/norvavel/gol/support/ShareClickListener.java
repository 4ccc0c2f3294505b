package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.FinishFemActivity_91p;

/**
 * Share entry of the finish screen: shares the app's store link.
 */
public class ShareClickListener implements View.OnClickListener {

    public final FinishFemActivity_91p activity;

    public ShareClickListener(FinishFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextCounter.shareApp(activity);
    }
}
