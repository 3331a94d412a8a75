/*
 * Shows a dialog built from the wod_text_dialoge layout, and tapping the imageView25 view cancels
 * it.
 */
package com.solsatix.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.solsatix.android.R;
import com.solsatix.android.models.jsonmodels.SubExercise;

import java.util.ArrayList;
import java.util.List;

public class WodTextDialogue extends Dialog {

    /**
     * The Activity passed to the constructor is kept here as well as being handed on to Dialog.
     */
    private Activity activity;

    List<SubExercise> subExercises =  new ArrayList<>();

    public WodTextDialogue(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wod_text_dialoge);
        // cancel() rather than dismiss() is called, so any cancel listener the caller set also
        // runs before the dialog closes.
        findViewById(R.id.imageView25).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }
}
