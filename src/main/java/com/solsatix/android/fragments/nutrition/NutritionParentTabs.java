/*
 * Shows the nutrition section as a two-page tabbed ViewPager under a title bar that carries
 * today's date and a round header button. The inner adapter picks each page: page 0 is always
 * TodayTarget, and page 1 is RecipeMealsListV3 when the signed-in user has a nutrition plan id, or
 * RecipePlansListV3 otherwise. The header button's icon and its tap action both depend on
 * HomeActivity.isNutritionPremium(): a paywall screen for non-premium users, a profile fetch for
 * premium ones. Users who have not answered the nutrition questions see neither the title bar nor
 * the tabs, though the pager stays.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.R;
import com.solsatix.android.adapters.MealsListAdapter;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.MealItem;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class NutritionParentTabs extends Fragment {
    public static boolean isSelectedMealCreated=true;
    public  static String mealName,mealID;
    private IndeterminateTransparentProgressDialog progress;
    private MealsListAdapter adapter;
    public ArrayList<MealItem> mealsList = new ArrayList<>();
    RecyclerView follow_list;
    HomeActivity homeActivity;
    LocalPreferences localPreferences;
    View top;
    private static String IS_FROM_RECIPES="is_from_recipes";
    boolean isThirdTab=false;
    private View noProgram,shadow,titleBar;
    private ShowcaseView showcaseView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.nutrition_parent, container, false);
        homeActivity =(HomeActivity)getActivity();
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // The child fragment manager makes the pages children of this fragment, so they are
        // created and destroyed with it rather than with the activity.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        TabLayout tabLayout = view.findViewById(R.id.tablayout);
        // Builds one tab per adapter page and labels each with getPageTitle, so tab count follows
        // getCount.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(final int position) {
                // Only arriving on the second page sends an analytics event; returning to page 0
                // sends nothing.
                if(position==1){
                        homeActivity.sendFirebaseEvent("content_action_nutrition_second_tab");

                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TextView title = view.findViewById(R.id.title);
        title.setText(getString(R.string.nutrition));
        View search2=view.findViewById(R.id.search2);
        search2.setVisibility(View.VISIBLE);
        ImageView search=view.findViewById(R.id.search);
        // Premium status is read separately here and again inside the click handler, so the tap
        // follows the value at tap time even if the icon was set under the old one.
        if(homeActivity.isNutritionPremium()) {
            search.setImageResource(R.drawable.ic_nutrition_new);
        }
        else{
            search.setImageResource(R.drawable.ic_dollar);
            search.setBackground(getResources().getDrawable(R.drawable.orange_circle4));
        }
        search.setOnClickListener(v -> {
            if(!homeActivity.isNutritionPremium()){
                // Non-premium users are sent to the packages list, opened with argument 3.
                homeActivity.loadFragment(AllPackagesList2.getInstance(3));
            }
            else {
                HomeActivity.isFromWorktout=false;
                WorkoutPrograms.getProfileInfo(getActivity(), HomeActivity.getSelfResponse(getActivity()).getId());
            }
        });


        // This is the same view as search2 above. It ends up hidden, though its orange background
        // and grocery-list click handler are still set.
        ImageView search2a=view.findViewById(R.id.search2);
        search2a.setBackground(getResources().getDrawable(R.drawable.orange_circle4));
        search2a.setVisibility(View.GONE);
        TextView textView=view.findViewById(R.id.top);
        String date= TodayTarget.getTodayDate(getActivity());
        textView.setText(date);
        view.findViewById(R.id.search2).setOnClickListener(v->{
            homeActivity.loadFragment(new GroceryList());
        });
        titleBar=view.findViewById(R.id.top_);
        // Reads the static HomeActivity.selfResponse, which must already be loaded when this view
        // is built.
        if(!HomeActivity.selfResponse.getHasAnsweredNutrition()){
            titleBar.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Pages are created on demand by getItem. Because getItemPosition returns POSITION_NONE, any
     * notifyDataSetChanged makes the pager drop and rebuild every page.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Filled when the adapter is constructed, so the fragment must be attached. The array
         * needs at least as many entries as getCount (2) or getPageTitle throws.
         */
        String[] title = getResources().getStringArray(R.array.nutrition_tabs);

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {

            Log.i("sdfsdfs",""+position);
            if (position == 0) {
                // Either page sets the activity's secondsTabSelected flag. NutritionProductsList
                // reads this flag to choose where its button leads.
                homeActivity.secondsTabSelected=true;
                return new TodayTarget();
            }
            else{
                homeActivity.secondsTabSelected=true;
                // The second page is chosen from the plan id at creation time: a user with a plan
                // sees its meals, a user without one sees the plans to pick from.
                if(HomeActivity.selfResponse.getNutritionPlanId()!=null){
                    return new RecipeMealsListV3();
                }
                else {
                    return new RecipePlansListV3();
                }
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that no existing page keeps its place, so pages are recreated rather
            // than reused after a data change.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
