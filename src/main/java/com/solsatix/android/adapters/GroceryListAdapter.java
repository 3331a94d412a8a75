/*
 * Lists GroceryItem entries from item_grocery as a name, a quantity with its unit, and an icon
 * loaded through Utilities.loadNutritionImage. Binding sets only these three views and attaches no
 * click handling.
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
import com.solsatix.android.models.jsonmodels.GroceryItem;

import java.util.ArrayList;

public class GroceryListAdapter extends RecyclerView.Adapter<GroceryListAdapter.MyViewHolder> {

    private ArrayList<GroceryItem> messagesResponseArrayList;
    public static int selectedItem;
    public Item item;
    private Context context;

    public GroceryListAdapter(Context context, ArrayList<GroceryItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grocery, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final GroceryItem commonItem = messagesResponseArrayList.get(position);

        holder.name.setText(commonItem.getTitle());
        // Quantity and unit are joined with one space, so 200 and "g" give "200 g"; a null unit
        // prints as "null".
        holder.quantity.setText(commonItem.getQuantity()+" "+commonItem.getUnit());
        // The icon load is requested on every bind with the holder's ImageView, so what it shows
        // follows the item most recently bound to that holder.
        Utilities.loadNutritionImage(context, commonItem.getIcon(), holder.icon);

    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        public void onClick(int index);

    }


    /**
     * Views are looked up once, when each row is inflated, so binding only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name, quantity;
        View parent;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView48);
            name = itemView.findViewById(R.id.textView100);
            quantity = itemView.findViewById(R.id.textView126);
            parent = itemView.findViewById(R.id.parent);

        }

    }
}
