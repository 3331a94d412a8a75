/*
 * Fills the item_meal_detail layout in one of two modes, chosen by which constructor is used. One
 * mode shows nutrition items with a tinted colour dot; the other shows meal types with an advised
 * marker. The constructor sets one list and leaves the other null, and both onBindViewHolder and
 * getItemCount test nutritionItemsList for null to pick the mode. Taps are sent by position to the
 * Item callback: a row tap goes to onClick, and in type mode an icon tap goes to onImageClick.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.NutritionItem;
import com.solsatix.android.models.jsonmodels.Type;

import java.util.List;

public class NutritionCategoriesSubcategoriesAdapter
        extends RecyclerView.Adapter<NutritionCategoriesSubcategoriesAdapter.MyViewHolder> {

    public static int selectedItem;
    public Item item;
    private List<NutritionItem> nutritionItemsList;
    private List<Type> typesList;
    private Context context;

    public NutritionCategoriesSubcategoriesAdapter(Context context, Item item, List<NutritionItem> nutritionItemsList) {
        this.nutritionItemsList = nutritionItemsList;
        this.item = item;
        this.context = context;

    }

    /**
     * isMealCategory only makes this signature differ from the nutrition constructor. Its value is
     * not stored, and typesList being set is what selects type mode.
     */
    public NutritionCategoriesSubcategoriesAdapter(Context context, Item item, List<Type> typesList, boolean isMealCategory) {
        this.typesList = typesList;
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
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A non-null nutrition list means nutrition mode. Otherwise typesList is read, and it must
        // be non-null.
        if (nutritionItemsList != null) {
            NutritionItem item = nutritionItemsList.get(position);
            // The dot is reset to the plain circle first, so a recycled holder whose item has no
            // colour does not keep an earlier item's tint.
            holder.colorDot.setImageResource(R.drawable.transparent_circle);
            if (item.getColor() != null) {
                // Color.parseColor throws IllegalArgumentException on a colour string it rejects.
                // The exception is caught and logged, and the dot shows the plain circle.
                try {
                    // mutate() gives this drawable its own state, so the tint does not spread to
                    // other drawables loaded from the same resource.
                    final Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.transparent_circle).mutate();
                    Drawable compatDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(compatDrawable,
                            Color.parseColor(item.getColor()));
                    holder.colorDot.setImageDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            holder.mealName.setText(item.getName());
            holder.parent.setTag(position);
            holder.mealDescription.setText(item.getDescription());

            if (item.getIsSelected()) {
                holder.icon.setSelected(true);
            } else {
                holder.icon.setSelected(false);
            }

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int tag = (int) view.getTag();

                    NutritionCategoriesSubcategoriesAdapter.this.item.onClick(tag);
                }
            });

            // Nutrition rows never show the advised marker.
            holder.adviced.setVisibility(View.GONE);

        }else {
            Log.i("lijfeasfas","feaf");
            Type item = typesList.get(position);
            holder.mealName.setText(item.getLabel());
            // Type rows have no colour, so the dot is hidden.
            holder.colorDot.setVisibility(View.GONE);
            holder.mealDescription.setText(item.getDescription());
            // The icon's tag carries the position that onImageClick receives.
            holder.icon.setTag(position);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    NutritionCategoriesSubcategoriesAdapter.this.item.onImageClick(tag);
                }
            });


            if (item.getIsAdvised()) {
                holder.adviced.setVisibility(View.VISIBLE);
            } else {
                holder.adviced.setVisibility(View.GONE);
            }

            if (item.getSelected()) {
                holder.icon.setSelected(true);
            } else {
                holder.icon.setSelected(false);
            }


        }

        // This runs in both modes after the branch, so this listener replaces any set inside the
        // branch and is the one that stays on the parent.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int tag = (int) view.getTag();

                // The local item variables are scoped to the branches above, so item here is the
                // Item callback field.
                item.onClick(tag);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list the constructor set is counted. In type mode, for example, five types give five
        // rows.
        if (nutritionItemsList == null){
            return typesList.size();
        }else {
            return nutritionItemsList.size();
        }
    }

    /**
     * onClick receives the row position in both modes, while onImageClick fires only from the icon
     * in type mode.
     */
    public interface Item {
        void onClick(int position);

        void onImageClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mealName;
        TextView mealDescription;
        TextView adviced;
        ImageView colorDot;
        ImageView icon;
        View parent;

        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.prson_img);
            mealName = view.findViewById(R.id.person_desc);
            mealDescription = view.findViewById(R.id.textView46);
            adviced = view.findViewById(R.id.tick_icon);
            colorDot = view.findViewById(R.id.color_dot);
            parent = view.findViewById(R.id.parent);


        }
    }
}
