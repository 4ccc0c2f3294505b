package com.norvavel.gol.support;

/**
 * Receives start, stop and finish events, a result and progress updates.
 */
public interface ProgressCallback {
    void onStart();

    void onStop();

    void onFinish();

    void setResult(AdSession result);

    void setProgress(int progress);
}
