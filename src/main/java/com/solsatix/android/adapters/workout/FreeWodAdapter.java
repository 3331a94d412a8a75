/*
 * Shows FreeWod workouts in a RecyclerView with a name, muscles, a large image and a gym or home
 * label. Tapping the image reports the workout's id, not its position, to the Item listener.
 */
package com.solsatix.android.adapters.workout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.FreeWod;

import java.util.List;

public class FreeWodAdapter extends RecyclerView.Adapter<FreeWodAdapter.MyViewHolder> {

    private List<FreeWod> messagesResponseArrayList;
    private Context context;
    public Item item;


    public static int selectedItem;

    public interface Item {
        /**
         * Receives the id of the tapped workout.
         */
        void onFreeWodClick(int id);
    }


    public FreeWodAdapter(Context context, Item item, List<FreeWod> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }


    @Override
    public FreeWodAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_v3_program_freewod_item, parent, false);

        return new FreeWodAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FreeWodAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FreeWod wod = messagesResponseArrayList.get(position);

        holder.title.setText(wod.getName());
        holder.shortDes.setText(wod.getMuscles());

        Utilities.loadExerciseImageBig(context, wod.getImage(), holder.icon);

        // The lambda captures the bound position, and the annotation on the parameter silences the
        // lint warning about that. The id is read when the tap happens, from whichever entry sits
        // at that position then.
        holder.icon.setOnClickListener(view -> {
            // With no listener, the tap is ignored.
            if (item != null) {
                item.onFreeWodClick(messagesResponseArrayList.get(position).getId());
            }

        });

        // Location 1 shows the gym label; any other value, including 0, shows the home label.
        if (wod.getLocation() == 1) {
            holder.type.setText(context.getString(R.string.txt_gym));
        } else {
            holder.type.setText(context.getString(R.string.txt_home));
        }

    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView shortDes, title, type;
        View parent;

        public MyViewHolder(View view) {
            super(view);

            parent = view.findViewById(R.id.parent);
            icon = view.findViewById(R.id.roundedCornerImageView3);
            // Text views for the muscles, the name and the location label.
            shortDes = view.findViewById(R.id.textView203);
            title = view.findViewById(R.id.textView205);
            type = view.findViewById(R.id.textView201);


        }
    }

}
