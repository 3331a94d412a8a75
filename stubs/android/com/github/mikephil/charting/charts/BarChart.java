// Stand-in for BarChart (com.github.PhilJay:MPAndroidChart), not served by the registry: only the
// members the app calls. It draws the bars it is given as plain rectangles, scaled to the highest
// value, over an optional grey grid background and bar shadows; with no data it says so.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws only filled rectangles: no axes, axis labels, grid lines, value texts, legend or
 * description, and no touch, zoom, drag or animation, unlike MPAndroidChart's BarChart, which
 * draws axis labels and grid lines by default and lets the user zoom and drag.
 */
public class BarChart extends View {
    private static final float BAR_WIDTH = 0.85f;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean drawGridBackground = true;
    private boolean drawBarShadow;
    private boolean fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** With fitting on, the outer bars are shown whole; otherwise the range ends at the outer bar centres. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        if (data == null || data.getDataSets() == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * getResources().getDisplayMetrics().density);
            canvas.drawText("No chart data available.", left + width / 2, top + height / 2, paint);
            return;
        }
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, left + width, top + height, paint);
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        // Only the left axis's fixed minimum is read here. The right axis and the x-axis are held
        // but never consulted, so settings on them change nothing in this stub, unlike the
        // library, where each axis shapes the drawing.
        if (axisLeft.getAxisMinimum() != null) {
            minY = axisLeft.getAxisMinimum();
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        float half = fitBars ? BAR_WIDTH / 2 : 0;
        float xRange = Math.max(maxX - minX + 2 * half, BAR_WIDTH);
        float xScale = width / xRange;
        float yScale = height / (maxY - minY);
        float bottom = top + height;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float barLeft = left + (entry.getX() - minX + half - BAR_WIDTH / 2) * xScale;
                float barRight = barLeft + BAR_WIDTH * xScale;
                if (drawBarShadow) {
                    paint.setColor(Color.argb(150, 215, 215, 215));
                    canvas.drawRect(barLeft, top, barRight, bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(barLeft, bottom - (Math.max(entry.getY(), minY) - minY) * yScale, barRight, bottom, paint);
            }
        }
    }
}
