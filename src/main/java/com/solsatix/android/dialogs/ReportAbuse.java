/*
 * Lets the user report a feed item. A radio group picks a reason numbered 1 to 5, and choosing 5
 * enables a free-text field. The ok button sends the feed id, the reason and the text to the
 * server, with a progress dialog shown while the request runs. A 200 or 201 reply closes the
 * dialog, any other code goes to Utilities.handleErrorResponse, and a network failure shows a
 * toast. Nothing is sent when no network is available.
 */
package com.solsatix.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.unused.InviteAdapter;
import com.solsatix.android.models.jsonmodels.ItemFriend;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportAbuse extends Dialog {

    private IndeterminateTransparentProgressDialog progress;
    private RecyclerView recyclerView;
    private InviteAdapter adapter;

    public ArrayList<ItemFriend> friends = new ArrayList<>();
    private Activity activity;
    /**
     * Id of the feed entry being reported, fixed at construction.
     */
    int feedId;
    EditText otherReason;

    private Activity getActivity() {
        return activity;
    }

    public ReportAbuse(Activity a, int theme, int feedID) {
        super(a, theme);
        this.activity = a;
        this.feedId = feedID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.dialog_report_abuse);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are read at click time. By then otherReason has been assigned
                // further down in onCreate. reasonID is still -1 if no radio button was ever
                // checked.
                reportAbuse(reasonID, otherReason.getText().toString());
            }
        });
        otherReason = findViewById(R.id.other_reason);
        RadioGroup radioGroup = findViewById(R.id.radiogrp);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to its reason number; for example, checking r3 sets
                // reasonID to 3. An id outside r1 to r5 leaves the previous value.
                switch (checkedId) {
                    case R.id.r1:
                        reasonID = 1;
                        break;
                    case R.id.r2:
                        reasonID = 2;
                        break;
                    case R.id.r3:
                        reasonID = 3;
                        break;
                    case R.id.r4:
                        reasonID = 4;
                        break;
                    case R.id.r5:
                        reasonID = 5;
                        break;
                }
                // The text field is editable only for reason 5. Switching to another reason
                // disables it but keeps any typed text, which is still sent on ok.
                if (reasonID == 5) {
                    otherReason.setEnabled(true);
                } else
                    otherReason.setEnabled(false);

            }
        });


    }

    int reasonID = -1;

    private void reportAbuse(int reason, String other) {
        // Returns without any message when there is no network, and the dialog stays open.
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "getNewsFeedList");

        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String token1 = LoginActivity.user.getToken();
        String token = "Bearer " + token1;
        Call<ResponseBody> call = apiInterface.reportAbuse(token, feedId, reason, other);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int resCode = response.code();
                // The progress dialog is closed before the status check, so it goes away on every
                // response.
                ReportAbuse.this.progress.cancel();
                if (resCode == 200 || resCode == 201) {

                    try {
                        // cancel runs only after the body is read and parsed as JSON. If the body
                        // fails to parse, the dialog stays open and only a stack trace is printed.
                        String resp = response.body().string();
                        JSONObject root = new JSONObject(resp);
                        cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Utilities.handleErrorResponse(getActivity(), resCode, response.errorBody().string(), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                ReportAbuse.this.progress.cancel();

            }
        });

    }


}
