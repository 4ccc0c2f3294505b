package com.norvavel.gol.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvavel.gol.wu9.activitys.PlayListFemActivity_91p;

/**
 * Fades in the top bar of the workout preview as the list scrolls: transparent over the summary
 * card, opaque once the card has gone under the bar.
 */
public class PreviewScrollListener extends RecyclerView.OnScrollListener {
    public final PlayListFemActivity_91p activity;

    public PreviewScrollListener(PlayListFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.scrollDistance += dy;
        RelativeLayout topBar = PlayListFemActivity_91p.getTopBar(activity);
        View header = recyclerView.getLayoutManager().findViewByPosition(0);
        int range = header == null ? 0 : header.getHeight() - topBar.getHeight();
        int alpha = range <= 0 ? 255 : Math.min(255, Math.max(0, activity.scrollDistance * 255 / range));
        topBar.getBackground().mutate().setAlpha(alpha);
    }
}
