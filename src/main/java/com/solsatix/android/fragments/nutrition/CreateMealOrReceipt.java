/*
 * Menu screen in the title-bar fragment frame that offers two routes. Custom meal creation opens
 * CustomeMealsItemSelection with the modify flag, and coach recipes open RecipeCategories. The
 * factories put their flags in the arguments, but setContentView reads only "modify", so the
 * "isnotif" value from getInstance(boolean) has no effect in this class. The close and right icons
 * both go back.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.adapters.nutrition.MealDetailAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.models.jsonmodels.Solid;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;

import java.util.ArrayList;

public class CreateMealOrReceipt extends TitleFragmentMore {
    ImageView bgImage;
    RecyclerView follow_list;
    HomeActivity homeActivity;

    public ArrayList<Solid> mealsList = new ArrayList<>();

    private IndeterminateTransparentProgressDialog progress;
    private MealDetailAdapter adapter;
    private boolean isModify;
    TextView btn;

    /**
     * Only "isnotif" is stored, so isModify stays false when this screen is created through this
     * factory.
     */
    public static CreateMealOrReceipt getInstance(boolean isNotif) {

        CreateMealOrReceipt followFragmentMore = new CreateMealOrReceipt();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isnotif", isNotif);
        followFragmentMore.setArguments(bundle);
        return followFragmentMore;
    }

    /**
     * Marks the screen as modifying an existing selection; the flag is passed on to
     * CustomeMealsItemSelection.
     */
    public static CreateMealOrReceipt getInstanceModify() {

        CreateMealOrReceipt followFragmentMore = new CreateMealOrReceipt();

        Bundle bundle = new Bundle();
        bundle.putBoolean("modify", true);
        followFragmentMore.setArguments(bundle);
        return followFragmentMore;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.meal_or_receipt;
    }

    @Override
    public void setContentView(View view) {
        homeActivity = ((HomeActivity) getActivity());
        // Without arguments, or without the "modify" key, isModify stays false.
        if (getArguments() != null) {
            isModify = getArguments().getBoolean("modify", false);
        }
        // An empty listener makes the root clickable, so taps on blank areas are consumed by it
        // instead of passing through.
        view.findViewById(R.id.parent).setOnClickListener(view1 -> {
        });
        // The row and its inner child get the same handler, so a tap on either opens item
        // selection with the current modify flag.
        view.findViewById(R.id.custome_meal_child).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeActivity.loadFragment(CustomeMealsItemSelection.getInstance(isModify));
            }
        });
        view.findViewById(R.id.custome_meal_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeActivity.loadFragment(CustomeMealsItemSelection.getInstance(isModify));
            }
        });

        // Both the coach recipe row and its child open the recipe categories.
        view.findViewById(R.id.coach_recipe_child).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayUserMeails();
            }
        });

        view.findViewById(R.id.coach_recipe_parent).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayUserMeails();
            }
        });
        // The back button is hidden; the screen icon and the right icon both perform the back
        // press instead.
        backButton.setVisibility(View.GONE);
        screen_icon.setOnClickListener(view1 -> {
            getActivity().onBackPressed();
        });
        rightIcon.setOnClickListener(view12 -> {
            getActivity().onBackPressed();
        });
    }

    private void displayUserMeails() {
        loadFragment(new RecipeCategories());
    }

    @Override
    public int getScreenIcon() {
        return R.drawable.icon_close_padding;
    }

    @Override
    public String getTitle() {
        return getString(R.string.nutrition);
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }

}
