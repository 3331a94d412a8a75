/*
 * Makes a ViewPager seem endless by wrapping the caller's adapter in CycleAdapter, which reports
 * CYCLES copies of its pages and maps every position back to a real page with a modulo. setAdapter
 * keeps the real adapter, installs the wrapper and jumps to the middle copy, leaving about CYCLES
 * / 2 rounds to scroll either way. getRealItem applies the same modulo to the current position.
 * The constructor swaps ViewPager's scroller through reflection so that every page change uses
 * SCROLL_DURATION as its duration.
 */
package com.solsatix.android.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that cycles: after the last page comes the first again, both ways. The given adapter
 * is repeated many times and the pager starts in the middle on its first page; getRealItem()
 * gives the current page's index in the given adapter. Page changes animate at a fixed speed
 * (InfiniteCycleScroller).
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {

    /**
     * With 3 real pages the wrapper reports 3000 positions. The pager starts at 3 * 500 = 1500,
     * and 1500 % 3 = 0, which is the first real page.
     */
    private static final int CYCLES = 1000;
    private static final int SCROLL_DURATION = 500;
    private PagerAdapter realAdapter;

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // ViewPager has no setter for its scroller
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            InfiniteCycleScroller scroller = new InfiniteCycleScroller(context, new DecelerateInterpolator());
            scroller.setDuration(SCROLL_DURATION);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            // If the field can't be found or set, the pager keeps its default scroller and still
            // pages normally, only without the fixed duration.
            e.printStackTrace();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        // The wrapper holds the real adapter. Passing null clears the pager.
        super.setAdapter(adapter == null ? null : new CycleAdapter(adapter));
        int count = adapter == null ? 0 : adapter.getCount();
        // A single page isn't repeated, because CycleAdapter then reports 1, so there is no middle
        // to jump to. With 0 pages nothing is set.
        if (count > 1)
            setCurrentItem(count * (CYCLES / 2), false);
    }

    public int getRealItem() {
        int count = realAdapter == null ? 0 : realAdapter.getCount();
        // Every copy repeats the same pages, so the remainder by the real count gives the real
        // index. For example, position 1501 with 3 pages gives 1. Checking for count 0 avoids a
        // division by zero.
        return count == 0 ? 0 : getCurrentItem() % count;
    }

    /**
     * Repeats the real adapter's pages; a single page is not repeated.
     */
    private static class CycleAdapter extends PagerAdapter {
        private final PagerAdapter real;

        CycleAdapter(PagerAdapter real) {
            this.real = real;
            // Forwards the real adapter's notifyDataSetChanged to the wrapper, so the pager
            // rebuilds its pages when the caller changes its data.
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    CycleAdapter.this.notifyDataSetChanged();
                }
            });
        }

        private int realPosition(int position) {
            // With one real page every position maps to 0. With 0 pages the pager never asks for a
            // position, because getCount returns 0.
            return position % real.getCount();
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            // Multiplies only when there is more than one page. Counts of 0 and 1 pass through
            // unchanged.
            return count > 1 ? count * CYCLES : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, realPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // The real adapter's positions mean nothing in the wrapper's repeated range, so any
            // answer other than unchanged becomes POSITION_NONE. That makes the pager destroy and
            // recreate the page.
            return real.getItemPosition(object) == POSITION_UNCHANGED ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, realPosition(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public float getPageWidth(int position) {
            return real.getPageWidth(realPosition(position));
        }
    }
}
