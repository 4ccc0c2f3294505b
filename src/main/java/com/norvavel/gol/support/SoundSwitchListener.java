/*
 * Switch listener that stores the checked state under "tag_sound_off" in Prefs, then tells the
 * weekday picker the sound setting changed.
 */
package com.norvavel.gol.support;

import android.widget.CompoundButton;

public class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener{

    public final WeekdayPicker picker;

    public SoundSwitchListener(WeekdayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.getInstance().putBoolean("tag_sound_off", isChecked);
        // Runs after the preference is written, so the picker is notified only once the new value
        // is stored.
        WeekdayPicker.onSoundSettingChanged(picker);
    }
}
