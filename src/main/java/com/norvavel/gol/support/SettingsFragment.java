package com.norvavel.gol.support;

import android.view.View;

import com.galnelor.keepfit.girl.R;

/**
 * The settings page of the main screen: the sound entry opens the sound dialog, and the entries
 * that are not built yet say so.
 */
public class SettingsFragment extends BaseAdFragment<ActionCollection> {

    public int tick;

    /**
     * Counts the times the sound dialog was opened from this page.
     */
    public static void refreshTick(SettingsFragment fragment) {
        fragment.tick++;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initViews() {
        rootView.findViewById(R.id.settings_sound).setOnClickListener(new ShowDialogClickListener2(this));
        View.OnClickListener comingSoon = new ComingSoonClickListener(this);
        rootView.findViewById(R.id.settings_language).setOnClickListener(comingSoon);
        rootView.findViewById(R.id.settings_rate).setOnClickListener(comingSoon);
    }

    @Override
    public void bindData() {
    }

    @Override
    public String getFragmentTag() {
        return "SettingsFragment";
    }
}
