/*
 * Collects a birth date from a DatePicker, a gender from two radio buttons and agreement to a
 * policy, then sends date and gender to the server for the logged-in user. The listeners only
 * update the fields dob, dobinMilis, gender and remember. The Continue button reads those fields,
 * validates them and, on success, saves the login and opens HomeActivity in a cleared task.
 * setupNumberPicker and openDatePickerDialog work on the three CustomNumberPicker fields rather
 * than the DatePicker.
 */
package com.solsatix.android.fragments.general;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.views.CustomNumberPicker;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the user for date of birth and gender.
 */
public class DobAndGenderActivity extends Activity {

    /**
     * Birth date as yyyy-MM-dd text, sent as it is in the request; it starts as today's date.
     */
    String dob = "";
    /**
     * 0 means no gender chosen yet; the radio buttons set 1 for male and 2 for female.
     */
    int gender = 0;
    CustomNumberPicker np_day, np_month, np_year;
    RadioButton rb_male, rb_female;
    boolean remember;
    TextView txt_remember_me;
    Calendar calendar;
    Long dobinMilis;
    TextView text;

    private IndeterminateTransparentProgressDialog indeterminateTransparentProgressDialog;
    LinearLayout ll_dob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dob_gender_question);
        DatePicker datePicker = findViewById(R.id.date_picker);
        rb_male = findViewById(R.id.rb_male);
        rb_female = findViewById(R.id.rb_female);

        // Seeds dob and dobinMilis with the current moment. Because that falls on today, pressing
        // Continue without changing the picker shows the wrong-date message.
        calendar = Calendar.getInstance();
        dobinMilis = calendar.getTimeInMillis();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        dob = df.format(dobinMilis);

        // The picker keeps its own current date. Each change builds a fresh Calendar holding the
        // picked day with the current time of day, so a picked future day gives millis above now
        // and is rejected later. Picker months are 0-based, as Calendar.set expects, and the
        // formatter shows them 1-based: month index 4 and day 9 give "05" and "09" in the string.
        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                dobinMilis = calendar.getTimeInMillis();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                dob = df.format(dobinMilis);
            }
        });


        rb_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 1;
            }
        });

        rb_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 2;
            }
        });

        txt_remember_me = findViewById(R.id.txt_policy);
        // The policy text works as a toggle: each tap flips remember and swaps its left icon
        // between an unchecked circle and a check mark.
        remember = false;
        txt_remember_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remember) {
                    remember = false;
                    txt_remember_me.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_radio_button_unchecked_white_24, 0, 0, 0);
                } else {

                    txt_remember_me.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_check_circle_white_24, 0, 0, 0);
                    remember = true;
                }
            }
        });

        Button button_continue = findViewById(R.id.btn_continue);
        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: a chosen gender, then the accepted policy, then a date
                // that is neither today nor later than now. Each failure shows its own short toast
                // and sends nothing.
                if (gender == 0)
                    Toast.makeText(DobAndGenderActivity.this, getString(R.string.gender_not_selected), Toast.LENGTH_SHORT).show();
                else if (!remember) {
                    Toast.makeText(DobAndGenderActivity.this, getString(R.string.you_must_agree_policy), Toast.LENGTH_SHORT).show();
                } else {
                    if (!DateUtils.isToday(dobinMilis) && dobinMilis <= Calendar.getInstance().getTimeInMillis()) {
                        ApiInterface apiService =
                                ApiClient.getClient().create(ApiInterface.class);

                        // The body is a JSON object with dob as text and gender as a number, sent
                        // with the logged-in user's token as a Bearer value.
                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("dob", dob);
                        jsonObject.addProperty("gender", gender);

                        Call<Void> call = apiService.updateInfoGoogleLogin("Bearer " + LoginActivity.user.getToken(), jsonObject);

                        call.enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                Log.i("alert", "" + response.code());
                                // 200 and 201 both count as success. The login is then saved, the
                                // task cleared and events and tags sent before HomeActivity
                                // starts. Any other status leaves the screen as it is; a
                                // network failure shows its message in a toast.
                                if (response.code() == 200 || response.code() == 201) {
                                    Intent i = new Intent(DobAndGenderActivity.this, HomeActivity.class);
                                    LocalPreferences pref = new LocalPreferences(DobAndGenderActivity.this);
                                    pref.saveLoginResponse(LoginActivity.user);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    LoginActivity.generateLoginEvent(LoginActivity.user);
                                    LoginActivity.sendTags(LoginActivity.user.getUser().getUsername(), LoginActivity.email);
                                    startActivity(i);
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                Toast.makeText(DobAndGenderActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        });

                    } else {
                        Toast.makeText(DobAndGenderActivity.this, getString(R.string.please_select_correct_date_of_birth), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Fills a NumberPicker with the labels min through max minus one, so max itself is excluded.
     * The picker's values are indices into that list, so the wanted value is found by its integer
     * label. For example, value 5.7 with min 1 and max 13 gives labels "1" to "12", label "5" and
     * index 4.
     */
    void setupNumberPicker(double value, NumberPicker np, int min, int max) {
        //display value is in string[]
        String val[] = new String[max - min];

        for (int i = min; i < max; i++) {
            int j = i;
            j = j - min;
            val[j] = Integer.toString(i);
        }
        List<String> arrlist = Arrays.asList(val);
        String t = new StringBuilder().append("")
                .append(Double.valueOf(value).intValue()).toString();

        int index = arrlist.indexOf(t);

        Log.i("devinxes", value + "--" + index + "--" + arrlist.toString());
        np.setMinimumHeight(1);
        np.setMaxValue(val.length - 1);
        np.setDisplayedValues(val);
        np.setValue(index);
    }

    /**
     * Overrides only the View overload and does nothing; onCreate uses the layout-id overload,
     * which this does not affect.
     */
    @Override
    public void setContentView(View view) {

    }

    void openDatePickerDialog() {

        Calendar calendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePickerDialog months are 0-based, so one is added before the month is shown;
                // the month picker is then rebuilt with the single label for that month.
                month = month + 1;
                np_day.setValue(dayOfMonth);
                np_month.setValue(month);
                setupNumberPicker(0, np_month, month, (month + 1));
                np_year.setValue(year);
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.MyDialogTheme, myDateListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Caps the dialog at the current moment so no future date can be picked in it.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
}
