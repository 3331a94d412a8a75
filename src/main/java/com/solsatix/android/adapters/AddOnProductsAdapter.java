/*
 * Binds a list of AddOnItem entries into item_meal_detail rows, each with a tinted colour dot, a
 * name and an icon that shows selection. Selection is single-choice: a tap clears the selected
 * flag on every item in the list, marks the tapped one, then redraws all rows. The list passed in
 * is held by reference, so these flag changes land in the caller's own items.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.AddOnItem;

import java.util.ArrayList;

public class AddOnProductsAdapter extends RecyclerView.Adapter<AddOnProductsAdapter.MyViewHolder> {

    private ArrayList<AddOnItem> messagesResponseArrayList;
    Item item;
    private final Context context;


    public AddOnProductsAdapter(Context context,Item item, ArrayList<AddOnItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_meal_detail, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AddOnItem commonItem = messagesResponseArrayList.get(position);

        // The tick view is hidden on every row; selection shows only through the icon's selected
        // state.
        holder.advices.setVisibility(View.GONE);

        // Color.parseColor throws IllegalArgumentException for text it cannot read; the catch then
        // leaves the dot showing whatever drawable the recycled holder had before.
        try {
            Drawable circle = AppCompatResources.getDrawable(context, R.drawable.transparent_circle);
            // mutate gives this row its own drawable state, so tinting one dot does not recolour
            // others built from the same resource.
            Drawable wrapped = DrawableCompat.wrap(circle.mutate());
            DrawableCompat.setTint(wrapped, Color.parseColor(commonItem.getColor()));
            holder.dot.setImageDrawable(wrapped);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        holder.mealName.setText(commonItem.isName());
        if (commonItem.isSelected()) {
            holder.icon.setSelected(true);
        } else {
            holder.icon.setSelected(false);
        }

        // The previously selected row is not tracked, so the whole list is notified to clear its
        // old highlight.
        holder.parent.setOnClickListener(view -> {
            for (AddOnItem commonItem1 : messagesResponseArrayList) {
                commonItem1.setSelected(false);
            }

            commonItem.setSelected(true);
            notifyDataSetChanged();
        });


    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }


    public interface Item {
        public void onClick(int index);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon,dot;
        TextView mealName,advices;
        View parent;
        public Context context;

        public MyViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.prson_img);
            mealName =itemView.findViewById(R.id.person_desc);
            advices= itemView.findViewById(R.id.tick_icon);
            parent= itemView.findViewById(R.id.parent);
            dot = itemView.findViewById(R.id.color_dot);
        }

    }
}
