/*
 * Wraps a DataLoader built from a context and a name. When loadData runs, it first does the
 * parent's loading and then stores the DataLoader's result list.
 */
package com.norvavel.gol.support;

import android.content.Context;

import java.util.List;

public class CachedListLoader extends ActionCollection<ActionData> {
    public List<ActionData> items;
    public DataLoader loader;

    public CachedListLoader(Context context, String name) {
        // Sets the context field inherited from ActionCollection before the DataLoader is created.
        this.context = context;
        loader = new DataLoader(context, name);
    }
    @Override
    public void loadData() {
        super.loadData();
        // items stays null until loadData has run, and getItems, getAll and getActions all hand
        // back this same list reference.
        items = loader.load();
    }

    public List<ActionData> getItems() {
        return items;
    }

    public List<ActionData> getAll() {
        return items;
    }

    public List<ActionData> getActions() {
        return items;
    }
}
