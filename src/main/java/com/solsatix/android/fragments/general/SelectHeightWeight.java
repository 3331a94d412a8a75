/*
 * Lets the user pick height and weight with two number pickers, shown in the units from the stored
 * self response. The current values in homeActivity.myBio are converted to those units and
 * preselected. On Next, each picker index is turned back into a value and converted with Utilities
 * before being written to the profile. Control then moves on through nextPagerInterface or,
 * failing that, the parent GetWorkoutProgramePagerHome.
 */
package com.solsatix.android.fragments.general;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.workout.GetWorkoutProgramePagerHome;
import com.solsatix.android.models.jsonmodels.Units;
import com.solsatix.android.views.CustomNumberPicker;

import java.util.Arrays;
import java.util.List;

public class SelectHeightWeight extends Fragment {
    public NextPagerInterface nextPagerInterface;
    private int type = 0;
    public HomeActivity homeActivity;
    private TextView titleHeight;
    TextView titleWeight;
    private Units units;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.weight_height, container, false);
        units = HomeActivity.getSelfResponse(getActivity()).getUnits();
        titleWeight = rootView.findViewById(R.id.textView22);
        titleHeight = rootView.findViewById(R.id.textView23);
        homeActivity = (HomeActivity) getActivity();
        String[] length_units = getResources().getStringArray(R.array.length_units);
        String[] weight_units = getResources().getStringArray(R.array.weight_units);
        // Unit codes are 1-based, so code 1 selects element 0 of each string array.
        titleWeight.setText(getString(R.string.weight) + "(" + weight_units[units.getWeightUnit() - 1] + ")");
        titleHeight.setText(getString(R.string.height) + "(" + length_units[units.getHeightUnit() - 1] + ")");
        final CustomNumberPicker editText2 = rootView.findViewById(R.id.numberPicker);
        final CustomNumberPicker heightPicker = rootView.findViewById(R.id.numberPicker2);

        // These defaults of 100 remain if reading or converting the stored profile throws.
        int weight = 100;
        int height = 100;
        try {
            int requiredHeight = Utilities.getHeightInRequiredUnit((homeActivity.myBio.getUserprofile().getHeight()));
            weight = Utilities.getWeightInRequiredUnit(homeActivity.myBio.getUserprofile().getWeight());

            Log.i("valuesare", "" + requiredHeight + "" + weight);
            // A weight of 0 is treated as unset and replaced with 70.
            if (weight == 0)
                weight = 70;
            // height is only taken once both values could be read
            height = requiredHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Height unit 1 uses the centimetre range 130 to 249; any other code uses the inch range
        // 51 to 97.
        if (units.getHeightUnit() == 1) {
            setupNumberPicker(height, heightPicker, cmArray[0], cmArray[1]);
        } else {
            setupNumberPicker(height, heightPicker, inArray[0], inArray[1]);
        }
        // Weight unit 2 uses the pound range, any other code uses kilograms.
        if (units.getWeightUnit() == 2) {
            setupNumberPicker(weight, editText2, lbArray[0], lbArray[1]);
        } else {
            setupNumberPicker(weight, editText2, kgArray[0], kgArray[1]);
        }

        rootView.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Log.i("KSUEFJ", heightPicker.getValue() + "");


                    // The picker value is an index, so the value is the range's first bound plus
                    // that index; in centimetres, index 45 gives 175.
                    int height = units.getHeightUnit() == 1 ? cmArray[0] + heightPicker.getValue() : inArray[0] + heightPicker.getValue();
                    Log.i("llifjesafa", height + "");
                    homeActivity.myBio.getUserprofile().setHeight(Utilities.getHeightInCm(height));

                    int weight = units.getWeightUnit() == 2 ? lbArray[0] + editText2.getValue() : kgArray[0] + editText2.getValue();
                    homeActivity.myBio.getUserprofile().setWeight(Utilities.getWeightInPound(weight));
                    // Advancing prefers the interface; otherwise the parent pager is used, and a
                    // parent of another type throws into the catch below.
                    if (nextPagerInterface != null) {
                        nextPagerInterface.setNext(0);
                    } else {
                        GetWorkoutProgramePagerHome pagerHome = ((GetWorkoutProgramePagerHome) getParentFragment());
                        if (pagerHome != null)
                            pagerHome.setNext();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // On any error the page still advances when the interface is set, which can
                    // leave height saved but weight unchanged.
                    if (nextPagerInterface != null) {
                        nextPagerInterface.setNext(0);
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Each pair is {first shown value, one past the last shown value}, passed to setupNumberPicker
     * as max and min in that order.
     */
    private Integer[] cmArray = {130,250};
    private Integer[] inArray = {51, 98};
    private Integer[] lbArray = {60,400};
    private Integer[] kgArray = {35, 200};

    /**
     * Adds the fragment over big_container instead of replacing it, so the back stack entry pops
     * it and reveals this page again.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.big_container, fragment, "detailFragment");
        transaction.addToBackStack("");
        transaction.commit();
    }

    /**
     * Builds one label per value from max up to min minus one; for kilograms, 35 and 200 give 165
     * labels "35" to "199". The stored value is truncated and matched as text, so 70.9 becomes
     * "70" and selects index 35.
     */
    void setupNumberPicker(double dis, NumberPicker picker, int max, int min) {
        int rangeMax=min-max;
        String[] values = new String[rangeMax];

        for (int value=max;value<min;value++)
        {
            values[value-max] = Integer.toString(value);
        }
        List<String> vs = Arrays.asList(values);
        // A value outside the range gives -1, and then the middle of the range is shown.
        int idx = vs.indexOf(""+ Double.valueOf(dis).intValue());
        if (idx < 0)
            idx = rangeMax / 2;
        Log.i("devinxes",dis+"--"+idx+"--"+vs.toString());

        picker.setMinimumHeight(1);
        // The minimum value stays at the NumberPicker default of 0, so indices run from 0 to
        // rangeMax minus 1, exactly matching the labels array length that setDisplayedValues
        // requires.
        picker.setMaxValue(rangeMax-1);



        picker.setDisplayedValues(values);
        // The picker holds the index, not the measurement, which is why the click handler adds the
        // first bound back.
        picker.setValue(idx);

    }


}
