/*
 * Handles a retry tap on the exercise screen held in wodExerciseDetailBackup. The first time, it
 * shows a full-screen dialog offering easier exercises. No only closes the dialog. Yes sets
 * selectedWodId to the session's getIdwod2() value, reloads the exercise, queues timer resets on
 * both handlers, records status 2 and the new workout in HomeActivity.sessionSaveDetails, saves,
 * and sets failedOnceAlready. Once that flag is set, the next tap opens
 * WorkoutPerformanceSessionResult(2) instead.
 */
package com.solsatix.android.fragments.workout;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.dialogs.WodTextDialogue;

class WodRetryClickListener implements View.OnClickListener {
    /**
     * Package-visible so that the two reset runnables can reach the exercise screen through this
     * listener.
     */
    final WodExerciseDetailBackup wodExerciseDetailBackup;

    WodRetryClickListener(WodExerciseDetailBackup wodExerciseDetailBackup) {
        this.wodExerciseDetailBackup = wodExerciseDetailBackup;
    }

    @Override
    public void onClick(View view) {

        if (wodExerciseDetailBackup.failedOnceAlready) {
            wodExerciseDetailBackup.homeActivity.loadFragmentFull(new WorkoutPerformanceSessionResult(2));
        } else {
            final WodTextDialogue dialog = new WodTextDialogue(wodExerciseDetailBackup.getActivity(),
                    R.style.Theme_Dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            dialog.show();
            TextView txt = dialog.findViewById(R.id.textView50);
            // The continue control is hidden as soon as the dialog opens, whichever answer
            // follows.
            wodExerciseDetailBackup.iContinue.setVisibility(View.GONE);
            txt.setText(wodExerciseDetailBackup.getString(R.string.lets_change_to_easy_ones));
            ((TextView) dialog.findViewById(R.id.not_ok)).setText(R.string.no);
            ((TextView) dialog.findViewById(R.id.ok)).setText(R.string.yes);
            dialog.findViewById(R.id.not_ok).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.not_ok).setOnClickListener(new DismissDialogClickListener(this, dialog));
            dialog.findViewById(R.id.ok).setOnClickListener(view1 -> {
                dialog.cancel();
                // selectedWodId must be set before getWodExercise runs and before it is parsed
                // back to an Integer below. The concatenation turns the numeric id into its
                // decimal text.
                wodExerciseDetailBackup.selectedWodId = "" + HomeActivity.sessionDetails.getSession().getIdwod2();
                wodExerciseDetailBackup.getWodExercise();
                // The zeroing is posted rather than done here, so each reset runs on its handler's
                // thread after the work already queued there.
                wodExerciseDetailBackup.restHandler.post(new ResetRestHandlerRunnable(this));
                wodExerciseDetailBackup.runtimeHandler.post(new ResetRuntimeHandlerRunnable(this));
                HomeActivity.sessionSaveDetails.setStatus(2);
                HomeActivity.sessionSaveDetails.setWod(Integer.valueOf(wodExerciseDetailBackup.selectedWodId));
                wodExerciseDetailBackup.savePerformanceSession();
                // Set last, so that a later tap takes the result branch above.
                wodExerciseDetailBackup.failedOnceAlready = true;
            });
        }
    }
}
