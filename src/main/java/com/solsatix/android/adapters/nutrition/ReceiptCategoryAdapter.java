/*
 * Shows recipe categories as rows with a name and a large image. A tap on a row reports its
 * position through Item.onClick, reading the position from a tag that is set on the row's parent
 * view at bind time.
 */
package com.solsatix.android.adapters.nutrition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.ReceiptCategoriesObj;

import java.util.ArrayList;

public class ReceiptCategoryAdapter extends RecyclerView.Adapter<ReceiptCategoryAdapter.MyViewHolder> {
    public Item item;
    private ArrayList<ReceiptCategoriesObj> messagesResponseArrayList;
    private Context context;

    public interface Item {
        void onClick(int pos);
    }

    public ReceiptCategoryAdapter(Context context, Item item, ArrayList<ReceiptCategoriesObj> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }

    public static int selectedItem;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_categories, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int positio) {
        // The position indexes the category list directly, so list order is the display order.
        ReceiptCategoriesObj msg = messagesResponseArrayList.get(positio);
        holder.title.setText(msg.getName());
        // Uses the large variant of the nutrition image loader for the category picture.
        Utilities.loadNutritionImageBig(context, msg.getImage(), holder.icon);
        // The tag is rewritten on every bind, so a recycled holder reports its current position
        // rather than the one it was created for.
        holder.parent.setTag(positio);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tag, not from the bind parameter, so the value read
                // is whatever the last bind stored.
                int num = (int) view.getTag();
                item.onClick(num);
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per category; an empty list shows no rows.
        return messagesResponseArrayList.size();
    }

    /**
     * Holds the row's parent view, which carries the position tag, plus the title and image looked
     * up once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View parent;
        TextView title;
        ImageView icon;

        public MyViewHolder(View v) {
            super(v);
            parent = v.findViewById(R.id.parent);
            title = v.findViewById(R.id.textView48);
            icon = v.findViewById(R.id.imageView4);
        }
    }
}
