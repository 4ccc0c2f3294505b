/*
 * Opens WeightHeightDialog on a plain AppCompatActivity and drives its unit buttons, text fields
 * and save button. The tests check the kilogram–pound and centimetre–feet/inch conversions both
 * ways, and that text that is not a number stays as typed. A save must report and store metric
 * values through the size listener and Prefs, or keep the dialog open when the weight cannot be
 * read.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeightHeightDialogTest {
    private WeightHeightDialog dialog;

    @Before
    public void setUp() throws Exception {
        ReportTestSupport.resetSingletons();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new WeightHeightDialog(activity);
        // show() builds the dialog's content, and idling runs anything it posted before the tests
        // touch the fields.
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unitButtonsConvertKgLbAndCmFeetInches() {
        dialog.weightEdit.setText("68.0KG");
        // 68.0 × 2.20462 ≈ 149.91, shown to one decimal with the unit as 149.9LB; switching back
        // must give the starting 68.0KG with no rounding drift.
        dialog.lbButton.performClick();
        assertEquals("149.9LB", dialog.weightEdit.getText().toString());
        dialog.kgButton.performClick();
        assertEquals("68.0KG", dialog.weightEdit.getText().toString());

        dialog.heightEdit.setText("167.6CM");
        // 167.6 cm ÷ 2.54 ≈ 65.98 in, which rounds to 66 in = 5 ft 6 in; the feet and inch fields
        // replace the single height field.
        dialog.inButton.performClick();
        assertEquals(View.VISIBLE, dialog.inchLayout.getVisibility());
        assertEquals("5FT", dialog.feetEdit.getText().toString());
        assertEquals("6IN", dialog.inchEdit.getText().toString());
        dialog.cmButton.performClick();
        // 5 ft 6 in = 66 × 2.54 = 167.64 cm, shown as 167.6CM.
        assertEquals("167.6CM", dialog.heightEdit.getText().toString());
    }

    @Test
    public void unitButtonsLeavePartialTextUnconverted() {
        // A lone point and a number with a stray letter are not numbers, so each switch must leave
        // the text as typed without throwing.
        dialog.weightEdit.setText(".");
        dialog.lbButton.performClick();
        dialog.weightEdit.setText("150L");
        dialog.kgButton.performClick();
        assertEquals("150L", dialog.weightEdit.getText().toString());

        dialog.heightEdit.setText(".");
        dialog.inButton.performClick();
        dialog.feetEdit.setText("5T");
        dialog.inchEdit.setText("6IN");
        dialog.cmButton.performClick();
        // With the feet field unreadable, switching to centimetres keeps the old height text and
        // shows the single field again.
        assertEquals(".", dialog.heightEdit.getText().toString());
        assertEquals(View.VISIBLE, dialog.heightEdit.getVisibility());
    }

    @Test
    public void savingPoundsAndFeetStoresKilogramsAndCentimetres() {
        float[] reported = new float[2];
        // The listener receives the values after conversion to kilograms and centimetres.
        dialog.setSizeListener((weight, height, v) -> {
            reported[0] = weight;
            reported[1] = height;
        });
        dialog.lbButton.performClick();
        dialog.weightEdit.setText("150");
        dialog.inButton.performClick();
        dialog.feetEdit.setText("5");
        dialog.inchEdit.setText("6");
        // 150 lb ÷ 2.20462 ≈ 68.04 kg and 66 in × 2.54 = 167.64 cm; the expected 68.0 and 167.6
        // within 0.001 require one-decimal values.
        dialog.saveButton.performClick();

        assertEquals(68.0f, reported[0], 0.001f);
        assertEquals(167.6f, reported[1], 0.001f);
        assertEquals(68.0f, Prefs.getInstance().getFloat("tag_current_weight", 0f), 0.001f);
        // The first saved weight is also expected as the heaviest one.
        assertEquals(68.0f, Prefs.getInstance().getFloat("tag_heaviest", 0f), 0.001f);
        assertEquals(167.6f, Prefs.getInstance().getFloat("tag_current_height", 0f), 0.001f);
    }

    @Test
    public void aLoneDecimalPointKeepsTheDialogOpen() {
        dialog.weightEdit.setText(".");
        dialog.heightEdit.setText("165");
        // A weight made only of a point cannot be parsed, so the save must neither close the
        // dialog nor store a weight; the stored value stays at the 0 default.
        dialog.saveButton.performClick();

        assertTrue(dialog.isShowing());
        assertEquals(0f, Prefs.getInstance().getFloat("tag_current_weight", 0f), 0.001f);
    }
}
