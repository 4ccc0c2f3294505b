/*
 * Text-to-speech completion callback that only writes the finished utterance id to the error log
 * under ExerciseFragment's tag.
 */
package com.norvavel.gol.support;

import android.speech.tts.TextToSpeech;

public class TtsCompletionListener implements TextToSpeech.OnUtteranceCompletedListener {
    public final ExerciseFragment owner;

    public TtsCompletionListener(ExerciseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onUtteranceCompleted(String str) {
        DebugLog.logError(ExerciseFragment.getLogTag(), "onUtteranceCompleted: " + str);
    }
}
