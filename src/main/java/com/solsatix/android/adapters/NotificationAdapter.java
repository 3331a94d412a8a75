/*
 * Binds a list of notifications to RecyclerView rows, each showing the message, sender name,
 * profile image and relative time. The row's foreground layer is coloured to mark read versus
 * unread. A tap on the row's parent view sends the adapter position to the onItemClick callback
 * given to the constructor. The Context passed to the Utilities helpers is taken from the first
 * parent seen in onCreateViewHolder, so binding depends on a holder having been created first, as
 * RecyclerView always does.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.NotificationItem;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    /**
     * The constructor stores the caller's list by reference, so a caller that changes it must
     * notify the adapter.
     */
    private final ArrayList<NotificationItem> list;
    onItemClick onItemClick;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNotificationTitle, notificationContent, timeAGO;
        public LinearLayout viewBackground;
        public RelativeLayout viewForeground;
        public View parent;
        public ImageView imgPerson;

        public MyViewHolder(View view) {
            super(view);
            viewBackground = view.findViewById(R.id.view_background);
            viewForeground = view.findViewById(R.id.view_foreground);
            notificationContent = view.findViewById(R.id.reqcals);
            tvNotificationTitle = view.findViewById(R.id.person_desc);
            timeAGO = view.findViewById(R.id.timeago);
            parent = view.findViewById(R.id.parent);
            imgPerson = view.findViewById(R.id.prson_img);
        }
    }

    public NotificationAdapter(onItemClick onClick,ArrayList<NotificationItem> list) {
        this.list=list;
            this.onItemClick = onClick;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent's context is kept, and every later bind reuses it for image
        // loading and time formatting.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification_parent, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
       // The position indexes the list directly, so the list must not shrink between a change and
       // the adapter being notified of it.
       final NotificationItem item=list.get(position);
        holder.notificationContent.setText(item.getMessage());
        holder.tvNotificationTitle.setText(item.getFullname());
        Log.i("lijesafase",item.getPhoto());

        Utilities.loadPofileImage(mContext, item.getPhoto(), holder.imgPerson);
        holder.timeAGO.setText( Utilities.getTimeAgo(mContext,item.getCreated()));

        // Unread notifications get the feed background colour
        if(!Utilities.stringToBoolean(item.getStatus())){
            holder.viewForeground.setBackgroundResource(R.color.bg_color_feed);
        }else {
            holder.viewForeground.setBackgroundResource(R.color.white);
        }
        // Each bind replaces both the tag and the listener, so a recycled holder reports the
        // position it now shows, not one it showed before.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constructor takes the callback unchecked, so with a null callback taps are
                // ignored.
                if (onItemClick != null) {
                    onItemClick.onItemClick((int)view.getTag());
                }
            }
        });

    }

    public interface onItemClick {
        void onItemClick(int position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
