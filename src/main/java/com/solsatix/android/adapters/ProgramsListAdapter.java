/*
 * Lists ProgramItem titles in a RecyclerView and, when it is built with isSelection true, lets the
 * user toggle items by tapping them. Selection state lives in each item's selected flag inside the
 * caller's list, and the text view's selected state mirrors it for display. lastIndex remembers
 * the most recent selected position, so that a tap which selects an item can clear the previously
 * remembered one. isMultipleAllowed is never set to true here, so that clearing step runs on every
 * selecting tap.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.ProgramItem;

import java.util.ArrayList;

public class ProgramsListAdapter extends RecyclerView.Adapter<ProgramsListAdapter.MyViewHolder> {
    private final Context context;
    private ArrayList<ProgramItem> messagesResponseArrayList;
    /**
     * A value of -1 means no selected position is known yet.
     */
    private int lastIndex = -1;
    /**
     * Fixed at false in this class, so selection behaves as single-choice.
     */
    private boolean isMultipleAllowed = false;
    /**
     * When false, rows only show their titles and get no click listener.
     */
    private boolean isSelection = false;

    public ProgramsListAdapter(Context context, boolean isSelection, ArrayList<ProgramItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.context = context;
        this.isSelection = isSelection;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ProgramItem messageModel = messagesResponseArrayList.get(position);
        holder.calendarDay.setText(messageModel.getTitle());

        // In read-only mode the method returns before any state is touched, so lastIndex stays -1.
        if (!isSelection)
            return;

        if (messageModel.isSelected()) {
            holder.calendarDay.setSelected(true);
            // If several selected rows are bound, the one bound last is remembered.
            lastIndex = position;
        } else {
            holder.calendarDay.setSelected(false);
        }


        // The listener reads the bound position back from this tag at click time.
        holder.calendarDay.setTag(position);
        holder.calendarDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int index = (int) view.getTag();
                // The flag is read before it is flipped: false means this tap selects the item,
                // true means it deselects it.
                boolean isSelected = messagesResponseArrayList.get(index).isSelected();

                // Written to the caller's list, so the choice survives recycling.
                messagesResponseArrayList.get(index).setSelected(!isSelected);

                if (!isSelected) {
                    // Only this row's view is updated directly; the row is not rebound.
                    holder.calendarDay.setSelected(true);

                    if (!isMultipleAllowed) {
                        // Clears the earlier choice in the model, and rebinds its row wherever it
                        // shows now.
                        if (lastIndex != -1 && lastIndex != index) {
                            messagesResponseArrayList.get(lastIndex).setSelected(false);
                            notifyItemChanged(lastIndex);
                        }

                        // A click updates this, and so does binding a selected row.
                        lastIndex = index;
                    }

                } else {
                    // lastIndex still points at this row, so a later tap on another row sets this
                    // row's flag to false again, which leaves it unselected, and rebinds it.
                    holder.calendarDay.setSelected(false);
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
     * Only the title view is looked up; its selected state is what the listener toggles.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        View parent;
        TextView calendarDay;

        public MyViewHolder(View view) {
            super(view);
            calendarDay = view.findViewById(R.id.img_inspire);


        }
    }
}
