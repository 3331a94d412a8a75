/*
 * Shows a list of PersonFollow entries in a RecyclerView, one row per element, with a name, a
 * follower-count line and a profile image. onCreateViewHolder inflates each row and caches the
 * first parent's Context in mContext, which onBindViewHolder then uses for the string resource and
 * image loading, so binding depends on a holder having been created first. Each bind stores the
 * position as a tag on the plus icon and on the row, and the click listeners read that tag back
 * and pass it to the Item callback. A row click also flips the element's selected flag inside the
 * caller's list.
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
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.PersonFollow;

import java.util.ArrayList;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.MyViewHolder> {
    public static int selectedItem = 0;
    /**
     * Receives the tagged position from both click listeners set in onBindViewHolder.
     */
    public Item item;
    /**
     * Set once, from the first parent given to onCreateViewHolder, and reused for every later
     * bind.
     */
    Context mContext;
    /**
     * Held by reference, so the positions given to the callback index into the caller's list, and
     * selection flags are written back into its elements.
     */
    private ArrayList<PersonFollow> messagesResponseArrayList;

    public PeopleAdapter(Item item, ArrayList<PersonFollow> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Later calls keep the first context, even when they come with a different parent.
        if (mContext == null)
            mContext = parent.getContext();

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so that the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_people, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final PersonFollow messageModel = messagesResponseArrayList.get(position);
        holder.tv_person_name.setText(messageModel.getFullname());
        // For 12 followers the text is the label resource, a space, then 12.
        holder.tv_person_desc.setText(mContext.getString(R.string.followerss) + " " + messageModel.getFollowers());
        Utilities.loadPofileImage(mContext, messageModel.getPhoto(), holder.imgPerson);

        // The listener reads the position back from this tag at click time.
        holder.plusIcon.setTag(position);
        holder.plusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                // The callback is optional on this path; with a null item a tap on the plus icon
                // does nothing.
                if (item != null) {
                    item.onClick(index);
                }
            }
        });
        holder.parent.setTag(position);

        // Each bind restores the look from the model flag, so a recycled row does not keep the
        // previous element's state.
        if (messagesResponseArrayList.get(position).isSelected()) {
            setSelectedItem(holder);
        } else {
            setUnSelectedItem(holder);
        }
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                // The flag is read before it is flipped, so the look set below matches the new
                // state: false becomes selected and true becomes unselected.
                boolean isSelected = messagesResponseArrayList.get(index).isSelected();
                if (!isSelected) {
                    setSelectedItem(holder);
                } else {
                    setUnSelectedItem(holder);
                }

                // The toggle is written to the shared list, so later binds of this position show
                // the new state.
                messagesResponseArrayList.get(index).setSelected(!isSelected);

                // Reports the same position the plus icon would, after the flag has been flipped.
                item.onClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    /**
     * Applies the selected look: a white background and the detail icon.
     */
    private void setSelectedItem(MyViewHolder holder) {
        holder.parent.setBackgroundResource(R.color.white);
        holder.plusIcon.setImageResource(R.drawable.ic_detail);
    }

    /**
     * Applies the unselected look; in this code it sets the same background and icon as
     * setSelectedItem.
     */
    private void setUnSelectedItem(MyViewHolder holder) {
        holder.parent.setBackgroundResource(R.color.white);
        holder.plusIcon.setImageResource(R.drawable.ic_detail);
    }

    /**
     * Implemented by the caller to receive the adapter position of a tapped row or plus icon.
     */
    public interface Item {
        void onClick(int position);
    }

    /**
     * Looks up the row's views once at creation, so each bind only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView imgPerson;
        public TextView tv_person_name;
        public TextView tv_person_desc;
        View parent;
        private ImageView plusIcon;

        public MyViewHolder(View view) {
            super(view);
            imgPerson = view.findViewById(R.id.prson_img);
            tv_person_name = view.findViewById(R.id.reqcals);
            tv_person_desc = view.findViewById(R.id.person_desc);
            plusIcon = view.findViewById(R.id.plus_icon);
            parent = view.findViewById(R.id.parent);
        }
    }
}
