/*
 * Shows a dialog that lists meal items for confirmation. The constructor stores the Activity, the
 * NutritionItem list and the ScannerDialoge.ExternalData list. onCreate then binds both lists to a
 * vertical RecyclerView through CustomeMealConfirmAdapter.
 */
package com.solsatix.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.adapters.nutrition.CustomeMealConfirmAdapter;
import com.solsatix.android.fragments.nutrition.ScannerDialoge;
import com.solsatix.android.models.jsonmodels.NutritionItem;

import java.util.ArrayList;
import java.util.List;

public class CustomeMealConfirmDialogue extends Dialog {

    private Activity activity;
    List<NutritionItem> subExercises = new ArrayList<NutritionItem>();
    List<ScannerDialoge.ExternalData> externalArray = new ArrayList<>();


    public CustomeMealConfirmDialogue(Activity a, List<NutritionItem> subExercises, List<ScannerDialoge.ExternalData> externalArray) {
        super(a);
        // The passed lists replace the empty defaults and are kept by reference, so onCreate sees
        // whatever they hold when the dialog is first shown.
        this.subExercises = subExercises;
        this.activity = a;
        this.externalArray = externalArray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.custome_meal_confirm_dialogue);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setHasFixedSize(true);
        // subExercises must not be null by the time the dialog is shown, because its size is read
        // here.
        Log.i("sizesfa", subExercises.size() + "");
        // The adapter's second argument is passed as null.
        recycler.setAdapter(new CustomeMealConfirmAdapter(activity, null, subExercises, externalArray));


    }


}
