/*
 * Supplies one row per Solid, using the item_receipt_categories layout. Rows are inflated, but
 * onBindViewHolder writes nothing to them, so only the size of the list affects what appears. The
 * Item and context passed to the constructor are stored on the adapter.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.Solid;

import java.util.ArrayList;

public class StepsAdapter extends RecyclerView.Adapter<StepsAdapter.MyViewHolder> {

    public static int selectedItem;
    public Item item;
    private Context context;
    private ArrayList<Solid> messagesResponseArrayList;

    public StepsAdapter(Context context, Item item, ArrayList<Solid> user_responses) {
        this.messagesResponseArrayList = user_responses;
        this.item = item;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_receipt_categories, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Solid userResponse = messagesResponseArrayList.get(position);
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so its current size is returned; the caller must notify
        // the adapter after adding or removing entries.
        return messagesResponseArrayList.size();
    }

    public interface Item {
        void onClick(int p);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        View parent;

        public MyViewHolder(View v) {
            super(v);
        }
    }
}
