/*
 * Lays out one month page as a grid seven cells wide, binding one CalendarDay to each child view
 * through the CalendarAdapter and keeping the index of the one selected cell. setAdapter has to be
 * called before setData, which asks the adapter for every cell. Each cell gets an
 * ItemClickListener that holds its position, view and day, and the static helpers give code
 * outside the instance access to the selection and the click listener.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One month page of the calendar: its 42 day cells in six rows of seven, one of them selected.
 */
public class AdapterHost extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarDay day);
    }

    public final int rowHeight;
    public CalendarAdapter adapter;
    public OnItemClickListener itemClickListener;
    /**
     * Day cells in child order, so index i here matches child i and grid slot i.
     */
    public List<CalendarDay> days = new ArrayList<>();
    /**
     * Index into days and the children, or -1 when setData found no cell to select.
     */
    public int selectedPosition;

    public AdapterHost(Context context, int rowHeight) {
        super(context);
        this.rowHeight = rowHeight;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Fills the cells, reusing those of a recycled page. The base month selects today, any other
     * month its first day.
     */
    public void setData(List<CalendarDay> data, boolean baseMonth) {
        days = data;
        int[] today = CalendarUtils.toYmd(new Date());
        // Picks the first cell of the page's own month (monthOffset 0). In the base month it must
        // also match today's day, taken from the third slot of CalendarUtils.toYmd. If nothing
        // matches, it stays -1 and no cell is marked.
        selectedPosition = -1;
        for (int i = 0; i < data.size() && selectedPosition < 0; i++) {
            CalendarDay day = data.get(i);
            if (day.monthOffset == 0 && (!baseMonth || day.day == today[2])) {
                selectedPosition = i;
            }
        }
        for (int i = 0; i < data.size(); i++) {
            // getChildAt returns null past the current child count, so the first fill inflates and
            // adds the cells, and later fills rebind the same views in place.
            View old = getChildAt(i);
            View cell = adapter.getView(old, this, data.get(i));
            if (old == null) {
                addView(cell);
            }
            // Each fill sets a new listener, so the stored position and day always match the
            // current data.
            cell.setOnClickListener(new ItemClickListener(this, i, cell, data.get(i)));
            cell.setSelected(i == selectedPosition);
        }
    }

    /**
     * The selected cell as {view, position, CalendarDay}.
     */
    public Object[] getSelect() {
        return new Object[]{getChildAt(selectedPosition), selectedPosition, days.get(selectedPosition)};
    }

    public static void clearSelection(AdapterHost host) {
        host.getChildAt(host.selectedPosition).setSelected(false);
    }

    public static void setSelectedPosition(AdapterHost host, int position) {
        host.selectedPosition = position;
        host.getChildAt(position).setSelected(true);
    }

    public static OnItemClickListener getItemClickListener(AdapterHost host) {
        return host.itemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is split evenly with integer division: 1080 px gives cells 154 wide and leaves 2
        // px unused.
        int cellWidth = MeasureSpec.makeMeasureSpec(width / 7, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
        // Height is always six rows, whatever the size of the data.
        setMeasuredDimension(width, rowHeight * 6);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7;
        for (int i = 0; i < getChildCount(); i++) {
            // Slot i goes to column i % 7 and row i / 7. For example, i = 9 with cells 100 wide
            // lands at left 200, top one rowHeight.
            int left = (i % 7) * cellWidth;
            int top = (i / 7) * rowHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + rowHeight);
        }
    }
}
