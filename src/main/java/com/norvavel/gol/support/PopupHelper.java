/*
 * Places a 1x1 popup holding a caller's view at -1,-1 against an activity's window, and later
 * removes it. showOffscreenPopup does the placement and returns null whenever it cannot. show runs
 * it only when the DeviceUtils checks allow and keeps the context only beside a shown popup, and
 * dismiss closes that popup and clears both fields.
 */
package com.norvavel.gol.support;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

@TargetApi(19)
public final class PopupHelper {
    public PopupWindow popup;

    public Context context;

    public static PopupWindow showOffscreenPopup(Context context, View innerview) {
        Window window;
        if (context instanceof Activity) {
            window = ((Activity) context).getWindow();
        } else {
            window = null;
        }
        // A context that is not an Activity leaves window null, so this one check covers that case
        // and a window without a decor view.
        if (window == null || window.getDecorView() == null) {
            return null;
        }

        if (((Activity) context).isDestroyed()) {
            return null;
        }

        FrameLayout target = new FrameLayout(context);
        target.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        target.addView(innerview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Passing false for focusable keeps key input with the activity; the wrapper fills the 1x1
        // popup and the caller's view fills the wrapper.
        PopupWindow p = new PopupWindow(target, 1, 1, false);

        p.setOutsideTouchable(true);
        // With clipping off the window may sit at -1,-1, outside the screen bounds, instead of
        // being moved back on screen.
        p.setClippingEnabled(false);

        Log2.log("Displaying the 1x1 popup off the screen.");
        // Any exception from showAtLocation becomes a null result instead of reaching the caller.
        try {
            p.showAtLocation(window.getDecorView(), Gravity.NO_GRAVITY, -1, -1);
        } catch (Exception e) {
            return null;
        }
        return p;
    }

    public final void show(Context context, View view) {
        if (DeviceUtils.isSupportedVersion() && !DeviceUtils.isRestrictedDevice()) {
            popup = showOffscreenPopup(context, view);

            // When the DeviceUtils checks fail, both fields keep their earlier values.
            this.context = popup == null ? null : context;
        }
    }

    public final void dismiss() {

        if (context == null || popup == null) {
            return;
        }

        // For a destroyed activity the references are dropped without calling dismiss on the
        // popup.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            context = null;
            popup = null;
            return;
        }

        if (popup.isShowing()) {
            popup.dismiss();
        }

        context = null;
        popup = null;
    }
}
