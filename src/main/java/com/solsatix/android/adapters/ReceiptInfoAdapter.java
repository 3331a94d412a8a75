/*
 * Lists the titles of ReceiptDetailItem entries as plain text rows, each prefixed with a dash and
 * a space, so a title Salt shows as "- Salt". The list is held by reference, so its size at each
 * getItemCount call decides the row count; the rows have no click handling.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.ReceiptDetailItem;

import java.util.List;

public class ReceiptInfoAdapter extends RecyclerView.Adapter<ReceiptInfoAdapter.MyViewHolder> {

    private final Context context;
    private List<ReceiptDetailItem> messagesResponseArrayList;

    public ReceiptInfoAdapter(Context context, List<ReceiptDetailItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_sets_names, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ReceiptDetailItem messageModel = messagesResponseArrayList.get(position);
        // A null title shows as "- null", because string concatenation turns null into that text.
        holder.title.setText("- " + messageModel.getTitle());
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyViewHolder(View view) {
            super(view);

            // Only the title view is needed from the row layout.
            title = view.findViewById(R.id.title);
        }
    }
}
