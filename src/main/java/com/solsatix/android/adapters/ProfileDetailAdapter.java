/*
 * Shows a list of PeopleFollow entries in which position 0 uses a header layout and every other
 * position uses a detail layout. getItemViewType picks the type from the position alone,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder's
 * type. Only detail rows get content: a title, a description and a drawable resource, plus a click
 * listener that flips the element's selected flag in the list. The element at position 0 is
 * fetched on bind, but none of its fields are shown.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.PeopleFollow;

import java.util.ArrayList;

public class ProfileDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static int selectedItem = 0;
    public Item item;
    private ArrayList<PeopleFollow> messagesResponseArrayList;

    public ProfileDetailAdapter(Item item, ArrayList<PeopleFollow> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Starts as null, but viewType only comes from getItemViewType, which returns 0 or 1, so
        // one of the two cases always sets it.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Type 0 is the header layout, used for position 0 only.
            case 0: {
                View view = inflater.inflate(R.layout.item_news_feed_detail_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            }
            // Type 1 is the detail row, used for every position from 1 on.
            case 1:
                View view = inflater.inflate(R.layout.item_news_feed_detail, parent, false);
                holder = new MyViewHolder(view);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // This runs before the switch, so the list must have an element at position 0, even though
        // the header shows none of it.
        final PeopleFollow messageModel = messagesResponseArrayList.get(position);
        // Dispatches on the holder's type, which matches the position because it came from
        // getItemViewType.
        switch (viewHolder.getItemViewType()) {
            case 0:
                break;
            case 1:
                // The cast holds because type 1 holders are always created as MyViewHolder.
                MyViewHolder holder = (MyViewHolder) viewHolder;
                holder.tv_person_name.setText(messageModel.getTitle());
                holder.tv_person_desc.setText(messageModel.getDescriptin());
                // The model's value is used directly as a drawable resource id.
                holder.imgPerson.setImageResource(messageModel.getResourceID());
                // The listener reads the position back from this tag at click time.
                holder.parent.setTag(position);

                messagesResponseArrayList.get(position).isSelected();

                // A click only toggles the model flag; nothing in the row is changed and no change
                // is notified.
                holder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = (int) view.getTag();
                        boolean isSelected = messagesResponseArrayList.get(index).isSelected();

                        messagesResponseArrayList.get(index).setSelected(!isSelected);


                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For a list of 4 elements this gives the types 0, 1, 1 and 1.
        if (position == 0) return 0;
        else return 1;
    }

    public interface Item {
        void onClick(int position);
    }

    /**
     * Looks up the same view ids as MyViewHolder; findViewById returns null for any id the header
     * layout lacks.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView imgPerson;
        public TextView tv_person_name;
        public TextView tv_person_desc;
        View parent;

        public HeaderViewHolder(View view) {
            super(view);
            imgPerson = view.findViewById(R.id.prson_img);
            tv_person_name = view.findViewById(R.id.reqcals);
            tv_person_desc = view.findViewById(R.id.person_desc);
            parent = view.findViewById(R.id.parent);

        }
    }

    /**
     * Holds the detail row's views, found once here and filled in onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView imgPerson;
        public TextView tv_person_name;
        public TextView tv_person_desc;
        View parent;

        public MyViewHolder(View view) {
            super(view);
            imgPerson = view.findViewById(R.id.prson_img);
            tv_person_name = view.findViewById(R.id.reqcals);
            tv_person_desc = view.findViewById(R.id.person_desc);
            parent = view.findViewById(R.id.parent);

        }
    }
}
