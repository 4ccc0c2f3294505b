/*
 * Relays a ProgressCallback to a SessionController for one of two modes. When a session arrives,
 * it is stored on the controller and the mCached preference is set to 2. Any queued message 10 on
 * the controller's handler is dropped, a mode-specific analytics event is logged, and the
 * controller is told the session is ready. Progress updates only log a mode-specific event, and
 * modes other than 1 and 2 log nothing.
 */
package com.norvavel.gol.support;

/**
 * 类：ModeChangeListener
 * 作用：实现进度回调接口，在收到会话结果和进度更新时按模式记录统计事件。
 */
public class ModeChangeListener implements ProgressCallback {
    public final SessionController owner;
    public final int mode;

    public ModeChangeListener(final SessionController owner, final int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    /**
     * 方法：setResult
     * 作用：处理会话创建完成的事件。
     * @param session 会话对象。
     */
    @Override
    public void setResult(final AdSession session) {
        SessionController.setSession(owner, session);
        PrefsHelper.putPref(SessionController.getContext(owner), "mCached", 2);
        if (SessionController.getHandler(owner).hasMessages(10)) {
            SessionController.getHandler(owner).removeMessages(10);
        }
        if (mode == 1) {
            Analytics.logEvent(SessionController.getContext(owner), 5360);
        } else if (mode == 2) {
            Analytics.logEvent(SessionController.getContext(owner), 6441);
        }
        // Runs last, so the new session is already stored and the preference written when
        // onSessionReady is called.
        owner.onSessionReady(mode);
    }

    /**
     * 方法：setProgress
     * 作用：处理进度更新事件，按模式记录统计事件。
     * @param progress 进度值（未使用）。
     */
    @Override
    public void setProgress(final int progress) {
        if (mode == 1) {
            Analytics.logEvent(SessionController.getContext(owner), 5752);
        } else if (mode == 2) {
            Analytics.logEvent(SessionController.getContext(owner), 4392);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStop() {
    }
}
