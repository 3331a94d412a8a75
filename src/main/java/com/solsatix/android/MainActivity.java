package com.solsatix.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solsatix.android.fragments.unused.AddShortInfo;
import com.yalantis.ucrop.UCrop;

/**
 * Sign-up host: AddShortInfo, then SignupForm and ConfidentialSettings, one after the other in the
 * container. Keeps what the steps collect and hands uCrop's result to the step that asked for it.
 */
public class MainActivity extends AppCompatActivity {

    public String completeName;
    public String shortDescription;
    /**
     * The picked picture's path until the upload returns the server's file name.
     */
    public String profileImagePath;
    public FirebaseAnalytics mFirebaseAnalytics;
    public Crop crop;

    /**
     * uCrop is started with this activity, so its result arrives here and goes on to the step.
     */
    public interface Crop {
        void onImageCrop(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new AddShortInfo()).commit();
        }
    }

    /**
     * Shows the next step; Back returns to the previous one.
     */
    public void loadFragmentBack(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super passes the fragments' own results on (the picker's, Google sign-in's).
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP && crop != null) {
            crop.onImageCrop(requestCode, resultCode, data);
        }
    }
}
