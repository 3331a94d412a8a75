/*
 * Lets the user pick a workout protocol, complex or classic, stored as 1 or 2 in the shared static
 * HomeActivity.Protocol, and then moves on. It inflates workout_protocol into the parent frame of
 * the muscles_list layout, wires info dialogs for both options, and its next button opens either
 * the waiting animation with MusclesList.selectedMuscles in simulator mode or the exercise detail
 * for WorkoutPrograms.SELECTED_WORKOUT_ID.
 */
package com.solsatix.android.fragments.workout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;

import java.util.ArrayList;

public class WorkoutProtocol extends TitleFragmentMore {
    private View view;
    boolean isWorkoutSimulator;
    HomeActivity homeActivity;

    /**
     * Static, so it is shared by all instances; it is emptied each time the content is set up.
     */
    public static ArrayList<Integer> selectedMuscles = new ArrayList<>();
    private int type = 0;

    private IndeterminateTransparentProgressDialog progress;
    private View lastSelectedView;
    private boolean isSelectionDone = false;
    private int maxSelection = 2;

    /**
     * Leaves isWorkoutSimulator false; the flag is held only in a field, not in the arguments, so
     * an instance rebuilt through this constructor takes the non-simulator path.
     */
    public WorkoutProtocol() {
    }

    public WorkoutProtocol(boolean isWorkoutSimulator) {
        this.isWorkoutSimulator = isWorkoutSimulator;
    }


    @Override
    public void setContentView(View view) {
        selectedMuscles.clear();
        // Attaching a click listener makes the parent clickable, so taps on it stop at this view.
        view.findViewById(R.id.parent).setOnClickListener(v -> {

        });

        refreshOnResume = false;
        this.view = view;

        final FrameLayout linearLayout = view.findViewById(R.id.parent);
        final View grandView = LayoutInflater.from(getActivity()).inflate(R.layout.workout_protocol, null, false);
        linearLayout.addView(grandView);
        View info1_ic = grandView.findViewById(R.id.info_ic_1);
        View info2_ic = grandView.findViewById(R.id.info_ic_2);
        info1_ic.setVisibility(View.VISIBLE);
        info2_ic.setVisibility(View.VISIBLE);
        info1_ic.setOnClickListener(v -> Utilities.showInfoDialog(getActivity(), getString(R.string.info),
                getString(R.string.complex_info)));
        info2_ic.setOnClickListener(v -> Utilities.showInfoDialog(getActivity(), getString(R.string.info),
                getString(R.string.classic_info)));
        homeActivity = (HomeActivity) getActivity();
        // Neither option is selected at start, so tapping next without choosing keeps whatever
        // Protocol value was set before.
        grandView.findViewById(R.id.complex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.Protocol = 1;
                grandView.findViewById(R.id.classic).setSelected(false);
                grandView.findViewById(R.id.complex).setSelected(true);

            }
        });
        grandView.findViewById(R.id.classic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.Protocol = 2;
                grandView.findViewById(R.id.complex).setSelected(false);
                grandView.findViewById(R.id.classic).setSelected(true);

            }
        });
        grandView.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWorkoutSimulator)
                    homeActivity.loadFragment(WaitingAnimation.getInstance(MusclesList.selectedMuscles));
                else
                    homeActivity.loadFragmentFull(WodExerciseDetailBackup.getInstance(false, WorkoutPrograms.SELECTED_WORKOUT_ID));

            }
        });
    }


    @Override
    public String getTitle() {
        return getString(R.string.select_protocol);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.muscles_list;
    }

    @Override
    public int getScreenIcon() {
        return -1;
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }


}
