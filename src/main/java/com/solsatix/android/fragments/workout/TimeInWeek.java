/*
 * Lets the user toggle up to six weekday buttons and hands the chosen day tags to the parent
 * pager. The fragment must be nested in a GetWorkoutProgramePagerHome, since the cast in
 * onCreateView fails otherwise. Each toggle writes the list to the parent's timesInWeek. Next
 * continues only when at least one day is selected.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solsatix.android.R;

import java.util.ArrayList;

public class TimeInWeek extends Fragment implements View.OnClickListener {
    /**
     * Holds the numeric tags of the selected buttons; this same list object is given to the
     * parent.
     */
    private ArrayList<Integer> selectedDays = new ArrayList<>();
    public GetWorkoutProgramePagerHome nextPagerInterface;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(getLayoutId(), container, false);

        nextPagerInterface = (GetWorkoutProgramePagerHome) getParentFragment();

        v.findViewById(R.id.b1).setOnClickListener(this);
        v.findViewById(R.id.b2).setOnClickListener(this);
        v.findViewById(R.id.b3).setOnClickListener(this);
        v.findViewById(R.id.b4).setOnClickListener(this);
        v.findViewById(R.id.b5).setOnClickListener(this);
        v.findViewById(R.id.b6).setOnClickListener(this);
        v.findViewById(R.id.b7).setOnClickListener(this);

        // days_names needs at least seven entries, mapped in order to buttons b1 to b7.
        String[] daysNames = getResources().getStringArray(R.array.days_names);

        TextView sd = v.findViewById(R.id.b1);
        TextView md = v.findViewById(R.id.b2);
        TextView tsd = v.findViewById(R.id.b3);
        TextView wd = v.findViewById(R.id.b4);
        TextView ttd = v.findViewById(R.id.b5);
        TextView fd = v.findViewById(R.id.b6);
        TextView stdd = v.findViewById(R.id.b7);

        sd.setText(daysNames[0]);
        md.setText(daysNames[1]);
        tsd.setText(daysNames[2]);
        wd.setText(daysNames[3]);
        ttd.setText(daysNames[4]);
        fd.setText(daysNames[5]);
        stdd.setText(daysNames[6]);

        v.findViewById(R.id.next).setOnClickListener(view -> {
            // With no day selected, next is ignored.
            if (selectedDays.size() <= 0)
                return;
            nextPagerInterface.timesInWeek = selectedDays;
            nextPagerInterface.setNext();
        });

        return v;
    }


    @Override
    public void onClick(View view) {
        // Every day button's tag must be a numeric string, or parseInt throws
        // NumberFormatException.
        String s = (String)view.getTag();
        Integer tag = Integer.parseInt(s);
        if (view.isSelected()) {
            // tag is a boxed Integer, so this removes by value; remove(int) would remove by
            // position instead.
            selectedDays.remove(tag);
            view.setSelected(false);
        } else {
            // Caps the choice at six days: tapping a seventh unselected day changes nothing.
            if(selectedDays.size() < 6){
                view.setSelected(true);
                selectedDays.add(tag);
            }
        }
        nextPagerInterface.timesInWeek = selectedDays;
    }

    /**
     * Public so a subclass can supply another layout with the same view IDs.
     */
    public int getLayoutId() {
        return R.layout.time_in_week2;
    }
}
