/*
 * Shows a list of label and value rows built from BioDataItem objects, with each label ending in a
 * colon and each value starting with a space. The constructor stores an Item callback in a public
 * field. Rows are bound in place from the shared list, and the binding changes the item objects in
 * that list.
 */
package com.solsatix.android.adapters.profile;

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

    private final Context context;
    private ArrayList<BioDataItem> messagesResponseArrayList;
    public static int selectedItem;
    public Item item;

    public interface Item
    {
        public void onClick(int position);
    }
    /**
     * The list is stored as passed and read again at each bind, so later changes to it show after
     * the adapter is notified.
     */
    public BioDataAdapter(Context context,Item item, ArrayList<BioDataItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item=item;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bio_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BioDataItem messageResponse = messagesResponseArrayList.get(position);
        // The colon is written back into the model, so after the first bind the title already ends
        // with ":" and later binds do not add another one. For example, "Age" becomes "Age:" once.
        // A null title throws a NullPointerException here.
        if(!messageResponse.getTitle().endsWith(":"))
        {
            messageResponse.setTitle(messageResponse.getTitle()+":");
        }
        holder.title.setText(messageResponse.getTitle());
        // The leading space keeps the value apart from the label, so "Age:" and "30" read as
        // "Age:" followed by " 30".
        holder.description.setText(" "+messageResponse.getDescription());

    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder{
        public Context context;
        TextView title,description;
        View parent;
        public MyViewHolder(View v) {
            super(v);
            title=v.findViewById(R.id.title);
            description=v.findViewById(R.id.des);
        }
    }
}
