/*
 * Shows the series of one exercise as item_exe_type rows, each with a repetition count or a
 * duration. The public selectedSetPosition marks progress: rows up to and including it are fully
 * opaque and later ones are faded. A caller that changes it must notify the adapter before rows
 * are redrawn.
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
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.Series_;

import java.util.List;

public class ExcerciseTypeAdapter extends RecyclerView.Adapter<ExcerciseTypeAdapter.MyViewHolder> {

    public List<Series_> seriesList;
    public static int selectedItem;
    public int selectedSetPosition = 0;
    public Item item;
    private final Context context;

    public ExcerciseTypeAdapter(Context context, Item item, List<Series_> seriesList) {
        this.seriesList = seriesList;
        this.item = item;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exe_type, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // With selectedSetPosition 2, rows 0 to 2 get alpha 1.0 and row 3 onward gets 0.5; the
        // default of 0 lights only the first row.
        if(position <= selectedSetPosition)
            holder.parent.setAlpha(1.0f);
        else
            holder.parent.setAlpha(0.5f);


        // A time of 0 is treated as a repetition series, shown as the rabs string plus the count;
        // any other time is shown as a readable duration.
        if(seriesList.get(position).getTime() == 0)
            holder.viewCount.setText(context.getString(R.string.rabs) + " "+seriesList.get(position).getRepetition());
        else
            holder.viewCount.setText(Utilities.getHumenReadableDuration(context, seriesList.get(position).getTime()));
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public interface Item {
        public void onClick(int index);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPerson;
        private TextView viewCount;
        View parent;
        public Context context;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgPerson = itemView.findViewById(R.id.prson_img);
            viewCount = itemView.findViewById(R.id.rabs_com);
            parent = itemView.findViewById(R.id.parent);
        }

    }
}
