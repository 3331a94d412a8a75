/*
 * Lists popular plan categories, each row showing a title and description above a horizontal
 * RecyclerView of that category's plans. The outer adapter holds a
 * PopularWorkoutsProgramsAdapter.Item listener and passes it into every inner adapter it creates.
 * Taps in any category's row therefore reach that one listener.
 */
package com.solsatix.android.adapters.workout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.PopularPlanCategory;

import java.util.List;

public class PopularProgramCategoryAdapter extends RecyclerView.Adapter<PopularProgramCategoryAdapter.MyViewHolder> {

    private List<PopularPlanCategory> messagesResponseArrayList;
    /**
     * Listener type defined by the inner adapter; this adapter only passes it on.
     */
    public PopularWorkoutsProgramsAdapter.Item item;
    private Context context;


    public static int selectedItem;


    public PopularProgramCategoryAdapter(PopularWorkoutsProgramsAdapter.Item item, Context context, List<PopularPlanCategory> messagesResponseArrayList  ) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }


    @Override
    public PopularProgramCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_work_programs_cate, parent, false);

        return new PopularProgramCategoryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PopularProgramCategoryAdapter.MyViewHolder holder, final int position) {
        PopularPlanCategory wodCategory = messagesResponseArrayList.get(position);

        holder.title.setText(wodCategory.getTitle());
        holder.description.setText(wodCategory.getDescription());

        // A new inner adapter and layout manager are created on every bind. A recycled row
        // therefore starts fresh with the new category's plans and drops the previous scroll
        // position.
        PopularWorkoutsProgramsAdapter adapter = new PopularWorkoutsProgramsAdapter(context,item, wodCategory.getPopularPlanList());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.recyclerView.setAdapter(adapter);
    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }



    /**
     * Row holder with the header texts and the nested list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, description;
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            recyclerView = view.findViewById(R.id.recycler);


        }
    }
}
