/*
 * Presents four physical-condition options and records the tapped one as a code from 1 to 4 in the
 * parent workout pager's physical_state field, highlighting only that option. The Next view asks
 * the parent pager to advance only once physical_state is nonzero, so a choice must be made before
 * Next has any effect. The parent pager reference is taken from getParentFragment at the end of
 * onCreateView, and both click handlers depend on it being that pager type. A separate method
 * posts a JSON answer body with the logged-in user's token and shows a progress dialog until the
 * call ends.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YourPhysicalState extends Fragment implements View.OnClickListener {
    private View view;
    private IndeterminateTransparentProgressDialog progress;
    HomeActivity homeActivity;
    GetWorkoutProgramePagerHome getWorkoutProgramePagerHome;
    /**
     * The four codes that onClick writes into the parent pager's physical_state, one for each
     * option view from op1 to op4.
     */
    public static final int VERY_ATHLETIC = 1;
    public static final int MEDIUM_ATHLETIC = 2;
    public static final int NOT_VERY_ATHLETIC = 3;
    public static final int NOT_AT_ALL = 4;
    public NextPagerInterface nextPagerInterface;
    boolean isSelectionDone = false;
    ImageView icon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.physical_state_2, container, false);
        icon = view.findViewById(R.id.question_icon);
        homeActivity = (HomeActivity) getActivity();
        view.findViewById(R.id.op1).setOnClickListener(this);
        view.findViewById(R.id.op2).setOnClickListener(this);
        view.findViewById(R.id.op3).setOnClickListener(this);
        view.findViewById(R.id.op4).setOnClickListener(this);

        // The icon is swapped only when the stored gender value equals 2; any other value keeps
        // the layout's default image.
        int gender = HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender();
        if (gender == 2)
            icon.setImageResource(R.drawable.physical_women);
        view.findViewById(R.id.next).setOnClickListener(view -> {
            // onClick never writes zero, so zero means no option has been picked yet and the tap
            // only logs; any code from 1 to 4 moves the pager on.
            if (getWorkoutProgramePagerHome.physical_state == 0) {
                Log.i("flseiaflase", getWorkoutProgramePagerHome.physical_state + "");
            } else {
                Log.i("flseiaflase", getWorkoutProgramePagerHome.physical_state + "");
                getWorkoutProgramePagerHome.setNext();
            }
        });
        // This is assigned after the Next listener is set, which works because the lambda reads
        // the field only when tapped, after onCreateView has returned.
        getWorkoutProgramePagerHome = (GetWorkoutProgramePagerHome) getParentFragment();

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing every option before selecting v keeps at most one option highlighted; the Next
        // view is cleared in the same sweep.
        isSelectionDone = true;
        disableAllRestButtons();
        v.setSelected(true);
        // Only op1 to op4 are registered with this listener, so each tap maps to exactly one code;
        // tapping op3, for example, stores 3.
        switch (id) {
            case R.id.op1:
                getWorkoutProgramePagerHome.physical_state = VERY_ATHLETIC;
                break;
            case R.id.op2:
                getWorkoutProgramePagerHome.physical_state = MEDIUM_ATHLETIC;
                break;
            case R.id.op3:
                getWorkoutProgramePagerHome.physical_state = NOT_VERY_ATHLETIC;
                break;

            case R.id.op4:
                getWorkoutProgramePagerHome.physical_state = NOT_AT_ALL;
                break;
        }
    }

    private void disableAllRestButtons() {
        view.findViewById(R.id.op1).setSelected(false);
        view.findViewById(R.id.op2).setSelected(false);
        view.findViewById(R.id.op3).setSelected(false);
        view.findViewById(R.id.op4).setSelected(false);
        view.findViewById(R.id.next).setSelected(false);
    }

    private void loadNutritionQuestions(JsonObject res) {
        // With no network the method returns before the dialog is created, so there is nothing to
        // cancel.
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");

        // The dialog is cancelled in both callbacks, so it closes whether the call succeeds or
        // fails.
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.postExerciseAnswers("Bearer " + LoginActivity.user.getToken(), res);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progress.cancel();
                int code = response.code();
                Log.i("alert", response.code() + "");

                // A 200 response ends quietly; any other code has its error body read and passed
                // to Utilities.handleErrorResponse together with the status code.
                if (code != 200) {
                    try {
                        String error = response.errorBody().string();

                        Log.i("lifesaf", error + "");
                        Utilities.handleErrorResponse(getActivity(), code, error, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();

            }
        });
    }
}
