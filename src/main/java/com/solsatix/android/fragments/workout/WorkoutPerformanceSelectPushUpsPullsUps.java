/*
 * Lets the user pick how many push-ups or pull-ups they can do and saves that number as the answer
 * for one track. The constructor stores type, track id and justSave in the arguments. onCreateView
 * reads them back, builds the picker from a preset range with a value preselected from the user's
 * height or weight, and wires the buttons. Next sends the track and the answer to the server. On
 * success it either goes back, or opens the session start and refreshes
 * WorkoutPerformance.performanceDetailModel through updateAnswer.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.models.jsonmodels.Units;
import com.solsatix.android.views.CustomNumberPicker;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkoutPerformanceSelectPushUpsPullsUps extends Fragment {
    public HomeActivity homeActivity;
    public NextPagerInterface nextPagerInterface;
    /**
     * PUSH_UPS and PULL_UPS here are question-type values, 1 and 2, matched against type; they are
     * not the array indexes WorkoutPerformance uses. number holds the last answer sent.
     */
    int number = 0, PUSH_UPS = 1, PULL_UPS = 2;
    /**
     * True when opened from the change-answer menu: after a successful save the screen goes back
     * instead of starting a session.
     */
    boolean justSave = false;
    private int type = 0, trackID = 0;
    TextView titlePush_ups;
    /**
     * Each pair is {first value, end}, with the end excluded, so push-ups offer 1 to 100 and
     * pull-ups 1 to 50.
     */
    private Integer[] pushArray = new Integer[]{1, 101};
    private Integer[] pullArray = new Integer[]{1, 51};
    private Units units;

    public WorkoutPerformanceSelectPushUpsPullsUps() {
    }

    public WorkoutPerformanceSelectPushUpsPullsUps(int type, int trackId) {
        this(type, trackId, false);
    }

    public WorkoutPerformanceSelectPushUpsPullsUps(int type, int trackId, boolean justSave) {
        this.type = type;
        trackID = trackId;
        this.justSave = justSave;
        // Kept in the arguments too, so the fragment that Android recreates reads the same values.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("track", trackId);
        args.putBoolean("justSave", justSave);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.push_up_pull_up, container, false);
        // Arguments override the fields, so an instance rebuilt through the empty constructor
        // still gets its type and track. Without arguments, type stays 0 and neither branch below
        // sets up the picker.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            trackID = getArguments().getInt("track");
            justSave = getArguments().getBoolean("justSave");
        }
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.onBackPressed();
            }
        });

        units = HomeActivity.getSelfResponse(getActivity()).getUnits();
        titlePush_ups = view.findViewById(R.id.txt_push_pull_label);
        view.findViewById(R.id.img_unused).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Consumes every key while the view has focus. Only back does anything, calling
        // homeActivity.onBackPressed.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    homeActivity.onBackPressed();
                    return true;

                }
                return true;
            }
        });

        homeActivity = (HomeActivity) getActivity();
        CustomNumberPicker numberPicker = view.findViewById(R.id.numberPicker);
        int height;
        // Weight starts at 100 and becomes 70 when the profile reports 0. If reading either value
        // throws, height becomes 100 and weight keeps 100.
        int weight = 100;
        try {
            height = Utilities.getHeightInRequiredUnit(homeActivity.myBio.getUserprofile().getHeight());
            weight = Utilities.getWeightInRequiredUnit(homeActivity.myBio.getUserprofile().getWeight());
            Log.i("valuesare", height + "" + weight);
            if (weight == 0)
                weight = 70;
        } catch (Exception e) {
            e.printStackTrace();
            height = 100;
        }
        // Pull-ups preselect from weight and push-ups from height. A value outside the range has
        // no entry, and the middle of the range is shown.
        if (type == PULL_UPS) {
            titlePush_ups.setText(R.string.pull_ups);
            setupNumberPicker(weight, numberPicker, pullArray[0], pullArray[1]);
        } else if (type == PUSH_UPS) {
            titlePush_ups.setText(R.string.push_ups);
            // Example: the fallback height of 100 matches the label "100" at index 99 and is shown
            // as is; a height of 175 has no label, so index 50 is used and 51 shows.
            setupNumberPicker(height, numberPicker, pushArray[0], pushArray[1]);
        }

        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (type == PULL_UPS) {
                        // The picker's value is an index into the labels, so adding the range
                        // start gives the number shown: index 25 plus 1 is 26. If type matches
                        // neither branch, number keeps its previous value, which is 0 at first.
                        number = pullArray[0] + numberPicker.getValue();
                    } else if (type == PUSH_UPS) {
                        number = pushArray[0] + numberPicker.getValue();
                    }

                    JsonObject jsonObject = new JsonObject();

                    // The request body is a JSON object with the track id and the chosen count,
                    // sent with the login token.
                    jsonObject.addProperty("track", trackID);
                    jsonObject.addProperty("answer", number);

                    ApiInterface mService = ApiClient.getClient().create(ApiInterface.class);
                    mService.savePushPullUpsAnswer("Bearer " + LoginActivity.user.getToken(), jsonObject).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            Log.e("TAG", "savePushPullUpsAnswer: " + response.code() + "\nTrack ID = " + trackID + " Type = " + ((type == PUSH_UPS) ? "PUSH UP" : "PULL UP")
                                    + " Answer = " + number);
                            if (response.isSuccessful()) {
                                // The activity is read again because the fragment may have been
                                // detached while the request ran; without one, nothing more
                                // happens.
                                homeActivity = (HomeActivity) getActivity();
                                if (homeActivity == null) return;
                                if (!justSave) {
                                    // Opens the session start first, then refreshes the shared
                                    // model in the background, so the list screen sees the new
                                    // answer when it is shown again.
                                    homeActivity.loadFragmentFull(new WorkoutPerformanceSessionStart(trackID));
                                    updateAnswer();
                                } else {
                                    homeActivity.onBackPressed();
                                }


                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            // A network failure is only logged. The screen stays open, so next can
                            // be tapped again.
                            Log.e("TAG", "savePushPullUpsAnswer: ", t);
                        }
                    });
                } catch (Exception ex) {
                    // Any exception while building or sending the request is printed, and the tap
                    // has no further effect.
                    ex.printStackTrace();
                }
            }
        });


        return view;
    }

    /**
     * Fetches the performance details again and replaces the static model on success. It touches
     * no views, so it needs no activity check and may finish after this fragment is gone.
     */
    private void updateAnswer() {
        Call<WorkoutPerformance.PerformanceDetailModel> mService = ApiClient.getClient().create(ApiInterface.class)
                .getPerformanceDetails("Bearer " + LoginActivity.user.getToken());
        mService.enqueue(new Callback<WorkoutPerformance.PerformanceDetailModel>() {
            @Override
            public void onResponse(Call<WorkoutPerformance.PerformanceDetailModel> call, Response<WorkoutPerformance.PerformanceDetailModel> response) {
                Log.e("TAG", "getPerformanceDetails: " + response.code());
                Log.e("TAG", "getPerformanceDetails: " + response.body());
                if (response.isSuccessful()) {
                    WorkoutPerformance.performanceDetailModel = response.body();

                }
            }

            @Override
            public void onFailure(Call<WorkoutPerformance.PerformanceDetailModel> call, Throwable t) {
                Log.e("TAG", "getPerformanceDetails: ", t);
            }
        });
    }

    /**
     * Builds the labels from i up to ii - 1, finds the one equal to the integer part of heght, and
     * selects its index, falling back to the middle. Example: i 1 and ii 51 give 50 labels, "1" to
     * "50"; a weight of 70.0 has no label, so index 50 / 2 = 25 is chosen and 26 shows; 42.9 would
     * select "42".
     */
    void setupNumberPicker(double heght, NumberPicker mCustomNumberPicker, int i, int ii) {
        String[] nums = new String[ii - i];
        for (int j = i; j < ii; j++)
            nums[j - i] = Integer.toString(j);
        List<String> mylist = Arrays.asList(nums);
        Integer h = (int) heght;
        int indexOfHeight = mylist.indexOf("" + h);
        if (indexOfHeight < 0)
            indexOfHeight = nums.length / 2;
        Log.i("devinxes", heght + "--" + indexOfHeight + "--" + mylist.toString());
        mCustomNumberPicker.setMinimumHeight(1);
        // With the picker's default minimum of 0, the range is 0 to nums.length - 1, one position
        // per label, which is why setValue takes an index.
        mCustomNumberPicker.setMaxValue(nums.length - 1);
        mCustomNumberPicker.setDisplayedValues(nums);
        mCustomNumberPicker.setValue((indexOfHeight));
    }

}
