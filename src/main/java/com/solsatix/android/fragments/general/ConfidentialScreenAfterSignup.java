/*
 * Post-signup variant of the confidential settings screen: skipping saves nothing, and after a
 * save it opens WorkoutPrograms with 0 when HomeActivity.isFromWorktout is set and 1 otherwise.
 */
package com.solsatix.android.fragments.general;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.fragments.workout.WorkoutPrograms;

public class ConfidentialScreenAfterSignup extends ConfidentialSettings {
    @Override
    public void doIfNotOptionSelected() {
    }

    @Override
    public void doAfterCompletion() {
        HomeActivity activity = (HomeActivity) getActivity();
        if (HomeActivity.isFromWorktout)
            activity.loadFragmentWithoutBacktrack(WorkoutPrograms.getInstance(0));
        else
            activity.loadFragmentWithoutBacktrack(WorkoutPrograms.getInstance(1));
    }
}
