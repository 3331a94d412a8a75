/*
 * Shows one row per RecipeV3PlanParent, made of a title and a horizontal infinite cycle pager that
 * holds that category's plans. onBindViewHolder builds a new RecipeCatItems for the row, passing
 * the row position, the shared Item callback, the context and the category's plans. Taps on the
 * inner plans are handled there and reach the host through Item. The list is kept by reference, so
 * after changing it the caller must notify this adapter.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.adapters.nutrition.RecipeCatItems;
import com.solsatix.android.models.jsonmodels.RecipeV3PlanParent;
import com.solsatix.android.views.HorizontalInfiniteCycleViewPager;

import java.util.ArrayList;

public class RecipeCategoryV3Adapter extends RecyclerView.Adapter<RecipeCategoryV3Adapter.MyViewHolder> {

    private Context context;
    private ArrayList<RecipeV3PlanParent> messagesResponseArrayList;
    public Item item;
    public static int selectedItem;
    boolean isMultiple;

    public RecipeCategoryV3Adapter(Context context, Item item, ArrayList<RecipeV3PlanParent> user_responses) {
        this.messagesResponseArrayList = user_responses;
        this.item = item;
        this.context = context;
        isMultiple = isMultiple;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recipe_cat_v3, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RecipeV3PlanParent userResponse = messagesResponseArrayList.get(position);
        Log.i("newtit", userResponse.getTitle() + "+++");
        holder.title.setText(userResponse.getTitle());


        // A new inner adapter is built on every bind, including when a recycled holder is reused,
        // so the pager shows the plans of the category now at this position rather than those of a
        // row bound earlier. The position is passed along so inner callbacks can tell which
        // category row they came from.
        RecipeCatItems recipeItems = new RecipeCatItems(position, item, context, userResponse.getPlans());
        holder.horizontalInfiniteCycleViewPager.setAdapter(recipeItems);
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    /**
     * Host callback handed on to every RecipeCatItems; it receives an index and a name from the
     * inner adapter.
     */
    public interface Item {
        void onClick(int p, String name);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        View parent;
        HorizontalInfiniteCycleViewPager horizontalInfiniteCycleViewPager;

        public MyViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.cat_title);
            horizontalInfiniteCycleViewPager = v.findViewById(R.id.textView180);
            parent = v.findViewById(R.id.parent);
        }
    }
}
