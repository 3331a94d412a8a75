package com.solsatix.android.views.textslider;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Builds one SliderFragment per SliderItem. The page count always equals the list size.
 */
public class SliderAdapter extends FragmentPagerAdapter {
    EasySliderListener easySliderListener;
    List<SliderItem> sliderItems;

    SliderAdapter(FragmentManager fm, List<SliderItem> sliderItems, EasySliderListener easySliderListener) {
        // With this behaviour, only the visible page's fragment is moved to the resumed state.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.sliderItems = sliderItems;
        this.easySliderListener = easySliderListener;
    }

    @Override
    public Fragment getItem(int position) {
        // The listener is attached in instantiateItem, which also serves restored fragments.
        return SliderFragment.newInstance(sliderItems.get(position), position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Fragments restored by the FragmentManager skip getItem, so the listener is attached here.
        // The adapter listener is read when the click happens, so it can be null or set later
        // without rebuilding the pages.
        SliderFragment fragment = (SliderFragment) super.instantiateItem(container, position);
        fragment.setEasySliderListener(new EasySliderListener() {
            @Override
            public void onItemClick(int position) {
                if (easySliderListener != null)
                    easySliderListener.onItemClick(position);
            }
        });
        return fragment;
    }


    @Override
    public int getCount() {
        return sliderItems.size();
    }
}
