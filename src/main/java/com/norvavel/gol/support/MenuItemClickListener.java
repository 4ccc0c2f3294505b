package com.norvavel.gol.support;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.norvavel.gol.JSMainActivity;

/**
 * Clicks on the main screen's toolbar menu (menu "main"), which has no items of its own: the
 * activity's onOptionsItemSelected answers them.
 */
public class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final JSMainActivity activity;

    public MenuItemClickListener(JSMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onOptionsItemSelected(item);
    }
}
