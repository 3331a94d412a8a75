/*
 * Shows a themed dialog with a title, a description and a list of SubExercise rows. The
 * constructor keeps the values. onCreate fills two TextViews and a vertical RecyclerView backed by
 * SubExercisesListAdapter, and tapping imageView25 closes the dialog.
 */
package com.solsatix.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.adapters.SubExercisesListAdapter;
import com.solsatix.android.models.jsonmodels.SubExercise;

import java.util.ArrayList;
import java.util.List;

public class WodInformationDialogue extends Dialog {

    private Activity activity;
    String title, description;

    List<SubExercise> subExercises = new ArrayList<SubExercise>();

    public WodInformationDialogue(Activity a, int theme, String title, String description, List<SubExercise> subExercises) {
        super(a, theme);
        this.title = title;
        this.description = description;
        // The caller's list is kept as given; a null list is handed unchanged to the adapter.
        this.subExercises = subExercises;
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.wod_exercise_dialoge);
        // The local title view hides the title field, so the field is read as this.title below.
        TextView title = findViewById(R.id.textView50);
        TextView tvDes = findViewById(R.id.textView60);
        RecyclerView recycler = findViewById(R.id.recycler);
        title.setText(this.title);
        tvDes.setText(this.description);
        recycler.setLayoutManager(new LinearLayoutManager(this.activity));
        recycler.setHasFixedSize(true);
        // The adapter is built only once, here, from the list held at that moment.
        recycler.setAdapter(new SubExercisesListAdapter(this.activity, this.subExercises));

        findViewById(R.id.imageView25)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancel();
                    }
                });

    }


}
