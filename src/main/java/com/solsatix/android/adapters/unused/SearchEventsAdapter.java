/*
 * Lists EventItem search results in a RecyclerView, showing each event's title, image, attendee
 * count, city and a go or going label. The caller supplies a listener and the backing list. Each
 * row stores its position as a tag and reports it to the listener when tapped. The context used
 * for strings and image loading is captured from the first parent in onCreateViewHolder, which
 * always runs before any bind.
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
import com.solsatix.android.models.jsonmodels.EventItem;

import java.util.ArrayList;

public class SearchEventsAdapter extends RecyclerView.Adapter<SearchEventsAdapter.MyViewHolder> {

    /**
     * Backing list read at bind time; its size is the item count.
     */
    private ArrayList<EventItem> messagesResponseArrayList;
    public Item item;
    /**
     * Set once from the first parent view, then reused for resource strings and image loading
     * while binding.
     */
    Context mContext;


    public static int selectedItem;

    /**
     * Callback that receives the position of a tapped event row.
     */
    public interface Item {
        void onClick(int pos);
    }


    public SearchEventsAdapter(Item item,ArrayList<EventItem> messagesResponseArrayList ) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
    }


    @Override
    public SearchEventsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null)
            mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_list2, parent, false);

        return new SearchEventsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchEventsAdapter.MyViewHolder holder, final int position) {
        EventItem personFollow = messagesResponseArrayList.get(position);

        holder.tv_person_name.setText(personFollow.getTitle());
        Utilities.loadEventImage(mContext,personFollow.getImage(),holder.imgPerson);

        // Concatenating with an empty string turns the attendee count into text, for example 5
        // becomes "5".
        holder.follow_count.setText("" + personFollow.getPeopleGoing());
        holder.loc.setText(personFollow.getCity());


        // The going value is a string that Utilities.stringToBoolean converts. True shows the
        // going label; any other result shows the go label.
        if(Utilities.stringToBoolean(personFollow.getIsGoing())){
            holder.btnGo.setText(mContext.getString(R.string.going));
        }else{
            holder.btnGo.setText(mContext.getString(R.string.go));
        }


       // The position is kept as a tag so the listener reads the position this recycled view holds
       // at click time.
       holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                item.onClick(pos);
            }
        });
    }

    private void setSelectedItem(MyViewHolder holder){
    }
    private void setUnSelectedItem(MyViewHolder holder){
    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }



    /**
     * Holds the row's views, looked up once for each inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;
        public TextView tv_person_name;
        public TextView follow_count;
        public TextView loc;
        private TextView btnGo;
        public Context context;
        View parent;

        public MyViewHolder(View view) {
            super(view);
            imgPerson = view.findViewById(R.id.prson_img);
            tv_person_name = view.findViewById(R.id.reqcals);
            loc = view.findViewById(R.id.textView24);
            follow_count = view.findViewById(R.id.textView34);
            parent = view.findViewById(R.id.parent);
            // Button showing the go or going label.
            btnGo = view.findViewById(R.id.btn_post);


        }
    }
}
