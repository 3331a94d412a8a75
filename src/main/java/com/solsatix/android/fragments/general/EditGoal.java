/*
 * Goal-selection screen. Each of three option views carries its goal value as a tag, and a tap
 * sends that value with the user's id to the server. On a 200 reply the cached profile takes the
 * new goal, and the screen closes in one of three ways chosen by its arguments; backBehaviour
 * makes the same choice for the back action. isOlder40 is a standalone static helper that reads
 * the birth year from the cached profile.
 */
package com.solsatix.android.fragments.general;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class for goal screen.
 */
public class EditGoal extends TitleFragmentMore implements View.OnClickListener {
    private IndeterminateTransparentProgressDialog progress;

    /**
     * Stays true when the fragment has no arguments; with arguments it takes iswork, or false if
     * that key is missing.
     */
    private boolean isWorkout = true;
    TextView getLeanTitle;

    /**
     * Builds the large-view case: isbig true sends both a save and the back action to
     * newsFeedActivity.removeBigView(), and iswork false sets isWorkout to false.
     */
    public static EditGoal getInstances() {
        Bundle args = new Bundle();
        args.putBoolean("back", true);
        args.putBoolean("isbig", true);
        args.putBoolean("iswork", false);

        EditGoal fragment = new EditGoal();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setContentView(View view) {
        if (getArguments() != null)
            isWorkout = getArguments().getBoolean("iswork", false);

        try {
            if (getArguments() != null)
            Log.i("fesafeaf", "" + getArguments().getInt("gogo", -1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.one).setOnClickListener(this);
        view.findViewById(R.id.two).setOnClickListener(this);
        view.findViewById(R.id.three).setOnClickListener(this);
        view.findViewById(R.id.bg_screen).setVisibility(View.VISIBLE);
    }

    @Override
    public String getTitle() {
        return getString(R.string.whats_your_goal);
    }

    @Override
    public void onClick(View view) {
        Log.i("fsafsasefa", "fsfasefase");
        // The tag must be a String holding an integer; any other tag makes the cast or
        // Integer.parseInt throw in this handler.
        int id = view.getId();

        HomeActivity activity = (HomeActivity) getActivity();
        // The goal value is stored in the clicked view's tag
        getSelectedInterests(Integer.parseInt((String) view.getTag()));
    }

    // Saves the selected goal on the server
    public void getSelectedInterests(final int goal) {
        // Returns without a request when the network check fails. The user id comes from the
        // cached self response, and both id and goal are sent as decimal strings, e.g. goal 2 is
        // sent as "2".
        if (!Utilities.isNetworkAvailable(getActivity()))
            return;

        Log.i("feafesafesae", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.setGoal("Bearer " + LoginActivity.user.getToken(),
                HomeActivity.getSelfResponse(getActivity()).getId() + "", goal + "");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("gsdgdsrgdgs", "" + response.code());
                if (statusCode == 200) {
                    doAfterSavingGoal(goal);
                } else {
                    try {
                        String errorMessage = response.errorBody().string();
                        Log.i("lifesaf", errorMessage);
                        // Any status other than 200 passes the status and error body to the shared
                        // handler, and the cached goal stays unchanged.
                        Utilities.handleErrorResponse(getActivity(), statusCode, errorMessage, null);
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

    /**
     * Updates the cached profile first and ignores any exception, so the screen still closes.
     * Then, with no arguments it shows a success dialog and stays open; with isbig true it removes
     * the big view; otherwise it acts as a back press.
     */
    private void doAfterSavingGoal(int goal) {
        try {
            HomeActivity.getSelfResponse(getActivity()).getUserprofile().setGoal(goal);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getArguments() == null)
            Utilities.showSuccessDialog(getActivity(), getString(R.string.goal_changed));
        else if (getArguments().getBoolean("isbig", false))
            newsFeedActivity.removeBigView();
        else
            getActivity().onBackPressed();
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }

    /**
     * Takes the text before the first dash of the stored birth date as the year and returns true
     * when the current year minus it exceeds 36. A difference of 37 gives true and 36 gives false,
     * and month and day are not compared. A missing profile or an unparsable date returns false.
     */
    public static boolean isOlder40(Activity activity) {
        try {
            String dob = HomeActivity.getSelfResponse(activity).getUserdetail().getDob();
            String[] splitDate = dob.split("-");
            int userBirthYear = Integer.parseInt(splitDate[0]);

            Calendar calanderInstance = Calendar.getInstance();
            int yearInInt = calanderInstance.get(Calendar.YEAR);

            return yearInInt - userBirthYear > 36;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Same routing as doAfterSavingGoal without the dialog: only an isbig argument set to true
     * removes the big view, and every other case uses the parent's back action.
     */
    @Override
    public void backBehaviour() {
        if (getArguments() == null)
            super.backBehaviour();
        else if (getArguments().getBoolean("isbig", false))
            newsFeedActivity.removeBigView();
        else
            super.backBehaviour();
    }

    @Override
    public int getScreenIcon() {
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goal_screen_v3;
    }
}
