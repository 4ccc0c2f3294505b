/*
 * Full-screen shell that shows the current ad session and records itself in the static instance so
 * dismiss can finish it later; with no session it finishes right away.
 */
package com.norvavel.gol.wu9.activitys;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.AdLoaderFactory;
import com.norvavel.gol.support.AdSession;
import com.norvavel.gol.support.NumberActivity;

/**
 * Full-screen shell that shows the current ad session; dismiss() (ActivityRunnable) closes it.
 */
public class YtcFullActivity extends NumberActivity {
    public static YtcFullActivity instance;

    /**
     * Does nothing when no screen is recorded, and clears the field so a second call has no
     * effect.
     */
    public static void dismiss() {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_a_l_91p_2l_d;
    }

    @Override
    public void initUi() {
        super.initUi();
        instance = this;
        AdSession session = AdLoaderFactory.getInstance(this).getCurrentSession();
        if (session != null) {
            session.show();
        } else {
            dismiss();
        }
    }
}
