/*
 * Builds the reset-progress dialog from its layout the first time it is shown, putting the plan
 * type from setType into the message. Each of its two buttons gets a listener that holds the
 * dialog itself. notifyDismiss is the static hook that reaches the callback set by setCallback.
 */
package com.norvavel.gol.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;

/**
 * Asks before the progress of a 30-day plan is reset. The reset button dismisses the dialog and
 * tells the callback; cancel only dismisses it.
 */
public class DialogHelper extends Dialog {
    public String type;
    public DialogListener callback;
    public DismissCallback dismissCallback;

    public interface DialogListener {
        void onDone();
    }

    public interface DismissCallback {
        void onDismissed();
    }

    public DialogHelper(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reset_progress);
        TextView message = findViewById(R.id.resetMessage);
        // setType must be called before the dialog is first shown, because onCreate runs on that
        // first show and upper-cases type, so a null type throws here.
        message.setText(getContext().getString(R.string.train_reset_message, type.toUpperCase()));
        findViewById(R.id.resetCancelBtn).setOnClickListener(new DialogDismissListener(this));
        findViewById(R.id.resetOkBtn).setOnClickListener(new DismissClickListener3(this));
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCallback(DialogListener callback) {
        this.callback = callback;
    }

    public static DismissCallback getDismissCallback(DialogHelper dialog) {
        return dialog.dismissCallback;
    }

    public static void notifyDismiss(DialogHelper dialog) {
        // With no callback set, notifyDismiss does nothing.
        if (dialog.callback != null) {
            dialog.callback.onDone();
        }
    }
}
