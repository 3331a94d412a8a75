/*
 * Builds the pages of a ViewPager that steps through a plan's info screens, one page per
 * WorkoutPlanInfo. Page 0 uses an intro layout with an optional recommendation title and skip
 * view, and every later page uses a second layout in which only the last page shows a start
 * button. Titles, descriptions, images and colors come from each info object, and the buttons
 * report back through the Item callback. instantiateItem adds each page's view to the container
 * and returns that same view as the page key, which isViewFromObject and destroyItem depend on.
 */
package com.solsatix.android.adapters.workout;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.WorkoutPlanInfo;

import java.util.ArrayList;

public class WorkoutProgramInfoAdapter extends PagerAdapter {
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Page count and page content both come from this list; its last index marks the screen with
     * the start button.
     */
    ArrayList<WorkoutPlanInfo> workoutProgramInfos;
    Item item;
    /**
     * Decides whether page 0 shows its title and skip views.
     */
    boolean isRecommended;
    /**
     * True loads images through the exercise image loader, false through the nutrition image
     * loader.
     */
    boolean isWorkput;


    public WorkoutProgramInfoAdapter(boolean isWorkput, Item item, Activity context, ArrayList<WorkoutPlanInfo> workoutProgramInfos, boolean isRecommended) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.workoutProgramInfos = workoutProgramInfos;
        this.item = item;
        this.isRecommended = isRecommended;
        this.isWorkput = isWorkput;
    }

    @Override
    public int getCount() {
        return workoutProgramInfos.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View itemView;

        // Position 0 always gets the intro layout, even when it is also the last page, so a
        // one-item list never reaches the start-button branch.
        if (position == 0) {
            itemView = mLayoutInflater.inflate(R.layout.after_work_question_1, container, false);
            TextView plan_title = itemView.findViewById(R.id.plan_title);
            TextView description = itemView.findViewById(R.id.description);
            ImageView icon = itemView.findViewById(R.id.icon);
            View bg_parent = itemView.findViewById(R.id.bg_parent);

            WorkoutPlanInfo info = workoutProgramInfos.get(position);
            plan_title.setText(info.getTitle());
            description.setText(info.getDescription());

            if (isWorkput) {
                Utilities.loadExerciseImageBig(mContext, info.getImage(), icon);
            } else {
                Utilities.loadNutritionImageBig(mContext, info.getImage(), icon);
            }
            // The background is set before the text colors, so a valid bgcolor with an unparsable
            // color keeps the new background but the layout's own text colors.
            try {
                bg_parent.setBackgroundColor(Color.parseColor(info.getBgcolor()));
                plan_title.setTextColor(Color.parseColor(info.getColor()));
                description.setTextColor(Color.parseColor(info.getColor()));
            } catch (Exception e) {
                e.printStackTrace();

            }
            TextView title = itemView.findViewById(R.id.title);
            TextView skip = itemView.findViewById(R.id.skip);

            // When not recommended, the title is GONE and takes no space, while skip is INVISIBLE
            // and still keeps its space.
            if (isRecommended) {
                title.setVisibility(View.VISIBLE);
                skip.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
                skip.setVisibility(View.INVISIBLE);

            }


            // Every page's close button calls closeScreen, and item is not null-checked, so it
            // must be set.
            itemView.findViewById(R.id.btn_close).setOnClickListener(v -> {
                item.closeScreen();
            });
        } else {
            itemView = mLayoutInflater.inflate(R.layout.after_work_question_2, container, false);
            TextView title = itemView.findViewById(R.id.title);
            TextView title1 = itemView.findViewById(R.id.description);
            ImageView title2 = itemView.findViewById(R.id.icon);

            View bg_parent = itemView.findViewById(R.id.bg_parent);

            WorkoutPlanInfo info = workoutProgramInfos.get(position);
            title.setText(info.getTitle());
            title1.setText(info.getDescription());
            if (isWorkput) {
                Utilities.loadExerciseImageBig(mContext, info.getImage(), title2);
            } else {
                Utilities.loadNutritionImageBig(mContext, info.getImage(), title2);
            }
            // As on page 0, an unparsable or missing color is caught and logged, and the layout's
            // own colors stay.
            try {
                bg_parent.setBackgroundColor(Color.parseColor(info.getBgcolor()));
                title.setTextColor(Color.parseColor(info.getColor()));
                title1.setTextColor(Color.parseColor(info.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // With four infos the last index is 3, so pages 1 and 2 hide the start button and its
            // icon while page 3 shows them.
            if (!isLastScreen(position)) {

                itemView.findViewById(R.id.btn_start).setVisibility(View.GONE);
                itemView.findViewById(R.id.icon_start).setVisibility(View.GONE);

            } else {

                // The start button reports onNext with false, and its listener is set only on the
                // last page.
                itemView.findViewById(R.id.btn_start).setOnClickListener(view -> {
                    item.onNext(false);
                });
                itemView.findViewById(R.id.btn_start).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.icon_start).setVisibility(View.VISIBLE);
            }


            itemView.findViewById(R.id.btn_close).setOnClickListener(v -> {

                item.closeScreen();
            });
        }

        // The page must be attached to the container here, and destroyItem later removes the same
        // view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches because instantiateItem returns the page view itself as its key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    /**
     * Compares against size minus one; an empty list gives -1, which no page position matches.
     */
    boolean isLastScreen(int position) {
        int last_screen = (workoutProgramInfos.size() - 1);
        return (last_screen == position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the ViewPager that no existing page is kept, so notifyDataSetChanged
        // destroys and rebuilds every page from the current list.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * Callbacks for the pager's buttons: onNext comes from the last page's start button, and
     * closeScreen from every page's close button.
     */
    public interface Item {
        void onNext(boolean isPlanItemNext);

        void closeScreen();
    }


}
