/*
 * Shows the confidential-information consent screen and, once its checkbox is ticked and Validate
 * is pressed, sends the consent to the server. A 200 reply runs doAfterCompletion.
 * doIfNotOptionSelected saves without looking at the checkbox. Both are public hooks that a
 * subclass can override to change what happens around the save. The progress dialog opened before
 * the request is cancelled in both callbacks.
 */
package com.solsatix.android.fragments.general;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.solsatix.android.CongratulateScreen;
import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.unused.AddShortInfo;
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

public class ConfidentialSettings extends Fragment implements PaymentMethodNonceCreatedListener,
        CompoundButton.OnCheckedChangeListener {
    private int type = 0;
    private ArrayList<CommentChild> commentsList;
    private CommentParent commentParent;
    RecyclerView follow_list;
    InspironItem inspironItem;
    String mAuthorization;
    private ViewPager pager;
    private IndeterminateTransparentProgressDialog progress;
    private CheckBox checkBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confidential_screen_new, container, false);
        // Setting a listener makes the root view clickable, so taps on empty background stop here
        // instead of reaching views beneath this fragment.
        view.findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consumes clicks on the background
            }
        });
        view.findViewById(R.id.tos).setOnClickListener(v -> {
            AddShortInfo.getTermsAndConditions(getActivity());
        });

        checkBox = view.findViewById(R.id.check_confidential_info);
        // Pressing Validate with the box unticked does nothing and shows no message.
        view.findViewById(R.id.validate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()) {
                    saveConfidentialInfo();
                }

            }
        });
        return view;
    }

    private void saveConfidentialInfo() {
        if (!Utilities.isNetworkAvailable(getActivity()))
            return;
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // All five consent flags are always sent as true; the request depends only on the user's
        // token.
        Call<ResponseBody> call = apiService.setConfidentialInformation("Bearer " + LoginActivity.user.getToken(),
                true,
                true,
                true,
                true, true);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("faesfaef", "" + response.code());
                // Exceptions thrown by doAfterCompletion, including from a subclass override, are
                // caught and only logged, so a failing navigation leaves this screen showing.
                if (statusCode == 200) {

                    try {

                        doAfterCompletion();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        String errorMessage = response.errorBody().string();
                        Log.i("lifesaf", errorMessage);
                        // Any status other than 200 passes the status and error body to the shared
                        // handler; a failure reading the body is only logged.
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
     * Checkbox changes are ignored here; the box's state is read only when Validate is pressed.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }


    @Override
    public void onPaymentMethodNonceCreated(final PaymentMethodNonce paymentMethodNonce) {
    }

    public void doIfNotOptionSelected() {
        saveConfidentialInfo();
    }

    /**
     * Finishes the hosting activity, starts CongratulateScreen, then starts HomeActivity with
     * NEW_TASK and CLEAR_TASK, so the task is cleared before HomeActivity starts.
     */
    public void doAfterCompletion() {
        getActivity().finish();
        startActivity(new Intent(getActivity(), CongratulateScreen.class));
        Intent i = new Intent(getActivity(), HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
