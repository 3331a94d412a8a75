/*
 * Shows BioDataItem entries as title and description rows from item_bio_data. Binding makes each
 * title end in a colon, writes that back into the item, and puts a space before the description,
 * so a row reads as "Title: value".
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.BioDataItem;

import java.util.ArrayList;

public class BioDataAdapter extends RecyclerView.Adapter<BioDataAdapter.MyViewHolder> {

    private ArrayList<BioDataItem> messagesResponseArrayList;
    public static int selectedItem;
    public Item item;
    private final Context context;

    public BioDataAdapter(Context context, Item item, ArrayList<BioDataItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bio_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BioDataItem bioData = messagesResponseArrayList.get(position);

        // Writing the colon back into the model keeps rebinding stable. "Age" becomes "Age:" once,
        // and on later binds endsWith skips it, so "Age::" never appears. getTitle must not return
        // null here.
        if (!bioData.getTitle().endsWith(":")) {
            bioData.setTitle(bioData.getTitle() + ":");
        }

        holder.title.setText(bioData.getTitle());
        // A null description shows as " null", because string concatenation turns it into that
        // text.
        holder.description.setText(" " + bioData.getDescription());

    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        public void onClick(int index);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, description;
        View parent;
        public Context context;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.des);
        }

    }
}
