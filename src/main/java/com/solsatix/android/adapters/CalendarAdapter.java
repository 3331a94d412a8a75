/*
 * Renders CalendarItem days from cal_item and passes each tap to the Item callback with the tapped
 * position. The adapter never changes selection itself. The display changes only if the callback
 * owner updates the items and notifies the adapter. Each day gets one of four looks: selected,
 * today, tomorrow or ordinary, checked in that order.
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
import com.solsatix.android.models.CalendarItem;

import java.util.ArrayList;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MyViewHolder> {

    private ArrayList<CalendarItem> messagesResponseArrayList;
    public static int selectedItem;
    public Item item;
    private final Context context;

    public CalendarAdapter(Context context, Item item, ArrayList<CalendarItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cal_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CalendarItem commonItem = messagesResponseArrayList.get(position);

        // The position is rewritten into the tag on every bind and read back at click time, so a
        // recycled holder reports its current index.
        holder.calendarDay.setTag(position);
        holder.calendarDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                item.onClick(i);
            }
        });

        holder.calendarDay.setText("" + commonItem.getDay());

        // Selection wins over today and tomorrow: a selected day that is also today shows the
        // selection marker and hides the circle, not the today background.
        if (commonItem.isSelected()) {
            holder.calendarDay.setAlpha(1f);
            holder.circle.setVisibility(View.INVISIBLE);
            holder.isSelected.setVisibility(View.VISIBLE);
        } else {
            // Today and tomorrow each get full opacity and their own circle background.
            if (commonItem.isToday()) {
                holder.circle.setVisibility(View.VISIBLE);
                holder.circle.setBackgroundResource(R.drawable.today_bg);
                holder.calendarDay.setAlpha(1f);
            } else if (commonItem.isTomorrow()){
                holder.calendarDay.setAlpha(1f);
                holder.circle.setVisibility(View.VISIBLE);
                holder.circle.setBackgroundResource(R.drawable.tomarrow_bg);
            } else {
                holder.circle.setVisibility(View.INVISIBLE);
                holder.calendarDay.setAlpha(0.5f);
            }


            // Each unselected branch hides the marker, so a recycled holder never keeps a stale
            // one.
            holder.isSelected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        public void onClick(int index);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView calendarDay;
        View parent;
        public ImageView circle;
        View isSelected;
        public Context context;

        public MyViewHolder(View itemView) {
            super(itemView);
            calendarDay = itemView.findViewById(R.id.img_inspire);
            isSelected = itemView.findViewById(R.id.is_slctd);
            circle = itemView.findViewById(R.id.circle);
        }

    }
}
