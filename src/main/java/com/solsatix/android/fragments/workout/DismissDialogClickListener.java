/*
 * Closes the given dialog when its view is tapped and changes nothing else. WodRetryClickListener
 * sets it on the dialog's No button, so that choice leaves the workout as it was.
 */
package com.solsatix.android.fragments.workout;

import android.view.View;

import com.solsatix.android.dialogs.WodTextDialogue;

class DismissDialogClickListener implements View.OnClickListener {
    private final WodRetryClickListener wodRetryClickListener;
    private final WodTextDialogue dialog;

    DismissDialogClickListener(WodRetryClickListener wodRetryClickListener, WodTextDialogue dialog) {
        this.wodRetryClickListener = wodRetryClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
