package com.norvavel.gol.wu9.activitys;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.JSApp;
import com.norvavel.gol.support.AdListener3;
import com.norvavel.gol.support.AdManager;
import com.norvavel.gol.support.AnalyticsHelper;
import com.norvavel.gol.support.CloseClickListener3;
import com.norvavel.gol.support.FinishActivityTask;
import com.norvavel.gol.support.MediaViewLogger;
import com.norvavel.gol.support.NumberActivity;
import com.norvavel.gol.support.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen activity that shows a native ad already held by AdManager. The placement id comes
 * from the "mPid" extra and the ad layout from "resId".
 */
public class AdActivity_91p extends NumberActivity {
    public static final String TAG = AdActivity_91p.class.getSimpleName();
    public FrameLayout adContainer;
    public boolean shouldDelay = false;
    public NativeAd nativeAd = null;
    public String placementId = "";
    public AdManager adManager;

    public static String getTag() {
        return TAG;
    }

    @Override
    public int layoutId() {
        // requestWindowFeature only takes effect before the content view is set, which is why it
        // runs inside layoutId, the call that supplies that view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_a_l_91p_2l_d;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // While shouldDelay is set, pausing blocks the calling thread for 4000 ms, and any
            // interruption is swallowed.
            if (shouldDelay) {
                Thread.sleep(4000);
            }
        } catch (Exception e) {
        }
    }

    public Handler handler;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // handler is created only in initUi. If it is still null, the exception is swallowed
            // and no finish task is posted.
            if (shouldDelay) {
                handler.postDelayed(new FinishActivityTask(this), 500);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initUi() {
        super.initUi();
        adContainer = findViewById(R.id.fl_ad_container);
        handler = new Handler();
        placementId = getIntent().getStringExtra("mPid");
        int layoutId = getIntent().getIntExtra("resId", 0);
        boolean isSingle = getIntent().getBooleanExtra("isSingle", false);
        // A missing or empty id, no matching entry, or an entry without an ad all leave the
        // container empty with no listener attached.
        if (!TextUtils.isEmpty(placementId)) {
            if (adManager == null) {
                adManager = AdManager.getInstance(JSApp.getApp());
            }
            AdManager.AdEntry adEntry = adManager.findEntry(placementId, true);
            if (adEntry != null) {
                nativeAd = adEntry.getNativeAd();
            }
            if (nativeAd != null) {
                renderAd(layoutId, adContainer, this, isSingle);
                nativeAd.setAdListener(new AdListener3(this));
            }
        }
    }

    public final void renderAd(int loadLayout, ViewGroup container, Context context, boolean isSingle) {
        Prefs prefs = Prefs.getInstance();
        long l = prefs.getLong("first_login_time", 0L);
        // The show event is logged before the null check, so it fires even when nothing is
        // rendered. A first_login_time of 0 makes the elapsed time the whole epoch, which gives
        // "7_later".
        AnalyticsHelper.logActionEvent(context, "80004", "content_80004", context.getString(R.string.action_ad_show_day, new Object[]{dayLabel(System.currentTimeMillis() - l)}));
        if (nativeAd == null) {
            return;
        }
        AdManager.getInstance(JSApp.getApp()).getListener();
        // Detaches the ad from any views it was bound to earlier, before it is bound to the new
        // layout.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        View adView = inflater.inflate(loadLayout, null);

        // Add the AdChoices icon
        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nl_container);
        LinearLayout adChoicesContainer =  adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        if (isSingle) {
            adOptionsView.setSingleIcon(true);
            adOptionsView.setIconColor(context.getResources().getColor(R.color.c37c3d4));
        }
        if (adChoicesContainer != null) {
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon =  adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody =  adView.findViewById(R.id.native_ad_body);
        TextView nativeAdSponsoredLabel =  adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext =  adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);
        NativeAdLayout adBodyContainer = adView.findViewById(R.id.nl_container);

        // Media view, optional in the layout
        nativeMediaView =  adView.findViewById(R.id.native_ad_media);
        if (nativeMediaView != null) {
            nativeMediaView.setListener(createMediaListener());
        }
        ImageView closeIcon = adView.findViewById(R.id.iv_close);
        if (null != closeIcon) {
            closeIcon.setOnClickListener(new CloseClickListener3(this));
        }
        if (nativeAdSocialContext != null) {
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        }

        // The title, body, call-to-action and icon views must exist in the layout. Social context,
        // sponsored label, media, close icon and ad-choices container are optional.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        if (nativeAdSponsoredLabel != null) {
            nativeAdSponsoredLabel.setText(R.string.sponsored);
        }

        // Only the icon, the media view and the call-to-action take clicks; the title and body do
        // not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        if (nativeMediaView != null) {
            clickableViews.add(nativeMediaView);
        }
        clickableViews.add(nativeAdCallToAction);

        if (nativeMediaView != null) {
            nativeAd.registerViewForInteraction(adBodyContainer, nativeMediaView, nativeAdIcon, clickableViews);
        } else {
            nativeAd.registerViewForInteraction(adBodyContainer, null, nativeAdIcon, clickableViews);
        }

        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        // Clearing the container first keeps exactly one ad view in it.
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * Converts elapsed milliseconds into a 1-based day label. For example, 0 ms gives "1" and 30 h
     * (108,000,000 ms) gives day 1, so "2". Seven or more full days give "7_later".
     */
    public static String dayLabel(long currentTime) {
        long endTime = 1000 * 24 * 3600; // ms
        long day = currentTime / endTime;
        String dayStr = "7_later";
        if (day < 7) {
            dayStr = "" + (day + 1);
        }
        return dayStr;
    }

    public MediaView nativeMediaView;

    public static MediaViewListener createMediaListener() {
        return new MediaViewLogger();
    }
}
