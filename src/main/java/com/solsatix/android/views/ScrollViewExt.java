/*
 * On each scroll change it works out whether the last child's bottom has come into view. It calls
 * onBottomReached only on the step from not-at-bottom to at-bottom, so staying at the bottom gives
 * one call, and scrolling up and back down gives another.
 */
package com.solsatix.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that tells its listener when it has been scrolled to the bottom (once each time the
 * bottom is reached).
 */
public class ScrollViewExt extends NestedScrollView {

    private ScrollViewListener scrollViewListener;
    private boolean atBottom = false;

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() == 0)
            return;
        View child = getChildAt(getChildCount() - 1);
        // The view is at the bottom when the child's bottom plus padding is no lower than the
        // visible bottom edge. For example, child bottom 2000, height 800 and scrollY 1200 give 0,
        // which counts.
        boolean bottom = child.getBottom() + getPaddingBottom() - (getHeight() + getScrollY()) <= 0;
        if (bottom && !atBottom && scrollViewListener != null)
            scrollViewListener.onBottomReached();
        // Updated even without a listener, so a listener set later isn't told about a bottom that
        // was already reached.
        atBottom = bottom;
    }

    public interface ScrollViewListener {
        void onBottomReached();
    }
}
