/*
 * On click, hands a bare mailto: target to TextCounter.sendTo with the stored context, then
 * dismisses the popup and runs FinishMorePopup.afterDismiss on it, in that order.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.view.View;

/**
 * Opens a mail target and then dismisses the popup.
 */
public class ContactEmailClickListener implements View.OnClickListener {


  public final FinishMorePopup dialog;
  public final Context context;

  public ContactEmailClickListener(FinishMorePopup dialog, Context context) {
    this.dialog = dialog;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    TextCounter.sendTo(context, "mailto:");
    dialog.dismiss();
    FinishMorePopup.afterDismiss(dialog);
  }
}
