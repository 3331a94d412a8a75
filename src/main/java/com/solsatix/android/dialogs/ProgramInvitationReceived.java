/*
 * Shows an invitation dialog for a person with a name, photo and id. Tapping gotit sends an
 * acceptance request for that id to the server and closes the dialog at once, without waiting for
 * the reply. Back presses and outside taps do not dismiss it, so the user must use the button.
 */
package com.solsatix.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgramInvitationReceived extends Dialog {

    private boolean isEdit = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    private Activity activity;
    private String name, photo;
    /**
     * Invitation id sent with the acceptance; it is kept from construction until the click.
     */
    private int id;

    public ProgramInvitationReceived(Activity a, String photo, String name, int id) {
        super(a);
        this.activity = a;
        this.photo = photo;
        this.name = name;
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable turned off, the back key and touches outside the dialog no longer close
        // it.
        setCancelable(false);

        setContentView(R.layout.invitation_received_dialog);
        TextView title = findViewById(R.id.title);
        ImageView iv = findViewById(R.id.photo);

        title.setText(name + " " + activity.getString(R.string.has_invite_you));

        Utilities.loadPofileImage(activity, photo, iv);

        findViewById(R.id.gotit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is queued asynchronously, so cancel runs right away. The callbacks
                // may fire after the dialog has closed, and they still use the stored Activity.
                updateStatusOnServer(id);

                cancel();
            }
        });


    }

    /**
     * Sends the acceptance for this id with a bearer token. LoginActivity.user must be set, or
     * reading its token fails. The response code is only logged; a failed request shows an error.
     */
    private void updateStatusOnServer(int id) {

        String token1 = LoginActivity.user.getToken();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The header value is built as the word Bearer, a space and the token.
        String token = "Bearer " + token1;


        Call<ResponseBody> call = apiInterface.acceptInvitation(token, id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int s = response.code();

                Log.i("alert", response.code() + "");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog(activity, t.getMessage());
            }


        });

    }


}
