/*
 * setItems builds the rows as TextViews in one vertical LinearLayout, pads them with offset blank
 * rows at each end, and sizes the view to 2*offset+1 rows. The scroll position maps to
 * selectedIndex through itemHeight. onScrollChanged updates the index and highlight during
 * scrolling and notifies the listener. onTouchEvent and setSeletion post a WheelScrollTask to
 * settle the wheel on an item. Scrolling changes nothing until setItems has run, because
 * itemHeight stays 0 until then.
 */
package com.norvavel.gol.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvavel.gol.support.WheelScrollTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: a column of items of which the middle row is the selection, with offset
 * blank rows above and below so the first and last items can reach the middle. Scrolling moves the
 * selection; lifting the finger snaps to the nearest item.
 */
public class WheelView extends ScrollView {

    /**
     * Receives the new index and its text each time scrolling moves the selection to a different
     * item.
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public abstract static class OnItemSelectedListener {
        public abstract void onItemSelected(int selectedIndex, String item);
    }

    /**
     * Pixel height of one row, measured in setItems; it is 0 until setItems runs.
     */
    public int itemHeight;
    /**
     * Number of blank rows above and below the items, which setItems reads, so it must be set
     * before that call. The default of 1 shows three rows with the selection in the middle.
     */
    public int offset = 1;
    /**
     * An index into items, not into the child rows: child i shows item i - offset.
     */
    public int selectedIndex;
    public List<String> items = new ArrayList<>();
    public LinearLayout itemsLayout;
    public OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copies the list, so later changes to the caller's list do not reach the wheel.
        items = new ArrayList<>(list);
        itemsLayout.removeAllViews();
        for (int i = 0; i < offset; i++) {
            itemsLayout.addView(createItem(""));
        }
        for (String item : items) {
            itemsLayout.addView(createItem(item));
        }
        for (int i = 0; i < offset; i++) {
            itemsLayout.addView(createItem(""));
        }
        // All rows share the same text size and padding, so measuring one blank row gives the
        // height of every row.
        View first = itemsLayout.getChildAt(0);
        first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        itemHeight = first.getMeasuredHeight();
        // Layout params are null until the view has a parent; in that case the height is left as
        // it is.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // With offset 1 and 48px rows, this gives 144px: one row above, the selection, and one
            // row below.
            params.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(params);
        }
        showSelection();
    }

    public TextView createItem(String text) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }

    /** Selects the item at position (0 for the first item) and scrolls it to the middle row. */
    public void setSeletion(int position) {
        selectedIndex = position;
        showSelection();
        // Posting delays the scroll until after the pending layout pass, once the rows have their
        // size.
        post(new WheelScrollTask(this, position));
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight == 0 || items.isEmpty()) {
            return;
        }
        // Scroll offset t starts at the first blank row, so t / itemHeight is the index of the
        // item in the middle row. With 48px rows, t = 70 rounds to 1, and a value past the end is
        // clamped to the last item.
        int index = Math.max(0, Math.min(items.size() - 1, Math.round((float) t / itemHeight)));
        // The highlight and the listener update only when the index changes, not on every pixel of
        // scroll.
        if (index != selectedIndex) {
            selectedIndex = index;
            showSelection();
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // A lift between rows leaves a partial offset, and the posted task settles the wheel on
        // the selected item.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            post(new WheelScrollTask(this, selectedIndex));
        }
        return handled;
    }

    /** The selected item is drawn dark, the others light. */
    public void showSelection() {
        // Child i matches item i - offset, so blank rows are never highlighted; with offset 1,
        // selectedIndex 0 highlights child 1.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            ((TextView) itemsLayout.getChildAt(i)).setTextColor(i - offset == selectedIndex ? Color.parseColor("#FF212121") : Color.parseColor("#FFBDBDBD"));
        }
    }
}
