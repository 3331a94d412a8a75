/*
 * Lists EventItem search results. Each row shows the title, image, number of people going, city
 * and a go or going label, and a tap on the row reports its position to the host through Item. The
 * context comes from the first parent seen in onCreateViewHolder, and bind uses it to load images
 * and read string resources. RecyclerView always creates a holder before binding it, so the
 * context is set before bind needs it.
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
import com.solsatix.android.models.jsonmodels.EventItem;

import java.util.ArrayList;

public class SearchEventsAdapter extends RecyclerView.Adapter<SearchEventsAdapter.MyViewHolder> {

    public static int selectedItem;
    public Item item;
    Context mContext;
    private ArrayList<EventItem> messagesResponseArrayList;

    public SearchEventsAdapter(Item item, ArrayList<EventItem> user_responses) {
        this.messagesResponseArrayList = user_responses;
        this.item = item;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructor receives no context, so the first parent's context is taken here and
        // reused for later binds.
        if (mContext == null) {
            mContext = parent.getContext();
        }

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event_list2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final EventItem userResponse = messagesResponseArrayList.get(position);
        holder.tv_person_name.setText(userResponse.getTitle());
        Utilities.loadEventImage(mContext, userResponse.getImage(), holder.imgPerson);
        // Concatenating with an empty string turns the int count into text, because setText given
        // an int would treat it as a string resource id.
        holder.follow_count.setText("" + userResponse.getPeopleGoing());
        holder.loc.setText(userResponse.getCity());

        // stringToBoolean converts getIsGoing to a boolean. Both branches set the label, so a
        // recycled holder never keeps the label of the row it showed before.
        if (Utilities.stringToBoolean(userResponse.getIsGoing())) {
            holder.btnGo.setText(mContext.getString(R.string.going));
        } else {
            holder.btnGo.setText(mContext.getString(R.string.go));
        }

        // The position is stored in the tag and read back when the row is tapped, so the listener
        // reports the index the row was last bound at.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = (int) view.getTag();
                item.onClick(p);

            }
        });
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    private void setSelectedItem(MyViewHolder holder) {
    }

    private void setUnSelectedItem(MyViewHolder holder) {
    }

    /**
     * Host callback that receives the index of the tapped row.
     */
    public interface Item {
        void onClick(int p);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgPerson;
        public TextView tv_person_name;
        public TextView loc;
        public TextView follow_count;
        public Context context;
        View parent;
        private TextView btnGo;

        public MyViewHolder(View v) {
            super(v);
            imgPerson = v.findViewById(R.id.prson_img);
            tv_person_name = v.findViewById(R.id.reqcals);
            loc = v.findViewById(R.id.textView24);
            follow_count = v.findViewById(R.id.textView34);

            parent = v.findViewById(R.id.parent);
            btnGo = v.findViewById(R.id.btn_post);

        }
    }
}
