/*
 * Runs a sign-up screen that collects a username, email, password, birth date and gender and
 * checks them locally. It then posts them, together with profile details held by the hosting
 * MainActivity, as a multipart signup request. A 200 or 201 reply becomes the logged-in user: it
 * is saved to local preferences, logged as an analytics event and followed by the
 * ConfidentialSettings fragment. A second path starts Google Sign-In, receives the account in
 * onActivityResult and sends its ID token to the server, then routes to DobAndGenderActivity or
 * HomeActivity depending on the reply. Both date pickers write a day/month/year label into the
 * date field and a year-month-day string into serverDate, which is the value actually submitted.
 */
package com.solsatix.android.fragments.general;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.MainActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.unused.AddShortInfo;
import com.solsatix.android.models.jsonmodels.LoginResponce;
import com.solsatix.android.responses.GoogleAuthResponse;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the calendar picker's listener so onDateSet at the end fills the same fields as the
 * platform DatePickerDialog does.
 */
public class SignupForm extends Fragment implements CalendarDatePickerDialogFragment.OnDateSetListener {
    EditText name, email, password, date;
    private MainActivity mainActivity;
    /**
     * Toggled by the remember-me text. It is consulted only on the Google path, where true saves
     * the login to LocalPreferences; regular sign-up saves regardless.
     */
    boolean remember = false;
    /**
     * Gender code sent to the server: 1 for the first spinner item, 2 for any other. Starts at 1,
     * matching the first item.
     */
    int gender = 1;
    IndeterminateTransparentProgressDialog progress;
    TextView txt_remember_me;
    Button btn_sign_in_with_google;
    TextView txt_sign_in_with_google;
    Task<GoogleSignInAccount> googleSignInAccountTask;
    /**
     * City and country for the signup request. Only loginProcessWithRetrofit assigns it, filling
     * it with fixed defaults on the first submit when it is still null.
     */
    private String[] result;
    /**
     * Request code that onActivityResult matches to pick out the Google sign-in result.
     */
    int RC_SIGN_IN = 1231;
    /**
     * Sent as text with the signup request and read by getCityCountry; both start at 0.0.
     */
    private double latitude = 0.0, longitude = 0.0;
    private View parentVIEW;
    /**
     * True while the password is shown as readable text; flipped by the eye icon.
     */
    private boolean normalView = false;
    private Calendar myCalendar;
    /**
     * Birth date as year-month-day without zero padding, e.g. 5 March 1990 becomes 1990-3-5. Empty
     * until a picker sets it.
     */
    private String serverDate = "";

