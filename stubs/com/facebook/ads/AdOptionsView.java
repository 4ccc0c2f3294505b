// Stand-in for the Facebook Audience Network SDK (not served by any registry): only the members the app calls.
// The AdChoices view: an empty view that keeps its icon settings.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    private boolean singleIcon;
    private int iconColor;

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
    }

    public void setSingleIcon(boolean singleIcon) {
        this.singleIcon = singleIcon;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }
}
