package com.norvavel.gol.support;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The exercise page's speech callback: once the exercise name has been said (or could not be), the
 * ready countdown starts.
 */
public class TtsSettingsListener implements TtsManager.TtsCallback {
    public final ExerciseFragment owner;
    public boolean readyStarted;

    public TtsSettingsListener(ExerciseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(String utteranceId) {
        DebugLog.logError(ExerciseFragment.getLogTag(), "onStart: " + utteranceId);
    }

    @Override
    public void onDone(String utteranceId) {
        startReady(utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        startReady(utteranceId);
    }

    public final void startReady(String utteranceId) {
        Timer timer = ExerciseFragment.getReadyTimer(owner);
        TimerTask task = ExerciseFragment.getReadyTask(owner);
        // Only the exercise name starts the countdown, and only once.
        if (!readyStarted && timer != null && task != null
                && utteranceId != null && utteranceId.equals(ExerciseFragment.getActionName(owner))) {
            readyStarted = true;
            timer.schedule(task, 1000, 1000);
        }
    }
}
