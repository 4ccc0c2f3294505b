/*
 * Opens the settings page of JSMainActivity and checks two entries. The language entry only shows
 * a coming soon toast, and the sound entry opens a dialog whose switch and toggle both write the
 * tag_sound_off preference and stay in step with each other.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CompoundButton;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.JSMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void soundEntryOpensTheSoundDialogWhoseSwitchIsStored() {
        JSMainActivity activity = Robolectric.buildActivity(JSMainActivity.class).setup().get();
        activity.showPage(4);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = activity.settingsPage;

        settings.rootView.findViewById(R.id.settings_language).performClick();
        assertEquals("coming soon", ShadowToast.getTextOfLatestToast());

        settings.rootView.findViewById(R.id.settings_sound).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WeekdayPicker && dialog.isShowing());
        CompoundButton soundSwitch = dialog.findViewById(R.id.sound_switch);
        // The player speaks by default (tag_sound_off true), so the switch reads sound on, and on.
        assertEquals("Sound on", soundSwitch.getText().toString());
        assertTrue(soundSwitch.isChecked());
        soundSwitch.setChecked(!soundSwitch.isChecked());
        // The preference takes the switch's checked state as is, so after the flip both read
        // false.
        boolean stored = Prefs.getInstance().getBoolean("tag_sound_off", true);
        assertEquals(soundSwitch.isChecked(), stored);
        assertEquals(stored, dialog.findViewById(R.id.sound_toggle).isSelected());
        // The toggle turns the sound back on and the switch follows.
        dialog.findViewById(R.id.sound_toggle).performClick();
        // This read falls back to false, so true can only come from the value the toggle just
        // wrote.
        assertTrue(Prefs.getInstance().getBoolean("tag_sound_off", false));
        assertTrue(soundSwitch.isChecked());
    }
}
