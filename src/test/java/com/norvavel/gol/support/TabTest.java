/*
 * Tests the report tab by hosting a Tab fragment in a bare AppCompatActivity, after the singletons
 * are reset so each test starts on an empty database. The main test seeds one history row for
 * today and walks through the page: this week's finished icons, the BMI from a weight and height,
 * weights added in kilograms and pounds with their chart points, and two links that start other
 * activities. Other tests check the BMI bands, the chart viewport with many records, and a high
 * stored BMI.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.wu9.activitys.SetPlanFemActivity_91p;
import com.norvavel.gol.wu9.activitys.WorkoutListFemActivity_91p;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

@RunWith(RobolectricTestRunner.class)
public class TabTest {
    private Tab tab;

    @Before
    public void setUp() throws Exception {
        ReportTestSupport.resetSingletons();
    }

    private void openReport() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab = new Tab();
        // commitNow attaches the fragment at once, and the idle after it runs the work it posted,
        // so the views and the chart are filled when the test reads them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<PointValue> chartPoints() {
        return tab.chartView.getLineChartData().getLines().get(0).getValues();
    }

    /**
     * A year of 0 or less keeps the dialog's default date. Otherwise the date picker is set, with
     * the month given as 1 to 12 and shifted to Calendar's 0-based month. The unit button is
     * pressed before the weight is typed and saved.
     */
    private void addWeight(boolean pounds, String weight, int year, int month, int day) {
        tab.addIcon.performClick();
        AddWeightDialog dialog = (AddWeightDialog) ShadowDialog.getLatestDialog();
        if (year > 0) {
            dialog.timeChangeText.performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(year, month - 1, day);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        (pounds ? dialog.lbButton : dialog.kgButton).performClick();
        dialog.weightEditText.setText(weight);
        dialog.saveButton.performClick();
        idle();
    }

    @Test
    public void reportShowsBmiWeightChartAndThisWeek() {
        Calendar today = Calendar.getInstance();
        ContentValues workout = new ContentValues();
        workout.put("dateId", today.getTimeInMillis());
        workout.put("totalTime", 600000L);
        workout.put("typeName", "abs_workout");
        workout.put("ymdId", DateUtils.formatYmd(today.getTimeInMillis()));
        workout.put("kcal", 30);
        workout.put("min", 10);
        workout.put("cos_index", 0);
        HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).insertHistory(workout);
        openReport();

        // Maps Calendar's Sunday 1 to Saturday 7 onto a week that starts on Monday: Monday 2 gives
        // (2+5)%7 = 0, and Sunday 1 gives 6.
        int todayIndex = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int[] icons = {R.id.weekFinshIcon1, R.id.weekFinshIcon2, R.id.weekFinshIcon3, R.id.weekFinshIcon4,
                R.id.weekFinshIcon5, R.id.weekFinshIcon6, R.id.weekFinshIcon7};
        for (int i = 0; i < 7; i++) {
            ImageView icon = tab.rootView.findViewById(icons[i]);
            assertEquals("day " + i, i == todayIndex ? View.VISIBLE : View.GONE, icon.getVisibility());
        }
        assertEquals(View.VISIBLE, tab.chartNoDataView.getVisibility());

        tab.editButton.performClick();
        WeightHeightDialog sizes = (WeightHeightDialog) ShadowDialog.getLatestDialog();
        sizes.weightEdit.setText("60");
        sizes.heightEdit.setText("165");
        sizes.saveButton.performClick();
        idle();
        // 60 kg at 1.65 m gives 60 / 2.7225 = 22.04, which falls in the good shape band.
        assertEquals("22.04", tab.bmiValue.getText().toString());
        assertEquals(tab.getString(R.string.tip_good_body_shape), tab.healthyTip.getText().toString());

        addWeight(false, "61.5", 2026, 3, 9);
        assertEquals(1, WeightRecordRepository.getInstance(tab.getContext()).loadAll().size());
        assertEquals(View.GONE, tab.chartNoDataView.getVisibility());
        assertEquals(1, chartPoints().size());
        assertEquals(61.5f, chartPoints().get(0).getY(), 0.001f);
        assertEquals("2026-3-9", new String(tab.chartView.getLineChartData().getAxisXBottom().getValues().get(0).getLabelAsChars()));

        addWeight(true, "135.6", 0, 0, 0);
        assertEquals(2, chartPoints().size());
        // Both points read 135.6, so the earlier 61.5 kg point is now shown in pounds, the unit of
        // the latest entry.
        assertEquals(135.6f, chartPoints().get(0).getY(), 0.001f);
        assertEquals(135.6f, chartPoints().get(1).getY(), 0.001f);
        assertEquals("135.6 LB", tab.currentValues.getText().toString());
        // 135.6 lb is 61.5 kg, so the BMI becomes 61.5 / 2.7225 = 22.59, and the new weight
        // replaces the 60 kg from the sizes dialog.
        assertEquals("22.59", tab.bmiValue.getText().toString());
        // A weight for an earlier day is kept, but the current weight and the BMI stay.
        addWeight(true, "160", 2026, 3, 10);
        assertEquals(3, chartPoints().size());
        assertEquals("135.6 LB", tab.currentValues.getText().toString());
        assertEquals("22.59", tab.bmiValue.getText().toString());

        tab.weekGoalLayout.performClick();
        assertEquals(SetPlanFemActivity_91p.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        tab.editTimeLayout.performClick();
        assertEquals(WorkoutListFemActivity_91p.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bmiBandsPickTheirTips() {
        openReport();
        // 18.5 still gives the thin tip and 18.6 gives good shape, so that lower bound is
        // exclusive. Each value is stored and then refreshBmi redraws the tip.
        float[] bmis = {18.5f, 18.6f, 24f, 27f, 32f, 40f};
        int[] tips = {R.string.tip_thin, R.string.tip_good_body_shape, R.string.tip_good_body_shape,
                R.string.tip_overweight, R.string.tip_obese, R.string.tip_severe_obesity};
        for (int i = 0; i < bmis.length; i++) {
            Prefs.getInstance().putFloat("tag_bmi_value", bmis[i]);
            Tab.refreshBmi(tab);
            assertEquals("BMI " + bmis[i], tab.getString(tips[i]), tab.healthyTip.getText().toString());
        }
    }

    @Test
    public void theChartScrollsToRecordsPastTheEleventh() {
        for (int i = 0; i < 15; i++) {
            ContentValues record = new ContentValues();
            // Fifteen daily records from 2026-3-1 to 2026-3-15, with weights 60 to 74 and
            // timestamps one day apart.
            record.put(WeightChartTable.ymdValueColumn, 20260301L + i);
            record.put(WeightChartTable.ymdStrColumn, "2026-3-" + (i + 1));
            record.put(WeightChartTable.weightColumn, 60f + i);
            record.put(WeightChartTable.setMillisColumn, 1772323200000L + i * 86400000L);
            WeightRecordRepository.getInstance(RuntimeEnvironment.getApplication()).insert(record);
        }
        openReport();
        // With fifteen points at x 0 to 14, the full viewport reaches 14 while the visible part
        // ends at 10.
        assertEquals(14f, tab.chartView.getMaximumViewport().right, 0.001f);
        assertEquals(10f, tab.chartView.getCurrentViewport().right, 0.001f);
    }

    @Test
    public void aBmiAboveFortyShowsSevereObesity() {
        // A stored BMI above 40 selects the severe obesity tip as soon as the tab opens, with no
        // refresh call.
        Prefs.getInstance().putFloat("tag_bmi_value", 44.08f);
        openReport();
        assertEquals(tab.getString(R.string.tip_severe_obesity), tab.healthyTip.getText().toString());
    }
}
