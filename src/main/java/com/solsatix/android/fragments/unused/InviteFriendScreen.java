/*
 * Sends a friend invitation by email and lets the user put the invitation off. The view built in
 * onCreateView wires two buttons: one validates the typed address with isEmailValid and, only if
 * it passes, hands it to sendEmailToServer; the other asks for confirmation and then replaces the
 * screen with a workout or goal screen. sendEmailToServer runs one Retrofit request and, on a 200
 * reply, clears the invitation flag on the cached self response, asks HomeActivity to update its
 * info and saves that response locally.
 */
package com.solsatix.android.fragments.unused;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.dialogs.FriendEmailSuccessfullySendDialog;
import com.solsatix.android.fragments.general.GoalDetail;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.CommentChild;
import com.solsatix.android.models.jsonmodels.CommentParent;
import com.solsatix.android.models.jsonmodels.InspironItem;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFriendScreen extends Fragment {
    /**
     * Set in onCreateView by casting the host activity, so this fragment must be hosted by a
     * HomeActivity or the cast throws ClassCastException; it is used again for navigation and in
     * the success callback.
     */
    HomeActivity homeActivity;
    EditText etEmail;
    InspironItem inspironItem;

    private int type =0;

    private IndeterminateTransparentProgressDialog progress;
    private CommentParent commentParent;
    private ArrayList<CommentChild> commentsList;
    RecyclerView follow_list;
    private ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.invite_friend, container,false);
        homeActivity = (HomeActivity) getActivity();
        etEmail = view.findViewById(R.id.email);
        view.findViewById(R.id.btn_invite_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Clears an error left from an earlier attempt so that only the result of this check
            // is shown.
            etEmail.setError(null);
                String email = etEmail.getText().toString();
                if (isEmailValid(email)) {
                    sendEmailToServer(email);
                } else {
                    etEmail.setError(getString(R.string.email_format_wrong));
                }
            }
        });
        view.findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing changes unless the user confirms; onPositiveClick picks the next screen
                // from the static HomeActivity.isFromWorktout flag.
                Utilities.showWarningSuccessDialog(getActivity(), getString(R.string.later_description), new Utilities.DialogClick() {
                    @Override
                    public void onPositiveClick() {
                        if(HomeActivity.isFromWorktout){
                            homeActivity.loadDefaultFragment(GoalDetail.getInstance(true));

                        }else{
                            homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(1));

                        }

                    }
                },getString(R.string.ok_label),getString(R.string.cancel_label));
            }
        });
        return view;
    }

    private void sendEmailToServer(String email){
        // With no network the method returns without a dialog, a request or any change to state.
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        // The progress dialog is kept in a field so that both Retrofit callbacks can close it.
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The token comes from the static LoginActivity.user, which must already be set when the
        // button is pressed.
        Call<ResponseBody> callDownloadImage = apiInterface.sendFriendEmail("Bearer "+ LoginActivity.user.getToken(),email);
        callDownloadImage.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is cancelled before the attachment check, so it closes even when the
                // fragment has left its activity by the time the reply arrives.
                progress.cancel();
                if (getActivity() == null) {
                    return;
                }
                int code = response.code();
                Log.i("alert", "" + response.code());
                if (code == 200) {

                   new FriendEmailSuccessfullySendDialog(getActivity()).show();
                   // The flag is cleared on the cached self response before it is saved, so the
                   // stored copy already holds invitation = false.
                   HomeActivity.getSelfResponse(getActivity()).getSubscriptions().setInvitation(false);
                    homeActivity.updateSelfInfo(false);
                    new LocalPreferences(getActivity()).saveSelfResponce(HomeActivity.getSelfResponse(getActivity()));
                }  else {
                    try {
                        // Any non-200 code goes here; the error body is read once and passed to
                        // the shared error handler, and a read failure is only logged.
                        String errorResponse = response.errorBody().string();
                        Log.i("lifesaf",errorResponse);
                        Utilities.handleErrorResponse(getActivity(), code, errorResponse, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Shows the failure message only while the fragment is attached; the dialog is
                // cancelled in either case.
                if (getActivity() != null) Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }
        });
    }

    public static boolean isEmailValid(String email) {
        return (email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+") && email.length() > 0);
    }
}
