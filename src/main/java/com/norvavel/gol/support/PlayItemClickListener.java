/*
 * Opens an ItemDetailDialog for the entry at the selected position in the activity's item list.
 * The position indexes that list directly, and the cast throws if the entry is not an
 * ActionData.PlayItem.
 */
package com.norvavel.gol.support;

import com.norvavel.gol.wu9.activitys.PlayListFemActivity_91p;

public class PlayItemClickListener  implements PreviewAdapter.OnItemSelectedListener {
    public final PlayListFemActivity_91p activity;

    public PlayItemClickListener(PlayListFemActivity_91p activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        ActionData.PlayItem data = (ActionData.PlayItem) PlayListFemActivity_91p.getItems(activity).get(position);
        new ItemDetailDialog(activity, data).show();
    }
}
