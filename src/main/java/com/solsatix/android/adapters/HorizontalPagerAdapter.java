/*
 * Pages through two program slots, taking each one's content from programsInfos by index. A null
 * entry shows a placeholder: the no_program_gym text on page 0 and no_program_home on page 1. A
 * ProgramInto shows its length in weeks, title, image and day, and a tap on its icon sends the
 * page index to HomeInterface.onProgramOpen. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged rebuilds every page, so list edits appear.
 */
package com.solsatix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.solsatix.android.R;

import java.util.ArrayList;

public class HorizontalPagerAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    HomeInterface homeInterface;
    ArrayList<ProgramInto> programsInfos;

    public interface HomeInterface {
        public void onProgramOpen(int position);
    }


    public HorizontalPagerAdapter(HomeInterface homeInterface, Context context, ArrayList<ProgramInto> programsInfos) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.programsInfos = programsInfos;
        this.homeInterface = homeInterface;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The count is fixed at 2, so programsInfos must hold at least two entries, nulls allowed,
        // or get(position) throws IndexOutOfBoundsException.
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ProgramInto programInto = programsInfos.get(position);
        if(programInto == null)
        {
            View view = mLayoutInflater.inflate(R.layout.new_workoutprogram_noprogram, container, false);
            TextView title = view.findViewById(R.id.textView149);
            if(position == 0)
                title.setText(mContext.getString(R.string.no_program_gym));
            else
                title.setText(mContext.getString(R.string.no_program_home));
            // The page view is added here and also returned as its key; isViewFromObject matches
            // pages by that same view.
            container.addView(view);
            return view;
        }
        else {
            View view = mLayoutInflater.inflate(R.layout.new_workoutprogram_item, container, false);

            TextView title = view.findViewById(R.id.textView150);
            TextView subtitle = view.findViewById(R.id.textView149);
            TextView days = view.findViewById(R.id.textView148);
            ImageView icon = view.findViewById(R.id.icon);

            title.setText(getWeekNo(programInto.programDuration) + " " + mContext.getString(R.string.weeks));
            subtitle.setText(programInto.programTitle);
            icon.setImageResource(programInto.img);
            days.setText("- " + mContext.getString(R.string.days) + " " + programInto.day);

            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check lets the adapter be built without a listener; taps are then
                    // ignored.
                    if(homeInterface != null)
                        homeInterface.onProgramOpen(position);
                }
            });

            container.addView(view);
            return view;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, keeping the container in step with the
        // pages the pager keeps.
        container.removeView((View) object);
    }


    /**
     * Rounds days up to whole weeks: 14 gives 2, 15 gives 2 plus 1 for the remainder, so 3, and 0
     * gives 0.
     */
    public int getWeekNo(int durationDays) {
        int weekNo = durationDays / 7;
        if (durationDays % 7 != 0)
            weekNo+=1;
        return weekNo;
    }

    /**
     * Holds one page's data: img is a drawable resource id for setImageResource, day is printed
     * after the days label, programDuration is a day count turned into weeks, and programTitle is
     * the subtitle.
     */
    public static class ProgramInto
    {
        int img;
        int day;
        int programDuration;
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

        public ProgramInto(int img, int day, int programDuration, String programTitle)
        {
            this.img = img;
            this.day = day;
            this.programDuration = programDuration;
            this.programTitle = programTitle;
        }
    }
}
