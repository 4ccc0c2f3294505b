/*
 * A click reads the dialog's unit button, weight text and three date parts, converts the weight to
 * kg, and writes one row per day in the weight table. It then updates the current weight, BMI and
 * heaviest and lightest values in Prefs before it dismisses the dialog and notifies the listener.
 */
package com.norvavel.gol.support;

import android.content.ContentValues;
import android.view.View;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * Save button of the add-weight dialog: stores the weight (in kg) for the chosen day, replacing
 * that day's earlier entry, keeps the chosen unit for the report, makes it the current weight
 * when no later day is recorded, and tells the listener.
 */
public class SaveClickListener implements View.OnClickListener {
    public final AddWeightDialog dialog;

    public SaveClickListener(AddWeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The weight text watcher turns saving off for text outside the allowed range, so a click
        // with an invalid weight does nothing.
        if (!AddWeightDialog.isSaving(dialog)) {
            return;
        }
        boolean kg = AddWeightDialog.getKgButton(dialog).isSelected();
        // The unit suffix is stripped before parsing, so "150LB" reads as 150.
        float weight = Float.parseFloat(AddWeightDialog.getWeightEditText(dialog).getText().toString()
                .replaceAll("KG", "").replaceAll("LB", ""));
        if (!kg) {
            // Converts lb to kg, rounded half-up to one decimal: 150 lb gives 68.03886, which is
            // stored as 68.0.
            weight = new BigDecimal(weight * 0.4535924f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar.set takes a zero-based month, hence the minus 1. The time of day stays at the
        // current clock time, so millis falls on the chosen date at that time.
        calendar.set(AddWeightDialog.getFirstDigit(dialog), AddWeightDialog.getSecondDigit(dialog) - 1,
                AddWeightDialog.getThirdDigit(dialog));
        long millis = calendar.getTimeInMillis();
        String date = DateUtils.formatDate(millis);

        ContentValues values = new ContentValues();
        values.put(WeightChartTable.ymdValueColumn, Long.parseLong(DateUtils.formatDayNumber(millis)));
        values.put(WeightChartTable.ymdStrColumn, date);
        values.put(WeightChartTable.weightColumn, weight);
        values.put(WeightChartTable.setMillisColumn, millis);
        WeightRecordRepository repository = WeightRecordRepository.getInstance(dialog.getContext());
        // A non-null label means the day already has an entry, which is overwritten so each day
        // keeps one weight.
        if (repository.findByDate(date).getLabel() != null) {
            repository.updateByDate(values, date);
        } else {
            repository.insert(values);
        }

        Prefs.getInstance().putBoolean("tag_is_kg", kg);
        // Only the latest recorded day's weight is the current one, and the BMI follows it.
        List<NumberStringHelper> records = repository.loadAll();
        // Only the last row of loadAll counts, so saving a day earlier than the latest recorded
        // one leaves the current weight and BMI unchanged.
        if (date.equals(records.get(records.size() - 1).getLabel())) {
            Prefs.getInstance().putFloat("tag_current_weight", weight);
            float bmi = WeightHeightDialog.bmiOf(weight, Prefs.getInstance().getFloat("tag_current_height", 0f));
            if (bmi > 0) {
                Prefs.getInstance().putFloat("tag_bmi_value", bmi);
            }
        }
        // A stored 0 means no value yet, so the first saved weight sets both heaviest and
        // lightest.
        float heaviest = Prefs.getInstance().getFloat("tag_heaviest", 0);
        float lightest = Prefs.getInstance().getFloat("tag_lightest", 0);
        if (heaviest == 0f || weight > heaviest) {
            Prefs.getInstance().putFloat("tag_heaviest", weight);
        }
        if (lightest == 0f || weight < lightest) {
            Prefs.getInstance().putFloat("tag_lightest", weight);
        }
        dialog.dismiss();
        if (AddWeightDialog.getListener(dialog) != null) {
            AddWeightDialog.getListener(dialog).onSave();
        }
    }
}
