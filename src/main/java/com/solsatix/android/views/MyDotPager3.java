/*
 * Paints one dot per adapter page after the pages have drawn, so the dots lie over the content,
 * centred horizontally near the bottom edge. The current page's dot is orange and the others grey.
 * Nothing is drawn for fewer than two pages.
 */
package com.solsatix.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.solsatix.android.R;

/**
 * ViewPager with a row of page dots drawn over its bottom edge; the current page's dot is
 * highlighted.
 */
public class MyDotPager3 extends ViewPager {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MyDotPager3(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count < 2)
            return;
        float radius = 4 * density, gap = 12 * density;
        // Adding getScrollX keeps the dots fixed on screen while the pager's content scrolls. The
        // dots span (count - 1) * gap. For example, 3 pages on a 360 px pager at density 1 start
        // at (360 - 24) / 2 = 168, giving dots at 168, 180 and 192.
        float startX = getScrollX() + (getWidth() - (count - 1) * gap) / 2f;
        float y = getHeight() - 16 * density;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(ContextCompat.getColor(getContext(),
                    i == getCurrentItem() ? R.color.orange : R.color.unfinish_color));
            canvas.drawCircle(startX + i * gap, y, radius, dotPaint);
        }
    }
}
