/*
 * Shows the answer options of a question in a RecyclerView and lets the user toggle them by
 * tapping, in single-choice or multi-choice mode chosen at construction. Each Option's selected
 * flag in the caller's list holds the state, the text view's selected state mirrors it, and an
 * info icon is shown for options marked important. lastIndex tracks the most recently chosen
 * position, so that in single-choice mode a new choice clears the previous one in the list and
 * asks RecyclerView to rebind that row through notifyItemChanged.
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

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.Option;

import java.util.ArrayList;

public class QuestionAdapterDynamic extends RecyclerView.Adapter<QuestionAdapterDynamic.MyViewHolder> {
    private final Context context;
    private ArrayList<Option> messagesResponseArrayList;
    /**
     * Stays -1 until a selected option is bound or tapped.
     */
    private int lastIndex = -1;
    /**
     * Set only by the constructor; false gives single-choice behaviour.
     */
    private boolean isMultipleAllowed = false;

    public QuestionAdapterDynamic(Context context, boolean isMultipleAllowed, ArrayList<Option> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.context = context;
        this.isMultipleAllowed = isMultipleAllowed;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.question_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Option messageModel = messagesResponseArrayList.get(position);
        // Each bind resets the text, the selected state and the icon visibility, so a recycled
        // holder carries nothing over from its previous option.
        holder.calendarDay.setText(messageModel.getName());

        if (messageModel.isSelected()) {
            holder.calendarDay.setSelected(true);
            // Binding a selected option makes it the current choice, so a later single-choice
            // click can clear it. If several selected rows bind, the last one bound wins.
            lastIndex = position;
        } else {
            holder.calendarDay.setSelected(false);
        }
        // GONE rather than INVISIBLE, so a row without the icon also drops the icon's space.
        if (messageModel.getImportant()) {
            holder.infoIcon.setVisibility(View.VISIBLE);
        } else
            holder.infoIcon.setVisibility(View.GONE);

        // The listener reads this tag back at click time.
        holder.calendarDay.setTag(position);
        holder.calendarDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int index = (int) view.getTag();
                // The flag is read before it is flipped: false means this tap selects the option,
                // true means it deselects it.
                boolean isSelected = messagesResponseArrayList.get(index).isSelected();

                messagesResponseArrayList.get(index).setSelected(!isSelected);
                if (!isSelected) {
                    // Only this row is updated directly; it is not rebound.
                    holder.calendarDay.setSelected(true);

                    // In single-choice mode the earlier choice is cleared in the model, and its
                    // row is rebound wherever it shows now.
                    if (!isMultipleAllowed && lastIndex != -1 && lastIndex != index) {
                        messagesResponseArrayList.get(lastIndex).setSelected(false);
                        notifyItemChanged(lastIndex);
                    }

                    // In multi-choice mode lastIndex keeps whatever binding last set.
                    if (!isMultipleAllowed)
                        lastIndex = index;
                } else {
                    // lastIndex still points at this row, so in single-choice mode a later tap
                    // elsewhere sets its flag to false again and rebinds it, which leaves it
                    // unselected.
                    holder.calendarDay.setSelected(false);
                    // Repeats the flip above using the bound position; the tag and position come
                    // from the same bind, so the flag ends up false either way.
                    messagesResponseArrayList.get(position).setSelected(false);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        void onClick(int position);
    }

    /**
     * Looks up the option text and the info icon once for each created row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        ImageView infoIcon;

        TextView calendarDay;
        View parent;

        public MyViewHolder(View view) {
            super(view);
            calendarDay = view.findViewById(R.id.img_inspire);
            infoIcon = view.findViewById(R.id.info_ic);


        }
    }
}
