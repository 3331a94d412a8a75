/*
 * Displays nutrition items as tappable rows in a RecyclerView, each showing a name, an icon and a
 * dot whose state reflects the item. A tap goes straight to the Item callback with the position
 * the row was bound at. The dot's selected and enabled flags encode three cases: selected, focused
 * but not selected, and neither.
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
import com.solsatix.android.models.jsonmodels.NutritionItem;

import java.util.List;

public class NewMealItemAdapter extends RecyclerView.Adapter<NewMealItemAdapter.MyViewHolder> {

    private List<NutritionItem> messagesResponseArrayList;
    private final Context context;
    Item item;

    public NewMealItemAdapter(Context context, Item item, List<NutritionItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal_detail_new, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        NutritionItem recipeResponse = messagesResponseArrayList.get(position);


        holder.mealName.setText(recipeResponse.getName());
        // The lambda captures this bind's position, and the row keeps reporting that value until
        // it is bound again.
        holder.parent.setOnClickListener(v -> item.onClickItem(position));

        // Uses the regular-size nutrition image loader, unlike the big variant used for meal rows.
        Utilities.loadNutritionImage(context, recipeResponse.getIcon(), holder.icon);

        // Selected is checked first, so a selected item never reaches the focused branch. A
        // focused but unselected item gets a disabled dot. Every branch sets both the
        // selected and enabled states.
        if (recipeResponse.getIsSelected()) {
            holder.dot.setSelected(true);
            holder.dot.setEnabled(true);
        } else if (recipeResponse.isFocused()) {
            holder.dot.setSelected(false);
            holder.dot.setEnabled(false);
        } else {
            holder.dot.setSelected(false);
            holder.dot.setEnabled(true);
        }
    }

    /**
     * Implemented by the owner to learn which row was tapped.
     */
    public interface Item {
        void onClickItem(int position);
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    /**
     * Looks up the row's child views once, when its layout is inflated, so each bind only sets
     * their content and state.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        TextView mealName;
        ImageView icon, dot;

        View parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.prson_img);
            this.mealName = itemView.findViewById(R.id.person_desc);
            parent = itemView.findViewById(R.id.parent);
            dot = itemView.findViewById(R.id.color_dot);
        }
    }
}
