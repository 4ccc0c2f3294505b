package com.norvavel.gol.support;

import android.view.View;

public class SoundToggleListener implements View.OnClickListener {
  public final WeekdayPicker nestedDialog;

  public SoundToggleListener(WeekdayPicker nestedDialog) {
    this.nestedDialog = nestedDialog;
  }

  @Override
  public void onClick(View view) {
    boolean isSelected = view.isSelected();
    // Flips the selection and stores the new state as tag_sound_off, so a selected view means
    // sound on (the player speaks only when tag_sound_off is true). The dialog's switch follows.
    view.setSelected(!isSelected);
    Prefs.getInstance().putBoolean("tag_sound_off", !isSelected);
    WeekdayPicker.onSoundSettingChanged(nestedDialog);
  }
}
