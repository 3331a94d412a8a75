/*
 * Displays WeeklyFoodItem entries, each as a name and an icon. The icon is loaded through
 * Utilities.loadNutritionImage using the context given to the constructor. The list is kept by
 * reference, so changes to it need a notify call on this adapter before they appear.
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
import com.solsatix.android.models.jsonmodels.WeeklyFoodItem;

import java.util.ArrayList;

public class WeeklyFoodItems extends RecyclerView.Adapter<WeeklyFoodItems.MyViewHolder> {

    public static int selectedItem;
    public Item item;
    private Context context;
    private ArrayList<WeeklyFoodItem> messagesResponseArrayList;

    public WeeklyFoodItems(Context context, Item item, ArrayList<WeeklyFoodItem> user_responses) {
        this.messagesResponseArrayList = user_responses;
        this.item = item;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_groceries_week, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each bind overwrites both the name and the image, so a recycled holder is refreshed with
        // the item now at this position.
        final WeeklyFoodItem userResponse = messagesResponseArrayList.get(position);
        holder.tv_person_name.setText(userResponse.getName());
        Utilities.loadNutritionImage(context, userResponse.getIcon(), holder.imgPerson);
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        void onClick(int p);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgPerson;
        public TextView tv_person_name;
        View parent;
        public Context context;

        /**
         * Each view is looked up once per holder. If prson_img or person_desc is missing from
         * item_groceries_week, findViewById returns null and the later bind calls on that field
         * fail.
         */
        public MyViewHolder(View v) {
            super(v);
            imgPerson = v.findViewById(R.id.prson_img);
            tv_person_name = v.findViewById(R.id.person_desc);
            parent = v.findViewById(R.id.parent);
        }
    }
}
