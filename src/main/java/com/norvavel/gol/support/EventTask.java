/*
 * When a banner event fires, sends the stored context, the config key, the item payload as text
 * and the info text to the tracker's reporter; all four are fixed at construction.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class EventTask implements BannerListener {
    public final Context context;
    public final AppConfig config;
    public final ItemModel data;
    public final InfoModel report;

    public EventTask(Context context, AppConfig appConfig, ItemModel eventData, InfoModel eventReport) {
        this.context = context;
        this.config = appConfig;
        this.data = eventData;
        this.report = eventReport;
    }

    @Override
    public final void onBannerEvent() {
        Tracker.getReporter().report(this.context, this.config.key, this.data.payload.toString(), this.report.infoText);
    }
}
