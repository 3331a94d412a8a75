/*
 * Shows the outcome of a performance session. It requests the result details for the track id held
 * in HomeActivity.sessionSaveDetails, loads the result image, and fills the texts with the success
 * or failure message depending on the type it was created with. A type of 1 is success and adds
 * one to a per-user "totalSessions" counter in shared preferences, which
 * WorkoutPerformanceSessionStart reads later to gate the next session. The back key, the back
 * image and the main button all pop back through the activity, and TrackResultDetails is the body
 * the request returns.
 */
package com.solsatix.android.fragments.workout;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkoutPerformanceSessionResult extends Fragment {

    public HomeActivity homeActivity;
    /**
     * 1 selects the success branch; any other value takes the failure branch, including the 0 left
     * when the empty constructor is used and no arguments exist.
     */
    int type;
    TextView txt_result_title, txt_result_line_1, txt_result_line_2;

    /**
     * Android uses this constructor to recreate the fragment, and the type then comes back from
     * the arguments in onCreateView.
     */
    public WorkoutPerformanceSessionResult() {
    }

    public WorkoutPerformanceSessionResult(int type)
    {
        this.type = type;
        // Kept in the arguments too, so the fragment that Android recreates reads the same id.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.performance_exercise_success,container,false);
        // Reading the type back from the arguments lets a fragment rebuilt through the empty
        // constructor still pick the right branch.
        if (getArguments() != null) type = getArguments().getInt("type");

        HomeActivity homeActivity = (HomeActivity) getActivity();

        // The view must be able to take focus in touch mode before its key listener receives the
        // hardware back key.
        v.setFocusableInTouchMode(true);
        // Clears whatever back handler the activity held, so it has none while this screen is
        // shown.
        homeActivity.backInterface = null;
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    // handle back button's click listener
                    getActivity().onBackPressed();
                }
                // Returning true for every key consumes all key events that reach this view, not
                // only back.
                return true;
            }
        });

        Button btn_start = v.findViewById(R.id.btn_thanks);
        ImageView btnBack = v.findViewById(R.id.back);
        ImageView img_success = v.findViewById(R.id.img_success);
        txt_result_title = v.findViewById(R.id.txt_result_title);
        txt_result_line_1 = v.findViewById(R.id.txt_result_line_1);
        txt_result_line_2 = v.findViewById(R.id.txt_result_line_2);

        btnBack.setOnClickListener(v1 -> getActivity().onBackPressed());
        v.findViewById(R.id.img_unused).setOnClickListener(v12 -> {

        });

        // The auth header is "Bearer " plus the logged-in user's token, and the track id comes
        // from static state on HomeActivity, so that state must be set before this screen opens.
        Call<TrackResultDetails> trackResult = ApiClient.getClient().create(ApiInterface.class).getPerformanceTrackResultDetails("Bearer " + LoginActivity.user.getToken(), HomeActivity.sessionSaveDetails.getTrackID());
        Log.e("TAG", "getPerformanceTrackResultDetails: Track ID: " + HomeActivity.sessionSaveDetails.getTrackID(),null );
        trackResult.enqueue(new Callback<TrackResultDetails>() {
            @Override
            public void onResponse(Call<TrackResultDetails> call, Response<TrackResultDetails> response) {
                Log.e("TAG", "getPerformanceTrackResultDetails: " + response.code(),null );
                // An empty body, which Retrofit gives for a non-success status, leaves the
                // layout's default texts and image in place.
                if (response.body() == null) {
                    return;
                }
                Log.e("TAG", "getPerformanceTrackResultDetails: " + response.body().toString(),null );
                TrackResultDetails trackResultDetails =  response.body();
                // The image URL is the workout base URL from LoginActivity's public urls with the
                // result image path appended directly.
                Glide.with(img_success).load(LoginActivity.getPublicUrls().getWorkout() + trackResultDetails.getResultImage()).into(img_success);
                // Any type other than 1 shows the failure message and relabels the button and
                // title, but the button still only goes back.
                if(type != 1)
                {
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // throwing.
                    txt_result_line_1.setText(trackResultDetails.failureMessage + "");
                    btn_start.setText(R.string.start_from_beginning);
                    txt_result_title.setText(R.string.try_again);
                }
                else
                {
                    // Read then write on the preferences file named after the username: a missing
                    // key counts as 0, so the first success stores 1, and a stored 1 becomes 2.
                    // apply writes the change in the background.
                    int totalSession = homeActivity.getSharedPreferences(LoginActivity.user.getUser().getUsername(), Context.MODE_PRIVATE).getInt("totalSessions",0);
                    homeActivity.getSharedPreferences(LoginActivity.user.getUser().getUsername(), Context.MODE_PRIVATE).edit().putInt("totalSessions",totalSession+1).apply();
                    txt_result_line_1.setText(trackResultDetails.successMessage + "");
                }

            }

            @Override
            public void onFailure(Call<TrackResultDetails> call, Throwable t) {
                // Network failures are only logged, and the screen keeps its default content.
                Log.e("TAG", "getPerformanceTrackResultDetails: ",t );
            }
        });

        btn_start.setOnClickListener(v13 -> {
            getActivity().onBackPressed();
        });
        return v;
    }

    /**
     * Holds the result payload. The fragment reads the message fields directly as well as through
     * the getters.
     */
    public static class TrackResultDetails{

        private int id;

        private String title;
        private String splashImage;
        private String miniatureImage;
        private String successMessage;
        private String failureMessage;
        private String resultImage;
        private Integer answer;

        public String getMiniatureImage() {
            return miniatureImage;
        }

        public String getFailureMessage() {
            return failureMessage;
        }

        public String getSuccessMessage() {
            return successMessage;
        }

        public String getResultImage() {
            return resultImage;
        }
        public Integer getAnswer() {
            // A missing answer reads as 0, so callers never get null from this getter.
            return answer == null ? 0 : answer;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSplashImage() {
            return splashImage;
        }

        @Override
        public String toString() {
            return "TrackResultDetails{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", splashImage='" + splashImage + '\'' +
                    ", miniatureImage='" + miniatureImage + '\'' +
                    ", successMessage='" + successMessage + '\'' +
                    ", failureMessage='" + failureMessage + '\'' +
                    ", answer=" + answer +
                    '}';
        }
    }
}
