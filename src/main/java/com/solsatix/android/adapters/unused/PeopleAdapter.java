/*
 * Shows a list of PersonFollow entries in a RecyclerView, each row with a name, a follower count
 * and a profile image. The caller passes a listener and the backing list, and the adapter reads
 * that list at bind time. Each row stores its position as a view tag, and the click listeners read
 * it back and report it to the listener. Tapping the row also flips the entry's selected flag in
 * the shared list, so the caller sees the new state in its own list.
 */
package com.solsatix.android.adapters.unused;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.PersonFollow;

import java.util.ArrayList;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.MyViewHolder> {

    /**
     * Backing list shared with the caller. The adapter reads it and changes the selected flags but
     * never replaces it.
     */
    private ArrayList<PersonFollow> messagesResponseArrayList;
    public Item item;
    /**
     * Set from the first parent passed to onCreateViewHolder. Binding relies on it, which works
     * because RecyclerView creates a holder before binding one.
     */
    Context mContext;


    public static int selectedItem;

    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface Item {
        void onClick(int pos);
    }


    public PeopleAdapter(Item item,ArrayList<PersonFollow> messagesResponseArrayList ) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
    }


    @Override
    public PeopleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null)
            mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people, parent, false);

        return new PeopleAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PeopleAdapter.MyViewHolder holder, final int position) {
        // The position indexes the list directly, so the list must not shrink unless the adapter
        // is notified.
        PersonFollow personFollow = messagesResponseArrayList.get(position);

        holder.tv_person_name.setText(personFollow.getFullname());

        // The description is the localized label, a space, then the count, for example the label
        // followed by " 12".
        holder.tv_person_desc.setText(mContext.getString(R.string.followerss) + " " + personFollow.getFollowers());

        Utilities.loadPofileImage(mContext,personFollow.getPhoto(),holder.imgPerson);

        // The position is kept as a tag so the shared listener reads the position this recycled
        // view was last bound to.
        holder.plusIcon.setTag(position);
        holder.plusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Nothing is reported when no listener was given.
                if(item!=null){
                    item.onClick(pos);
                }
            }
        });

       holder.parent.setTag(position);

        // The look is reapplied from the stored flag on every bind, so a recycled view never keeps
        // the previous row's look.
        if(messagesResponseArrayList.get(position).isSelected()){
            setSelectedItem(holder);
        } else {
            setUnSelectedItem(holder);
        }


        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Reads the current flag, applies the opposite look, then stores the flipped
                // value. The listener is called after the list is updated, so it sees the new
                // flag.
                boolean isChecked = messagesResponseArrayList.get(pos).isSelected();
                if(!isChecked){
                    setSelectedItem(holder);
                }else{
                    setUnSelectedItem(holder);
                }
                messagesResponseArrayList.get(pos).setSelected(!isChecked);
                item.onClick(pos);
            }
        });
    }

    /**
     * Selected look: a white row background and the detail icon on the plus view.
     */
    private void setSelectedItem(MyViewHolder holder){

        holder.parent.setBackgroundResource(R.color.white);
        holder.plusIcon.setImageResource(R.drawable.ic_detail);



    }
    /**
     * Unselected look, applied to the same two views.
     */
    private void setUnSelectedItem(MyViewHolder holder){

        holder.parent.setBackgroundResource(R.color.white);

        holder.plusIcon.setImageResource(R.drawable.ic_detail);



    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;
        public TextView tv_person_name;
        public TextView tv_person_desc;
        public Context context;
        private ImageView plusIcon;
        /**
         * Row container that carries the position tag and the row click.
         */
        View parent;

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
