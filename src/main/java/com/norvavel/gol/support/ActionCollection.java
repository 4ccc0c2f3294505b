package com.norvavel.gol.support;

import android.content.Context;

import java.util.List;

/**
 * A list model of a screen: holds the context and the items, and loads them when executed.
 * Subclasses override load() or loadData().
 */
public class ActionCollection<T> {

    public Context context;
    public List<T> items;

    public void execute() {
        load();
    }

    public void load() {
        loadData();
    }

    public void loadData() {
    }

    public void open() {
        execute();
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
