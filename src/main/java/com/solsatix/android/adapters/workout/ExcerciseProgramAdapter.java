/*
 * Lists the Training entries of a workout program, showing a name, a count line, a description,
 * and either an image or a position number. Cardio entries show a readable duration and the cardio
 * label. Other entries show their target muscles and a set count, and tabata entries are fixed at
 * one set with an orange name. Taps on the name, the row or the icon background all report the
 * position through onOpenVideo. Each tappable view keeps the row position in its tag, so a
 * recycled view reports the position it was last bound to.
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
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.Training;

import java.util.ArrayList;

public class ExcerciseProgramAdapter extends RecyclerView.Adapter<ExcerciseProgramAdapter.MyViewHolder> {

    private ArrayList<Training> messagesResponseArrayList;
    public ExcerciseProgramAdapter.Item item;

    private Context context;


    public static int selectedItem;

    /**
     * Row callbacks; the binding code here calls only onOpenVideo.
     */
    public interface Item {
        void onClick(int pos);
        void onOpenVideo(int pos);
    }


    public ExcerciseProgramAdapter(Context context, Item item, ArrayList<Training> messagesResponseArrayList  ) {
        this.messagesResponseArrayList = messagesResponseArrayList;
        this.item = item;
        this.context = context;
    }


    @Override
    public ExcerciseProgramAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fit_program, parent, false);

        return new ExcerciseProgramAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExcerciseProgramAdapter.MyViewHolder holder, final int position) {
        // The position indexes the list directly.
        Training jsonActivity = messagesResponseArrayList.get(position);

        holder.tv_person_name.setText(jsonActivity.getExercise());
        holder.tv_person_name.setTag(position);
        holder.tv_person_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                item.onOpenVideo(pos);
            }
        });

        if(jsonActivity.isCardio()) {

            // Cardio row: the count line holds the duration that
            // Utilities.getHumenReadableDuration formats from getTime, and the name is white.
            holder.noOfSets.setText(Utilities.getHumenReadableDuration(context, jsonActivity.getTime()));
            holder.tv_person_desc.setText(context.getString(R.string.cardio));
            holder.tv_person_name.setTextColor(context.getResources().getColor(R.color.white));

        }else {

            String muscles = "";
            if(jsonActivity.getTargetMuscle() !=null ){
                // The brackets are stripped from the muscle list's toString, for example "[Chest,
                // Triceps]" becomes "Chest, Triceps". A null list leaves the text empty.
                muscles = jsonActivity.getTargetMuscle().toString().replace("[","").replace("]","");

            }
            // Tabata entries show "1" plus the sets label. Other entries show the size of their
            // series list, for example 4 series give "4" plus the label.
            if (jsonActivity.isTabata()) {
                holder.noOfSets.setText("1 " + context.getResources().getString(R.string.sets));
                holder.tv_person_name.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                holder.noOfSets.setText(jsonActivity.getSeries().size() + " " + context.getString(R.string.sets));
                // The name colour is set in both branches, so a recycled view that was orange is
                // reset to white.
                holder.tv_person_name.setTextColor(context.getResources().getColor(R.color.white));
            }
            holder.tv_person_desc.setText(muscles);


        }

        // The entry's position number fills the text placeholder, which is visible only when there
        // is no image.
        holder.imgPerson.setText(jsonActivity.getPosition()+"");

        // An empty image string shows the number and hides the icon. A non-empty string loads the
        // image and hides the number.
        if(jsonActivity.getImage().isEmpty()) {
            holder.exerciseIcon.setVisibility(View.INVISIBLE);
            holder.imgPerson.setVisibility(View.VISIBLE);
        }else{

            Utilities.loadExerciseImage(context, jsonActivity.getImage(), holder.exerciseIcon);

            holder.exerciseIcon.setVisibility(View.VISIBLE);
            holder.imgPerson.setVisibility(View.INVISIBLE);

        }
        // The row and the icon background open the video the same way the name does.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                item.onOpenVideo(pos);
            }
        });
        holder.imgBg.setTag(position);
        holder.imgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                item.onOpenVideo(pos);
            }
        });

    }


    @Override
    public int getItemCount() {
        return messagesResponseArrayList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Text view showing the position number in place of an image.
         */
        public TextView imgPerson;
        public TextView tv_person_name;
        public TextView tv_person_desc;
        public Context context;
        /**
         * Tappable background behind the exercise icon.
         */
        public View imgBg;
        ImageView exerciseIcon;

        private TextView noOfSets;
        View parent;

        public MyViewHolder(View view) {
            super(view);
            imgPerson = view.findViewById(R.id.prson_img);
            tv_person_name = view.findViewById(R.id.reqcals);
            tv_person_desc = view.findViewById(R.id.person_desc);
            noOfSets = view.findViewById(R.id.no_of_sets);
            parent = view.findViewById(R.id.parent);
            exerciseIcon = view.findViewById(R.id.ex_icon);
            imgBg = view.findViewById(R.id.icon_c);

        }
    }
}
