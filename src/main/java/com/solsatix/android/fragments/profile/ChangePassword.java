/*
 * Lets a signed-in user change their password. A button click checks the three text fields and
 * then calls changePassword, which sends the current and new password with the user's bearer token
 * as an asynchronous Retrofit call. A progress dialog is shown before the call is queued, and both
 * callbacks close it. A 200 reply clears the fields and shows the server's "message" text; any
 * other status goes to Utilities.handleErrorResponse, and a transport failure shows a toast.
 */
package com.solsatix.android.fragments.profile;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragment;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends TitleFragment {

    HomeActivity homeActivity;
    EditText pass;
    EditText repass, newpass;

    @Override
    public void setContentView(View parentView) {
        pass = parentView.findViewById(R.id.pass);
        repass = parentView.findViewById(R.id.repass);
        newpass = parentView.findViewById(R.id.newpass);

        parentView.findViewById(R.id.email_sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current and new passwords must be non-empty, and new and confirm must match.
                String currenPass = pass.getText().toString();
                String confirmPass = repass.getText().toString();
                String newPass = newpass.getText().toString();
                if (currenPass.isEmpty()) {
                    pass.setError(getString(R.string.error_field_required));
                    return;
                } else if (newPass.isEmpty()) {
                    newpass.setError(getString(R.string.error_field_required));
                    return;
                } else if (!newPass.equals(confirmPass)) {
                    repass.setError(getString(R.string.password_not_match));
                    return;
                } else {
                    changePassword(currenPass, newPass);
                }
            }
        });
        // The cast needs the host activity to be a HomeActivity; any other host throws
        // ClassCastException here, after the click listener is already attached.
        homeActivity = (HomeActivity) getActivity();
    }


    @Override
    public String getTitle() {
        return getString(R.string.change_password);
    }


    /**
     * Shared between changePassword and its callbacks; each call replaces it with a newly shown
     * dialog.
     */
    private IndeterminateTransparentProgressDialog progress;

    public void changePassword(String currentPassword, final String newPassword) {

        // Returns before any dialog is shown, so with no network nothing is sent and the screen
        // stays as it is.
        if (!Utilities.isNetworkAvailable(getActivity())) return;
        Log.i("alert", "forgetPassword");

        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // LoginActivity.user is read statically and must already hold a logged-in user, or this
        // line throws before the call is queued.
        Call<ResponseBody> call = apiService.changePassword("Bearer " + LoginActivity.user.getToken(), currentPassword, newPassword);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("alert", "" + response.code());
                // Only exactly 200 counts as success; a 201 or 204 goes to the error handler.
                if (statusCode == 200) {
                    try {
                        // The body is parsed before the fields are cleared. A non-JSON body leaves
                        // the fields filled; a reply without "message" clears them but shows no
                        // dialog.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        pass.setText("");
                        repass.setText("");
                        newpass.setText("");
                        Log.i("feafsefas", jsonObject.toString());
                        Utilities.showSuccessDialog(getActivity(), jsonObject.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {

                    try {
                        Utilities.handleErrorResponse(getActivity(), statusCode, response.errorBody().string(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The toast is skipped once the fragment has left its activity, but the dialog is
                // still cancelled.
                if (getActivity() != null) Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                progress.cancel();
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.change_password;
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }
}
