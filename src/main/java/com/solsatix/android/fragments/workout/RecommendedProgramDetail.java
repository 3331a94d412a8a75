/*
 * Fetches the user's recommended program, either workout or nutrition depending on the workout
 * argument, and shows its title and image. getInstance stores that flag in the arguments, and
 * onCreateView reads it, wires the start and later buttons, then starts the request. The response
 * callback fills the views and sets recommendedProgramID, which both buttons check first, so taps
 * before a usable response are ignored. Start opens the workout or nutrition plan detail for that
 * id. Later returns to the WorkoutPrograms tab for the same kind.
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
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendedProgramDetail extends Fragment {
    public RecommendedProgramDetail() {
        // Required empty public constructor
    }


    TextView textFirst;
    TextView tvMusclesNames, tayNo;
    TextView textSecond;
    ImageView background;
    private IndeterminateTransparentProgressDialog progress;
    private int type = 0;

    TextView textThird;
    TextView recommendedTxt;
    ImageView recommendedIcon;

    public static int selectedTime;

    boolean isWorkoutSimulator = false;
    /**
     * -1 means no 200 response has arrived yet; 0 means one arrived but the id was not parsed.
     */
    int recommendedProgramID = -1;
    boolean isWorkout;

    public static RecommendedProgramDetail getInstance(boolean isWorkout) {
        RecommendedProgramDetail recommendedProgramDetail = new RecommendedProgramDetail();
        Bundle bundle = new Bundle();
        bundle.putBoolean("workout", isWorkout);
        recommendedProgramDetail.setArguments(bundle);
        return recommendedProgramDetail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recomended_program_full, container, false);
        // With no arguments at all isWorkout keeps its default false, while arguments lacking the
        // key give true.
        if (getArguments() != null)
            isWorkout = getArguments().getBoolean("workout", true);
        HomeActivity homeActivity = (HomeActivity) getActivity();
        recommendedTxt = view.findViewById(R.id.recommended_txt);
        recommendedIcon = view.findViewById(R.id.recommended_icon);

        view.findViewById(R.id.reccommended_start).setOnClickListener(v -> {
            // recommendedProgramID stays -1 until a 200 response arrives, and 0 when "id" cannot be
            // parsed, so taps then do nothing.
            if (recommendedProgramID > 0) {
                if (isWorkout) {
                    homeActivity.loadFragment(WorkoutProgramInfos.getInstance(recommendedProgramID + "", false, true, true));

                } else {
                    homeActivity.loadFragment(RecipePlanDetailV3.getInstance(recommendedProgramID + "", true));
                }
            }
        });
        view.findViewById(R.id.later).setOnClickListener(v -> {
            // Later works after any 200 response, even one whose id failed to parse, unlike start,
            // which needs a positive id. Workout goes to tab 0 and nutrition to tab 1.
            if (recommendedProgramID != -1) {
                if (isWorkout)
                    homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
                else
                    homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(1));
            }
        });


        getReccomendedDetail();


        return view;
    }


    private void getReccomendedDetail() {

        // Without a network the request is not sent and no dialog is shown, so
        // recommendedProgramID stays -1 and neither button reacts.
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        // The dialog is shown before enqueueing and is closed by either callback once a result
        // arrives.
        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface webService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> getRecommendedProgramDetail;
        if (isWorkout)
            getRecommendedProgramDetail = webService.getRecommendedProgramDetail("Bearer " + LoginActivity.user.getToken());
        else
            getRecommendedProgramDetail = webService.getRecommendedProgramDetailNutrition("Bearer " + LoginActivity.user.getToken());

        getRecommendedProgramDetail.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A detached fragment has no activity, so the callback stops before touching any
                // views.
                if (getActivity() == null) {
                    return;
                }
                progress.cancel();
                int statusCode = response.code();
                Log.i("alert", response.code() + "");
                // Any other status leaves the views empty and the id at -1.
                if (statusCode == 200) {
                    try {
                        // Set before parsing, so the later button works even if a later step
                        // throws. If "id" cannot be parsed, the value stays 0.
                        recommendedProgramID = 0;
                        JsonObject jsonObject = response.body();
                        Log.i("jsonObject", response.body().toString());
                        recommendedTxt.setText(jsonObject.get("title").getAsString());
                        if (isWorkout)
                            Utilities.loadExerciseImageBig(getActivity(), String.valueOf(jsonObject.get("image")), recommendedIcon);
                        else
                            Utilities.loadNutritionImageBig(getActivity(), String.valueOf(jsonObject.get("image")), recommendedIcon);
                        // A numeric JSON id such as 42 becomes the text 42 and parses to 42.
                        recommendedProgramID = Integer.parseInt(jsonObject.get("id").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
                // On failure the error dialog shows the throwable's message, and the id stays -1
                // so both buttons stay inactive.
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }
        });
    }
}
