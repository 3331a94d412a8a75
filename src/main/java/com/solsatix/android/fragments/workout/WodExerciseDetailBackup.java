/*
 * Drives a workout player through a fixed cycle: the arguments pick what getWodExercise loads,
 * showWod resets a WOD and waits for Start, startWod starts the per-second clock and the first
 * exercise, and finishSubExercise advances mimicIndex, rounds and rests until wodFinished. Two
 * main-looper handlers carry the timers: runtimeHandler posts the WOD clock and the exercise
 * countdown, restHandler only the rest countdown. stopTimers clears both handlers and the running
 * flag, so any tick already queued returns at once. After the last WOD, sessionFinished logs the
 * results and backToPrograms tears the screen down, and state is shared with HomeActivity statics
 * such as sessionSaveDetails, wodIdsSelection and isWorkoutProgressing.
 */
package com.solsatix.android.fragments.workout;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.SubExercisesListAdapter;
import com.solsatix.android.dialogs.VideoVideoDialog;
import com.solsatix.android.dialogs.WodInformationDialogue;
import com.solsatix.android.dialogs.WodTextDialogue;
import com.solsatix.android.models.jsonmodels.SubExercise;
import com.solsatix.android.models.jsonmodels.WodExercise;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays a list of WODs: a free WOD, the day's session of the selected program, the simulator's
 * muscles or a performance session. Each WOD runs its exercises round by round; timed exercises
 * (a time, or type 2 whose reps are seconds) count down by themselves, the others wait for Done,
 * and each exercise's rest (or restInRounds after a round) counts down before the next one. At the
 * end of a WOD the user rates it; a performance WOD asks instead whether it was done.
 */
public class WodExerciseDetailBackup extends Fragment {

    boolean failedOnceAlready = false;
    HomeActivity homeActivity;
    /**
     * The Continue choice of the performance panel; showPerformanceChoice makes it visible again
     * each time the panel appears.
     */
    View iContinue;
    /**
     * A free WOD id or, for a day's session, the program id; it is parsed as an integer when sent
     * with feedback, logs or the performance save.
     */
    String selectedWodId;
    /**
     * The two handlers are kept apart so endRest can drop the rest countdown alone without
     * stopping the WOD clock.
     */
    Handler restHandler = new Handler(Looper.getMainLooper());
    Handler runtimeHandler = new Handler(Looper.getMainLooper());
    // Seconds left of the current timed exercise and of the current rest
    int exerciseRemainingTime;
    /**
     * Above zero only while a rest is counting down; the Done button reads it to choose between
     * skipping the rest and finishing the exercise.
     */
    int restTimeRemaining;
    // Position of the current exercise within the round
    int mimicIndex;

    /**
     * running gates every tick: a Runnable that was already posted when running turns false
     * returns without rescheduling itself.
     */
    private boolean isFreeWod, isPerformance, running;
    /**
     * Non-null only for the simulator, and it takes precedence over isFreeWod when the request is
     * chosen.
     */
    private ArrayList<Integer> musclesSelection;
    /**
     * Holds only WODs with at least one exercise once loaded; an empty list shows the no-exercise
     * text instead of the controls.
     */
    private ArrayList<WodExercise> wods = new ArrayList<>();
    /**
     * Index into wods of the WOD being played; only showWod changes it.
     */
    private int wodIndex;
    /**
     * Read from the session response and passed on in sessionFinished; it stays null for free
     * WODs.
     */
    private String burntCalories;
    private IndeterminateTransparentProgressDialog progress;
    private TextView wodStep, wodTitle, wodDescription, wodRound, wodTime, exerciseLabel, exerciseName, exerciseAmount, btnDone;
    private ImageView exerciseIcon;
    private RecyclerView exerciseList;
    private View btnStart, controls, feedbackParent, performanceParent, noExerciseText;

    /**
     * With no arguments (WodExcerciseOverView's start) the WODs already loaded there are played.
     */
    public WodExerciseDetailBackup() {
    }

    /**
     * A free WOD by its id, or (isFreeWod false) the day's session of the program wodId.
     */
    public static WodExerciseDetailBackup getInstance(boolean isFreeWod, String wodId) {
        // The performance flag defaults to false.
        return getInstance(isFreeWod, false, wodId);
    }

