/*
 * Asks when the user wants to work out, offering options from time_array with values starting at
 * 1. On continue it builds a JSON object from this answer, the user's profile and the answers held
 * by the parent GetWorkoutProgramePagerHome. It stores that object on HomeActivity, then either
 * posts it or starts the free trial. declareViews must run before addTimeOptions, because
 * declareViews creates the options list.
 */
package com.solsatix.android.fragments.workout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.QuestionAdapterDynamic;
import com.solsatix.android.models.jsonmodels.Option;
import com.solsatix.android.models.jsonmodels.Question;
import com.solsatix.android.views.ImageMap;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class TimeOfWorkout extends Fragment {
    private final static String TAG = "ColorActivity";
    public HomeActivity homeActivity;
    private BitmapFactory.Options bitmapOptions;
    private Bitmap originalBitmap, currentBitmap, oldBitmap;
    private int mSelectedColor = Color.RED;
    private int currentX, currentY;
    private View lastView;
    private RecyclerView recyclerView;

    private QuestionAdapterDynamic questionAdapterDynamic;
    private ArrayList<Option> options;
    private TextView questionTitle;
    private ImageView questionIcon;
    private IndeterminateTransparentProgressDialog progress;
    View imgParent;
    private boolean isNorthAmericaLoaded = false;
    /**
     * Stays -1 until continue finds a selected option and is never reset afterwards.
     */
    private int selectedTime = -1;
    private boolean isSelectionDone = false;
    public NextPagerInterface nextPagerInterface;
    GetWorkoutProgramePagerHome getWorkoutProgramePagerHome;
    private int questionIndex = 0;
    private boolean isdone = false;
    ImageMap mImageMap;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.question_screen2, container, false);
        ((ImageView)layout.findViewById(R.id.question_icon)).setImageResource(R.drawable.ic_waiting_watch);
        layout.findViewById(R.id.info_ic).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.showInfoDialog(getActivity(), getString(R.string.origin), getString(R.string.origin_info));
            }
        });
        homeActivity = (HomeActivity) getActivity();
        // Creates the options list and adapter that addTimeOptions then fills.
        declareViews(layout);
        addTimeOptions();
        getWorkoutProgramePagerHome = (GetWorkoutProgramePagerHome) getParentFragment();
        return layout;
    }

    /**
     * Values are the index plus one. For example, three entries give values 1, 2 and 3, so a
     * selected option never sends -1.
     */
    private void addTimeOptions() {
        String[] timeArray = getResources().getStringArray(R.array.time_array);
        for (int i = 0; i < timeArray.length; i++) {
            options.add(new Option(timeArray[i], i + 1));
        }
    }

    private void declareViews(View layout) {
        questionIcon = layout.findViewById(R.id.question_icon);
        questionTitle = layout.findViewById(R.id.id_question_title);
        imgParent = layout.findViewById(R.id.question_icon_parent);
        recyclerView = layout.findViewById(R.id.follow_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        questionIcon.setImageResource(R.drawable.ic_waiting_watch);
        Question question = new Question();
        options = new ArrayList<>();
        question.setQuestion(getString(R.string.when_workout));
        questionTitle.setText(getString(R.string.when_workout));
        question.setOptions(options);
        Log.i("fleisjaf",false+"");
        questionAdapterDynamic = new QuestionAdapterDynamic(getActivity(), false, question.getOptions());

        recyclerView.setAdapter(questionAdapterDynamic);
        layout.findViewById(R.id.continues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If several options report selected, the last one in list order wins.
                for (Option option : options) {
                    if (option.isSelected()) {
                        selectedTime = option.getValue();
                    }
                }
                try {
                    // With nothing selected, continue does nothing; exceptions from submitting are
                    // printed and swallowed, so the page stays as it is.
                    if (selectedTime == -1) {
                        return;
                    }
                    submitQuestionsAnswers();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Throws if myBio, its profile or the parent pager is missing; the continue handler catches
     * that.
     */
    private void submitQuestionsAnswers() {
        GetWorkoutProgramePagerHome getWO = (GetWorkoutProgramePagerHome) getParentFragment();

        Gson gson = new GsonBuilder().create();
        // The parent's day list becomes a JSON array, for example [1, 3, 5].
        JsonElement num_days = gson.toJsonTree(getWO.timesInWeek);

        JsonObject json = new JsonObject();
        json.addProperty("weight", homeActivity.myBio.getUserprofile().getWeight());
        json.addProperty("height", homeActivity.myBio.getUserprofile().getHeight());
        // For example, physical_state 1 sends 1, 2 sends 3, and 3 or 0 sends 2.
        int ph;

        // Map the physical state to a morphotype value.
        if (getWO.physical_state == 1) {
            ph = 1;
        } else if (getWO.physical_state == 2) {
            ph = 3;
        } else {
            ph = 2;
        }
        json.addProperty("morphotype", ph);

        // workout_place is added only while no workout answer has been given.
        if (!WorkoutPrograms.WORKOUT_ANSWER_GIVEN){
            json.addProperty("workout_place", WorkoutPlace.SELECTED_WORKOUT_TYPE);
        }
        Log.e(TAG, "WorkoutProgramInfos.programIDSelected: " + WorkoutProgramInfos.programIDSelected);
        // For an expired program the plan ID replaces origin, and goal below is the profile's goal
        // instead of newGoal (the goal page is skipped).
        if (getWO.isLastProgramExpire) {
            json.addProperty("idplan", WorkoutProgramInfos.programIDSelected);
        } else {
            json.addProperty("origin", homeActivity.myBio.getUserdetail().getOrigin());
        }
        json.addProperty("physical_state", getWO.physical_state);
        json.add("num_days", num_days);
        if (getWO.isLastProgramExpire) {
            json.addProperty("goal", homeActivity.myBio.getUserprofile().getGoal());
        } else {
            json.addProperty("goal", homeActivity.newGoal);
        }
        json.addProperty("time", selectedTime);
        // A target of -1 means none, so the property is omitted.
        if (getWO.specialTarget != -1) {
            json.addProperty("target", getWO.specialTarget);
        }
        Log.i("v", json.toString());

        if (HomeActivity.getSelfResponse(getActivity()).getSubscriptions().getWorkout()) {
            Log.i("fesfas", "fesafea");
        }
        // Set before the branch below, so it holds whichever path is taken.
        HomeActivity.isFromWorktout = true;

        // Stored before branching, so the activity holds the answers in all three paths, including
        // useFreeTrial, which receives no arguments.
        homeActivity.programsAnswersJson = json;
        // An expired program posts with the third flag true, the free trial path skips posting
        // here, and any other case posts with both flags false.
        if (getWO.isLastProgramExpire) {
            homeActivity.postAnswersToServer(json, false, true);
        } else if (HomeActivity.IS_USER_USING_FREE_TRIAL) {
            homeActivity.useFreeTrial();
        } else {
            homeActivity.postAnswersToServer(json, false, false);
        }
    }
}
