/*
 * Lists a recipe's steps inside a RecipeDetail parent fragment. onCreateView builds the list over
 * an empty mealsList and shows the save button, relabelled to the start text when
 * RecipeDetail.isStart is set. Tapping the button calls the parent's loadNutritionDetail with that
 * same flag. Rows arrive later through updateList.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.adapters.ReceiptStepsAdapter;
import com.solsatix.android.models.jsonmodels.ReceiptDetailItem;

import java.util.ArrayList;

public class ReceiptSteps extends Fragment {

    private ReceiptStepsAdapter adapter;
    ArrayList<ReceiptDetailItem> mealsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.simple_recycler_layout_, container, false);

        v.findViewById(R.id.save).setVisibility(View.VISIBLE);

        // The static flag is read once, at view creation, so later changes do not relabel the
        // button.
        if(RecipeDetail.isStart){
           TextView recyclerTextView = v.findViewById(R.id.save);
           recyclerTextView.setText(getString(R.string.start));
        }

        v.findViewById(R.id.save).setOnClickListener((View view) -> {
            // getParentFragment() is null when this fragment is not nested, and then the tap does
            // nothing.
            RecipeDetail recipeDetail = (RecipeDetail) getParentFragment();
            if(recipeDetail!=null){
                recipeDetail.loadNutritionDetail(RecipeDetail.isStart);
            }

        });

        RecyclerView recyclerView = v.findViewById(R.id.follow_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is given this exact list, so rows that updateList appends to mealsList show
        // up after the notify.
        mealsList = new ArrayList<>();
        recyclerView.setAdapter(adapter = new ReceiptStepsAdapter(getActivity(), null, mealsList));
        recyclerView.setHasFixedSize(true);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        return v;
    }

    /**
     * Appends to the existing rows, so calling it twice with the same data shows each step twice.
     * It works only after onCreateView, since adapter is assigned there.
     */
    public void updateList(ArrayList<ReceiptDetailItem> data){
        mealsList.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
