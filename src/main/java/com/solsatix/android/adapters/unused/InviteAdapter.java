/*
 * Shows a list of ItemFriend entries for choosing whom to invite, with each row giving the
 * username and photo. Tapping a row flips the friend's selected flag and the row's selected state
 * together. Friends whose isInvited string converts to true always appear selected and ignore
 * taps. The choice is stored in the ItemFriend objects of the list passed in, so it stays there
 * after the rows scroll away.
 */
package com.solsatix.android.adapters.unused;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.ItemFriend;

import java.util.ArrayList;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.MyViewHolder> {

    public static int selectedItem;

    private Context mContext;
    private ArrayList<ItemFriend> messagesResponseArrayList;

    /**
     * Kept by reference, so the selection toggles write straight into the caller's objects.
     */
    public InviteAdapter(ArrayList<ItemFriend> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context is taken once from the first parent, before any bind uses it for image
        // loading.
        if (mContext == null) {
            this.mContext = viewGroup.getContext();
        }

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invite_friend, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        ItemFriend obj = messagesResponseArrayList.get(i);
        Log.i("foejsfaef", "" + obj.getUsername());
        holder.userName.setText(obj.getUsername());
        Utilities.loadPofileImage(mContext, obj.getPhoto(), holder.userImage);


        // The listener reads the position from this tag, which holds the value from the latest
        // bind of this holder.
        holder.parent.setTag(i);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                // Friends who were already invited cannot be toggled
                if (!(messagesResponseArrayList.get(position).getIsInvited() != null && Utilities.stringToBoolean(messagesResponseArrayList.get(position).getIsInvited()))) {
                    // For a friend not yet invited with selected false, one tap sets both the view
                    // and the model to true, and a second tap sets both back to false. Keeping the
                    // two in step means a rebind shows the same state.
                    boolean b = messagesResponseArrayList.get(position).isSelected();
                    view.setSelected(!b);
                    messagesResponseArrayList.get(position).setSelected(!b);
                }
            }
        });

        // The selection is recomputed on every bind because holders are reused, and an invited
        // friend stays selected even if its own flag is false.
        if (obj.isSelected() || (obj.getIsInvited() != null && Utilities.stringToBoolean(obj.getIsInvited()))) {
            holder.parent.setSelected(true);
        } else {
            holder.parent.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView userImage;
        private TextView userName;

        View parent;
        public Context context;

        public MyViewHolder(@NonNull View view) {
            super(view);
            userImage = view.findViewById(R.id.prson_img);
            userName = view.findViewById(R.id.reqcals);
            parent = view.findViewById(R.id.parent);
        }
    }


}
