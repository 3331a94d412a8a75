/*
 * Pager with exactly two program pages, each built from a ProgramInto entry. A null entry inflates
 * a placeholder layout: position 0 uses the gym no-program text and position 1 the home one. A
 * non-null entry inflates a card with the week count, title, image and day. instantiateItem adds
 * pages to the container and destroyItem removes them. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds both pages, and tapping a card image reports its position through
 * HomeInterface.
 */
package com.solsatix.android.adapters.workout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.solsatix.android.R;

import java.util.ArrayList;

public class HorizontalPagerAdapter extends PagerAdapter {

    private Context mContext;
    HomeInterface homeInterface;
    /**
     * Must hold at least two entries, because getCount is fixed at 2. Entries may be null.
     */
    ArrayList<ProgramInto> programsInfos;

    /**
     * Callback that receives the page position of the program whose image was tapped.
     */
    public interface HomeInterface {
        void onProgramOpen(int pos);
    }

    private LayoutInflater mLayoutInflater;

    public HorizontalPagerAdapter(HomeInterface homeInterface, Context context, ArrayList<ProgramInto> programsInfos) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.programsInfos = programsInfos;
        this.homeInterface = homeInterface;
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View itemView;

        // A null entry marks a slot with no program.
        final ProgramInto programInto = programsInfos.get(position);

        if (programInto == null) {
            itemView = mLayoutInflater.inflate(R.layout.new_workoutprogram_noprogram, container, false);
            TextView tv = itemView.findViewById(R.id.textView149);
            // Position 0 shows the gym message; any other position shows the home message.
            if (position == 0) {
                tv.setText(mContext.getString(R.string.no_program_gym));
            } else {
                tv.setText(mContext.getString(R.string.no_program_home));
            }
        } else {
            itemView = mLayoutInflater.inflate(R.layout.new_workoutprogram_item, container, false);
            TextView tvwCount = itemView.findViewById(R.id.textView150);
            TextView tvwTitle = itemView.findViewById(R.id.textView149);
            TextView tvwDays = itemView.findViewById(R.id.textView148);
            ImageView img = itemView.findViewById(R.id.icon);


            // The duration in days is shown as whole weeks, rounded up by getWeekNo.
            tvwCount.setText(getWeekNo(programInto.getProgramDuration()) + " " + mContext.getString(R.string.weeks));
            tvwTitle.setText(programInto.getProgramTitle());
            // getImg holds a drawable resource id.
            img.setImageResource(programInto.getImg());
            tvwDays.setText("- " + mContext.getString(R.string.days) + " " + programInto.getDay());


            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (homeInterface != null)
                        homeInterface.onProgramOpen(position);
                }
            });
        }

        // The page must be added to the container here. The returned view is the key that
        // isViewFromObject compares against.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Page keys are the page views themselves, so comparing the view with the key is enough.
        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that the matching instantiateItem call added.
        container.removeView((View) object);
    }

    /**
     * Ceiling division by 7: 14 days give 2 weeks, 15 days give 2 with remainder 1 and so 3, and 0
     * days give 0.
     */
    public int getWeekNo(int day) {
        int weekno = day / 7;
        int reminder = day % 7;

        if (reminder != 0) {
            weekno = weekno + 1;
        }
        return weekno;
    }

    @Override
    public int getCount() {
        // Always two pages, whatever the list size.
        return 2;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed on notifyDataSetChanged, so pages are destroyed and
        // recreated and pick up new or null entries.
        return POSITION_NONE;
    }

    /**
     * Data for one program card: a drawable id, a day number, a duration in days and a title.
     */
    public static class ProgramInto {
        int img, day, programDuration;
        String programTitle;

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getProgramDuration() {
            return programDuration;
        }

        public void setProgramDuration(int programDuration) {
            this.programDuration = programDuration;
        }

        public String getProgramTitle() {
            return programTitle;
        }

        public void setProgramTitle(String programTitle) {
            this.programTitle = programTitle;
        }

        public ProgramInto(int img, int day, int programDuration, String programTitle) {
            this.img = img;
            this.day = day;
            this.programDuration = programDuration;
            this.programTitle = programTitle;
        }
    }


}
