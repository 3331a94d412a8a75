/*
 * Draws a strip of calendar days from CalendarItem entries, one cell per day number. Each cell's
 * look is chosen from the item's flags in priority order: selected, then today, then tomorrow,
 * then any other day. A tap reports the cell's position to the Item listener. The adapter changes
 * no flags itself, so the caller must update the entries and refresh the adapter to show a new
 * selection.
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
import com.solsatix.android.models.CalendarItem;

import java.util.ArrayList;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MyViewHolder> {

    private final Context context;
    private ArrayList<CalendarItem> messagesResponseArrayList;
    public CalendarAdapter.Item item;


    public static int selectedItem;

    /**
     * Callback that receives the position of a tapped day cell.
     */
    public interface Item {
        void onClick(int pos);
    }


    public CalendarAdapter(Context context, Item item, ArrayList<CalendarItem> messagesResponseArrayList  ) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }


    @Override
    public CalendarAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cal_item, parent, false);

        return new CalendarAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CalendarAdapter.MyViewHolder holder, final int position) {
        CalendarItem jsonActivity = messagesResponseArrayList.get(position);

        // The position is kept in the tag so the listener, set again on every bind, reports the
        // current position of a recycled cell.
        holder.calendarDay.setTag(position);
        holder.calendarDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                item.onClick(pos);
            }
        });

        // Turns the day number into text, for example 7 gives "7".
        holder.calendarDay.setText("" + jsonActivity.getDay());
        // Selected wins over today and tomorrow: full opacity, no circle, and the selection marker
        // shown.
        if (jsonActivity.isSelected()) {
            holder.calendarDay.setAlpha(1f);
            holder.circle.setVisibility(View.INVISIBLE);
            holder.isSelected.setVisibility(View.VISIBLE);
        } else {
            // Today and tomorrow both keep full opacity and show the circle, each with its own
            // background drawable.
            if (jsonActivity.isToday()) {
                holder.circle.setVisibility(View.VISIBLE);
                holder.circle.setBackgroundResource(R.drawable.today_bg);
                holder.calendarDay.setAlpha(1f);
            } else {
                if (jsonActivity.isTomorrow()) {
                    holder.calendarDay.setAlpha(1f);
                    holder.circle.setVisibility(View.VISIBLE);
                    holder.circle.setBackgroundResource(R.drawable.tomarrow_bg);
                } else {

                    // Any other day hides the circle and is drawn at half opacity, so it looks
                    // dimmed.
                    holder.circle.setVisibility(View.INVISIBLE);
                    holder.calendarDay.setAlpha(0.5f);
                }
            }
            // Every unselected case hides the marker, so a recycled cell never keeps it.
            holder.isSelected.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }




    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView calendarDay;
        public Context context;
        View parent, isSelected;
        /**
         * Circle behind the day number, shown only for today or tomorrow when the day is not
         * selected.
         */
        public ImageView circle;

        public MyViewHolder(View view) {
            super(view);
            calendarDay = view.findViewById(R.id.img_inspire);
            isSelected = view.findViewById(R.id.is_slctd);
            circle = view.findViewById(R.id.circle);
        }
    }



}
