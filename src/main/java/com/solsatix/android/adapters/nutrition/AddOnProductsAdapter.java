/*
 * Shows add-on items in a RecyclerView, one meal-detail row each with the item's name and an image
 * chosen from its color, and lets a tap toggle the item's selected state. The selected flag lives
 * on each AddOnItem model, so a recycled row redraws its dot from the model at bind time. The tap
 * handler can clear every item's flag, flips the tapped one, reports the position through the Item
 * callback, and remembers the tapped holder and id for the next tap.
 */
package com.solsatix.android.adapters.nutrition;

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
import com.solsatix.android.models.AddOnItem;

import java.util.ArrayList;

public class AddOnProductsAdapter extends RecyclerView.Adapter<AddOnProductsAdapter.MyViewHolder> {
    /**
     * Receives the adapter position of each tapped row; the tap handler calls it on every tap.
     */
    Item item;
    private final Context context;
    private ArrayList<AddOnItem> messagesResponseArrayList;

    public AddOnProductsAdapter(Context context, Item item, ArrayList<AddOnItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;

    }

    public interface Item {
        void onClick(int pos);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_meal_detail_new, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Set by the latest tap; once lastViewHolder is non-null, every later tap first clears the
     * selection on all items.
     */
    int lastHolderID;
    MyViewHolder lastViewHolder;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AddOnItem msg = messagesResponseArrayList.get(position);
        holder.mealName.setText(msg.getName());
        // Trace: the first tap on row 2 finds lastViewHolder null, so nothing is cleared and the
        // item flips to selected. A second tap on row 2 clears every item to false and then flips
        // this one back to true, so it stays selected.
        holder.parent.setOnClickListener((v) -> {
            if (lastViewHolder != null) {
                lastViewHolder.dot.setSelected(false);
                for (AddOnItem temp : messagesResponseArrayList) {
                    temp.setSelected(false);
                }
            }
            msg.setSelected(!msg.isSelected());
            holder.parent.setSelected(true);
            holder.dot.setSelected(msg.isSelected());
            item.onClick(position);
            lastViewHolder = holder;
            lastHolderID = msg.getId();
        });
        Utilities.loadNutritionImage(context, msg.getColor(), holder.icon);
        // Recycled holders may still show an old dot, so its state is restored from the model on
        // every bind.
        holder.dot.setSelected(msg.isSelected());
    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView mealName;
        public Context context;
        View parent;
        ImageView dot;

        public MyViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.prson_img);
            mealName = v.findViewById(R.id.person_desc);
            parent = v.findViewById(R.id.parent);
            dot = v.findViewById(R.id.color_dot);

        }
    }
}
