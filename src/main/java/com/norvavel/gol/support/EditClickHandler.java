package com.norvavel.gol.support;

import android.view.View;

/**
 * Edit button of the report page: opens the weight/height dialog, which reports to the page.
 */
public class EditClickHandler implements View.OnClickListener {
    public final Tab tab;

    public EditClickHandler(Tab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        WeightHeightDialog dialog = Tab.setDataPicker(tab, new WeightHeightDialog(tab.getContext()));
        dialog.setSizeListener(tab.valueChangeListener);
        dialog.show();
    }
}
