/*
 * Shows a list of ReceiptDetailItem entries in a RecyclerView, one row per entry, with the entry's
 * title and quantity in two TextViews of an inflated row. The adapter reads the constructor's list
 * directly, so the row count and contents follow that list, and a caller that changes it has to
 * notify the adapter.
 */
package com.solsatix.android.adapters.unused;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.ReceiptDetailItem;

import java.util.ArrayList;

public class IngridientsAdapter extends RecyclerView.Adapter<IngridientsAdapter.MyViewHolder> {

    public static int selectedItem;
    public Item item;
    private Context context;
    /**
     * Held by reference and read by both getItemCount and onBindViewHolder, so it must be non-null
     * and must not change without a notify call.
     */
    private ArrayList<ReceiptDetailItem> messagesResponseArrayList;

    public IngridientsAdapter(Context context, Item item, ArrayList<ReceiptDetailItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches each row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ingridients, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // The index comes from RecyclerView and is always below getItemCount, so get never goes
        // out of range while the list is unchanged.
        ReceiptDetailItem obj = messagesResponseArrayList.get(i);
        holder.title.setText(obj.getTitle());
        holder.description.setText(obj.getQuantity());
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        void onClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, description;
        View parent;

        public MyViewHolder(@NonNull View view) {
            super(view);
            this.title = view.findViewById(R.id.textView48);
            this.description = view.findViewById(R.id.textView49);
        }
    }

}
