/*
 * Shows the start screen of a performance track session. It requests the session details for the
 * id passed as type, stores them in the static HomeActivity.sessionDetails, and uses them to show
 * one marker per session and color the completed ones, out of ten slots. The start button checks
 * the per-user "totalSessions" counter that WorkoutPerformanceSessionResult increments on success.
 * A user without workout premium who already has two or more sessions goes to the packages list;
 * anyone else moves on to a waiting animation.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.models.jsonmodels.PerformanceSessionDetails;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkoutPerformanceSessionStart extends Fragment {

    public HomeActivity homeActivity;
    /**
     * Here type is the session id sent to the server, not a success flag.
     */
    int type,sessions_completed;
    /**
     * Ten fixed marker views; index i shows session i + 1.
     */
    TextView[] sessions_count;
    /**
     * A snapshot of the stored counter, taken once when the view is built.
     */
    int totalSessions = 0;

    public WorkoutPerformanceSessionStart() {
    }

    public WorkoutPerformanceSessionStart(int type)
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
        View v = inflater.inflate(R.layout.performance_session_start,container,false);
        // Restores the id from the arguments so a recreated fragment asks for the same session.
        if (getArguments() != null) type = getArguments().getInt("type");

        ImageView btnBack = v.findViewById(R.id.img_close);
        btnBack.setOnClickListener(v1 -> getActivity().onBackPressed());
        sessions_count = new TextView[10];
        homeActivity = (HomeActivity) getActivity();

        v.findViewById(R.id.img_unused).setOnClickListener(v12 -> {

        });

        sessions_count[0] = v.findViewById(R.id.session_count_1);
        sessions_count[1] = v.findViewById(R.id.session_count_2);
        sessions_count[2] = v.findViewById(R.id.session_count_3);
        sessions_count[3] = v.findViewById(R.id.session_count_4);
        sessions_count[4] = v.findViewById(R.id.session_count_5);
        sessions_count[5] = v.findViewById(R.id.session_count_6);
        sessions_count[6] = v.findViewById(R.id.session_count_7);
        sessions_count[7] = v.findViewById(R.id.session_count_8);
        sessions_count[8] = v.findViewById(R.id.session_count_9);
        sessions_count[9] = v.findViewById(R.id.session_count_10);

        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    // handle back button's click listener
                    getActivity().onBackPressed();
                }
                return true;
            }
        });

        // The request is asynchronous, and the start button below is wired before any response
        // arrives, so start can be tapped before the details load.
        Call<PerformanceSessionDetails> sessionDetails = ApiClient.getClient().create(ApiInterface.class).getPerformanceTrackSessionDetails("Bearer " + LoginActivity.user.getToken(),type);
        Log.e("TAG", "getPerformanceTrackSessionDetails: id = " + type,null );
        sessionDetails.enqueue(new Callback<PerformanceSessionDetails>() {
            @Override
            public void onResponse(Call<PerformanceSessionDetails> call, Response<PerformanceSessionDetails> response) {
                Log.e("TAG", "getPerformanceTrackSessionDetails: " + response.code(),null );
                // Only a 200 counts as success, and its body is used without a null check. Any
                // other status pops this screen and shows a generic error toast.
                if(response.code() == 200)
                {
                    Log.e("TAG", "getPerformanceTrackSessionDetails: " + response.body().toString(),null );
                    // Stored statically so later screens of the session can read the details
                    // without another request.
                    HomeActivity.sessionDetails = response.body();

                    // Shows one marker per session. Only ten slots exist, so the total must be at
                    // most ten or the index runs past the array.
                    for(int i = 0; i < HomeActivity.sessionDetails.getTotalSessions();i++)
                    {
                        sessions_count[i].setVisibility(View.VISIBLE);
                    }

                    sessions_completed = HomeActivity.sessionDetails.getSessionsCompleted();
                    // Colors the first N markers: with 3 completed out of 5, markers 1 to 3 turn
                    // orange and 4 and 5 stay plain.
                    for(int i = 0 ; i < sessions_completed;i++)
                        sessions_count[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.octagon_orange,0,0);


                    TextView txt_part_value = v.findViewById(R.id.txt_part_value);
                    TextView txt_session_value = v.findViewById(R.id.txt_session_value);
                    TextView txt_difficulty_value = v.findViewById(R.id.txt_dufficulty_value);
                    TextView txt_title = v.findViewById(R.id.txt_title);

                    txt_part_value.setText(HomeActivity.sessionDetails.getPart() + "");
                    txt_session_value.setText(HomeActivity.sessionDetails.getTotalSessions() + "");
                    txt_difficulty_value.setText(HomeActivity.sessionDetails.getDifficulty() + "");
                    txt_title.setText(HomeActivity.sessionDetails.getTitle() + "");
                    ImageView imageView = v.findViewById(R.id.img_unused);
                    // The session image is the workout base URL plus the image path from the
                    // details.
                    Glide.with(imageView).load(LoginActivity.getPublicUrls().getWorkout() + HomeActivity.sessionDetails.getImage()).into(imageView);
                }
                else
                {
                    getActivity().onBackPressed();
                    // The toast uses the activity as its context, which stays valid after this
                    // fragment has been popped.
                    Toast.makeText(homeActivity,R.string.error,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PerformanceSessionDetails> call, Throwable t) {
                // Failures are only logged, and the start button still works with the layout's
                // defaults.
                Log.e("TAG", "getPerformanceTrackSessionDetails: ",t );
            }
        });

        Button btn_start = (v.findViewById(R.id.btn_start));

        // The preferences file is named after the username, and a missing key reads as 0.
        totalSessions = homeActivity.getSharedPreferences(LoginActivity.user.getUser().getUsername(), Context.MODE_PRIVATE).getInt("totalSessions", 0);

        btn_start.setOnClickListener(view -> {
            // Example: a non-premium user with a stored count of 2 goes to the packages list, one
            // with 1 continues, and a premium user always continues. The count was read when the
            // view was built, so a session finished later is not seen until the view is rebuilt.
            if(!homeActivity.isWorkoutPremium() && totalSessions >= 2)
            {
                homeActivity.loadFragmentFull(AllPackagesList2.getInstance(homeActivity.getUserGender(getActivity())));
            }
            else {
                homeActivity.loadFragmentFull(WaitingAnimation.getInstance(8));
            }
        });
        return v;
    }
}
