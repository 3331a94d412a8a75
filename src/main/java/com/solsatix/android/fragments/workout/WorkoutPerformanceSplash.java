/*
 * Shows a static performance splash layout whose only wired control is the close image, which pops
 * back through the activity. No data is loaded or shared from here.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;

public class WorkoutPerformanceSplash extends Fragment {


    ImageView img_push_ups,img_push_ups2;
    ImageView img_pull_ups,img_pull_ups2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.workout_performace_splash,container,false);
        HomeActivity homeActivity = (HomeActivity) getActivity();

        View btnBack = v.findViewById(R.id.img_close);
        // getActivity is used at tap time, so the close action goes through whichever activity
        // hosts the fragment then.
        btnBack.setOnClickListener(v1 -> getActivity().onBackPressed());

        return v;
    }

}
