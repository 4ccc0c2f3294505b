/*
 * Each click creates a new AddWeightDialog from the tab's context, sets the tab's
 * unitChangeListener as its save listener and shows it; no dialog is reused between clicks.
 */
package com.norvavel.gol.support;

import android.view.View;

public class ShowDialogClickListener implements View.OnClickListener {
    public final Tab tab;

    public ShowDialogClickListener(Tab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        AddWeightDialog dialog = new AddWeightDialog(tab.getContext());
        dialog.setOnSaveListener(tab.unitChangeListener);
        dialog.show();
    }
}
