/*
 * Shows two program cards, one for the gym and one for home, built from the workouts in the static
 * WorkoutPrograms.workoutProgramsParent. onCreateView first puts both cards in an empty state
 * whose background tap switches the parent WorkoutPrograms to its third tab. It then binds each
 * program onto the card for its place: 1 goes to gym and any other value to home. setupProgram
 * sets the badge, image, titles and start action from the program's day, total days, rest and
 * expired flags, and sets static WorkoutPrograms flags saying a program exists. The simulator
 * button opens WorkoutPlace for premium users and the packages list otherwise.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.workout.FreeWodAdapter;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.models.jsonmodels.WorkoutV3Program;

public class MyWorkoutPlans extends Fragment implements FreeWodAdapter.Item {
    HomeActivity homeActivity;
    View homeParent, gymParent;
    WorkoutPrograms workoutPrograms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_workout_plans, container, false);

        // homeActivity is only read when the button is tapped, after it has been assigned further
        // down.
        view.findViewById(R.id.workoutsimulator).setOnClickListener(v -> {
            if (homeActivity.isWorkoutPremium()) {
                homeActivity.loadFragment(new WorkoutPlace());
            } else {
                final HomeActivity rootActivity = homeActivity;
                rootActivity.loadFragment(AllPackagesList2.getInstance(rootActivity.getUserGender(getActivity())));
            }
        });

        homeActivity = (HomeActivity) getActivity();
        workoutPrograms = (WorkoutPrograms) getParentFragment();
        gymParent = view.findViewById(R.id.view_parent_gym);
        homeParent = view.findViewById(R.id.view_parent_home);

        // Both cards start empty, so a place with no program still shows its title and the tab
        // shortcut. If several programs share a place, the last one bound decides that card's text
        // and listeners.
        setupNoProgram(gymParent, true);
        setupNoProgram(homeParent, false);
        for (WorkoutV3Program program : WorkoutPrograms.workoutProgramsParent.getWorkouts()) {
            if (program.getWorkoutPlace() == 1) {
                setupProgram(gymParent, program);
            } else {
                setupProgram(homeParent, program);
            }
        }
        return view;
    }

    private void setupNoProgram(View view, boolean isGym) {
        Log.e("setupNoProgram", "setupNoProgram");
        View bg = view.findViewById(R.id.bg);
        bg.setOnClickListener(v -> {
            workoutPrograms.selectThirdTab();
        });
        TextView btnDetail, title, programTitle;
        View btnStart;
        btnDetail = view.findViewById(R.id.btn_detail);
        title = view.findViewById(R.id.work_type);
        programTitle = view.findViewById(R.id.program_title);
        btnStart = view.findViewById(R.id.btn_start);
        btnDetail.setVisibility(View.GONE);
        if (isGym) {
            title.setText(getString(R.string.program_title_gym));
        } else {
            title.setText(getString(R.string.program_title_home));
        }
    }

    private void setupProgram(View view, WorkoutV3Program program) {
        Log.e("setupProgram", "setupProgram");
        // Place 2 marks the home program as created; every other place marks the gym one.
        if (program.getWorkoutPlace() == 2) {
            WorkoutPrograms.homeProgramCreated = true;
        } else {
            WorkoutPrograms.gymProgramCreated = true;
        }
        TextView btnDetail, title, programTitle;
        ImageView image;
        TextView btnStart;
        btnDetail = view.findViewById(R.id.btn_detail);
        title = view.findViewById(R.id.work_type);
        programTitle = view.findViewById(R.id.program_title);
        image = view.findViewById(R.id.roundedCornerImageView3);
        btnStart = view.findViewById(R.id.btn_start);
        btnDetail.setVisibility(View.VISIBLE);
        // Rest is checked first, so a rest day past the end still reads rest. Otherwise day 5 of 4
        // reads completed and day 3 of 4 reads Day 3.
        if (program.getRest()) {
            btnDetail.setText(getString(R.string.rest));
        } else if (program.getDay() > program.getDays()) {
            btnDetail.setText(getString(R.string.completed));
        } else {
            btnDetail.setText(getString(R.string.day) + " " + program.getDay());
        }
        // An image failure is only logged, so the rest of the card is still bound.
        try {
            Utilities.loadExerciseImageBig(getActivity(), program.getImage(), image);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A finished program keeps the empty-state background visible, whose tap also opens the
        // third tab; a running one hides it.
        if (program.getDay() > program.getDays()) {
            btnStart.setText(getText(R.string.start));
        } else {
            View bg = view.findViewById(R.id.bg);
            bg.setVisibility(View.GONE);
        }

        // Finished programs send start to the third tab. Running non-rest programs either offer
        // the packages list when expired or open the duration screen. Rest days only show an info
        // dialog with no action.
        if (program.getDay() > program.getDays()) {
            view.findViewById(R.id.btn_start).setOnClickListener(v -> {
                workoutPrograms.selectThirdTab();
            });
        } else {
            if (!program.getRest()) {
                view.findViewById(R.id.btn_start).setOnClickListener(v -> {
                    if (program.getExpired()) {
                        Utilities.showWarningSuccessDialogSingle(getActivity(), getString(R.string.trial_expire), new Utilities.DialogClick() {
                            @Override
                            public void onPositiveClick() {
                                homeActivity.loadFragment(AllPackagesList2.getInstance(homeActivity.getUserGender(getActivity())));
                            }
                        });
                    } else {
                        // These statics are written before the new fragment is loaded, so they
                        // already hold this program's day, total days, place and id when it
                        // starts.
                        HomeActivity.CurrentDay = program.getDay();
                        HomeActivity.TotalWorkDays = program.getDays();
                        WorkoutPlace.SELECTED_WORKOUT_TYPE = program.getWorkoutPlace();
                        WorkoutPrograms.SELECTED_WORKOUT_ID = "" + program.getIdworkout();
                        homeActivity.loadFragment(new GetDurationForWorkout());
                    }
                });
            } else {
                view.findViewById(R.id.btn_start).setOnClickListener(v -> {
                    Utilities.showWarningSuccessDialogSingle(getActivity(), getString(R.string.rest_day_info), new Utilities.DialogClick() {
                        @Override
                        public void onPositiveClick() {

                        }
                    });
                });
            }
        }
        Log.i("w_place_is", program.getWorkoutPlace() + "");
        if (program.getWorkoutPlace() == 1) {
            title.setText(getString(R.string.program_title_gym));
        } else {
            title.setText(getString(R.string.program_title_home));
        }
        programTitle.setText(program.getTitle());
    }

    @Override
    public void onFreeWodClick(int pos) {

    }
}
