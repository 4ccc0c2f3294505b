/*
 * Binds each ReminderItem to a row with its display time and a checkbox, and flips the item's
 * selected flag on a row tap, so the picks are kept in the passed list, not in the views.
 */
package com.norvavel.gol.support;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

import java.util.List;

/**
 * The time slots of the post-workout reminder prompt; a tap on a row picks or unpicks its slot.
 */
public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ViewHolder> {

    /**
     * Shared with the caller by reference; selection changes are written into these same objects.
     */
    public final List<ReminderItem> items;

    public ReminderAdapter(List<ReminderItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_finish_remind, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item and the holder are captured per bind, and a recycled holder gets a fresh
        // listener on its next bind, so a tap toggles the item the row currently shows.
        final ReminderItem item = items.get(position);
        holder.timeText.setText(item.getDisplayTime());
        holder.checkBox.setChecked(item.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the model first, then mirrors it onto the checkbox, so the pick survives
                // when the row is recycled.
                item.setSelected(!item.isSelected());
                holder.checkBox.setChecked(item.isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the two child views once per inflated row, so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.finishRemindTime);
            checkBox = itemView.findViewById(R.id.finishRemindCheck);
        }
    }
}