    public static boolean isEmailValid(String email) {
        String regExpn =
                "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)*\\.+[a-zA-Z]+";
        return email.matches(regExpn) && email.length() > 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Listeners that touch password or date can rely on declareViews having set those fields,
        // because no click can arrive before this method returns the view.
        View view = inflater.inflate(R.layout.sign_up_copy, container, false);
        parentVIEW = view;
        view.findViewById(R.id.textView141).setOnClickListener(v -> {
            AddShortInfo.getTermsAndConditions(getActivity());
        });
        view.findViewById(R.id.imageView40).setOnClickListener(v -> {
            // Only the password variation masks characters, so switching to the email-address
            // variation reveals the text and switching back hides it again.
            if (normalView) {
                password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                password.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
            }
            normalView = !normalView;
        });
        // Leaves sign-up for LoginActivity and finishes the host activity, so Back does not return
        // to this form.
        view.findViewById(R.id.txt_login_bottom).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        });
        // Throws ClassCastException under any other host. The cast is kept because the signup call
        // reads completeName, shortDescription and profileImagePath from it.
        mainActivity = (MainActivity) getActivity();
        declareViews(view);
        return view;
    }

    private void declareViews(View view) {
        name = view.findViewById(R.id.et_username);
        email = view.findViewById(R.id.et_email);
        password = view.findViewById(R.id.et_password);
        myCalendar = Calendar.getInstance();
        date = view.findViewById(R.id.et_age);
        // With no key listener the keyboard cannot edit the field, so its text comes only from a
        // picker. Both the focus and click listeners open the picker, so it appears whether a tap
        // gives focus or lands on an already focused field.
        date.setKeyListener(null);
        date.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    openDatePicker();
                }
            }
        });
        date.setOnClickListener(v -> openDatePicker());

        view.findViewById(R.id.txt_signin_with_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests email, profile and an ID token for the given web client ID; the ID
                // token is what processGoogleLogin later sends to the server.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestProfile()
                        .requestScopes(new Scope("profile"))
                        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                        .build();
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                // The result comes back through onActivityResult under RC_SIGN_IN.
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
        // Same flow as the text link above, bound to the button.
        view.findViewById(R.id.btn_signin_with_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestProfile()
                        .requestScopes(new Scope("profile"))
                        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                        .build();
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
        // The view with id txt_policy serves as the remember-me toggle; each click flips remember
        // and swaps between the checked and unchecked icons.
        txt_remember_me = view.findViewById(R.id.txt_policy);
        remember = false;
        txt_remember_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remember) {
                    remember = false;
                    txt_remember_me.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_radio_button_unchecked_white_24, 0, 0, 0);
                } else {
                    txt_remember_me.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_check_circle_white_24, 0, 0, 0);
                    remember = true;
                }
            }
        });
        Spinner spinner = view.findViewById(R.id.et_gender);
        // Order matters: position 0 maps to gender code 1 in the listener below.
        String[] genders = {getString(R.string.male), getString(R.string.female)};
        spinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item3, genders));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    gender = 1;
                } else {
                    gender = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The validation method itself starts the request once every check passes.
        view.findViewById(R.id.btn_signup).setOnClickListener(v -> {
            isFormValid();
        });
    }

    /**
     * Sends the Google ID token as a JSON object with a single token property. On HTTP 200 the
     * reply's login is stored in LoginActivity.user. A false status shows a toast. A true status
     * with info false opens DobAndGenderActivity, while info true opens HomeActivity after logging
     * the login event and tags.
     */
    public void processGoogleLogin(GoogleSignInAccount account) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", account.getIdToken());
        Call<GoogleAuthResponse> call = apiService.loginWithGoogle(jsonObject);
        call.enqueue(new Callback<GoogleAuthResponse>() {
            @Override
            public void onResponse(Call<GoogleAuthResponse> call, Response<GoogleAuthResponse> response) {
                GoogleAuthResponse responce = response.body();
                int statusCode = response.code();
                Log.i("alert", "" + response.code());
                if (statusCode == 200) {

                    LoginActivity.user = response.body().getLogin();
                    if (responce.getStatus()) {
                        if (!responce.getInfo()) {
                            startActivity(new Intent(getActivity(), DobAndGenderActivity.class));
                        } else {
                            LoginActivity.user = response.body().getLogin();
                            Intent i = new Intent(getActivity(), HomeActivity.class);
                            // NEW_TASK plus CLEAR_TASK empties the existing task, so Back from
                            // home does not lead back to sign-up.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            LoginActivity.generateLoginEvent(response.body().getLogin());
                            // LoginActivity.email is set in onActivityResult right after this call
                            // is enqueued, so it is already filled when the asynchronous reply
                            // arrives.
                            LoginActivity.sendTags(response.body().getLogin().getUser().getUsername(), LoginActivity.email);
                            // Only here does remember decide whether the login persists across
                            // launches.
                            if (remember) {
                                LocalPreferences localPreferences = new LocalPreferences(getActivity());
                                localPreferences.saveLoginResponse(LoginActivity.user);
                            }
                            startActivity(i);
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.google_account_status_failed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // Non-200 replies go to the shared error handler with the raw error body
                        // and the parent view used for display.
                        Utilities.handleErrorResponse(getActivity(), statusCode, response.errorBody().string(), parentVIEW.findViewById(R.id.parent));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GoogleAuthResponse> call, Throwable t) {
                // Guarded because the fragment may be detached by the time the network failure
                // arrives.
                if (getContext() != null) Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Throws ApiException when sign-in is cancelled or fails; that case is only
                // logged, and the form stays as it was.
                GoogleSignInAccount acct = googleSignInAccountTask.getResult(ApiException.class);
                processGoogleLogin(acct);
                LoginActivity.email = acct.getEmail();
                Log.e("TAG", "Token received");
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    private void openDatePicker() {
        // The picker's month is zero-based, hence the +1: picking 5 March 1990 shows 5/3/1990 and
        // stores 1990-3-5.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                SignupForm.this.date.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                serverDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                Log.i("serverdate", serverDate + "");
            }

        };
        // Opens on myCalendar's date, which is the current date from declareViews. A selection
        // never moves it, so every reopening starts at today.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.MyDialogTheme, date, myCalendar.get(Calendar.YEAR), myCalendar
                .get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker();
        dialog.show();
        // Setting the maximum after show still applies to the picker and blocks future birth
        // dates.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    /**
     * Checks fields in order and stops at the first failure with an error on that field. The
     * username must be non-empty and contain no @ or space, the email must pass isEmailValid, and
     * the date field must be non-empty. The password is neither trimmed nor checked, so any value,
     * including an empty one, is sent.
     */
    private void isFormValid() {

        String username = name.getText().toString().trim();
        String useremail = email.getText().toString().trim();
        String password1 = password.getText().toString();

        // Writes the trimmed email back so the field shows what will be sent. All errors are
        // cleared so only the current failure remains visible.
        email.setText(useremail);
        name.setError(null);
        email.setError(null);
        date.setError(null);
        password.setError(null);

        if (username.isEmpty()) {
            name.setError(getString(R.string.error_field_required));
            return;
        } else if (username.contains("@") || username.contains(" ")) {
            name.setError(getString(R.string.invalid_charecters));
            return;
        }
        if (!isEmailValid(useremail)) {
            email.setError(getString(R.string.email_format_wrong));
            return;
        }
        if (date.getText().toString().isEmpty()) {
            date.setError(getString(R.string.error_field_required));
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setLenient(false);
        try {
            myCalendar.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Sends serverDate rather than the displayed text; both pickers set the two together.
        loginProcessWithRetrofit(username, useremail, password1, serverDate, gender);
    }
    /**
     * Returns silently when no network is available. Otherwise it wraps city, country, the host's
     * complete name, short description, the form values, profile image path, gender code and
     * coordinates as text parts, in the order the signup endpoint takes them.
     */
    private void loginProcessWithRetrofit(String name, String email, String password, String birthDate, int genderStr) {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");

        // Shown before the call and cancelled in both callbacks, so it closes on success, error
        // reply and network failure alike.
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Fills the field only once, with fixed defaults; later submits reuse the same array.
        if (result == null) {
            result = new String[3];
            result[0] = "Paris";
            result[1] = "France";
        }
        Log.i("latinglong", result[0] + result[1] + latitude + longitude);
        Call<LoginResponce> call = apiService.signup(getPart(result[0]), getPart(result[1]), getPart(mainActivity.completeName), getPart(mainActivity.shortDescription),
                getPart(name), getPart(email), getPart(password), getPart(birthDate), getPart(genderStr + ""), getPart(mainActivity.profileImagePath), getPart(latitude + ""), getPart(longitude + ""));
        call.enqueue(new Callback<LoginResponce>() {
            @Override
            public void onResponse(Call<LoginResponce> call, Response<LoginResponce> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("alert", statusCode + "");
                // Both 200 and 201 count as a successful sign-up.
                if (statusCode == 200 || statusCode == 201) {
                    LoginActivity.user = response.body();
                    Log.i("fliejsfalijsefa", new Gson().toJson(LoginActivity.user));
                    // Unlike the Google path, the response is saved whatever the remember toggle
                    // says.
                    LocalPreferences localPreferences = new LocalPreferences(getActivity());
                    localPreferences.saveLoginResponse(LoginActivity.user);
                    generateSignupEvent(LoginActivity.user);
                    // Hands over through the host's back-stack fragment loader.
                    loadFragment(new ConfidentialSettings());
                } else {
                    try {
                        Utilities.handleErrorResponse(getActivity(), statusCode, response.errorBody().string(), SignupForm.this.parentVIEW);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponce> call, Throwable t) {
                // Network or parsing failures show the throwable's message in a dialog.
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }
        });
    }

    /**
     * Logs a Firebase sign_up event with the username as item_name. It needs the host to be
     * MainActivity and the response to carry a user.
     */
    private void generateSignupEvent(LoginResponce response) {
        MainActivity mainActivity1 = (MainActivity) getActivity();
        Bundle params = new Bundle();
        params.putString("item_name", response.getUser().getUsername());
        mainActivity1.mFirebaseAnalytics.logEvent("sign_up", params);
    }

    /**
     * Wraps a string as a text/plain request body. If creation throws, an empty body is returned
     * so the multipart request still has every part.
     */
    private RequestBody getPart(String part) {
        try {
            RequestBody partStr = RequestBody.create(MediaType.parse("text/plain"), part);
            return partStr;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("error", part + "fasdfa");
            return RequestBody.create(MediaType.parse("text/plain"), "");
        }
    }

    /**
     * Reverse-geocodes latitude and longitude into locality and country name. It keeps the fixed
     * defaults when the geocoder finds nothing and resets to them on any exception. A found
     * address can still supply null for either value.
     */
    private String[] getCityCountry() {
        String[] result = new String[2];
        result[0] = "Paris";
        result[1] = "France";

        try {
            Log.i("asetsa", latitude + "");
            Geocoder gcd = new Geocoder(getActivity(), Locale.getDefault());
            // Asks for a single result, since only the first address is read.
            List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                result[0] = addresses.get(0).getLocality();
                result[1] = addresses.get(0).getCountryName();
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = new String[2];
            result[0] = "Paris";
            result[1] = "France";
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Throws ClassCastException unless the host is MainActivity, which performs the actual
     * fragment transaction.
     */
    public void loadFragment(Fragment fragment) {
        ((MainActivity) getActivity()).loadFragmentBack(fragment);
    }

    /**
     * Formats myCalendar as two-digit day, month and year, e.g. 05/03/90.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        date.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Same conversion as the platform picker's listener, so either picker leaves the field text
     * and serverDate in step.
     */
    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        date.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
        serverDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        Log.i("serverdate", serverDate + "");
    }
}
