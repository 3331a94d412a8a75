/*
 * Lists finished exercises, showing the formatted duration, name, muscles, whether the exercise
 * succeeded, and whether it took place at the gym or at home. Each bind first blanks every field
 * and then fills the fields from the item in order inside one try block. The status and location
 * come from numeric strings, and each one chooses between two string resources.
 */
package com.solsatix.android.adapters.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.fragments.workout.ExerciseDetail;
import com.solsatix.android.models.jsonmodels.MoreInfoItem;

import java.util.ArrayList;

public class MoreInfoAdapter extends RecyclerView.Adapter<MoreInfoAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<MoreInfoItem> messagesResponseArrayList;
    public static int selectedItem;


    public MoreInfoAdapter(Context context, ArrayList<MoreInfoItem> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_info_detail_sub, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A non-numeric or null field throws and is only logged. Fields set before the failure
        // keep their new text, and the rest stay empty.
        holder.time.setText("");
        // Holders are recycled, so blanking every field first stops a bind that fails from showing
        // text left over from another row.
        holder.title.setText("");
        holder.musclesList.setText("");
        holder.status.setText("");
        holder.location.setText("");
        try{
            final MoreInfoItem messageResponse = messagesResponseArrayList.get(position);
            // The duration string must parse as an integer, for example "90" becomes 90. Only the
            // first element of the array returned by getTimeInMinSeconds is shown.
            String [] time= ExerciseDetail.getTimeInMinSeconds(context, Integer.parseInt(messageResponse.getDuration()));
            holder.time.setText(time[0]);
            holder.title.setText(messageResponse.getName());
            holder.musclesList.setText(messageResponse.getMuscles());

            // Only status 2 counts as success. Any other number, such as 0 or 1, shows the fail
            // string.
            if(Integer.parseInt(messageResponse.getStatus())==2)
            {
                holder.status.setText(context.getString(R.string.succeed));
            }
            else
            {
                holder.status.setText(context.getString(R.string.fail));
            }
            // Location 1 shows the gym string. Any other number shows the home string.
            if(Integer.parseInt(messageResponse.getLocation())==1)
            {
                holder.location.setText(context.getString(R.string.st_gym));
            }
            else
            {
                holder.location.setText(context.getString(R.string.st_home));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }


    }


    @Override
    public int getItemCount() {
        // The count is taken from the list on each call, so it always matches the list as it is at
        // that moment.
        return messagesResponseArrayList.size();
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder{
        TextView title,location,time,status,musclesList;
        public MyViewHolder(View v) {
            super(v);
            title =v.findViewById(R.id.title);
            location =v.findViewById(R.id.location);
            time =v.findViewById(R.id.time);
            musclesList =v.findViewById(R.id.musclesstring);
            status =v.findViewById(R.id.status);
        }
    }
}
