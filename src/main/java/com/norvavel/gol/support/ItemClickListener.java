/*
 * Click handler for one calendar item: it clears the adapter's selection, marks this position as
 * selected, then passes the view, position and day to the adapter's item listener if one is set.
 */
package com.norvavel.gol.support;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final int position;
    public final View itemView;
    public final CalendarDay data;
    public final AdapterHost adapter;

    public ItemClickListener(AdapterHost adapter, int position, View itemView, CalendarDay data) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        AdapterHost.clearSelection(this.adapter);
        AdapterHost.setSelectedPosition(this.adapter, this.position);
        if (AdapterHost.getItemClickListener(this.adapter) != null) {
            AdapterHost.getItemClickListener(this.adapter).onItemClick(this.itemView, this.position, this.data);
        }
    }
}
