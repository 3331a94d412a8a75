/*
 * Displays the exercise list for one program day or for a set of selected muscles, fetched from
 * the server, and lets the user start it. Each factory stores its mode in the arguments: a day
 * number with a calendar flag, or a muscle-id list with no day, which reads back as -1.
 * onCreateView wires the list and buttons and then calls getProgramsList, which picks one of three
 * API calls. The response is flattened into peopleFollows, which backs the adapter. It is also
 * copied into the static publicExList, which gates the start button and is indexed by onOpenVideo.
 * BURNT_CALORIES is left in a static for other screens.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.workout.ExcerciseProgramAdapter;
import com.solsatix.android.models.jsonmodels.ExerciseParent;
import com.solsatix.android.models.jsonmodels.Training;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.views.VerticalSpacingDecoration;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExcerciseOverView extends Fragment implements ExcerciseProgramAdapter.Item {

    TextView tvCount, programName;
    View btnStart;
    private IndeterminateTransparentProgressDialog progress;
    private ExcerciseProgramAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter by reference, so the addAll calls in the response
     * followed by notifyDataSetChanged are what fill the screen.
     */
    ArrayList<Training> peopleFollows;
    TextView noExerciseText;

    /**
     * Static, so it is readable outside this fragment once a workout response has been received;
     * it is only assigned when the response reports a workout.
     */
    public static String BURNT_CALORIES;
    HomeActivity homeActivity;
    /**
     * -1 selects muscle-selection mode, both for the label and for which request is sent.
     */
    private int currentDay;
    private boolean isFromCalender = false;
    private ArrayList<Integer> musclesSelection;

    /**
     * Static copy of the displayed entries in the same order, so an adapter position indexes both
     * lists alike; a new list is created on every onCreateView, dropping entries from an earlier
     * visit.
     */
    static ArrayList<Training> publicExList;

    /**
     * Day mode: "iscal" decides the back control, where true pops back through the activity and
     * false loads the WorkoutPrograms screen at index 0.
     */
    public static ExcerciseOverView getInstance(int day, boolean isFromCal) {
        ExcerciseOverView exoverview = new ExcerciseOverView();
        Bundle bundle = new Bundle();
        bundle.putInt("day", day);
        bundle.putBoolean("iscal", isFromCal);
        exoverview.setArguments(bundle);
        return exoverview;
    }

    /**
     * Muscle mode: no "day" key is written, so getInt falls back to -1 and onCreateView reads the
     * muscle ids instead.
     */
    public static ExcerciseOverView getInstance(ArrayList<Integer> musclesIds) {
        ExcerciseOverView exoverview = new ExcerciseOverView();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("values", musclesIds);
        exoverview.setArguments(bundle);
        return exoverview;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mainFrame = inflater.inflate(R.layout.exercise_program, container, false);

        HomeActivity.isWorkoutProgressing = false;

        homeActivity = (HomeActivity) getActivity();
        publicExList = new ArrayList<>();
        publicExList.clear();
        programName = mainFrame.findViewById(R.id.fs);
        tvCount = mainFrame.findViewById(R.id.fss);
        noExerciseText = mainFrame.findViewById(R.id.no_exercise_txt);

        btnStart = mainFrame.findViewById(R.id.start);

        // Both factories set arguments, so getArguments() is expected to be non-null here.
        currentDay = getArguments().getInt("day", -1);
        isFromCalender = getArguments().getBoolean("iscal", false);
        if (currentDay == -1) {
            musclesSelection = getArguments().getIntegerArrayList("values");

        }
        // Muscle mode shows no day label; day 3 shows the day string followed by " 3".
        tvCount.setText(currentDay == -1 ? "" : getString(R.string.day) + " " + currentDay);
        programName.setText(HomeActivity.NUTRITION_CURRENT_PROGRAM_TITLE);

        recyclerView = mainFrame.findViewById(R.id.follow_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        peopleFollows = new ArrayList<>();

        mainFrame.findViewById(R.id.abc).setOnClickListener(v -> {
            if (isFromCalender) {
                getActivity().onBackPressed();
            } else {
                homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
            }
        });
        recyclerView.addItemDecoration(new VerticalSpacingDecoration(1));
        adapter = new ExcerciseProgramAdapter(getActivity(), this, peopleFollows);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        mainFrame.findViewById(R.id.start).setOnClickListener(view -> {
            // Start does nothing until a successful response has put at least one entry into
            // publicExList.
            if (publicExList.size() == 0) return;

            Utilities.showWarningSuccessDialog(getActivity(), getString(R.string.warm_up_warning), new Utilities.DialogClick() {
                @Override
                public void onPositiveClick() {
                    // Opens the detail at index 0 with currentDay, which is -1 in muscle mode.
                    loadFragment(ExerciseDetail.getInstance(currentDay, 0));
                }
            });
        });

        getProgramsList();

        return mainFrame;
    }

    /**
     * Adds the detail over big_container instead of replacing, and puts it on the back stack, so
     * back returns to this list with its state intact.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.big_container, fragment, "detailFragment");
        transaction.addToBackStack("");
        transaction.commit();
    }

    @Override
    public void onOpenVideo(int position) {
        // Cardio rows do not react to this callback.
        if (publicExList.get(position).isCardio()) return;

        Log.i("clickthr", "sfes" + position);
        publicExList.get(position).getVideos();
    }

    /**
     * Without a network the method returns before any dialog or request, leaving the list empty
     * and the start button inert.
     */
    private void getProgramsList() {
        if (Utilities.isNetworkAvailable(getActivity()) == false)
            return;
        Log.i("exoverview", "exoverview");

        // The dialog is cancelled in both onResponse and onFailure, so every finished call closes
        // it.
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ExerciseParent> call = null;
        Log.i("fseafasef", "" + HomeActivity.SELECTED_EXERCISE_ID);
        // Muscle mode sends the muscle ids, the cardio flag and the selected exercise id; a day
        // equal to HomeActivity.CurrentDay uses getExercisesList, and any other day uses
        // getNextExercisesList.
        if (currentDay == -1) {
            Log.i("theapica", "feafsaefa");
            call = apiService.getSelectedMusclesWorkout("Bearer " + LoginActivity.user.getToken(), musclesSelection, CoachOrCustomWorkout.IS_CARDIO, HomeActivity.SELECTED_EXERCISE_ID);
        } else {
            Log.i("therequires", "fesafaef");
            if (currentDay == HomeActivity.CurrentDay) {//current day
                call = apiService.getExercisesList("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_EXERCISE_ID, currentDay);
            } else {
                call = apiService.getNextExercisesList("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_EXERCISE_ID, currentDay);
            }
        }

        call.enqueue(new Callback<ExerciseParent>() {
            @Override
            public void onResponse(Call<ExerciseParent> call, Response<ExerciseParent> response) {
                progress.cancel();
                int code = response.code();
                Log.i("alert", "" + response.code());

                ExerciseParent exerciseParent = response.body();
                // The body is only used on 200; a body whose isWorkout is false hides start and
                // shows the no-exercise text instead of the list.
                if (code == 200) {
                    if (exerciseParent.isWorkout() == false) {
                        btnStart.setVisibility(View.GONE);
                        noExerciseText.setVisibility(View.VISIBLE);
                    } else {
                        BURNT_CALORIES = exerciseParent.getBurntCalories();

                        // List order is warm-up (skipped when null), training, tabata flagged as
                        // tabata, then cardio flagged as cardio; training, tabata and cardio are
                        // read without null checks.
                        if (exerciseParent.getWarmUp() != null)
                            peopleFollows.addAll(exerciseParent.getWarmUp());

                        peopleFollows.addAll(exerciseParent.getTraining());
                        List<Training> temptabata = exerciseParent.getTabata();
                        for (Training trn : temptabata) {
                            trn.setTabata(true);
                        }
                        peopleFollows.addAll(temptabata);

                        List<Training> cardio = exerciseParent.getCardio();
                        for (Training trn : cardio) {
                            trn.setCardio(true);
                        }
                        Log.i("lsiefasfa", "" + cardio.size());

                        peopleFollows.addAll(cardio);
                        for (Training traiz : peopleFollows) {
                            if (traiz.isCardio()) {
                                Log.i("lifjeasfa", traiz.getExercise());
                            }
                        }
                        // Copied after all flags are set and before numbering; the same Training
                        // objects are shared, so positions set below show in both lists.
                        publicExList.addAll(peopleFollows);
                        // number exercises consecutively within each target muscle group
                        String prevMaincat = "";
                        // Numbering restarts whenever the target muscle differs from the previous
                        // row, even if it appeared earlier: targets A, A, B, A get positions 1, 2,
                        // 1, 1.
                        int position = 0;
                        for (Training training : peopleFollows) {
                            if (prevMaincat.equals(training.getTargetMuscle().toString())) {
                                position++;
                            } else {
                                position = 1;
                            }

                            prevMaincat = training.getTargetMuscle().toString();
                            training.setPosition(position);
                        }

                        // Notified only after numbering, so the rows are drawn with their
                        // positions.
                        adapter.notifyDataSetChanged();

                    }

                } else {
                    try {
                        // Non-200 responses read the error body as a string and pass it with the
                        // code to handleErrorResponse; a read failure is only printed.
                        String str = response.errorBody().string();
                        Log.i("lifesaf", str);
                        Utilities.handleErrorResponse(getActivity(), code, str, null);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ExerciseParent> call, Throwable t) {
                // Log error here since request failed
                Log.i("lelifjasef", String.valueOf(t.getMessage()));
                // The throwable's message is shown in an error dialog.
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();

            }
        });

    }

    @Override
    public void onClick(int position) {
    }
}
