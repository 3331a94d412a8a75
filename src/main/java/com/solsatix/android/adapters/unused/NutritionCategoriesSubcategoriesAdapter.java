/*
 * Lists nutrition entries in one of two modes, chosen by constructor: NutritionItem rows or Type
 * rows, both drawn with item_meal_detail. Both onBindViewHolder and getItemCount pick the mode by
 * whether nutritionItemsList is null. Item rows get a tinted colour dot, an optional subtitle and
 * a selection state. Type rows hide the dot, show an advised tick when flagged and report icon
 * taps through onImageClick. In both modes a tap on the row reports its position through onClick.
 */
package com.solsatix.android.adapters.unused;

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

public class NutritionCategoriesSubcategoriesAdapter extends RecyclerView.Adapter<NutritionCategoriesSubcategoriesAdapter.MyViewHolder> {

    public static int selectedItem = 0;
    private List<NutritionItem> nutritionItemsList;
    private List<Type> typesList;
    public Item item;
    private Context context;

    /**
     * Item mode: typesList stays null.
     */
    public NutritionCategoriesSubcategoriesAdapter(Context context, Item item, List<NutritionItem> nutritionItemsList) {
        this.nutritionItemsList = nutritionItemsList;
        this.item = item;
        this.context = context;

    }public NutritionCategoriesSubcategoriesAdapter(Context context, Item item, List<Type> typesList,boolean type) {
        this.typesList = typesList;
        this.item = item;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal_detail, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if(nutritionItemsList!=null) {
            NutritionItem nutritionItem = nutritionItemsList.get(position);
            // Subtitle and colour dot are shown only when a colour is present, else both are reset. Color.parseColor
            // throws on a malformed string; the catch keeps the row binding, but that row gets no
            // subtitle or dot update.
            if (nutritionItem.getColor() != null) {
                try {
                    if(nutritionItem.getSubtitle()!=null){
                        holder.tvSubtitle.setText(nutritionItem.getSubtitle());
                        holder.tvSubtitle.setVisibility(View.VISIBLE);
                    }else {
                        holder.tvSubtitle.setVisibility(View.GONE);
                    }
                    // The circle drawable is mutated and wrapped before tinting, so one row's tint
                    // does not change the drawable state shared with other rows.
                    Drawable unwrappedDrawable = AppCompatResources.getDrawable(context, R.drawable.transparent_circle);
                    Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable.mutate());
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; for example,
                    // #FF0000 tints the dot red.
                    DrawableCompat.setTint(wrappedDrawable, Color.parseColor(nutritionItem.getColor()));
                    holder.colorDot.setImageDrawable(wrappedDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.tvSubtitle.setVisibility(View.GONE);
                holder.colorDot.setImageResource(R.drawable.transparent_circle);
            }
            holder.mealName.setText(nutritionItem.getName());
            holder.parent.setTag(position);
            holder.mealDescription.setText(nutritionItem.getDescription());

            // The icon's selected state mirrors the item's flag on every bind, which resets
            // recycled rows.
            if (nutritionItem.getIsSelected()) {
                holder.icon.setSelected(true);
            } else {
                holder.icon.setSelected(false);
            }
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    item.onClick(position);
                }
            });
            // Item rows never show the advised tick, which clears it on rows recycled from Type
            // mode.
            holder.adviced.setVisibility(View.GONE);
        }else{
            Log.i("lijfeasfas","feaf");
            // In Type mode, icon taps go to onImageClick with the tagged position, while taps on
            // the row body still go to onClick.
            Type type= typesList.get(position);
            holder.mealName.setText(type.getLabel());
            holder.colorDot.setVisibility(View.GONE);
            holder.mealDescription.setText(type.getDescription());
            holder.icon.setTag(position);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.onImageClick((Integer) v.getTag());
                }
            });
            // The tick is shown only for advised types and explicitly hidden otherwise, so
            // recycled rows do not keep a stale tick.
            if(type.getIsAdvised()){
                holder.adviced.setVisibility(View.VISIBLE);
            }else{
                holder.adviced.setVisibility(View.GONE);
            }

            if (type.getSelected()) {
                holder.icon.setSelected(true);
            } else {
                holder.icon.setSelected(false);
            }

        }
        // Set after the branch so both modes report row taps through onClick with the tagged
        // position; in item mode this replaces the listener set inside the branch.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                item.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts typesList only when nutritionItemsList is null, the same mode test
        // onBindViewHolder uses.
        if(nutritionItemsList==null) {
            return typesList.size();
        }else {
            return nutritionItemsList.size();
        }
    }


    /**
     * Both modes share these views, so item_meal_detail must define every id looked up here.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mealName,tvSubtitle;
        ImageView icon,colorDot;
        TextView adviced,mealDescription;
        View parent;


        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.prson_img);
            colorDot = view.findViewById(R.id.color_dot);
            mealName = view.findViewById(R.id.person_desc);
            parent = view.findViewById(R.id.parent);
            mealDescription =view.findViewById(R.id.textView46);
            adviced =view.findViewById(R.id.tick_icon);
            tvSubtitle = view.findViewById(R.id.tv_subtitle);
        }
    }

    /**
     * onClick fires from a tap on the row's parent view in either mode; onImageClick fires only
     * from the icon in Type mode.
     */
    public interface Item {
        void onClick(int position);
        void onImageClick(int position);
    }

}
