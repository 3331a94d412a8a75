/*
 * Draws a small chart straight onto the canvas, with two polylines and two dot series sharing one
 * vertical scale. The scale's top is the largest value in any series, never less than rulerYSpace,
 * rounded up to a whole ruler step. Each setter replaces its data or setting and invalidates.
 * onDraw draws the rulers first when enabled, then the orange and dark grey lines, then the black
 * dots. Every series starts at the left padding and moves stepSpace pixels right per point.
 */
package com.solsatix.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solsatix.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Small line chart: two lines set by setData (first in orange, second in grey), dots at the points
 * set by setData2, and, when shown, a table of horizontal rulers every rulerYSpace units. Points are
 * stepSpace pixels apart.
 */
public class LineChartView extends View {

    public static class Data {
        final int value;

        /**
         * A null value is stored as 0, so a missing reading is plotted on the bottom of the chart.
         */
        public Data(Integer value) {
            this.value = value == null ? 0 : value;
        }
    }

    /**
     * None of these lists may be null, because onDraw iterates over all four.
     */
    private List<Data> line1 = new ArrayList<>(), line2 = new ArrayList<>();
    private List<Data> dots1 = new ArrayList<>(), dots2 = new ArrayList<>();
    /**
     * Kept at least 1 by setRulerYSpace, because onDraw divides by it and steps the ruler loop by
     * it.
     */
    private int rulerYSpace = 10;
    private boolean showTable = false;
    private int stepSpace;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tablePaint = new Paint();
    private final float density;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // The default is 20 dp converted to pixels, but setStepSpace takes raw pixels.
        stepSpace = (int) (20 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        dotPaint.setColor(ContextCompat.getColor(context, R.color.black));
        tablePaint.setColor(ContextCompat.getColor(context, R.color.unfinish_color));
    }

    public void setData(List<Data> data, List<Data> data2) {
        line1 = data;
        line2 = data2;
        invalidate();
    }

    public void setData2(List<Data> data, List<Data> data2) {
        dots1 = data;
        dots2 = data2;
        invalidate();
    }

    public void setRulerYSpace(int rulerYSpace) {
        // Clamped to 1 so that neither the round-up division nor the ruler loop's step can be
        // zero.
        this.rulerYSpace = Math.max(1, rulerYSpace);
        invalidate();
    }

    public void setShowTable(boolean showTable) {
        this.showTable = showTable;
        invalidate();
    }

    public void setStepSpace(int stepSpace) {
        this.stepSpace = stepSpace;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starting from rulerYSpace keeps max positive even when every value is 0 or negative, so
        // yOf never divides by zero. For example, values up to 23 with a step of 10 give (23 + 9)
        // / 10 * 10 = 30.
        int max = rulerYSpace;
        for (List<Data> list : new List[]{line1, line2, dots1, dots2})
            for (Data d : list)
                max = Math.max(max, d.value);
        // Round the top up to a whole ruler step
        max = ((max + rulerYSpace - 1) / rulerYSpace) * rulerYSpace;
        float pad = 8 * density;
        float chartHeight = getHeight() - 2 * pad;
        if (showTable) {
            // With max 30 and step 10, this draws four rulers, at 0, 10, 20 and 30.
            for (int v = 0; v <= max; v += rulerYSpace) {
                float y = yOf(v, max, pad, chartHeight);
                canvas.drawLine(pad, y, getWidth() - pad, y, tablePaint);
            }
        }
        drawLine(canvas, line1, R.color.orange, max, pad, chartHeight);
        drawLine(canvas, line2, R.color.appDarkGray, max, pad, chartHeight);
        drawDots(canvas, dots1, max, pad, chartHeight);
        drawDots(canvas, dots2, max, pad, chartHeight);
    }

    /** The height of a value: 0 at the bottom of the chart, max at its top. */
    private static float yOf(int value, int max, float pad, float chartHeight) {
        // Measures up from the bottom edge. With height 100, pad 8, max 30 and value 15 it gives 8
        // + 100 - 50 = 58. Negative values land below the bottom.
        return pad + chartHeight - chartHeight * value / max;
    }

    private void drawLine(Canvas canvas, List<Data> list, int colorRes, int max, float pad, float chartHeight) {
        Path path = new Path();
        for (int i = 0; i < list.size(); i++) {
            // Point i sits i * stepSpace pixels right of the padding. Points past the width are
            // drawn off the view rather than wrapped or scaled.
            float x = pad + i * stepSpace, y = yOf(list.get(i).value, max, pad, chartHeight);
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        // Both lines share one Paint, so its colour is set just before each path is drawn.
        linePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        canvas.drawPath(path, linePaint);
    }

    private void drawDots(Canvas canvas, List<Data> list, int max, float pad, float chartHeight) {
        for (int i = 0; i < list.size(); i++) {
            canvas.drawCircle(pad + i * stepSpace, yOf(list.get(i).value, max, pad, chartHeight), 3 * density, dotPaint);
        }
    }
}
