/*
 * Final sign-up screen, whose only button moves on to HomeActivity.
 */
package com.solsatix.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when sign-up is complete (ConfidentialSettings); leads on to HomeActivity.
 */
public class CongratulateScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.congratulate_screen);
        findViewById(R.id.btn_continue).setOnClickListener(v -> {
            Intent i = new Intent(this, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK removes every sign-up screen from the task, so Back from
            // HomeActivity leaves the app instead of returning here.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        });
    }
}
