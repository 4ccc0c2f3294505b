/*
 * A click listener that acts only while the dialog's pending flag is set; it clears the flag and
 * strips unit text from the weight field.
 */
package com.norvavel.gol.support;

import android.view.View;

public class UnitStripClickListener implements View.OnClickListener {
    public final WeightHeightDialog dialog;

    public UnitStripClickListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public void onClick(View view) {
        if (WeightHeightDialog.isPending(dialog)) {
            WeightHeightDialog.setPending(dialog, false);
            // Removal is case-sensitive, so "60KG" becomes "60" but "60kg" is left as it is; the
            // caret is then moved after the last character.
            String newText = WeightHeightDialog.getWeightEdit(dialog).getText().toString().
                    replaceAll("KG", "").replaceAll("LB", "");
            WeightHeightDialog.getWeightEdit(dialog).setText(newText);
            WeightHeightDialog.getWeightEdit(dialog).setSelection(newText.length());
        }
    }
}
