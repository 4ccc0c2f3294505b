/*
 * Click handler that uses Gravity.START, so the drawer opens from the left in left-to-right
 * layouts and from the right in right-to-left ones.
 */
package com.norvavel.gol.support;

import android.view.Gravity;
import android.view.View;

import com.norvavel.gol.JSMainActivity;

/**
 * Opens the drawer on click.
 */
public class DrawerClickListener implements View.OnClickListener {

    public final JSMainActivity activity;

    public DrawerClickListener(JSMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        JSMainActivity.getDrawerLayout(activity).openDrawer(Gravity.START);
    }
}
