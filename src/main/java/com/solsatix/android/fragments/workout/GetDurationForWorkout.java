/*
 * Asks for a workout duration of 20, 40 or 90 minutes and routes to the next workout screen.
 * Tapping an option selects only that view and stores 1, 2 or 3 in the static selectedTime for
 * later screens to read. Continue proceeds only when an option is selected. Its target depends on
 * WorkoutPlace.SELECTED_WORKOUT_TYPE and the simulator flag taken from the arguments. Layout,
 * title and header icons are supplied through the TitleFragmentMore overrides.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;

public class GetDurationForWorkout extends TitleFragmentMore implements View.OnClickListener {
    TextView tayNo, tvMusclesNames;
    TextView title;
    TextView tvDuration20, tvDuration40, tvDuration90;
    /**
     * Set from the "isSimulator" argument and passed along, or used to choose the next screen,
     * when continue is pressed.
     */
    boolean isWorkoutSimulator = false;
    private int type = 0;
    // 1 = 20 min, 2 = 40 min, 3 = 90 min
    public static int selectedTime = 0;
    private IndeterminateTransparentProgressDialog progress;
    ImageView background;

    public static GetDurationForWorkout getInstance(boolean isWorkoutSimulator) {
        GetDurationForWorkout fragment = new GetDurationForWorkout();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSimulator", isWorkoutSimulator);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_screen3;
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }

    @Override
    public int getScreenIcon() {
        return -1;
    }

    @Override
    public void setContentView(View view) {
        newsFeedActivity = (HomeActivity) getActivity();
        // Without arguments the flag stays false.
        if (getArguments() != null) isWorkoutSimulator = getArguments().getBoolean("isSimulator");

        tvDuration20 = view.findViewById(R.id.a);
        tvDuration40 = view.findViewById(R.id.b);
        tvDuration90 = view.findViewById(R.id.c);

        String min = getString(R.string.minutes);
        tvDuration20.setText("20 " + min);
        tvDuration40.setText("40 " + min);
        tvDuration90.setText("90 " + min);

        tvDuration20.setOnClickListener(this);
        tvDuration40.setOnClickListener(this);
        tvDuration90.setOnClickListener(this);

        // Workout type 2 offers only 20 and 40 minutes.
        if (WorkoutPlace.SELECTED_WORKOUT_TYPE == 2)
            tvDuration90.setVisibility(View.GONE);

        view.findViewById(R.id.continues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The views' selected state is the gate; nothing happens until one of the three is
                // chosen.
                if (!tvDuration20.isSelected() && !tvDuration40.isSelected() && !tvDuration90.isSelected())
                    return;

                HomeActivity homeActivity = (HomeActivity) getActivity();
                // Types other than 2 go to WorkoutProtocol with the simulator flag; type 2 goes to
                // WaitingAnimation with MusclesList.selectedMuscles in simulator mode, otherwise
                // to WodExerciseDetailBackup with false and WorkoutPrograms.SELECTED_WORKOUT_ID.
                if (WorkoutPlace.SELECTED_WORKOUT_TYPE != 2) {
                    homeActivity.loadFragment(new WorkoutProtocol(isWorkoutSimulator));
                    Log.e("TAG", "isWorkoutSimulator: " + isWorkoutSimulator, null);
                } else {
                    if (isWorkoutSimulator)
                        homeActivity.loadFragment(WaitingAnimation.getInstance(MusclesList.selectedMuscles));
                    else
                        homeActivity.loadFragmentFull(WodExerciseDetailBackup.getInstance(false, WorkoutPrograms.SELECTED_WORKOUT_ID));
                }
            }
        });
        view.findViewById(R.id.info_ic).setOnClickListener(v ->
                Utilities.showInfoDialog(getActivity(), getString(R.string.info), getString(R.string.duration_info)));

    }

    @Override
    public String getTitle() {
        return getString(R.string.prectice);
    }


    /**
     * Only the three duration views use this listener, so clearing all three and then selecting
     * the tapped one keeps exactly one selected; tapping the 40-minute view sets selectedTime to
     * 2.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        tvDuration20.setSelected(false);
        tvDuration40.setSelected(false);
        tvDuration90.setSelected(false);
        view.setSelected(true);

        switch (id) {
            case R.id.a:
                selectedTime = 1;

                break;

            case R.id.b:
                selectedTime = 2;

                break;

            case R.id.c:
                selectedTime = 3;

                break;
        }
        Log.i("thetimesisre", selectedTime + "");

    }
}
