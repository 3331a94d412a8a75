/*
 * Shows one program's details fetched from the server, in either a workout or a nutrition form
 * chosen by the boolean stored under "work". getLayoutId and setContentView both read that flag,
 * which defaults to true (workout). setContentView binds the views, wires the programs button and
 * starts getGoalDetail. getGoalDetail sends an authenticated Retrofit request whose successful
 * body goes to setValues, while any other outcome ends in an error dialog.
 */
package com.solsatix.android.fragments.general;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragment;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.GoalDetailObj;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import es.dmoral.markdownview.MarkdownView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoalDetail extends TitleFragment {

    RatingBar cardio, masculation;
    MarkdownView htmlTextView;
    TextView tvWeeks, tvTimeDuration, programTitle;
    boolean isWorkout;
    ImageView icon;
    private IndeterminateTransparentProgressDialog progress;
    HomeActivity homeActivity;

    /**
     * Stores the mode flag in the arguments bundle; instances should be made here because
     * getLayoutId and setContentView read getArguments() without checking that a bundle exists.
     */
    public static GoalDetail getInstance(boolean isWorkout) {
        GoalDetail goalDetail = new GoalDetail();
        Bundle bundle = new Bundle();
        bundle.putBoolean("work", isWorkout);
        goalDetail.setArguments(bundle);
        return goalDetail;
    }

    @Override
    protected int getLayoutId() {
        // Workout mode inflates the layout with ratings, weeks and duration; nutrition mode uses a
        // separate layout.
        boolean isWorkout = getArguments().getBoolean("work", true);
        if (isWorkout)
            return R.layout.goal_detail_workout;
        else return R.layout.goal_detail_nutrition;
    }

    @Override
    public void setContentView(View rootview) {
        // Kept in a field because setValues, the click listener and getGoalDetail all branch on
        // it.
        isWorkout = getArguments().getBoolean("work", true);

        icon = rootview.findViewById(R.id.imageView46);
        tvWeeks = rootview.findViewById(R.id.textView110);
        tvTimeDuration = rootview.findViewById(R.id.textView114);
        cardio = rootview.findViewById(R.id.textView116);
        masculation = rootview.findViewById(R.id.textView117);
        htmlTextView = rootview.findViewById(R.id.html);
        programTitle = rootview.findViewById(R.id.textView109);
        // Must be assigned before getGoalDetail runs on the last line, since the workout request
        // reads homeActivity.newGoal.
        homeActivity = (HomeActivity) getActivity();
        // The button opens the programs list, passing 0 in workout mode and 1 in nutrition mode.
        rootview.findViewById(R.id.textView124).setOnClickListener(v -> {
            if (isWorkout)
                homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
            else
                homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(1));
        });

        getGoalDetail();
    }

    /**
     * Fills the bound views from a response body; the image loader differs by mode, and the
     * ratings, weeks and time are written only in workout mode.
     */
    void setValues(GoalDetailObj goalDetail) {
        if (isWorkout) {
            Utilities.loadExerciseImageBig(getActivity(), goalDetail.getImage(), icon);
        } else {
            Utilities.loadNutritionImageBig(getActivity(), goalDetail.getImage(), icon);
        }
        htmlTextView.loadFromText(goalDetail.getContent());
        Log.i("content", goalDetail.getContent());
        programTitle.setText(goalDetail.getTitle());
        if (isWorkout) {
            // The star count is fixed at 5 before each rating is applied, so a cardio value of 3
            // shows three of five stars.
            cardio.setNumStars(5);
            cardio.setRating(goalDetail.getCardio());
            // A week value of 8 shows as "8 " followed by the localized weeks string.
            tvWeeks.setText(goalDetail.getWeek() + " " + getString(R.string.weeks));
            masculation.setNumStars(5);
            tvTimeDuration.setText(goalDetail.getTime());
            masculation.setRating(goalDetail.getMusculation());
        }
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.programs);
    }


    /**
     * Returns at once when there is no network, so no dialog appears and the views keep their
     * layout defaults. Workout requests send newGoal, WORK_PLACE and gender, while nutrition
     * requests send the stored profile goal and gender; both send the token with a "Bearer "
     * prefix.
     */
    private void getGoalDetail() {
        if (!Utilities.isNetworkAvailable(getActivity()))
            return;
        Log.i("alert", "loginProcessWithRetrofit");
        // The progress dialog is cancelled in both onResponse and onFailure.
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<GoalDetailObj> call;
        if (isWorkout) {
            call = apiInterface.getGoalDetail("Bearer " + LoginActivity.user.getToken(), homeActivity.newGoal, HomeActivity.WORK_PLACE, HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender());
            Log.i("{\"status\"", "Self Respose: " + HomeActivity.getSelfResponse(getActivity()).getUserprofile().getGoal() +
                    "HomeActivity.WORK_PLACE: " + HomeActivity.WORK_PLACE +
                    "HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender(): " + HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender());
        } else {

            Log.i("{\"status\"", "Self Respose: " + HomeActivity.getSelfResponse(getActivity()).getUserprofile().getGoal() +
                    "HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender(): " + HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender());


            call = apiInterface.getNutritionGoalDetail("Bearer " + LoginActivity.user.getToken(), HomeActivity.getSelfResponse(getActivity()).getUserprofile().getGoal(), HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender());

        }
        Log.i("thenewgoal", "" + homeActivity.newGoal);
        // A final copy is kept so the anonymous callback can include the request in its error
        // message.
        final Call<GoalDetailObj> requestCall = call;
        call.enqueue(new Callback<GoalDetailObj>() {
            @Override
            public void onResponse(Call<GoalDetailObj> call, Response<GoalDetailObj> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("fasdfsadfadsfa", statusCode + "");
                // Only 200 counts as success; any other code, even 201 or 204, goes to the error
                // dialog.
                if (statusCode == 200) {
                    GoalDetailObj goalDetail = response.body();
                    setValues(goalDetail);
                } else {
                    Utilities.showErrorDialog(getActivity(), requestCall.toString() + "here is problem" + "\n" + "Error" + statusCode);
                }
            }

            @Override
            public void onFailure(Call<GoalDetailObj> call, Throwable t) {
                // Reached on transport or parsing failures, where no status code exists.
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                t.printStackTrace();
                progress.cancel();
            }
        });

    }
}
