/*
 * Adapts a list of PopularPlan objects into RecyclerView rows, each showing a title, a week count,
 * an image and a gym or home label. onCreateViewHolder inflates the row layout and MyViewHolder
 * looks up its views once. onBindViewHolder then fills them for each position and wires a tap that
 * reports the plan's id back through the Item callback given to the constructor.
 */
package com.solsatix.android.adapters.workout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.PopularPlan;

import java.util.List;

public class PopularWorkoutsProgramsAdapter extends RecyclerView.Adapter<PopularWorkoutsProgramsAdapter.MyViewHolder> {
    private Context context;
    private List<PopularPlan> messagesResponseArrayList;

    /**
     * Static, so the one value is shared by every instance of this adapter.
     */
    public static int selectedItem = 0;
    public Item item;

    /**
     * Keeps a reference to the caller's list rather than a copy, so later edits to it show only
     * after the caller notifies the adapter.
     */
    public PopularWorkoutsProgramsAdapter(Context context, Item item, List<PopularPlan> workoutPlanSelectionItems) {
        this.messagesResponseArrayList = workoutPlanSelectionItems;
        this.item = item;
        this.context = context;

    }

    @Override
    public PopularWorkoutsProgramsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.workout_v3_program_popular_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PopularWorkoutsProgramsAdapter.MyViewHolder holder, final int position) {
        PopularPlan workoutPlanSelectionItem = messagesResponseArrayList.get(position);
        holder.title.setText(workoutPlanSelectionItem.getTitle());
        // The week count and a localized word are joined with a space, so 8 weeks becomes "8 "
        // followed by the R.string.weeks text.
        holder.subTitle.setText(workoutPlanSelectionItem.getWeeks() + " " + context.getString(R.string.weeks));
        Utilities.loadExerciseImageBig(context, workoutPlanSelectionItem.getImage(), holder.icon);
        // The tap uses the position captured at bind time and reads the id from the list when the
        // tap happens; a null Item makes the tap do nothing.
        holder.parent.setOnClickListener(view -> {
            if (item != null) {
                item.onPopularProgramDetail(messagesResponseArrayList.get(position).getId(), false);
            }
        });

        // Location 1 gives the gym label; any other value, including 0, gives the home label.
        if (workoutPlanSelectionItem.getLocation()==1) {
            holder.type.setText(context.getString(R.string.txt_gym));
        } else {
            holder.type.setText(context.getString(R.string.txt_home));
        }
    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }


    /**
     * Callback for row taps; this adapter always passes false as the second argument.
     */
    public interface Item {
        void onPopularProgramDetail(int id, boolean is);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        View parent;
        TextView type;
        TextView title;
        TextView subTitle;


        /**
         * Finds the row's views once, so each bind only sets content instead of searching the
         * hierarchy again.
         */
        public MyViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.parent);
            icon = view.findViewById(R.id.roundedCornerImageView3);
            type = view.findViewById(R.id.textView201);
            title = view.findViewById(R.id.textView205);
            subTitle = view.findViewById(R.id.textView203);

        }
    }
}
