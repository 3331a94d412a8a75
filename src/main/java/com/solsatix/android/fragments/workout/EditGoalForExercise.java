/*
 * Goal-picker page shown inside GetWorkoutProgramePagerHome: views one, two and three act as a
 * single-choice group. A tap clears all three, selects the tapped one, stores its tag as an
 * integer in HomeActivity.newGoal and asks the parent pager to enable its next step.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;

public class EditGoalForExercise extends Fragment implements View.OnClickListener {
    private HomeActivity homeActivity;

    View one, two, three;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goal_screen_v3, container, false);
        homeActivity = (HomeActivity) getActivity();
        view.findViewById(R.id.one).setOnClickListener(this);
        view.findViewById(R.id.two).setOnClickListener(this);
        view.findViewById(R.id.three).setOnClickListener(this);
        one = view.findViewById(R.id.one);
        two = view.findViewById(R.id.two);
        three = view.findViewById(R.id.three);
        return view;
    }

    @Override
    public void onClick(View view) {
        one.setSelected(false);
        two.setSelected(false);
        three.setSelected(false);
        // Each option's tag must be a numeric string; a missing or non-numeric tag makes
        // Integer.parseInt throw NumberFormatException.
        String goal = (String) view.getTag();
        homeActivity.newGoal = Integer.parseInt(goal);
        view.setSelected(true);
        // The null check covers this fragment being hosted without a parent fragment; a parent of
        // another type would make the cast throw.
        GetWorkoutProgramePagerHome parentFragment = (GetWorkoutProgramePagerHome) getParentFragment();
        if (parentFragment != null)
            parentFragment.setNext();
    }
}
