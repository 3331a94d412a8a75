/*
 * Sizes the donut progress view as a square whose side comes from the height it is offered,
 * bounded by the screen width stored statically in HomeActivity.
 */
package com.solsatix.android.models;

import android.content.Context;
import android.util.AttributeSet;

import com.solsatix.android.HomeActivity;
import com.github.lzyzsd.circleprogress.DonutProgress;

/**
 * Donut progress view that always measures square, because the same exact size is passed for width
 * and height. widthMeasureSpec is ignored.
 */
class DonutProgressRect extends DonutProgress {
    public DonutProgressRect(Context context) {
        super(context);
    }

    public DonutProgressRect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DonutProgressRect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With screenWidth 1080, an offered height of 900 gives an 800-pixel square, while an
        // offered height of 1080 or more gives 1020; the height spec's mode is not consulted.
        if (height < HomeActivity.screenWidth) {
            // The same EXACTLY spec goes to both axes, so the parent measures to this one side.
            int size = MeasureSpec.makeMeasureSpec(height - 100, MeasureSpec.EXACTLY);
            super.onMeasure(size, size);
        }else{
            int size = MeasureSpec.makeMeasureSpec(HomeActivity.screenWidth - 60, MeasureSpec.EXACTLY);
            super.onMeasure(size, size);
        }


    }
}
