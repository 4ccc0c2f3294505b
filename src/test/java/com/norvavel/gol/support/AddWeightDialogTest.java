/*
 * Robolectric tests of AddWeightDialog: date entry, unit switching, range checking, and how a
 * saved weight lands in WeightRecordRepository and Prefs. setUp resets the shared singletons,
 * shows the dialog in a fresh AppCompatActivity and drains the looper. save types a value, taps
 * save and drains the looper again.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddWeightDialogTest {
    private AddWeightDialog dialog;

    @Before
    public void setUp() throws Exception {
        ReportTestSupport.resetSingletons();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new AddWeightDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(String weight) {
        dialog.weightEditText.setText(weight);
        dialog.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsTodayAndAPickedDateAsYearMonthDay() {
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), dialog.firstDigit);
        // The dialog keeps the month one-based, unlike Calendar.MONTH.
        assertEquals(today.get(Calendar.MONTH) + 1, dialog.secondDigit);
        assertEquals(today.get(Calendar.DAY_OF_MONTH), dialog.thirdDigit);

        dialog.timeChangeText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 2 is March, and the dialog shows and stores
        // 3.
        picker.updateDate(2026, 2, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-3-9", dialog.timeChangeText.getText().toString());
        assertEquals(3, dialog.secondDigit);
    }

    @Test
    public void storesAPoundEntryInKgAndReplacesTheSameDay() {
        dialog.lbButton.performClick();
        save("150");
        List<NumberStringHelper> records = WeightRecordRepository.getInstance(dialog.getContext()).loadAll();
        assertEquals(1, records.size());
        // The 150 lb entry is kept in kilograms. A straight conversion gives about 68.04, and the
        // 0.001 tolerance means the stored figure is 68.0.
        assertEquals(68.0f, records.get(0).getRatio(), 0.001f);
        // Choosing pounds is saved as the unit preference, leaving tag_is_kg false.
        assertFalse(Prefs.getInstance().getBoolean("tag_is_kg", true));

        dialog.show();
        dialog.kgButton.performClick();
        save("61.5");
        records = WeightRecordRepository.getInstance(dialog.getContext()).loadAll();
        // A second save on the same day replaces the first record instead of adding one.
        assertEquals(1, records.size());
        assertEquals(61.5f, records.get(0).getRatio(), 0.001f);
        assertEquals(61.5f, Prefs.getInstance().getFloat("tag_lightest", 0f), 0.001f);
        // The lightest and heaviest values cover both saves: 61.5 from the new entry and 68.0 from
        // the replaced one.
        assertEquals(68.0f, Prefs.getInstance().getFloat("tag_heaviest", 0f), 0.001f);
    }

    @Test
    public void switchingToPoundsLeavesAPartialWeightUnconverted() {
        dialog.weightEditText.setText(".");
        dialog.lbButton.performClick();
        // A lone decimal point has no number to convert, so switching units leaves it as typed
        // while the new unit is still selected.
        assertEquals(".", dialog.weightEditText.getText().toString());
        assertTrue(dialog.lbButton.isSelected());
    }

    @Test
    public void refusesAWeightOutOfRange() {
        // 7 lies outside the accepted range: the warning shows, the dialog stays open and nothing
        // is stored.
        save("7");
        assertEquals(View.VISIBLE, dialog.warningText.getVisibility());
        assertTrue(dialog.isShowing());
        assertTrue(WeightRecordRepository.getInstance(dialog.getContext()).loadAll().isEmpty());
    }

    @Test
    public void switchingALoneDecimalPointToKgLeavesItAsTyped() {
        dialog.lbButton.performClick();
        dialog.weightEditText.setText(".");
        // The same holds when switching back from pounds to kilograms.
        dialog.kgButton.performClick();
        assertTrue(dialog.kgButton.isSelected());
        assertEquals(".", dialog.weightEditText.getText().toString());
    }
}
