/*
 * Runs the get-workout questionnaire as a paged series of question fragments. setContentView
 * builds the page list, which depends on whether the last program expired and whether workout
 * answers were given before. It records the second condition in the static IS_FIRST_PROGRAM. Pages
 * move forward through setNext, which marks the current bullet filled and scrolls one page on. The
 * public answer fields are not written in this class.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.fragments.TitleFragment;
import com.solsatix.android.fragments.general.SelectHeightWeight;
import com.solsatix.android.fragments.workout.workout_questoins.ColorActivity;
import com.solsatix.android.views.MyLineDotPager;

import java.util.ArrayList;

public class GetWorkoutProgramePagerHome extends TitleFragment implements NextPagerInterface {

    /**
     * Page order equals list order; the pager adapter reads pages from here by index.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    public MyLineDotPager pagerBullet;
    /**
     * Static and rewritten on every setContentView from WorkoutPrograms.WORKOUT_ANSWER_GIVEN.
     */
    public static boolean IS_FIRST_PROGRAM = false;
    public ArrayList<Integer> timesInWeek;
    public String exerciseFocus = null;

    public int workPlace, physical_state = 0;

    public boolean isLastProgramExpire = false;

    public int specialTarget = -1;

    public static GetWorkoutProgramePagerHome getInstance(boolean isLastProgramExpire) {
        GetWorkoutProgramePagerHome fragment = new GetWorkoutProgramePagerHome();
        Bundle bundle = new Bundle();
        bundle.putBoolean("expire", isLastProgramExpire);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Marks the current index in fillList before moving, so the bullet for a finished page shows
     * as filled, then smooth-scrolls to the next page.
     */
    public void setNext() {
        int currentItem = pagerBullet.getCurrentItem();
        pagerBullet.fillList[currentItem] = true;
        pagerBullet.setCurrentItem(++currentItem, true);
    }

    /**
     * Same as setNext(); the position argument is ignored.
     */
    @Override
    public void setNext(int position) {
        int currentItem = pagerBullet.getCurrentItem();
        pagerBullet.fillList[currentItem] = true;
        pagerBullet.setCurrentItem(++currentItem, true);
    }

    @Override
    public void setContentView(View view) {
        pagerBullet = view.findViewById(R.id.pagerBullet);
        // Hides the inherited header and shadow; this layout supplies its own title and back
        // button.
        contentView.findViewById(R.id.shadow).setVisibility(View.GONE);
        contentView.findViewById(R.id.header_fragment).setVisibility(View.GONE);

        if (getArguments() != null) isLastProgramExpire = getArguments().getBoolean("expire");

        ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.get_work_out));
        view.findViewById(R.id.go_back).setOnClickListener(v -> getActivity().onBackPressed());
        ImageView backgroundImg = view.findViewById(R.id.screen_bg);
        if (homeActivity.isUserWoman(getActivity())) {
            backgroundImg.setImageResource(R.drawable.question_woman);

        } else {
            backgroundImg.setImageResource(R.drawable.question_men);

        }

        // Cleared first so rebuilding the view does not append a second set of pages.
        fragments.clear();
        // Not expired and first program gives eight pages: EditGoalForExercise, WhatIsYourTarget,
        // WorkoutPlace, SelectHeightWeight, TimeInWeek, ColorActivity, YourPhysicalState,
        // TimeOfWorkout; expired and not first leaves four: SelectHeightWeight, TimeInWeek,
        // YourPhysicalState, TimeOfWorkout.
        if (isLastProgramExpire == false)
            fragments.add(new EditGoalForExercise());

        if (isFirstProgram()) {
            fragments.add(new WhatIsYourTarget());
            fragments.add(new WorkoutPlace());
            IS_FIRST_PROGRAM = true;
        } else {
            IS_FIRST_PROGRAM = false;
        }
        fragments.add(new SelectHeightWeight());
        fragments.add(new TimeInWeek());
        if (isLastProgramExpire == false)
            fragments.add(new ColorActivity());
        fragments.add(new YourPhysicalState());
        fragments.add(new TimeOfWorkout());

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        pagerBullet.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pagerBullet.setAdapter(pagerAdapter);

    }

    @Override
    public String getTitle() {
        return getString(R.string.get_work_out);
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.get_workout_program;
    }

    /**
     * Counts as first program while WorkoutPrograms.WORKOUT_ANSWER_GIVEN is false.
     */
    private boolean isFirstProgram() {
        return !WorkoutPrograms.WORKOUT_ANSWER_GIVEN;
    }

    /**
     * Built on the child fragment manager, and serves the prebuilt fragments list instead of
     * creating pages.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        //Header title array
        String[] title = {getString(R.string.newsfeed), getString(R.string.inspiration)};

        @Override
        public Fragment getItem(int position) {
            Log.i("sdfsdfs", position + "");
            Fragment frag = fragments.get(position);

            return frag;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
