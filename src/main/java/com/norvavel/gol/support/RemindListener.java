package com.norvavel.gol.support;

import com.norvavel.gol.wu9.activitys.FinishFemActivity_91p;

/**
 * Told when the finish screen's reminder prompt closes; the results stay on screen.
 */
public class RemindListener implements RemindDialog.OnCloseListener {

    public final FinishFemActivity_91p activity;

    public RemindListener(FinishFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        DebugLog.logError("TAG", "remind dialog closed");
    }
}
