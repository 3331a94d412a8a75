/*
 * Pager adapter that builds one page per Plan, showing its title, its weeks text and a large
 * image. Tapping the image sends parentPosition and the plan's id as a string to the
 * RecipeCategoryV3Adapter.Item callback. Each page's View is itself the key object:
 * instantiateItem adds it to the container and returns it, isViewFromObject compares by equality,
 * and destroyItem removes it. Because getItemPosition always returns POSITION_NONE, every page is
 * rebuilt after a data change is reported.
 */
package com.solsatix.android.adapters.nutrition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.RecipeCategoryV3Adapter;
import com.solsatix.android.models.jsonmodels.Plan;

import java.util.List;

public class RecipeCatItems extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    List<Plan> programsInfos;
    RecipeCategoryV3Adapter.Item homeInterface;
    /**
     * Index of the enclosing row in the outer list, passed back with each tap so the callback
     * knows which outer row the plan came from.
     */
    int parentPosition;

    public RecipeCatItems(int parentPosition, RecipeCategoryV3Adapter.Item homeInterface, Context mContext, List<Plan> programsInfos) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.programsInfos = programsInfos;
        this.homeInterface = homeInterface;
        this.parentPosition = parentPosition;
    }


    /*
     * return number of pager
     */
    @Override
    public int getCount() {
        return programsInfos.size();
    }


    /*
     * Called when a page is requested to be created.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Plan programInfo = programsInfos.get(position);

        final View itemView = mLayoutInflater.inflate(R.layout.item_recipe_category_v3, container, false);
        TextView txt1 = itemView.findViewById(R.id.textView222);
        TextView txt2 = itemView.findViewById(R.id.textView221);
        ImageView icon = itemView.findViewById(R.id.icon);

        txt1.setText(programInfo.getTitle());
        // getWeeks is passed straight to setText, so its value is shown as given.
        txt2.setText(programInfo.getWeeks());

        Utilities.loadNutritionImageBig(mContext, programInfo.getImage(), icon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null callback makes the tap a no-op.
                if (homeInterface != null) {
                    // The plan id is turned into a string by concatenation, e.g. 42 becomes "42".
                    homeInterface.onClick(parentPosition, "" + programInfo.getIdplan());
                }

            }
        });
        // The page must be added to the container here, because ViewPager shows only views that
        // its adapter attaches.
        container.addView(itemView);

        return itemView;
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page View itself as the key.
        return view.equals(object);
    }



    /*
     * Called when a page is requested to be deleted.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * to prevent Recycling and produce unique pager
     * @param object Object
     * @return int
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no existing page is still valid, so
        // notifyDataSetChanged destroys and recreates every page.
        return POSITION_NONE;
    }
}