    /**
     * A performance session plays the free WOD wodId and ends on WorkoutPerformanceSessionResult.
     */
    public static WodExerciseDetailBackup getInstance(boolean isFreeWod, boolean isPerformance, String wodId) {
        WodExerciseDetailBackup fragment = new WodExerciseDetailBackup();
        Bundle bundle = new Bundle();
        // These keys must match the getBoolean and getString calls in onCreateView.
        bundle.putBoolean("type", isFreeWod);
        bundle.putBoolean("performance", isPerformance);
        bundle.putString("id", wodId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The workout simulator's session for these muscles.
     */
    public static WodExerciseDetailBackup getInstance(ArrayList<Integer> muscles) {
        WodExerciseDetailBackup fragment = new WodExerciseDetailBackup();
        Bundle bundle = new Bundle();
        // This bundle has no "type" or "id", so getBoolean returns false and selectedWodId stays
        // null; musclesSelection alone selects the simulator request.
        bundle.putIntegerArrayList("values", muscles);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wod_exercise_detail, container, false);
        // The host activity is cast to HomeActivity, so any other host fails here with a
        // ClassCastException.
        homeActivity = (HomeActivity) getActivity();
        wodStep = view.findViewById(R.id.wod_step);
        wodTitle = view.findViewById(R.id.wod_title);
        wodDescription = view.findViewById(R.id.wod_description);
        wodRound = view.findViewById(R.id.wod_round);
        wodTime = view.findViewById(R.id.wod_time);
        exerciseLabel = view.findViewById(R.id.exercise_label);
        exerciseName = view.findViewById(R.id.exercise_name);
        exerciseAmount = view.findViewById(R.id.exercise_amount);
        exerciseIcon = view.findViewById(R.id.exercise_icon);
        exerciseList = view.findViewById(R.id.exercise_list);
        exerciseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        noExerciseText = view.findViewById(R.id.no_exercise_txt);
        controls = view.findViewById(R.id.controls);
        btnStart = view.findViewById(R.id.btn_start);
        btnDone = view.findViewById(R.id.btn_done);
        feedbackParent = view.findViewById(R.id.feedback_parent);
        performanceParent = view.findViewById(R.id.performance_parent);
        iContinue = view.findViewById(R.id.i_continue);

        // Quitting needs a confirmation; its callback runs backToPrograms, which also stops the
        // timers.
        view.findViewById(R.id.close).setOnClickListener(v -> Utilities.showSuccessDialogWorkout(getActivity(),
                getString(R.string.are_you_sure_to_quite), this::backToPrograms));
        view.findViewById(R.id.info).setOnClickListener(v -> {
            // Before loading finishes, or when nothing loaded, wods is empty and currentWod would
            // throw, so the tap is ignored.
            if (wods.isEmpty()) return;
            WodExercise wod = currentWod();
            new WodInformationDialogue(getActivity(), R.style.Theme_Dialog, wod.getTitle(), getDescription(wod), wod.getExercises()).show();
        });
        btnStart.setOnClickListener(v -> startWod());
        // During a rest Done skips what is left of it
        btnDone.setOnClickListener(v -> {
            if (restTimeRemaining > 0) endRest();
            else finishSubExercise();
        });
        view.findViewById(R.id.btn_next_wod).setOnClickListener(v -> confirmNextWod());
        // The three ratings share one listener; sendFeedback reads the rating from each view's
        // tag, which must hold an integer string.
        View.OnClickListener feedback = this::sendFeedback;
        view.findViewById(R.id.feedback_easy).setOnClickListener(feedback);
        view.findViewById(R.id.feedback_ok).setOnClickListener(feedback);
        view.findViewById(R.id.feedback_hard).setOnClickListener(feedback);
        iContinue.setOnClickListener(v -> {
            // Status 1 together with the WOD id marks the performance WOD as done before it is
            // saved and the result screen opens.
            HomeActivity.sessionSaveDetails.setStatus(1);
            HomeActivity.sessionSaveDetails.setWod(Integer.valueOf(selectedWodId));
            savePerformanceSession();
            homeActivity.loadFragmentFull(new WorkoutPerformanceSessionResult(1));
        });
        view.findViewById(R.id.i_retry).setOnClickListener(new WodRetryClickListener(this));

        // Cleared on each run so it collects only the WODs finished on this screen; wodFinished
        // adds to it.
        HomeActivity.wodIdsSelection.clear();
        // No arguments means the WODs come from WodExcerciseOverView's static list; the list is
        // copied but its WodExercise objects are shared, so the rounds and duration reset here
        // change them too, and no request is made.
        if (getArguments() == null) {
            wods = new ArrayList<>(WodExcerciseOverView.wodsList);
            burntCalories = WodExcerciseOverView.BURNT_CALORIES;
            showWod(0);
            return view;
        }
        isFreeWod = getArguments().getBoolean("type");
        isPerformance = getArguments().getBoolean("performance");
        selectedWodId = getArguments().getString("id");
        musclesSelection = getArguments().getIntegerArrayList("values");
        // Copies the part and session ids into the save details so that savePerformanceSession
        // later sends them along with the wod and the status.
        if (isPerformance && HomeActivity.sessionDetails.getSession() != null) {
            HomeActivity.sessionSaveDetails.setPart(HomeActivity.sessionDetails.getPartId());
            HomeActivity.sessionSaveDetails.setSession(HomeActivity.sessionDetails.getSession().getSession());
        }
        getWodExercise();
        return view;
    }

    /**
     * Loads the WODs for the arguments (selectedWodId may have been switched by the retry) and
     * shows the first one. Free WODs come as one object, sessions as "warmup" and "training" lists.
     */
    void getWodExercise() {
        // Stops a WOD that may be running first, so no tick left over from the previous WODs keeps
        // posting after a reload.
        stopTimers();
        // When offline nothing is loaded, and the screen keeps its current views with no message.
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String auth = "Bearer " + LoginActivity.user.getToken();
        Call<ResponseBody> call;
        // The simulator is checked first, then the free WOD, then the program session; the
        // simulator's bundle also reads isFreeWod as false.
        if (musclesSelection != null) {
            call = apiInterface.getWorkoutSimulator(auth, WorkoutPlace.SELECTED_WORKOUT_TYPE, GetDurationForWorkout.selectedTime,
                    musclesSelection, HomeActivity.Protocol);
        } else if (isFreeWod) {
            call = apiInterface.getFreeWod(auth, selectedWodId);
        } else {
            call = apiInterface.getWodWorkout(auth, selectedWodId, GetDurationForWorkout.selectedTime, HomeActivity.Protocol);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is cancelled before the activity check, so it never outlives the
                // request.
                progress.cancel();
                if (getActivity() == null) return;
                try {
                    if (response.code() != 200) {
                        Utilities.handleErrorResponse(getActivity(), response.code(), response.errorBody().string(), null);
                        return;
                    }
                    Gson gson = new Gson();
                    String body = response.body().string();
                    List<WodExercise> loaded = new ArrayList<>();
                    // For the simulator isFreeWod is false, so its response is read in the session
                    // shape with "warmup" and "training" arrays.
                    if (isFreeWod) {
                        loaded.add(gson.fromJson(body, WodExercise.class));
                    } else {
                        JSONObject object = new JSONObject(body);
                        // A missing key gives null here, not an empty string.
                        burntCalories = object.optString("burnt_calories", null);
                        TypeToken<List<WodExercise>> listType = new TypeToken<List<WodExercise>>() {
                        };
                        // Warmup WODs are added first, so they are played before the training
                        // ones.
                        loaded.addAll(gson.fromJson(object.getJSONArray("warmup").toString(), listType.getType()));
                        loaded.addAll(gson.fromJson(object.getJSONArray("training").toString(), listType.getType()));
                    }
                    wods = new ArrayList<>();
                    for (WodExercise wod : loaded) {
                        // WODs with a null or empty exercise list are dropped, because
                        // currentSubExercise and finishSubExercise need at least one exercise.
                        if (wod.getExercises() != null && !wod.getExercises().isEmpty()) wods.add(wod);
                    }
                    showWod(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                Utilities.showErrorDialog(getActivity(), t.getMessage());
            }
        });
    }

    private WodExercise currentWod() {
        return wods.get(wodIndex);
    }

    private SubExercise currentSubExercise() {
        return currentWod().getExercises().get(mimicIndex);
    }

    /**
     * Instructions take precedence over the description, and start notes are appended one per
     * line; for example, instructions "Warm up" with notes "Go slow" and "Breathe" give three
     * lines, and the result is never null.
     */
    private String getDescription(WodExercise wod) {
        String text = wod.getInstructions() != null ? wod.getInstructions() : wod.getDescription();
        if (wod.getStartNote() != null && !wod.getStartNote().isEmpty()) {
            text = (text == null ? "" : text + "\n") + TextUtils.join("\n", wod.getStartNote());
        }
        return text == null ? "" : text;
    }

    /**
     * Shows WOD number index, waiting for Start.
     */
    private void showWod(int index) {
        // The timers stop before anything is reset, so no queued tick can change the new WOD's
        // state.
        stopTimers();
        boolean empty = wods.isEmpty();
        noExerciseText.setVisibility(empty ? View.VISIBLE : View.GONE);
        controls.setVisibility(empty ? View.GONE : View.VISIBLE);
        feedbackParent.setVisibility(View.GONE);
        performanceParent.setVisibility(View.GONE);
        // With nothing to play, only the no-exercise text is shown and wodIndex keeps its old
        // value.
        if (empty) return;
        wodIndex = index;
        mimicIndex = 0;
        exerciseRemainingTime = 0;
        restTimeRemaining = 0;
        WodExercise wod = currentWod();
        // Rounds and duration are reset on the WodExercise itself, so playing the same object
        // again starts from zero.
        wod.setCompletedRounds(0);
        wod.setExerciseDuration(0);
        // The step is shown 1-based: index 0 of 3 WODs reads as step 1 of 3.
        wodStep.setText(getString(R.string.wk_wod_step, index + 1, wods.size()));
        wodTitle.setText(wod.getTitle());
        wodDescription.setText(getDescription(wod));
        wodTime.setText(ExerciseDetail.getTimeInMinSeconds(getActivity(), 0)[0]);
        exerciseList.setAdapter(new SubExercisesListAdapter(getActivity(), wod.getExercises()));
        btnStart.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.GONE);
        showRound();
        showSubExercise();
    }

