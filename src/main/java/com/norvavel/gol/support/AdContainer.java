/*
 * Declares, without implementing, what a BaseAd subclass must supply: filling a parent ViewGroup
 * with a listener attached, returning its media view, renderer, root view and layout id, and
 * releasing itself.
 */
package com.norvavel.gol.support;

import android.view.View;
import android.view.ViewGroup;

public abstract class AdContainer extends BaseAd {


    public abstract void populate(ViewGroup parent, AdViewListener listener);

    public abstract AdMediaView getAdMedia();

    public abstract NativeAd2 getAdRenderer();


    public abstract void release();

    public abstract View getAdView();

    public abstract int getLayoutId();

}
