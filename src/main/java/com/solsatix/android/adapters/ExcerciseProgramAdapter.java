/*
 * Lists Training entries from item_fit_program, showing for each the exercise name, a set count or
 * duration, a description line, and either an image or its position number. The name, the whole
 * row and the icon background each report the bound position to Item.onOpenVideo; Item.onClick is
 * not called here. Cardio, tabata and other entries are formatted differently, and tabata names
 * are coloured orange.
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
import com.solsatix.android.models.jsonmodels.Training;

import java.util.ArrayList;

public class ExcerciseProgramAdapter extends RecyclerView.Adapter<ExcerciseProgramAdapter.MyViewHolder> {

    private ArrayList<Training> messagesResponseArrayList;
    public static int selectedItem;
    public Item item;
    private Context context;
    public ExcerciseProgramAdapter(Context context, Item item, ArrayList<Training> messagesResponseArrayList) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context  = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fit_program, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Training commonItem = messagesResponseArrayList.get(position);
        holder.tv_person_name.setText(commonItem.getExercise());

        // The tag is read in the listener, so the index reported comes from the latest bind of
        // this holder.
        holder.tv_person_name.setTag(position);
        holder.tv_person_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                item.onOpenVideo(i);
            }
        });

        // Cardio rows show their time through Utilities.getHumenReadableDuration and a fixed
        // cardio label instead of target muscles.
        if (commonItem.isCardio()){
            holder.noOfSets.setText(Utilities.getHumenReadableDuration(context, commonItem.getTime()));
            holder.tv_person_desc.setText(context.getString(R.string.cardio));
            // Text colour is set in every branch because holders are recycled; otherwise an orange
            // tabata name could carry over to another row.
            holder.tv_person_name.setTextColor(context.getResources().getColor(R.color.white));

        }
        else {
            String targetMuscles = "";
            // Square brackets are removed from the target muscle value's text, so one printed as
            // "[Chest, Triceps]" shows as "Chest, Triceps"; a null value leaves the line empty.
            if(commonItem.getTargetMuscle() != null)
                targetMuscles = commonItem.getTargetMuscle().toString().replace("[","").replace("]","");
            // A tabata entry always shows 1 set whatever its series. Other non-cardio entries
            // count getSeries(), which must not be null for them.
            if (commonItem.isTabata()){
                holder.noOfSets.setText("1 "+context.getResources().getString(R.string.sets));
                holder.tv_person_name.setTextColor(context.getResources().getColor(R.color.orange));
            }else {
                holder.noOfSets.setText(commonItem.getSeries().size()+" "+context.getString(R.string.sets));
                holder.tv_person_name.setTextColor(context.getResources().getColor(R.color.white));
            }
            holder.tv_person_desc.setText(targetMuscles);
        }


        // The position number is always written, but it is visible only when the entry has no
        // image.
        holder.imgPerson.setText(""+commonItem.getPosition());

        // getImage must return a non-null string. An empty one shows the number; any other value
        // is loaded through Utilities.loadExerciseImage.
        if (commonItem.getImage().isEmpty()){
            holder.exerciseIcon.setVisibility(View.INVISIBLE);
            holder.imgPerson.setVisibility(View.VISIBLE);
        }else {
            Utilities.loadExerciseImage(context, commonItem.getImage(), holder.exerciseIcon);
            holder.exerciseIcon.setVisibility(View.VISIBLE);
            holder.imgPerson.setVisibility(View.INVISIBLE);
        }




        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                item.onOpenVideo(i);
            }
        });

        holder.imgBg.setTag(position);
        holder.imgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                item.onOpenVideo(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }

    public interface Item {
        public void onClick(int index);
        public void onOpenVideo(int index);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView imgPerson;
        public TextView tv_person_name;
        public TextView tv_person_desc;
        private TextView noOfSets;
        View parent;
        public View imgBg;
        ImageView exerciseIcon;
        public Context context;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgPerson = itemView.findViewById(R.id.prson_img);
            tv_person_name = itemView.findViewById(R.id.reqcals);
            tv_person_desc= itemView.findViewById(R.id.person_desc);
            noOfSets = itemView.findViewById(R.id.no_of_sets);
            parent = itemView.findViewById(R.id.parent);
            exerciseIcon = itemView.findViewById(R.id.ex_icon);
            imgBg =  itemView.findViewById(R.id.icon_c);
        }

    }
}
