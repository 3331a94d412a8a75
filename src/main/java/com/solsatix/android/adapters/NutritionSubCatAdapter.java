/*
 * Lists meal types as category tiles, each with a label, a large image loaded through
 * Utilities.loadNutritionImageBig and a tick shown only for selected types. A tap on a row sends
 * its position to the Item callback. The tick follows each Type's selected flag, so the caller
 * changes that flag and notifies the adapter to move it.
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
import com.solsatix.android.models.jsonmodels.Type;

import java.util.List;

public class NutritionSubCatAdapter extends RecyclerView.Adapter<NutritionSubCatAdapter.MyViewHolder> {
    public static int selectedItem;
    private List<Type> messagesResponseArrayList;
    public Item item;
    private Context context;

    public NutritionSubCatAdapter(Context context, Item item, List<Type> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_meal_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Type typeItem = messagesResponseArrayList.get(position);

        holder.mealName.setText(typeItem.getLabel());

        Utilities.loadNutritionImageBig(context, typeItem.getImage(),holder.icon);

        // GONE rather than INVISIBLE takes the tick out of layout. Both branches run, so recycled
        // tiles never keep a stale tick.
        if (typeItem.getSelected()) {
            holder.mealTick.setVisibility(View.VISIBLE);
        } else {
            holder.mealTick.setVisibility(View.GONE);
        }

        // The position travels as the parent's tag and is read back when tapped. Each bind resets
        // it.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = (int) view.getTag();

                // The local is named typeItem, so item here is the callback field with no
                // qualifier needed.
                item.onClick(tag);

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
        View mealTick;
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
