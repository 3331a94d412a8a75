/*
 * Shows one swipeable page per nutrition plan item, filling its title, calories, time, difficulty
 * and image from the list given to the constructor. The pager calls instantiateItem to build a
 * page and add it to the container, then destroyItem to remove that same view. The list is read
 * again at each call, and getItemPosition marks every page stale, so a data change shows up only
 * after the pages are rebuilt.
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
import com.solsatix.android.models.jsonmodels.NutritionPlanItemV3;

import java.util.ArrayList;

public class RecipePlanV3Adapter extends PagerAdapter {
    HomeInterface homeInterface;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    ArrayList<NutritionPlanItemV3> programsInfos;

    public interface HomeInterface
    {
        public void onProgramOpen(int position);
    }

    public RecipePlanV3Adapter(HomeInterface homeInterface,Context context, ArrayList<NutritionPlanItemV3> programsObjects) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.programsInfos=programsObjects;
        this.homeInterface=homeInterface;
    }

    @Override
    public int getCount() {
        return programsInfos.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so a page and its key
        // match only when they are the same view.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every live page from the
        // current list instead of keeping any existing view.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position must lie within the list; get throws IndexOutOfBoundsException otherwise.
        final NutritionPlanItemV3 programsInfos=this.programsInfos.get(position);
        // attachToRoot is false because the pager expects the adapter to attach the view itself,
        // which the addView call below does.
        View itemView = mLayoutInflater.inflate(R.layout.item_recipe_detail_v3, container, false);
        TextView title =itemView.findViewById(R.id.title);
        TextView cals =itemView.findViewById(R.id.cals);
        TextView duration =itemView.findViewById(R.id.duration);
        TextView diff_level =itemView.findViewById(R.id.diff_level);
        ImageView icon=itemView.findViewById(R.id.icon);
        title.setText(programsInfos.getTitle());
        cals.setText(programsInfos.getCalories());
        duration.setText(programsInfos.getTime());
        diff_level.setText(programsInfos.getDifficulty());
        // Image loading
        Utilities.loadNutritionImageMedium(mContext,programsInfos.getImage(), icon);
        // The pager does not add the page itself; destroyItem later removes this same view, which
        // it receives back as the key object.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
