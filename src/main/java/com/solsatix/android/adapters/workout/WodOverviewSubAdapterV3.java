/*
 * Binds sub-exercise rows with a dark row layout, showing a name, an image and a count. The count
 * is either a time or a rep number, chosen by exercise type. Each bind also sets two click
 * targets: the image opens the exercise video, and the row reports its position to the Item
 * callback given to the constructor.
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

public class WodOverviewSubAdapterV3 extends RecyclerView.Adapter<WodOverviewSubAdapterV3.MyViewHolder> {
    private final Activity context;
    private List<SubExercise> messagesResponseArrayList = new ArrayList<>();
    ShowcaseView showcaseView;

    Item item;
    LocalPreferences localPreferences;

    public static int selectedItem = 0;

    /**
     * The Item callback is used without a null check on row taps, so callers must pass a non-null
     * one.
     */
    public WodOverviewSubAdapterV3(Item item, Activity context, List<SubExercise> workoutPlanSelectionItems) {
        this.messagesResponseArrayList = workoutPlanSelectionItems;
        this.item = item;
        this.context = context;
        localPreferences = new LocalPreferences(context);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_exe_item_v3_dark, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // This local variable hides the Item field, which is why the row tap below has to write
        // this.item.
        SubExercise item = messagesResponseArrayList.get(position);
        holder.title.setText(item.getName());
        Utilities.loadExerciseImage(context, item.getIcon(), holder.icon);
        // For type 2 the reps value is formatted as a time, and only the first string returned is
        // shown.
        if (item.getType() == 2) {
            String[] time = ExerciseDetail.getTimeInMinSeconds(context, item.getReps());
            holder.count.setText(time[0]);
        } else {

            // Reps get an "x" suffix, so 10 becomes "10x". A missing value leaves the count empty.
            holder.count.setText(item.getReps() == null ? "" : item.getReps() + "x");
        }

        // Starts VideoVideoDialog with the address built by Utilities.getVideoUrl under the "url"
        // extra; this listener sits on the image, apart from the row listener below.
        holder.icon.setOnClickListener(view -> {
            Intent intent = new Intent(context, VideoVideoDialog.class);
            intent.putExtra("url", Utilities.getVideoUrl(context, item.getVideo()));
            context.startActivity(intent);
        });
        // Reports the position captured at bind time, not a fresh adapter position.
        holder.parent.setOnClickListener(view -> {
            this.item.onClick(position);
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
