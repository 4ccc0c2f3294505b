package com.norvavel.gol.support;

import android.view.View;

/**
 * Click on an exercise row of the workout preview: tells the adapter's listener which row it was.
 */
public class PreviewItemClickListener implements View.OnClickListener {
    public final PreviewAdapter adapter;
    public final int position;

    public PreviewItemClickListener(PreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PreviewAdapter.getListener(adapter).onItemSelected(position);
    }
}
