/*
 * Shows one combined list: nutrition items first, then external entries, each with an icon, a name
 * and a portion count with plus and minus buttons. A position at or past the nutrition list size
 * maps to the external list at position minus that size. Portion edits are written straight into
 * the models, the NutritionItem or the external entry's unit. In both, a user-selected portion of
 * -1 means the user has not chosen one yet, so the default portion is shown and becomes the
 * starting value of the first edit.
 */
package com.solsatix.android.adapters.nutrition;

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
import com.solsatix.android.fragments.nutrition.ScannerDialoge;
import com.solsatix.android.models.jsonmodels.NutritionItem;

import java.util.List;

public class CustomeMealConfirmAdapter extends RecyclerView.Adapter<CustomeMealConfirmAdapter.MyViewHolder> {
    public Item item;
    private List<NutritionItem> messagesResponseArrayList;
    private List<ScannerDialoge.ExternalData> externalArray;
    private Context context;

    public interface Item {
        void onClick(int pos);

        void showReceiptDetail();
    }

    public CustomeMealConfirmAdapter(Context context, Item item, List<NutritionItem> messagesResponseArrayList, List<ScannerDialoge.ExternalData> externalData) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
        this.externalArray = externalData;
    }

    public static int selectedItem;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_your_choice, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int positio) {
        // Example: with 3 nutrition items and 2 external entries the count is 5, and position 4
        // maps to external index 4 - 3 = 1.
        if (positio > messagesResponseArrayList.size() - 1) {
            // external entries are listed after the nutrition items
            int pos = positio - messagesResponseArrayList.size();
            ScannerDialoge.ExternalData data = externalArray.get(pos);
            Utilities.loadImage(context, data.url, holder.icon);
            holder.name.setText(data.name);

            // A value of -1 means no user choice, so the unit's default portion is displayed
            // instead.
            if (data.unit.getUserSelectedPortion() != -1) {
                holder.count.setText("" + data.unit.getUserSelectedPortion());
            } else {
                holder.count.setText("" + data.unit.getPortion());
            }
            // First tap seeds the user value from the default portion before adding one, e.g. a
            // default of 2 becomes 3.
            holder.plus.setOnClickListener((o) -> {
                if (data.unit.getUserSelectedPortion() == -1)
                    data.unit.setUserSelectedPortion(data.unit.getPortion());
                data.unit.setUserSelectedPortion(data.unit.getUserSelectedPortion() + 1);
                holder.count.setText("" + data.unit.getUserSelectedPortion());


            });

            // Nothing happens once the user value is 0, so repeated taps stop the count at zero;
            // from the -1 state a default of 2 drops to 1.
            holder.minus.setOnClickListener((o) -> {
                if (data.unit.getUserSelectedPortion() != 0) {
                    if (data.unit.getUserSelectedPortion() == -1)
                        data.unit.setUserSelectedPortion(data.unit.getPortion());
                    data.unit.setUserSelectedPortion(data.unit.getUserSelectedPortion() - 1);
                    holder.count.setText("" + data.unit.getUserSelectedPortion());
                }


            });
        } else {
            // Nutrition rows follow the same -1 rule, with getPortionAmount as the default.
            NutritionItem msg = messagesResponseArrayList.get(positio);
            Utilities.loadNutritionImage(context, msg.getIcon(), holder.icon);
            holder.name.setText(msg.getName());

            if (msg.getUserSelectedPortion() != -1)
                holder.count.setText("" + msg.getUserSelectedPortion());
            else holder.count.setText("" + msg.getPortionAmount());


            holder.plus.setOnClickListener((o) -> {
                // Logs the current user portion next to the maximum portion on each plus tap.
                Log.i("fasefas", msg.getUserSelectedPortion() + "::::" + msg.getMaxPortion());
                if (msg.getUserSelectedPortion() == -1) msg.setUserSelectedPortion(msg.getPortionAmount());
                msg.setUserSelectedPortion(msg.getUserSelectedPortion() + 1);
                holder.count.setText("" + msg.getUserSelectedPortion());

            });

            // Same guard as for external rows: decrements stop at zero, and a -1 value is first
            // replaced by the default amount.
            holder.minus.setOnClickListener((v) -> {
                if (msg.getUserSelectedPortion() != 0) {
                    if (msg.getUserSelectedPortion() == -1)
                        msg.setUserSelectedPortion(msg.getPortionAmount());
                    msg.setUserSelectedPortion(msg.getUserSelectedPortion() - 1);
                    holder.count.setText("" + msg.getUserSelectedPortion());
                }
            });


        }
    }


    @Override
    public int getItemCount() {
        // Row count covers both lists, which is what lets onBindViewHolder split positions between
        // them.
        return messagesResponseArrayList.size() + externalArray.size();
    }

    /**
     * Holder for the item_your_choice layout; views are looked up once here and reused across
     * binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        View parent;
        ImageView minus, plus;
        TextView count;
        ImageView icon;

        public MyViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            parent = v.findViewById(R.id.parent);
            minus = v.findViewById(R.id.minus);
            plus = v.findViewById(R.id.plus);
            count = v.findViewById(R.id.count);
            icon = v.findViewById(R.id.icon);
        }
    }
}
