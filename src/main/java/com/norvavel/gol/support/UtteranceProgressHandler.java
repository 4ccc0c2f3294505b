/*
 * Each callback reads the manager's callback at the moment it fires, so a callback that is set or
 * cleared while speech is running still takes effect. The speech engine calls these methods on its
 * own thread, not necessarily the main thread.
 */
package com.norvavel.gol.support;

import android.speech.tts.UtteranceProgressListener;

/**
 * TtsManager's asynchronous utterance listener: passes start, done and error of each utterance to
 * the manager's callback when one is set.
 */
public class UtteranceProgressHandler extends UtteranceProgressListener {
    public final TtsManager owner;

    public UtteranceProgressHandler(TtsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(String utteranceId) {
        // Reading the callback once into a local means the null check and the call use the same
        // object, even if the manager's callback changes between them.
        TtsManager.TtsCallback callback = TtsManager.getCallback(owner);
        if (callback != null) {
            callback.onStart(utteranceId);
        }
    }

    @Override
    public void onDone(String utteranceId) {
        TtsManager.TtsCallback callback = TtsManager.getCallback(owner);
        if (callback != null) {
            callback.onDone(utteranceId);
        }
    }

    @Override
    public void onError(String utteranceId) {
        TtsManager.TtsCallback callback = TtsManager.getCallback(owner);
        if (callback != null) {
            callback.onError(utteranceId);
        }
    }
}
