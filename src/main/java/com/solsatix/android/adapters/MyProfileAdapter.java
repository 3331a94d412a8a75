/*
 * Lists PeopleFollow entries for a profile screen in a RecyclerView, with a header layout and a
 * card layout chosen by view type. getItemViewType returns 1 for every position, so each row is
 * bound as a card showing a title, a description and a drawable resource image. The header branch
 * (type 0) would pass taps on its chat view to the Item callback. Tapping a card flips the
 * selected flag on the matching model object in the list given to the constructor. The context is
 * taken from the parent on each holder creation and is later used for converting the card margins
 * from dp.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.PeopleFollow;

import java.util.ArrayList;

public class MyProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<PeopleFollow> messagesResponseArrayList;
    Context mContext;
    public Item item;
    public static int selectedItem;

    public MyProfileAdapter(Item item,ArrayList<PeopleFollow> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item=item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Overwritten on every holder creation. onBindViewHolder needs it for the dp conversion,
        // and it only binds holders created here, so the context is already set by then.
        mContext=parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                View v4 = inflater.inflate(R.layout.my_profile_header, parent, false);
                viewHolder = new HeaderViewHolder(v4);
                break;

            case 1:
                View v = inflater.inflate(R.layout.item_news_feed_detail_profile, parent, false);
                viewHolder = new MyViewHolder(v);
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Fetched before the switch so both branches can share it, although the header branch uses
        // only the position.
        PeopleFollow peopleFollow = messagesResponseArrayList.get(position);

        switch (holder.getItemViewType()) {
            case 0:
                final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                viewHolder.viewChat.setTag(position);
                viewHolder.viewChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.onClick((int) v.getTag());
                    }
                });
                break;

            case 1:
                final MyViewHolder viewHolderParent = (MyViewHolder) holder;
                viewHolderParent.tv_person_name.setText(peopleFollow.getTitle());
                viewHolderParent.tv_person_desc.setText(peopleFollow.getDescriptin());
                viewHolderParent.imgPerson.setImageResource(peopleFollow.getResourceID());

                // Fresh WRAP_CONTENT params replace whatever the card layout itself declared. Only
                // the left and right margins are set; the top and bottom margins are zero.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                int m = Utilities.dpToPx(mContext, 10);

                layoutParams.setMargins(m, 0, m, 0);
                viewHolderParent.parent.setLayoutParams(layoutParams);

                // The click handler reads the position back from this tag, so it gets the position
                // this view was most recently bound to.
                viewHolderParent.parent.setTag(position);

                messagesResponseArrayList.get(position).isSelected();

                viewHolderParent.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int itemPosition = (int) v.getTag();

                        // Reads the current flag at tap time, not at bind time, so repeated taps
                        // keep alternating.
                        boolean isChecked = messagesResponseArrayList.get(itemPosition).isSelected();

                        // Inverts the stored flag: an unselected entry becomes selected on the
                        // first tap and unselected again on the second.
                        messagesResponseArrayList.get(itemPosition).setSelected(!isChecked);
                    }
                });
                break;
        }
    }


    public interface Item {
        void onClick(int pos);
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    /**
     * Fixed at 1, so onCreateViewHolder never inflates the header layout and every row is a
     * MyViewHolder card.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;
        public TextView tv_person_desc;
        public TextView tv_person_name;
        public Context context;

        View parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            this.imgPerson = itemView.findViewById(R.id.prson_img);

            this.tv_person_name = itemView.findViewById(R.id.reqcals);

            this.tv_person_desc = itemView.findViewById(R.id.person_desc);

            parent = itemView.findViewById(R.id.parent);
        }

    }


    /**
     * Looks up the same view ids as the card holder, but inside the header layout.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;
        public TextView tv_person_desc;
        public TextView tv_person_name;
        public Context context;
        View parent;
        private View viewChat;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            this.imgPerson = itemView.findViewById(R.id.prson_img);
            this.tv_person_name = itemView.findViewById(R.id.reqcals);
            this.tv_person_desc = itemView.findViewById(R.id.person_desc);
            parent = itemView.findViewById(R.id.parent);

        }
    }

}
