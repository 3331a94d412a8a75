/*
 * Shows a dialog that lists LanguageModel items in a vertical RecyclerView through
 * SelectLanguageAdapter. The constructor hands in the list, and onCreate binds it once.
 */
package com.solsatix.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.adapters.SelectLanguageAdapter;
import com.solsatix.android.models.LanguageModel;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;

import java.util.ArrayList;

public class SelectLanguageDialog extends Dialog {

    private IndeterminateTransparentProgressDialog progress;
    private RecyclerView recyclerView;
    private SelectLanguageAdapter adapter;

    /**
     * Holds the languages to show; the constructor replaces the empty default with the caller's
     * list.
     */
    public ArrayList<LanguageModel> friends = new ArrayList<>();
    private Activity activity;

    private Activity getActivity() {
        return activity;
    }

    public SelectLanguageDialog(Activity a, ArrayList<LanguageModel> friends) {
        super(a);
        this.activity = a;
        this.friends = friends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.language_item_bg);
        recyclerView = findViewById(R.id.follow_list);
        // The layout manager takes getOwnerActivity(), the Dialog's owner, rather than the stored
        // activity field.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getOwnerActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter receives only the list; this dialog gives it no Activity and no click
        // handling.
        this.adapter = new SelectLanguageAdapter(friends);
        recyclerView.setAdapter(this.adapter);


    }


}
