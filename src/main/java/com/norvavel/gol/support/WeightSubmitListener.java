/*
 * Click handler for the weight and height dialog. It rejects empty or non-numeric input with a
 * toast. Otherwise it closes the dialog, converts pounds to kilograms when kg is not selected,
 * saves weight and height in Prefs, updates the heaviest and lightest records, and notifies the
 * dialog's size listener if one is set.
 */
package com.norvavel.gol.support;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;

public class WeightSubmitListener implements View.OnClickListener {

    public final WeightHeightDialog dialog;


    public WeightSubmitListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        String newWeight = WeightHeightDialog.getWeightValue(dialog);
        String newHeight = WeightHeightDialog.getHeightValue(dialog);
        // Weight is checked before height, so only the first empty field is reported.
        if (TextUtils.isEmpty(newWeight)) {
            Toast.makeText(dialog.getContext(), "weight is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newHeight)) {
            Toast.makeText(dialog.getContext(), "height is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog closes once the weight and height parse. Float.valueOf throws
        // NumberFormatException on non-numeric text.
        float inputWeight;
        float inputHeight;
        try {
            inputWeight = Float.valueOf(newWeight);
            inputHeight = Float.valueOf(newHeight);
        } catch (NumberFormatException e) {
            Toast.makeText(dialog.getContext(), "weight or height is invalid", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        // When the kg button is not selected, the typed weight is read as pounds.
        if (!WeightHeightDialog.getKgButton(dialog).isSelected()) {
            // Pounds to kilograms, rounded to one decimal.
            BigDecimal bigDecimal = new BigDecimal(inputWeight * 0.4535924f);
            // Example: 150 lb times 0.4535924 is 68.03886, which rounds half-up to 68.0.
            WeightHeightDialog.setLastValue(dialog,bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        } else {
            WeightHeightDialog.setLastValue(dialog,inputWeight);
        }
        Prefs.getInstance().putFloat("tag_current_weight", WeightHeightDialog.getLastValue(dialog));
        // Height is stored exactly as typed. Only the weight is converted.
        Prefs.getInstance().putFloat("tag_current_height", inputHeight);


        // A stored 0 means no record yet. These records compare and store the weight in kg.
        inputWeight = WeightHeightDialog.getLastValue(dialog);
        float mHeaviestWeight = Prefs.getInstance().getFloat("tag_heaviest", 0);
        float mLightestWeight = Prefs.getInstance().getFloat("tag_lightest", 0);
        // Example: with heaviest 70 and lightest 60, an entry of 72 sets heaviest to 72 and leaves
        // lightest at 60.
        if (mHeaviestWeight == 0.0f || inputWeight > mHeaviestWeight) {
            Prefs.getInstance().putFloat("tag_heaviest", inputWeight);
        }
        if (mLightestWeight == 0.0f || inputWeight < mLightestWeight) {
            Prefs.getInstance().putFloat("tag_lightest", inputWeight);
        }

        // The size listener is optional. It receives the kg weight, the raw height and the clicked
        // view.
        if (WeightHeightDialog.getSizeListener(dialog) != null) {
            WeightHeightDialog.getSizeListener(dialog).onSizeChanged(WeightHeightDialog.getLastValue(dialog), inputHeight, v);
        }
    }

}
