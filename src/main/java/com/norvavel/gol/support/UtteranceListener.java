/*
 * Text-to-speech completion callback that logs each reported utterance id through
 * DebugLog.logError under TtsManager's tag.
 */
package com.norvavel.gol.support;

import android.speech.tts.TextToSpeech;

public class UtteranceListener implements TextToSpeech.OnUtteranceCompletedListener {
    public final TtsManager owner;

    public UtteranceListener(TtsManager ttsManager) {
        super();
        this.owner = ttsManager;
    }

    @Override
    public void onUtteranceCompleted(String s) {
        DebugLog.logError(TtsManager.getTag(), "onUtteranceCompleted: " + s);
    }
}
