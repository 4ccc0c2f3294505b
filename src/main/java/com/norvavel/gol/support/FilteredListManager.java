/*
 * Loads course items from a TrainingLoader and splits them into a visible list and a hidden list
 * by each item's isHidden flag. load replaces the inherited items with the loader's list and
 * re-partitions. Both lists therefore reflect only the latest load, and they stay empty until the
 * first one.
 */
package com.norvavel.gol.support;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FilteredListManager extends ActionCollection<CourseItem> {

    public TrainingLoader store;
    public List<CourseItem> visibleItems = new ArrayList<>();
    public List<CourseItem> hiddenItems = new ArrayList<>();

    public FilteredListManager(Context context) {
        super();
        super.context = context;
        super.items = new ArrayList<>();
        // The inherited context has to be set first, since the loader is built from it.
        this.store = new TrainingLoader(this.context);
    }

    @Override
    public void load() {
        super.items = store.getItems();
        partitionItems();
    }

    public List<CourseItem> getVisibleItems() {
        return visibleItems;
    }

    /**
     * Clears both lists, then fills them from the current items.
     */
    public void partitionItems() {
        visibleItems.clear();
        hiddenItems.clear();
        for (CourseItem item : items) {
            if (!item.isHidden()) {
                visibleItems.add(item);
            } else {
                hiddenItems.add(item);
            }
        }
    }
}
