package com.norvavel.gol.support;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.galnelor.keepfit.girl.R;

/**
 * A plain progress dialog: a spinner that cannot be cancelled by touching outside.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
