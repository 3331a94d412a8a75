/*
 * Shows a list of ReceiptDetailItem entries in a RecyclerView and offers a save button that calls
 * back into the parent RecipeDetail fragment. The button's label and the argument passed to
 * RecipeDetail.loadNutritionDetail both come from the static RecipeDetail.isStart flag. Items
 * arrive later through updateList, which appends to mealsList and refreshes the adapter.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.adapters.unused.IngridientsAdapter;
import com.solsatix.android.models.jsonmodels.ReceiptDetailItem;
import com.solsatix.android.views.SeparatorDecoration;

import java.util.ArrayList;

public class Ingridients extends Fragment {

    ArrayList<ReceiptDetailItem> mealsList = new ArrayList<>();
    private IngridientsAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.simple_recycler_layout_, container, false);

        rootView.findViewById(R.id.save).setVisibility(View.VISIBLE);
        // The flag is read once, when the view is built, so the label does not follow later
        // changes to isStart.
        if (RecipeDetail.isStart)
            ((TextView) rootView.findViewById(R.id.save)).setText(getString(R.string.start));
        rootView.findViewById(R.id.save).setOnClickListener(v -> {
            // The click does nothing when the parent is null; isStart is read again at click time,
            // not at creation.
            RecipeDetail recipeDetail = (RecipeDetail) getParentFragment();
            if (recipeDetail != null)
                recipeDetail.loadNutritionDetail(RecipeDetail.isStart);
        });

        RecyclerView recyclerView = rootView.findViewById(R.id.follow_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SeparatorDecoration(getActivity(), ContextCompat.getColor(getActivity(), R.color.appDarkGray), 1f));

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // A fresh list on every view creation, so items appended before the view is recreated are
        // dropped.
        mealsList = new ArrayList<>();

        recyclerView.setAdapter(adapter = new IngridientsAdapter(getActivity(), null, mealsList));
        recyclerView.setHasFixedSize(true);

        return rootView;
    }

    public void updateList(ArrayList<ReceiptDetailItem> data) {
        // Appends rather than replaces, so repeated calls with the same data add duplicates;
        // adapter is only set in onCreateView, so the view must exist first.
        this.mealsList.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
