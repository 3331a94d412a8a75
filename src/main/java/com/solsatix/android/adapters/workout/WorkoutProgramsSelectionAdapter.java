/*
 * Adapts WorkoutPlanSelectionItem objects into selectable program rows showing a title, a short
 * description, an image and a gym or home label. onCreateViewHolder inflates each row and
 * MyViewHolder finds its views once. Each bind fills those views and reports taps by row position
 * through the Item callback given to the constructor.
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
import com.solsatix.android.models.jsonmodels.WorkoutPlanSelectionItem;

import java.util.List;

public class WorkoutProgramsSelectionAdapter extends RecyclerView.Adapter<WorkoutProgramsSelectionAdapter.MyViewHolder> {
    private Context context;
    private List<WorkoutPlanSelectionItem> messagesResponseArrayList;

    /**
     * Static, so it is shared by all instances.
     */
    public static int selectedItem = 0;
    public Item item;

    public WorkoutProgramsSelectionAdapter(Context context, Item item, List<WorkoutPlanSelectionItem> workoutPlanSelectionItems) {
        this.messagesResponseArrayList = workoutPlanSelectionItems;
        this.item = item;
        this.context = context;

    }

    @Override
    public WorkoutProgramsSelectionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_workout_select_program, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WorkoutProgramsSelectionAdapter.MyViewHolder holder, final int position) {
        final WorkoutPlanSelectionItem workoutPlanSelectionItem = messagesResponseArrayList.get(position);
        holder.title.setText(workoutPlanSelectionItem.getTitle());
        holder.description.setText(workoutPlanSelectionItem.getShortDescription());
        Utilities.loadExerciseImageBig(context, workoutPlanSelectionItem.getImage(), holder.icon);
        // Location arrives as text and is parsed, so "1" gives the gym label and "0" or "2" gives
        // the home label; a non-numeric or null value throws NumberFormatException during binding.
        if (Integer.parseInt(workoutPlanSelectionItem.getLocation()) == 1) {
            holder.type.setText(context.getString(R.string.txt_gym));
        } else {
            holder.type.setText(context.getString(R.string.txt_home));
        }
        // Reports the position captured at bind time; with no Item set, taps are ignored.
        holder.parent.setOnClickListener(view -> {
            if (item != null) {
                item.onClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    /**
     * Receives the tapped row's position.
     */
    public interface Item {
        void onClick(int pos);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        View parent;
        TextView type;
        TextView title;
        TextView description;

        /**
         * Looks each view up once per holder, so binding only sets content.
         */
        public MyViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.parent);
            icon = view.findViewById(R.id.roundedCornerImageView3);
            type = view.findViewById(R.id.work_type);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            parent = view.findViewById(R.id.parent);
        }
    }
}
