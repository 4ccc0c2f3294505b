/*
 * Combines click and touch handling with lookup of views by a string attribute. The three maps
 * hold views through WeakReference, so their entries don't keep views from being garbage
 * collected.
 */
package com.norvavel.gol.support;

import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.Map;

public interface ViewRegistry extends View.OnClickListener, View.OnTouchListener {

    String getKey();

    void putView(String attr, View view, boolean fromCache);

    ViewController getController();

    FrameLayout getContainer();

    View getRootView();

    View findViewByName(String attr);

    Map<String, WeakReference<View>> getTaggedViews();

    Map<String, WeakReference<View>> getAnimatedViews();

    Map<String, WeakReference<View>> getCachedViews();

}
