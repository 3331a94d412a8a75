/*
 * Shows the solid and then liquid items of one meal taken from the static TodayPlan.mealsList,
 * starting at the "pos" argument. The button steps to the next meal. loadMealAtPos builds a fresh
 * adapter for each meal and sets the meal title text. Stepping past the last meal raises an
 * exception that hides the button and keeps the previous meal on screen. The bar title comes from
 * the static MealsList.mealName.
 */
package com.solsatix.android.fragments.nutrition;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.adapters.MealsListAdapter;
import com.solsatix.android.adapters.nutrition.MealDetailAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.models.jsonmodels.Solid;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.views.SeparatorDecoration;

import java.util.ArrayList;

public class DetailOfAMeal extends TitleFragmentMore implements MealsListAdapter.Item {
    RecyclerView follow_list;
    private ArrayList<Solid> peopleFollows;

    private IndeterminateTransparentProgressDialog progress;
    private MealDetailAdapter adapter;
    private int type = 0;
    TextView btn;
    /**
     * Index into TodayPlan.mealsList; it starts from the "pos" argument and goes up by one on each
     * button tap.
     */
    private int itemPosition = 0;

    public static DetailOfAMeal getInstance(String name, int pos) {

        DetailOfAMeal plansListWithSideMenu = new DetailOfAMeal();

        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("pos", pos);
        plansListWithSideMenu.setArguments(bundle);
        return plansListWithSideMenu;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_recycler_layout11;
    }

    @Override
    public void setContentView(View view) {
        follow_list = view.findViewById(R.id.follow_list);
        btn = view.findViewById(R.id.todayplan);
        // getArguments() must not be null, so the fragment has to be created through getInstance.
        itemPosition = getArguments().getInt("pos");
        btn.setText(getString(R.string.chk_next_meal));

        backButton.setVisibility(View.GONE);
        screen_icon.setOnClickListener(view1 -> {
            getActivity().onBackPressed();
        });
        rightIcon.setOnClickListener(view12 -> {
            getActivity().onBackPressed();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        follow_list.setLayoutManager(layoutManager);
        // Draws a one-unit black separator between list rows.
        follow_list.addItemDecoration(new SeparatorDecoration(getActivity(), Color.BLACK, 1f));

        peopleFollows = new ArrayList<>();

        rightIcon.setOnClickListener(view1 -> {
            getActivity().onBackPressed();
        });

        loadMealAtPos(itemPosition);
        view.findViewById(R.id.todayplan).setOnClickListener(view12 -> {
            // Example: at index 2 in a list of 3 meals, a tap makes it 3, get(3) throws, the
            // button is hidden and meal 2 stays shown. The index stays at 3.
            itemPosition++;
            loadMealAtPos(itemPosition);
        });
    }

    private void loadMealAtPos(int pos) {
        // The first get acts as a bounds check: it throws before peopleFollows is cleared, so an
        // out-of-range index leaves the shown list untouched.
        try { TodayPlan.mealsList.get(pos).getSolid();
            peopleFollows.clear();
            peopleFollows.addAll(TodayPlan.mealsList.get(pos).getSolid());
            peopleFollows.addAll(TodayPlan.mealsList.get(pos).getLiquid());
            // Solids come before liquids. The adapter is rebuilt over the same peopleFollows list
            // for each meal.
            adapter = new MealDetailAdapter(getActivity(), null, peopleFollows);
            follow_list.setAdapter(adapter);
            follow_list.setHasFixedSize(true);
            // Sets the title text view inside the content to the meal's own title; the bar title
            // is not changed.
            TextView titleTxt = contentView.findViewById(R.id.title);
            titleTxt.setText(TodayPlan.mealsList.get(pos).getTitle());
        }catch (Exception e){
          btn.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }

    }

    @Override
    public int getScreenIcon() {
        return R.drawable.icon_close_padding;
    }

    @Override
    public String getTitle() {
        // The bar title comes from the static MealsList.mealName, not from the meal at the current
        // index.
        return MealsList.mealName;
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }

    @Override
    public void onClick(int position) {

    }
}
