/*
 * Renders a chat thread in a RecyclerView using two row layouts: one for messages sent by the
 * signed-in user and one for messages from others. The view type comes from comparing each
 * message's sender id with the id in the self profile fetched through the home screen.
 * onCreateViewHolder and onBindViewHolder switch on that same value (1 sent, 0 received) to pick
 * and fill the matching holder. Both row kinds show the content and a time-only form of the
 * creation timestamp; received rows load the sender's photo, while sent rows load the user's own
 * photo.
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

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.MessageChild;

import java.util.ArrayList;

public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<MessageChild> messagesResponseArrayList;
    public Item item;
    public static int selectedItem;
    /**
     * Set from the first parent seen in onCreateViewHolder, then reused for image loading and the
     * self-profile lookups.
     */
    public Context mContext = null;

    public MessagesAdapter(Item item, ArrayList<MessageChild> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (mContext == null)
            mContext = parent.getContext();

        // Stays null for any view type other than 0 or 1, but getItemViewType only ever returns
        // those two values.
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                View v3 = inflater.inflate(R.layout.item_message_received, parent, false);
                viewHolder = new ReceivedViewHolder(v3);
                break;
            case 1:
                View v2 = inflater.inflate(R.layout.item_message_send, parent, false);
                viewHolder = new SendViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MessageChild recipeResponse = messagesResponseArrayList.get(position);
        switch (holder.getItemViewType()) {
            case 0:
                ReceivedViewHolder receivedViewHolder = (ReceivedViewHolder) holder;
                receivedViewHolder.tvMessage.setText(recipeResponse.getContent());
                // The same time formatting is used in both branches, so sent and received rows
                // show timestamps identically.
                receivedViewHolder.tvTime.setText(Utilities.getTimeOnly(recipeResponse.getCreated()));
                Utilities.loadPofileImage(mContext, recipeResponse.getSenderPhoto(), receivedViewHolder.imgPerson);
                break;
            case 1:
                SendViewHolder sendViewHolder = (SendViewHolder) holder;
                sendViewHolder.tvMessage.setText(recipeResponse.getContent());
                sendViewHolder.tvTime.setText(Utilities.getTimeOnly(recipeResponse.getCreated()));
                // The avatar on a sent row ignores the message's own photo field and always uses
                // the current user's profile photo.
                Utilities.loadPofileImage(mContext, HomeActivity.getSelfResponse(mContext).getUserdetail().getPhoto(), sendViewHolder.imgPerson);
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

    @Override
    public int getItemViewType(int position) {
        MessageChild recipeResponse = messagesResponseArrayList.get(position);
        // The sender id is held as a string and parsed as a decimal int, so a non-numeric id
        // throws NumberFormatException. For example, sender "42" compared with self id 42 yields
        // type 1, which is a sent row.
        if (Integer.parseInt(recipeResponse.getSenderId()) == HomeActivity.getSelfResponse(mContext).getId())
            return 1;
        else
            return 0;
    }

    public class ReceivedViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;
        public TextView tvTime, tvMessage;

        public ReceivedViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imgPerson = itemView.findViewById(R.id.prson_img);
            this.tvMessage = itemView.findViewById(R.id.textView20);
            this.tvTime = itemView.findViewById(R.id.textView21);
        }
    }

    public class SendViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;
        private TextView tvMessage;
        public TextView tvTime;

        public SendViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imgPerson = itemView.findViewById(R.id.prson_img);
            this.tvMessage = itemView.findViewById(R.id.textView20);
            this.tvTime = itemView.findViewById(R.id.textView21);
        }
    }
}
