/*
 * Shows one image, whose address comes in the "url" intent extra, in a PhotoView that can be
 * pinch-zoomed, and closes through the back path when imageView6 is tapped.
 */
package com.solsatix.android;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;

public class ZoomAbleImageView extends AppCompatActivity {

    PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zoom_activity);

        // Tapping goes through onBackPressed, so leaving acts the same as the system back action.
        findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        photoView = findViewById(R.id.photo);
        String url = getIntent().getStringExtra("url");
        Log.i("urlsfeaf",url);
        GlideApp.with(this)
                .load(url)
                .into(photoView);

    }

}
