/*
 * Lists SubscriptionItem plans. Each row shows a price parsed from HTML, a description, a title,
 * an icon chosen by type, and a status label that reads cancel, free or paid. Taps go back to the
 * host through Item. For subscribed items the status label also sends taps to Item.onCancel.
 * Positions are passed through view tags, so callbacks receive the index the row was bound at.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.SubscriptionItem;

import java.util.ArrayList;

public class SubscriptionListAdapter0 extends RecyclerView.Adapter<SubscriptionListAdapter0.MyViewHolder> {

    public int selectedItem = 1;
    Item item;

    private Context context;
    private ArrayList<SubscriptionItem> messagesResponseArrayList;

    public SubscriptionListAdapter0(Item item, Context context, ArrayList<SubscriptionItem> user_responses) {
        this.messagesResponseArrayList = user_responses;
        Log.i("fesafasfea", "" + messagesResponseArrayList.size());
        this.item = item;
        if (this.context == null) this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscription, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.i("bindviewholde", "fsafsaef");
        final SubscriptionItem userResponse = messagesResponseArrayList.get(position);
        int type = userResponse.getType();

        // The two-argument Html.fromHtml exists from API 24 (N) onward, and older devices use the
        // one-argument form. Either way, markup in the price becomes styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.price.setText(Html.fromHtml(userResponse.getPrice(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.price.setText(Html.fromHtml(userResponse.getPrice()));
        }

        holder.duration.setText(userResponse.getDescription());

        holder.singleTitle.setText(userResponse.getTitle());

        holder.parent.setTag(position);

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = (int) view.getTag();
                item.onCancel(p);
            }
        });

        // Subscribed items show the done marker and a cancel label; tapping the label calls
        // onCancel with the row index. Other items hide the marker with INVISIBLE, which keeps its
        // space so the layout does not shift, and are labelled free or paid according to
        // getIsFree.
        if (userResponse.getSubscribed()) {
            holder.status.setTag(position);
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int p = (int) view.getTag();
                    item.onCancel(p);
                }
            });
            holder.subscribed.setVisibility(View.VISIBLE);
            holder.status.setText(context.getString(R.string.cancel_label));
        } else {
            holder.subscribed.setVisibility(View.INVISIBLE);
            if (userResponse.getIsFree()) {
                holder.status.setText(context.getString(R.string.free));
            } else {
                holder.status.setText(context.getString(R.string.paid));
            }
        }

        // Types 1, 2 and 3 each pick one of three drawables. Any other value sets no icon in this
        // method.
        switch (type) {
            case 1:
                holder.icon.setImageResource(R.drawable.ic_nu_program);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.ic_package_exe);
                break;
            case 3:
                holder.icon.setImageResource(R.drawable.ic_dual_exercise);
                break;
        }

        // A View holds a single click listener, so this one replaces the listener set earlier on
        // parent, and row taps reach Item.onClick.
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

    /**
     * Sets the image to the selected or unselected selector drawable according to visible, then
     * sets the view's selected state from isSelected so the selector shows the matching state.
     */
    public void setEnable(boolean visible, boolean isSelected, ImageView imageview) {
        if (visible) {
            imageview.setImageResource(R.drawable.slcd_selector);
        } else {
            imageview.setImageResource(R.drawable.unslcd_selector);
        }
        imageview.setSelected(isSelected);

    }

    /**
     * onClick handles row taps; onCancel handles taps on the cancel label of subscribed rows.
     */
    public interface Item {
        void onClick(int p);

        void onCancel(int p);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView price;
        TextView duration;
        ImageView icon;
        View parent;
        TextView subscribed, singleTitle, status;

        public MyViewHolder(View v) {
            super(v);
            price = v.findViewById(R.id.price_c);
            duration = v.findViewById(R.id.package_duration);
            icon = v.findViewById(R.id.icon_c);
            status = v.findViewById(R.id.status);
            singleTitle = v.findViewById(R.id.name);
            subscribed = v.findViewById(R.id.done);
            parent = v.findViewById(R.id.parent);
        }
    }
}
