/*
 * Lists a workout's SubExercise entries, each as one line of text with an amount and a name, next
 * to an icon view that has a click listener. The Activity passed to the constructor is the context
 * given to ExerciseDetail.getTimeInMinSeconds when a time is formatted.
 */
package com.solsatix.android.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.fragments.workout.ExerciseDetail;
import com.solsatix.android.models.jsonmodels.SubExercise;

import java.util.List;

public class WodChildAdapter extends
        RecyclerView.Adapter<WodChildAdapter.MyViewHolder> {
    private final Activity context;
    private List<SubExercise> messagesResponseArrayList;

    public WodChildAdapter(Activity context, List<SubExercise> user_responses) {
        this.messagesResponseArrayList = user_responses;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wod_review_2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SubExercise obj = messagesResponseArrayList.get(position);

        // When getCount is non-null, the line starts with the first element of the formatter's
        // result for getTime, followed by the name and a trailing newline. Otherwise reps, if
        // present, are written before the name as " -" plus the reps value. Example: reps 10 and
        // name Burpee give " -10 Burpee"; null reps give "Burpee".
        if (obj.getCount() != null) {
            holder.title.setText(ExerciseDetail.getTimeInMinSeconds(context,
                    obj.getTime())[0] + " " + obj.getName() + "\n");
        } else {
            holder.title.setText((obj.getReps() == null ? "" : " -" + obj.getReps() + " ") + obj.getName());
        }

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                obj.getVideo();
            }
        });
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;

        public MyViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.textView67);
            icon = v.findViewById(R.id.imageView29);
        }
    }
}
