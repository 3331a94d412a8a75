package com.solsatix.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solsatix.android.R;

/**
 * ViewPager of question pages with a progress line across its top: one segment a page, filled
 * for the pages marked done in fillList (indexed by page, sized when the adapter is set) and for
 * the current page.
 */
public class MyLineDotPager extends ViewPager {

    public boolean[] fillList = new boolean[0];
    private final Paint linePaint = new Paint();
    private final float density;

    public MyLineDotPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        fillList = new boolean[adapter == null ? 0 : adapter.getCount()];
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = fillList.length;
        if (count == 0)
            return;
        float gap = 4 * density, height = 4 * density, margin = 8 * density;
        float segment = (getWidth() - 2 * margin - (count - 1) * gap) / count;
        float left = getScrollX() + margin;
        for (int i = 0; i < count; i++) {
            linePaint.setColor(ContextCompat.getColor(getContext(),
                    fillList[i] || i == getCurrentItem() ? R.color.orange : R.color.unfinish_color));
            canvas.drawRect(left, margin, left + segment, margin + height, linePaint);
            left += segment + gap;
        }
    }
}
