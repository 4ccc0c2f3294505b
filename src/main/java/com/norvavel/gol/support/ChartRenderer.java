/*
 * Base renderer for hellocharts charts that holds the value-label and background paints, the
 * selected value and viewport access for concrete subclasses. The constructor reads screen
 * densities and the chart's computator. onChartDataChanged copies label colour, size, typeface and
 * background settings from the chart data into the paints and clears the selection. Subclasses set
 * labelRect and call drawLabel to paint an optional background and the text inside it. Viewport
 * calls forward to the computator, which resetRenderer fetches again from the chart.
 */
package com.norvavel.gol.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import lecho.lib.hellocharts.computator.ChartComputator;
import lecho.lib.hellocharts.model.ChartData;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.Chart;

public abstract class ChartRenderer implements lecho.lib.hellocharts.renderer.ChartRenderer {
    private static final int DEFAULT_LABEL_MARGIN_DP = 4;

    public Chart chart;
    public ChartComputator computator;

    public Paint labelPaint = new Paint();
    public Paint backgroundPaint = new Paint();

    public int labelMarginPx;
    public int labelSize;

    public boolean hasMultiColor;
    public boolean drawBackground;
    public RectF labelRect = new RectF();
    public Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public boolean enabled = true;
    /**
     * Holds the current selection: isTouched reports whether it is set, and clearTouch and
     * onChartDataChanged both clear it.
     */
    public SelectedValue labelCache = new SelectedValue();
    public float density;
    public float scaledDensity;
    public char[] labelBuffer = new char[64];
    public int margin = DEFAULT_LABEL_MARGIN_DP;

    public ChartRenderer(Context context, Chart chart) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        this.chart = chart;
        this.computator = chart.getChartComputator();

        // Turns the 4 dp default margin into pixels using the screen density, so density 2.0 gives
        // about 8 px; labelSize starts at the same value.
        this.labelMarginPx = ChartUtils.dp2px(density, margin);

        labelSize = labelMarginPx;

        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        labelPaint.setColor(Color.WHITE);


        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void resetRenderer() {
        this.computator = chart.getChartComputator();
    }

    @Override
    public void clearTouch() {
        labelCache.clear();
    }



    @Override
    public Viewport getMaximumViewport() {
        return computator.getMaximumViewport();
    }

    @Override
    public boolean isTouched() {
        return labelCache.isSet();
    }

    @Override
    public SelectedValue getSelectedValue() {
        return labelCache;
    }

    @Override
    public void onChartDataChanged() {
        ChartData chartData = chart.getChartData();
        // Only a non-null typeface from the data replaces the paint's typeface; otherwise the bold
        // default set in the constructor stays.
        Typeface typeface = chart.getChartData()
                .getValueLabelTypeface();
        if (typeface != null) {
            this.labelPaint.setTypeface(typeface);
        }

        this.labelPaint.setColor(chartData.getValueLabelTextColor());
        this.labelPaint.setTextSize(ChartUtils.sp2px(scaledDensity, chartData.getValueLabelTextSize()));
        // Font metrics are read after the new text size is set, so they match the size labels will
        // be drawn at.
        this.labelPaint.getFontMetricsInt(fontMetrics);

        this.drawBackground = chartData.isValueLabelBackgroundEnabled();
        // With auto background on, drawLabel recolours the background paint for each label from
        // the colour it is passed.
        this.hasMultiColor = chartData.isValueLabelBackgroundAuto();
        this.backgroundPaint.setColor(chartData.getValueLabelBackgroundColor());

        this.labelCache.clear();
    }
    @Override
    public Viewport getCurrentViewport() {
        return computator.getCurrentViewport();
    }

    @Override
    public void setCurrentViewport(Viewport viewport) {
        // A null viewport is ignored rather than passed to the computator.
        if (viewport != null) {
            this.computator.setCurrentViewport(viewport);
        }
    }

    /**
     * labelRect must already hold the label's bounds. With a background, the text starts
     * labelMarginPx inside the left and bottom edges, e.g. left 10, bottom 50 and margin 8 put it
     * at (18, 42); without one it starts at the bottom-left corner.
     */
    public void drawLabel(Canvas canvas, char[] buffer, int startIndex, int numChars, int colorId) {
        float startX = 0;
        float startY = 0;
        if (drawBackground) {
            if (hasMultiColor) {
                backgroundPaint.setColor(colorId);
            }
            canvas.drawRect(labelRect, backgroundPaint);
            startX = labelRect.left + labelMarginPx;
            startY = labelRect.bottom - labelMarginPx;
        } else {
            startX = labelRect.left;
            startY = labelRect.bottom;
        }
        canvas.drawText(buffer, startIndex, numChars, startX, startY, labelPaint);
    }

    @Override
    public void setMaximumViewport(Viewport viewport) {
        if (viewport != null) {
            this.computator.setMaxViewport(viewport);
        }
    }

    @Override
    public void setViewportCalculationEnabled(boolean touched) {
        this.enabled = touched;
    }
}