    private void showRound() {
        WodExercise wod = currentWod();
        // The round shown is capped at the total, so after the last of 3 rounds it reads 3 of 3
        // rather than 4 of 3.
        wodRound.setText(getString(R.string.wk_round, Math.min(wod.getCompletedRounds() + 1, wod.getRound()), wod.getRound()));
    }

    /**
     * Seconds of a timed exercise, 0 for one counted in repetitions.
     */
    private int timedSeconds(SubExercise exercise) {
        // A positive time wins; otherwise type 2 reads its reps as seconds. For example, time null
        // with type 2 and 30 reps gives 30, time 45 gives 45 whatever the type, and time 0 with
        // type 1 gives 0, so that exercise waits for Done.
        if (exercise.getTime() != null && exercise.getTime() > 0) return exercise.getTime();
        if (exercise.getType() == 2 && exercise.getReps() != null) return exercise.getReps();
        return 0;
    }

    /**
     * Only updates the display; the countdown value is set by startSubExercise, so calling this
     * alone starts no timer.
     */
    private void showSubExercise() {
        SubExercise exercise = currentSubExercise();
        exerciseName.setText(exercise.getName());
        Utilities.loadExerciseImage(getActivity(), exercise.getIcon(), exerciseIcon);
        // Each call replaces the listener with one bound to the exercise now shown.
        exerciseIcon.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), VideoVideoDialog.class);
            intent.putExtra("url", Utilities.getVideoUrl(getActivity(), exercise.getVideo()));
            startActivity(intent);
        });
        int seconds = timedSeconds(exercise);
        if (seconds > 0) {
            exerciseLabel.setText(R.string.wk_time_left);
            exerciseAmount.setText(ExerciseDetail.getTimeInMinSeconds(getActivity(), seconds)[0]);
        } else {
            exerciseLabel.setText(R.string.wk_reps);
            String amount = exercise.getReps() == null ? "" : exercise.getReps() + "x";
            // Weight is appended only when positive; 10 reps with 20 kg read "10x 20 kg".
            if (exercise.getWeight() > 0) amount = amount + " " + exercise.getWeight() + " kg";
            exerciseAmount.setText(amount);
        }
    }

    private void startWod() {
        running = true;
        HomeActivity.isWorkoutProgressing = true;
        btnStart.setVisibility(View.GONE);
        // The WOD clock's first tick comes one second after Start, and the clock keeps
        // rescheduling itself until stopTimers clears runtimeHandler.
        runtimeHandler.postDelayed(runtimeTick, 1000);
        startSubExercise();
    }

    /**
     * A timed exercise counts down by itself; any other waits for Done.
     */
    private void startSubExercise() {
        showSubExercise();
        // Sets the counter that mimicTabataBehaviorOnRounds counts down; 0 means the exercise
        // waits for Done.
        exerciseRemainingTime = timedSeconds(currentSubExercise());
        if (exerciseRemainingTime > 0) {
            btnDone.setVisibility(View.GONE);
            runtimeHandler.postDelayed(new MimicTabataRoundsRunnable(this), 1000);
        } else {
            btnDone.setText(R.string.wk_done);
            btnDone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One second of a timed exercise. At zero the next exercise follows after the rest, like a
     * tabata, round after round.
     */
    void mimicTabataBehaviorOnRounds() {
        // A call after a stop, or once the exercise has moved to one that is not timed, finds
        // running false or a zero counter and ends without posting again.
        if (!running || exerciseRemainingTime <= 0) return;
        exerciseRemainingTime--;
        exerciseAmount.setText(ExerciseDetail.getTimeInMinSeconds(getActivity(), exerciseRemainingTime)[0]);
        // Starting from 3, the third call reaches 0, plays the whistle and finishes the exercise;
        // each of the first two calls posts one more second.
        if (exerciseRemainingTime == 0) {
            ExerciseDetail.playWhistleSound(getActivity());
            finishSubExercise();
        } else {
            runtimeHandler.postDelayed(new MimicTabataRoundsRunnable(this), 1000);
        }
    }

    /**
     * Counts the WOD's running time; after one minute its start is reported once.
     */
    private final Runnable runtimeTick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            WodExercise wod = currentWod();
            wod.setExerciseDuration(wod.getExerciseDuration() + 1);
            wodTime.setText(ExerciseDetail.getTimeInMinSeconds(getActivity(), wod.getExerciseDuration())[0]);
            // Status 1 goes out once per WodExercise; the flag is kept on the object, so the
            // resets done in showWod leave it set.
            if (wod.getExerciseDuration() >= 60 && !wod.isOneMinuteStatsSend()) {
                wod.setOneMinuteStatsSend(true);
                sendWodStats(wod, 1);
            }
            runtimeHandler.postDelayed(this, 1000);
        }
    };

    private final Runnable restTick = new Runnable() {
        @Override
        public void run() {
            // Returns without rescheduling when a stop or a skip has already ended the rest.
            if (!running || restTimeRemaining <= 0) return;
            restTimeRemaining--;
            exerciseAmount.setText(ExerciseDetail.getTimeInMinSeconds(getActivity(), restTimeRemaining)[0]);
            // At zero the whistle plays and endRest starts the next exercise.
            if (restTimeRemaining == 0) {
                ExerciseDetail.playWhistleSound(getActivity());
                endRest();
            } else {
                restHandler.postDelayed(this, 1000);
            }
        }
    };

    private void finishSubExercise() {
        WodExercise wod = currentWod();
        // The rest is read before mimicIndex advances, so it is the finished exercise's rest; null
        // counts as no rest.
        int rest = currentSubExercise().getRest() == null ? 0 : currentSubExercise().getRest();
        mimicIndex++;
        // getChildCount is taken as the number of exercises in a round; reaching it wraps back to
        // the first exercise and completes a round.
        if (mimicIndex >= wod.getChildCount()) {
            mimicIndex = 0;
            wod.setCompletedRounds(wod.getCompletedRounds() + 1);
            // With 3 rounds, finishing the last exercise for the third time brings the count to 3
            // and ends the WOD with no trailing rest.
            if (wod.getCompletedRounds() >= wod.getRound()) {
                wodFinished();
                return;
            }
            // Between rounds, restInRounds replaces the last exercise's own rest whenever it is
            // set, even when it is 0.
            if (wod.getRestInRounds() != null) rest = wod.getRestInRounds();
            showRound();
        }
        if (rest > 0) {
            restTimeRemaining = rest;
            exerciseLabel.setText(R.string.rest);
            // During a rest the name shown is the upcoming exercise's, since mimicIndex already
            // points at it.
            exerciseName.setText(currentSubExercise().getName());
            exerciseAmount.setText(ExerciseDetail.getTimeInMinSeconds(getActivity(), rest)[0]);
            btnDone.setText(R.string.wk_skip_rest);
            btnDone.setVisibility(View.VISIBLE);
            restHandler.postDelayed(restTick, 1000);
        } else {
            startSubExercise();
        }
    }

    private void endRest() {
        // Removing restTick covers a skip with Done, where a tick is still queued; resetting
        // restTimeRemaining to 0 turns Done back into finishing the exercise.
        restHandler.removeCallbacks(restTick);
        restTimeRemaining = 0;
        startSubExercise();
    }

    private void stopTimers() {
        running = false;
        // Clears every pending post on both handlers, including exercise countdown ticks and the
        // WOD clock.
        runtimeHandler.removeCallbacksAndMessages(null);
        restHandler.removeCallbacksAndMessages(null);
    }

    /**
     * All rounds done: a performance WOD asks whether it was done, any other is rated.
     */
    private void wodFinished() {
        stopTimers();
        ExerciseDetail.playWhistleSound(getActivity());
        WodExercise wod = currentWod();
        // Status 2 is sent before the result choices appear, carrying the final duration and round
        // count.
        sendWodStats(wod, 2);
        // Only WODs that ran through all their rounds are recorded here; a skip through
        // startNextExercise never adds one.
        if (wod.getIdworkoutwod() != null) HomeActivity.wodIdsSelection.add(wod.getIdworkoutwod());
        controls.setVisibility(View.GONE);
        if (isPerformance) {
            showPerformanceChoice();
        } else if (wod.isWodFeedbackTaken()) {
            startNextExercise(false);
        } else {
            feedbackParent.setVisibility(View.VISIBLE);
        }
    }

    private void showPerformanceChoice() {
        controls.setVisibility(View.GONE);
        performanceParent.setVisibility(View.VISIBLE);
        iContinue.setVisibility(View.VISIBLE);
    }

    private void confirmNextWod() {
        final WodTextDialogue dialog = new WodTextDialogue(getActivity(), R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.textView50)).setText(R.string.are_you_wants_skip_exercis);
        ((TextView) dialog.findViewById(R.id.not_ok)).setText(R.string.no);
        ((TextView) dialog.findViewById(R.id.ok)).setText(R.string.yes);
        dialog.findViewById(R.id.not_ok).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.not_ok).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.ok).setOnClickListener(new NextExerciseClickListener(this, dialog));
    }

    /**
     * Goes on to the next WOD, or ends the session after the last. stopCurrent leaves a WOD that
     * is still running (skipped); a skipped performance WOD asks whether it was done.
     */
    void startNextExercise(boolean stopCurrent) {
        // With nothing loaded there is nothing to advance.
        if (wods.isEmpty()) return;
        if (stopCurrent) {
            stopTimers();
            // A skipped performance WOD stops here, and the user's choice on the performance panel
            // decides what comes next instead of the next WOD.
            if (isPerformance) {
                showPerformanceChoice();
                return;
            }
        }
        // With 3 WODs, index 1 moves on to 2, while index 2 ends the session.
        if (wodIndex + 1 < wods.size()) {
            showWod(wodIndex + 1);
        } else {
            sessionFinished();
        }
    }

    private void sendFeedback(View option) {
        WodExercise wod = currentWod();
        // The WOD is marked before the request is sent, so even a failed request counts as rated
        // and the WOD is not asked about again.
        wod.setWodFeedbackTaken(true);
        if (wod.getIdworkoutwod() != null) {
            JsonObject body = durationAndRounds(wod);
            // The tag must parse as an integer; anything else throws here before the next WOD is
            // shown.
            body.addProperty("feedback", Integer.parseInt((String) option.getTag()));
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            String auth = "Bearer " + LoginActivity.user.getToken();
            // Within a program session the feedback also names the program
            Call<WodExercise> call = isFreeWod || musclesSelection != null || selectedWodId == null
                    ? apiInterface.updateWodONFeedback(auth, wod.getIdworkoutwod(), body)
                    : apiInterface.updateWodONFeedback(auth, wod.getIdworkoutwod(), Integer.parseInt(selectedWodId), body);
            // The reply is only logged; the screen moves on at once without waiting for it.
            call.enqueue(new Callback<WodExercise>() {
                @Override
                public void onResponse(Call<WodExercise> call, Response<WodExercise> response) {
                    Log.i("WodPlayer", "feedback " + response.code());
                }

                @Override
                public void onFailure(Call<WodExercise> call, Throwable t) {
                    Log.e("WodPlayer", "feedback", t);
                }
            });
        }
        startNextExercise(false);
    }

    /**
     * Status 1 when a session WOD has run one minute, 2 when it is done.
     */
    private void sendWodStats(WodExercise wod, int status) {
        // Only session WODs that carry an idworkoutwod are reported.
        if (isFreeWod || wod.getIdworkoutwod() == null) return;
        JsonObject body = durationAndRounds(wod);
        body.addProperty("idworkoutwod", wod.getIdworkoutwod());
        body.addProperty("status", status);
        ApiClient.getClient().create(ApiInterface.class)
                .saveWODStats("Bearer " + LoginActivity.user.getToken(), body).enqueue(logCallback);
    }

    /**
     * The WOD's running time (seconds) and completed rounds, the base of each body sent about it.
     */
    private static JsonObject durationAndRounds(WodExercise wod) {
        JsonObject body = new JsonObject();
        body.addProperty("duration", wod.getExerciseDuration());
        body.addProperty("rounds", wod.getCompletedRounds());
        return body;
    }

    /**
     * Sends HomeActivity.sessionSaveDetails (track, part, session, wod, status).
     */
    void savePerformanceSession() {
        // Gson serializes the whole object, so every field it holds goes into the request body.
        JsonObject body = new Gson().toJsonTree(HomeActivity.sessionSaveDetails).getAsJsonObject();
        ApiClient.getClient().create(ApiInterface.class)
                .savePerformanceSessionStatus("Bearer " + LoginActivity.user.getToken(), body).enqueue(logCallback);
    }

    /**
     * Saves the results, offers the rating once, and goes back to the programs.
     */
    private void sessionFinished() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String auth = "Bearer " + LoginActivity.user.getToken();
        if (isFreeWod) {
            // The log uses the first WOD's duration and rounds, since a free WOD loads as a single
            // entry.
            apiInterface.saveFreeWodExerciseLogsToServer(auth, Integer.parseInt(selectedWodId), durationAndRounds(wods.get(0)))
                    .enqueue(logCallback);
        } else {
            // The simulator's session belongs to no program, so no idworkout is sent
            apiInterface.saveWodExerciseLogsToServer(auth, musclesSelection == null ? selectedWodId : null,
                    GetDurationForWorkout.selectedTime, HomeActivity.CurrentDay, burntCalories).enqueue(logCallback);
        }
        // The rating dialog appears only while the preference says it has not been shown yet;
        // after that a success message takes its place.
        if (!new LocalPreferences(getActivity()).isWorkoutRateAppShown()) {
            Utilities.showRatingDialog(getActivity(), true);
        } else {
            Utilities.showSuccessDialog(getActivity(), getString(R.string.work_comp_cong));
        }
        backToPrograms();
    }

    private void backToPrograms() {
        stopTimers();
        HomeActivity.isWorkoutProgressing = false;
        // Pops the whole back stack, including this fragment, before hiding the full container and
        // loading the program list.
        homeActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        homeActivity.findViewById(R.id.full_container).setVisibility(View.GONE);
        homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
    }

    /**
     * Shared by every request here whose result is not used; the outcome is only logged with the
     * request URL.
     */
    private final Callback<ResponseBody> logCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            Log.i("WodPlayer", call.request().url() + " " + response.code());
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Log.e("WodPlayer", call.request().url() + "", t);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Queued ticks use this fragment's views, so clearing them here stops them from running
        // after the view is destroyed, and the workout flag is released.
        stopTimers();
        HomeActivity.isWorkoutProgressing = false;
    }
}
