/*
 * Shows meal entries in a RecyclerView, one inflated row per element of the list passed to the
 * constructor, and reports row taps to a caller-supplied callback. Each row gets the meal label, a
 * large icon loaded through a shared image helper, and a tick that shows only when the meal is
 * marked created. The adapter keeps the caller's list reference, so the caller's later changes to
 * that list appear once the adapter is told to refresh.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.MealItem;

import java.util.ArrayList;

public class MealsListAdapter extends RecyclerView.Adapter<MealsListAdapter.MyViewHolder> {

    private ArrayList<MealItem> messagesResponseArrayList;
    public Item item;
    public static int selectedItem;
    private Context context;

    public MealsListAdapter(Context context, Item item, ArrayList<MealItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        MealItem recipeResponse = messagesResponseArrayList.get(position);
        holder.mealName.setText(recipeResponse.getLabel());
        Utilities.loadNutritionImageBig(context, recipeResponse.getIcon(), holder.icon);

        // Both branches are needed because a recycled row keeps the tick visibility left by its
        // previous item. GONE rather than INVISIBLE also lets the row reclaim the tick's space.
        if (recipeResponse.isMealCreated()) {
            holder.mealTick.setVisibility(View.VISIBLE);
        } else
            holder.mealTick.setVisibility(View.GONE);
        // The click handler reads the position back from this tag, so a recycled row reports the
        // position it was most recently bound to.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int postion = (int) v.getTag();
                item.onClick(postion);
            }
        });
    }

    /**
     * Implemented by the owner to receive the adapter position of a tapped row.
     */
    public interface Item {
        void onClick(int pos);
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mealName;
        ImageView icon;

        View parent, mealTick;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.prson_img);
            this.mealName = itemView.findViewById(R.id.person_desc);
            this.mealTick = itemView.findViewById(R.id.tick_icon);
            parent = itemView.findViewById(R.id.parent);

        }
    }
}
