/*
 * Shows a workout's exercises as exactly two collapsible sections: the first holds only the first
 * exercise, and the second holds every later one. Each section row owns an ExpandableLinearLayout
 * that onBindViewHolder empties and refills with one inflated sub-view per exercise, built by
 * setupView1. Tapping a section header toggles its expansion, and tapping an exercise sub-view
 * reports that exercise's list index through the Friend callback. The row count is fixed at two,
 * so the size of the exercise list only changes what goes into the second section.
 */
package com.solsatix.android.adapters.workout;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.LocalPreferences;
import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.WodExercise;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.amlcurran.showcaseview.ShowcaseView;

import java.util.List;

public class WodOverviewAdapter extends RecyclerView.Adapter<WodOverviewAdapter.MyViewHolder> {
    private final Activity context;
    private List<WodExercise> messagesResponseArrayList;
    ShowcaseView showcaseView;

    /**
     * Receives exercise taps; when it is null, taps on exercises are ignored.
     */
    Friend friend;

    LocalPreferences localPreferences;

    public static int selectedItem = 0;

    public WodOverviewAdapter(Friend friend, Activity context, List<WodExercise> workoutPlanSelectionItems) {
        this.messagesResponseArrayList = workoutPlanSelectionItems;
        this.context = context;
        this.friend = friend;
        localPreferences = new LocalPreferences(context);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wod_overview, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LayoutInflater mInflater = LayoutInflater.from(context);
        View v = null;
        // Holders are recycled, so the old exercise views are removed first; otherwise a rebound
        // row would keep its previous children and add more.
        holder.expandableLayout.removeAllViews();
        // Row 0 is part 1. With five exercises, row 0 gets exercise 0 and row 1 gets exercises 1
        // to 4.
        if (position == 0) {

            holder.title.setText(context.getString(R.string.part1));

            // The list must hold at least one element, because get(0) is called even when it is
            // empty. A null first element returns before the sub-view and the header toggle are
            // set.
            if (messagesResponseArrayList.get(0) == null) return;
            // Inflated with no parent view and then added to the expandable layout, so each
            // exercise gets its own view instance.
            v = mInflater.inflate(R.layout.item_wod_overview_1, null, false);
            setupView1(messagesResponseArrayList.get(0), v, 0);
            holder.expandableLayout.addView(v);

            holder.expandableLayout.setInRecyclerView(true);


            // Both listener hooks are empty; the header tap below drives expand and collapse.
            holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {

                }

                @Override
                public void onPreClose() {

                }
            });
        } else {
            holder.title.setText(context.getString(R.string.part2));
            // every exercise after the first one belongs to the second part
            for (int i = 0; i < messagesResponseArrayList.size(); i++) {
                // Index 0 is skipped because row 0 already shows it; a list of one element leaves
                // this section empty.
                if (i != 0) {
                    v = mInflater.inflate(R.layout.item_wod_overview_1, null, false);
                    setupView1(messagesResponseArrayList.get(i), v, i);
                    holder.expandableLayout.addView(v);
                    holder.expandableLayout.setInRecyclerView(true);
                }
            }
        }


        // The header toggles on the layout's current state, and the icon is marked selected while
        // the section is expanded and unselected while collapsed.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("thevalisafe", "" + holder.expandableLayout.isExpanded());
                if (holder.expandableLayout.isExpanded()) {
                    holder.icon.setSelected(false);
                    holder.expandableLayout.collapse();
                } else {
                    holder.icon.setSelected(true);
                    holder.expandableLayout.expand();
                }
            }
        });
    }


    /**
     * Fills one exercise sub-view: it sets the title and stores the exercise's list index as the
     * view's tag, so the click handler below can tell which exercise was tapped. The index i is
     * the position in the whole list, not within the section.
     */
    private void setupView1(WodExercise item, View v, int i) {

        LinearLayout expandableLayout = v.findViewById(R.id.expandableLayout);

        View parent = v.findViewById(R.id.parent);
        parent.setTag(i);
        TextView title = v.findViewById(R.id.textView65);
        title.setText(item.getTitle());


        LayoutInflater mInflater = LayoutInflater.from(context);


        WodExercise item1 = messagesResponseArrayList.get(i);

        v.findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (friend != null) {
                    // Reads back the tag set above; for the second exercise in the list this is 1.
                    Integer pos = (Integer) view.getTag();
                    friend.onItemClose(pos);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Always two sections, whatever the list size.
        return 2;
    }


    /**
     * Only onItemClose is called from this adapter.
     */
    public interface Friend {
        void onItemClose(int pos);

        void onShowUserDetail();
    }

    public interface Item {
        void onClick(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ExpandableLinearLayout expandableLayout;
        ImageView icon;

        View parent;


        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textView65);
            icon = view.findViewById(R.id.imageView28);
            parent = view.findViewById(R.id.parent);

            expandableLayout = view.findViewById(R.id.expandableLayout);


        }
    }
}
