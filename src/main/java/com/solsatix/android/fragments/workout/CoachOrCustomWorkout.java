/*
 * Lets the user choose between following the coach's program for the current day (option view a)
 * and picking muscles themselves (option view b), then opens the duration screen. setContentView
 * wires the two options as a radio-style pair through their selected state, adds a calendar
 * shortcut and a Next button, and only then calls getMusclesList. getMusclesList fetches the day's
 * muscles from the server. Its reply fills the static musclesIds list and IS_CARDIO flag, and
 * either puts the muscle names on the coach option or switches the screen to rest-day wording. The
 * public static fields keep their values beyond any single instance of this fragment.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.github.amlcurran.showcaseview.ShowcaseView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoachOrCustomWorkout extends TitleFragmentMore {

    TextView tvMusclesNames;
    /**
     * Set to true when option a is tapped and to false when option b is tapped; it is static and
     * is not reset when a new instance is created, so it keeps the last choice made.
     */
    public static boolean IS_COACH_SELECTED_PROGRAM = false;
    TextView title;
    TextView tayNo;
    TextView chooseMyselfOption;
    TextView tvWhatDoYouWant;
    TextView chooseTwoMuscles;
    TextView followProgram;
    /**
     * Overwritten from the reply's "cardio" flag on each successful fetch; it keeps its previous
     * value when the device is offline, the response is not 200, or parsing fails first.
     */
    public static boolean IS_CARDIO = false;
    private IndeterminateTransparentProgressDialog progress;
    /**
     * Cleared at the start of every getMusclesList call, so it stays empty when offline or on a
     * non-200 response.
     */
    public static ArrayList<Integer> musclesIds = new ArrayList<>();
    private ShowcaseView helpDialog;
    LocalPreferences localPreferences;
    /**
     * Set only by the one-argument constructor; in this class it is only written to the log.
     */
    private int selectedWorkoutType = 0;
    ImageView background;

    public CoachOrCustomWorkout() {

    }

    public CoachOrCustomWorkout(int selectedWorkoutType) {
        this.selectedWorkoutType = selectedWorkoutType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_muscles_o2;
    }

    @Override
    public String getTitle() {
        return getString(R.string.prectice);
    }

    @Override
    public int getScreenIcon() {
        return -1;
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }

    @Override
    public void setContentView(View view) {
        // Swallows clicks so they don't reach views underneath
        view.findViewById(R.id.parent).setOnClickListener(view1 -> {
        });
        Log.e("from TrainMuscleOrOther", "IS_CARDIO: " + IS_CARDIO + "\nIS_SUPPORT_PROGRAM: " + IS_COACH_SELECTED_PROGRAM);
        tvWhatDoYouWant = view.findViewById(R.id.openSansSemiBold);
        followProgram = view.findViewById(R.id.textView73);
        View coachOption = view.findViewById(R.id.a);
        chooseMyselfOption = view.findViewById(R.id.b);
        chooseTwoMuscles = view.findViewById(R.id.textView75);
        // The shared toolbar's search icon is reused as a calendar button that opens
        // CalendarScreen.
        contentView.findViewById(R.id.search).setVisibility(View.VISIBLE);
        ImageView searchView = contentView.findViewById(R.id.search);
        searchView.setImageResource(R.drawable.calendar_overview);
        Log.e("from TrainMuscleOrOther", "selectedWorkoutType: " + selectedWorkoutType);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new CalendarScreen());
            }
        });
        // The Next and back listeners below navigate through this activity reference, so it is
        // assigned before they can fire.
        newsFeedActivity = (HomeActivity) getActivity();
        // Tapping option b deselects option a and clears the coach flag; Next checks the selected
        // state of both views.
        view.findViewById(R.id.b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coachOption.setSelected(false);
                view.setSelected(true);
                IS_COACH_SELECTED_PROGRAM = false;
            }
        });
        // tvMusclesNames and coachOption are the same view (R.id.a), so the day's muscle names or
        // the rest label appear on the coach option itself.
        tvMusclesNames = view.findViewById(R.id.a);

        view.findViewById(R.id.a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(true);
                chooseMyselfOption.setSelected(false);
                IS_COACH_SELECTED_PROGRAM = true;
            }
        });


        view.findViewById(R.id.textView77).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next does nothing until one of the two options is selected. The player reads the
                // notification's workout under WorkoutPrograms.SELECTED_WORKOUT_ID.
                if (coachOption.isSelected() || chooseMyselfOption.isSelected()) {
                    // The id is turned into a String by concatenation with "".
                    WorkoutPrograms.SELECTED_WORKOUT_ID = "" + HomeActivity.SELECTED_EXERCISE_ID;
                    newsFeedActivity.loadFragment(new GetDurationForWorkout());
                }
            }
        });
        // Runs after every view field is looked up, because the response callback writes to
        // tvMusclesNames, followProgram, chooseTwoMuscles and chooseMyselfOption.
        getMusclesList();

        // Only a fragment created with isnotif set to true sends back to
        // WorkoutPrograms.getInstance(0) as the default fragment; otherwise the back button is not
        // changed here.
        if (getArguments() != null && getArguments().getBoolean("isnotif", false)) {
            contentView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    newsFeedActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
                }
            });
        }
    }


    /**
     * The flag goes into the arguments Bundle rather than a field, so the framework restores it if
     * the fragment is recreated.
     */
    public static CoachOrCustomWorkout getInstance(boolean fromnotif) {
        CoachOrCustomWorkout trainMuscleOrOther = new CoachOrCustomWorkout();
        Bundle args = new Bundle();
        args.putBoolean("isnotif", fromnotif);
        trainMuscleOrOther.setArguments(args);
        return trainMuscleOrOther;
    }


    /**
     * Shows a progress dialog, cancels it at once and returns when offline; otherwise it requests
     * the muscles for HomeActivity.SELECTED_EXERCISE_ID and HomeActivity.CurrentDay with a Bearer
     * token.
     */
    public void getMusclesList() {
        musclesIds.clear();
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        if (!Utilities.isNetworkAvailable(getActivity())) {
            progress.cancel();
            return;
        }
        Log.i("alert", "forgetPassword");
        ApiClient.getClient().create(ApiInterface.class).
                getSelectedMuscles("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_EXERCISE_ID, HomeActivity.CurrentDay).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progress.cancel();
                        // Only a 200 reply is parsed; any other code just logs the error body and
                        // leaves the layout's default texts.
                        if (response.code() == 200) {
                            try {
                                localPreferences = new LocalPreferences(getActivity());
                                // The calendar help overlay is shown once. Dismissing it stores
                                // the shown flag, so later fetches skip it.
                                if (!localPreferences.isCalenderHelpShown())
                                    helpDialog = showHelpOnViewSingle(true, R.id.search,
                                            getString(R.string.help_calender), view -> {
                                                helpDialog.hide();
                                                localPreferences.isCalenderHelpShown(true);
                                            });
                                ResponseBody responseBody = response.body();
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                JSONArray jsonArray = jsonObject.getJSONArray("muscleIds");
                                // optInt yields 0 for a non-numeric entry instead of throwing; for
                                // example, a reply of [3,7] leaves musclesIds as [3, 7].
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    musclesIds.add(jsonArray.optInt(i));
                                }
                                Log.i("thevaluesare", jsonObject.toString());
                                Log.i("thevaluesare1", musclesIds.toString());

                                // The ids are already added before these keys are read. If
                                // "workout" or "cardio" is missing, getBoolean throws into the
                                // catch below, leaving the list filled but the labels and
                                // IS_CARDIO unchanged.
                                boolean isworkoutAvailable = jsonObject.getBoolean("workout");
                                IS_CARDIO = jsonObject.getBoolean("cardio");
                                if (isworkoutAvailable) {
                                    tvMusclesNames.setText(jsonObject.getString("muscles"));
                                } else {
                                    // On a rest day the coach option shows the rest text and stops
                                    // responding to taps. The other prompts switch to their
                                    // alternate wording.
                                    tvMusclesNames.setText(getString(R.string.rest));
                                    tvMusclesNames.setClickable(false);
                                    tvMusclesNames.setTextColor(getResources().getColor(R.color.blue_txt_color));
                                    followProgram.setText(getString(R.string.what_do_you_want_todo_1));
                                    chooseTwoMuscles.setText(getString(R.string.what_musles_you_want_1));
                                    chooseMyselfOption.setText(getString(R.string.i_choose_myself_1));
                                }

                                Log.i("progress", jsonObject.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                Log.i("flaisefesaf", response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progress.cancel();
                        // The toast is skipped when the fragment is no longer attached to an
                        // activity by the time the failure arrives.
                        if (getActivity() != null) Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }


}
