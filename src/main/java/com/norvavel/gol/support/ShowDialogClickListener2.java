/*
 * On click, runs the settings fragment's refreshTick helper, then opens a new WeekdayPicker built
 * on the fragment's context.
 */
package com.norvavel.gol.support;

import android.view.View;

public class ShowDialogClickListener2 implements View.OnClickListener {
    public final SettingsFragment host;

    public ShowDialogClickListener2(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        SettingsFragment.refreshTick(host);
        new WeekdayPicker(host.getContext()).show();
    }
}
