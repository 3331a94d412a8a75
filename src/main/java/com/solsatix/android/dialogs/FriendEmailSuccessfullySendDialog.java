/*
 * Shows a thank-you layout whose gotit button loads a WorkoutPrograms screen in the hosting
 * HomeActivity and then closes the dialog.
 */
package com.solsatix.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.fragments.workout.WorkoutPrograms;

public class FriendEmailSuccessfullySendDialog extends Dialog {

    private boolean isEdit = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    private Activity activity;

    public FriendEmailSuccessfullySendDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.invitation_thankyou);
        findViewById(R.id.gotit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog must be created with a HomeActivity; any other Activity makes this
                // cast throw ClassCastException.
                HomeActivity ac = (HomeActivity) activity;
                // The static HomeActivity.isFromWorktout flag, read at click time, picks the
                // argument: 0 when it is set and 1 otherwise.
                if (HomeActivity.isFromWorktout) {
                    ac.loadDefaultFragment(WorkoutPrograms.getInstance(0));
                } else
                    ac.loadDefaultFragment(WorkoutPrograms.getInstance(1));

                cancel();
            }
        });


    }

}
