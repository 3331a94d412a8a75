package com.solsatix.android.fragments.unused;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.fragments.workout.WorkoutPrograms;

/**
 * Confirmation shown full screen after a package was bought. Its button closes the full
 * container and goes back to the workout programs.
 */
public class PaymentSuccessScreen extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_success, container, false);
        view.findViewById(R.id.btn_go_programs).setOnClickListener(v -> {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.removeBigView();
            homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
        });
        return view;
    }
}
