/*
 * Shows recipe steps as rows that pair a title with its step text, taken from ReceiptDetailItem
 * entries in the caller's list. Binding only sets the two texts and logs the title; no click
 * listener is attached to the rows.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.ReceiptDetailItem;

import java.util.ArrayList;

public class ReceiptStepsAdapter extends RecyclerView.Adapter<ReceiptStepsAdapter.MyViewHolder> {
    public static int selectedItem = 0;
    public Item item;
    /**
     * Held by reference, and getItemCount reads its size on each call, so changes to the caller's
     * list need a notify call before they show.
     */
    private ArrayList<ReceiptDetailItem> messagesResponseArrayList;
    private Context context;

    public ReceiptStepsAdapter(Context context, Item item, ArrayList<ReceiptDetailItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_receipt_steps, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ReceiptDetailItem obj = messagesResponseArrayList.get(position);

        // Log.i throws on a null message, so the title is passed through String.valueOf here.
        Log.i("thetitlesa", String.valueOf(obj.getTitle()));
        // A null title or step leaves the TextView empty, because setText accepts null.
        holder.title.setText(obj.getTitle());
        holder.description.setText(obj.getStep());
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        void onClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        View parent;

        /**
         * Looks up the title and step text views once for each created row.
         */
        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textView48);
            description = view.findViewById(R.id.textView49);

        }
    }
}
