/*
 * Shows LanguageModel entries, each with a flag and a name, and lets the user select one by
 * tapping it. The selected flag is stored in the models. lastParent remembers the row view last
 * shown as selected, so that row can be cleared without rebinding the list. Binding copies each
 * model's flag to its view; a tap updates both the models and the views. The context comes from
 * the first parent in onCreateViewHolder and is used to load flags.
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
import com.solsatix.android.models.LanguageModel;

import java.util.ArrayList;

public class SelectLanguageAdapter extends RecyclerView.Adapter<SelectLanguageAdapter.MyViewHolder> {

    public static int selectedItem;
    private ArrayList<LanguageModel> messagesResponseArrayList;
    /**
     * The row view currently shown as selected. Its tag holds the position it was bound at.
     */
    private View lastParent;
    private Context mContext;

    public SelectLanguageAdapter(ArrayList<LanguageModel> user_responses) {
        this.messagesResponseArrayList = user_responses;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) mContext = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LanguageModel userResponse = messagesResponseArrayList.get(position);
        holder.langName.setText(userResponse.getName());
        Utilities.loadFlag(mContext, userResponse.getIso(), holder.langIcon);

        holder.parent.setTag(position);
        if (userResponse.isSelected()) {
            holder.parent.setSelected(true);
            // Binding a selected model records its view, so the next tap can clear that row even
            // if the user never tapped it.
            lastParent = holder.parent;
        } else holder.parent.setSelected(false);

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with three languages and index 0 selected, tapping index 2 marks model
                // 2 selected and the loop clears models 0 and 1. The block below then clears the
                // view of row 0, and this row becomes lastParent.
                int p = (int) view.getTag();
                view.setSelected(true);
                messagesResponseArrayList.get(p).setSelected(true);
                for (int i = 0; i < messagesResponseArrayList.size(); i++) {
                    if (i != p) messagesResponseArrayList.get(i).setSelected(false);
                }
                // The loop has already cleared the old model, so this mainly resets the old row's
                // view. It is skipped when the same row is tapped again, so that row stays
                // selected.
                if (lastParent != null) {
                    int lastParentPosition = (int) lastParent.getTag();
                    if (lastParentPosition != p) {
                        messagesResponseArrayList.get(lastParentPosition).setSelected(false);
                        lastParent.setSelected(false);
                    }
                }
                lastParent = holder.parent;
            }
        });
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        View parent;
        public Context context;
        private ImageView langIcon;
        private TextView langName;

        public MyViewHolder(View v) {
            super(v);

            langIcon = v.findViewById(R.id.flag);
            langName = v.findViewById(R.id.lang_title);
            parent = v.findViewById(R.id.parent);
        }
    }
}
