/*
 * Shows a chat thread in a RecyclerView with two row kinds. getItemViewType compares each
 * message's sender id with the signed-in user's id from HomeActivity and returns 1 for the user's
 * own messages and 0 for everyone else's. onCreateViewHolder inflates the sent or received layout
 * for that number, and onBindViewHolder casts the holder back by the same number and fills text,
 * time and avatar. The first onCreateViewHolder call stores the parent's Context in mContext,
 * which binding and avatar loading then reuse.
 */
package com.solsatix.android.adapters.unused;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.MessageChild;

import java.util.ArrayList;

public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int selectedItem = 0;
    private ArrayList<MessageChild> messagesResponseArrayList;
    public Item item;
    public Context mContext = null;

    /**
     * The list is stored by reference, so later changes the caller makes to it appear once the
     * RecyclerView is notified; the Item callback is stored but not called anywhere in this class.
     */
    public MessagesAdapter(Item item, ArrayList<MessageChild> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only view types 0 and 1 are handled here; any other value would leave holder null.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_message_received, parent, false);
                holder = new ReceivedViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_message_send, parent, false);
                holder = new SendViewHolder(view);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageChild message = messagesResponseArrayList.get(position);
        switch (holder.getItemViewType()) {
            case 0:
                ReceivedViewHolder receivedViewHolder = (ReceivedViewHolder) holder;
                receivedViewHolder.tvMessage.setText(message.getContent());
                receivedViewHolder.tvTime.setText(Utilities.getTimeOnly(message.getCreated()));
                // Received rows show the photo carried by the message itself.
                Utilities.loadPofileImage(mContext,message.getSenderPhoto(),receivedViewHolder.imgPerson);
                break;
            case 1:
                SendViewHolder sendViewHolder = (SendViewHolder) holder;
                sendViewHolder.tvMessage.setText(message.getContent());
                sendViewHolder.tvTime.setText(Utilities.getTimeOnly(message.getCreated()));
                // Sent rows use the signed-in user's own photo from HomeActivity, not the
                // message's sender photo, so every sent row shows the same avatar.
                Utilities.loadPofileImage(mContext,HomeActivity.getSelfResponse(mContext).getUserdetail().getPhoto(),sendViewHolder.imgPerson);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }


    public class ReceivedViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;
        public TextView tvMessage, tvTime;

        public ReceivedViewHolder(View itemView) {
            super(itemView);
            // Both holder classes look up the same ids, so both the sent and received layouts must
            // define prson_img, textView20 and textView21.
            imgPerson = itemView.findViewById(R.id.prson_img);
            tvMessage = itemView.findViewById(R.id.textView20);
            tvTime = itemView.findViewById(R.id.textView21);
        }
    }

    public class SendViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;
        private TextView tvMessage;
        public TextView tvTime;

        public SendViewHolder(View itemView) {
            super(itemView);
            imgPerson = itemView.findViewById(R.id.prson_img);
            tvMessage = itemView.findViewById(R.id.textView20);
            tvTime = itemView.findViewById(R.id.textView21);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getSenderId is a string and is parsed before the numeric comparison: sender "42" with
        // user id 42 gives type 1 (sent), while "7" gives 0 (received). A non-numeric id throws
        // NumberFormatException.
        if (Integer.parseInt(messagesResponseArrayList.get(position).getSenderId()) == HomeActivity.getSelfResponse(mContext).getId()) {
            return 1;
        } else {
            return 0;
        }
    }

    public interface Item {
        void onClick(int position);
    }

}
