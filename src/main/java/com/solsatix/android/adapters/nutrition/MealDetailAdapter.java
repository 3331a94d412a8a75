/*
 * Shows a meal's solids as swipeable rows, where pulling a row out reveals a delete button that
 * reports the row's position through Item.onClick. Rows flagged as recipe titles get an orange
 * background, show the title text instead of the name, show the color indicator, and open recipe
 * details through showReceiptDetail when tapped. Non-title rows are white and have no click
 * handler. When their extra value is 1 they show an "added" marker. Each visual property set in
 * one branch is reset in the other, because holders are reused for rows of both kinds.
 */
package com.solsatix.android.adapters.nutrition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.Solid;

import java.util.ArrayList;

public class MealDetailAdapter extends RecyclerView.Adapter<MealDetailAdapter.MyViewHolder> {
    public Item item;
    private ArrayList<Solid> messagesResponseArrayList;
    private Context context;

    public interface Item {
        void onClick(int pos);

        void showReceiptDetail();
    }

    public MealDetailAdapter(Context context, Item item, ArrayList<Solid> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }

    public static int selectedItem;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nutrition_of_meal, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int positio) {
        Solid msg = messagesResponseArrayList.get(positio);

        // Starts hidden; both branches below then decide its final visibility.
        holder.colorIndicator.setVisibility(View.INVISIBLE);
        holder.name.setText(msg.getFoodName());
        holder.quantity.setText(msg.getQuantity());
        // The position is stored on the button and read back when it is tapped, so the tag must be
        // rewritten on every bind.
        holder.delete.setTag(positio);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // With no callback set, a delete tap does nothing.
                if (item != null) {
                    item.onClick(pos);
                }
            }
        });

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        // The old listener is removed before a new one is added, so a recycled holder keeps one
        // listener instead of gaining one per bind; all of its methods are empty.
        holder.swipeLayout.removeSwipeListener(holder.swipeListener);
        holder.swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        };
        holder.swipeLayout.addSwipeListener(holder.swipeListener);


        if (msg.isReceiptTitle()) {
            holder.parent.setBackgroundColor(context.getResources().getColor(R.color.orange));
            holder.name.setVisibility(View.INVISIBLE);
            holder.receipeTitle.setVisibility(View.VISIBLE);
            holder.receipeTitle.setText(msg.getFoodName());
            // Only title rows get a click handler; the else branch sets it to null so a reused
            // holder does not keep it.
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.showReceiptDetail();
                }
            });
            holder.colorIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.colorIndicator.setVisibility(View.GONE);
            holder.parent.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.parent.setOnClickListener(null);
            holder.name.setVisibility(View.VISIBLE);
            holder.receipeTitle.setVisibility(View.GONE);
        }

        // Title rows never show the "added" marker.
        if (msg.isReceiptTitle()) {
            holder.txtIsAdded.setVisibility(View.GONE);
        } else {
            // When extra is null, the marker's visibility is left as it was from the holder's
            // previous bind.
            if (msg.getExtra() != null) {
                // Only a value of exactly 1 shows the marker; any other value hides it.
                if (msg.getExtra().intValue() == 1) {
                    holder.txtIsAdded.setVisibility(View.VISIBLE);
                } else {
                    holder.txtIsAdded.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * The quantity and title views use generated ids from the item_nutrition_of_meal layout;
     * swipeListener is kept here so the next bind can remove it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, quantity;
        public SwipeLayout swipeLayout;
        public TextView delete;
        ImageView colorIndicator;
        View parent;
        TextView receipeTitle, txtIsAdded;
        SwipeLayout.SwipeListener swipeListener;

        public MyViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.person_desc);
            quantity = v.findViewById(R.id.textView47);
            swipeLayout = v.findViewById(R.id.swipe);
            delete = v.findViewById(R.id.delete);
            colorIndicator = v.findViewById(R.id.color_indicator);
            parent = v.findViewById(R.id.parent);
            receipeTitle = v.findViewById(R.id.textView132);
            txtIsAdded = v.findViewById(R.id.is_added);
        }
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }
}
