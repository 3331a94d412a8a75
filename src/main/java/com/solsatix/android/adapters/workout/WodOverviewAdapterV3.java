/*
 * Lists a workout's sub-exercises as RecyclerView rows showing a name, an image and a count that
 * is either a formatted time or a repetition number. onBindViewHolder picks the count format from
 * the exercise type and wires the image to open the exercise video. No row tap is reported to a
 * caller.
 */
package com.solsatix.android.adapters.workout;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.LocalPreferences;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.dialogs.VideoVideoDialog;
import com.solsatix.android.fragments.workout.ExerciseDetail;
import com.solsatix.android.models.jsonmodels.SubExercise;
import com.github.amlcurran.showcaseview.ShowcaseView;

import java.util.ArrayList;
import java.util.List;

public class WodOverviewAdapterV3 extends RecyclerView.Adapter<WodOverviewAdapterV3.MyViewHolder> {
    private final Activity context;
    private List<SubExercise> messagesResponseArrayList = new ArrayList<>();
    Item item;

    ShowcaseView showcaseView;

    LocalPreferences localPreferences;

    public static int selectedItem = 0;

    /**
     * Stores the caller's list as is, so later edits to it show only after the adapter is
     * notified.
     */
    public WodOverviewAdapterV3(Activity context, List<SubExercise> workoutPlanSelectionItems) {
        this.messagesResponseArrayList = workoutPlanSelectionItems;
        this.context = context;
        localPreferences = new LocalPreferences(context);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_exe_item_v3, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // This local item hides the Item field, so the lambda below captures the exercise.
        SubExercise item = messagesResponseArrayList.get(position);
        holder.title.setText(item.getName());
        Utilities.loadExerciseImage(context, item.getIcon(), holder.icon);
        // Type 2 means the reps value is read as a duration and shown as the first string that
        // ExerciseDetail.getTimeInMinSeconds returns; any other type shows reps as a count.
        if (item.getType() == 2) {
            String[] time = ExerciseDetail.getTimeInMinSeconds(context, item.getReps());
            holder.count.setText(time[0]);
        } else {

            // A null reps value sets empty text, which also clears any count left from a recycled
            // row; otherwise a value of 12 shows as "12x".
            if (item.getReps() == null) {
                holder.count.setText("");
            } else {
                holder.count.setText(item.getReps() + "x");
            }
        }


        // Tapping the image starts VideoVideoDialog as an activity and passes the address from
        // Utilities.getVideoUrl under the "url" extra.
        holder.icon.setOnClickListener(view -> {
            Intent intent = new Intent(context, VideoVideoDialog.class);
            intent.putExtra("url", Utilities.getVideoUrl(context, item.getVideo()));
            context.startActivity(intent);
        });
    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        void onClick(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ImageView icon;
        View parent;
        TextView count;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
            parent = view.findViewById(R.id.parent);

            count = view.findViewById(R.id.nxt_set_count);


        }
    }
}
