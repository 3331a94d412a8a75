// Stand-in for the account picker of Google sign-in (com.google.android.gms:play-services-auth), a
// sign-in service not rebuilt here: the user types the account's e-mail and signs in. The result
// carries the e-mail and the id token "standin:<e-mail>", which the backend stand-in accepts.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Any address that matches Android's e-mail pattern signs in, with no password and no check that
 * the account exists, unlike Google sign-in, which authenticates the account. Leaving with Back
 * returns no extras, which GoogleSignIn reads as a cancelled sign-in.
 */
public class SignInStandInActivity extends Activity {
    static final String EXTRA_REQUEST_ID_TOKEN = "standin.request_id_token";
    static final String EXTRA_EMAIL = "standin.email";
    static final String EXTRA_ID_TOKEN = "standin.id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Sign in with Google");
        title.setTextSize(20);
        layout.addView(title);

        final EditText email = new EditText(this);
        email.setHint("Account e-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(email);

        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                email.setError("Enter an e-mail address");
                return;
            }
            Intent data = new Intent();
            data.putExtra(EXTRA_EMAIL, address);
            if (getIntent().getBooleanExtra(EXTRA_REQUEST_ID_TOKEN, false)) {
                data.putExtra(EXTRA_ID_TOKEN, "standin:" + address);
            }
            setResult(RESULT_OK, data);
            finish();
        });
        layout.addView(signIn);
        setContentView(layout);
    }
}
