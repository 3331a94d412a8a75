/*
 * Lists popular program categories in a vertical RecyclerView and, when one exists, a recommended
 * program with title, image and start button. All of this is read from the static
 * WorkoutPrograms.workoutProgramsParent. The recommended start button calls
 * onPopularProgramDetail, which hands the request to the parent WorkoutPrograms fragment.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.workout.PopularProgramCategoryAdapter;
import com.solsatix.android.adapters.workout.PopularWorkoutsProgramsAdapter;

public class PopularProgramsList extends Fragment implements PopularWorkoutsProgramsAdapter.Item {

    public PopularProgramsList() {
        // Required empty public constructor
    }

    WorkoutPrograms workoutPrograms;
    RecyclerView popPrograms;
    HomeActivity homeActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.popular_programs_list, container, false);
        // The cast requires the parent to be a WorkoutPrograms, which receives every detail
        // request from this screen.
        workoutPrograms = (WorkoutPrograms) getParentFragment();
        homeActivity = (HomeActivity) getActivity();
        popPrograms = view.findViewById(R.id.follow_list);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        popPrograms.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not scroll on its own but moves with any
        // enclosing scroll container.
        popPrograms.setNestedScrollingEnabled(false);
        // With no recommended program the whole recommended block is hidden and its start button
        // gets no listener.
        if (WorkoutPrograms.workoutProgramsParent.getRecommendedProgram() == null) {
            view.findViewById(R.id.recommended_parent).setVisibility(View.GONE);
        } else {
            TextView recText = view.findViewById(R.id.recommended_txt);
            ImageView recIcon = view.findViewById(R.id.recommended_icon);
            recText.setText(WorkoutPrograms.workoutProgramsParent.getRecommendedProgram().getTitle() );
            Utilities.loadExerciseImageBig(getActivity(), WorkoutPrograms.workoutProgramsParent.getRecommendedProgram().getImage(), recIcon);
            view.findViewById(R.id.reccommended_start).setOnClickListener(v -> {
                // The recommended id is a string that must parse as an integer, e.g. "12" becomes
                // 12. It is passed with the recommended flag set to false.
                onPopularProgramDetail(Integer.parseInt(WorkoutPrograms.workoutProgramsParent.getRecommendedProgram().getId()),
                        false);
            });
        }

        // This fragment is passed to the category adapter as its first argument, along with the
        // categories from the same static data.
        PopularProgramCategoryAdapter categoryAdapter = new PopularProgramCategoryAdapter(
                this, getActivity(), WorkoutPrograms.workoutProgramsParent.getPopularPlanCategories());
        popPrograms.setAdapter(categoryAdapter);
        return view;
    }

    @Override
    public void onPopularProgramDetail(int pos, boolean isReccomented) {
        workoutPrograms.onPopularProgramDetail(pos,isReccomented);
    }
}
