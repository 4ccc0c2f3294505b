package com.norvavel.gol.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.galnelor.keepfit.girl.R;

/**
 * The sound dialog of the settings page: a switch and a toggle that both turn the workout voice
 * on ("tag_sound_off" true, the state in which the player speaks), kept in step, and a close
 * button.
 */
public class WeekdayPicker extends Dialog {

    public CompoundButton soundSwitch;

    public WeekdayPicker(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sound);
        soundSwitch = findViewById(R.id.sound_switch);
        soundSwitch.setChecked(Prefs.getInstance().getBoolean("tag_sound_off", true));
        soundSwitch.setOnCheckedChangeListener(new SoundSwitchListener(this));
        findViewById(R.id.sound_toggle).setOnClickListener(new SoundToggleListener(this));
        findViewById(R.id.sound_close).setOnClickListener(new DismissClickListener2(this));
        onSoundSettingChanged(this);
    }

    /**
     * Shows the stored setting on the switch and the toggle.
     */
    public static void onSoundSettingChanged(WeekdayPicker picker) {
        boolean soundOn = Prefs.getInstance().getBoolean("tag_sound_off", true);
        picker.soundSwitch.setChecked(soundOn);
        picker.findViewById(R.id.sound_toggle).setSelected(soundOn);
    }
}
