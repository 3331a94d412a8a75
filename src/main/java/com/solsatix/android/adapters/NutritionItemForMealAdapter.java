/*
 * Shows meal items as rows, each with a label, an icon loaded through
 * Utilities.loadNutritionImageBase and a tick whose selected state mirrors the item's isSelected
 * flag. A tap on a row sends its adapter position to the Item callback. The adapter only reads the
 * selection, so to change a tick the caller must update the MealItem and notify the adapter.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.MealItem;

import java.util.ArrayList;

public class NutritionItemForMealAdapter extends RecyclerView.Adapter<NutritionItemForMealAdapter.MyViewHolder> {
    public static int selectedItem;
    private ArrayList<MealItem> messagesResponseArrayList;
    public Item item;
    private Context context;

    public NutritionItemForMealAdapter(Context context, Item item, ArrayList<MealItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nutrition_of_meal, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position indexes the list directly and must be within its current size.
        final MealItem item = (MealItem) messagesResponseArrayList.get(position) ;

        holder.mealName.setText(item.getLabel());

        Utilities.loadNutritionImageBase(context, item.getIcon(),holder.icon);

        // Both branches set the state, so a recycled holder never keeps the previous item's tick.
        // The selected state is what a state-list drawable on the tick reacts to.
        if (item.getIsSelected())
        {
            holder.mealTick.setSelected(true);
        }
        else
        {
            holder.mealTick.setSelected(false);
        }

        // The position is stored as a tag and read when the tap happens, and each bind overwrites
        // it for recycled holders.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = (int) view.getTag();

                // The outer-class qualifier is needed because the local final item (a MealItem)
                // shadows the callback field inside this listener.
                NutritionItemForMealAdapter.this.item.onClick(tag);

            }
        });


    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        void onClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mealName;
        ImageView mealTick;
        ImageView icon;
        View parent;
        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.prson_img);
            mealName = view.findViewById(R.id.person_desc);
            mealTick = view.findViewById(R.id.tick_icon);
            parent = view.findViewById(R.id.parent);

        }
    }
}
