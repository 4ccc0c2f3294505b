/*
 * Mutable bag of chart display settings (colors, size, count, padding, flags, path effect, point
 * shape and a renderer), where most setters return the instance for chaining. A list of PointValue
 * entries rides along, and notifyProgress and dispatchReset walk it in order. A few setters keep
 * flags consistent: fixed and selected clear each other, and expanding clears pressed.
 */
package com.norvavel.gol.support;

import android.graphics.PathEffect;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.util.ChartUtils;

public class ChartOptions {

    public int defaultColor = ChartUtils.DEFAULT_COLOR;
    /**
     * Zero means unset. getColor then falls back to defaultColor, and setDefaultColor recomputes
     * secondaryColor only while this stays 0.
     */
    public int explicitColor = 0;
    public int secondaryColor = ChartUtils.DEFAULT_DARKEN_COLOR;

    public int size = 64;
    public int count = 3;
    public int padding = 6;

    public boolean enabled = true;
    public boolean visible = true;
    public boolean expanded = false;
    public boolean pressed = false;
    public boolean selected = false;
    public boolean fixed = false;
    public boolean clipped = false;

    public PathEffect pathEffect;
    public ValueShape shape = ValueShape.CIRCLE;

    public CharScanner renderer = new CharSequenceMatcher();
    /**
     * setListeners replaces a null argument with a new empty list. A non-null list is stored as
     * given, so later changes the caller makes to it show up here.
     */
    public List<PointValue> listeners = new ArrayList<>();

    public ChartOptions() {
    }

    public ChartOptions(List<PointValue> list) {
        setListeners(list);
    }

    /**
     * Calls update(progress) on each entry in list order. An empty list does nothing.
     */
    public void notifyProgress(float progress) {
        for (PointValue l : listeners)
            l.update(progress);
    }

    public void dispatchReset() {
        for (PointValue l : listeners)
            l.finish();
    }

    public int getSize() {
        return size;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public ChartOptions setEnabled(boolean v) {
        this.enabled = v;
        return this;
    }

    /**
     * Any call, true or false, clears selected. setSelected clears fixed in turn, so whichever of
     * the two is called last wins.
     */
    public ChartOptions setFixed(boolean v) {
        this.fixed = v;
        if (selected) selected = false;
        return this;
    }

    public int getColor() {
        return explicitColor == 0 ? defaultColor : explicitColor;
    }

    public int getPadding() {
        return padding;
    }

    public ValueShape getShape() {
        return shape;
    }

    public int getCount() {
        return count;
    }

    public List<PointValue> getListeners() {
        return listeners;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isClipped() {
        return clipped;
    }

    public boolean isFixed() {
        return fixed;
    }

    public ChartOptions setPadding(int p) {
        this.padding = p;
        return this;
    }

    public CharScanner getRenderer() {
        return renderer;
    }

    public ChartOptions setCount(int c) {
        this.count = c;
        return this;
    }

    public ChartOptions setVisible(boolean v) {
        this.visible = v;
        return this;
    }

    public ChartOptions setClipped(boolean v) {
        this.clipped = v;
        return this;
    }

    /**
     * Expanding clears pressed. Collapsing leaves pressed as it was.
     */
    public ChartOptions setExpanded(boolean v) {
        this.expanded = v;
        if (v) pressed = false;
        return this;
    }

    public PathEffect getPathEffect() {
        return pathEffect;
    }

    public void setListeners(List<PointValue> l) {
        if (l == null) listeners = new ArrayList<>();
        else listeners = l;
    }

    /**
     * The secondary color follows only while no explicit color is set; it is recomputed as
     * ChartUtils.darkenColor of the new default.
     */
    public ChartOptions setDefaultColor(int v) {
        this.defaultColor = v;
        if (explicitColor == 0) {
            secondaryColor = ChartUtils.darkenColor(v);
        }
        return this;
    }

    public ChartOptions setSelected(boolean v) {
        this.selected = v;
        if (fixed) fixed = false;
        return this;
    }

    public ChartOptions setShape(ValueShape t) {
        this.shape = t;
        return this;
    }
}
