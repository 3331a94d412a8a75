/*
 * Turns each SubExercise into one line of text: an amount followed by the exercise name, with the
 * format of the amount chosen per item. Time values are formatted by
 * ExerciseDetail.getTimeInMinSeconds, and the first element of the array it returns is used.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.fragments.workout.ExerciseDetail;
import com.solsatix.android.models.jsonmodels.SubExercise;

import java.util.List;

public class SubExercisesListAdapter extends
        RecyclerView.Adapter<SubExercisesListAdapter.MyViewHolder> {
    private final Context context;
    private List<SubExercise> messagesResponseArrayList;

    public SubExercisesListAdapter(Context context, List<SubExercise> user_responses) {
        this.messagesResponseArrayList = user_responses;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_sets_names, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final SubExercise exercise = messagesResponseArrayList.get(position);

        // The checks run in this order. A non-null time is used first. Otherwise type 2 passes the
        // reps value through the same time formatter, and any other type prints reps as a count.
        // Both time branches end with a newline; the count branch does not.
        if (exercise.getTime() != null) {
            holder.title.setText(ExerciseDetail.getTimeInMinSeconds(context,
                    exercise.getTime())[0] + " " + exercise.getName() + "\n");
        } else {
            if (exercise.getType() == 2) {
                holder.title.setText(ExerciseDetail.getTimeInMinSeconds(context,
                        exercise.getReps())[0] + " " + exercise.getName() + "\n");
            } else {
                // Example: reps 12 and name Squat give "x12 Squat"; null reps give just "Squat".
                holder.title.setText((exercise.getReps() == null ? "" : "x" + exercise.getReps() + " ") + exercise.getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;


        public MyViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
        }
    }


}
