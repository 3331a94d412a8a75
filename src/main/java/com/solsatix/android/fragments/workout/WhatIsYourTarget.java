/*
 * Asks the user for a training target as one question screen inside a parent pager fragment. The
 * options come from a string array chosen by HomeActivity.isUserWoman. onCreateView must call
 * declareViews before addTimeOptions, because declareViews creates the options list that
 * addTimeOptions fills and the question adapter is given. The continue button copies the selected
 * option's numeric value into the parent's specialTarget and HomeActivity.PROGRAM_ID_SELECTED,
 * then asks the parent to advance with setNext.
 */
package com.solsatix.android.fragments.workout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.adapters.QuestionAdapterDynamic;
import com.solsatix.android.models.jsonmodels.Option;
import com.solsatix.android.models.jsonmodels.Question;
import com.solsatix.android.views.ImageMap;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;

import java.util.ArrayList;

public class WhatIsYourTarget extends Fragment {
    private boolean isNorthAmericaLoaded = false;
    ImageMap mImageMap;
    private TextView questionTitle;
    private ImageView questionIcon;
    private Bitmap originalBitmap;
    private Bitmap oldBitmap;
    private Bitmap currentBitmap;
    private int currentX;
    private int currentY;
    private View lastView;
    private BitmapFactory.Options bitmapOptions;
    private boolean isSelectionDone = false;
    private static final String TAG = "ColorActivity";
    private RecyclerView recyclerView;
    private ArrayList<Option> options;
    private QuestionAdapterDynamic questionAdapterDynamic;
    private int questionIndex = 0;
    private boolean isdone = false;
    private IndeterminateTransparentProgressDialog progress;
    public HomeActivity homeActivity;
    View imgParent;
    /**
     * Looked up with getParentFragment in onCreateView; the cast throws ClassCastException if the
     * parent is any other kind of fragment.
     */
    GetWorkoutProgramePagerHome getWorkoutProgramePagerHome;
    public NextPagerInterface nextPagerInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_screen2, container, false);
        ImageView imageView = view.findViewById(R.id.question_icon);
        imageView.setImageResource(R.drawable.ic_waiting_watch);
        View info=view.findViewById(R.id.info_ic);
         info.setVisibility(View.GONE);

         // The cast needs the host to be HomeActivity; addTimeOptions uses this reference for the
         // gender check.
         homeActivity=(HomeActivity)getActivity();

        declareViews(view);
        addTimeOptions();
        getWorkoutProgramePagerHome=(GetWorkoutProgramePagerHome)getParentFragment();
        return view;


    }




    /**
     * Each string becomes an Option whose value is its 1-based position in the resource array. The
     * value is taken before any reordering, so it follows the string's place in the array, not its
     * place on screen.
     */
    private void addTimeOptions(){

        String[] userQuestion=null;
        if(homeActivity.isUserWoman(getActivity())){
            userQuestion = getResources().getStringArray(R.array.target_options_women);
        }else{
            userQuestion = getResources().getStringArray(R.array.target_options_men);
        }

        for (int i = 0; i < userQuestion.length; i++) {
            options.add(new Option(userQuestion[i], i + 1));
        }

        // Move the last option (two for men) to the top of the list
        int index= options.size() - 1;
        // An empty array makes options.get(-1) throw IndexOutOfBoundsException in either branch.
        if(homeActivity.isUserWoman(getActivity())){
            Option option=options.get(index);
            options.remove(index);
            options.add(0,option);
        }else{
            // For men the two moves keep the last two options in their original order: values
            // 1,2,3,4 become 4,1,2,3 and then 3,4,1,2.
            Option option=options.get(index);
            options.remove(index);
            options.add(0,option);
            index=options.size() - 1;
            Option option1=options.get(index);
            options.remove(index);
            options.add(0,option1);
        }


    }
    private void declareViews(View view) {
        questionIcon = view.findViewById(R.id.question_icon);
        questionTitle = view.findViewById(R.id.id_question_title);
        imgParent = view.findViewById(R.id.question_icon_parent);
        recyclerView = view.findViewById(R.id.follow_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        questionIcon.setImageResource(R.drawable.ic_waiting_watch);

        Question question = new Question();
            // Created here, before the adapter is built from the question's options, and filled
            // afterwards by addTimeOptions.
            options = new ArrayList<>();
        question.setQuestion(getString(R.string.do_you_have_special_target));
        questionTitle.setText(getString(R.string.do_you_have_special_target));


        question.setOptions(options);
        questionAdapterDynamic = new QuestionAdapterDynamic(getActivity(), false, question.getOptions());

        recyclerView.setAdapter(questionAdapterDynamic);
        view.findViewById(R.id.continues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loop does not stop at the first match, so if more than one option reports
                // itself selected, the one furthest down the list sets both values.
                for (Option option : options) {
                    if (option.isSelected()) {
                        getWorkoutProgramePagerHome.specialTarget = option.getValue();
                        Log.e(TAG, "Target option.getValue(): " + option.getValue(), null);
                        HomeActivity.PROGRAM_ID_SELECTED = String.valueOf(option.getValue());

                    }

                }
                try {
                    // When nothing is selected the loop leaves specialTarget at its earlier value;
                    // a value of -1 keeps the user on this screen instead of advancing. Exceptions
                    // from the parent's setNext are caught and printed.
                    if(getWorkoutProgramePagerHome.specialTarget==-1){
                        return;
                    }
                    getWorkoutProgramePagerHome.setNext();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


}
