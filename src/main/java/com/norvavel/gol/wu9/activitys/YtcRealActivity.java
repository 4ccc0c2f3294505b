/*
 * Shows the current session's native ad full screen inside fl_ad_container, using native_ad_unit
 * as its layout. The screen closes on that layout's iv_close icon, and when it goes away, a
 * session it showed is refreshed.
 */
package com.norvavel.gol.wu9.activitys;

import android.view.View;
import android.widget.FrameLayout;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.AdLoaderFactory;
import com.norvavel.gol.support.AdManager;
import com.norvavel.gol.support.AdSession;
import com.norvavel.gol.support.NativeAdManager;
import com.norvavel.gol.support.NumberActivity;

/**
 * Full-screen native ad of the current NativeAdManager session (NativeAdManager.show()). The
 * close icon finishes the screen, and leaving it refreshes the session for its next showing.
 */
public class YtcRealActivity extends NumberActivity {
    public NativeAdManager session;

    @Override
    public int layoutId() {
        return R.layout.activity_a_l_91p_2l_d;
    }

    @Override
    public void initUi() {
        super.initUi();
        AdSession current = AdLoaderFactory.getInstance(this).getCurrentSession();
        // instanceof is false for null, so a missing session, a session of another kind and a
        // native session without an ad all end the screen here.
        if (!(current instanceof NativeAdManager) || ((NativeAdManager) current).nativeAd == null) {
            finish();
            return;
        }
        // Stored only after the checks, so a screen that finished early leaves it null and
        // onDestroy skips the refresh.
        session = (NativeAdManager) current;
        FrameLayout container = findViewById(R.id.fl_ad_container);
        new AdManager.AdEntry(session.placementId, session.nativeAd)
                .renderNative(R.layout.native_ad_unit, container, this, false);
        // Looked up inside the container, so the rendered ad layout must contain iv_close.
        container.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (session != null) {
            session.refresh();
        }
    }
}
