/*
 * Lists the portion units of an external meal with plus and minus counters, highlighting in orange
 * the unit treated as the default. A user-selected portion of -1 means the count equals the unit's
 * own portion: the count is then shown green, and black otherwise. Editing any row's count makes
 * that row the only default, because unSelectRest resets every other unit to -1 and non-default
 * and rebinds the previously highlighted row. Before any user edit, units whose id is -1 are
 * marked default at bind time.
 */
package com.solsatix.android.adapters.nutrition;

import android.annotation.SuppressLint;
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
import com.solsatix.android.models.jsonmodels.Unit;

import java.util.List;

public class ExternalMealPortionAdapter extends RecyclerView.Adapter<ExternalMealPortionAdapter.MyViewHolder> {
    public Item item;
    /**
     * Position of the row currently shown as default, or -1 when none; set at bind time and by
     * unSelectRest.
     */
    private int lastSelection = -1;
    private List<Unit> messagesResponseArrayList;
    private Context context;

    /**
     * Becomes true after the first count edit, after which an id of -1 no longer makes a unit
     * default.
     */
    private boolean isDefaultChange = false;

    public interface Item {
        void onClick(int pos);

        void showReceiptDetail();
    }

    public ExternalMealPortionAdapter(Context context, Item item, List<Unit> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }

    public static int selectedItem;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_your_choice2, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        Unit msg = messagesResponseArrayList.get(position);
        holder.name.setText(msg.getName());
        Log.i("fesfas",msg.getName());

        if (msg.getUserSelectedPortion() != -1) {
            holder.count.setText("" + msg.getUserSelectedPortion());
        } else {
            holder.count.setText("" + msg.getPortion());
        }

        // No user value means the row shows the unit's own portion, marked in green.
        if (msg.getUserSelectedPortion() == -1) {
            holder.count.setTextColor(context.getResources().getColor(R.color.your_choice_green, context.getTheme()));
            msg.setUserSelectedPortion(-1);
        } else {
            holder.count.setTextColor(context.getResources().getColor(R.color.black, context.getTheme()));
        }

        // Trace with portion 2: from -1 the value is seeded to 2 and becomes 3, shown in black.
        // From 1 it becomes 2, which equals the portion, so the count turns green and the stored
        // value goes back to -1 while the text still reads 2.
        holder.plus.setOnClickListener((o) -> {
            Log.i("fasefas", msg.getUserSelectedPortion() + "::::" + msg.getMaxPortion());
            if (msg.getUserSelectedPortion() == -1) msg.setUserSelectedPortion(msg.getPortion());
            msg.setUserSelectedPortion(msg.getUserSelectedPortion() + 1);
            holder.count.setText("" + msg.getUserSelectedPortion());
            if (msg.getUserSelectedPortion() == msg.getPortion()) {
                holder.count.setTextColor(context.getResources().getColor(R.color.your_choice_green, context.getTheme()));
                msg.setUserSelectedPortion(-1);
            } else {
                holder.count.setTextColor(context.getResources().getColor(R.color.black, context.getTheme()));
            }
            // Clears every other row first, then marks this one orange and default, so exactly one
            // unit is the default after an edit.
            unSelectRest(position);
            holder.name.setTextColor(context.getColor(R.color.orange));
            msg.setDefault(true);

        });

        holder.minus.setOnClickListener((v) -> {
            // Decrements stop at zero. With portion 2, -1 is seeded to 2 and drops to 1 (black),
            // and 3 drops to 2, which collapses back to -1 in green.
            if (msg.getUserSelectedPortion() != 0) {
                if (msg.getUserSelectedPortion() == -1) msg.setUserSelectedPortion(msg.getPortion());
                msg.setUserSelectedPortion(msg.getUserSelectedPortion() - 1);
                holder.count.setText("" + msg.getUserSelectedPortion());
                unSelectRest(position);
                holder.name.setTextColor(context.getColor(R.color.orange));
                msg.setDefault(true);
                if (msg.getUserSelectedPortion() == msg.getPortion()) {
                    holder.count.setTextColor(context.getResources().getColor(R.color.your_choice_green, context.getTheme()));
                    msg.setUserSelectedPortion(-1);
                } else {
                    holder.count.setTextColor(context.getResources().getColor(R.color.black, context.getTheme()));
                }

            }
        });

        // A unit is default at bind if it has id -1 and no edit has happened yet, or if it holds a
        // user-chosen count.
        if (!isDefaultChange && msg.getId() == -1) {
            msg.setDefault(true);
        } else if (msg.getUserSelectedPortion() != -1) {
            msg.setDefault(true);
        }

        // Binding a default row records its position, so unSelectRest knows which row to rebind
        // later.
        if (msg.isDefault()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.orange, context.getTheme()));
            lastSelection = position;
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.black, context.getTheme()));
        }

    }

    /**
     * Resets all rows except pos to -1 and non-default, and turns off the id -1 default rule.
     */
    private void unSelectRest(int pos) {
        isDefaultChange = true;
        for (int i = 0; i < messagesResponseArrayList.size(); i++) {
            if (i != pos) {
                messagesResponseArrayList.get(i).setUserSelectedPortion(-1);
                messagesResponseArrayList.get(i).setDefault(false);
            }
        }
        // Only a different earlier row is rebound, so it redraws black. Example: lastSelection 0
        // and an edit on row 2 rebinds row 0, then lastSelection becomes 2.
        if (lastSelection != pos) {
            if (lastSelection != -1) {
                notifyItemChanged(lastSelection);
            }
            lastSelection = pos;


        }

    }

    @Override
    public int getItemCount() {
        // Row count is the unit list size; rows and units share indexes, which unSelectRest relies
        // on.
        return messagesResponseArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        View parent;
        ImageView minus, plus;
        TextView count;

        public MyViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            parent = v.findViewById(R.id.parent);
            minus = v.findViewById(R.id.minus);
            plus = v.findViewById(R.id.plus);
            count = v.findViewById(R.id.count);
        }
    }
}
