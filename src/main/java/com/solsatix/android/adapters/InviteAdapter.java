/*
 * Shows friends as selectable invite rows, each with a username and a profile photo. Tapping a row
 * flips both the ItemFriend's selected flag and the row view's selected state. Friends already
 * marked as invited stay selected and ignore taps. Because the selection is stored in the list
 * models, the caller reads the chosen friends back from the list it passed in, and rebinding
 * restores each row's look.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.ItemFriend;

import java.util.ArrayList;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.MyViewHolder> {
    private ArrayList<ItemFriend> messagesResponseArrayList;

    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        View parent;

        private ImageView userImage;
        private TextView userName;


        public MyViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.prson_img);
            userName = view.findViewById(R.id.reqcals);

            parent = view.findViewById(R.id.parent);
        }
    }

    public static int selectedItem = 0;

    public InviteAdapter(ArrayList<ItemFriend> answers) {
        this.messagesResponseArrayList = answers;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {


        // The context is captured once from the first parent and used for photo loading in
        // onBindViewHolder.
        if (mContext == null) {
            mContext = parent.getContext();
        }

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invite_friend, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ItemFriend items = messagesResponseArrayList.get(position);
        Log.i("foejsfaef", items.getUsername() + "");
        holder.userName.setText(items.getUsername());
        Utilities.loadPofileImage(mContext, items.getPhoto(), holder.userImage);

        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tag at click time, so it names the row currently
                // bound to this recycled view.
                int pos = (int) view.getTag();
                // Already invited friends cannot be toggled
                if (messagesResponseArrayList.get(pos).getIsInvited() != null && Utilities.stringToBoolean(messagesResponseArrayList.get(pos).getIsInvited())) {
                    return;
                }
                // The view and the model are flipped together. For example, a friend with selected
                // false becomes selected true and the row is highlighted. A later rebind
                // reproduces this from the model.
                boolean isSelected = messagesResponseArrayList.get(pos).isSelected();
                view.setSelected(!isSelected);
                messagesResponseArrayList.get(pos).setSelected(!isSelected);
            }
        });
        // A row shows as selected if the user picked it or isInvited reads as true. Both branches
        // are set because recycled holders keep the last row's selected state.
        if (items.isSelected() || (items.getIsInvited() != null && Utilities.stringToBoolean(items.getIsInvited()))) {
            holder.parent.setSelected(true);
        } else {
            holder.parent.setSelected(false);
        }
    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

}
