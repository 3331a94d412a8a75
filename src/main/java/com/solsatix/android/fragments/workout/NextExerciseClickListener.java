/*
 * When its view is tapped, cancels the dialog and then calls startNextExercise(true) on the
 * exercise screen. Using cancel rather than dismiss also runs any cancel listener set on the
 * dialog.
 */
package com.solsatix.android.fragments.workout;

import android.view.View;

import com.solsatix.android.dialogs.WodTextDialogue;

class NextExerciseClickListener implements View.OnClickListener {
    private final WodExerciseDetailBackup wodExerciseDetailBackup;
    private final WodTextDialogue dialog;

    NextExerciseClickListener(WodExerciseDetailBackup wodExerciseDetailBackup, WodTextDialogue dialog) {
        this.wodExerciseDetailBackup = wodExerciseDetailBackup;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        wodExerciseDetailBackup.startNextExercise(true);
    }
}
