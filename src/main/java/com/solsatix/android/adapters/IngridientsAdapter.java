/*
 * Shows a list of ReceiptDetailItem entries as RecyclerView rows, each inflated from
 * item_ingridients and filled with the entry's title and quantity. The constructor keeps the
 * caller's list by reference, and both binding and counting read it, so the caller's changes show
 * once the adapter is notified.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.ReceiptDetailItem;

import java.util.ArrayList;

public class IngridientsAdapter extends RecyclerView.Adapter<IngridientsAdapter.MyViewHolder> {
    private ArrayList<ReceiptDetailItem> messagesResponseArrayList;

    private Context context;

    public interface Item {
        public void onClick(int pos);


    }public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView description;
        View parent;

        public MyViewHolder(View view) {
            super(view);

            // Both text views are looked up once per holder and reused each time RecyclerView
            // rebinds the holder to another position.
            title = view.findViewById(R.id.textView48);
            description = view.findViewById(R.id.textView49);


        }
    }

    public Item item;
    public static int selectedItem = 0;

    public IngridientsAdapter(Context context, Item item, ArrayList<ReceiptDetailItem> answers) {
        this.messagesResponseArrayList = answers;

        this.item = item;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ingridients, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // RecyclerView only asks for positions below getItemCount(), which is the list size, so
        // this lookup stays in range while the list and the adapter agree.
        final ReceiptDetailItem question = messagesResponseArrayList.get(position);


        holder.title.setText(question.getTitle());
        holder.description.setText(question.getQuantity());

    }


    @Override
    public int getItemCount() {

        return messagesResponseArrayList.size();
    }
}
