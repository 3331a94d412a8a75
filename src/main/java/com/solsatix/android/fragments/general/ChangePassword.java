/*
 * Lets a signed-in user change their password. The click handler checks the three fields, then
 * changePassword sends the old and new password with the saved token and reports the server's
 * answer. The progress dialog opened before the request is closed in both callbacks, and on
 * success all three fields are cleared.
 */
package com.solsatix.android.fragments.general;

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

/**
 * Class for change password screen
 */
public class ChangePassword extends TitleFragment {

    HomeActivity homeActivity;
    EditText pass, repass, newpass;
    private IndeterminateTransparentProgressDialog progress;

    @Override
    public void setContentView(View view) {
        pass = view.findViewById(R.id.pass);
        repass = view.findViewById(R.id.repass);
        newpass = view.findViewById(R.id.newpass);

        // Checks run in order and stop at the first failure, so only one field shows an error at a
        // time: an empty current password, then an empty new password, then a repeat that differs
        // from the new one. The repeat field is never checked for emptiness on its own; an empty
        // repeat with a non-empty new password fails the equality test instead.
        view.findViewById(R.id.email_sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passw = pass.getText().toString();
                String refpass = repass.getText().toString();
                String newpas = newpass.getText().toString();
                // Check for a valid passwords
                if (passw.isEmpty()) {
                    pass.setError(getString(R.string.error_field_required));
                } else if (newpas.isEmpty()) {
                    newpass.setError(getString(R.string.error_field_required));
                } else if (!newpas.equals(refpass)) {
                    repass.setError(getString(R.string.password_not_match));

                } else {
                    changePassword(passw, newpas);
                }
            }
        });
        homeActivity = (HomeActivity) getActivity();
    }

    @Override
    public String getTitle() {
        return getString(R.string.change_password);
    }

    /**
     * Returns without a dialog or request when the network check fails. The Authorization value is
     * "Bearer " followed by the token of the logged-in user.
     */
    public void changePassword(String old, String pass) {
        if (!Utilities.isNetworkAvailable(getActivity()))
            return;
        Log.i("alert", "forgetPassword");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.changePassword("Bearer " + LoginActivity.user.getToken(), old, pass);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();

                Log.i("alert", "" + response.code());
                if (statusCode == 200)

                {
                    try {
                        // The body is parsed before the fields are cleared, so a body that is not
                        // JSON leaves the typed passwords in place and only logs the exception.
                        // The field is qualified with ChangePassword.this because the method
                        // parameter pass hides it.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        ChangePassword.this.pass.setText("");
                        repass.setText("");
                        newpass.setText("");


                        Log.i("feafsefas", jsonObject.toString());
                        Utilities.showSuccessDialog(getActivity(), jsonObject.getString("message"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else

                {
                    try {
                        // Any status other than 200 passes the status and raw error body to the
                        // shared error handler; a failure reading the body is only logged.
                        Utilities.handleErrorResponse(getActivity(), statusCode, response.errorBody().string(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The toast is skipped when the fragment has no activity, but the dialog is
                // cancelled either way.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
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
