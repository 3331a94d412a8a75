/*
 * Lists the solid foods of a meal, each row showing the food name and quantity next to a delete
 * control. Tapping delete reports the row position to the Item callback. The adapter does not
 * remove anything itself, so the caller must update the list and notify the adapter.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.Solid;

import java.util.ArrayList;

public class MealDetailAdapter extends RecyclerView.Adapter<MealDetailAdapter.MyViewHolder> {
    private ArrayList<Solid> messagesResponseArrayList;

    private Context context;

    public interface Item {
        public void onClick(int pos);

        void showReceiptDetail();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView quantity;
        public TextView delete;
        ImageView colorIndicator;
        TextView receipeTitle;
        View parent;
        TextView txtIsAdded;

        public MyViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.person_desc);
            quantity = view.findViewById(R.id.textView47);
            delete = view.findViewById(R.id.delete);
            colorIndicator = view.findViewById(R.id.color_indicator);
            parent = view.findViewById(R.id.parent);
            receipeTitle = view.findViewById(R.id.textView132);
            txtIsAdded = view.findViewById(R.id.is_added);


        }
    }

    public Item item;
    public static int selectedItem = 0;

    public MealDetailAdapter(Context context, Item item, ArrayList<Solid> answers) {
        this.messagesResponseArrayList = answers;

        this.item = item;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nutrition_of_meal, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Solid question = messagesResponseArrayList.get(position);


        // INVISIBLE hides the colour indicator but keeps its space, so the row layout does not
        // shift.
        holder.colorIndicator.setVisibility(View.INVISIBLE);
        holder.name.setText(question.getFoodName());
        // The quantity is passed straight to setText, as the ingredients adapter does.
        holder.quantity.setText(question.getQuantity());

        // The delete listener reads the position from this tag. The tag is rewritten on every
        // bind, so a recycled row reports its current position.
        holder.delete.setTag(position);

        holder.delete.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 int pos = (int) view.getTag();
                                                 // The constructor accepts a null callback. In that
                                                 // case delete taps do nothing.
                                                 if (MealDetailAdapter.this.item != null)
                                                     MealDetailAdapter.this.item.onClick(pos);


                                             }
                                         }

        );
    }


    @Override
    public int getItemCount() {

        // The count comes from the same list the caller holds, so after a delete the caller must
        // shrink it and notify the adapter, or the positions go stale.
        return messagesResponseArrayList.size();
    }

}
