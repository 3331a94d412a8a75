package com.solsatix.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened on a 401 (Utilities.handleErrorResponse): the saved login is no longer valid, so it is
 * forgotten and the user goes back to the login form.
 */
public class LoginBefore extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_before);
        new LocalPreferences(this).saveLoginResponse(null);
        LoginActivity.user = null;
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
