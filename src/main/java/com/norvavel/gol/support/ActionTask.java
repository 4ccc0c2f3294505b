/*
 * Holds a context, config, item and info so that run() later reports one event to the Tracker
 * singleton, passing the config key, the item data as text and the info name.
 */
package com.norvavel.gol.support;

import android.content.Context;

public final class ActionTask implements BannerListener {
    public final Context context;
    public final AppConfig request;
    public final ItemModel item;
    public final InfoModel info;

    public ActionTask(Context context, AppConfig request, ItemModel item, InfoModel info) {
        this.context = context;
        this.request = request;
        this.item = item;
        this.info = info;
    }

    @Override
    public final void run() {
        Tracker.getInstance().track(context, request.key, item.data.toString(), info.name);
    }
}
