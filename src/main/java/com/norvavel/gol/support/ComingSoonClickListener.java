/*
 * Shows a long "coming soon" toast on every click, taking the toast's context from the held
 * SettingsFragment at click time rather than at construction.
 */
package com.norvavel.gol.support;

import android.view.View;
import android.widget.Toast;

public class ComingSoonClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public ComingSoonClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(settingsFragment.getContext(), "coming soon", Toast.LENGTH_LONG).show();
    }
}
