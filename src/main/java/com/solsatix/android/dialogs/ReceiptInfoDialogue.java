/*
 * Shows a themed dialog with a title, a duration, a description and a list of ReceiptDetailItem
 * rows. The constructor stores the values. onCreate writes them into three TextViews and a
 * vertical RecyclerView backed by ReceiptInfoAdapter, and tapping imageView25 closes the dialog.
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
import com.solsatix.android.adapters.ReceiptInfoAdapter;
import com.solsatix.android.models.jsonmodels.ReceiptDetailItem;

import java.util.ArrayList;
import java.util.List;

public class ReceiptInfoDialogue extends Dialog {

    private Activity activity;
    String title, description, duration;

    List<ReceiptDetailItem> subExercises = new ArrayList<ReceiptDetailItem>();

    public ReceiptInfoDialogue(Activity a, int theme, String title, String duration, String description, List<ReceiptDetailItem> subExercises) {
        super(a, theme);
        this.title = title;
        this.description = description;
        // The list is stored as given and replaces the empty default; a null list reaches the
        // adapter unchanged.
        this.subExercises = subExercises;
        this.duration = duration;
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.receipt_info_dialogue);
        // The local title view shadows the title field, so the field is read as this.title when
        // its text is set.
        TextView title = findViewById(R.id.textView530);
        TextView pTime = findViewById(R.id.textView50);
        TextView tvDes = findViewById(R.id.textView60);
        RecyclerView recycler = findViewById(R.id.recycler);
        title.setText(this.title);
        pTime.setText(this.duration);
        tvDes.setText(this.description);
        recycler.setLayoutManager(new LinearLayoutManager(this.activity));
        // setHasFixedSize tells RecyclerView that changes to its items do not alter its own size,
        // which lets it skip a relayout.
        recycler.setHasFixedSize(true);
        recycler.setAdapter(new ReceiptInfoAdapter(this.activity, this.subExercises));

        findViewById(R.id.imageView25)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancel();
                    }
                });

    }


}
