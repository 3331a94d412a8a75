/*
 * Shows InterestsItem entries as rows with an image and a name, any number of which can be
 * selected. Each tap flips the item's selected flag and shows or hides the tick and background
 * overlays together. The selected state lives in the models, so bind reapplies it and the caller
 * can read the choices back from the list it passed in. The context comes from the first parent in
 * onCreateViewHolder and is used to load interest images.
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
import com.solsatix.android.models.jsonmodels.InterestsItem;

import java.util.ArrayList;

public class SelectSportsAdapter extends RecyclerView.Adapter<SelectSportsAdapter.MyViewHolder> {

    public static int selectedItem;
    private ArrayList<InterestsItem> messagesResponseArrayList;
    public Item item;
    Context mContext;

    public SelectSportsAdapter(ArrayList<InterestsItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_sport, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final InterestsItem userResponse = messagesResponseArrayList.get(position);
        holder.tv_person_name.setText(userResponse.getName());
        Utilities.showInterestsImage(mContext, userResponse.getImage(), holder.imgPerson);

        holder.parent.setTag(position);

        // Both branches are needed because holders are recycled: without the else branch, a reused
        // row could keep the overlays of an earlier selected item.
        if (messagesResponseArrayList.get(position).isSelected()) {
            setSelectedItem(holder);
        } else {
            setUnSelectedItem(holder);
        }

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: for an unselected item 4, a tap shows the tick and background and then
                // stores true; a second tap hides them and stores false. The view and the model
                // are both updated from the state read at the start of the click.
                int p = (int) view.getTag();
                boolean selectd = messagesResponseArrayList.get(p).isSelected();

                if (!selectd) {
                    setSelectedItem(holder);
                } else {
                    setUnSelectedItem(holder);
                }
                messagesResponseArrayList.get(p).setSelected(!selectd);

            }
        });
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    /**
     * The tick and background images always change together. GONE in setUnSelectedItem also
     * removes the space they take in the layout.
     */
    private void setSelectedItem(MyViewHolder holder) {
        holder.tick.setVisibility(View.VISIBLE);
        holder.bg.setVisibility(View.VISIBLE);
    }

    private void setUnSelectedItem(MyViewHolder holder) {
        holder.tick.setVisibility(View.GONE);
        holder.bg.setVisibility(View.GONE);
    }

    public interface Item {
        public void onClick(int p);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgPerson;
        public TextView tv_person_name;
        View parent;
        public ImageView tick, bg;
        public Context context;

        public MyViewHolder(View v) {
            super(v);
            imgPerson = v.findViewById(R.id.prson_img);
            tv_person_name = v.findViewById(R.id.person_desc);
            tick = v.findViewById(R.id.tick);
            bg = v.findViewById(R.id.slct_bg);
            parent = v.findViewById(R.id.parent);
        }
    }
}
