/*
 * Click listener that shares the app through TextCounter.shareApp with the stored context and then
 * dismisses the given FinishMorePopup.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final FinishMorePopup popup;
    public final Context context;

    public DismissClickListener(FinishMorePopup popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        TextCounter.shareApp(context);
        popup.dismiss();
    }
}
