/*
 * Public data is fetched first; a 200 fills the static fields and then tries the saved login,
 * while any failure reveals the form. Both the token refresh and the form's login end in openHome,
 * which stores the user in the static field and in LocalPreferences and replaces the task with
 * HomeActivity. The static getters let other screens read the user and urls, restoring them from
 * LocalPreferences when the static is empty. Server errors go through showServerMessage, which
 * treats 401 apart from other codes.
 */
package com.solsatix.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.solsatix.android.models.LanguageModel;
import com.solsatix.android.models.jsonmodels.LoginResponce;
import com.solsatix.android.models.jsonmodels.ScreenBackgroud;
import com.solsatix.android.models.jsonmodels.SplashParent;
import com.solsatix.android.models.jsonmodels.Urls;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import org.json.JSONObject;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. Loads the app's public data (urls, languages, backgrounds), then goes on to
 * HomeActivity with the saved login once its token is refreshed, or shows the login form with
 * forgotten password and sign-up. Holds the signed-in user for the whole app.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * The signed-in user; its token is the Bearer of every call.
     */
    public static LoginResponce user;
    /**
     * Set only by a successful getHelperUrls, with no LocalPreferences fallback, so it stays null
     * if that call fails or the process started on another screen.
     */
    public static ScreenBackgroud screenBg;
    public static List<LanguageModel> langList;
    /**
     * E-mail of the Google account, set by the Google sign-in.
     */
    public static String email;
    /**
     * Filled from the splash response and saved; getPublicUrls(Context) restores it from
     * LocalPreferences.
     */
    private static Urls urls;
    /**
     * Assigned in onCreate; until then generateLoginEvent logs nothing.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    private EditText etUsername, etPassword;
    private IndeterminateTransparentProgressDialog progress;

    /**
     * The signed-in user, read back from the saved login when the process started elsewhere.
     */
    public static LoginResponce getInstance(Context context) {
        // LocalPreferences is read only while the static is empty; the result is still null when
        // no login was saved.
        if (user == null) {
            user = new LocalPreferences(context).getLoginResponse();
        }
        return user;
    }

    public static Urls getPublicUrls(Context context) {
        if (urls == null) {
            urls = new LocalPreferences(context).getHelperUrls();
        }
        return urls;
    }

    /**
     * Returns only what is in memory, so it is null before getHelperUrls succeeds in this process.
     */
    public static Urls getPublicUrls() {
        return urls;
    }

    public static void generateLoginEvent(LoginResponce response) {
        if (firebaseAnalytics == null) return;
        Bundle params = new Bundle();
        // The username is logged under the "item_name" parameter.
        params.putString("item_name", response.getUser().getUsername());
        firebaseAnalytics.logEvent("login", params);
    }

    /**
     * openHome passes the static email, which this class never assigns, so email can be null.
     */
    public static void sendTags(String username, String email) {
        OneSignal.sendTag("username", username);
        OneSignal.sendTag("email", email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Kept in a static field so the static generateLoginEvent can log from other screens.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.txt_forgot_password).setOnClickListener(v -> showForgetPasswordDialog());
        findViewById(R.id.txt_signup).setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)));
        // showLoginForm is what hides the loading text and reveals the form, so the form appears
        // only once this call chain ends without opening home.
        getHelperUrls();
    }

    /**
     * The public data is asked before login, with the app's Basic credentials.
     */
    private void getHelperUrls() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // No user token exists yet, so the app's Basic credentials from Utilities authorize this
        // call.
        Call<SplashParent> call = apiService.getHelperUrls("Basic " + Utilities.getEncodedBase64Password());
        call.enqueue(new Callback<SplashParent>() {
            @Override
            public void onResponse(Call<SplashParent> call, Response<SplashParent> response) {
                // Only exactly 200 counts as success; any other code, 2xx included, takes the
                // error path.
                if (response.code() == 200) {
                    SplashParent splash = response.body();
                    urls = splash.getUrls();
                    new LocalPreferences(LoginActivity.this).saveHelperUrls(urls);
                    langList = splash.getLanguages();
                    screenBg = splash.getScreen_backgrounds();
                    // The saved login is tried only after public data arrived, so on this path
                    // HomeActivity opens with urls, langList and screenBg set.
                    loginWithSavedUser();
                } else {
                    showServerMessage(response.code(), response.errorBody());
                    showLoginForm();
                }
            }

            @Override
            public void onFailure(Call<SplashParent> call, Throwable t) {
                // A network failure shows the form without trying the saved login and without
                // forgetting it.
                Utilities.showErrorDialog(LoginActivity.this, t.getMessage());
                showLoginForm();
            }
        });
    }

    /**
     * A saved login gets a fresh token and goes on without asking; a refused one is forgotten.
     */
    private void loginWithSavedUser() {
        LoginResponce saved = new LocalPreferences(this).getLoginResponse();
        // No saved login means the form is shown straight away with no call.
        if (saved == null) {
            showLoginForm();
            return;
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The old token authorizes its own refresh; the reply is the new login, which openHome
        // saves over the old one.
        Call<LoginResponce> call = apiService.refreshToken("Bearer " + saved.getToken());
        call.enqueue(new Callback<LoginResponce>() {
            @Override
            public void onResponse(Call<LoginResponce> call, Response<LoginResponce> response) {
                if (response.code() == 200) {
                    openHome(response.body());
                } else {
                    // Only 401 and 403 erase the saved login; other codes, such as 500, keep it so
                    // the next launch tries the refresh again.
                    if (response.code() == 401 || response.code() == 403) {
                        new LocalPreferences(LoginActivity.this).saveLoginResponse(null);
                    }
                    showServerMessage(response.code(), response.errorBody());
                    showLoginForm();
                }
            }

            @Override
            public void onFailure(Call<LoginResponce> call, Throwable t) {
                // The saved login is kept, so the next launch retries the refresh.
                Utilities.showErrorDialog(LoginActivity.this, t.getMessage());
                showLoginForm();
            }
        });
    }

    private void showLoginForm() {
        findViewById(R.id.txt_loading).setVisibility(View.GONE);
        findViewById(R.id.login_form).setVisibility(View.VISIBLE);
    }

    private void login() {
        // The username is trimmed but the password is not, so leading or trailing spaces in a
        // password are sent as typed.
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Earlier errors are cleared first; the first empty field stops the check, so at most one
        // field is marked.
        etUsername.setError(null);
        etPassword.setError(null);
        if (username.isEmpty()) {
            etUsername.setError(getString(R.string.error_field_required));
            return;
        }
        if (password.isEmpty()) {
            etPassword.setError(getString(R.string.error_field_required));
            return;
        }
        // Without a network the method returns before any dialog or request.
        if (!Utilities.isNetworkAvailable(this)) return;
        // forgetPassword shares this field; each callback cancels whatever dialog the field holds
        // when it runs.
        progress = IndeterminateTransparentProgressDialog.show(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<LoginResponce> call = apiService.login(username, password);
        call.enqueue(new Callback<LoginResponce>() {
            @Override
            public void onResponse(Call<LoginResponce> call, Response<LoginResponce> response) {
                progress.cancel();
                if (response.code() == 200) {
                    openHome(response.body());
                } else {
                    // A refused login arrives here as 401 and is shown as the server's message
                    // rather than opening LoginBefore.
                    showServerMessage(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<LoginResponce> call, Throwable t) {
                progress.cancel();
                Utilities.showErrorDialog(LoginActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Saves the login and starts HomeActivity as the root of a new task.
     */
    private void openHome(LoginResponce login) {
        // The static user is set first so generateLoginEvent, sendTags and HomeActivity all read
        // the new login.
        user = login;
        new LocalPreferences(this).saveLoginResponse(user);
        generateLoginEvent(user);
        sendTags(user.getUser().getUsername(), email);
        Intent i = new Intent(this, HomeActivity.class);
        // CLEAR_TASK removes this screen and any sign-up screens, so Back from home closes the
        // app.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    private void showForgetPasswordDialog() {
        final EditText etEmail = new EditText(this);
        etEmail.setHint(R.string.start_email);
        etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.start_reset_password)
                .setMessage(R.string.start_reset_password_text)
                .setView(etEmail)
                .setPositiveButton(R.string.start_send, null)
                .setNegativeButton(R.string.cancel_label, null)
                .show();
        // Set after show() so that an empty field keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String mail = etEmail.getText().toString().trim();
            if (mail.isEmpty()) {
                etEmail.setError(getString(R.string.error_field_required));
                return;
            }
            // The input dialog closes before the request, leaving only the progress dialog on
            // screen.
            dialog.dismiss();
            forgetPassword(mail);
        });
    }

    private void forgetPassword(String mail) {
        if (!Utilities.isNetworkAvailable(this)) return;
        progress = IndeterminateTransparentProgressDialog.show(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Sent without an Authorization header, since nobody is signed in here.
        Call<ResponseBody> call = apiService.forgetPassword(mail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                if (response.code() == 200) {
                    // Default text, kept when the body is not JSON or has no "message" key.
                    String msg = getString(R.string.operation_completed_successfully);
                    try {
                        // The body stream is read once; a read or parse error is logged and the
                        // default message stays.
                        msg = new JSONObject(response.body().string()).optString("message", msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Utilities.showSuccessDialog(LoginActivity.this, msg);
                } else {
                    showServerMessage(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                Utilities.showErrorDialog(LoginActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Shows the server's message. A 401 here is a refused login, not a lost session, so it does
     * not go through handleErrorResponse's way to LoginBefore.
     */
    private void showServerMessage(int code, ResponseBody errorBody) {
        try {
            // The error body is consumed once here; a 401 body that is not JSON makes JSONObject
            // throw, and the catch shows the generic error text.
            String body = errorBody.string();
            if (code == 401) {
                Utilities.showErrorDialog(this, new JSONObject(body).optString("message", getString(R.string.error)));
            } else {
                // Every other code goes to the shared handler, with the login form passed as its
                // view.
                Utilities.handleErrorResponse(this, code, body, findViewById(R.id.login_form));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.showErrorDialog(this, getString(R.string.error));
        }
    }
}
