/*
 * Fetches the recommended workout or nutrition program, shows its title and image, and lets the
 * user start it or go to the program list. The static isWorkout flag picks the endpoint, image
 * loader and destinations. recommendedProgramID gates the two buttons: it is -1 before a 200
 * response, 0 while that response is being read, and the server's ID once title and image are set.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.nutrition.RecipePlanDetailV3;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartRecommendedOrLater extends Fragment{
    private int type = 0;
    TextView secondaryText, primaryText, tertiaryText;
    public static int selectedTime;
    TextView tvMusclesNames, tayNo;
    ImageView background;
    private IndeterminateTransparentProgressDialog progress;

    TextView recommendedTxt;
    ImageView recommendedIcon;
    boolean isWorkoutSimulator = false;

    /**
     * The flag goes into both the arguments and the static field; onCreateView restores it from
     * the arguments, so a recreated fragment gets its own value back even if another instance
     * overwrote the shared static.
     */
    public static StartRecommendedOrLater getInstance(boolean isWorkoutX) {
        StartRecommendedOrLater fragment = new StartRecommendedOrLater();
        Bundle args = new Bundle();
        args.putBoolean("workout",isWorkoutX);
        isWorkout = isWorkoutX;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View v;

        v = inflater.inflate(R.layout.recomended_program_full, container, false);

        // Must precede getReccomendedDetail, which picks its endpoint from isWorkout.
        if (getArguments() != null){
            isWorkout = getArguments().getBoolean("workout", false);
        }

        // The request only completes through an asynchronous callback, so the views assigned just
        // below are in place by the time it updates them.
        getReccomendedDetail();

        HomeActivity mainActivity = (HomeActivity) getActivity();

        recommendedTxt = v.findViewById(R.id.recommended_txt);
        recommendedIcon = v.findViewById(R.id.recommended_icon);


        v.findViewById(R.id.reccommended_start).setOnClickListener(view -> {
            // Stays -1 until a 200 response, and 0 when that response cannot be read, so clicks
            // then are ignored.
            if(recommendedProgramID <= 0)return;
            if (isWorkout) {
                // The ID is passed as a string; the nutrition branch opens the recipe plan detail
                // instead.
                mainActivity.loadFragment(WorkoutProgramInfos.getInstance("" + recommendedProgramID, false, true, true));
            }else {
                mainActivity.loadFragment(RecipePlanDetailV3.getInstance("" + recommendedProgramID, true));
            }
        });

        // Unlike start, this only waits for a 200 response. Offline, no request is made and the ID
        // stays -1, so both buttons stay inert.
        v.findViewById(R.id.later).setOnClickListener(view -> {
            if(recommendedProgramID == -1)return;
            if (isWorkout) {
                // The list tab index is 0 for workout and 1 for nutrition.
                mainActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
            }else {
                mainActivity.loadDefaultFragment(WorkoutPrograms.getInstance(1));
            }
        });
        return v;
    }
    /**
     * Static, so every instance shares it; the arguments copy is what keeps each instance's own
     * value.
     */
    static boolean isWorkout;
    int recommendedProgramID = -1;

    /**
     * Without a network the method returns before showing the progress dialog; otherwise the
     * dialog is shown and both callbacks cancel it.
     */
    private void getReccomendedDetail() {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call;
        if (isWorkout){
            // The token comes from the logged-in user and is sent as a Bearer authorization value.
            call = apiService.getRecommendedProgramDetail("Bearer " + LoginActivity.user.getToken());
        }else {
            call = apiService.getRecommendedProgramDetailNutrition("Bearer " + LoginActivity.user.getToken());
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A detached fragment has no activity for image loading or dialogs, so the
                // response is dropped.
                if (getActivity() == null){
                    return;
                }
                progress.cancel();
                int statusCode = response.code();
                Log.i("alert", statusCode+"");
                // Any other status leaves the ID at -1 and updates nothing.
                if (statusCode == 200) {
                    try {
                        JsonObject jsonObject = response.body();
                        Log.i("jsonObject", response.body().toString());
                        // If parsing or a view update below throws, the ID stays 0: start does
                        // nothing and later still works.
                        recommendedProgramID = 0;
                        RecommendedProgramModel recommendedProgramModel = new Gson().fromJson(jsonObject, RecommendedProgramModel.class);

                        String d = recommendedProgramModel.title;
                        recommendedTxt.setText(d);
                        if (isWorkout) {
                            Utilities.loadExerciseImageBig(getActivity(), recommendedProgramModel.image, recommendedIcon);
                        }else {
                            Utilities.loadNutritionImageBig(getActivity(), recommendedProgramModel.image, recommendedIcon);
                        }

                        // A JSON object without id leaves this at 0, which start treats as not
                        // ready.
                        recommendedProgramID = recommendedProgramModel.id;


                    } catch (Exception e) {
                        Log.i("alert", "error recommendedProgramID");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }
        });
    }

    /**
     * Gson fills these fields by name from the response's top-level object.
     */
    static class RecommendedProgramModel {
        public int id;
        public String title;

        public  String image;
    }
}
