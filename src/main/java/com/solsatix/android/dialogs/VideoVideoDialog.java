/*
 * An Activity that plays one video. It reads url and name from the Intent that launched it. If a
 * file named name.mp4 exists in the app's dc directory, it plays that copy; otherwise it plays the
 * url. Once the video's size is known it hides the progress bar and attaches media controls.
 * Tapping the close image stops playback and finishes the Activity.
 */
package com.solsatix.android.dialogs;

import android.app.Activity;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.R;
import com.solsatix.android.adapters.unused.InviteAdapter;
import com.solsatix.android.models.jsonmodels.ItemFriend;
import com.solsatix.android.models.jsonmodels.PartnersParent;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;

import java.io.File;
import java.util.ArrayList;

public class VideoVideoDialog extends Activity {

    private boolean isEdit = false;
    private int eventID = 0;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    private IndeterminateTransparentProgressDialog progress;
    private RecyclerView recyclerView;
    private InviteAdapter adapter;
    private VideoView videoView;

    public ArrayList<ItemFriend> friends = new ArrayList<>();
    private Activity activity;
    private CancellableCallback<PartnersParent> globalCallsbacks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.video_view_activity);
        progressBar = findViewById(R.id.progressBar3);
        videoView = findViewById(R.id.videoview);
        // A missing name extra becomes the text null in the file name, so the lookup then checks
        // for null.mp4.
        String url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");

        findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped before finish so the player's resources are released right
                // away.
                videoView.stopPlayback();
                finish();
            }
        });

        // Prefer a previously downloaded copy of the video over the remote URL
        File outputVideoFile = new File(getVideoDirectorySavedPath(), name + ".mp4");
        Log.i("thepaths", outputVideoFile.getAbsolutePath());
        if (outputVideoFile.exists())
            url = outputVideoFile.getPath();


        Log.i("expathh", url);
        videoView.setVideoPath(url);
        videoView.start();


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Controls are attached only when a size change is reported, not on prepare
                // itself, so the spinner stays visible until the video has dimensions.
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width,
                                                   int height) {

                        progressBar.setVisibility(View.GONE);


                        MediaController mediaController = new MediaController(VideoVideoDialog.this);

                        videoView.setMediaController(mediaController);
                        mediaController.setAnchorView(videoView);


                    }
                });
            }
        });


    }

    /**
     * Returns the path of the dc folder under the app's private files directory, creating the
     * folder if it is absent. The path is returned whether or not mkdir succeeds.
     */
    private String getVideoDirectorySavedPath() {
        String path = "";

        ContextWrapper contextWrapper = new ContextWrapper(this.getApplicationContext());
        File file = new File(contextWrapper.getFilesDir(), "dc");
        if (!file.exists()) {
            file.mkdir();
        }
        path = file.getPath();
        return path;
    }

    /**
     * Spinner shown until the first video size report; it is assigned in onCreate.
     */
    ProgressBar progressBar;


}
